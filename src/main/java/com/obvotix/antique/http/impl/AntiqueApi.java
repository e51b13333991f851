/*
 * Static wrappers that each build a service proxy for the AntiqueInterfaceServer endpoints from
 * the inherited retrofit factory, call one endpoint, and pass the resulting Observable through the
 * inherited schedules helper before returning it. Every method reads
 * MyApplication.frontActiveEntId at call time, so a change to that field affects only calls made
 * afterwards. A PageInfo is never sent as it stands. Each one is first converted by the inherited
 * base64 helper, while ids and other request objects pass unchanged.
 */
package com.obvotix.antique.http.impl;

import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.entity.response.antique.CreateResponse;
import com.obvotix.antique.entity.response.antique.RankResponse;
import com.obvotix.antique.entity.response.antique.TypeResponse;
import com.obvotix.antique.entity.response.around.OperationTeamResponse;
import com.obvotix.antique.entity.response.photo.RelicPointFootTimeResponse;
import com.obvotix.antique.entity.response.user.FootPrintResponse;
import com.obvotix.antique.entity.resquest.around.MapPointNearByRequest;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.server.AntiqueInterfaceServer;
import com.obvotix.antique.ui.mine.FeedbackResponse;
import com.obvotix.baseProject.http.RetrofitManager;

import rx.Observable;

/**
 * Holds no state of its own. All methods are static and rely only on helpers inherited from
 * RetrofitManager.
 */
public class AntiqueApi extends RetrofitManager {

    /**
     * 遗址创建
     */
    public static Observable<CreateResponse> getRelicCreate(String areaId) {
        // A new proxy is created on every call rather than cached. Only the area id is sent, with
        // no paging.
        Observable<CreateResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AntiqueInterfaceServer.class).getRelicCreate(areaId);
        return schedules(observable);
    }

    /**
     * 遗址维护
     */
    public static Observable<OperationTeamResponse> getRelicMaintainerList(PageInfo pageInfo, String areaId) {
        // Combines both argument styles: the page info goes through base64 while the area id is
        // passed raw, in the same order as the service's parameters.
        Observable<OperationTeamResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AntiqueInterfaceServer.class).getRelicMaintainerList(base64(pageInfo), areaId);
        return schedules(observable);
    }

    /**
     * 遗址排名的数据
     */
    public static Observable<RankResponse> getRelicRank(PageInfo pageInfo) {
        Observable<RankResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AntiqueInterfaceServer.class).getRelicRank(base64(pageInfo));
        return schedules(observable);
    }

    /**
     * 遗址类型
     */
    public static Observable<TypeResponse> getRelicType(PageInfo pageInfo) {
        Observable<TypeResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AntiqueInterfaceServer.class).getRelicType(base64(pageInfo));
        return schedules(observable);
    }

    /**
     * 我的足迹接口
     */
    public static Observable<FootPrintResponse> getFootList(PageInfo pageInfo) {
        Observable<FootPrintResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AntiqueInterfaceServer.class).getFootList(base64(pageInfo));
        return schedules(observable);
    }

    /**
     * 遗址足迹记录
     */
    public static Observable<RelicPointFootTimeResponse> getFootTimeList(PageInfo pageInfo, String relicPointId) {
        Observable<RelicPointFootTimeResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AntiqueInterfaceServer.class).getFootTimeList(base64(pageInfo), relicPointId);
        return schedules(observable);
    }

    /**
     * 某地点的足迹
     */
    public static Observable<FootPrintResponse> getFootNearByList(MapPointNearByRequest pointNearByRequest, PageInfo pageInfo) {
        // Here the location request comes first and the converted page info second, the reverse of
        // the other paged methods in this class.
        Observable<FootPrintResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AntiqueInterfaceServer.class).getFootNearByList(pointNearByRequest, base64(pageInfo));
        return schedules(observable);
    }

    /**
     * 反馈建议列表
     */
    public static Observable<FeedbackResponse> getFeedbackList(PageInfo pageInfo) {
        Observable<FeedbackResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AntiqueInterfaceServer.class).getFeedbackList(base64(pageInfo));
        return schedules(observable);
    }
}
