/*
 * Keeps an in-memory map from function id to switch state and listeners. The map is fed from three
 * sources (built-in constants, the cached file and the HTTP endpoint), all of which go through
 * initSwitchBeanCache. Reads fall back to the built-in constants when the map is empty and the
 * last source was not HTTP, and each read asks for an HTTP refresh until an HTTP result has been
 * applied. Registration and cache rebuilds lock on the class, and rebuilds reuse existing state
 * objects by id so their listeners carry over.
 */
package com.obdatro.business.switchs;

import android.content.Context;

import com.obdatro.imaster.business.switch_interface.listener.SwitchChangeListener;
import com.obdatro.imaster.business.switch_interface.type.SwitchType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SwitchHelper {

    /**
     * 开关初始化序列标识符
     */
    static int MEMORY_FLAG = 3;
    static int LOCAL_FILE_FLAG = 2;
    /**
     * HTTP_FLAG is the only value compared here: once it is the last applied source, reads stop
     * requesting refreshes and stop falling back to the memory defaults.
     */
    static int HTTP_FLAG = 1;

    /**
     * 开关状态缓存集合
     */
    private static final HashMap<Integer, SwitchStateBean> hashMap = new HashMap<>();

    /**
     * 源数据标识,标识源数据是哪里,区分内存，本地文件，网络初始化场景
     */
    private static volatile int sourceDataFlag = 0;

    /**
     * 功能说明：注册开关监听
     *
     * @param type     开关类型
     * @param listener 开关状态变更监听，请注意使用弱引用
     */
    void registerSwitchListener(SwitchType type, SwitchChangeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (SwitchHelper.class) {
            HashMap<Integer, SwitchStateBean> stateHashMap = hashMap;
            // An id with no data yet gets a placeholder state that starts disabled. The listener
            // is kept on it and is notified when a later rebuild posts a changed value for that
            // id.
            SwitchStateBean stateBean = stateHashMap.get(type.getFunctionId());
            if (stateBean == null) {
                stateBean = new SwitchStateBean(type.getFunctionId());
                stateHashMap.put(type.getFunctionId(), stateBean);
            }
            stateBean.addSwitchChangeListener(listener);
        }
    }

    /**
     * 功能说明：解除注册开关监听
     *
     * @param listener 开关状态变更监听
     */

    void unregisterSwitchListener(SwitchChangeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (SwitchHelper.class) {
            HashMap<Integer, SwitchStateBean> stateHashMap = hashMap;
            Set<Integer> set = stateHashMap.keySet();
            // The caller gives no type, so the listener is removed from every state in the map.
            for (Integer l : set) {
                SwitchStateBean stateBean = stateHashMap.get(l);
                if (stateBean != null) {
                    stateBean.removeListener(listener);
                }
            }
        }
    }

    /**
     * 获取开关通过开关类型
     *
     * @param type 开关类型
     * @return 返回单个开关状态
     */
    boolean getSwitchByType(SwitchType type) {
        // With an empty map and a non-HTTP source, the built-in defaults are applied synchronously
        // first, so even the first read can see them.
        checkStateHashMap();
        SwitchStateBean stateBean = hashMap.get(type.getFunctionId());
        // Ids with no cached state read as false.
        boolean result = false;
        if (stateBean != null) {
            result = stateBean.isEnabled();
        }
        //如果来源不是http接口时，则尝试更新缓存
        if (sourceDataFlag != HTTP_FLAG) {
            initByHttp(SwitchApplication.getInstance().getContext());
        }
        return result;
    }

    /**
     * 功能说明：获取开关集合通过开关类型
     *
     * @param types 多个开关开关类型
     * @return 不为NULL，对应的开关状态集合
     */
    Map<SwitchType, Boolean> getSwitchesByTypes(SwitchType[] types) {
        // Never null: null or empty types give an empty map. Duplicate types collapse to one key,
        // and each lookup may request an HTTP refresh.
        Map<SwitchType, Boolean> resultMap = new HashMap<>();
        if (types != null && types.length > 0) {
            for (SwitchType type : types) {
                boolean result = getSwitchByType(type);
                resultMap.put(type, result);
            }
        }
        return resultMap;
    }

    /**
     * 描述：初始开关状态缓存集合
     *
     * @param list       序列化后的开关数据集合
     * @param sourceFlag 来源标识，访问来源于本地文件还是接口返回
     */
    void initSwitchBeanCache(ArrayList<SwitchStateBean> list, int sourceFlag) {
        synchronized (SwitchHelper.class) {
            if (list != null && list.size() > 0) {
                // The old states are copied so their SwitchStateBean objects and listeners are
                // kept by id. Existing ids go through postEnabled, which notifies only on a
                // change, while new ids are set silently. Example: id 10002 cached as true and
                // arriving as false keeps the same object, and its listeners get
                // onStateChange(name, 10002, false).
                HashMap<Integer, SwitchStateBean> oldMap = new HashMap<>(hashMap);
                hashMap.clear();
                for (SwitchStateBean stateBean : list) {
                    SwitchStateBean oldState = oldMap.get(stateBean.getFunctionId());
                    //如果存在，那么直接检查开关状态是否变更
                    if (oldState != null) {
                        oldState.setFunctionName(stateBean.getFunctionName());
                        oldState.postEnabled(stateBean.isEnabled());
                    } else {
                        //如果没有查询到，那么直接等于新的状态
                        oldState = new SwitchStateBean(stateBean.getFunctionId());
                        oldState.setFunctionName(stateBean.getFunctionName());
                        oldState.setEnabled(stateBean.isEnabled());
                    }
                    // Ids missing from the new list are not put back, so their states and
                    // listeners are dropped.
                    hashMap.put(stateBean.getFunctionId(), oldState);
                }
                //确定是从网络获取的数据，但是当前结果集为0时，全部置为false
            } else if (sourceFlag == HTTP_FLAG) {
                HashMap<Integer, SwitchStateBean> oldMap = new HashMap<>(hashMap);
                hashMap.clear();
                for (SwitchStateBean stateBean : oldMap.values()) {
                    SwitchStateBean oldState = oldMap.get(stateBean.getFunctionId());
                    if (oldState != null) {
                        oldState.postEnabled(false);
                    }
                }
            }
            // The source flag is updated even when the list was empty.
            sourceDataFlag = sourceFlag;
        }
    }

    /**
     * 检查集合状态，是否有效，如果失效，那么重新获取内存写入缓存
     */
    private void checkStateHashMap() {
        // Once HTTP data has been applied, an empty map stays empty instead of reverting to the
        // defaults.
        if (hashMap.isEmpty() && sourceDataFlag != HTTP_FLAG) {
            initByMemory();
        }
    }

    /**
     * 使用内存初始化数据，数据量较小时可以通过内存进行维护
     */
    void initByMemory() {
        SwitchManager.initByMemory();
    }

    /**
     * 使用本地文件初始化缓存
     *
     * @param context 上下文
     */
    void initByFile(Context context) {
        SwitchManager.initByFile(context);
    }

    /**
     * 刷新http接口，同一时间只会有一个刷新任务重新刷新，以及写入文件
     *
     * @param context 上下文
     */
    void initByHttp(Context context) {
        SwitchManager.startRefreshSwitchByHttp(context);
    }

    /**
     * The enum holder creates the single instance lazily and thread-safely when the enum class is
     * first used.
     */
    static SwitchHelper getInstance() {
        return SwitchHelperEnum.INSTANCE.helper;
    }

    private enum SwitchHelperEnum {
        INSTANCE;
        public SwitchHelper helper;

        SwitchHelperEnum() {
            helper = new SwitchHelper();
        }
    }
}
