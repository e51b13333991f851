/*
 * Formats display text: setNA replaces null or empty input with "N/A", and TextRelicUtil cuts two
 * labels to eight characters each and joins them.
 */
package com.obvotix.antique.util;

import android.text.TextUtils;

public class TextNAUtil {

    private static String mString;

    public static String setNA(String data) {
        if (!TextUtils.isEmpty(data)){
            mString = data;
        } else{
            mString = "N/A";
        }
        return mString;
    }

    /**
     * With text "ABCDEFGHIJ" and text2 "XY" the result is "XY-ABCDEFGH..."; text2 is left out when
     * it is empty or equals text.
     */
    public static String TextRelicUtil(String text,String text2){
        String idText = text;
        if (text != null && text.length() > 8){
            idText = text.substring(0,8) + "...";
        }

        if (!TextUtils.isEmpty(text2) && !text2.equals(text)) {
            if (text2.length() > 8){
                idText =  text2.substring(0,8) + "...-" + idText;
            } else {
                idText =  text2 + "-" + idText;
            }
        }
        return idText;
    }

}
