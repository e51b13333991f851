/*
 * Declares, as a Retrofit interface, the HTTP calls the app makes for registration, login and
 * logout, profiles, blacklists, photo favourites, uploaded relic-point photos, clues, crime
 * reports, footprints, experience and point logs, and articles. Each method's annotation fixes the
 * verb and path. @Path arguments fill the braced placeholders, @Body arguments are serialized by
 * the converter configured on the Retrofit instance, and list calls pass paging data as a raw
 * string in a pageInfo header. Every method returns an RxJava 1 Observable of a response entity,
 * so a request is sent only when a caller subscribes, and each new subscription sends it again.
 */
package com.obvotix.antique.http.server;

import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.home.HomeFootDetailResponse;
import com.obvotix.antique.entity.response.home.HomePhotoDetailResponse;
import com.obvotix.antique.entity.response.home.PhotoDetailResponse;
import com.obvotix.antique.entity.response.user.ArticleResponse;
import com.obvotix.antique.entity.response.user.BlackListResponse;
import com.obvotix.antique.entity.response.user.ClueTypeResponse;
import com.obvotix.antique.entity.response.user.EditUserResponse;
import com.obvotix.antique.entity.response.user.EnumListResponse;
import com.obvotix.antique.entity.response.user.ExitResponse;
import com.obvotix.antique.entity.response.user.ExpListResponse;
import com.obvotix.antique.entity.response.user.ExpListResultResponse;
import com.obvotix.antique.entity.response.user.FootPrintResponse;
import com.obvotix.antique.entity.response.user.LogListResponse;
import com.obvotix.antique.entity.response.user.LoginResponse;
import com.obvotix.antique.entity.response.user.MyClueDerailResponse;
import com.obvotix.antique.entity.response.user.MyClueResponse;
import com.obvotix.antique.entity.response.user.MyCollectPhotoResponse;
import com.obvotix.antique.entity.response.user.MyCollectPhotoResponse2;
import com.obvotix.antique.entity.response.user.MyCollectRelicPointResponse;
import com.obvotix.antique.entity.response.user.PersonIconListResponse;
import com.obvotix.antique.entity.response.user.PhotoTypeResponse;
import com.obvotix.antique.entity.response.user.RegisterResponse;
import com.obvotix.antique.entity.response.user.UserInfoResponse;
import com.obvotix.antique.entity.response.user.UserInfoStatisticsResponse;
import com.obvotix.antique.entity.resquest.user.BlackListRequest;
import com.obvotix.antique.entity.resquest.user.CrimeReportRequest;
import com.obvotix.antique.entity.resquest.user.EditRelicPointPhotoRequest;
import com.obvotix.antique.entity.resquest.user.EditUserRequest;
import com.obvotix.antique.entity.resquest.user.LoginDebugRequest;
import com.obvotix.antique.entity.resquest.user.LoginRequest;
import com.obvotix.antique.entity.resquest.user.RegisterRequest;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Retrofit.create supplies the implementation, which needs a call adapter able to produce
 * rx.Observable; without one, Retrofit raises IllegalArgumentException when it first reads a
 * method. Paths starting with a slash keep only the scheme and host of the base URL, so with a
 * base path of /app/ the register call still goes to /api/common/v1/user. The two setting paths
 * that start with "api/" resolve against the base URL's path instead.
 */
public interface UserInterfaceServer {
//注册
    @POST("/api/common/v1/user")
    Observable<RegisterResponse> register(@Body RegisterRequest s);

//登入
    @POST("/api/common/v1/accessToken")
    Observable<LoginResponse> login(@Body LoginRequest l);
//退出登入
    @DELETE("/api/common/v1/accessToken")
    Observable<ExitResponse> Exit();

//修改用户资料
    @PUT("/api/common/v1/user/profile")
    Observable<EditUserResponse> editUser(@Body EditUserRequest e);
//获得用户资料
    @GET("/api/portal/v1/user/profile")
    Observable<UserInfoResponse> getUserInfo();
//获得他人用户资料
    @GET("/api/portal/v1/user/{userId}/profile")
    Observable<UserInfoResponse> getUserInfoSomeone(@Path("userId") String userId);
//登入调试
    @POST("/api/common/v1/accessToken/debug")
    Observable<LoginResponse> loginDebug(@Body LoginDebugRequest l);
    //黑名单
    @GET("/api/portal/v1/blackList/list/mine")
    Observable<BlackListResponse> getBlackList(@Header("pageInfo") String p);
    /**
     * The BlackListRequest body carries whatever identifies the entry to add, and the caller
     * learns the outcome only through the SuccessResponse. The same blacklist resource is read
     * through getBlackList and removed through deleteBlackList.
     */
    @POST("/api/portal/v1/blackList")
    Observable<SuccessResponse> addBlackList(@Body BlackListRequest b);
    /**
     * Retrofit URL-encodes the blackListId value by default, so an id such as "a/b" is sent as
     * "a%2Fb" and stays a single path segment. A null id makes Retrofit throw
     * IllegalArgumentException while it builds the request, before anything is sent.
     */
    @DELETE("/api/portal/v1/blackList/{blackListId}")
    Observable<SuccessResponse> deleteBlackList(@Path("blackListId") String b);

