/*
 * Declares only a presenter whose getVideoList takes no arguments.
 */
package com.ixnorel.academy.http.contract;

//获取课程介绍
public interface VideoContract {
    interface Presenter {
        void getVideoList();
    }
}
