/*
 * Declares, as a Retrofit interface, the requests behind the home screen, grouped as follows. The
 * first group covers relic point search, hot areas and hot-search recording. The next covers
 * region and area pickers with nearby variants, and per-region preference settings. The rest cover
 * news, user dynamics, ranking boards with per-user lists, related and nearby relics, clue
 * publishing and daily sign-in. Paged reads pass their paging string in the pageInfo header, while
 * location or search criteria travel in a POST body. Six ranking boards return the same
 * StatisticsRelicPointListResponse type, while the favourite ranking has its own
 * StatisticsFavoriteListResponse. All calls return RxJava 1 Observables that run on subscription.
 */
package com.obvotix.antique.http.server;

import com.obvotix.antique.entity.response.around.AroundMapLiteResponse;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.common.VersionResponse;
import com.obvotix.antique.entity.response.home.ChooseAddressNearByResponse;
import com.obvotix.antique.entity.response.home.ChooseAddressResponse;
import com.obvotix.antique.entity.response.home.ChooseRelicResponse;
import com.obvotix.antique.entity.response.home.ContributionListResponse;
import com.obvotix.antique.entity.response.home.HomeCluesTypeResponse;
import com.obvotix.antique.entity.response.home.HomeDynamicResponse;
import com.obvotix.antique.entity.response.home.HomeSearchResponse;
import com.obvotix.antique.entity.response.home.HotAreaResponse;
import com.obvotix.antique.entity.response.home.NewResponse;
import com.obvotix.antique.entity.response.home.NewsDetailResponse;
import com.obvotix.antique.entity.response.home.RelicPointDetailAboutResponse;
import com.obvotix.antique.entity.response.home.RelicPointHotResponse;
import com.obvotix.antique.entity.response.home.SignResponse;
import com.obvotix.antique.entity.response.home.SignSuccessResponse;
import com.obvotix.antique.entity.response.home.StatisticsFavoriteListResponse;
import com.obvotix.antique.entity.response.home.StatisticsRelicPointListResponse;
import com.obvotix.antique.entity.response.home.UploadClueResponse;
import com.obvotix.antique.entity.response.user.FootPrintResponse;
import com.obvotix.antique.entity.response.user.MyCollectPhotoResponse;
import com.obvotix.antique.entity.resquest.around.MapPointNearByRequest;
import com.obvotix.antique.entity.resquest.home.ClueRequest;
import com.obvotix.antique.entity.resquest.home.EntListRequest;
import com.obvotix.antique.entity.resquest.home.HotSearchRequest;
import com.obvotix.antique.entity.resquest.home.SearchRequest;
import com.obvotix.antique.entity.resquest.home.SignRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * getSearchRelic and getSearchRelicList post the same SearchRequest to a full and a lite endpoint.
 * The lite one reuses AroundMapLiteResponse, the type the map lite list also returns. The nearby
 * methods list the body before the pageInfo header, but Retrofit matches parameters by annotation,
 * not position. getEntSetting appends entId after the setting path. A null entId throws, and the
 * value is URL-encoded, so an id of a/b is sent as a%2Fb, as one segment rather than two. The
 * three user lists, for footprints, galleries and created relic points, take userId in the path
 * under the same rule. Nearby area lookups return ChooseAddressNearByResponse, while the plain
 * area list and both region lists return ChooseAddressResponse.
 */
public interface HomeInterfaceServer {
    /*========================搜索===================================================*/
    /**
     * 搜索文物点
     */
    @POST("/api/portal/v1/search/relicPoint")
    Observable<HomeSearchResponse> getSearchRelic(@Header("pageInfo") String info, @Body SearchRequest request);

    /**
     * 搜索文物点（概览列表）
     */
    @POST("/api/portal/v1/search/relicPoint/lite")
    Observable<AroundMapLiteResponse> getSearchRelicList(@Header("pageInfo") String info, @Body SearchRequest request);

    /*========================搜索内容===================================================*/
    /**
     * 获取热门行政区列表
     */
    @GET("/api/portal/v1/area/list/hot")
    Observable<HotAreaResponse> getHotAreaList(@Header("pageInfo") String info);

    /**
     * 热搜添加
     */
    @POST("/api/common/v1/hotSearch")
    Observable<SuccessResponse> uploadHot(@Body HotSearchRequest request);

    /*======================地址选择===================================*/

    /**
     * 获取全域范围内（公云）的地域列表（分页列表）
     */
    @GET("/api/common/v1/ent/list")
    Observable<ChooseAddressResponse> getEntList(@Header("pageInfo") String info);

    /**
     * 获取全域范围内（公云）的地域列表（分页列表）（附近）
     */
    @POST("/api/portal/v1/ent/list/nearby")
    Observable<ChooseAddressResponse> getEntListLocal(@Body EntListRequest request, @Header("pageInfo") String info);

    /**
     * 获取行政区列表（附近）
     */
    @POST("/api/portal/v1/area/list/nearby")
    Observable<ChooseAddressNearByResponse> getAreaListLocal(@Body EntListRequest request, @Header("pageInfo") String info);

    /**
     * 获取行政区列表
     */
    @GET("/api/portal/v1/area/list")
    Observable<ChooseAddressResponse> getAreaList(@Header("pageInfo") String info);

