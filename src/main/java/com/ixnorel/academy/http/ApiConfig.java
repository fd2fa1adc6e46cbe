/*
 * Declares the student API as a Retrofit interface: HttpManager.getApiService builds a proxy from
 * it, resolving each relative path such as login against IpConstants.COMMON_BASE_URL. Form-encoded
 * POSTs send their Field arguments as body parameters, and modifyNotifySwitch sends every entry of
 * its map the same way. Most methods return RxJava Observables whose JSON Gson turns into the
 * named bean types, ready for HttpManager.submitRequest with a ResponseObserver. getMarketing
 * instead returns a plain Call of the raw ResponseBody, which the caller must execute or enqueue
 * itself.
 */
package com.ixnorel.academy.http;

import com.ixnorel.academy.bean.ForgetPassBean;
import com.ixnorel.academy.bean.LoginBean;
import com.ixnorel.academy.bean.NotifySwitchBean;
import com.ixnorel.academy.bean.QuestionBean;
import com.ixnorel.academy.bean.ResetPassBean;
import com.ixnorel.academy.bean.ReturnEmptyBean;
import com.ixnorel.academy.bean.RichTextBean;
import com.ixnorel.academy.bean.SmsBean;
import com.ixnorel.academy.bean.UpdateBean;
import com.ixnorel.academy.bean.UploadPhotoBean;
import com.ixnorel.academy.bean.UserInfoBean;
import com.ixnorel.academy.bean.VersionBean;
import com.ixnorel.academy.bean.WelcomeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * uploadPhoto has no path of its own and posts its parts as a multipart body to the address in its
 * Url argument, which Retrofit resolves against the base URL only when that address is relative.
 * Methods marked with the urlname: manage header add that header to the request; the others build
 * their requests the same way, just without it. The RxJava2 adapter reports any non-2xx reply as
 * an HttpException through onError, which ResponseObserver sorts as BAD_NETWORK. getRichText,
 * getFeedback and update send their type values as ints, not strings.
 */
public interface ApiConfig {

    //用户登录
    @Headers({"urlname:manage"})
    @FormUrlEncoded
    @POST("login")
    Observable<LoginBean> userLogin(@Field("phone") String phone,
                                    @Field("password") String password);

    //发送短信
    @Headers({"urlname:manage"})
    @FormUrlEncoded
    @POST("sms_send")
    Observable<SmsBean> sendSms(@Field("phone") String phone);

    //短信登录
    @Headers({"urlname:manage"})
    @FormUrlEncoded
    @POST("sms_verify")
    Observable<LoginBean> smsLogin(@Field("sms_code") String smsCode,
                                   @Field("key") String key);

    //忘记密码
    @Headers({"urlname:manage"})
    @FormUrlEncoded
    @POST("forget_verify")
    Observable<ForgetPassBean> forgetPass(@Field("sms_code") String smsCode,
                                          @Field("key") String key);

    //重置密码
    @Headers({"urlname:manage"})
    @FormUrlEncoded
    @POST("reset")
    Observable<ResetPassBean> resetPassword(@Field("phone") String phone,
                                            @Field("password") String password,
                                            @Field("password_confirmation") String passwordConfirmation,
                                            @Field("token") String token);

    //获取订阅的开关状态
    @GET("message/switch")
    Observable<NotifySwitchBean> getNotifyStatus();

    //设置订阅消息
    @FormUrlEncoded
    @POST("modify/message")
    Observable<ReturnEmptyBean> modifyNotifySwitch(@FieldMap Map<String, Object> options);

    //获取用户信息
    @Headers({"urlname:manage"})
    @GET("user_info")
    Observable<UserInfoBean> getUserInfo();

    // 获取帮助和意见反馈页面
    @Headers({"urlname:manage"})
    @GET("article")
    Observable<RichTextBean> getRichText(@Query("type") int type);


    /**
     * 图片上传接口
     */

    @Multipart
    @POST
    Observable<UploadPhotoBean> uploadPhoto(@Url String url, @Part List<MultipartBody.Part> files);


    //反馈
    @Headers({"urlname:manage"})
    @FormUrlEncoded
    @POST("feedback")
    Observable<QuestionBean> getFeedback(@Field("type") int type,
                                         @Field("title") String title,
                                         @Field("content") String content,
                                         @Field("images") String imageUrl);

    // 获取版本升级所需信息
    @Headers({"urlname:manage"})
    @FormUrlEncoded
    @POST("get_version")
    Observable<UpdateBean> update(@Field("app_type") int appType,
                                  @Field("version_type") int type);

    // 获取欢迎页广告接口
    @GET("adver")
    Observable<WelcomeBean> getWelcomePicture();

    // 获取营销信息
    @GET("skill/getMarketing")
    Call<ResponseBody> getMarketing();

    //设置密码
    @Headers({"urlname:manage"})
    @FormUrlEncoded
    @POST("set_password")
    Observable<ResetPassBean> myResetPassword(@Field("student_id") int studentId,
                                              @Field("password") String password,
                                              @Field("new_password") String newPassword);

    //获取版本信息
    @Headers({"urlname:manage"})
    @GET("app/info")
    Observable<VersionBean> getVersion();

}
