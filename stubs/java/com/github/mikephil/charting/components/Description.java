// Stand-in for MPAndroidChart 3.x (not served here): the chart's description; the code only clears it with null, so it holds nothing.
package com.github.mikephil.charting.components;

public class Description {
}