    /**
     * 系统设置 (获取全域范围内的系统偏好(默认系统偏好), ent设置未配置)
     */
    @GET("/api/common/v1/setting/com.milanosoft.iot.rms.relic.apps.business.setting.PreferenceSetting/{entId}")
    Observable<VersionResponse> getEntSetting(@Path("entId") String entId);

    /*======================以下是首页内容===================================================*/

    /**
     * 获取热门文物点列表
     */

    @GET("/api/portal/v1/relicPoint/list/hot")
    Observable<RelicPointHotResponse> getRelicPointHotList(@Header("pageInfo") String info);

    /**
     * 获取最新资讯（分页列表）
     */

    @GET("/api/portal/v1/news/list")
    Observable<NewResponse> getNewsList(@Header("pageInfo") String info);

    /**
     * 线索
     */

    @GET("/api/platformManager/v1/clueCategory/list")
    Observable<HomeCluesTypeResponse> getCluesType(@Header("pageInfo") String info);

    /**
     * 获取资讯详情
     */

    @GET("/api/portal/v1/news/{newsId}")
    Observable<NewsDetailResponse> getNewsDetail(@Path("newsId") String newsId);

    /**
     * 获取动态列表
     */

    @GET("/api/portal/v1/userDynamic/list")
    Observable<HomeDynamicResponse> getDenamicList(@Header("pageInfo") String info);

    /**
     * 获取用户贡献排名
     */

    @GET("/api/portal/v1/rank/userContributionCount")
    Observable<ContributionListResponse> getContributionList(@Header("pageInfo") String info);

    /**
     * 获取足迹BANG
     */

    @GET("/api/portal/v1/rank/userCreateFootprintCount")
    Observable<StatisticsRelicPointListResponse> getStatisticsFootList(@Header("pageInfo") String info);

    /**
     * 获取足迹
     */

    @GET("/api/portal/v1/relicPointFootprint/list/user/{userId}")
    Observable<FootPrintResponse> getStatisticsFootListSomeone(@Header("pageInfo") String info, @Path("userId") String userId);

    /**
     * 获取图集BANG
     */

    @GET("/api/portal/v1/rank/userPhotoChosenInGalleryCount")
    Observable<StatisticsRelicPointListResponse> getStatisticsPhotoList(@Header("pageInfo") String info);

    /**
     * 获取他人的图集
     */

    @GET("/api/portal/v1/relicPointGallery/list/user/{userId}")
    Observable<MyCollectPhotoResponse> getStatisticsPhotoListSomeone(@Header("pageInfo") String info, @Path("userId") String userId);

    /**
     * 获取收藏BANG
     */

    @GET("/api/portal/v1/rank/photoUserFavouriteCount")
    Observable<StatisticsFavoriteListResponse> getFavouritePhotoList(@Header("pageInfo") String info);

    /**
     * 获取创建BANG
     */

    @GET("/api/portal/v1/rank/userCreateRelicPointCount")
    Observable<StatisticsRelicPointListResponse> getStatisticsRelicPointList(@Header("pageInfo") String info);

    /**
     * 获取创建文物点信息
     */

    @GET("/api/portal/v1/relicPoint/list/user/{userId}")
    Observable<HomeSearchResponse> getStatisticsRelicListSomeone(@Header("pageInfo") String info, @Path("userId") String userId);

    /**
     * 获取发现BANG
     */

    @GET("/api/portal/v1/rank/userCreateDiscoveryCount")
    Observable<StatisticsRelicPointListResponse> getFindRankList(@Header("pageInfo") String info);

    /**
     * 获取经验值排名
     */

    @GET("/api/portal/v1/rank/exp")
    Observable<StatisticsRelicPointListResponse> getExpList(@Header("pageInfo") String info);

    /**
     * 获取反馈值排名
     */

    @GET("/api/portal/v1/rank/userCreateFeedbackCount")
    Observable<StatisticsRelicPointListResponse> getClueRankList(@Header("pageInfo") String info);


    /**
     * 获取相关文物点列表
     */

    @GET("/api/portal/v1/relicPoint/{relicPointId}/related/relicPoint/list")
    Observable<RelicPointDetailAboutResponse> getAboutRelicPoint(@Header("pageInfo") String info, @Path("relicPointId") String relicPointId);


    /**
     * 获取文物列表
     */

    @GET("/api/portal/v1/relic/list/lite")
    Observable<ChooseRelicResponse> getRelicList(@Header("pageInfo") String info);

    /**
     * 根据位置信息获取文物列表（附近）
     */

    @POST("/api/portal/v1/relic/list/nearby/lite")
    Observable<ChooseRelicResponse> getRelicListNearBy(@Body MapPointNearByRequest request, @Header("pageInfo") String pageInfo);

    /*========================发布线索===================================================*/
    /**
     * 发布线索
     */
    @POST("/api/portal/v1/clue")
    Observable<UploadClueResponse> uploadClue(@Body ClueRequest request);

    /*========================签到===================================================*/

    @GET("/api/portal/v1/user/signIn")
    Observable<SignResponse> getSignList(@Header("pageInfo") String info);

    /**
     * Shares its path with getSignList. GET reads sign-in data with a paging header and returns
     * SignResponse, while POST submits a SignRequest body and returns SignSuccessResponse. The
     * verb alone separates reading sign-ins from submitting one, and a null request throws before
     * sending.
     */
    @POST("/api/portal/v1/user/signIn")
    Observable<SignSuccessResponse> postSignList(@Body SignRequest request);


}
