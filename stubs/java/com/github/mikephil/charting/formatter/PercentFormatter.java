// Stand-in for MPAndroidChart 3.x (not served here): formats a percentage as "##0.0 %", e.g. 30 as "30.0 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
