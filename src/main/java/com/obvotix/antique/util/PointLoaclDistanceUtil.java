/*
 * Measures the distance from a point to a starting coordinate with DistanceUtil and writes it into
 * a TextView as a label in kilometres or metres, rounded to two decimals.
 */
package com.obvotix.antique.util;

import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

import java.math.BigDecimal;

/**
 * 计算两点距离的工具类
 */
public class PointLoaclDistanceUtil {
    /**
     * Distances strictly above 1000 are shown in kilometres. Exactly 1000 stays in metres as
     * "1000.0米".
     */
    public static void pointLoaclDistance(LatLng latLng, TextView textView, double startLa, double startLo) {
        //计算我的位置和文保点间的距离
        double relicPointDistance = DistanceUtil.getDistance(latLng.latitude,latLng.longitude, startLa, startLo);
        //根据算出的距离判断是千米还是米
        if (relicPointDistance > 1000) {
            //算出千米转换
            BigDecimal kaiXianWeiXian = new BigDecimal(relicPointDistance / 1000);
            // For example, 2345.678 m divides to 2.345678, which rounds half-up to 2.35 km.
            double KMDistance = kaiXianWeiXian.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            textView.setText("距离文保点" + KMDistance + "千米");
        } else {
            BigDecimal kaiXianWeiXian = new BigDecimal(relicPointDistance);
            // For example, 523.456 m rounds half-up to 523.46 m.
            double KMDistance = kaiXianWeiXian.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            textView.setText("距离文保点" + KMDistance + "米");
        }
    }
}
