/*
 * Builds an ObservableTransformer that moves a request's subscription to the io scheduler and its
 * results to the main thread, and optionally cuts the stream off when the owning page is
 * destroyed. The two public overloads only narrow the accepted types to BaseActivity or
 * BaseFragment and cast to LifecycleOwner for the shared private version. The cut-off uses
 * takeUntil on onDestroy, which emits once the owner reaches ON_DESTROY.
 */
package com.ixnorel.academy.http;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixnorel.academy.common.BaseActivity;
import com.ixnorel.academy.common.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求的线程切换：io 线程请求，主线程回调；isSetLife 为 true 时页面销毁即结束请求。
 */
public class RxUtil {

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(BaseActivity activity, boolean isSetLife) {
        return rxSchedulerHelper((LifecycleOwner) activity, isSetLife);
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(BaseFragment fragment, boolean isSetLife) {
        return rxSchedulerHelper((LifecycleOwner) fragment, isSetLife);
    }

    private static <T> ObservableTransformer<T, T> rxSchedulerHelper(LifecycleOwner owner, boolean isSetLife) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            if (isSetLife) {
                // takeUntil completes the stream and disposes upstream as soon as onDestroy emits,
                // so no result callback runs after the page ends.
                observable = observable.takeUntil(onDestroy(owner));
            }
            return observable;
        };
    }

    /**
     * 页面销毁时发出一项。生命周期只能在主线程上监听。
     */
    private static Observable<Lifecycle.Event> onDestroy(LifecycleOwner owner) {
        return Observable.<Lifecycle.Event>create(emitter -> {
            Lifecycle lifecycle = owner.getLifecycle();
            // A page that is already destroyed would never send ON_DESTROY again, so emit at once
            // instead of waiting.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            // Removing the observer on dispose keeps the lifecycle from holding the emitter after
            // the request ends.
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }).subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread());
    }
}
