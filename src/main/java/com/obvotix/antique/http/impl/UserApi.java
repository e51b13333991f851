/*
 * Exposes the app's user-related server calls as static methods that each return an RxJava
 * Observable. Every method follows one path: it gets a Retrofit instance from the inherited
 * retrofit helper, keyed by MyApplication.frontActiveEntId, builds a UserInterfaceServer
 * implementation with create, calls the endpoint of the same name, and passes the resulting
 * Observable through the inherited schedules helper. Every paged query sends its PageInfo through
 * the inherited base64 helper instead of as is. Ids and request bodies are forwarded unchanged.
 * The class keeps no state of its own, so it sets no call order; the only shared input is the
 * static frontActiveEntId, read anew on each call.
 */
package com.obvotix.antique.http.impl;

import com.obvotix.antique.application.MyApplication;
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
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.user.BlackListRequest;
import com.obvotix.antique.entity.resquest.user.CrimeReportRequest;
import com.obvotix.antique.entity.resquest.user.EditRelicPointPhotoRequest;
import com.obvotix.antique.entity.resquest.user.EditUserRequest;
import com.obvotix.antique.entity.resquest.user.LoginDebugRequest;
import com.obvotix.antique.entity.resquest.user.LoginRequest;
import com.obvotix.antique.entity.resquest.user.RegisterRequest;
import com.obvotix.antique.http.server.UserInterfaceServer;
import com.obvotix.baseProject.http.RetrofitManager;

import rx.Observable;

/**
 * Extending RetrofitManager is what gives these static methods access to retrofit, schedules and
 * base64; Retrofit's create is called on every invocation, so each call gets a fresh service
 * proxy.
 */
public class UserApi extends RetrofitManager {

