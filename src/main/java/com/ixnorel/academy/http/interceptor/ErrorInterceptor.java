/*
 * Sits in the OkHttp chain and checks the integer "code" field of every JSON response body. The
 * request proceeds first, then the whole body is read once into bytes and parsed. Code 0 goes on
 * without a toast; 500, 404 and any other value show a toast but still pass the response on.
 * Because reading empties the body, each return builds a new body from the saved bytes. A body
 * that is not a JSON object, or has no "code", ends in a ResultException instead of a response.
 */
package com.ixnorel.academy.http.interceptor;

import android.util.Log;

import com.ixnorel.academy.http.ResultException;
import com.ixnorel.academy.utils.LogUtils;
import com.ixnorel.academy.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拦截接口返回并统一处理错误码的拦截器
 * 服务器内部错误、登录信息失效等等
 */
public class ErrorInterceptor implements Interceptor {

    private static final String TAG = "ErrorInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // bytes() reads and closes the body, so it can be read only once. The bytes are kept so a
        // body can be rebuilt for what is handed on.
        byte[] responseBytes = response.body().bytes();
        String responseJson = new String(responseBytes);
        LogUtils.d(TAG, responseJson);

        //接口统一处理
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            // get throws JSONException when "code" is absent, which leads to the ResultException
            // below.
            int code = (int) jsonObject.get("code");
            Log.i(TAG, "intercept: code = " + code);
            if (code == 0) {
                // A null media type leaves the rebuilt body without a content type.
                return response.newBuilder().body(ResponseBody.create(null, responseBytes)).build();
            } else {
                if (code == 500) {
                    ToastUtil.show("服务异常，请稍后重试");
                } else if (code == 404) {
                    ToastUtil.show("您的登录信息失效，请重新登录");
                    LogUtils.e("intercept","您的登录信息失效，请重新登录");
                } else {
                    ToastUtil.show("其他错误");
                }
                // Error codes still return the full response, so callers receive the body after
                // the toast.
                return response.newBuilder().body(ResponseBody.create(null, responseBytes)).build();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, which is printed and then replaced by
        // ResultException.
        throw new ResultException("解析异常");
    }
}
