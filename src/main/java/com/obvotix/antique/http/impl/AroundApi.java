/*
 * Static wrappers for the AroundInterfaceServer endpoints. Each method follows one path: get a
 * proxy from the inherited retrofit factory keyed by MyApplication.frontActiveEntId, call the
 * matching endpoint with the arguments, and pass the Observable through the inherited schedules
 * helper. The methods share no state beyond that field, and no method here depends on another
 * having run first. Wherever a PageInfo is taken, it is converted with the inherited base64 helper
 * before sending, and every other argument is forwarded as it is.
 */
package com.obvotix.antique.http.impl;

import com.obvotix.antique.application.MyApplication;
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
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.AddRelicFavouriteRequest;
import com.obvotix.antique.entity.resquest.home.FindRequest;
import com.obvotix.antique.entity.resquest.home.SearchRequest;
import com.obvotix.antique.http.server.AroundInterfaceServer;
import com.obvotix.antique.ui.mine.FeedbackDetailResponse;
import com.obvotix.baseProject.http.RetrofitManager;

import rx.Observable;

/**
 * Declares no fields. Every call goes through a freshly created proxy, so there is no cached
 * service to reset when frontActiveEntId changes, and Retrofit's RxJava adapter sends nothing
 * until the returned Observable is subscribed.
 */
