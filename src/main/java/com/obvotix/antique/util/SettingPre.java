/*
 * Reads and writes named settings through the store returned by AppContext.getPreUtils(), with one
 * static getter and one static setter per key, so the values live in that store rather than in
 * this class. Each getter and setter pair shares one literal key string, and each getter passes a
 * fallback value along with the key. Values go in as strings, booleans or ints; counts,
 * coordinates and the map scale are kept as text, so callers convert them. The one field, mList,
 * is held only in memory, and no method here reads or writes it. No method checks its input or
 * needs calls in a set order.
 */
package com.obvotix.antique.util;

import com.obvotix.antique.entity.response.around.AroundMapLiteResponse;
import com.obvotix.baseProject.application.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so the class is used without an instance, and the store is fetched again
 * from AppContext on every call instead of being cached here.
 */
public class SettingPre {
    /**
     * Falls back to an empty string, so "" means either nothing was stored under
     * pre_relic_detail_port or an empty port was stored.
     */
    public static String getRelicDetailPort() {
        return AppContext.getPreUtils().getString("pre_relic_detail_port", "");
    }

    public static void setRelicDetailPort(final String port) {
        AppContext.getPreUtils().put("pre_relic_detail_port", port);
    }

    /**
     * One mutable list is shared by every user of the class; it is never written to the store, so
     * it starts empty again whenever the class is loaded.
     */
    public static List<AroundMapLiteResponse.DataBean> mList = new ArrayList<>();

    /**
     * Falls back to true, so the flag reads as on until setCustom(false) is stored; getCustom2
     * keeps a separate flag under pre_custom2 with the same fallback.
     */
    public static boolean getCustom() {
        return AppContext.getPreUtils().getBoolean("pre_custom", true);
    }

    public static void setCustom(final boolean offline) {
        AppContext.getPreUtils().put("pre_custom", offline);
    }


    public static boolean getCustom2() {
        return AppContext.getPreUtils().getBoolean("pre_custom2", true);
    }

    public static void setCustom2(final boolean offline) {
        AppContext.getPreUtils().put("pre_custom2", offline);
    }

    public static void setMap(final boolean map) {
        AppContext.getPreUtils().put("pre_map", map);
    }


    /**
     * Falls back to false, unlike getCustom and getCustom2, so this flag stays off until
     * setMap(true) is stored.
     */
    public static boolean getMap() {
        return AppContext.getPreUtils().getBoolean("pre_map", false);
    }

    /**
     * The key is pre_change, not a form of the method name; renaming the key string would leave
     * any value already stored under the old key unreachable.
     */
    public static boolean getChangeEnt() {
        return AppContext.getPreUtils().getBoolean("pre_change", true);
    }

    public static void setChangeEnt(final boolean change) {
        AppContext.getPreUtils().put("pre_change", change);
    }

    public static boolean getOffline() {
        return AppContext.getPreUtils().getBoolean("pre_offline", false);
    }

    public static void setOffline(final boolean offline) {
        AppContext.getPreUtils().put("pre_offline", offline);
    }

    /**
     * isOpenApp, getFirst, isFirstGuideHome and isFirstGuideRelic all fall back to true, so each
     * reports true until its setter writes false.
     */
    public static boolean isOpenApp() {
        return AppContext.getPreUtils().getBoolean("pre_open_app", true);
    }

    public static void setOpenApp(final boolean openApp) {
        AppContext.getPreUtils().put("pre_open_app", openApp);
    }

    public static boolean getFirst() {
        return AppContext.getPreUtils().getBoolean("pre_first", true);
    }

    public static void setFirst(final boolean isFirst) {
        AppContext.getPreUtils().put("pre_first", isFirst);
    }

   public static boolean isFirstGuideHome() {
        return AppContext.getPreUtils().getBoolean("pre_first_guide_home", true);
    }

    public static void setFirstGuideHome(final boolean isFirst) {
        AppContext.getPreUtils().put("pre_first_guide_home", isFirst);
    }

