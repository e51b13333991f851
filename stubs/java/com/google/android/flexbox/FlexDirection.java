// Stand-in for Google flexbox (served only as AndroidX): main-axis direction values.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
