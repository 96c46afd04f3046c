/*
 * Frame layout that tells one optional listener each time a touch gesture begins. It then
 * dispatches the event as usual, so the listener sees presses on the layout or its children
 * without consuming them.
 */
package com.quavivex.app.reserve.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout{
    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TouchListener touchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getActionMasked strips the pointer index, and only ACTION_DOWN matches here, so extra
        // fingers (ACTION_POINTER_DOWN) do not fire the callback.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (touchListener != null) {
                touchListener.onActionDown();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface TouchListener {
        void onActionDown();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setDispatchTouchEventListener(TouchListener listener) {
        touchListener = listener;
    }
}
