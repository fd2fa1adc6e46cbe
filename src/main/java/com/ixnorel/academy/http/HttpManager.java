/*
 * Builds the networking stack and checks results: getOkHttpClientBuilder sets timeouts and
 * interceptors, getRetrofitBuilder puts that client behind Gson, scalar and RxJava2 support on
 * IpConstants.COMMON_BASE_URL, and getApiService turns a service interface such as ApiConfig into
 * a proxy. submitRequest subscribes a ResponseObserver through RxUtil's transformer for the
 * calling screen, and callBackInterceptor turns a bean's status into pass or fail.
 */
package com.ixnorel.academy.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.ixnorel.academy.bean.BaseBean;
import com.ixnorel.academy.common.BaseActivity;
import com.ixnorel.academy.common.BaseFragment;
import com.ixnorel.academy.event.IpConstants;
import com.ixnorel.academy.http.interceptor.AddCookiesInterceptor;
import com.ixnorel.academy.http.interceptor.CommonParamsInterceptor;
import com.ixnorel.academy.http.interceptor.HttpCacheInterceptor;
import com.ixnorel.academy.http.interceptor.HttpHeaderInterceptor;
import com.ixnorel.academy.http.interceptor.LoggingInterceptor;
import com.ixnorel.academy.http.interceptor.ReceivedCookiesInterceptor;
import com.ixnorel.academy.utils.ToastUtil;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpManager {
    //延长连接超时时间
    //日志拦截
    //自定义参数拦截器
    //缓存拦截
    //增加使用Cookies的拦截器
    //header拦截器
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        // Both timeouts are 60 seconds; application interceptors run in the order added, while
        // HttpCacheInterceptor, as a network interceptor, runs only when a request actually
        // reaches the network.
        return new OkHttpClient.Builder().readTimeout(60000, TimeUnit.MILLISECONDS)
                        .connectTimeout(60000, TimeUnit.MILLISECONDS)
                        .addInterceptor(new LoggingInterceptor())
                        .addInterceptor(new CommonParamsInterceptor())
                        .addNetworkInterceptor(new HttpCacheInterceptor())
                        .addInterceptor(new AddCookiesInterceptor())
                        .addInterceptor(new ReceivedCookiesInterceptor())
                        .addInterceptor(new HttpHeaderInterceptor());

    }

    /**
     * 设置retofit工厂Builder
     */
    public static Retrofit.Builder getRetrofitBuilder() {
        // serializeNulls makes Gson write null fields rather than omit them; dates use the
        // year-month-day hour:minute:second pattern.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();
        OkHttpClient httpClient = getOkHttpClientBuilder().build();

        return new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(IpConstants.COMMON_BASE_URL);
    }

    /**
     * Each call builds a new Gson, OkHttpClient and Retrofit, so services from separate calls
     * share no client.
     */
    public static <T> T getApiService(Class<T> service) {
        Retrofit retrofit = getRetrofitBuilder().build();
        return retrofit.create(service);
    }


    public static boolean callBackInterceptor(IResponse response) {
        // Any IResponse that is not a BaseBean throws ClassCastException here.
        BaseBean baseBean = (BaseBean) response;
        // Only status 0 passes; 401 and 500 toast fixed messages, and any other status, say 3,
        // toasts the server's msg and returns false.
        if (baseBean.getStatus() == 0) {
            return true;
        } else if (baseBean.getStatus() == 401) {
            ToastUtil.show("您的登录信息失效，请重新登录");
            return false;
        } else if (baseBean.getStatus() == 500) {
            ToastUtil.show("服务异常，请稍后重试");
            return false;
        } else {
            ToastUtil.show(baseBean.getMsg());
            return false;
        }

    }


    /**
     * isSetLife goes to RxUtil.rxSchedulerHelper; the raw Observable leaves the callback's type
     * unchecked against the stream.
     */
    public static void submitRequest(Observable o, BaseActivity context, boolean isSetLife, ResponseObserver callBack) {
        o.compose(RxUtil.rxSchedulerHelper(context, isSetLife)).subscribe(callBack);

    }

    public static void submitRequest(Observable o, BaseFragment context, boolean isSetLife, ResponseObserver callBack) {
        o.compose(RxUtil.rxSchedulerHelper(context, isSetLife)).subscribe(callBack);

    }


}
