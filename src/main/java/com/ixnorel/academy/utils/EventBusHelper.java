/*
 * Guards EventBus so that objects with no @Subscribe method in their own class chain are skipped,
 * since EventBus.register throws for such subscribers; unregister acts only on registered objects,
 * so both calls can be made unconditionally from lifecycle code.
 */
package com.ixnorel.academy.utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

/**
 * EventBus 注册辅助：只有声明了 @Subscribe 方法的对象才注册到默认 EventBus。
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        if (hasSubscriber(subscriber.getClass()) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 从当前类向上查找，系统类不再查找。
     */
    private static boolean hasSubscriber(Class<?> clazz) {
        while (clazz != null) {
            String name = clazz.getName();
            // The search stops at classes whose names begin with java., android. or androidx.; a
            // subscriber method declared in such a class would not be found.
            if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }

    /**
     * Gives this class a subscriber method of its own; it does nothing when an event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusHelper event) {

    }
}
