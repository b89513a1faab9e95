/*
 * Supplies HangQingOtherContainerPage objects through Dagger's Factory interface. One shared
 * factory lives in InstanceHolder, and each get() builds a new page with the no-argument
 * constructor, so pages are never reused.
 */
package com.evtanix.hq.ui.controller.other.view;

import dagger.internal.Factory;

/**
 * 页面界面模块Page工厂
 */
public final class HangQingOtherContainerPage_Factory implements Factory<HangQingOtherContainerPage> {
    public static HangQingOtherContainerPage_Factory create() {
        // Returns the same holder instance on every call; the holder class is only initialized on
        // first access.
        return InstanceHolder.getInstance();
    }

    public static HangQingOtherContainerPage newInstance() {
        return new HangQingOtherContainerPage();
    }

    @Override
    public HangQingOtherContainerPage get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        public static final HangQingOtherContainerPage_Factory INSTANCE = new HangQingOtherContainerPage_Factory();

        public static HangQingOtherContainerPage_Factory getInstance() {
            return INSTANCE;
        }
    }
}
