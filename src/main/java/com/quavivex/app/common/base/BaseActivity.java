/*
 * Base for the app's activities. onCreate sets context to the activity itself before any hook
 * runs, so subclasses can use context, the main-thread handler and the logger from initView
 * onward.
 */
package com.quavivex.app.common.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.log4j.Logger;

/**
 * onCreate runs initView, setupAdapters and initData, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Logger log = Logger.getLogger(getClass());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initView();
        // Runs after initView and before initData, so a subclass can attach adapters to the views
        // initView made before initData starts. It does nothing by default.
        setupAdapters();
        initData();
    }

    public abstract void initView();

    protected void setupAdapters() {
    }

    public abstract void initData();

    protected void hideKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
