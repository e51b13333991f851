/*
 * Static wrappers that turn home-screen requests into RxJava 1 Observables: relic search, clue
 * types, news, statistics and rankings, sign-in, address and area choice, and nearby or related
 * relics. Each method follows the same steps. It gets a Retrofit instance from the inherited
 * retrofit() keyed by MyApplication.frontActiveEntId, creates a HomeInterfaceServer proxy and
 * calls the matching endpoint, usually after passing the page info through the inherited base64().
 * It then returns the Observable wrapped by the inherited schedules(). The class keeps no state of
 * its own. Its only shared input is the static entity id, which is read anew on every call, so
 * changing it affects later calls but not Observables already built.
 */
package com.obvotix.antique.http.impl;

import com.obvotix.antique.application.MyApplication;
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
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.ClueRequest;
import com.obvotix.antique.entity.resquest.home.EntListRequest;
import com.obvotix.antique.entity.resquest.home.HotSearchRequest;
import com.obvotix.antique.entity.resquest.home.SearchRequest;
import com.obvotix.antique.entity.resquest.home.SignRequest;
import com.obvotix.antique.http.server.HomeInterfaceServer;
import com.obvotix.baseProject.http.RetrofitManager;

import rx.Observable;

/**
 * Extends RetrofitManager to reach its retrofit(), base64() and schedules() helpers; every method
 * here is static, so callers never need an instance.
 */
public class HomeApi extends RetrofitManager {

    /**
     * The SearchRequest object goes to the endpoint unchanged, while the page info goes through
     * base64() first; HomeSearchResponse is also the result type of getStatisticsRelicListSomeone.
     */
    public static Observable<HomeSearchResponse> getRelic(PageInfo pageInfo, SearchRequest request) {
        // This only builds a cold Observable. With Retrofit's RxJava adapter no HTTP request is
        // sent until something subscribes, and each new subscription sends its own request.
        Observable<HomeSearchResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getSearchRelic(base64(pageInfo), request);
        // schedules() is applied last, so whatever it adds wraps the endpoint Observable; callers
        // get the wrapped one, never the raw proxy result.
        return schedules(listObservable);
    }

    /**
     * Takes the same search inputs as getRelic but reads the answer as AroundMapLiteResponse from
     * the around package, so one SearchRequest can feed either result shape.
     */
    public static Observable<AroundMapLiteResponse> getSearchRelicList(PageInfo pageInfo, SearchRequest request) {
        Observable<AroundMapLiteResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getSearchRelicList(base64(pageInfo), request);
        return schedules(listObservable);
    }

    /**
     * Takes paging input only, with no filter object; the types come back as
     * HomeCluesTypeResponse.
     */
    public static Observable<HomeCluesTypeResponse> getCluesType(PageInfo pageInfo) {
        Observable<HomeCluesTypeResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getCluesType(base64(pageInfo));
        return schedules(listObservable);
    }

    /**
     * A paged request with no other input; the method name is kept as it stands to match the proxy
     * method it calls.
     */
    public static Observable<HomeDynamicResponse> getDenamicList(PageInfo pageInfo) {
        Observable<HomeDynamicResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getDenamicList(base64(pageInfo));
        return schedules(listObservable);
    }

    public static Observable<NewResponse> getNewsList(PageInfo pageInfo) {
        Observable<NewResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getNewsList(base64(pageInfo));
        return schedules(listObservable);
    }

    /**
     * Takes the raw news id with no base64() step, unlike the paged calls in this class.
     */
    public static Observable<NewsDetailResponse> getNewsDetail(String newsId) {
        Observable<NewsDetailResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getNewsDetail(newsId);
        return schedules(listObservable);
    }

