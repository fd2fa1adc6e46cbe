/*
 * Copies each request and sets a token header from stored data, replacing any token header already
 * present.
 */
package com.ixnorel.academy.http.interceptor;

import com.ixnorel.academy.utils.Constants;
import com.ixnorel.academy.utils.DataStoreUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头拦截器：带上登录时保存的token，服务器据此识别学生
 */
public class HttpHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The value is read on every request, so a newly saved token applies from the next call
        // on.
        Request request = chain.request().newBuilder()
                .header("token", DataStoreUtils.getString(Constants.USER_TOKEN))
                .build();
        return chain.proceed(request);
    }
}
