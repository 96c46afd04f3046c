/*
 * Confirmation dialog that shows a message with OK and Cancel buttons; OK runs the caller's
 * listener and then closes, Cancel only closes.
 */
package com.quavivex.app.common.fragment;

import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.common.R;
import com.quavivex.app.common.base.BaseDialogFragment;

public class CommonDeleteDialog extends BaseDialogFragment {

    private String message;
    private View.OnClickListener confirmListener;

    public static CommonDeleteDialog newInstance(String message, View.OnClickListener confirmListener) {
        CommonDeleteDialog dialog = new CommonDeleteDialog();
        dialog.message = message;
        dialog.confirmListener = confirmListener;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_delete;
    }

    @Override
    protected DialogSize calculateDialogSize(Point screenSize) {
        // Returns 90% of the given screen width and half its height, truncated to whole pixels; a
        // 1080x1920 screen gives 972x960.
        return new DialogSize((int) (screenSize.x * 0.9), (int) (screenSize.y * 0.5));
    }

    @Override
    protected void initViews(View rootView) {
        TextView tvTip = rootView.findViewById(R.id.tv_tip);
        tvTip.setText(message);
        rootView.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // The confirm listener runs first, and the dialog is dismissed only after it returns.
            this.confirmListener.onClick(v);
            dismiss();
        });
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Both lifecycle hooks are empty; all setup happens in initViews.
     */
    @Override
    protected void onPreInit() {
    }

    @Override
    protected void onPostInit() {
    }
}
