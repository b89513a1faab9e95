/*
 * Lets a module turn its hidden features on and off, and report whether a named one is on.
 */
package com.evtanix.hq.base.interfaces;

/**
 * 模块的隐藏功能接口
 */
public interface IBackDoorFunction {
    /**
     * 开启隐藏功能
     */
    void enableBackDoor();

    /**
     * 关闭隐藏功能
     */
    void disableBackDoor();

    /**
     * 指定的隐藏功能是否开启，默认返回false
     */
    default boolean isBackDoorEnabled(String key) {
        // Implementations that don't override this report every key as off.
        return false;
    }
}
