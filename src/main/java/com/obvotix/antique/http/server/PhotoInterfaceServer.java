/*
 * Declares, as a Retrofit interface, the paged reads for relic point galleries, relic point
 * comments and a relic's article list, each returning an RxJava 1 Observable.
 */
package com.obvotix.antique.http.server;

import com.obvotix.antique.entity.response.photo.RelicPhotoResponse;
import com.obvotix.antique.entity.response.photo.RelicPointDetailCommentResponse;
import com.obvotix.antique.entity.response.photo.RelicPointDetailTextResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import rx.Observable;

/**
 * The gallery and comment lists take no id, so only the pageInfo header varies between their
 * calls. The article list puts its relic id in the path, and Retrofit throws if that id is null.
 */
public interface PhotoInterfaceServer {

    /**
     * 获取文物点图库列表
     */

    @GET("/api/portal/v1/relicPointGallery/list")
    Observable<RelicPhotoResponse> getRelicPointPhotoList(@Header("pageInfo") String info);

    /**
     * 获取文物点评论列表
     */

    @GET("/api/portal/v1/relicPointComment/list")
    Observable<RelicPointDetailCommentResponse> getRelicPointCommentList(@Header("pageInfo") String info);

    /**
     * 获取文物文章列表
     */

    @GET("/api/portal/v1/relic/{relicId}/article/list")
    Observable<RelicPointDetailTextResponse> getRelicPointTextList(@Header("pageInfo") String info, @Path("relicId") String relicID);
}
