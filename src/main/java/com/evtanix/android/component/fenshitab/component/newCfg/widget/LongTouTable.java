/*
 * Shows one DragonHeadData row: a rank badge, stock name, change value, a days tag and a
 * lead-count tag. Fields that are missing are hidden rather than left blank. The bound data is
 * kept, so initTheme can rebind it to pick up new theme colors. onClick builds a goto action for
 * the row's stock and hands it to HqCoreUtils. Nothing in this class calls onClick, so a caller
 * has to.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.component.newCfg.CFGUtils;
import com.evtanix.android.component.fenshitab.component.newCfg.data.DragonHeadData;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class LongTouTable extends LinearLayout {

    public DragonHeadData data;

    public TextView rankView;
    public TextView stockNameView;
    public TextView changeView;

    public TextView continuousPlateView;
    public TextView upTimesView;

    public int count;

    public LongTouTable(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Runs after inflation so that the child views exist.
     */
    public final void initViews() {
        rankView = findViewById(R.id.icon_rank);
        stockNameView = findViewById(R.id.txt_stock_name);
        changeView = findViewById(R.id.txt_zhangfu);
        continuousPlateView = findViewById(R.id.txt_continuous_plate);
        upTimesView = findViewById(R.id.txt_up_times);
        LayoutParams params = (LayoutParams) stockNameView.getLayoutParams();
        if(params != null){
            params.leftMargin = HXUISystemDimensHelper.getDimensionPixelSize(getContext(),R.dimen.hxui_dp_3);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * With no data bound, nothing happens.
     */
    public void onClick() {
        if (data != null) {
            EQBasicStockInfo info = new EQBasicStockInfo(data.getStockName(), data.getStockCode(), data.getMarket());
            // The frame id and flags are passed as given. The market comes from the
            // EQBasicStockInfo built on the line above.
            EQAction eqAction = new EQGotoUnknownFrameAction(1, 2205, (byte) 1, info.mMarket);
            EQGotoParam eqGotoParam = new EQGotoParam(1, info);
            // The param is set to dispatch to all receivers before it is attached to the action
            // and dispatched.
            eqGotoParam.dispatchToAll();
            eqAction.setParam(eqGotoParam);
            HqCoreUtils.gotoAction(eqAction);
        }
    }

    /**
     * A null hides the row but keeps the previously stored data, so a later initTheme rebinds that
     * earlier row and shows it again.
     */
    public void setData(DragonHeadData data) {
        if (data != null) {
            this.data = data;
            bindData(data);
        } else {
            CFGUtils.setVisibilityIfChanged(this, View.GONE);
        }

    }

    public void initTheme() {
        if (data != null) {
            bindData(data);
        }
    }

    public final void bindData(DragonHeadData data) {
        // Made visible first because an earlier null setData may have hidden it.
        CFGUtils.setVisibilityIfChanged(this, View.VISIBLE);
        setRankIcon(rankView, data.getLead());
        setTextOrHide(continuousPlateView, data.getDays());
        continuousPlateView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030));
        continuousPlateView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_background_lianban));
        if (!TextUtils.isEmpty(data.getUpTimes())) {
            // For example, an up-times value of "3" is formatted with RANK_TEXT_FORMAT into the
            // label with 3 inserted. An empty value hides the tag.
            setTextOrHide(upTimesView, String.format(RANK_TEXT_FORMAT, data.getUpTimes()));
            upTimesView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030));
            upTimesView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_background_lianban));
        } else {
            CFGUtils.setVisibilityIfChanged(upTimesView, View.GONE);
        }
        changeView.setText(TextUtils.isEmpty(data.getChg()) ? "--" : data.getChg());
        // A color value of 0 falls back to the theme's dark text color. Any other value is mapped
        // to a theme color by HexinUtils.
        changeView.setTextColor(data.getZhangfuColor() == 0 ? ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color) : HexinUtils.getThemeColor(data.getZhangfuColor(), getContext()));
        setTextOrHide(stockNameView,data.getStockName());
        stockNameView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_323232));
    }

    /**
     * A null view is ignored. Empty text hides the view instead of showing it blank.
     */
    public final void setTextOrHide(TextView view, String text) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            CFGUtils.setVisibilityIfChanged(view, View.VISIBLE);
            view.setText(text);
        } else {
            CFGUtils.setVisibilityIfChanged(view, View.GONE);
        }
    }

    //领涨次数文案
    public static final String RANK_TEXT_FORMAT = "领涨%s次";

    public final void setRankIcon(TextView icon, String rank) {
        // An empty rank returns early and leaves the badge's previous text and background as they
        // were.
        if (icon == null || TextUtils.isEmpty(rank)) {
            return;
        }
        int drawableId = R.drawable.hx_hangqing_background_icon_first;
        switch (rank) {
            case "1": // 第一名
                drawableId = R.drawable.hx_hangqing_background_icon_first;
                break;
            case "2": // 第二名
                drawableId = R.drawable.hx_hangqing_background_icon_second;
                break;
            case "3": // 第三名
                drawableId = R.drawable.hx_hangqing_background_icon_third;
                break;
            // Any other rank shows "--" over the default background set above, which is the
            // first-place drawable.
            default:// 其他排名显示 --
                rank = "--";
                break;
        }
        icon.setText(rank);
        icon.setTextColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        icon.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), drawableId));
    }

    public void setCount(int i) {
        this.count = i;
    }
}
