/*
 * Extends ResultObserver so that a failed result with code 9004 also starts a fresh login in the
 * background, using the account and password saved in preferences. The error still goes to onError
 * with its message straight away. The new login does not retry the failed request; it only stores
 * the returned token, when there is one, in preferences and in BaseApplication.token for later
 * requests.
 */
package com.quavivex.app.reserve.network;

import androidx.fragment.app.FragmentActivity;

import lib.core.common.util.PrefsHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavivex.app.common.BaseApplication;
import com.quavivex.http.Result;
import com.quavivex.pay.common.http.HttpHelper;

import io.reactivex.schedulers.Schedulers;

public abstract class LoginRetryObserver extends ResultObserver {
    public LoginRetryObserver(FragmentActivity activity, String message) {
        super(activity, message);
    }

    public LoginRetryObserver() {
    }

    @Override
    protected void handleError(Result result) {
        if (result.getCode() == 9004) {
            relogin();
        }
        onError(new Throwable(getErrorMessage(result)));
    }

    protected void relogin() {
        String account = PrefsHelper.getString("account");
        String password = PrefsHelper.getString("password");
        HttpHelper.login(account, password, "reserve")
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver() {
                    @Override
                    protected void onResult(Result result) {
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        // If the data is empty or has no token key, the stored token stays as it
                        // was.
                        if (jsonObject != null && jsonObject.containsKey("token")) {
                            String token = jsonObject.getString("token");
                            PrefsHelper.put("token", token);
                            BaseApplication.token = token;
                        }
                    }
                });
    }
}
