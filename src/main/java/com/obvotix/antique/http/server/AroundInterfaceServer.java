/*
 * Declares, as a Retrofit interface, the requests for hot searches, discoveries, favourites with
 * notes, footprints, comments, map points, feedback, favourite statistics, photo uploads and
 * sharing. Each method returns an RxJava 1 Observable that must be subscribed to before its
 * request is sent. Several resources share one path and differ only in HTTP verb, so the verb
 * annotation alone chooses between adding, reading, editing and deleting. The map lite search
 * posts to the same path as the home screen's lite relic search, but sends a location request body
 * instead of a search body.
 */
package com.obvotix.antique.http.server;

import com.obvotix.antique.entity.response.antique.HotSearchResponse;
import com.obvotix.antique.entity.response.around.AroundMapLiteResponse;
import com.obvotix.antique.entity.response.around.CommentDetailResponse;
import com.obvotix.antique.entity.response.around.FavouriteStatisticsResponse;
import com.obvotix.antique.entity.response.around.RelicFindResponse;
import com.obvotix.antique.entity.response.around.RelicPointDetailResponse;
import com.obvotix.antique.entity.response.around.ShareDetailResponse;
import com.obvotix.antique.entity.response.around.ShareSuccessResponse;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.resquest.around.CommentRequest;
import com.obvotix.antique.entity.resquest.around.FeedbackRequest;
import com.obvotix.antique.entity.resquest.around.FootRequest;
import com.obvotix.antique.entity.resquest.around.MapPointNearByRequest;
import com.obvotix.antique.entity.resquest.around.RelicPhotoRequest;
import com.obvotix.antique.entity.resquest.home.AddRelicFavouriteRequest;
import com.obvotix.antique.entity.resquest.home.FindRequest;
import com.obvotix.antique.entity.resquest.home.SearchRequest;
import com.obvotix.antique.ui.mine.FeedbackDetailResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Retrofit URL-encodes path values such as discoveryId or relicPointId, and they must not be null,
 * or building the request throws. A null body on the POST and PUT methods also throws, while a
 * null pageInfo simply leaves the header out. Because every path begins with a slash, it replaces
 * any path in the base URL. For a base URL whose path is /app/, getHotList still calls
 * /api/portal/v1/hotSearch/list on the same host. editFind takes the discovery id through a
 * parameter named relicPointId, but its Path annotation binds that value to discoveryId.
 */
public interface AroundInterfaceServer {

    /*=========================热搜====================================================*/

    /**
     * 获取热门搜索列表（分页列表）
     */

    @GET("/api/portal/v1/hotSearch/list")
    Observable<HotSearchResponse> getHotList(@Header("pageInfo") String info);

    /*=================================发现===========================================*/


    /**
     * 获取分享详情
     */

    @GET("/api/portal/v1/share/{shareId}")
    Observable<ShareDetailResponse> getShareDetail(@Path("shareId") String shareId);

    /**
     * 获取文物点发现详情
     */

    @GET("/api/portal/v1/discovery/{discoveryId}")
    Observable<RelicPointDetailResponse> getFindDetail(@Path("discoveryId") String info);

    /**
     * 删除文物点发现
     */

    @DELETE("/api/portal/v1/discovery/{discoveryId}")
    Observable<SuccessResponse> deleteFind(@Path("discoveryId") String info);

    /**
     * 添加发现
     */

    @POST("/api/portal/v1/discovery")
    Observable<SuccessResponse> addFind(@Body FindRequest info);

    /**
     * 编辑发现
     */

    @PUT("/api/portal/v1/discovery/{discoveryId}")
    Observable<SuccessResponse> editFind(@Body FindRequest info, @Path("discoveryId") String relicPointId);

    /**
     * 获取文物点发现(lite)
     */

    @POST("/api/portal/v1/search/discovery/lite")
    Observable<RelicFindResponse> getRelicPointFind(@Header("pageInfo") String info, @Body SearchRequest infoPoint);

    /**
     * 我的文物点发现列表
     */

    @GET("/api/portal/v1/discovery/list/mine")
    Observable<RelicFindResponse> getRelicPointMyFind(@Header("pageInfo") String info);

