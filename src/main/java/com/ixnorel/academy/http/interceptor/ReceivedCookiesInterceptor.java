/*
 * Merges Set-Cookie headers into the stored cookie set keyed by name: stored entries load first,
 * new ones overwrite by name, and the result is saved back. Attributes after the first semicolon
 * are dropped.
 */
package com.ixnorel.academy.http.interceptor;

import com.ixnorel.academy.utils.DataStoreUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存响应中 Set-Cookie 的 cookie（name=value），同名的覆盖旧值
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    /**
     * 保存cookie的key
     */
    public static final String COOKIES = "cookies";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        // Responses without Set-Cookie skip both the read and the write.
        if (!setCookies.isEmpty()) {
            Map<String, String> cookies = new LinkedHashMap<>();
            for (String cookie : DataStoreUtils.getStringSet(COOKIES, new HashSet<>())) {
                cookies.put(cookie.split("=", 2)[0], cookie);
            }
            for (String header : setCookies) {
                // Example: "sid=abc; Path=/; HttpOnly" becomes "sid=abc", keyed "sid", replacing a
                // stored "sid=old".
                String cookie = header.split(";", 2)[0].trim();
                cookies.put(cookie.split("=", 2)[0], cookie);
            }
            // Written as a fresh HashSet, so no order is kept between saves.
            Set<String> saved = new HashSet<>(cookies.values());
            DataStoreUtils.put(COOKIES, saved);
        }
        return response;
    }
}
