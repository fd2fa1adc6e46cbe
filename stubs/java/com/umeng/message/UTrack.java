// Stand-in for the Umeng push SDK (a service of another party, not rebuilt):
// the callback type of PushAgent's alias calls.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