   public static boolean isFirstGuideRelic() {
        return AppContext.getPreUtils().getBoolean("pre_first_guide_relic", true);
    }

    public static void setFirstGuideRelic(final boolean isFirst) {
        AppContext.getPreUtils().put("pre_first_guide_relic", isFirst);
    }


    //用户的账号信息
    public static String getUserDesc() {
        // Every account field from here through getEmail is a string with fallback "", so an empty
        // value cannot be told apart from one never written.
        return AppContext.getPreUtils().getString("pre_user_desc", "");
    }

    public static void setUserDesc(final String desc) {
        AppContext.getPreUtils().put("pre_user_desc", desc);
    }

    public static String getUserPhone() {
        return AppContext.getPreUtils().getString("pre_user_phone", "");
    }

    public static void setUserPhone(final String phone) {
        AppContext.getPreUtils().put("pre_user_phone", phone);
    }

    public static String getNickName() {
        return AppContext.getPreUtils().getString("pre_nickname", "");
    }

    public static void setNickName(final String nico) {
        AppContext.getPreUtils().put("pre_nickname", nico);
    }

    public static String getGenderType() {
        return AppContext.getPreUtils().getString("pre_gender_type", "");
    }

    public static void setGenderType(final String genderType) {
        AppContext.getPreUtils().put("pre_gender_type", genderType);
    }

    public static String getUserLogo() {
        return AppContext.getPreUtils().getString("pre_user_logo", "");
    }

    public static void setUserLogo(final String userLogo) {
        AppContext.getPreUtils().put("pre_user_logo", userLogo);
    }

    public static String getRealName() {
        return AppContext.getPreUtils().getString("pre_real_name", "");
    }

    public static void setRealName(final String realName) {
        AppContext.getPreUtils().put("pre_real_name", realName);
    }

    public static String getEmail() {
        return AppContext.getPreUtils().getString("pre_email", "");
    }

    public static void setEmail(final String email) {
        AppContext.getPreUtils().put("pre_email", email);
    }

    /**
     * Holds a single string under pre_enum; nothing here splits or joins it, so the caller encodes
     * and decodes any list.
     */
    public static String getEnumList() {
        return AppContext.getPreUtils().getString("pre_enum", "");
    }

    public static void setEnumList(final String setEnum) {
        AppContext.getPreUtils().put("pre_enum", setEnum);
    }

    /**
     * pre_ent and pre_ent_type are different keys: this method keeps a string under pre_ent, while
     * getEntTypePosition keeps an int under pre_ent_type.
     */
    public static String getEntType() {
        return AppContext.getPreUtils().getString("pre_ent", "");
    }

    public static void setEntType(final String entType) {
        AppContext.getPreUtils().put("pre_ent", entType);
    }

    public static String getSearchHistory() {
        return AppContext.getPreUtils().getString("pre_search_history", "");
    }

    public static void setSearchHistory(final String history) {
        AppContext.getPreUtils().put("pre_search_history", history);
    }

    public static String getDeviceDetail() {
        return AppContext.getPreUtils().getString("pre_device_detail", "");
    }

    public static void setDeviceDetail(final String deviceDetail) {
        AppContext.getPreUtils().put("pre_device_detail", deviceDetail);
    }

    /**
     * Falls back to -1, which no list index can equal, so a caller can tell an unset position from
     * position 0.
     */
    public static int getEntTypePosition() {
        return AppContext.getPreUtils().getInt("pre_ent_type", -1);
    }

    public static void setEntTypePosition(int entTypePosition) {
        AppContext.getPreUtils().put("pre_ent_type", entTypePosition);
    }

    public static String getEntTypeValue() {
        return AppContext.getPreUtils().getString("pre_ent_type_value", "defaults");
    }

    public static void setEntTypeValue(final String entTypeValue) {
        AppContext.getPreUtils().put("pre_ent_type_value", entTypeValue);
    }

