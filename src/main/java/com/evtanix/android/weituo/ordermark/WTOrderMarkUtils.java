/*
 * Helpers for order marks on the FenshiGraph chart: they build the buy and sell mark buttons,
 * place them, hit-test them and switch the graph between two price-line modes.
 * addOrderMarkWithPrompt and flashOrderPriceLine follow the same path. Each disables the graph's
 * OrderMarkModel, installs a new FlashOrderPriceLineModel running from the coordinate's priceY to
 * its y, rewrites markContainer.marks, asks the unit to redraw and sets touchState to 6 or 5.
 * resetFenshiUnit clears priceLineMoved and redraws. showOrderMarkGuide shows a guide bubble at
 * the newest drawn mark until the user dismisses it once; a per-user HQSPConfig flag records this.
 */
package com.evtanix.android.weituo.ordermark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.evtanix.android.component.curve.view.CurveButton;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.FenshiGraph;
import com.evtanix.android.component.curve.view.FenshiUnit;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.HXToast;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.ListUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.UserGuideUtil;
import com.zenvivo.android.b2c.libandroid.Other.Listener.GuideChangedListenerImpl;

import java.util.List;

public class WTOrderMarkUtils {

    public static void handleOrderMarkUnit(CurveGraph.WTTextCoordinate wtTextCoordinate,
                                           CurveUnit curveUnit) {
    }

    public static void handleOrderInfo(OrderInfo orderInfo) {
    }

    public static void handleOrderInfoUnit(OrderInfo orderInfo, CurveUnit curveUnit) {
    }

    /**
     * 创建委托买入卖出按钮
     *
     * @param actionId: 按钮ID
     * @param resId:    按钮背景资源图片ID
     * @param visibility: 按钮的visible属性
     */
    public static CurveButton createOrderMarkButton(int actionId, int resId, boolean visibility) {
        CurveButton button = new CurveButton();
        button.setActionId(actionId);
        // The resource id goes through ThemeManager, so the bitmap follows the current theme
        // rather than using resId as is.
        int drawableRes = ThemeManager.getDrawableRes(Utils.getContext(), resId);
        button.setBitmapResId(drawableRes);
        CurveViewGroup.CurveLayoutParams layoutParams = new CurveViewGroup.CurveLayoutParams();
        // One size from CurveConfig.dimensions[11] serves as width, height and both computed
        // layout offsets, so the button is square.
        int buttonSize = CurveConfig.dimensions[11];
        layoutParams.computedLeft = buttonSize;
        layoutParams.computedTop = buttonSize;
        button.width = buttonSize;
        button.height = buttonSize;
        button.setLayoutParams(layoutParams);
        // false maps to GONE, and isButtonHit rejects any non-VISIBLE button, so a hidden button
        // is never hit.
        int buttonVisibility = visibility ? View.VISIBLE : View.GONE;
        button.setVisibility(buttonVisibility);
        return button;
    }

    /**
     * 标记 X 偏移，相对于最新的点x位置而言
     * 注意：WTTextCoordinate.x 是最新点X的位置
     *
     * @param curveButton:           对应的按钮
     * @param orderParameterOffsetX: 订单上设置的偏移
     * @param ptc:                   标签的xy和绘制相关的值
     */
    public static int getMarkOffsetX(CurveButton curveButton,
                                     int orderParameterOffsetX, CurveGraph.WTTextCoordinate ptc) {
        // orderParameterOffsetX is used only by the default branch; actions 39, 40 and 41 replace
        // it with a value derived from ptc.
        int offsetX = orderParameterOffsetX;
        int buttonOffset;
        switch (curveButton.getActionId()) {
            case 39:
            case 41:
                // 委托买卖标记
                if (ptc.flipped) {
                    // When flipped, the result is measured from ptc.offsetX and returned at once,
                    // skipping the final subtraction: width2 30 and offsetX 50 give 15 + 50 = 65.
                    return curveButton.getWidth2() / 2 + (int) ptc.offsetX;
                }
                // Unflipped, the button is centred on the newest point's x and then moved one
                // width left: x 200 and width2 30 give 200 - 15 - 30 = 155.
                offsetX = (int) ptc.x - curveButton.getWidth2() / 2;
                buttonOffset = curveButton.getWidth2();
                break;
            case 40:
                if (ptc.flipped) {
                    // Flipped, action 40 sits two widths past ptc.offsetX: width2 30 and offsetX
                    // 50 give 110.
                    return curveButton.getWidth2() * 2 + (int) ptc.offsetX;
                }
                // Unflipped, action 40 starts at ptc.x and moves three widths left: x 200 and
                // width2 30 give 200 - 90 = 110.
                offsetX = (int) ptc.x;
                buttonOffset = curveButton.getWidth2() * 3;
                break;
            default:
                // Any other action only moves the order's own offset one width left.
                buttonOffset = curveButton.getWidth2();
                break;
        }
        return offsetX - buttonOffset;
    }

