/*
 * Keeps one dialog manager per Activity and hands out a single simple-dialog factory. The first
 * time an Activity asks, getActivityDialogManager creates a manager, stores it in a map keyed by
 * that Activity and registers an observer that removes the entry on destroy. Creation and removal
 * for one Activity both lock on that Activity object. A destroyed Activity gets a shared empty
 * manager that is never stored.
 */
package com.evtanix.android.dialogmanager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtanix.android.dialogmanager.api.IActivityDialogManager;
import com.evtanix.android.dialogmanager.api.ISimpleDialogFactory;
import com.evtanix.android.dialogmanager.manager.ActivityDialogManager;
import com.evtanix.android.dialogmanager.style.SimpleDialogFactoryImpl;
import com.evtanix.android.dialogmanager.util.EmptyActivityDialogManager;
import com.evtanix.router.Router;

import java.util.HashMap;

@SuppressWarnings("unused")
public class AppDialogManagerService implements IAppDialogManagerService {
    /**
     * Returned for destroyed activities, so callers do not receive null in that case.
     */
    private static final EmptyActivityDialogManager EMPTY_DIALOG_MANAGER = new EmptyActivityDialogManager();
    private HashMap<Activity, IActivityDialogManager> activityDialogManagerHashMap = new HashMap<>();
    /**
     * Resolved once when the service is constructed; getSimpleDialogFactory returns this same
     * object on every call.
     */
    private ISimpleDialogFactory simpleDialogFactory = initSimpleDialogFactory();

    /**
     * Follows ContextWrapper base contexts until it reaches an Activity; returns null if the chain
     * ends at a non-wrapper that is not an Activity.
     */
    private Activity findActivityContext(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }

        if (context instanceof ContextWrapper) {
            return findActivityContext(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    private ISimpleDialogFactory initSimpleDialogFactory() {
        ISimpleDialogFactory factory = Router.getService(ISimpleDialogFactory.class);
        // A factory registered with Router takes precedence; SimpleDialogFactoryImpl is used when
        // Router returns null.
        return factory == null ? new SimpleDialogFactoryImpl() : factory;
    }

    /**
     * 获取 当前Activity关联的弹框管理对象
     * 具体如下：
     * <ol>
     *     <li>支持：任何实现LifecycleOwner的Activity实例 (推荐使用FragmentActivity/AppCompatActivity)</li>
     *     <li>不支持的参数直接抛出异常，请检查Activity对象实现了LifecycleOwner</li>
     *     <li>一个Activity生命周期中，多次调用获取的是同一个对象</li>
     *     <li>当在Activity已经Destroy的情况下调用本方法，返回空的弹框管理对象</li>
     * </ol>
     *
     * @param container 决定可管理的弹框的生命周期的容器
     * @return 容器对应的弹框管理对象
     * @see Lifecycle
     */
    @Override
    public IActivityDialogManager getActivityDialogManager(Activity container) {
        // Only a LifecycleOwner can report destruction, and the cleanup observer depends on that.
        if (!(container instanceof LifecycleOwner)) {
            throw new IllegalArgumentException("Activity实例需要实现LifecycleOwner接口 (推荐使用FragmentActivity/AppCompatActivity)");
        }
        LifecycleOwner lifecycleOwner = (LifecycleOwner) container;

        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return EMPTY_DIALOG_MANAGER;
        }

        // Fast path: an existing manager is returned without taking the lock.
        IActivityDialogManager activityDialogManager = activityDialogManagerHashMap.get(container);
        if (activityDialogManager == null) {
            synchronized (lifecycleOwner) {
                // lifecycleOwner 销毁时会移除 activityDialogManagerHashMap 的对应key。
                // 如果在其销毁后 先判空后加锁，可能加锁的同时销毁，这里需要重新判空。
                if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return EMPTY_DIALOG_MANAGER;
                }
                // Check again under the lock so that two callers racing on the same Activity
                // create only one manager and one observer.
                activityDialogManager = activityDialogManagerHashMap.get(container);
                if (activityDialogManager == null) {
                    activityDialogManager = new ActivityDialogManager(container);

                    activityDialogManagerHashMap.put(container, activityDialogManager);
                    // One observer is added per created manager. After it removes the entry on
                    // destroy, later calls for this Activity take the DESTROYED branch.
                    lifecycleOwner.getLifecycle().addObserver(new OnActivityDestroyObserver());
                }
            }
        }

        return activityDialogManager;
    }

    /**
     * 获得 简单弹框(弹框帮助类)工程类
     *
     * @return 简单弹框(弹框帮助类)工程类
     */
    @Override
    public ISimpleDialogFactory getSimpleDialogFactory() {
        return simpleDialogFactory;
    }

    public class OnActivityDestroyObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        public void onEvent(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
            // ON_ANY delivers every event; only ON_DESTROY does any work here.
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (activityDialogManagerHashMap.containsKey(lifecycleOwner)) {
                    synchronized (lifecycleOwner) {
                        // 界面销毁时移除对应的弹框管理对象
                        activityDialogManagerHashMap.remove(lifecycleOwner);
                    }
                }

                // The observer unregisters itself even when no map entry was found.
                lifecycleOwner.getLifecycle().removeObserver(this);
            }
        }
    }
}
