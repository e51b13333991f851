/*
 * Static wrappers for the CommInterfaceServer endpoints, following the same steps as the other API
 * classes: a proxy from the inherited retrofit factory keyed by MyApplication.frontActiveEntId,
 * one endpoint call, then the inherited schedules helper. Unlike them, no method here takes
 * paging. The two upload methods first wrap a local File in an OkHttp multipart part before
 * calling the service.
 */
package com.obvotix.antique.http.impl;

import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.entity.response.user.UserStatisticsDataResponse;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.response.common.UploadAttachmentResponse;
import com.obvotix.antique.entity.response.common.VersionResponse;
import com.obvotix.antique.entity.response.other.RsaResponse;
import com.obvotix.antique.entity.response.user.EntTypeResponse;
import com.obvotix.antique.entity.resquest.common.CodeRequest;
import com.obvotix.antique.entity.resquest.common.ResetPasswordRequest;
import com.obvotix.antique.entity.resquest.user.UpdatePasswordRequest;
import com.obvotix.antique.http.server.CommInterfaceServer;
import com.obvotix.baseProject.http.RetrofitManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Holds no fields. Every method is static and creates its own proxy.
 */
public class CommApi extends RetrofitManager {
    //获取企业类型
    public static Observable<EntTypeResponse> getEnumEntType() {
        Observable<EntTypeResponse> observable = retrofit(MyApplication.frontActiveEntId).create(CommInterfaceServer.class).getEnumEntType();
        return schedules(observable);
    }

    //获取公钥
    public static Observable<RsaResponse> getRsaKey() {
        Observable<RsaResponse> observable = retrofit(MyApplication.frontActiveEntId).create(CommInterfaceServer.class).getReaKey();
        return schedules(observable);
    }

    //上传文件
    public static Observable<UpLoadResponse> upLoad(String fileType, File file) {
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part 和后端约定好Key，这里的partName是用file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The part built above does not read the file yet. OkHttp's File-based RequestBody streams
        // the bytes only when the request is written, so a missing or unreadable file fails at
        // send time rather than here. A null file instead throws at once from RequestBody.create,
        // before any Observable exists. The fileType string is sent alongside the part.
        Observable<UpLoadResponse> uploadCall = retrofit(MyApplication.frontActiveEntId).create(CommInterfaceServer.class).upload(fileType, body);
        return schedules(uploadCall);
    }

    //上传附件
    public static Observable<UploadAttachmentResponse> uploadAttachment(String description, File file) {
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part 和后端约定好Key，这里的partName是用file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // Built exactly like upLoad, with the same "file" part name and the file's own name as
        // filename. Only the companion string differs, a description instead of a file type, and
        // the response type is UploadAttachmentResponse.
        Observable<UploadAttachmentResponse> uploadCall = retrofit(MyApplication.frontActiveEntId).create(CommInterfaceServer.class).uploadAttachment(description, body);
        return schedules(uploadCall);
    }

    //更新
    public static Observable<VersionResponse> getVersion() {
        Observable<VersionResponse> observable = retrofit(MyApplication.frontActiveEntId).create(CommInterfaceServer.class).getVersion();
        return schedules(observable);
    }

    //账号和设置
    public static Observable<VersionResponse> getAccountSetting() {
        // Takes no arguments and decodes into VersionResponse, the same type used by getVersion,
        // getAboutUs and getPrivacy.
        Observable<VersionResponse> observable = retrofit(MyApplication.frontActiveEntId).create(CommInterfaceServer.class).getAccountSetting();
        return schedules(observable);
    }

    //关于我们
    public static Observable<VersionResponse> getAboutUs() {
        Observable<VersionResponse> observable = retrofit(MyApplication.frontActiveEntId).create(CommInterfaceServer.class).getAboutUs();
        return schedules(observable);
    }

    //隐私
    public static Observable<VersionResponse> getPrivacy() {
        Observable<VersionResponse> observable = retrofit(MyApplication.frontActiveEntId).create(CommInterfaceServer.class).getPrivacy();
        return schedules(observable);
    }

    //我的数据
    public static Observable<UserStatisticsDataResponse> getStatisticsData() {
        Observable<UserStatisticsDataResponse> observable = retrofit(MyApplication.frontActiveEntId).create(CommInterfaceServer.class).getStatisticsData();
        return schedules(observable);
    }

    /**
     * 获取验证码
     */
    public static Observable<SuccessResponse> getCode(CodeRequest codeRequest) {
        // Like the password calls below, the request object is forwarded unchanged and the result
        // is a SuccessResponse.
        Observable<SuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(CommInterfaceServer.class).getCode(codeRequest);
        return schedules(observable);
    }

    /**
     * 重置密码
     */
    public static Observable<SuccessResponse> resetPassword(ResetPasswordRequest request) {
        Observable<SuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(CommInterfaceServer.class).resetPassword(request);
        return schedules(observable);
    }

    /**
     * 修改密码
     */
    public static Observable<SuccessResponse> updatePassword(UpdatePasswordRequest request) {
        // Uses a request type from the user entity package, while resetPassword uses one from the
        // common package, so the two request types are not interchangeable.
        Observable<SuccessResponse> observable = retrofit(MyApplication.frontActiveEntId).create(CommInterfaceServer.class).updatePassword(request);
        return schedules(observable);
    }
}
