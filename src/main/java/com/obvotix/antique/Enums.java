package com.obvotix.antique;

/**
 * 枚举集合
 */
public class Enums {

    /**
     * Tabs of the user home page, in the order of its pager: relic points, photos, footprints.
     */
    public enum EnumHomepage {
        relicPoint, photo, foot
    }
}