    /*=================================收藏备注===========================================*/

    /**
     * 收藏文物点
     */

    @POST("/api/portal/v1/relicPoint/{relicPointId}/favourite")
    Observable<SuccessResponse> addCollect(@Path("relicPointId") String relicPointId);

    /**
     * Overloads the favourite call on the same POST path. This variant serializes an
     * AddRelicFavouriteRequest as the body through the configured converter. The one-argument form
     * declares no body, so Retrofit sends an empty request body, since POST requires one.
     * editCollect sends the same body type with PUT on this path, and deleteCollect uses DELETE
     * there. addShare also posts an AddRelicFavouriteRequest, so any change to that class alters
     * what the favourite, edit and share requests all send.
     */
    @POST("/api/portal/v1/relicPoint/{relicPointId}/favourite")
    Observable<SuccessResponse> addCollect(@Path("relicPointId") String relicPointId, @Body AddRelicFavouriteRequest info);

    /**
     * 编辑收藏文物点
     */

    @PUT("/api/portal/v1/relicPoint/{relicPointId}/favourite")
    Observable<SuccessResponse> editCollect(@Path("relicPointId") String relicPointId, @Body AddRelicFavouriteRequest info);

    /**
     * 取消收藏文物点
     */

    @DELETE("/api/portal/v1/relicPoint/{relicPointId}/favourite")
    Observable<SuccessResponse> deleteCollect(@Path("relicPointId") String relicPointId);

    /**
     * 足迹
     */

    @POST("/api/portal/v1/relicPointFootprint")
    Observable<SuccessResponse> addFoot(@Body FootRequest info);


    /**
     * 添加文物点评论
     */

    @POST("/api/portal/v1/relicPointComment")
    Observable<SuccessResponse> addComment(@Body CommentRequest info);


    /*=================================地图===========================================*/

    /**
     * 获取文物点列表（轻量级，只包含定位信息）
     */

    @GET("/api/portal/v1/relicPoint/list/lite")
    Observable<AroundMapLiteResponse> getRelicPointList(@Header("pageInfo") String info);

    /**
     * 获取文物点列表（轻量级，只包含定位信息）（根据位置信息范围）
     */

    @POST("/api/portal/v1/search/relicPoint/lite")
    Observable<AroundMapLiteResponse> getMapNearByListLite(@Body MapPointNearByRequest info, @Header("pageInfo") String infoPage);

    /**
     * 获取文物点详情
     */

    @GET("/api/portal/v1/relicPoint/{relicPointId}")
    Observable<RelicPointDetailResponse> getMapNearByDetail(@Path("relicPointId") String relicPointId);
    /*=================================评论===========================================*/

    /**
     * 获取评论详情
     */

    @GET("/api/portal/v1/relicPointComment/{relicPointComment}")
    Observable<CommentDetailResponse> getCommentDetail(@Path("relicPointComment") String relicPointComment);
    /*=================================反馈===========================================*/

    /**
     * 获取反馈详情
     */

    @GET("/api/businessManager/v1/feedback/{feedbackId}")
    Observable<FeedbackDetailResponse> getFeedbackDetail(@Path("feedbackId") String feedbackId);

    /**
     * 添加反馈
     */

    @POST("/api/portal/v1/feedback")
    Observable<SuccessResponse> addFeedback(@Body FeedbackRequest relicPointId);


    /*=========================统计================================================*/

    /**
     * app用户已收藏文物点数量统计
     */

    @GET("/api/portal/v1/statistics/user/area/{areaId}/want/already/relicPointCount")
    Observable<FavouriteStatisticsResponse> getFavouriteStatistics(@Path("areaId") String areaId);


    /*=================================图集===========================================*/

    /**
     * 添加图片
     */

    @POST("/api/portal/v1/relicPointPhoto")
    Observable<SuccessResponse> addRelicPhoto(@Body RelicPhotoRequest info);

    /*=====================================分享====================================*/

    /**
     * 分享
     */

    @POST("/api/portal/v1/share")
    Observable<ShareSuccessResponse> addShare(@Body AddRelicFavouriteRequest info);
}
