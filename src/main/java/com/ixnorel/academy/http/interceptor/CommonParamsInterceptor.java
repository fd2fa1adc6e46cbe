/*
 * Rebuilds each request URL with platform=android and app_version appended as query parameters,
 * then passes the new request on.
 */
package com.ixnorel.academy.http.interceptor;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixnorel.academy.MyApplication;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共参数拦截器：每个请求的url上带上平台和版本号
 */
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // addQueryParameter appends rather than replaces, so a URL that already carries platform
        // ends up with two.
        HttpUrl url = request.url().newBuilder()
                .addQueryParameter("platform", "android")
                .addQueryParameter("app_version", getVersionName())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    private String getVersionName() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
