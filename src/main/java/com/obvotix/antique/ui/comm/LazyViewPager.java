/*
 * Wraps the caller's adapter in a LazyAdapter that gives ViewPager empty FrameLayouts. A frame is
 * filled through the wrapped adapter's instantiateItem only when its position is current: at
 * creation if it already is, or later from onPageSelected. Page records track each frame, its
 * position and the built object. Change notifications from the wrapped adapter are forwarded while
 * the pager is attached.
 */
package com.obvotix.antique.ui.comm;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager that builds a page only once it is the current one. ViewPager always keeps the
 * neighbours of the current page; here they stay empty frames until selected, so the adapter's
 * instantiateItem runs for the page the user looks at, and for no other.
 */
public class LazyViewPager extends ViewPager {

    private LazyAdapter lazyAdapter;

    public LazyViewPager(Context context) {
        this(context, null);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With a frame for position 2 already created, selecting page 2 builds it at once;
                // if there is none yet, instantiateItem builds it when ViewPager asks.
                if (lazyAdapter != null) {
                    lazyAdapter.load(position);
                }
            }
        });
    }

    /**
     * The page change callbacks, under the name the callers use.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (lazyAdapter != null) {
            lazyAdapter.setObserving(false);
        }
        // A null adapter clears the pager. Any other adapter gets a fresh wrapper with an empty
        // page list, even when the same adapter is set twice.
        lazyAdapter = adapter == null ? null : new LazyAdapter(adapter);
        super.setAdapter(lazyAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lazyAdapter != null) {
            // Resumes forwarding after reattach.
            lazyAdapter.setObserving(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (lazyAdapter != null) {
            // Unregistering before super stops the wrapped adapter from holding the observer, and
            // through it this pager, while the pager is detached.
            lazyAdapter.setObserving(false);
        }
        super.onDetachedFromWindow();
    }

    private class LazyAdapter extends PagerAdapter {

        private final PagerAdapter adapter;
        /**
         * One entry for each frame ViewPager holds: added in instantiateItem, removed in
         * destroyItem.
         */
        private final List<Page> pages = new ArrayList<>();
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Passes a change in the wrapped adapter on to ViewPager, which then calls
                // getCount and getItemPosition again.
                notifyDataSetChanged();
            }
        };
        private boolean observing;

        LazyAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            setObserving(true);
        }

        /**
         * Follows the wrapped adapter's changes, or stops following them.
         */
        void setObserving(boolean observe) {
            if (observe == observing) {
                return;
            }
            observing = observe;
            if (observe) {
                adapter.registerDataSetObserver(observer);
                // Refreshes after re-registering, because changes made while not observing were
                // never forwarded.
                notifyDataSetChanged();
            } else {
                adapter.unregisterDataSetObserver(observer);
            }
        }

        /**
         * Builds the page at position inside its frame, once.
         */
        void load(int position) {
            for (Page page : pages) {
                // Only an empty frame at that position is built, so selecting a page again never
                // instantiates it twice.
                if (page.position == position && page.object == null) {
                    // The call is bracketed with the frame as container because adapters such as
                    // FragmentPagerAdapter commit their work in finishUpdate.
                    adapter.startUpdate(page.frame);
                    page.object = adapter.instantiateItem(page.frame, position);
                    adapter.finishUpdate(page.frame);
                }
            }
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Page page = new Page(new FrameLayout(container.getContext()), position);
            container.addView(page.frame);
            // The Page is added before load runs, because load finds pages only through this list.
            pages.add(page);
            // Builds a page that is already current when ViewPager creates it; neighbour pages
            // wait for onPageSelected.
            if (position == getCurrentItem()) {
                load(position);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Page page = (Page) object;
            if (page.object != null) {
                adapter.destroyItem(page.frame, position, page.object);
            }
            container.removeView(page.frame);
            // Removing the record keeps load from filling a frame that is no longer in the pager.
            pages.remove(page);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((Page) object).frame;
        }

        @Override
        public int getItemPosition(Object object) {
            Page page = (Page) object;
            // An empty frame is simply rebuilt; a built page goes where the adapter says.
            int position = page.object == null ? POSITION_NONE : adapter.getItemPosition(page.object);
            // POSITION_UNCHANGED and POSITION_NONE are negative and keep the stored position. A
            // real index, say 3, becomes the page's position so that load(3) still finds it.
            if (position >= 0) {
                page.position = position;
            }
            return position;
        }
    }

    private static class Page {
        final FrameLayout frame;
        int position;
        /**
         * Null until load builds the page; load, destroyItem and getItemPosition all test this
         * null.
         */
        Object object;

        Page(FrameLayout frame, int position) {
            this.frame = frame;
            this.position = position;
        }
    }
}
