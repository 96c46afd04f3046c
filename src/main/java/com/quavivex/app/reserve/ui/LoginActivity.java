/*
 * Login screen: reads account and password, hashes the password and sends both to the login
 * endpoint on the IO scheduler, handling the reply on the main thread. On success the returned
 * token goes into preferences and into BaseApplication.token, the account and hashed password are
 * saved, and the main screen replaces this one. The login button and the keyboard's done, go and
 * next actions both call the same login method. initData uses the views bound in initView, so
 * initView must run first.
 */
package com.quavivex.app.reserve.ui;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import lib.core.common.util.PasswordHasher;
import lib.core.common.util.PrefsHelper;
import lib.core.common.util.StringUtil;
import lib.core.common.util.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavivex.app.common.BaseApplication;
import com.quavivex.app.common.base.BaseActivity;
import com.quavivex.app.reserve.R;
import com.quavivex.app.reserve.network.ResultObserver;
import com.quavivex.http.Result;
import com.quavivex.pay.common.http.HttpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.apache.log4j.Logger;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText accountView;
    @BindView(R.id.et_password)
    EditText passwordView;
    private final Logger logger = Logger.getLogger(LoginActivity.class);

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Returning true consumes every editor action, including ones other than these three, so
        // the keyboard's default handling never runs for this field.
        passwordView.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE ||
                    id == EditorInfo.IME_ACTION_GO ||
                    id == EditorInfo.IME_ACTION_NEXT) {
                hideKeyboard();
                login();
            }
            return true;
        });
    }

    @OnClick(R.id.btn_login)
    void login() {
        final String account = accountView.getText().toString();
        String password = passwordView.getText().toString();

        // An empty account or password stops here with only a log entry and no request.
        if (StringUtil.isEmpty(account) ||
                StringUtil.isEmpty(password)) {
            logger.error("输入账号或密码不能为空！");
            return;
        }

        // Only the hashed form is sent to the server and later saved in preferences; the plain
        // password is kept nowhere.
        final String hashedPassword = PasswordHasher.hash(password);
        HttpHelper.login(account, hashedPassword, "reserve")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(this, "正在登录...") {
                    @Override
                    protected void onResult(Result result) {
                        // A null parse result or a reply without a "token" key leads to the error
                        // toast instead of navigation.
                        JSONObject object = JSON.parseObject(result.getData());
                        if (object != null && object.containsKey("token")) {
                            String token = object.getString("token");
                            PrefsHelper.put("token", token);
                            // Later requests on the main screen read BaseApplication.token; the
                            // preference copy is the one that survives a restart.
                            BaseApplication.token = token;

                            PrefsHelper.put("account", account);
                            PrefsHelper.put("password", hashedPassword);

                            LoginActivity.this.startActivity(new Intent(LoginActivity.this.context,
                                    MainActivity_v2.class));
                            // Finishing removes login from the back stack, so Back on the main
                            // screen does not return here.
                            LoginActivity.this.finish();
                        } else {
                            ToastUtil.show("解析token失败");
                        }
                    }
                });
    }
}
