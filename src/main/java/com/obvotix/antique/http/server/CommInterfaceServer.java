/*
 * Declares, as a Retrofit interface, the shared requests for system settings, the enterprise-type
 * enumeration, dashboard statistics, file and attachment uploads, the RSA public key, password
 * changes and the SMS captcha. The about-us, privacy, version and account settings calls read
 * different endpoints into the same VersionResponse type, so that one class is parsed from each of
 * those payloads. Each call yields an RxJava 1 Observable that sends its request on subscription.
 */
package com.obvotix.antique.http.server;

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

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The two upload methods are multipart. The caller builds the MultipartBody.Part, including its
 * form name and media type, which is why the Part annotation carries no name here. The fileType
 * and description values are added to the URL as query parameters, and Retrofit drops either one
 * when it is null. None of the methods here take a paging header.
 */
public interface CommInterfaceServer {

    /*=============== 公云通用接口===================================================*/

    /**
     * 获取系统设置（应用程序版本）>>
     */

    @GET("/api/common/v1/setting/com.milanosoft.iot.rms.relic.apps.business.setting.AppUpdateSetting")
    Observable<VersionResponse> getVersion();

    /**
     * 关于我们
     */

    @GET("/api/common/v1/setting/com.milanosoft.iot.platform.common.setting.CommonSetting")
    Observable<VersionResponse> getAboutUs();

    /**
     * 系统设置>隐私政策设置
     */

    @GET("/api/platformManager/v1/setting/agreementSetting")
    Observable<VersionResponse> getPrivacy();

    /**
     * 获取企业类型枚举
     */

    @GET("/api/common/v1/enum/EntType")
    Observable<EntTypeResponse> getEnumEntType();

    /**
     * 首页统计
     */

    @GET("/api/platformManager/v1/dashboard/statisticsData")
    Observable<UserStatisticsDataResponse> getStatisticsData();

    /*
     *更新或上传个人头像及文保系统文件
     */

    @Multipart()
    @POST("/api/common/v1/file")
    Observable<UpLoadResponse> upload(@Query("fileType") String fileType, @Part MultipartBody.Part file);

    /*
     *获取密码登录的密钥
     */

    @GET("/api/common/v1/rsa/publicKey")
    Observable<RsaResponse> getReaKey();


    /*
     *修改密码
     */

    @PUT("/api/common/v1/user/password")
    Observable<SuccessResponse> resetPassword(@Body ResetPasswordRequest request);

    /**
     * Shares its path with resetPassword: the two differ only in HTTP verb and body type, with PUT
     * paired to ResetPasswordRequest and PATCH paired to UpdatePasswordRequest. Each annotation
     * must therefore stay with its own request class, and a null request makes Retrofit throw
     * before anything is sent.
     */
    @PATCH("/api/common/v1/user/password")
    Observable<SuccessResponse> updatePassword(@Body UpdatePasswordRequest request);

    /**
     * 发送验证码登录
     *
     * @return 是否发送成功
     */

    @POST("/api/common/v1/smsCaptcha/guest")
    Observable<SuccessResponse> getCode(@Body CodeRequest code);

    /*
     *富文本编辑器上传图片接口
     */

    @Multipart()
    @POST("/api/common/v1/attachment")
    Observable<UploadAttachmentResponse> uploadAttachment(@Query("description") String description, @Part MultipartBody.Part file);

    /**
     * 账号配置
     */

    @GET("/api/platformManager/v1/setting/accountSetting")
    Observable<VersionResponse> getAccountSetting();

}
