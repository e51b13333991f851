/*
 * Static RxJava wrappers for a relic point's photos, comments and text. Each one gets a Retrofit
 * instance keyed by MyApplication.frontActiveEntId, creates a PhotoInterfaceServer proxy, passes
 * the page info through base64() and returns the Observable wrapped by schedules().
 */
package com.obvotix.antique.http.impl;

import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.entity.response.photo.RelicPhotoResponse;
import com.obvotix.antique.entity.response.photo.RelicPointDetailCommentResponse;
import com.obvotix.antique.entity.response.photo.RelicPointDetailTextResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.server.PhotoInterfaceServer;
import com.obvotix.baseProject.http.RetrofitManager;

import rx.Observable;

public class PhotoApi extends RetrofitManager {

    public static Observable<RelicPhotoResponse> getRelicPointPhotoList(PageInfo pageInfo) {
        Observable<RelicPhotoResponse> relicPhotoResponseObservable = retrofit(MyApplication.frontActiveEntId).create(PhotoInterfaceServer.class).getRelicPointPhotoList(base64(pageInfo));
        return schedules(relicPhotoResponseObservable);
    }

    public static Observable<RelicPointDetailCommentResponse> getRelicPointCommentList(PageInfo pageInfo) {
        Observable<RelicPointDetailCommentResponse> relicPhotoResponseObservable = retrofit(MyApplication.frontActiveEntId).create(PhotoInterfaceServer.class).getRelicPointCommentList(base64(pageInfo));
        return schedules(relicPhotoResponseObservable);
    }

    /**
     * Only the text list also takes relicId, sent after the encoded page info. The photo and
     * comment lists receive nothing but the page info.
     */
    public static Observable<RelicPointDetailTextResponse> getRelicPointTextList(PageInfo pageInfo,String relicId) {
        Observable<RelicPointDetailTextResponse> relicPhotoResponseObservable = retrofit(MyApplication.frontActiveEntId).create(PhotoInterfaceServer.class).getRelicPointTextList(base64(pageInfo),relicId);
        return schedules(relicPhotoResponseObservable);
    }




}
