// Stand-in for Google flexbox (served only as AndroidX): wrap mode values.
package com.google.android.flexbox;

public interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
}
