/*
 * A RecyclerView that reports touch moves and hover events to one optional listener. It then
 * passes each event on to the normal RecyclerView handling, so scrolling and clicks work as usual.
 */
package com.obvotix.antique.util.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MoveRecycleView extends RecyclerView {
    public MoveRecycleView(Context context) {
        super(context);
    }

    public MoveRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Stays null until setCallBack is called. Both overrides check for null, so without a listener
     * the view acts as a plain RecyclerView.
     */
    private MoveRecycleView.callBack callBack;

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        // Every intercepted hover event is reported, not only moves.
        if (callBack != null)
        {
            callBack.moveEvent();
        }
        return super.onInterceptHoverEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getActionMasked drops the pointer index, so moves of any finger match. The report
        // happens before super runs, so the listener fires even when a child consumes the move.
        if (callBack != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE)
        {
            callBack.moveEvent();
        }
        return super.dispatchTouchEvent(ev);
    }

    public MoveRecycleView.callBack getCallBack() {
        return callBack;
    }

    public void setCallBack(MoveRecycleView.callBack callBack) {
        this.callBack = callBack;
    }
    public interface callBack
    {
        void moveEvent();
    }
}
