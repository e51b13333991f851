/*
 * Subclass that passes each of the three standard view constructors straight to the library's
 * round image view and adds no behaviour.
 */
package com.obvotix.antique.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像，与 de.hdodenhof.circleimageview.CircleImageView 相同
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this form.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
