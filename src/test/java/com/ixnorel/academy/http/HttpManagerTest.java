/*
 * Tests the app's HTTP layer against the test server and against injected errors.
 * callBackInterceptor returns true for a good reply; for a wrong password, an expired token or
 * status 500 it returns false and shows a toast. ResponseObserver turns each kind of failure into
 * one onNetError call with its tag and a matching toast, or no toast. ErrorInterceptor shows a
 * toast when a reply body carries an error code but still passes that body on unchanged.
 */
package com.ixnorel.academy.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixnorel.academy.AppTestCase;
import com.ixnorel.academy.bean.ReturnEmptyBean;
import com.ixnorel.academy.event.IpConstants;
import com.ixnorel.academy.http.interceptor.ErrorInterceptor;
import com.ixnorel.academy.utils.DataStoreUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class HttpManagerTest extends AppTestCase {

    @Test
    public void callBackInterceptorPassesStatusZeroAndToastsTheRest() {
        loggedIn("13800000001", "123456");
        ApiConfig api = HttpManager.getApiService(ApiConfig.class);
        // blockingFirst runs the request on the test thread and takes its first reply.
        assertTrue(HttpManager.callBackInterceptor(api.getNotifyStatus().blockingFirst()));
        assertNull(ShadowToast.getTextOfLatestToast());

        // A wrong password returns false and shows the server's message as a toast.
        assertFalse(HttpManager.callBackInterceptor(api.userLogin("13800000001", "000000").blockingFirst()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // An unknown token turns the same request from the first check into a refusal.
        DataStoreUtils.put("user_token", "unknown");
        assertFalse(HttpManager.callBackInterceptor(api.getNotifyStatus().blockingFirst()));
        assertEquals("您的登录信息失效，请重新登录", ShadowToast.getTextOfLatestToast());

        // A status 500 bean built locally shows a fixed text, not the bean's own msg.
        ReturnEmptyBean broken = new Gson().fromJson("{\"status\":500,\"msg\":\"服务异常\"}", ReturnEmptyBean.class);
        assertFalse(HttpManager.callBackInterceptor(broken));
        assertEquals("服务异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void responseObserverToastsByErrorReason() throws Exception {
        // Nothing listens on the port: a real ConnectException.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            IpConstants.COMMON_BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        // blockingSubscribe delivers the failure to the observer on the test thread.
        expect("连接错误,请重试", o -> HttpManager.getApiService(ApiConfig.class).getNotifyStatus().blockingSubscribe(o));
        // The server answers 404 for an unknown path: a real HttpException, shown no toast.
        IpConstants.COMMON_BASE_URL = server.baseUrl() + "/missing/";
        // A 404 still reaches onNetError, but no toast is shown.
        expect(null, o -> HttpManager.getApiService(ApiConfig.class).getNotifyStatus().blockingSubscribe(o));

        // The remaining errors are fed straight into onError: an unknown host gets the same toast
        // as a refused connection, a timeout gets its own toast, and a parse error gets none.
        expect("连接错误,请重试", o -> o.onError(new UnknownHostException("no.such.host")));
        expect("请求超时,请重试", o -> o.onError(new SocketTimeoutException("timeout")));
        expect(null, o -> o.onError(new JsonParseException("not json")));
    }

    @Test
    public void errorInterceptorToastsAnErrorCodeAndHandsOnItsBody() throws Exception {
        // The HTTP status stays 200; the error code is only inside the body.
        String body = "{\"code\":500,\"msg\":\"busy\"}";
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ErrorInterceptor())
                // the server's answer
                .addInterceptor(chain -> new Response.Builder().request(chain.request())
                        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), body)).build())
                .build();
        // The body is still readable in full after the interceptor, which shows it was passed on
        // intact.
        try (Response response = client.newCall(new Request.Builder().url(server.baseUrl()).build()).execute()) {
            assertEquals(body, response.body().string());
        }
        assertEquals("服务异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** Drives a fresh observer; it must report one network error and show {@code toast} (or none). */
    private static void expect(String toast, Consumer<ResponseObserver<Object>> drive) {
        // Reset so that expecting no toast is checked against this call alone.
        ShadowToast.reset();
        List<Integer> netErrors = new ArrayList<>();
        // Tag 7 must come back through onNetError exactly once, and any onSuccess fails the test.
        drive.accept(new ResponseObserver<Object>(7) {
            @Override
            public void onSuccess(Object data, int tag) {
                fail("no answer expected, got " + data);
            }

            @Override
            public void onNetError(int tag) {
                netErrors.add(tag);
            }
        });
        assertEquals(Collections.singletonList(7), netErrors);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
