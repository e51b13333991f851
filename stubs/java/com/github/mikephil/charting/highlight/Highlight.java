// Stand-in for MPAndroidChart 3.x (not served here): a selected slice; the code only clears the selection with null, so it holds nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
