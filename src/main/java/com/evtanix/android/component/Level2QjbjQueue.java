/*
 * Combines a left and a right buy/sell queue view, two sweep rows and a double list into one pager
 * page. onFinishInflate looks up the children, sizes the two sweep labels from the screen width,
 * and hands the sweep value views and both queues to the double list. onAttachedToWindow then
 * colors the sweep views from the theme. Pager lifecycle calls are forwarded to the children, and
 * each call skips a child whose field is still null; only the double list is asked to send a
 * request.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

public class Level2QjbjQueue extends LinearLayout implements Level2QjbjZbwtMiddleComponent {
    public BuyAndSellQueueModelView leftQueue;
    public BuyAndSellQueueModelView rightQueue;
    
    public Level2QjbjQianDangDoubleList doubleList;

    /** 卖扫对应的文字控件 */
    public TextView sellSweepOffText;
    /** 买扫对应的文字控件 */
    public TextView buySweepOffText;
    
    /** 卖扫 仓 */
    public TextView sellSweepOffChouma;

    /** 买扫 自 */
    public TextView buySweepOffZiji;

    /**
     * 计算文字大小时的等分份数
     */
    public static final int COLUMN_COUNT = 12;

    /**
     * Looks the color up through ThemeManager on each call, so the result follows the theme in
     * force at that moment.
     */
    public final int getThemeColor(int resId) {
        return ThemeManager.getColor(getContext(), resId);
    }

    public Level2QjbjQueue(Context context) {
        super(context);
    }

    public Level2QjbjQueue(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Level2QjbjQueue(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a theme change is picked up the next time the view is attached.
        // It needs the text views that onFinishInflate looks up, so this view has to come from
        // layout inflation.
        sellSweepOffText.setTextColor(getThemeColor(R.color.mmdl_view_text_color_normal));
        buySweepOffText.setTextColor(getThemeColor(R.color.mmdl_view_text_color_normal));
        sellSweepOffChouma.setTextColor(getThemeColor(R.color.mmdl_buy_queue_color));
        buySweepOffZiji.setTextColor(getThemeColor(R.color.mmdl_buy_queue_color));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        leftQueue = this.findViewById(R.id.leftQueueView);
        // The two queues are set up alike except for the last flag, which is true only for the
        // right queue; each gets setReadyParams before initAllView.
        leftQueue.setReadyParams(false, false, false);
        leftQueue.initAllView();
        rightQueue = this.findViewById(R.id.rightQueueView);
        rightQueue.setReadyParams(false, false ,true);
        rightQueue.initAllView();

        sellSweepOffText = (TextView) findViewById(R.id.sell_sweep_off_text);
        buySweepOffText = (TextView) findViewById(R.id.buy_sweep_off_text);
        float textSize = calculateTextSize();
        sellSweepOffText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        buySweepOffText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        sellSweepOffChouma = (TextView) findViewById(R.id.sell_sweep_off_chouma);
        buySweepOffZiji = (TextView) findViewById(R.id.buy_sweep_off_ziji);

        doubleList = (Level2QjbjQianDangDoubleList) findViewById(R.id.double_list);
        // From here on the double list holds the two value labels and both queues, and the sweep
        // and queue views get their content through it.
        doubleList.setSweepOffUpdateListener(buySweepOffZiji, sellSweepOffChouma);
        doubleList.setMmdlUpdateListener(leftQueue, rightQueue);
    }

    /**
     * 半屏宽度减去两个边距后等分为12份，结果不小于0
     * @return 文字大小（像素）
     */
    public final float calculateTextSize() {
        // The half width is an integer division done before the float cast. For example, a 1081 px
        // screen gives 540, and with margins of 48 and 18 px the size is (540 - 48 - 18) / 12 =
        // 39.5 px.
        float result = ((float) (ScreenUtils.getScreenWidth() / 2)
                - getResources().getDimensionPixelSize(R.dimen.default_360dp_of_16)
                - getResources().getDimensionPixelSize(R.dimen.default_360dp_of_6))
                / COLUMN_COUNT;
        return result < 0 ? 0 : result;
    }

    @Override
    public void onPagerChildBackground() {
        // The null checks cover calls that arrive before onFinishInflate has set the fields.
        if (leftQueue != null) {
            leftQueue.onBackground();
        }
        if (rightQueue != null) {
            rightQueue.onBackground();
        }
        if (doubleList != null) {
            doubleList.onBackground();
        }
    }

    @Override
    public void onPagerChildRequestSend() {
        // Only the double list sends a request; the two queues get no request call here.
        if (doubleList != null) {
            doubleList.request();
        }
    }

    @Override
    public void onPagerChildForeground() {
        if (leftQueue != null) {
            leftQueue.onForeground();
        }
        if (rightQueue != null) {
            rightQueue.onForeground();
        }
        if (doubleList != null) {
            doubleList.onForeground();
        }
    }

    @Override
    public void onPagerChildRemove() {
        if (leftQueue != null) {
            leftQueue.onRemove();
        }
        if (rightQueue != null) {
            rightQueue.onRemove();
        }
        if (doubleList != null) {
            doubleList.onRemove();
        }
    }

    @Override
    public void onParamsReceive(EQParam param) {
        if (leftQueue != null) {
            leftQueue.parseRuntimeParam(param);
        }
        if (rightQueue != null) {
            rightQueue.parseRuntimeParam(param);
        }
        if (doubleList != null) {
            doubleList.parseRuntimeParam(param);
        }
    }
}
