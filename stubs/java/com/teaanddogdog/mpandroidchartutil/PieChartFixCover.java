// Stand-in for mpandroidchartutil's PieChartFixCover (not served here): the plain stand-in PieChart; it moves no label, since the plain pie draws them inside the slices.
package com.teaanddogdog.mpandroidchartutil;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

public class PieChartFixCover extends PieChart {
    public PieChartFixCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
