/*
 * Binds LoginActivity's two text fields by id and wires the login button to its login method;
 * unbind reverses this and may run only once.
 */
package com.quavivex.app.reserve.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivex.app.reserve.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View loginButton;

    public LoginActivity_ViewBinding(LoginActivity target, View view) {
        this.target = target;
        target.accountView = Utils.findRequiredViewAsType(view, R.id.et_account, "field 'accountView'", EditText.class);
        target.passwordView = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'passwordView'", EditText.class);
        loginButton = Utils.findRequiredView(view, R.id.btn_login, "method 'login'");
        // DebouncingOnClickListener drops rapid repeat clicks before doClick reaches login.
        loginButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountView = null;
        target.passwordView = null;

        // Removing the listener drops the anonymous listener's captured reference to the activity.
        loginButton.setOnClickListener(null);
        loginButton = null;
    }
}
