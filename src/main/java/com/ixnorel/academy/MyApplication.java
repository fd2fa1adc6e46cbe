package com.ixnorel.academy;

import android.app.Application;
import android.content.Context;

import com.ixnorel.academy.utils.Constants;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DataStoreUtils.init(this);
        try {
            EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // 同一进程中默认EventBus已经装好（Application 再次创建时）
        }
        // 注册推送
        PushAgent.getInstance(this).register(Constants.UM_APP_KEY, Constants.UM_APP_SECRET);
    }
}
