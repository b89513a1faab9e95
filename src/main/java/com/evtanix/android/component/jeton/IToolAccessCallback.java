/*
 * Host callback to show or hide the jeton view.
 */
package com.evtanix.android.component.jeton;

public interface IToolAccessCallback {
    /**
     * 显示jeton
     */
    void showJetonView();
    /**
     * 隐藏jeton
     */
    void hideJetonView();
}
