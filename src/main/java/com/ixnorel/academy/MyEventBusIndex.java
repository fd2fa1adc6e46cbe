/*
 * Gives EventBus a prebuilt table that maps each subscriber class to its subscriber methods, so
 * registration can look them up instead of scanning classes by reflection. The static block fills
 * one shared HashMap once, when the class loads, and getSubscriberInfo only reads from it. Four
 * classes are listed, and each has one method that runs on the main thread.
 */
package com.ixnorel.academy;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument tells EventBus to also check the superclasses of VideoActivity for
        // subscriber methods.
        putIndex(new SimpleSubscriberInfo(com.ixnorel.academy.activity.VideoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("event", com.ixnorel.academy.utils.EventMessage.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority 0 and sticky true, so onNotifyEvent also gets the
        // last sticky NotifyEvent as soon as the activity registers.
        putIndex(new SimpleSubscriberInfo(com.ixnorel.academy.activity.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNotifyEvent", com.ixnorel.academy.event.NotifyEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // EventBusHelper subscribes to events of its own class type.
        putIndex(new SimpleSubscriberInfo(com.ixnorel.academy.utils.EventBusHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", com.ixnorel.academy.utils.EventBusHelper.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ixnorel.academy.activity.ResetSuccessActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("event", com.ixnorel.academy.utils.EventMessage.class, ThreadMode.MAIN),
        }));
    }

    private static void putIndex(SubscriberInfo info) {
        // Keyed by subscriber class, so a second entry for the same class would replace the first.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Gives null for any class not put in the table above.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
