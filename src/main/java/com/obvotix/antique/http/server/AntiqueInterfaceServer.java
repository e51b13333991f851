/*
 * Declares, as a Retrofit service interface, the read requests for an area's manager and
 * maintenance teams, relic categories and ranks, footprints and the user's own feedback list.
 * Retrofit builds the implementation at runtime. Each call returns an RxJava 1 Observable, so a
 * registered RxJava call adapter is required. The request only goes out when the caller
 * subscribes.
 */
package com.obvotix.antique.http.server;

import com.obvotix.antique.entity.response.antique.CreateResponse;
import com.obvotix.antique.entity.response.antique.RankResponse;
import com.obvotix.antique.entity.response.antique.TypeResponse;
import com.obvotix.antique.entity.response.around.OperationTeamResponse;
import com.obvotix.antique.entity.response.photo.RelicPointFootTimeResponse;
import com.obvotix.antique.entity.response.user.FootPrintResponse;
import com.obvotix.antique.entity.resquest.around.MapPointNearByRequest;
import com.obvotix.antique.ui.mine.FeedbackResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Every paged method takes the pageInfo string as a request header rather than as a query
 * parameter, and Retrofit leaves that header out when the string is null. A null areaId or
 * relicPointId makes Retrofit throw while building the request, so nothing is sent. Each path
 * starts with a slash, so it resolves from the host root and drops any path in the base URL.
 * getFootNearByList lists its body before its header, but Retrofit binds parameters by annotation,
 * so the order only matters to callers.
 */
public interface AntiqueInterfaceServer {

    /**
     * 获取某个文物行政区的负责人信息
     */

    @GET("/api/portal/v1/area/{areaId}/manager")
    Observable<CreateResponse> getRelicCreate(@Path("areaId") String areaId);

    /**
     * 获取某个文物行政区的文保运维团队列表信息
     */

    @GET("/api/portal/v1/area/{areaId}/maintainer/list")
    Observable<OperationTeamResponse> getRelicMaintainerList(@Header("pageInfo") String info, @Path("areaId") String areaId);

    /**
     * 获取文物分类信息的分页列表
     */

    @GET("/api/portal/v1/relicCategory/list")
    Observable<TypeResponse> getRelicType(@Header("pageInfo") String info);

    /**
     * 获取文物等级信息的分页列表
     */

    @GET("/api/platformManager/v1/relicRank/list")
    Observable<RankResponse> getRelicRank(@Header("pageInfo") String info);


    /**
     * 获取足迹
     */

    @GET("/api/portal/v1/relicPointFootprint/list")
    Observable<FootPrintResponse> getFootList(@Header("pageInfo") String info);

    /**
     * 获取足迹列表（根据位置信息范围）
     */

    @POST("/api/portal/v1/relicPointFootprint/list/nearby")
    Observable<FootPrintResponse> getFootNearByList(@Body MapPointNearByRequest info, @Header("pageInfo") String infoPage);

    /**
     * 获取文物点足迹列表（时间机器）
     */

    @GET("/api/portal/v1/relicPoint/{relicPointId}/relicPointFootprint/timeMachine")
    Observable<RelicPointFootTimeResponse> getFootTimeList(@Header("pageInfo") String info, @Path("relicPointId") String relicPointId);

    /**
     * 意见反馈列表
     */

    @GET("/api/portal/v1/feedback/list/mine")
    Observable<FeedbackResponse> getFeedbackList(@Header("pageInfo") String info);

}
