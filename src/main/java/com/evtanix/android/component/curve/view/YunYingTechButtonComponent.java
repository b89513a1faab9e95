/*
 * Builds overlay buttons for a curve view, draws them, and hit-tests taps on them. Each
 * ButtonEntry pairs a CurveButton with an XyListener, which works out the button's position from
 * the parent's size when the button is drawn. drawButtons rebuilds the shared buttons list from
 * createButtons on every call. dispatchClick and getButtonArray read that list, and clear empties
 * it, so taps only reach the buttons from the most recent draw.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

public class YunYingTechButtonComponent {

	public Context context;
	public List<ButtonEntry> buttons;

	public YunYingTechButtonComponent(Context context) {
		this.context = context;
		buttons = new ArrayList<YunYingTechButtonComponent.ButtonEntry>();
	}

	public final ButtonEntry createCenterButton(final CurveView curveView) {
		CurveButton button = new CurveButton();
		CurveViewGroup.CurveLayoutParams params = new CurveViewGroup.CurveLayoutParams();
		// Sizes come from dimension resources, so the pixel values depend on screen density.
		final int iconSize = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_23);
		final int buttonSize = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_70);
		// computedLeft and computedTop hold the icon's draw size rather than a position;
		// drawButtons passes them to drawIcon.
		params.computedTop = iconSize;
		params.computedLeft = buttonSize;
		params.layer = 1;
		button.setBitmapResId(ThemeManager.getDrawableRes(context, R.drawable.tech_center_btn));
		button.setLayoutParams(params);
		button.setHandleDown(true);
		button.actionId = 17;
		return new ButtonEntry(button, new XyListener() {
			@Override
			public int getYOffset(int totalHeight) {
				if (HqCoreUtils.isPageTypeOne()) {
					// Page type one centers the icon vertically: a height of 200 with a 23-pixel
					// icon gives 88. Other pages use 55% of the height, which gives 110.
					return (totalHeight - iconSize)/2;
				}else {
					return (int)(totalHeight * 0.55);
				}
			}
			
			@Override
			public int getXOffset(int parentWidth) {
				if (HqCoreUtils.isPageTypeOne()) {
					// Page type one puts the button against the right edge, less a margin. Other
					// pages center it: a width of 400 with a 70-pixel button gives 165.
					return parentWidth - buttonSize - getContext(YunYingTechButtonComponent.this).getResources().getDimensionPixelOffset(R.dimen.hxui_dp_20);
				}else {
					return (parentWidth - buttonSize)/2;
				}
			}
		});
	}

	public final ButtonEntry createLeftMoveButton(final CurveView curveView) {
		CurveButton button = new CurveButton();
		CurveViewGroup.CurveLayoutParams params = new CurveViewGroup.CurveLayoutParams();
		final int size = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_20);
		params.computedTop = size;
		params.computedLeft = size;
		params.layer = 1;
		button.setBitmapResId(ThemeManager.getDrawableRes(context, R.drawable.curvezoomtoolbar_btn_move_left));
		button.setLayoutParams(params);
		button.setHandleDown(true);
		button.actionId = 29;
		return new ButtonEntry(button, new XyListener() {
			@Override
			public int getYOffset(int totalHeight) {
				return (totalHeight - size)/2;
			}
			
			@Override
			public int getXOffset(int parentWidth) {
				// A fixed small margin from the left edge.
				return getContext(YunYingTechButtonComponent.this).getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
			}
		});
	}

	public final ButtonEntry createRightMoveButton(final CurveView curveView) {
		CurveButton button = new CurveButton();
		CurveViewGroup.CurveLayoutParams params = new CurveViewGroup.CurveLayoutParams();
		final int size = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_20);
		params.computedTop = size;
		params.computedLeft = size;
		params.layer = 1;
		button.setBitmapResId(ThemeManager.getDrawableRes(context, R.drawable.curvezoomtoolbar_btn_move_right));
		button.setLayoutParams(params);
		button.setHandleDown(true);
		button.actionId = 4;
		return new ButtonEntry(button, new XyListener() {
			@Override
			public int getYOffset(int totalHeight) {
				return (totalHeight - size)/2;
			}
			
			@Override
			public int getXOffset(int parentWidth) {
				// Mirrors the left button: the right edge, less the button size and the same
				// margin.
				return parentWidth - size - getContext(YunYingTechButtonComponent.this).getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
			}
		});
	}
	
	/**
	 * Returns only the center button; the move buttons are built by their own methods.
	 */
	public final List<ButtonEntry> createButtons(CurveView curveView) {
		List<ButtonEntry> list = new ArrayList<ButtonEntry>();
		list.add(createCenterButton(curveView));
		return list;
	}

	public void drawButtons(int parentLeft, int parentTop, Canvas canvas, CurveView curveView) {
		// The list is rebuilt on every draw, so positions follow the current size of the view.
		buttons.clear();
		buttons.addAll(createButtons(curveView));
		// getButtons returns null when the list is empty, but createButtons always adds one entry,
		// so the loop always gets an array here.
		for (ButtonEntry entry : getButtons()) {
			if (entry == null || entry.button == null) {
				continue;
			}
			int x = parentLeft + entry.positioner.getXOffset(curveView.getWidth2());
			int y = parentTop + entry.positioner.getYOffset(curveView.getHeight2());
			CurveButton button = entry.button;
			button.drawIcon(y, x, canvas, button.getLayoutParams().computedLeft,
					button.getLayoutParams().computedTop, Color.WHITE);
		}

	}

	public ButtonEntry[] getButtons() {
		// Returns null rather than an empty array when there are no buttons.
		if (isEmpty()) {
			return null;
		}
		return buttons.toArray(new ButtonEntry[buttons.size()]);
	}

	public CurveButton[] getButtonArray() {
		if (isEmpty()) {
			return null;
		}
		List<CurveButton> list = new ArrayList<CurveButton>();
		for (ButtonEntry button : buttons) {
			list.add(button.button);
		}
		return list.toArray(new CurveButton[list.size()]);
	}

	public final boolean isEmpty() {
		// A null list also counts as empty.
		return buttons == null || buttons.size() < 1;
	}
	
	public boolean dispatchClick(CurveView self, float viewX, float viewY,
			MotionEvent event, CurveView.OnCurveViewClickListener clickListener) {
		CurveButton[] buttons = getButtonArray();
		if (buttons == null) {
			return false;
		}
		for (CurveButton button : buttons) {
			if (button == null || button.visibility != View.VISIBLE) {
				continue;
			}
			int viewWidth = button.getWidth2();
			int viewHeight = button.getHeight2();
			int startX = button.left;
			int startY = button.top;
			int delta = viewWidth / 3;
			// The hit area reaches a third of the button's size past its left and top edges. For a
			// 30×30 button at 100,50, x from 90 to 130 and y from 40 to 80 hit.
			if (viewX >= (startX - delta) && viewX <= (startX + viewWidth)
					&& viewY >= (startY - viewHeight / 3) && viewY <= (startY + viewHeight)) {
				clickListener.onCurveViewClicked(self, button.actionId, event);
				// The first visible button that matches wins, in list order.
				return true;
			}
		}
		return false;
	}

	public void clear() {
		if (buttons != null) {
			buttons.clear();
		}
	}

	/**
	 * A non-static inner class, so each entry keeps a reference to the component that created it.
	 */
	public class ButtonEntry {
		public CurveButton button;
		public XyListener positioner;
		public ButtonEntry(CurveButton button, XyListener positioner) {
			this.button = button;
			this.positioner = positioner;
		}
		
	}
	
    /**
     * Lets the anonymous positioners reach the component's context when they compute an offset.
     */
    public static Context getContext(YunYingTechButtonComponent component){
        return component.context;
    }
    
	/**
	 * Works out a button's offset from the parent's size when it is drawn, rather than fixing its
	 * position when it is built.
	 */
	public interface XyListener {
		int getYOffset(int totalHeight);
		int getXOffset(int parentWidth);
	}

}
