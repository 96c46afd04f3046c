/*
 * Base RxJava observer for requests. onSubscribe keeps the Disposable and shows a
 * ProgressDialogFragment. onNext, onError and onComplete each close that dialog through
 * dismissProgress.
 */
package com.quavivex.http.observer;

import androidx.fragment.app.FragmentActivity;

import lib.core.common.util.ToastUtil;

import com.quavivex.app.common.fragment.ProgressDialogFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.apache.log4j.Logger;

/**
 * Built with an activity and a message, it shows a progress dialog with that message from
 * subscription until the first result, an error or the end. An error ends the call and is shown.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private final Logger logger = Logger.getLogger(BaseObserver.class);
    private FragmentActivity activity;
    private String message;
    private ProgressDialogFragment progressDialog;
    private Disposable disposable;

    public BaseObserver(FragmentActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    /**
     * With no activity no dialog is shown, so the observer only logs and toasts errors.
     */
    protected BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        // No dialog is shown while the activity is finishing or after its state is saved, because
        // showing a fragment then would throw.
        if (activity != null && !activity.isFinishing()
                && !activity.getSupportFragmentManager().isStateSaved()) {
            progressDialog = ProgressDialogFragment.newInstance(message);
            progressDialog.show(activity.getSupportFragmentManager(), "progressDialog");
        }
    }

    @Override
    public void onNext(T t) {
        dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        // Disposing ends the upstream subscription kept in onSubscribe.
        if (disposable != null) {
            disposable.dispose();
        }
        logger.error("request failed: " + e.getMessage());
        ToastUtil.show(e.getMessage());
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state. Clearing the field makes later calls do nothing.
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }
}
