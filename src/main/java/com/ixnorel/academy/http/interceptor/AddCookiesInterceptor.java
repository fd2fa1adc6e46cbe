/*
 * Reads the cookie set stored by ReceivedCookiesInterceptor and joins it into one Cookie header,
 * e.g. entries a=1 and b=2 become a=1; b=2 in set iteration order.
 */
package com.ixnorel.academy.http.interceptor;

import android.text.TextUtils;

import com.ixnorel.academy.utils.DataStoreUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求时带上保存的cookie
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Set<String> cookies = DataStoreUtils.getStringSet(ReceivedCookiesInterceptor.COOKIES, new HashSet<>());
        // With nothing stored the request goes out untouched; header replaces any Cookie value
        // already on the request.
        if (!cookies.isEmpty()) {
            request = request.newBuilder().header("Cookie", TextUtils.join("; ", cookies)).build();
        }
        return chain.proceed(request);
    }
}
