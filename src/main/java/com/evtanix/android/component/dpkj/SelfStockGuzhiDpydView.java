/*
 * Shows the newest entry delivered by a DpkjYidongDataClient plus a conditional entrance row, and
 * sends a tap on the header or content to a fixed frame through jumpToYiDongTop. initView must run
 * first, because it looks up every child view that initTheme, onRealDataReceive and
 * updateEntranceVisibility later use. onForeground creates the client once, registers this view as
 * its data listener and as a theme listener, and starts requests. onBackground only stops
 * requests, while onRemove stops, clears and releases the client, drops the theme listener and
 * removes all child views.
 */
package com.evtanix.android.component.dpkj;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.hangqing.selfcode.SelfCodeDpVoerLayUtil;
import com.evtanix.android.component.yidong.IDataReceiveListener;
import com.evtanix.android.component.yidong.YidongDataModel;
import com.evtanix.android.component.yidong.calendar.DateTools;
import com.evtanix.android.component.yidong.dpbidyd.DpBidYDEnterBtn;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hquiwidget.bubblelayout.BubbleLayout;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 大盘资金异动视图
 */
public class SelfStockGuzhiDpydView extends RelativeLayout implements
        OnThemeChangeListener, IDataReceiveListener {
    /**
     * 头部布局
     */
    public RelativeLayout headLayout = null;
    /**
     * 头部布局名字文本
     */
    public TextView nameText = null;
    /**
     * 右箭头图标
     */
    public ImageView arrowImage = null;
    /**
     * 内容布局
     */
    public RelativeLayout contentLayout = null;
    /**
     * 更新时间
     */
    public TextView updateTimeText = null;
    /**
     * 气泡布局
     */
    public BubbleLayout bubbleLayout = null;
    /**
     * 内容text
     */
    public TextView contentText = null;
    /**
     * 入口布局
     */
    public LinearLayout enterLayout;
    /**
     * 入口时间
     */
    public TextView enterTimeText;
    /**
     * 进入按钮
     */
    public DpBidYDEnterBtn enterButton;
    /**
     * 当前股票代码
     */
    public String stockCode = SelfCodeDpVoerLayUtil.selfCodeStocks.get(0).mStockCode;
    /**
     * 代表是哪一个位置
     */
    public int selectedIndex = -1;


    /**
     * 大盘资金异动直接跳到异动页面
     */
    public static void jumpToYiDongTop() {
        HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
        // The destination stock, codes and params are fixed literals, so the jump ignores this
        // view's stockCode.
        EQBasicStockInfo info = new EQBasicStockInfo("上证指数", "1A0001", "16");
        HashMap<String, String> moreParams = new HashMap<String, String>();
        moreParams.put("tabid", String.valueOf(34));
        moreParams.put("tabtopmode", "1");
        moreParams.put("ISFROMDPYD", "1");//来自大盘异动
        info.setMoreParams(moreParams);
        EQAction action = new EQGotoUnknownFrameAction(
                1, 2205,
                (byte) 1, "16");
        EQGotoParam param = new EQGotoParam(1,
                info);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * 大盘异动数据请求客户端
     */
    public DpkjYidongDataClient yidongClient = null;

    /**
     * Both shorter constructors chain down to the three-argument one, with null attrs and a
     * default style of 0.
     */
    public SelfStockGuzhiDpydView(Context context) {
        this(context, null);
    }

    public SelfStockGuzhiDpydView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfStockGuzhiDpydView(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化UI
     */
    public void initView() {
        headLayout = (RelativeLayout) findViewById(R.id.dpyd_head);
        arrowImage = (ImageView) findViewById(R.id.dpyd_image);
        nameText = (TextView) findViewById(R.id.dpyd_name);
        contentLayout = (RelativeLayout) findViewById(R.id.dpyd_content);
        updateTimeText = (TextView) findViewById(R.id.dpyd_update_time);
        bubbleLayout = (BubbleLayout) findViewById(R.id.yd_layout);
        contentText = (TextView) findViewById(R.id.dpyd_text);
        // Header and content share the same tap handling, so both open the same fixed frame.
        headLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToYiDongTop();
            }
        });
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToYiDongTop();
            }
        });
        // Heights come from HXUISystemDimensHelper. The entrance height is written into its
        // existing LayoutParams, so that view must already have LayoutParams at this point.
        contentLayout.setMinimumHeight(HXUISystemDimensHelper.getDimensionInt(getContext(), R.dimen.hxui_dp_48));
        enterLayout = (LinearLayout) findViewById(R.id.yd_enter_layout);
        enterLayout.getLayoutParams().height = HXUISystemDimensHelper.getDimensionInt(getContext(), R.dimen.hxui_dp_38);
        enterTimeText = (TextView) findViewById(R.id.yd_enter_time);
        enterButton = (DpBidYDEnterBtn) findViewById(R.id.yd_enter_btn);
        // updateEntranceVisibility also requires dpBidEnabled, so with the flag off the entrance
        // row stays hidden.
        if (!HqCorePropertyUtils.getProperty().dpBidEnabled) {
            enterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化主题颜色
     */
    public void initTheme() {
        // One themed background color is applied to both this view and the header.
        int backgroundColor = ThemeManager.getColor(getContext(),
                R.color.fenshi_overlay_bg);
        setBackgroundColor(backgroundColor);
        headLayout.setBackgroundColor(backgroundColor);
        nameText.setTextColor(ThemeManager.getColor(getContext(), R.color.dpkj_qrfx_name_color));
        arrowImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hangqing_table_header_arrow));
        updateTimeText.setTextColor(ThemeManager.getColor(getContext(), R.color.dpkj_qrfx_zjs_value_color));
        bubbleLayout.setBubbleColor(ThemeManager.getColor(getContext(), R.color.dpkj_qrfx_zjs_value_color));
        enterTimeText.setTextColor(ThemeManager.getColor(getContext(),R.color.hx_hangqing_red_E93030));
        // Requires initView to have run first, since every view field used here is null until
        // then.
        enterButton.initTheme();
    }

    @Override
    public void notifyThemeChanged() {
    }

    /**
     * 更新当前展示的代码
     *
     * @param stockCode 当前展示的代码
     */
    public void onIndexBarStockChange(String stockCode) {
        this.stockCode = stockCode;
    }

    /**
     * 接收页面传递的参数
     *
     * @param eParam 页面参数
     */
    public void parseRuntimeParam(EQParam eParam) {
        // Only a stock-type param with a non-empty code replaces stockCode; a null param, another
        // value type or an empty code keeps the previous value.
        int EQPARAM_VALUETYPE_STOCK = 1;
        if (eParam != null
                && eParam.getValueType() == EQPARAM_VALUETYPE_STOCK) {
            EQBasicStockInfo stock = (EQBasicStockInfo) eParam.getValue();
            if (stock != null && !TextUtils.isEmpty(stock.mStockCode)) {
                stockCode = stock.mStockCode;
            }
        }
    }

    public void onForeground() {
        // The client is created only when missing, so one instance serves repeated foreground
        // cycles until onRemove sets the field back to null.
        if (yidongClient == null) {
            yidongClient = new DpkjYidongDataClient();
        }
        yidongClient.setDataListener(this);
        yidongClient.startRequests(false);
        ThemeManager.addThemeChangeListener(this);
    }

    public void onBackground() {
        if (yidongClient != null) {
            // Only requests stop here; the client, its data listener and the theme listener stay
            // in place for the next onForeground.
            yidongClient.stopRequests(true);
        }
    }

    public void onRemove() {
        if (yidongClient != null) {
            // The client is stopped, its listener cleared and it is released, then the field is
            // set to null so a later onForeground builds a fresh client.
            yidongClient.stopRequests(true);
            yidongClient.clearDataList();
            yidongClient.release();
            yidongClient = null;
        }
        ThemeManager.removeThemeChangeListener(this);
        removeAllViews();
    }


    /**
     * 展示内容的控制逻辑
     *
     * @param ydData 大盘资金异动核心数据
     */
    @Override
    public void onRealDataReceive(ArrayList<YidongDataModel> ydData) {
        // A null or empty list hides the content and lets updateEntranceVisibility decide whether
        // the entrance shows.
        if (ydData == null || ydData.size() == 0) {
            //无数据时隐藏内容，按条件显示入口
            contentLayout.setVisibility(View.GONE);
            updateEntranceVisibility(true);
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        updateEntranceVisibility(false);
        // Only the first model is shown; from DpkjYidongDataClient that is the greatest by the
        // model's ordering, since the list is sorted and then reversed.
        YidongDataModel dataModel = ydData.get(0);
        // A null first model changes nothing, leaving the content visible with whatever text it
        // held before.
        if (dataModel != null) {
            ArrayList<YidongDataModel.YidongItem> items = dataModel.getItems();
            if (items != null && items.size() > 0) {
                // The last item of the model is displayed: for items a, b and c, the time and
                // title of c are used.
                YidongDataModel.YidongItem item = items.get(items.size() - 1);
                String updateTime = DateTools.formatTimeString(
                        item.getTime(), 0, "HH:mm");
                updateTimeText.setVisibility(View.VISIBLE);
                updateTimeText.setText(updateTime);
                String text = item.getTitle();
                contentText.setText(text);
            } else {
                contentLayout.setVisibility(View.GONE);
                updateEntranceVisibility(true);
            }
        }
    }

    /**
     * 更新入口的显示
     */
    public final void updateEntranceVisibility(boolean isShowEnter) {
        // The entrance is visible only when isShowEnter is true and both the stored switch (read
        // with true as its default) and dpBidEnabled are true; every other case hides it.
        if (isShowEnter) {
            //显示入口时需检查sp开关和配置
            if (SPUtils.getInstance("sp_name_dp_bid").getBoolean("sp_key_dp_bid_entrance_switch", true)
                    && HqCorePropertyUtils.getProperty().dpBidEnabled) {
                enterLayout.setVisibility(View.VISIBLE);
            } else {
                enterLayout.setVisibility(View.GONE);
            }
        } else {
            enterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 历史数据回调，当前不做处理
     *
     * @param ydData 大盘资金异动历史数据
     */
    @Override
    public void onHistoryDataReceive(ArrayList<YidongDataModel> ydData) {

    }
}