    /**
     * Sends the ClueRequest directly and takes no page info.
     */
    public static Observable<UploadClueResponse> uploadClue(ClueRequest clueRequest) {
        Observable<UploadClueResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).uploadClue(clueRequest);
        return schedules(listObservable);
    }

    /**
     * The first of six wrappers that read their answer as StatisticsRelicPointListResponse. The
     * others are getStatisticsRelicPointList, getStatisticsPhotoList, getStatisticsFootList,
     * getFindRankList and getClueRankList, so changing that type affects the parsing of all six
     * calls.
     */
    public static Observable<StatisticsRelicPointListResponse> getExpList(PageInfo pageInfo) {
        Observable<StatisticsRelicPointListResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getExpList(base64(pageInfo));
        return schedules(listObservable);
    }

    public static Observable<ContributionListResponse> getContributionList(PageInfo pageInfo) {
        Observable<ContributionListResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getContributionList(base64(pageInfo));
        return schedules(listObservable);
    }

    /**
     * The hot list is paged like the rest, and its result type is RelicPointHotResponse.
     */
    public static Observable<RelicPointHotResponse> getRelicPointHotList(PageInfo pageInfo) {
        Observable<RelicPointHotResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getRelicPointHotList(base64(pageInfo));
        return schedules(listObservable);
    }

    public static Observable<StatisticsRelicPointListResponse> getStatisticsRelicPointList(PageInfo pageInfo) {
        Observable<StatisticsRelicPointListResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getStatisticsRelicPointList(base64(pageInfo));
        return schedules(listObservable);
    }

    /**
     * The per-customer variant sends customerId after the encoded page info. It yields
     * HomeSearchResponse rather than the statistics type used by getStatisticsRelicPointList.
     */
    public static Observable<HomeSearchResponse> getStatisticsRelicListSomeone(PageInfo pageInfo,String customerId) {
        Observable<HomeSearchResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getStatisticsRelicListSomeone(base64(pageInfo),customerId);
        return schedules(listObservable);
    }

    public static Observable<StatisticsRelicPointListResponse> getStatisticsPhotoList(PageInfo pageInfo) {
        Observable<StatisticsRelicPointListResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getStatisticsPhotoList(base64(pageInfo));
        return schedules(listObservable);
    }
    /**
     * Favourite photos use their own StatisticsFavoriteListResponse, unlike getStatisticsPhotoList
     * just above.
     */
    public static Observable<StatisticsFavoriteListResponse> getFavouritePhotoList(PageInfo pageInfo) {
        Observable<StatisticsFavoriteListResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getFavouritePhotoList(base64(pageInfo));
        return schedules(listObservable);
    }
    /**
     * The per-customer photo list is parsed as MyCollectPhotoResponse from the user package, not
     * as a statistics type.
     */
    public static Observable<MyCollectPhotoResponse> getStatisticsPhotoListSomeone(PageInfo pageInfo,String customerId) {
        Observable<MyCollectPhotoResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getStatisticsPhotoListSomeone(base64(pageInfo),customerId);
        return schedules(listObservable);
    }

    public static Observable<StatisticsRelicPointListResponse> getStatisticsFootList(PageInfo pageInfo) {
        Observable<StatisticsRelicPointListResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getStatisticsFootList(base64(pageInfo));
        return schedules(listObservable);
    }

    /**
     * The per-customer footprint list is parsed as FootPrintResponse, while getStatisticsFootList
     * uses the shared statistics type.
     */
    public static Observable<FootPrintResponse> getStatisticsFootListSomeone(PageInfo pageInfo,String customerId) {
        Observable<FootPrintResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getStatisticsFootListSomeone(base64(pageInfo),customerId);
        return schedules(listObservable);
    }

    public static Observable<StatisticsRelicPointListResponse> getFindRankList(PageInfo pageInfo) {
        Observable<StatisticsRelicPointListResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getFindRankList(base64(pageInfo));
        return schedules(listObservable);
    }

    public static Observable<StatisticsRelicPointListResponse> getClueRankList(PageInfo pageInfo) {
        Observable<StatisticsRelicPointListResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getClueRankList(base64(pageInfo));
        return schedules(listObservable);
    }

    public static Observable<SignResponse> getSignList(PageInfo pageInfo) {
        Observable<SignResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getSignList(base64(pageInfo));
        return schedules(listObservable);
    }

    /**
     * Named postSign, but it calls the proxy method postSignList. The SignRequest is sent as is,
     * with no page info, and a successful sign comes back as SignSuccessResponse.
     */
    public static Observable<SignSuccessResponse> postSign(SignRequest signRequest) {
        Observable<SignSuccessResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).postSignList(signRequest);
        return schedules(listObservable);
    }

    /**
     * Only a generic SuccessResponse is expected back, so callers get no data beyond the success
     * result.
     */
    public  static Observable<SuccessResponse> uploadHot(HotSearchRequest request){
        Observable<SuccessResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).uploadHot(request);
        return schedules(listObservable);
    }

    public static Observable<ChooseAddressResponse> getEntList(PageInfo pageInfo) {
        Observable<ChooseAddressResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getEntList(base64(pageInfo));
        return schedules(listObservable);
    }

    public static Observable<ChooseAddressResponse> getEntListLocal(PageInfo pageInfo, EntListRequest request) {
        // The argument order is swapped here: this method takes page info first, but the endpoint
        // receives the EntListRequest first, so keep this mapping when editing either signature.
        Observable<ChooseAddressResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getEntListLocal(request, base64(pageInfo));
        return schedules(listObservable);
    }

    /**
     * Takes the same inputs in the same swapped order as getEntListLocal, but calls
     * getAreaListLocal and parses ChooseAddressNearByResponse instead of ChooseAddressResponse.
     */
    public static Observable<ChooseAddressNearByResponse> getAreaListLocal(PageInfo pageInfo, EntListRequest request) {
        Observable<ChooseAddressNearByResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getAreaListLocal(request, base64(pageInfo));
        return schedules(listObservable);
    }

    /**
     * Shares ChooseAddressResponse with getEntList and getEntListLocal, so all three calls use one
     * parser.
     */
    public static Observable<ChooseAddressResponse> getAreaList(PageInfo pageInfo) {
        Observable<ChooseAddressResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getAreaList(base64(pageInfo));
        return schedules(listObservable);
    }

    public static Observable<HotAreaResponse> getHotAreaList(PageInfo pageInfo) {
        Observable<HotAreaResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getHotAreaList(base64(pageInfo));
        return schedules(listObservable);
    }

    public static Observable<VersionResponse> getEntSetting(String entId) {
        // The entId argument is sent only to the getEntSetting endpoint. The Retrofit instance is
        // still chosen by MyApplication.frontActiveEntId, so the two ids need not match.
        Observable<VersionResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getEntSetting(entId);
        return schedules(listObservable);
    }

    public static Observable<ChooseRelicResponse> getRelicList(PageInfo pageInfo) {
        Observable<ChooseRelicResponse> listObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getRelicList(base64(pageInfo));
        return schedules(listObservable);
    }

    public static Observable<ChooseRelicResponse> getRelicListNearBy(MapPointNearByRequest pointRequest,PageInfo pageInfo) {
        // The point request comes before the page info, both here and at the endpoint. The local
        // variable holds a ChooseRelicResponse Observable, whatever its name suggests.
        Observable<ChooseRelicResponse> relicPointDetailAboutResponseObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getRelicListNearBy(pointRequest,base64(pageInfo));
        return schedules(relicPointDetailAboutResponseObservable);
    }

    //获取相关文物点列表
    public static Observable<RelicPointDetailAboutResponse> getAboutRelicPoint(PageInfo pageInfo,String relicId) {
        // relicId follows the encoded page info, matching the endpoint's parameter order.
        Observable<RelicPointDetailAboutResponse> relicPointDetailAboutResponseObservable = retrofit(MyApplication.frontActiveEntId).create(HomeInterfaceServer.class).getAboutRelicPoint(base64(pageInfo),relicId);
        return schedules(relicPointDetailAboutResponseObservable);
    }


}