    /**
     * Sends the LoginDebugRequest body to the loginDebug endpoint and yields the same
     * LoginResponse type as login, so one result handler can serve both sign-in paths.
     */
    public static Observable<LoginResponse> loginDebug(LoginDebugRequest request) {
        // frontActiveEntId is read at this moment, so changing it only affects calls made
        // afterwards; Observables already returned keep the Retrofit instance chosen when they
        // were built.
        Observable<LoginResponse> login = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).loginDebug(request);
        // No method here subscribes, so the caller has to subscribe to the Observable returned by
        // schedules to get the response or the error.
        return schedules(login);
    }

    /**
     * Forwards the RegisterRequest body untouched; any checking of its fields is left to the
     * caller or the server.
     */
    public static Observable<RegisterResponse> register(RegisterRequest request) {
        Observable<RegisterResponse> register = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).register(request);
        return schedules(register);
    }

    /**
     * Standard sign-in; its response type matches loginDebug, so code handling the result does not
     * depend on which path was taken.
     */
    public static Observable<LoginResponse> login(LoginRequest request) {
        Observable<LoginResponse> login = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).login(request);
        return schedules(login);
    }

    /**
     * Takes no arguments and returns the server's enum lists wrapped in EnumListResponse.
     */
    public static Observable<EnumListResponse> getEnumList() {
        Observable<EnumListResponse> enumList = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getEnumList();
        return schedules(enumList);
    }

    /**
     * Takes no user id, unlike getUserInfoSomeone, so which user is returned is decided by the
     * server side.
     */
    public static Observable<UserInfoResponse> getUserInfo() {
        Observable<UserInfoResponse> userInfo = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getUserInfo();
        return schedules(userInfo);
    }

    /**
     * Both userId and areaId are forwarded as given, in that order, to the statistics endpoint for
     * another user.
     */
    public static Observable<UserInfoStatisticsResponse> getUserInfoStatisticsSomeone(String userId,String areaId) {
        Observable<UserInfoStatisticsResponse> userInfo = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getUserInfoStatisticsSomeone(userId,areaId);
        return schedules(userInfo);
    }

    /**
     * Returns the same UserInfoResponse type as getUserInfo, but for the user named by userId.
     */
    public static Observable<UserInfoResponse> getUserInfoSomeone(String userId) {
        Observable<UserInfoResponse> userInfo = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getUserInfoSomeone(userId);
        return schedules(userInfo);
    }

    /**
     * Calls the Exit endpoint with no arguments; the name's capital letter matches the
     * UserInterfaceServer method it calls.
     */
    public static Observable<ExitResponse> Exit() {
        Observable<ExitResponse> exit = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).Exit();
        return schedules(exit);
    }

    public static Observable<PersonIconListResponse> getPersonIconList(PageInfo pageInfo) {
        // The PageInfo is never sent directly; it is first run through the inherited base64
        // helper, and every other paged method in this class does the same.
        Observable<PersonIconListResponse> personIconList = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getPersonIconList(base64(pageInfo));
        return schedules(personIconList);
    }


    /**
     * Sends the whole EditUserRequest as the body and returns EditUserResponse rather than the
     * shared SuccessResponse.
     */
    public static Observable<EditUserResponse> editUser(EditUserRequest request) {
        Observable<EditUserResponse> editUserResponse = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).editUser(request);
        return schedules(editUserResponse);
    }

    /**
     * Combines the base64-processed page with a userId, so the log list is requested for the given
     * user rather than the caller.
     */
    public static Observable<LogListResponse> getLogList(PageInfo pageInfo, String userId) {
        Observable<LogListResponse> footList = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getLogList(base64(pageInfo),userId);
        return schedules(footList);
    }

    /**
     * Same shape as getLogList: a base64-processed page plus userId, but aimed at the getExpList
     * endpoint and returning ExpListResponse.
     */
    public static Observable<ExpListResponse> getExpList(PageInfo pageInfo, String userId) {
        Observable<ExpListResponse> footList = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getExpList(base64(pageInfo),userId);
        return schedules(footList);
    }

    /**
     * Takes only a page, with no userId, and returns ExpListResultResponse.
     */
    public static Observable<ExpListResultResponse> getExpResultList(PageInfo pageInfo) {
        Observable<ExpListResultResponse> footList = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getExpResultList(base64(pageInfo));
        return schedules(footList);
    }

    /**
     * Returns ExpListResultResponse, the same type as getExpResultList, so a subscriber written
     * for one can read the other's result.
     */
    public static Observable<ExpListResultResponse> getLogResultList(PageInfo pageInfo) {
        Observable<ExpListResultResponse> footList = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getLogResultList(base64(pageInfo));
        return schedules(footList);
    }

    /**
     * Pages through footprints; a single entry from this list can then be fetched with getFoot or
     * removed with deleteFoot.
     */
    public static Observable<FootPrintResponse> getFootList(PageInfo pageInfo) {
        Observable<FootPrintResponse> footList = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getFootList(base64(pageInfo));
        return schedules(footList);
    }

    /**
     * Looks up one footprint by id and returns the HomeFootDetailResponse type.
     */
    public static Observable<HomeFootDetailResponse> getFoot(String id) {
        Observable<HomeFootDetailResponse> foot = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getFoot(id);
        return schedules(foot);
    }

    /**
     * Removes one footprint by its id, with only a SuccessResponse reported back.
     */
    public static Observable<SuccessResponse> deleteFoot(String footPrintId) {
        Observable<SuccessResponse> foot = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).deleteFoot(footPrintId);
        return schedules(foot);
    }

    /**
     * Pages through clue types; the page goes through base64 like every other paged call here.
     */
    public static Observable<ClueTypeResponse> getClueTypeList(PageInfo pageInfo) {
        Observable<ClueTypeResponse> typeList = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getClueTypeList(base64(pageInfo));
        return schedules(typeList);
    }

    /**
     * Pages through clues; single clues are then read with getClueDetail or removed with
     * deteleClueDetail by id.
     */
    public static Observable<MyClueResponse> getClueList(PageInfo pageInfo) {
        Observable<MyClueResponse> clueList = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getClueList(base64(pageInfo));
        return schedules(clueList);
    }

    public static Observable<MyClueDerailResponse> getClueDetail(String id) {
        Observable<MyClueDerailResponse> clueDetail = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getClueDetail(id);
        return schedules(clueDetail);
    }

    /**
     * Name kept exactly as in UserInterfaceServer; it sends the id to that method's endpoint and
     * returns SuccessResponse.
     */
    public static Observable<SuccessResponse> deteleClueDetail(String id) {
        Observable<SuccessResponse> clueDetail = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).deteleClueDetail(id);
        return schedules(clueDetail);
    }

    /**
     * Pages through photo types; its result type is PhotoTypeResponse, separate from
     * ClueTypeResponse.
     */
    public static Observable<PhotoTypeResponse> getPhotoType(PageInfo pageInfo) {
        Observable<PhotoTypeResponse> typeList = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getPhotoType(base64(pageInfo));
        return schedules(typeList);
    }

    /**
     * Returns MyCollectPhotoResponse, while getCollectPhotoList uses MyCollectPhotoResponse2, so
     * the two lists are read with different types.
     */
    public static Observable<MyCollectPhotoResponse> getMyUpPhotoList(PageInfo pageInfo) {
        Observable<MyCollectPhotoResponse> list = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getMyUpPhotoList(base64(pageInfo));
        return schedules(list);
    }

    /**
     * Fetches by id into HomePhotoDetailResponse; getPhotoDetail below takes the same kind of id
     * but returns PhotoDetailResponse.
     */
    public static Observable<HomePhotoDetailResponse> getRelicPhoto(String id) {
        Observable<HomePhotoDetailResponse> relicPhoto = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getRelicPhoto(id);
        return schedules(relicPhoto);
    }

    public static Observable<PhotoDetailResponse> getPhotoDetail(String id) {
        Observable<PhotoDetailResponse> relicPhoto = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getPhotoDetail(id);
        return schedules(relicPhoto);
    }

    /**
     * The id and the EditRelicPointPhotoRequest body are forwarded together, in that order, to
     * editRelicPhoto.
     */
    public static Observable<SuccessResponse> editRelicPhoto(String id, EditRelicPointPhotoRequest request) {
        Observable<SuccessResponse> relicPhoto = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).editRelicPhoto(id, request);
        return schedules(relicPhoto);
    }

    /**
     * Deletes by id and reports only a SuccessResponse.
     */
    public static Observable<SuccessResponse> deleteRelicPhoto(String id) {
        Observable<SuccessResponse> relicPhoto = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).deleteRelicPhoto(id);
        return schedules(relicPhoto);
    }

    /**
     * Pages the collected photos and returns MyCollectPhotoResponse2.
     */
    public static Observable<MyCollectPhotoResponse2> getCollectPhotoList(PageInfo pageInfo) {
        Observable<MyCollectPhotoResponse2> list = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getCollectPhotoList(base64(pageInfo));
        return schedules(list);
    }

    /**
     * Pages the collected relic points; its result type is separate from the collected photo list.
     */
    public static Observable<MyCollectRelicPointResponse> getCollectRelicPointList(PageInfo pageInfo) {
        Observable<MyCollectRelicPointResponse> collectRelicPointList = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getCollectRelicPointList(base64(pageInfo));
        return schedules(collectRelicPointList);
    }

    /**
     * Adds a collect entry for the given id; deleteCollect takes the same kind of id to undo it.
     */
    public static Observable<SuccessResponse> addCollect(String id) {
        Observable<SuccessResponse> addCollect = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).addCollect(id);
        return schedules(addCollect);
    }

    public static Observable<SuccessResponse> deleteCollect(String id) {
        Observable<SuccessResponse> deleteCollect = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).deleteCollect(id);
        return schedules(deleteCollect);
    }

    /**
     * Fetches one article by id as ArticleResponse.
     */
    public static Observable<ArticleResponse> getArticleDetail(String id) {
        Observable<ArticleResponse> articleDetail = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getArticleDetail(id);
        return schedules(articleDetail);
    }

    /**
     * Pages the blacklist; entries are added with a BlackListRequest body and removed by id, not
     * by body.
     */
    public static Observable<BlackListResponse> getBlackList(PageInfo pageInfo) {
        Observable<BlackListResponse> blackList = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).getBlackList(base64(pageInfo));
        return schedules(blackList);
    }

    /**
     * Sends the whole BlackListRequest as the body and returns a SuccessResponse.
     */
    public static Observable<SuccessResponse> addBlackList(BlackListRequest request) {
        Observable<SuccessResponse> blackList = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).addBlackList(request);
        return schedules(blackList);
    }

    /**
     * Removes one blacklist entry by the id given.
     */
    public static Observable<SuccessResponse> deleteBlackList(String id) {
        Observable<SuccessResponse> blackList = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).deleteBlackList(id);
        return schedules(blackList);
    }

    /**
     * Sends the CrimeReportRequest body unchanged and returns SuccessResponse, the same
     * acknowledgement type the other add and delete calls use.
     */
    public static Observable<SuccessResponse> addCrimeReport(CrimeReportRequest request) {
        Observable<SuccessResponse> crimeReport = retrofit(MyApplication.frontActiveEntId).create(UserInterfaceServer.class).addCrimeReport(request);
        return schedules(crimeReport);
    }


}