    /**
     * Falls back to the text "3", the same literal getEntProperties uses; both are strings, so a
     * caller that needs a number must parse them.
     */
    public static String getAreaId() {
        return AppContext.getPreUtils().getString("pre_area_id", "3");
    }

    public static void setAreaId(final String id) {
        AppContext.getPreUtils().put("pre_area_id", id);
    }


    public static String getEntId() {
        return AppContext.getPreUtils().getString("pre_ent_id", "");
    }

    public static void setEntId(final String id) {
        AppContext.getPreUtils().put("pre_ent_id", id);
    }

    public static String getMeetSetting() {
        return AppContext.getPreUtils().getString("pre_meet_setting", "defaults");
    }

    public static void setMeetSetting(final String id) {
        AppContext.getPreUtils().put("pre_meet_setting", id);
    }


    /**
     * The four counters from here through getRelicPhoto are strings with fallback "0", so
     * arithmetic needs parsing first, for example Integer.parseInt("0") gives 0.
     */
    public static String getRelicPointPhotoCount() {
        return AppContext.getPreUtils().getString("pre_photo_count", "0");
    }

    public static void setRelicPointPhotoCount(final String photoCount) {
        AppContext.getPreUtils().put("pre_photo_count", photoCount);
    }


    public static String getFootPrintCount() {
        return AppContext.getPreUtils().getString("pre_footprint_count", "0");
    }

    public static void setFootPrintCount(final String footPrintCount) {
        AppContext.getPreUtils().put("pre_footprint_count", footPrintCount);
    }


    public static String getRelicPointCount() {
        return AppContext.getPreUtils().getString("pre_relic_point_count", "0");
    }

    public static void setRelicPointCount(final String relicPointCount) {
        AppContext.getPreUtils().put("pre_relic_point_count", relicPointCount);
    }


    public static String getRelicPhoto() {
        return AppContext.getPreUtils().getString("pre_relic_photo", "0");
    }

    public static void setRelicPhoto(final String relicPhoto) {
        AppContext.getPreUtils().put("pre_relic_photo", relicPhoto);
    }

    /**
     * Falls back to a fixed Chinese-text literal, as getArea and getMapSetting do, until a value
     * is stored.
     */
    public static String getBusinessName() {
        return AppContext.getPreUtils().getString("pre_business_name", "金陵文化遗产");
    }

    public static void setBusinessName(final String businessName) {
        AppContext.getPreUtils().put("pre_business_name", businessName);
    }

    public static String getArea() {
        return AppContext.getPreUtils().getString("pre_area", "南京");
    }

    public static void setArea(final String area) {
        AppContext.getPreUtils().put("pre_area", area);
    }

    //地图的比例尺
    public static String getMapScalingRank() {
        // The scale is text with fallback "12.0"; Float.parseFloat("12.0") gives 12.0f, and a
        // non-numeric string stored by setMapScalingRank would make that parse throw.
        return AppContext.getPreUtils().getString("pre_map_scaling_rank", "12.0");
    }

    public static void setMapScalingRank(final String mapScalingRank) {
        AppContext.getPreUtils().put("pre_map_scaling_rank", mapScalingRank);
    }

    /**
     * pre_local_lon and pre_local_lat form one pair and pre_lon and pre_lat another; each of the
     * four keys is separate with fallback "", so writing one coordinate leaves the other three
     * unchanged.
     */
    public static String getLocalLon() {
        return AppContext.getPreUtils().getString("pre_local_lon", "");
    }

    public static void setLocalLon(final String localLon) {
        AppContext.getPreUtils().put("pre_local_lon", localLon);
    }

    /**
     * Falls back to false; the key contains an ss segment that the method name lacks, and only the
     * key string has to match between this getter and its setter.
     */
    public static boolean getIsDefaultShowSatelliteMap() {
        return AppContext.getPreUtils().getBoolean("pre_ss_default_show_satellite_map", false);
    }

