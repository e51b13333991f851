// Stand-in for youth Banner 1.4 (not served here): page click callback, position counted from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
