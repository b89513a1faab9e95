/*
 * Wraps an Android PopupWindow, built by one of four constructors, and shows it either at a
 * gravity-based position inside a parent view or as a drop-down under an anchor view. Each show
 * call turns on focus and outside touches after the window is up.
 */
package com.jalvirex.adf.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

/**  
 * @Description 浮动菜单
 */
public class FloatMenu {

	private View parentView = null;

	private PopupWindow menuPanel = null;

	public FloatMenu(View contentView) {
		this.menuPanel = new PopupWindow(contentView);
	}

	public FloatMenu(int w, int h) {
		this.menuPanel = new PopupWindow(w, h);
	}

	public FloatMenu(View contentView, int w, int h) {
		this.menuPanel = new PopupWindow(contentView, w, h);
	}

	public FloatMenu(View contentView, int w, int h, boolean focusable) {
		this.menuPanel = new PopupWindow(contentView, w, h, focusable);
	}

	public void setBackgroundDrawable(Drawable background) {
		menuPanel.setBackgroundDrawable(background);
	}

	/**
	 * 
	 * @param parent
	 * @param gravity
	 * @param x
	 * @param y <br>gravity : Gravity.Top | Gravity.LEFT 使 x，y是基于左上角的坐标
	 * <p>Gravity.Bottom | Gravity.LEFT 使 x，y是基于左下角的坐标，y向上为正
	 * <p>Gravity.Top | Gravity.RIGHT 使 x，y是基于右上角的坐标，x向左为正
	 * <p>Gravity.Bottom | Gravity.RIGHT 使 x，y是基于右下角的坐标，x向左为正，y向上为正
	 */
	public void surfacedByLocation(View parent, int gravity, int x, int y) {
		menuPanel.showAtLocation(parent, gravity, x, y);
		// These flags are changed after the window is already showing, so the update call below is
		// what applies them to the visible window.
		menuPanel.setFocusable(true);
		menuPanel.setOutsideTouchable(true);
		menuPanel.update();
	}

	public void surfacedByDropDown(View anchor) {
		// The menu appears 10 pixels below the anchor's bottom-left corner, with no horizontal
		// shift.
		menuPanel.showAsDropDown(anchor, 0, 10);
		menuPanel.setFocusable(true);
		menuPanel.setOutsideTouchable(true);
		menuPanel.update();
	}

	public void close() {
		menuPanel.dismiss();
	}
}
