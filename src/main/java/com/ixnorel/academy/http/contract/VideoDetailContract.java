/*
 * Declares only a presenter for one course's video details by id, plus setting a lesson's practice
 * state as a string.
 */
package com.ixnorel.academy.http.contract;

//获取课程详情
public interface VideoDetailContract {
    interface Presenter {
        void getVideoDetail(int id);//获取视频讲解详情

        void getWordClickPosition(int id, int position, int finishCount);//显示单个课程视频下方的练习的字

        void getVideoDetailOrigin(int id);//获取手机循环滚动播放数据

        void setInscriptionState(int lessonId, String state);//设置习字状态

    }
}
