/*
 * Logs each OkHttp exchange without changing it. It logs the request URL, connection and headers,
 * then the request body if there is one. After the call proceeds it logs up to one megabyte of the
 * response body, the elapsed time, the headers, and the network response's status and protocol.
 * The same response object is returned, so later code still reads the body untouched. The request
 * body is copied into buffers for printing, and its charset comes from its content type, with
 * UTF-8 as the fallback.
 */
package com.ixnorel.academy.http.interceptor;

import com.ixnorel.academy.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 日志拦截器，打印http消息便于找bug，联调接口
 *
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The timer starts before the body is logged, so the time spent logging the request body
        // counts toward the reported time.
        long t1 = System.nanoTime();
        LogUtils.w(String.format("请求URL------%s on %s %n请求头------%s", request.url(),
                chain.connection(), request.headers()));

        bodyToString(request);

        Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        /**
         * peekBody 不影响response
         */
        ResponseBody responseBody = response.peekBody(1024 * 1024);

        LogUtils.w(String.format("响应URL-------: %s %n响应数据------%s",
                response.request().url(), responseBody.string()));

        // Nanoseconds divided by 1e6 give milliseconds; for example, 12,345,678 ns prints as
        // 12.3ms.
        LogUtils.w(String.format("请求用时--------%.1fms%n%s",
                ((t2 - t1) / 1e6d), response.headers()));
        // The status code and protocol are concatenated with no separator, for example
        // "200http/1.1".
        LogUtils.w(String.format("响应回调：" + response.networkResponse().code()
                + response.networkResponse().protocol()));

        return response;
    }


    /**
     * 打印请求体参数；一般的get请求没有请求体，无需打印
     */
    private void bodyToString(Request request) {
        try {
            Request copy = request.newBuilder().build();
            RequestBody body = copy.body();
            if (body == null)
                return;
            Buffer buffer = new Buffer();
            Buffer buffer2 = new Buffer();
            // readString drains a buffer, so the body is written into two buffers, one for each
            // log line.
            body.writeTo(buffer);
            body.writeTo(buffer2);
            Charset charset = getCharset(body.contentType());
            LogUtils.w("请求参数:" + buffer.readString(charset));
            // Prints the URL, a "?" and the raw body text as a single line.
            LogUtils.w("完整请求链接:" + request.url() + "?" + buffer2.readString(charset));
        } catch (final Exception e) {

        }
    }

    private Charset getCharset(MediaType contentType) {
        Charset charset = Charset.forName("UTF-8");
        if (contentType != null) {
            // Returns the charset declared in the content type, or the UTF-8 default passed in
            // when none is declared.
            charset = contentType.charset(charset);
        }
        if (charset == null)
            charset = Charset.forName("UTF-8");
        return charset;
    }
}
