package com.evtanix.internal.androidx.window.sidecar;

import java.util.List;

/**
 * 供应商提供的窗口布局信息的包装类。
 */
@Deprecated
public final class SidecarWindowLayoutInfo {

     /**
       * 与窗口关联的显示功能的集合。
       */
    public List<SidecarDisplayFeature> displayFeatures;
}
