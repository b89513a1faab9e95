/*
 * Holds one shared instance that routes a liveness video result to a single listener, stores the
 * captured face image bytes and looks up the new-account switch. Callers get the instance from
 * getManager(), register a listener, then call showEvsaVelVideoResult.
 */
package com.soltetra.config;

import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.switch_interface.ISwitch;
import com.obdatro.imaster.business.switch_interface.type.SwitchType;

/**
 * 活体检测视频检测管理类
 */
public class GarraDorManager {
    private static GarraDorManager manager;
    /**
     * Evaluated once at class load, as the negation of isNewOpen().
     */
    private static volatile boolean isInOldProgress = !GarraDorManager.isNewOpen();
    private GarraDorResultListener listener;

    public static final int SUCCESS_TYPE = 1;
    public static final int FAIL_TYPE = 2;

    private byte[] faceBareHeaded;

    /**
     * 单例
     */
    public static GarraDorManager getManager() {
        // Double-checked locking creates the instance only once across threads.
        if (manager == null) {
            synchronized (GarraDorManager.class) {
                if (manager == null) {
                    manager = new GarraDorManager();
                }
            }
        }
        return manager;
    }

    /**
     * 显示结果
     *
     * @param type  看宏定义
     * @param label 失败原因
     */
    public void showEvsaVelVideoResult(int type, String label) {
        // Any type other than FAIL_TYPE, not only SUCCESS_TYPE, reports success; with no listener
        // the result is dropped.
        if (type == FAIL_TYPE) {
            if (listener != null) listener.onFail(label);
        } else {
            if (listener != null) listener.onSuccess();
        }
    }

    /**
     * 判断是否为新开户
     */
    public static boolean isNewOpen() {
        ISwitch serviceImpl = AutoServiceUtil.getServiceImpl(ISwitch.class);
        // With no ISwitch service found, it counts as a new account.
        return serviceImpl == null ? true : serviceImpl.getSwitch(SwitchType.NEW_OPEN_ACCOUNT);
    }

    /**
     * 获取面部图像数据
     */
    public byte[] getFaceBareHeaded() {
        return faceBareHeaded;
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void registerListener(GarraDorResultListener listener) {
        this.listener = listener;
    }

    public void setFaceBareHeaded(byte[] faceBareHeaded) {
        this.faceBareHeaded = faceBareHeaded;
    }

    public void unRegisterListener() {
        listener = null;

    }

    public interface GarraDorResultListener {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         *
         * @param reason 错误原因
         */
        void onFail(String reason);
    }

}