    //收藏图片的增删
    @POST("/api/portal/v1/photo/{photoId}/favorite")
    Observable<SuccessResponse> addCollect(@Path("photoId") String photoId);
    /**
     * Uses the exact URL of addCollect and differs from it only in the DELETE verb, so adding and
     * removing a favourite for one photoId both address the same resource and need the same
     * photoId string.
     */
    @DELETE("/api/portal/v1/photo/{photoId}/favorite")
    Observable<SuccessResponse> deleteCollect(@Path("photoId") String photoId);
    //我上传的图片
    @GET("/api/portal/v1/relicPointPhoto/list/mine")
    Observable<MyCollectPhotoResponse> getMyUpPhotoList(@Header("pageInfo") String p);

    //获取图集分类
    @GET("/api/portal/v1/relicPointGalleryCategory/list")
    Observable<PhotoTypeResponse> getPhotoType(@Header("pageInfo") String p);
//获取枚举列表
    @GET("/api/common/v1/enum/list")
    Observable<EnumListResponse> getEnumList();

//获取经验列表
    @GET("/api/platformManager/v1/userExpLog/list/user/{userId}")
    Observable<ExpListResponse> getExpList(@Header("pageInfo") String page,@Path("userId") String userId);
    //获取积分列表
    @GET("/api/platformManager/v1/userPointLog/list/user/{userId}")
    Observable<LogListResponse> getLogList(@Header("pageInfo") String page,@Path("userId") String userId);
//获取经验的结果列表
    @GET("api/common/v1/setting/com.milanosoft.iot.rms.relic.apps.business.setting.ExpSetting")
    Observable<ExpListResultResponse> getExpResultList(@Header("pageInfo") String page);
//获取积分的结果列表
    @GET("api/common/v1/setting/com.milanosoft.iot.rms.relic.apps.business.setting.PointSetting")
    Observable<ExpListResultResponse> getLogResultList(@Header("pageInfo") String page);
//获取个人图标列表
    @GET("/api/common/v1/commonDict/list")
    Observable<PersonIconListResponse> getPersonIconList(@Header("pageInfo") String page);
    //获取线索list
    @GET("/api/portal/v1/clue/list")
    Observable<MyClueResponse> getClueList(@Header("pageInfo") String page);
//投案线索
    @POST("/api/portal/v1/crimeReport")
    Observable<SuccessResponse> addCrimeReport(@Body CrimeReportRequest c);
//删除线索详情
    @DELETE("/api/portal/v1/clue/{clueId}")
    Observable<SuccessResponse> deteleClueDetail(@Path("clueId")String c);
//线索类型
    @GET("/api/platformManager/v1/clueCategory/list")
    Observable<ClueTypeResponse> getClueTypeList(@Header("pageInfo") String page);
//获取线索详情
    @GET("/api/portal/v1/clue/{clueId}")
    Observable<MyClueDerailResponse> getClueDetail(@Path("clueId")String clue);
    //获取收藏文物点
    @GET("/api/portal/v1/relicPoint/list/favourite/mine")
    Observable<MyCollectRelicPointResponse> getCollectRelicPointList(@Header("pageInfo") String page);
    //获取收藏图片
    @GET("/api/portal/v1/photo/list/favourite")
    Observable<MyCollectPhotoResponse2> getCollectPhotoList(@Header("pageInfo") String page);
    //我的足迹列表
    @GET("/api/portal/v1/relicPointFootprint/list/mine")
    Observable<FootPrintResponse> getFootList(@Header("pageInfo") String page);
//首页文物点足迹
    @GET("/api/portal/v1/relicPointFootprint/{footprintId}")
    Observable<HomeFootDetailResponse> getFoot(@Path("footprintId")String footprintId);
//首页文物图片详情
    @GET("/api/portal/v1/relicPointGallery/{relicPointPhotoId}")
    Observable<HomePhotoDetailResponse> getRelicPhoto(@Path("relicPointPhotoId")String photoId);


    //编辑图片
    @PUT("/api/portal/v1/relicPointPhoto/{relicPointPhotoId}")
    Observable<SuccessResponse> editRelicPhoto(@Path("relicPointPhotoId")String photoId,@Body EditRelicPointPhotoRequest e);
    //删除图片
    @DELETE("/api/portal/v1/relicPointPhoto/{relicPointPhotoId}")
    Observable<SuccessResponse> deleteRelicPhoto(@Path("relicPointPhotoId")String photoId);
    //删除足迹
    @DELETE("/api/portal/v1/relicPointFootprint/{footprintId}")
    Observable<SuccessResponse> deleteFoot(@Path("footprintId")String photoId);

    //获取图片详情
    @GET("/api/portal/v1/photo/{photoId}")
    Observable<PhotoDetailResponse> getPhotoDetail(@Path("photoId")String p);
    //用户统计数据
    @GET("/api/portal//v1/user/statistics")
    Observable<UserInfoStatisticsResponse> getUserInfoStatistics();
    //获取他人用户统计数据
    @GET("/api/portal/v1/user/{userId}/statistics/area/{areaId}")
    Observable<UserInfoStatisticsResponse> getUserInfoStatisticsSomeone(@Path("userId") String userId ,@Path("areaId")String areaId);
    //文章详情
    @GET("/api/portal/v1/article/{articleId}")
    Observable<ArticleResponse> getArticleDetail(@Path("articleId")String id);
}
