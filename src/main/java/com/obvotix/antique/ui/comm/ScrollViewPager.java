package com.obvotix.antique.ui.comm;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager for use inside a ScrollView: it takes the height of the current page's content. Call
 * requestLayout() after the page changes so the height follows.
 */
public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int pageLeft = getCurrentItem() * (width + getPageMargin());
        int height = -1;
        int tallest = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            tallest = Math.max(tallest, child.getMeasuredHeight());
            // Laid-out pages sit side by side, page n at n page widths. Before the first layout
            // all are at 0 and the first child added is the current page.
            if (height < 0 && child.getLeft() - getPaddingLeft() == pageLeft) {
                height = child.getMeasuredHeight();
            }
        }
        if (height < 0) {
            height = tallest;
        }
        if (height >= 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
