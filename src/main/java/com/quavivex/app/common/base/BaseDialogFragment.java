/*
 * Base for the app's dialog fragments. onCreateView builds and binds the content, onStart sizes
 * the window once the dialog exists, and onDestroyView releases the ButterKnife binding that
 * onCreateView made. Subclasses supply the layout id and override only the hooks they need, since
 * every hook is empty by default.
 */
package com.quavivex.app.common.base;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId, binds it with ButterKnife and runs the hooks in order: onPreInit,
 * initView, initViews, initListener, initData, onPostInit. The window takes the size that
 * getWindowConfig or calculateDialogSize give; null keeps the default.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so a view created again later gets a fresh
     * binding.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected WindowConfig getWindowConfig(Point screenSize) {
        return null;
    }

    protected DialogSize calculateDialogSize(Point screenSize) {
        return null;
    }

    protected boolean isOutsideCancelable() {
        return false;
    }

    protected void onPreInit() {
    }

    protected void initView(View rootView) {
    }

    protected void initViews(View rootView) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void onPostInit() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title feature is requested before the content is inflated and attached, because
            // requestWindowFeature must come before the window content is set.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        onPreInit();
        initView(rootView);
        initViews(rootView);
        initListener();
        initData();
        onPostInit();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Without a dialog or its window there is nothing to size, so the method returns.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(isOutsideCancelable());
        Point screenSize = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        // getWindowConfig wins, and calculateDialogSize is asked only when it returns null. For
        // example, on a 1080x1920 screen, a subclass that returns new DialogSize(864,
        // WRAP_CONTENT) from calculateDialogSize gets a window 864 pixels wide.
        DialogSize size = getWindowConfig(screenSize);
        if (size == null) {
            size = calculateDialogSize(screenSize);
        }
        if (size != null) {
            dialog.getWindow().setLayout(size.width, size.height);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void dismissDialog() {
        if (isAdded()) {
            // isAdded skips fragments that are not attached. The state-loss variant also works
            // after the activity has saved its state.
            dismissAllowingStateLoss();
        }
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * A named subtype of DialogSize that adds no fields.
     */
    public static class WindowConfig extends DialogSize {
        public WindowConfig(int width, int height) {
            super(width, height);
        }
    }

    public static class DialogSize {
        public final int width;
        public final int height;

        public DialogSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
