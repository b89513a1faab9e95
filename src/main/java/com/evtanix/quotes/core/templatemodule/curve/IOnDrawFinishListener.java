/*
 * Single-method callback passed to CurveSurfaceView.setDrawFinishListener and cleared in
 * onDestroyView.
 */
package com.evtanix.quotes.core.templatemodule.curve;

/**
 * 绘制完成监听器接口
 */
public interface IOnDrawFinishListener {
    void onDrawFinish();
}