    /**
     * 判定按钮上的点击
     *
     * @param curveButton：按钮
     * @param x：原始的x
     * @param y：原始的y
     * @return true：点击在了按钮上
     */
    public static boolean isButtonHit(CurveButton curveButton, float x, float y) {
        // A null button, or one that is INVISIBLE or GONE, never reports a hit.
        if (curveButton == null || curveButton.getVisibility() != View.VISIBLE) {
            return false;
        }
        //bit按钮的矩形区域
        int left = curveButton.left;
        int right = left + curveButton.getWidth2();
        int top = curveButton.top;
        int bottom = top + curveButton.getHeight2();
        // The hit area reaches a third of the width to the left and a third of the height above,
        // but stops exactly at the right and bottom edges: left 100 and width2 30 accept x from 90
        // to 130.
        return x >= left - curveButton.getWidth2() / 3
                && x <= right
                && y >= top - curveButton.getHeight2() / 3
                && y <= bottom;
    }

    /**
     * 重置分时图的价格线状态并刷新
     */
    public static void resetFenshiUnit(CurveUnit curveUnit) {
        // Only a FenshiUnit is reset; any other unit, or null, returns untouched.
        if (!(curveUnit instanceof FenshiUnit)) {
            return;
        }
        CurveGraph curveGraph = curveUnit.getCurveGraph();
        // priceLineMoved is cleared only when the graph is a FenshiGraph; the refresh and redraw
        // run either way.
        if (curveGraph instanceof FenshiGraph) {
            FenshiGraph fenshiGraph = (FenshiGraph) curveGraph;
            fenshiGraph.priceLineMoved = false;
        }
        FenshiUnit unit = (FenshiUnit) curveUnit;
        // refreshGraph runs before notifyDraw, so the redraw sees the refreshed unit.
        unit.refreshGraph();
        curveUnit.notifyDraw();
    }

    /**
     * 创建正在贴的单,带文字提示框及相关
     */
    public static void addOrderMarkWithPrompt(FenshiGraph fenshiGraph,
                                              CurveGraph.WTTextCoordinate coordinate, Context context) {
        // A null argument makes the call do nothing and leaves the graph's models as they were.
        if (fenshiGraph == null || coordinate == null || context == null) {
            return;
        }
        CurveGraph.FlashOrderPriceLineModel flashOrderPriceLineModel = new CurveGraph.FlashOrderPriceLineModel();
        // The existing OrderMarkModel is disabled in place and set back, so the graph keeps the
        // same object with enabled false.
        CurveGraph.OrderMarkModel orderMarkModel = fenshiGraph.getOrderMarkModel();
        //关闭分时原有的右键菜单功能
        orderMarkModel.enabled = false;
        fenshiGraph.setOrderMarkModel(orderMarkModel);
        // 设置贴單标识
        flashOrderPriceLineModel.flashing = true;
        // 设置画线坐标系
        flashOrderPriceLineModel.setStartY(coordinate.priceY);
        flashOrderPriceLineModel.setEndY(coordinate.getY());
        // 清除之前的线
        flashOrderPriceLineModel.lines.clear();
        // The coordinate becomes the model's rect and is deselected; its relatedRects are read
        // through this rect below.
        flashOrderPriceLineModel.rect = coordinate;
        coordinate.selected = false;
        fenshiGraph.setFlashOrderPriceLineModel(flashOrderPriceLineModel);

        // 保留当前的一个标记
        fenshiGraph.markContainer.marks.clear();
        // The container is rebuilt with this coordinate first, followed by all of its related
        // rects.
        fenshiGraph.markContainer.marks.add(coordinate);
        fenshiGraph.markContainer.marks.addAll(flashOrderPriceLineModel.rect.relatedRects);
        // 是否大于限制委托数量提示
        if (flashOrderPriceLineModel.rect.relatedRects.size() >= 5) {
            showToast(context.getString(R.string.order_mark_over_num));
        }
        fenshiGraph.getUnit().notifyDraw();
        // touchState 6 marks this mode; flashOrderPriceLine sets 5 instead.
        fenshiGraph.touchState = 6;
    }

