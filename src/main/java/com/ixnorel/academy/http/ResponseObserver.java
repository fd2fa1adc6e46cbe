/*
 * Base RxJava observer for API calls, carrying an int tag that it hands back to onSuccess and
 * onNetError so one callback can tell several requests apart. Each emitted item goes to onSuccess
 * and then onFinish; an error first calls onNetError, then is sorted by exception type into an
 * ExceptionReason for onException, which shows a toast or logs. onSubscribe, onComplete, onFinish
 * and onNetError do nothing unless overridden.
 */
package com.ixnorel.academy.http;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.ixnorel.academy.utils.LogUtils;
import com.ixnorel.academy.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public abstract class ResponseObserver<T> implements Observer<T> {


    private int tag;

    public ResponseObserver(int tag) {
        this.tag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T data) {
        // onFinish runs after every item rather than on completion, so a stream emitting twice
        // calls it twice, and an error skips it.
        onSuccess(data, tag);
        onFinish();
    }

    public abstract void onSuccess(T data, int tag);


    @Override
    public void onError(Throwable e) {
        LogUtils.e("Retrofit", e.getMessage() + "走到这了");
        onNetError(tag);
        // Each exception takes the first matching branch; HttpException covers non-2xx replies
        // from the RxJava2 adapter, and InterruptedIOException includes socket timeouts.
        if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {

    }

    //网络请求返回后的收尾
    public void onFinish() {

    }

    //统一处理异常
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtil.show("连接错误,请重试");
                break;

            case CONNECT_TIMEOUT:
                ToastUtil.show("请求超时,请重试");
                break;
            case BAD_NETWORK:

                break;
            case PARSE_ERROR:
                LogUtils.e("解析错误:\n" + reason.toString());
                break;
            default:
                LogUtils.e("其他错误:\n" + reason.toString());
                break;

        }


    }

    //统一处理错误提示
    public void onFail(String msg) {
        ToastUtil.show(msg);
    }

    public void onNetError(int tag) {

    }

    public enum ExceptionReason {

        PARSE_ERROR,

        BAD_NETWORK,

        CONNECT_ERROR,

        CONNECT_TIMEOUT,

        UNKNOWN_ERROR,


    }
}
