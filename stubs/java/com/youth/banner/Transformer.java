// Stand-in for youth Banner 1.4 (not served here): page transformers for Banner.setBannerAnimation.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** The plain slide: pages keep full opacity and sit where the pager puts them. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
        }
    }
}
