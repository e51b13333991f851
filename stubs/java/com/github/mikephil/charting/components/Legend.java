// Stand-in for MPAndroidChart 3.x (not served here): keeps the legend settings; the plain chart draws no legend.
package com.github.mikephil.charting.components;

/**
 * Each enum here holds one constant, where the library also offers RIGHT_TO_LEFT and forms such as
 * CIRCLE and LINE.
 */
public class Legend {
    private boolean enabled = true;
    private float textSize;
    private int textColor;
    private float xEntrySpace;
    private float yEntrySpace;
    private boolean wordWrapEnabled;
    private LegendDirection direction;
    private LegendForm form;

    public enum LegendDirection {
        LEFT_TO_RIGHT
    }

    public enum LegendForm {
        SQUARE
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    public void setDirection(LegendDirection direction) {
        this.direction = direction;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
