package com.ixnorel.academy.http;

/*结果接口类*/

public interface IResponse {
}
