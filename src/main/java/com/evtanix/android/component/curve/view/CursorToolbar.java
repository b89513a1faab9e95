/*
 * Cursor toolbar with a left and a right CurveButton in one row, placed relative to parentView and
 * drawn only while showing is true. The buttons report their clicks to the toolbar, which forwards
 * them to its own clickListener only while showing. Every draw recomputes the position from
 * parentView and switches each icon to its disabled variant when setButtonEnabled has turned that
 * button off. With buttonSize 40, the toolbar is 140 wide and the right button starts 100 after
 * the left one, leaving a 60 gap.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.MotionEvent;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;

/**
 *  十字光标工具栏，包含向左、向右两个按钮
 */
public class CursorToolbar extends CurveViewGroup implements CurveView.OnCurveViewClickListener {
    public static final String LOG_TAG = "curveview";
    public static final String TAG = "CursorToolbar";

    /**
     * 工具栏宽度与按钮尺寸之比
     */
    public static final double PRIMARY_SCALE = 3.5;
    /**
     * 按钮间距与按钮尺寸之比
     */
    public static final double SECONDARY_SCALE = 2.5;

    public int buttonSize;

    public boolean showing = false;
    public CurveButton prevButton;
    public CurveButton nextButton;
    public Context context;

    public CursorToolbar(Context context) {
        this.context = context;
        // Side length of each square button. All of the toolbar's geometry is a multiple of it.
        this.buttonSize = CurveConfig.dimensions[11];
        initButtons();
    }

    private void initButtons() {
        setOrientation(0);

        CurveLayoutParams lp = new CurveLayoutParams();
        // Both buttons share this one params object. Because computedLeft and computedTop are
        // positive, CurveButton.drawIcon uses buttonSize as each button's width and height.
        lp.computedLeft = lp.computedTop = buttonSize;

        prevButton = new CurveButton();
        prevButton.height = prevButton.width = buttonSize;
        prevButton.setBitmapResId(ThemeManager.getDrawableRes(context, R.drawable.land_jeton_left));
        prevButton.setHandleDown(true);
        prevButton.setLayoutParams(lp);
        // 23 and 24 are the ids that setButtonEnabled switches on and that are forwarded to
        // clickListener.
        prevButton.actionId = 23;
        prevButton.setOnCurveViewClickListener(this);
        addChild(prevButton);

        nextButton = new CurveButton();
        nextButton.height = nextButton.width = buttonSize;
        nextButton.setBitmapResId(ThemeManager.getDrawableRes(context, R.drawable.land_jeton_right));
        nextButton.setHandleDown(true);
        nextButton.setLayoutParams(lp);
        nextButton.actionId = 24;
        nextButton.setOnCurveViewClickListener(this);
        addChild(nextButton);
    }

    public final void updateLayout() {
        // 相对主图顶部定位
        top = parentView.getTop() + buttonSize;
        int x = parentView.getLeft();
        // 相对主图左侧定位
        left = x + buttonSize + (layoutParams == null ? 0 : layoutParams.leftMargin);
        width = (int) (buttonSize * PRIMARY_SCALE);
        height = buttonSize;

        // 右箭头
        if (nextButton != null) {
            nextButton.top = top;
            // The product is truncated to int, so buttonSize 15 gives an offset of 37.
            nextButton.left = left + (int) (buttonSize * SECONDARY_SCALE);
        }

        // 左箭头
        if (prevButton != null) {
            prevButton.top = top;
            prevButton.left = left;
        }
    }

    public final void updateButtonIcons(){
        // 左箭头
        if (prevButton.isEnabled()) {
            prevButton.setBitmapResId(ThemeManager.getDrawableRes(context, R.drawable.land_jeton_left));
        } else {
            prevButton.setBitmapResId(ThemeManager.getDrawableRes(context, R.drawable.land_jeton_left_disable));
        }

        // 右箭头
        if (nextButton.isEnabled()) {
            nextButton.setBitmapResId(ThemeManager.getDrawableRes(context, R.drawable.land_jeton_right));
        } else {
            nextButton.setBitmapResId(ThemeManager.getDrawableRes(context, R.drawable.land_jeton_right_disable));
        }
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        boolean handled = super.handleTouch(event);
        if (showing) {
            // While showing, any touch inside the toolbar rectangle returns true, even one that
            // lands between the buttons.
            return containsPoint(event.getX(), event.getY())? true : handled;
        }
        return handled;
    }

    @Override
    public void drawChildren(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        Logger.log(LOG_TAG, new Object[]{TAG + " dispatchDraw() called with: topOfCanvas = [" + topOfCanvas + "], leftOfCanvas = [" + leftOfCanvas + "], canvas = [" + canvas + "]"});
        // 根据主图刷新布局
        updateLayout();
        updateButtonIcons();
        // 绘制按钮图标
        if (!showing) {
            return;
        }
        int top = this.top;
        int left = this.left;
        for (CurveView child : getChildViews()) {
            if (child == null) {
                continue;
            }
            // The cast holds because initButtons adds only CurveButtons. Any other child type
            // would throw ClassCastException here.
            CurveButton button = (CurveButton) child;
            button.left = left;
            button.top = top;
            button.drawIcon(top, left, canvas, buttonSize, buttonSize, Gravity.LEFT | Gravity.TOP);
            // The compound assignment casts the double sum back to int. With buttonSize 40, each
            // next button is drawn 100 further right.
            left += buttonSize * SECONDARY_SCALE;
        }
    }

    @Override
    public synchronized void layoutChildren(int topOfCanvas, int leftOfCanvas) {
        Logger.log(LOG_TAG, new Object[]{TAG + " dispatchMeasure() called with: topOfCanvas = [" + topOfCanvas + "], leftOfCanvas = [" + leftOfCanvas + "]"});
        // Children are laid out by the base class first, then updateLayout overwrites their
        // positions with the parent-relative ones.
        super.layoutChildren(top, left);
        updateLayout();
    }

    @Override
    public void onCurveViewClicked(CurveView curveView, int actionId, MotionEvent event) {
        Logger.log(LOG_TAG, new Object[]{TAG + " onCurveViewClicked() called with: " + "view = [" + curveView + "], actionId = [" + actionId + "], event = [" + event + "]"});
        // Clicks are dropped while the toolbar is hidden or when no listener is set.
        if (showing && clickListener != null) {
            clickListener.onCurveViewClicked(curveView, actionId, event);
        }
    }

    @Override
    public boolean containsPoint(float x, float y) {
        // The width comes from buttonSize directly, so the hit area matches updateLayout's width
        // without depending on the width field.
        return x >= left &&
                x <= left + (int) (buttonSize * PRIMARY_SCALE) &&
                y >= top &&
                y <= getBottom();
    }

    public void setButtonEnabled(int actionId, boolean enable) {
        // Ids 9 and 23 address the left button, 10 and 24 the right one, and 25 both. Any other id
        // is ignored.
        switch (actionId) {
            case 9:
            case 23:
                prevButton.setEnabled(enable);
                break;
            case 10:
            case 24:
                nextButton.setEnabled(enable);
                break;
            case 25:
                prevButton.setEnabled(enable);
                nextButton.setEnabled(enable);
                break;
            default:
                break;
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }


}
