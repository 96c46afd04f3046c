/*
 * Shows a splash layout, then after 500 ms opens the login screen or the main screen, and finishes
 * itself so it leaves the back stack. The choice depends on whether a saved token and account both
 * exist.
 */
package com.quavivex.app.reserve.ui;

import android.content.Intent;

import lib.core.common.util.PrefsHelper;
import lib.core.common.util.StringUtil;

import com.quavivex.app.common.base.BaseActivity;
import com.quavivex.app.reserve.R;

public class SplashActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initData() {
        // Both values are read once, before the delay, so a change during the 500 ms wait is not
        // seen.
        String token = PrefsHelper.getString("token");
        String account = PrefsHelper.getString("account");
        handler.postDelayed(() -> {
            if (StringUtil.isEmpty(token) || StringUtil.isEmpty(account)) {
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                startActivity(new Intent(context, MainActivity_v2.class));
            }
            finish();
        }, 500);
    }

    @Override
    protected void setupAdapters() {
        super.setupAdapters();
    }

}
