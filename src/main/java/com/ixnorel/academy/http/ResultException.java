package com.ixnorel.academy.http;

import java.io.IOException;

/**
 * 接口返回的内容不是约定的 json 时抛出，OkHttp 把它交给请求的 onError。
 */
public class ResultException extends IOException {

    public ResultException(String message) {
        super(message);
    }
}
