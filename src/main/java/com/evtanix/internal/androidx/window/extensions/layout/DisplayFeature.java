package com.evtanix.internal.androidx.window.extensions.layout;

import android.graphics.Rect;

/**
 * 带边界的显示特征的基本类型（如折叠、铰链等）。
 */
public interface DisplayFeature {

    /**
     * 返回与边界关联的边界。
     * @return 此功能对应的逻辑显示的边界框
     */
    Rect getBounds();
}
