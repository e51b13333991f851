/*
 * Hides RelicMapFragment's mViewShadow when run; as it touches a view, it must run on the UI
 * thread.
 */
package com.obvotix.antique.fragment;

import android.view.View;

class ShadowHideRunnable implements Runnable {
    ShadowHideRunnable(RelicMapFragment fragment) {
        this.fragment = fragment;
    }

    private final RelicMapFragment fragment;

    @Override
    public void run() {
        this.fragment.mViewShadow.setVisibility(View.GONE);
    }
}
