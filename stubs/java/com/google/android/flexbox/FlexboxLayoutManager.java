// Stand-in for Google flexbox (served only as AndroidX): a RecyclerView layout manager that lays items left to right in wrapping rows and scrolls vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Only the ROW direction is laid out (the one the callers use). */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.WRAP;
    private int scrollY;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    /**
     * Only the value is kept; onLayoutChildren lays every direction out as ROW, unlike the
     * library, which also lays out columns and reversed orders.
     */
    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    // All items stay attached: the callers show short lists (keywords, quiz options).
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is created and attached on each layout and none is recycled when it scrolls
        // off, unlike the library, which fills only the visible area.
        detachAndScrapAttachedViews(recycler);
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop() - scrollY;
        int rowWidth = 0;
        List<View> row = new ArrayList<>();
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = outerWidth(view);
            // With NOWRAP, items run past the right edge in one row; the library shrinks them by
            // their flex shrink instead.
            if (flexWrap != FlexWrap.NOWRAP && !row.isEmpty() && rowWidth + w > maxWidth) {
                y += layoutRow(row, y, maxWidth - rowWidth);
                row.clear();
                rowWidth = 0;
            }
            row.add(view);
            rowWidth += w;
        }
        y += layoutRow(row, y, maxWidth - rowWidth);
        contentHeight = y + scrollY + getPaddingBottom();
        int maxScroll = Math.max(0, contentHeight - getHeight());
        if (scrollY > maxScroll) {
            offsetChildrenVertical(scrollY - maxScroll);
            scrollY = maxScroll;
        }
    }

    /** Places one row at top, sharing the free width by flexGrow; returns the row height. */
    private int layoutRow(List<View> row, int top, int freeWidth) {
        float totalGrow = 0;
        for (View view : row) {
            totalGrow += ((LayoutParams) view.getLayoutParams()).flexGrow;
        }
        int x = getPaddingLeft();
        int height = 0;
        for (View view : row) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            if (totalGrow > 0 && freeWidth > 0 && lp.flexGrow > 0) {
                int width = view.getMeasuredWidth() + (int) (freeWidth * lp.flexGrow / totalGrow);
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            }
            int w = outerWidth(view);
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            layoutDecoratedWithMargins(view, x, top, x + w, top + h);
            x += w;
            height = Math.max(height, h);
        }
        return height;
    }

    private int outerWidth(View view) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollY + dy, contentHeight - getHeight()));
        int delta = target - scrollY;
        offsetChildrenVertical(-delta);
        scrollY += delta;
        return delta;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams ? new LayoutParams((ViewGroup.MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        private float flexGrow;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /** Share of a row's free width this item takes. */
        public void setFlexGrow(float flexGrow) {
            this.flexGrow = flexGrow;
        }
    }
}