public class AroundApi extends RetrofitManager {
    //地图位置列表
    public static Observable<AroundMapLiteResponse> getRelicPointList(PageInfo pageInfo) {
        // The page info is the only input, converted by base64. No location or filter is sent.
        Observable<AroundMapLiteResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).getRelicPointList(base64(pageInfo));
        return schedules(observable);
    }

    //地图地点发现列表
    public static Observable<RelicFindResponse> getRelicPointFind(PageInfo pageInfo, SearchRequest request) {
        // The page info is converted, but the SearchRequest is passed as an object after it in the
        // argument list.
        Observable<RelicFindResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).getRelicPointFind(base64(pageInfo), request);
        return schedules(observable);
    }

    //我的发现
    public static Observable<RelicFindResponse> getRelicPointMyFind(PageInfo pageInfo) {
        // Same endpoint shape as the discovery list but with no search request, only the converted
        // page info.
        Observable<RelicFindResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).getRelicPointMyFind(base64(pageInfo));
        return schedules(observable);
    }

    /**
     * 当前位置接口
     */
    public static Observable<AroundMapLiteResponse> getMapNearByListLite(MapPointNearByRequest pointNearByRequest, PageInfo pageInfo) {
        // The location request is sent first and unconverted, and the page info second after
        // base64, matching the order of the parameters.
        Observable<AroundMapLiteResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).getMapNearByListLite(pointNearByRequest, base64(pageInfo));
        return schedules(observable);
    }

    /**
     * 遗址发现详情接口
     */
    public static Observable<RelicPointDetailResponse> getFindDetail(String discoveryId) {
        // Returns the same detail type as getMapNearByDetail but is keyed by a discovery id
        // instead of a relic point id, so callers must pass the id that matches this endpoint.
        Observable<RelicPointDetailResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).getFindDetail(discoveryId);
        return schedules(observable);
    }

    /**
     * 遗址详情接口
     */
    public static Observable<RelicPointDetailResponse> getMapNearByDetail(String relicPointId) {
        Observable<RelicPointDetailResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).getMapNearByDetail(relicPointId);
        return schedules(observable);
    }

    /**
     * 地图浏览添加记录接口
     */
    public static Observable<SuccessResponse> addRelicPhoto(RelicPhotoRequest photoRequest) {
        // Write calls such as this one return SuccessResponse. The request object is forwarded
        // without any conversion.
        Observable<SuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).addRelicPhoto(photoRequest);
        return schedules(observable);
    }

    /**
     * 添加到访记录
     */
    public static Observable<SuccessResponse> addFoot(FootRequest footRequest) {
        Observable<SuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).addFoot(footRequest);
        return schedules(observable);
    }

    //创建地点发现
    public static Observable<SuccessResponse> addFind(FindRequest findRequest) {
        // Creation takes only the request. Editing below takes the same request type plus the id
        // of the discovery to change.
        Observable<SuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).addFind(findRequest);
        return schedules(observable);
    }

    //修改地点发现
    public static Observable<SuccessResponse> editFind(FindRequest findRequest, String findId) {
        // The request comes before the id in both this method and the service call.
        Observable<SuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).editFind(findRequest, findId);
        return schedules(observable);
    }

    //添加评论
    public static Observable<SuccessResponse> addComment(CommentRequest commentRequest) {
        Observable<SuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).addComment(commentRequest);
        return schedules(observable);
    }

    //获取评论详情
    public static Observable<CommentDetailResponse> getCommentDetail(String relicPointId) {
        // Although this fetches comment details, the lookup key passed is a relic point id.
        Observable<CommentDetailResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).getCommentDetail(relicPointId);
        return schedules(observable);
    }

    //收藏遗址
    public static Observable<SuccessResponse> addCollect(String relicPointId) {
        // This overload takes only the relic point id. The next overload also sends an
        // AddRelicFavouriteRequest, and Java picks between them by argument count.
        Observable<SuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).addCollect(relicPointId);
        return schedules(observable);
    }

    //收藏遗址
    public static Observable<SuccessResponse> addCollect(String relicPointId, AddRelicFavouriteRequest relicFavouriteRequest) {
        Observable<SuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).addCollect(relicPointId, relicFavouriteRequest);
        return schedules(observable);
    }

    //修改收藏
    public static Observable<SuccessResponse> editCollect(String relicPointId, AddRelicFavouriteRequest relicFavouriteRequest) {
        // Takes the same argument pair as the second addCollect overload but calls the editCollect
        // endpoint instead.
        Observable<SuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).editCollect(relicPointId, relicFavouriteRequest);
        return schedules(observable);
    }

    //取消收藏
    public static Observable<SuccessResponse> deleteCollect(String relicPointId) {
        // Removal needs only the relic point id. No request object is passed.
        Observable<SuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).deleteCollect(relicPointId);
        return schedules(observable);
    }

    /**
     * 热门搜索列表
     */
    public static Observable<HotSearchResponse> getHotList(PageInfo pageInfo) {
        // The page info is the only input and is converted with base64 like the other paged calls.
        Observable<HotSearchResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).getHotList(base64(pageInfo));
        return schedules(observable);
    }

    //删除发现
    public static Observable<SuccessResponse> deleteFind(String findId) {
        Observable<SuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).deleteFind(findId);
        return schedules(observable);
    }

    //生成分享
    public static Observable<ShareSuccessResponse> addShare(AddRelicFavouriteRequest relicFavouriteRequest) {
        // Reuses the favourite request type as its input and yields a ShareSuccessResponse rather
        // than a SuccessResponse.
        Observable<ShareSuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).addShare(relicFavouriteRequest);
        return schedules(observable);
    }

    //获取分享详情
    public static Observable<ShareDetailResponse> getShareDetail(String shareId) {
        // Looks up a share by the id passed in, with no paging involved.
        Observable<ShareDetailResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).getShareDetail(shareId);
        return schedules(observable);
    }

    //添加反馈
    public static Observable<SuccessResponse> addFeedback(FeedbackRequest request) {
        Observable<SuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).addFeedback(request);
        return schedules(observable);
    }

    //收藏数量
    public static Observable<FavouriteStatisticsResponse> getFavouriteStatistics(String areaId) {
        // Keyed by area id rather than relic point id, like getRelicCreate in AntiqueApi.
        Observable<FavouriteStatisticsResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).getFavouriteStatistics(areaId);
        return schedules(observable);
    }

    /**
     * 反馈详情接口
     */
    public static Observable<FeedbackDetailResponse> getFeedbackDetail(String feedbackId) {
        // The response type comes from a UI package, but the call path is the same as every other
        // method here.
        Observable<FeedbackDetailResponse> observable = retrofit(MyApplication.frontActiveEntId).create(AroundInterfaceServer.class).getFeedbackDetail(feedbackId);
        return schedules(observable);
    }
}