    /**
     * 标签触发放松贴单，线闪烁
     */
    public static void flashOrderPriceLine(FenshiGraph fenshiGraph, CurveGraph.WTTextCoordinate coordinate) {
        if (fenshiGraph == null || coordinate == null) {
            return;
        }
        CurveGraph.FlashOrderPriceLineModel flashOrderPriceLineModel = new CurveGraph.FlashOrderPriceLineModel();
        CurveGraph.OrderMarkModel orderMarkModel = fenshiGraph.getOrderMarkModel();
        orderMarkModel.enabled = false;
        fenshiGraph.setOrderMarkModel(orderMarkModel);
        // 设置画线坐标系
        flashOrderPriceLineModel.setStartY(coordinate.priceY);
        flashOrderPriceLineModel.setEndY(coordinate.getY());
        // Unlike addOrderMarkWithPrompt, flashing is false and the line list holds the graph's
        // price-line endpoints.
        flashOrderPriceLineModel.flashing = false;
        // resetPriceLine must run before priceLineStart and priceLineEnd are read, so the model
        // captures the endpoints after the reset.
        fenshiGraph.resetPriceLine();
        flashOrderPriceLineModel.lines.clear();
        flashOrderPriceLineModel.lines.add(fenshiGraph.priceLineStart);
        flashOrderPriceLineModel.lines.add(fenshiGraph.priceLineEnd);
        flashOrderPriceLineModel.rect = coordinate;
        fenshiGraph.setFlashOrderPriceLineModel(flashOrderPriceLineModel);
        // 標簽贴單，清除之前的十字标识
        fenshiGraph.markContainer.marks.clear();
        fenshiGraph.getUnit().notifyDraw();
        fenshiGraph.touchState = 5;
    }

    /**
     * 显示提示信息
     */
    public static void showToast(String msg) {
        // With no top activity, the message is dropped without any notice.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            HXToast.makeText(topActivity, msg, HXToast.DURATION_MEDIUM).show();
        }
    }

    /**
     * 未展示过时显示委托标记引导
     */
    public static void showOrderMarkGuide(View view, List<CurveGraph.WTTextCoordinate> currentDrawRect) {

        Context context = ActivityUtils.getTopActivity();
        // The flag is stored per user id and defaults to true, so the guide stays pending until
        // its first dismissal.
        final String userId = HQRuntime.INSTANCE.getHQService(
                HangQingAuthService.class).getUserid();
        boolean showGuide =
                HQSPConfig.getBoolean("_sp_wt_order_mark_guide", userId, true);
        // Nothing is shown without a top activity, a view, a pending flag and at least one drawn
        // mark.
        if (context == null || view == null || !showGuide || !ListUtils.isNotEmpty(currentDrawRect)) {
            return;
        }

        // The guide targets the last coordinate in the list, using its guideX and guideY.
        CurveGraph.WTTextCoordinate coordinate = currentDrawRect.get(currentDrawRect.size() - 1);
        int guideX = (int) coordinate.guideX;
        int guideY = (int) coordinate.guideY;

        int offsetY = 0;
        int[] selfPos = new int[2];

        Rect selfRect = new Rect();
        view.getGlobalVisibleRect(selfRect);

        view.getLocationOnScreen(selfPos);
        // Only the view's vertical screen position is added, which turns guideY into a screen y;
        // guideX is used as is.
        offsetY = selfPos[1];

        // If the target point lies above the top of the view's visible rectangle, the guide is
        // skipped.
        if (selfRect.top > guideY + offsetY) {
            return;
        }

        // Padding is 12dp on every side and the arrow margin is 2dp, both read from dimension
        // resources.
        UserGuideUtil.createBottomGuide(context, R.string.order_mark_guide_text)
                .setTargetPoint(guideX, guideY + offsetY)
                .setArrowGravity(1)
                .setAutoDismiss(true)
                .setPadding(context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12), context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12),
                        context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12), context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12))
                .setArrowMargin(context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2))
                .setListener(new GuideChangedListenerImpl() {
                    @Override
                    public void onDismiss(boolean isAutoClose) {
                        // Any dismissal, automatic or not, clears the flag, so this user does not
                        // see the guide again.
                        HQSPConfig.saveBoolean("_sp_wt_order_mark_guide", userId, false);
                    }
                })
                .show();
    }
}