    public static void setIsDefaultShowSatelliteMap(final boolean signedIn) {
        AppContext.getPreUtils().put("pre_ss_default_show_satellite_map", signedIn);
    }

    public static String getLocalLat() {
        return AppContext.getPreUtils().getString("pre_local_lat", "");
    }

    public static void setLocalLat(final String localLat) {
        AppContext.getPreUtils().put("pre_local_lat", localLat);
    }

    public static String getLon() {
        return AppContext.getPreUtils().getString("pre_lon", "");
    }

    public static void setLon(final String lon) {
        AppContext.getPreUtils().put("pre_lon", lon);
    }

    public static String getLat() {
        return AppContext.getPreUtils().getString("pre_lat", "");
    }

    public static void setLat(final String lat) {
        AppContext.getPreUtils().put("pre_lat", lat);
    }

    public static String getFrontActiveEntId() {
        return AppContext.getPreUtils().getString("pre_front_active_ent_id", "");
    }

    public static void setFrontActiveEntId(final String frontActiveEntId) {
        AppContext.getPreUtils().put("pre_front_active_ent_id", frontActiveEntId);
    }

    public static String getEntProperties() {
        return AppContext.getPreUtils().getString("pre_ent_properties", "3");
    }

    public static void setEntProperties(final String entProperties) {
        AppContext.getPreUtils().put("pre_ent_properties", entProperties);
    }

    public static boolean getSignedIn() {
        return AppContext.getPreUtils().getBoolean("pre_sign_in", false);
    }

    public static void setSignedIn(final boolean signedIn) {
        AppContext.getPreUtils().put("pre_sign_in", signedIn);
    }

    /**
     * Kept as a string with fallback "0"; no parsing or version comparison happens here.
     */
    public static String getNotUpdatedVersion() {
        return AppContext.getPreUtils().getString("pre_not_update_version_number", "0");
    }

    public static void setNotUpdatedVersion(final String notUpdatedVersion) {
        AppContext.getPreUtils().put("pre_not_update_version_number", notUpdatedVersion);
    }

    public static String getSearchData() {
        return AppContext.getPreUtils().getString("pre_search_data", "");
    }

    public static void setSearchData(final String searchData) {
        AppContext.getPreUtils().put("pre_search_data", searchData);
    }

    /**
     * The method name is spelled Ingore, but the key is pre_ignore_gps, with fallback false; the
     * store uses only the key.
     */
    public static boolean getIngoreGps() {
        return AppContext.getPreUtils().getBoolean("pre_ignore_gps", false);
    }

    public static void setIngoreGps(final boolean change) {
        AppContext.getPreUtils().put("pre_ignore_gps", change);
    }

    /**
     * The two drafts are separate single strings under pre_save_draft and pre_save_foot_draft;
     * each setter replaces the whole earlier value.
     */
    public static String getSaveDraft() {
        return AppContext.getPreUtils().getString("pre_save_draft", "");
    }

    public static void setSaveDraft(final String saveDraft) {
        AppContext.getPreUtils().put("pre_save_draft", saveDraft);
    }

    public static String getSaveFootDraft() {
        return AppContext.getPreUtils().getString("pre_save_foot_draft", "");
    }

    public static void setSaveFootDraft(final String saveFootDraft) {
        AppContext.getPreUtils().put("pre_save_foot_draft", saveFootDraft);
    }

    public static String getMapSetting() {
        return AppContext.getPreUtils().getString("pre_map_setting", "默认");
    }

    public static void setMapSetting(final String mapSett) {
        AppContext.getPreUtils().put("pre_map_setting", mapSett);
    }

    /**
     * Besides getEntTypePosition, this is the only int setting; it falls back to 1, so a store
     * with nothing under this key reports 1.
     */
    public static int getPhotoSetting() {
        return AppContext.getPreUtils().getInt("pre_photo_setting", 1);
    }

    public static void setPhotoSetting(final int photoSett) {
        AppContext.getPreUtils().put("pre_photo_setting", photoSett);
    }
}
