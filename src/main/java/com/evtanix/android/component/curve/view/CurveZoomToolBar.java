/*
 * Draws and drives a row of icon buttons over a curve chart: an open/close toggle, zoom in and
 * out, move left and right, a landscape switch and, when the showXingShiButtons property is on,
 * two extra buttons that open web pages for the current stock. initButtons builds the buttons once
 * and layoutChildren fixes the bar's bounds. On every draw, drawChildren refreshes the icons,
 * zeroes each child's bounds, then draws either the full opened row or the short collapsed row.
 * The opened flag, flipped by the open button's click, picks the branch, and stockInfo decides
 * whether the two extra buttons join the collapsed row. Touches inside the bar go to the buttons
 * first, and when opened the bar also consumes what they leave.
 */
package com.evtanix.android.component.curve.view;

import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

/**
 * 缩放工具条
 */
public class CurveZoomToolBar extends CurveViewGroup implements
        CurveView.OnCurveViewClickListener {
	public static final String LOG_TAG = "curveview";
    public CurveButton openButton = null;

    public CurveButton moveLeftButton = null;

    public CurveButton moveRightButton = null;

    public CurveButton zoomUpButton = null;

    public CurveButton zoomDownButton = null;
    
    public CurveButton switchLandButton = null; // 切换横屏
    
    /**
     * xingButton and shiButton stay null when showXingShiButtons is off, so every use of them here
     * sits behind that same property check.
     */
    public CurveButton xingButton = null;
    
    public CurveButton shiButton = null;

    /**
     * Starts true, so the first draw shows the full row; a click on the button with action id 12
     * flips it, and the next drawChildren applies it.
     */
    public boolean opened = true;
    /**
     * Side length of each button slot in pixels, starting from CurveConfig.dimensions[11].
     * drawChildren can lower it when the buttons don't fit, and layoutChildren can set it to the
     * bar height. containsPoint also uses it as the height of the touch strip.
     */
    public int buttonSize = 0;
    /**
     * Passed as the icon size to every drawIcon call; it never changes after construction, even
     * when buttonSize is lowered.
     */
    public int drawSize = 0;
    /**
     * Current stock, read on each collapsed draw: its market decides whether the extra buttons are
     * added, and its code, market and name fill the URLs they open. While it is null, those
     * buttons are not added and their clicks return early.
     */
    public EQBasicStockInfo stockInfo;

    public CurveZoomToolBar(Context context) {
        super();
        buttonSize = CurveConfig.dimensions[11];
        drawSize = context.getResources().getDimensionPixelSize(R.dimen.kline_tool_draw_size);
        // buttonSize and drawSize are assigned first because initButtons sizes every button from
        // buttonSize.
        initButtons();
    }

    /**
     * Track one gesture: touchDown comes from an in-bounds ACTION_DOWN and touchMoved from a later
     * ACTION_MOVE. Both reset on UP, on CANCEL, or on any event outside the bar.
     */
    public boolean touchDown = false;
    public boolean touchMoved = false;

    @Override
    public boolean handleTouch(MotionEvent event) {
        int action = event.getAction();
        // Any event outside the bar's strip ends the gesture here and is not consumed, including
        // an UP or a MOVE that has left the strip.
        if (!containsPoint(event.getX(), event.getY())) {
            touchDown = false;
            touchMoved = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            touchDown = true;
        }else if (action == MotionEvent.ACTION_MOVE) {
            if (touchDown) {
                touchMoved = true;
            }
        }

        boolean hand = false;
        // Only gestures that began inside the bar reach the buttons; a MOVE entering from outside
        // is ignored because touchDown is still false.
        if (touchDown) {
            hand = super.handleTouch(event);
            // When opened, the bar consumes every event its buttons don't handle and every move.
            // When collapsed, only what a button handles is consumed.
            if (!hand ||touchMoved) {
            	if (opened) {
					// 展开状态下由工具条消费该事件
					hand = true;
				}
            }
        }

        // The reset comes after dispatch, so the UP itself still reaches the buttons while
        // touchDown is true.
        if (action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_UP) {
            touchDown = false;
            touchMoved = false;
        }
        return hand;
    }

    /**
     * Picks each zoom and move icon from its enabled flag, which setButtonEnabled sets, and
     * reloads the landscape and extra icons through ThemeManager. It runs at the start of every
     * draw, so a change to an enabled flag shows on the next frame.
     */
    private void updateIcons() {
        final Application curApp = Utils.getApplication();
    
        if (zoomUpButton.isEnabled()) {
            zoomUpButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                    R.drawable.curvezoomtoolbar_btn_zoom_up));
        } else {
            zoomUpButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                    R.drawable.curvezoomtoolbar_btn_zoom_up_disable));
        }

        if (zoomDownButton.isEnabled()) {
            zoomDownButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                    R.drawable.curvezoomtoolbar_btn_zoom_down));
        } else {
            zoomDownButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                    R.drawable.curvezoomtoolbar_btn_zoom_down_disable));
        }

        if (moveLeftButton.isEnabled()) {
            moveLeftButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                    R.drawable.curvezoomtoolbar_btn_move_left));
        } else {
            moveLeftButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                    R.drawable.curvezoomtoolbar_btn_move_left_disable));
        }

        if (moveRightButton.isEnabled()) {
            moveRightButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                    R.drawable.curvezoomtoolbar_btn_move_right));
        } else {
            moveRightButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                    R.drawable.curvezoomtoolbar_btn_move_right_disable));
        }
        
        switchLandButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
        		R.drawable.curvezoomtoolbar_btn_switch_land));
        
        if (HqCorePropertyUtils.getProperty().showXingShiButtons) {
            xingButton.setBitmapResId(ThemeManager.getDrawableRes(curApp, R.drawable.curvezoomtoolbar_btn_zoom_xing));
            shiButton.setBitmapResId(ThemeManager.getDrawableRes(curApp, R.drawable.curvezoomtoolbar_btn_zoom_shi));
        }
    }

    public final void initButtons() {
        Application curApp = Utils.getApplication();
        CurveLayoutParams lp = new CurveLayoutParams();
        lp.computedLeft = buttonSize;
        lp.computedTop = buttonSize;
        lp.layer = 1;

        // 展开按钮
        openButton = new CurveButton();
        openButton.width = buttonSize;
        openButton.height = buttonSize;
        openButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                R.drawable.curvezoomtoolbar_btn_open));
        openButton.setLayoutParams(lp);
        openButton.setOnCurveViewClickListener(this);
        // These actionIds are what onCurveViewClicked and setButtonEnabled switch on: 12 toggles
        // the bar, and 7 to 10 are zoom up, zoom down, move left and move right.
        openButton.actionId = 12;
        addChild(openButton);

        // 放大按钮
        zoomUpButton = new CurveButton();
        zoomUpButton.width = buttonSize;
        zoomUpButton.height = buttonSize;
        zoomUpButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                R.drawable.curvezoomtoolbar_btn_zoom_up));
        zoomUpButton.setLayoutParams(lp);
        zoomUpButton.setHandleDown(true);
        zoomUpButton.setOnCurveViewClickListener(this);
        zoomUpButton.actionId = 7;
        addChild(zoomUpButton);

        // 缩小按钮
        zoomDownButton = new CurveButton();
        zoomDownButton.width = buttonSize;
        zoomDownButton.height = buttonSize;
        zoomDownButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                R.drawable.curvezoomtoolbar_btn_zoom_down));
        zoomDownButton.setLayoutParams(lp);
        zoomDownButton.setOnCurveViewClickListener(this);
        zoomDownButton.setHandleDown(true);
        zoomDownButton.actionId = 8;
        addChild(zoomDownButton);

        // 向左移动按钮
        moveLeftButton = new CurveButton();
        moveLeftButton.width = buttonSize;
        moveLeftButton.height = buttonSize;
        moveLeftButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                R.drawable.curvezoomtoolbar_btn_move_left));
        moveLeftButton.setLayoutParams(lp);
        moveLeftButton.setHandleDown(true);
        moveLeftButton.setOnCurveViewClickListener(this);
        moveLeftButton.actionId = 9;
        addChild(moveLeftButton);

        // 向右移动按钮
        moveRightButton = new CurveButton();
        moveRightButton.width = buttonSize;
        moveRightButton.height = buttonSize;
        moveRightButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                R.drawable.curvezoomtoolbar_btn_move_right));
        moveRightButton.setLayoutParams(lp);
        moveRightButton.setOnCurveViewClickListener(this);
        moveRightButton.setHandleDown(true);
        moveRightButton.actionId = 10;
        addChild(moveRightButton);
        
        // 切换横屏按钮
        switchLandButton = new CurveButton();
        switchLandButton.width = buttonSize;
        switchLandButton.height = buttonSize;
        switchLandButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                R.drawable.curvezoomtoolbar_btn_switch_land));
        switchLandButton.setLayoutParams(lp);
        switchLandButton.setOnCurveViewClickListener(this);
        switchLandButton.setHandleDown(false);
        switchLandButton.actionId = 21;
        addChild(switchLandButton);
        // The two extra buttons are built here but not added as children. drawChildren adds them
        // only in the collapsed state for a matching market, and removes them when opened.
        if (HqCorePropertyUtils.getProperty().showXingShiButtons) {
            // 星按钮，收起状态下按市场再加入
            xingButton = new CurveButton();
            xingButton.width = buttonSize;
            xingButton.height = buttonSize;
            xingButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                    R.drawable.curvezoomtoolbar_btn_zoom_xing_night));
            xingButton.setLayoutParams(lp);
            xingButton.setOnCurveViewClickListener(this);
            xingButton.setHandleDown(false);
            xingButton.actionId = 10002;
            
            // 实按钮，收起状态下按市场再加入
            shiButton = new CurveButton();
            shiButton.width = buttonSize;
            shiButton.height = buttonSize;
            shiButton.setBitmapResId(ThemeManager.getDrawableRes(curApp,
                    R.drawable.curvezoomtoolbar_btn_zoom_shi));
            shiButton.setLayoutParams(lp);
            shiButton.setOnCurveViewClickListener(this);
            shiButton.setHandleDown(false);
            shiButton.actionId = 10003;
        }
    }
 

    @Override
    public void drawChildren(int canvasWidth, int canvasHeigth, Canvas canvas) {
    	Logger.tag(LOG_TAG).log("curveview_CurveZoomToolBar_dispatchDraw:mTop=" + this.top + ",mLeft=" + this.left, new Object[]{});
        updateIcons();
        // 重设子view的位置
        List<CurveView> childViews = getChildViews(); 
        // Every child's bounds are zeroed before drawing; only the buttons that the collapsed
        // branch draws get a left and top set again below.
        for (CurveView curveView : childViews) {
        	curveView.left = 0;
        	curveView.top = 0;
        	curveView.height = 0;
        	curveView.width = 0;
        }
        if (opened) {
        	// 展开时去掉星、实按钮
            if (HqCorePropertyUtils.getProperty().showXingShiButtons) {
                // Removing the extra buttons leaves getChildCount at the six fixed buttons, which
                // the slot width below divides by.
                if (getChildViews().contains(xingButton)) {
                    removeChild(xingButton);
                }
                if (getChildViews().contains(shiButton)) {
                    removeChild(shiButton);
                }
            }
        	Logger.tag(LOG_TAG).log("curveview_CurveZoomToolBar_dispatchDraw:open:mTop=" + this.top + ",mLeft=" + this.left, new Object[]{});
            openButton.setBitmapResId(ThemeManager.getDrawableRes(Utils.getApplication(),
                    R.drawable.curvezoomtoolbar_btn_close));
            final int l = this.left;
            int t = this.top;
            // 重新编排
            int left = l;
            // Example: width 600 with six buttons gives segWidth 100; with buttonSize 60 the gap
            // is 20, so each icon starts 100 px after the last. If segWidth is below buttonSize,
            // buttonSize drops to segWidth and icons are placed segWidth apart.
            int segWidth = this.width / getChildCount();
            int gap = 0;
            if (segWidth < buttonSize) {
                // The lowered buttonSize stays for later draws, for containsPoint, and for the
                // collapsed layout.
                buttonSize = segWidth;
                setButtonSize(buttonSize, buttonSize);
	            for (CurveView view : getChildViews()) {
	                CurveButton btn = (CurveButton) view;
	                btn.drawIcon(t, left, canvas, drawSize, drawSize, 83);
	                left += segWidth;
	            }
            } else {
            	gap = (segWidth - buttonSize) / 2;
	            for (CurveView view : getChildViews()) {
	                CurveButton btn = (CurveButton) view;
	                btn.drawIcon(t, left, canvas, drawSize, drawSize, 83);
	                left += buttonSize + gap * 2;
	            }
            }
        } else {
            // Syncs the extra buttons with the market. They are added as visible children for a
            // market that StockMarketUtils.isXingShiMarket accepts, and removed when a known stock
            // is outside it. A null stockInfo leaves a button that was already added in place.
            if (HqCorePropertyUtils.getProperty().showXingShiButtons) {
                if (!getChildViews().contains(xingButton)) {
                    if (stockInfo != null
                            && StockMarketUtils.isXingShiMarket(stockInfo.mMarket)) {
                        xingButton.setVisibility(View.VISIBLE);
                        addChild(xingButton);
                    } else {
                        xingButton.setVisibility(View.GONE);
                    }
                } else {
                    if (stockInfo != null
                            && !StockMarketUtils.isXingShiMarket(stockInfo.mMarket)) {
                        xingButton.setVisibility(View.GONE);
                        removeChild(xingButton);
                    }
                }
                if (!getChildViews().contains(shiButton)) {
                    if (stockInfo != null
                            && StockMarketUtils.isXingShiMarket(stockInfo.mMarket)) {
                        shiButton.setVisibility(View.VISIBLE);
                        addChild(shiButton);
                    } else {
                        shiButton.setVisibility(View.GONE);
                    }
                } else {
                    if (stockInfo != null
                            && !StockMarketUtils.isXingShiMarket(stockInfo.mMarket)) {
                        shiButton.setVisibility(View.GONE);
                        removeChild(shiButton);
                    }
                }
            }
            final int l = this.left;
            int t = this.top;
            openButton.setBitmapResId(ThemeManager.getDrawableRes(Utils.getApplication(),
                    R.drawable.curvezoomtoolbar_btn_open));
            
            // 第一个位置，展开按钮
            openButton.drawIcon(t, l, canvas, drawSize, drawSize, 83);
            // segWidth counts every child, including the zoom and move buttons that are not drawn.
            // With eight children and width 800, buttonSize 60 gives gap 20 and a step of 100.
            // When segWidth - buttonSize is odd, integer division makes each step one pixel short.
            int segWidth = this.width / getChildCount();
            int gap = (segWidth - buttonSize) / 2;
            
            // 第二个位置，切换横屏
            int left = l + buttonSize + gap * 2;
            switchLandButton.drawIcon(t, left, canvas, drawSize, drawSize, 83);
            // Recording left and top restores this button's position after the zeroing above.
            switchLandButton.left = left;
            switchLandButton.top = t;
            if (HqCorePropertyUtils.getProperty().showXingShiButtons) {
                // 第三个位置，显示星按钮
                if (getChildViews().contains(xingButton) && xingButton.getVisibility() == View.VISIBLE) {
                    // left advances only when a button is actually drawn, so the shi button takes
                    // the third slot when the xing button is absent.
                    left = left + buttonSize + gap * 2;
                    xingButton.drawIcon(t, left, canvas, drawSize, drawSize, 83);
                    xingButton.left = left;
                    xingButton.top = t;
                }
                
                // 第四个位置，显示实按钮
                if (getChildViews().contains(shiButton) && shiButton.getVisibility() == View.VISIBLE) {
                    left = left + buttonSize + gap * 2;
                    shiButton.drawIcon(t, left, canvas, drawSize, drawSize, 83);
                    shiButton.left = left;
                    shiButton.top = t;
                }
            }
        }
    }

    @Override
    public void layoutChildren(int top, int left) {
    	Logger.tag(LOG_TAG).log("curveview_CurveZoomToolBar_dispatchMeasure:1", new Object[]{});
        // The bar's right edge is its own layoutParams.computedLeft, or canvasWidth when that is
        // zero or negative. Width is that edge minus the shifted left: computedLeft 0, canvasWidth
        // 1080, left 0 and leftMargin 20 give width 1060.
        final int l = left + layoutParams.leftMargin;
        final int t = top;
        this.left = l;
        this.top = t;
        int r = layoutParams.computedLeft;
        if (r <= 0) {
            r = canvasWidth;
        }
        this.width = r - l;
        // When buttonSize exceeds computedTop, buttonSize becomes the bar's current height and
        // every child is resized to it.
        if (buttonSize > layoutParams.computedTop) {
            buttonSize = this.height;
            setButtonSize(buttonSize, buttonSize);
            Logger.tag(LOG_TAG).log("curveview_CurveZoomToolBar_dispatchMeasure:2", new Object[]{});
        }
    }

    public void setButtonSize(int w, int h) {
        // Non-positive sizes and a null child list are ignored, so a zero height passed from
        // layoutChildren leaves the children's sizes unchanged.
        if (w <= 0 || h <= 0) {
            return;
        }
        List<CurveView> children = getChildViews();
        if (null == children) {
            return;
        }
        for (CurveView curveView : children) {
            curveView.width = w;
            curveView.height = h;
        }
    }

    @Override
    public boolean isLayoutEnabled() {
        return false;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setStockInfo(EQBasicStockInfo info) {
        stockInfo = info;
    }

    public void setOpened(boolean e) {
        opened = e;
    }

    @Override
    public void onCurveViewClicked(CurveView sender, int id, MotionEvent e) {
        // Id 12 only flips opened, and the next drawChildren applies it. Ids 10002 and 10003
        // format a string resource with stock fields and open frame 2804 with the result as the
        // url extra; with a null stockInfo they return before the outer listener is told. All
        // other clicks, and these two after navigating, go to clickListener when one is set.
        if (id == 12) {
            if (opened) {
                opened = false;
            } else {
                opened = true;
            }
        } else if (id == 10002) {
            if (stockInfo == null) {
                return;
            }
            String strUrl = Utils.getApplication().getResources().getString(R.string.stock_zsyc_url);
            strUrl = String.format(strUrl, stockInfo.mStockCode, stockInfo.mMarket, stockInfo.mStockName);
            EQAction action = new EQGotoFrameAction(1, 2804);
            EQParam param = new EQParam();
            param.setValueType(100);
            param.putExtraKeyValue("url", strUrl);
            action.setParam(param);
            HqCoreUtils.gotoAction(action);
        } else if (id == 10003) {
            if (stockInfo == null) {
                return;
            }
            String strUrl = Utils.getApplication().getResources().getString(R.string.stock_lshk_url);
            strUrl = String.format(strUrl, stockInfo.mStockCode, stockInfo.mMarket);
            EQAction action = new EQGotoFrameAction(1, 2804);
            EQParam param = new EQParam();
            param.setValueType(100);
            param.putExtraKeyValue("url", strUrl);
            action.setParam(param);
            HqCoreUtils.gotoAction(action);
        }
        if (clickListener != null) { 
            clickListener.onCurveViewClicked(sender, id, e);
        }
    }

    @Override
    public boolean containsPoint(float x, float y) {
        // The hit area spans the bar's full width but only buttonSize tall from its top, so
        // touches lower in a taller bar return false.
        if (x >= this.left && x <= getRight()
                && y >= this.top && y <= this.top + buttonSize) {
            return true;
        }
        return false;
    }

    public void setButtonEnabled(int id, boolean e) {
        // Ids match the buttons' actionIds: 25 sets both move buttons at once, and other ids are
        // ignored. The icons change on the next draw through updateIcons.
        switch (id) {
            case 7:
                zoomUpButton.setEnabled(e);
                break;
            case 8:
                zoomDownButton.setEnabled(e);
                break;
            case 9:
                moveLeftButton.setEnabled(e);
                break;
            case 10:
                moveRightButton.setEnabled(e);
                break;
            case 25:
                moveRightButton.setEnabled(e);
                moveLeftButton.setEnabled(e);
                break; 
            default:
                break;
        }
    }

}
