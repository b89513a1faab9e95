/*
 * Plain holder for a title bar's left, center and right views, title text and per-region
 * visibility flags. Every flag starts true, and every view and the title start null. It only
 * stores values, so whatever reads it decides how they are shown.
 */
package com.evtanix.android.ui;

import android.view.View;

/**
 * 标题栏view 控件结构体
 */
public class TitleBarStruct {
    /**
     * 左侧的view
     */
    public View leftView = null;
    /**
     * Each region's flag is separate from its view, so a region can be marked visible while its
     * view is null.
     */
    public boolean leftVisible = true;

    /**
     * 中间的view
     */
    public boolean centerVisible = true;
    /**
     * Title text for the center region, kept apart from centerView.
     */
    public String title = null;
    public View centerView = null;

    /**
     * 右侧按钮view
     */
    public View rightView = null;
    public boolean rightVisible = true;

    /**
     * 菜单button
     */
    public boolean menuVisible = true;

    public View getLeftView() {
        return leftView;
    }

    public void setLeftView(View leftView) {
        this.leftView = leftView;
    }

    /**
     * 设置页面的Title
     *
     * @param title 页面title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setCenterVisible(boolean centerVisible) {
        this.centerVisible = centerVisible;
    }

    public View getCenterView() {
        return centerView;
    }

    public void setCenterView(View centerView) {
        this.centerView = centerView;
    }

    public void setRightVisible(boolean rightVisible) {
        this.rightVisible = rightVisible;
    }

    public View getRightView() {
        return rightView;
    }

    public void setRightView(View rightView) {
        this.rightView = rightView;
    }

    /**
     * The menu has only a flag here, no view.
     */
    public void setMenuVisible(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Shows or hides every region (left, center, right and menu) at once.
     */
    public void setVisible(boolean visible) {
        leftVisible = visible;
        centerVisible = visible;
        rightVisible = visible;
        menuVisible = visible;
    }

    public void setLeftVisible(boolean leftVisible) {
        this.leftVisible = leftVisible;
    }

    public boolean getCenterVisible() {
        return centerVisible;
    }

    public boolean getRightVisible() {
        return rightVisible;
    }

    public boolean getMenuVisible() {
        return menuVisible;
    }

    public boolean getLeftVisible() {
        return leftVisible;
    }
}
