/*
 * Header row above the K-line chart. inflateView loads the dxjl_kline_head layout as a 48 dp tall
 * child, caches its stock-name view and its zf, zx and liang label and value views, and colors
 * them. update stores the stock info and calls onForeground, which writes the stock name and
 * reapplies theme colors. updateHeadText fills the value views from a CurveHeadTextModel looked up
 * by the HEAD_IDS ids.
 */
package com.evtanix.android.component.dxjl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * K线图的头部
 */

public class DXJLKlineHead extends LinearLayout {

    public TextView zfValueView;
    public TextView zxValueView;
    public TextView liangValueView;
    public TextView stockNameView;
    public TextView zfLabelView;//涨幅标签
    public TextView zxLabelView;//最新/收盘标签
    public TextView liangLabelView;
    public EQBasicStockInfo stockInfo;
    /**
     * Only this constructor calls inflateView. With the two-argument constructor the view fields
     * stay null.
     */
    public DXJLKlineHead(Context context) {
        super(context);
        inflateView();
    }

    public DXJLKlineHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void inflateView(){
        // Inflating with a null root drops the layout root's own params, so the MATCH_PARENT by 48
        // dp params below decide its size when it is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dxjl_kline_head, null);
        stockNameView = view.findViewById(R.id.stockname);
        zfLabelView = view.findViewById(R.id.zf);
        zfValueView = view.findViewById(R.id.zfvalue);
        zxLabelView = view.findViewById(R.id.zx);
        zxValueView = view.findViewById(R.id.zxvalue);
        liangLabelView =  view.findViewById(R.id.liang);
        liangValueView = view.findViewById(R.id.liangvalue);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.hxui_dp_48));
        addView(view, layoutParams);
        // Theme colors are applied only after every view has been found, since initTheme
        // dereferences them.
        initTheme();
    }

    /**
     * 刷新主题
     */
    public void initTheme(){
        // The stock-name color is resolved with the Utils.e() context, while the three labels use
        // this view's own context.
        stockNameView.setTextColor(ThemeManager.getColor(Utils.e(), R.color.dxjl_fenshi_stock_text));
        zfLabelView.setTextColor(ThemeManager.getColor(getContext(), R.color.dxjl_time_txt_color));
        zxLabelView.setTextColor(ThemeManager.getColor(getContext(), R.color.dxjl_time_txt_color));
        liangLabelView.setTextColor(ThemeManager.getColor(getContext(), R.color.dxjl_time_txt_color));
    }

    /**
     * 切换到前台时，刷新股票名
     */
    public void onForeground() {
        // With no stock info yet, the name text is left unchanged but the theme is still
        // refreshed.
        if(stockInfo != null){
            stockNameView.setText( stockInfo.mStockName);
        }
        initTheme();
    }

    public void update(EQBasicStockInfo stockInfo){
        this.stockInfo = stockInfo;
        onForeground();
    }

    /**
     * The order matters: index 0 feeds zfValueView, index 1 feeds zxValueView and index 2 feeds
     * liangValueView in updateHeadText.
     */
    public static final int[] HEAD_IDS = new int[]{
            36908,
            11,
            13
    };


    /**
     * 更新头部数据
     * @param headModel  头部数据模型
     * @param isCursorVisible   为true时代表显示了十字光标
     */
    public void updateHeadText(CurveHeadTextModel headModel, boolean isCursorVisible) {
        // A null or empty model returns early and leaves every view as it was.
        if (null == headModel || headModel.getItemCount() == 0) {
            return;
        }
        String zfText = headModel.getItem(HEAD_IDS[0]).getValue();
        String zxText = headModel.getItem(HEAD_IDS[1]).getValue();
        String liangText = headModel.getItem(HEAD_IDS[2]).getValue();
        zfValueView.setText(zfText);
        zxValueView.setText(zxText);
        zfValueView.setTextColor(headModel.getItem(HEAD_IDS[0]).getValueColor());
        zxValueView.setTextColor(headModel.getItem(HEAD_IDS[1]).getValueColor());
        // 当十字光标显示时，要显示的“最新标签”要显示“收盘”，否则显示“最新”
        if(isCursorVisible){
            zxLabelView.setText(getResources().getString(R.string.shoupan));
        } else{
            zxLabelView.setText( getResources().getString(R.string.zuixin));
        }
        liangValueView.setText(liangText);
        // The zf and zx values take the model's value color, but the liang value always uses a
        // fixed theme color.
        liangValueView.setTextColor(ThemeManager.getColor( Utils.e(), R.color.hx_hangqing_text_dark_color));
    }



}
