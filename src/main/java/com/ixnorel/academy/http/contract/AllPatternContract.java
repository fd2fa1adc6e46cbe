/*
 * Declares only a presenter keyed by inscriptionId; practice state is read, then set back as a
 * string.
 */
package com.ixnorel.academy.http.contract;

public interface AllPatternContract {

    interface Presenter {
        void getInscriptionDetail(int inscriptionId); //碑文详情
        void getInscriptionState(int inscriptionId); //获取练习状态
        void setInscriptionState(int inscriptionId, String state); //设置练习状态
        void getRubbingWord(int inscriptionId, int position, int pageFrom); //全拓模式中一共有多少字
    }
}
