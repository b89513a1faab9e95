/*
 * Holds the views of one stock row and fills them from a ComponentStockInfo. The adapter calls
 * bindItemClick then bindData for a real item, or showPlaceholder when there is none. Both
 * inflated layouts must contain the name, code, logo, price, tag, change and market-value views,
 * which are used without null checks; the space and top divider are optional. A click first pushes
 * the whole list with the chosen index through CFGUtils.pushStockList, then dispatches a goto
 * action for the clicked stock.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget.recycler;

import android.content.Context;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.fenshitab.component.newCfg.CFGUtils;
import com.evtanix.android.component.fenshitab.component.newCfg.data.ComponentStockInfo;
import com.evtanix.android.component.fenshitab.component.newCfg.data.StockTagData;
import com.evtanix.android.component.fenshitab.component.newCfg.widget.TagLayout;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.TagTextViewHelper;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComponentStockBaseHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public TextView codeView;
    public TextView marketLogoView;
    public TextView priceView;
    public TagLayout tagLayout;
    public TextView changeView;
    public TextView marketValueView;
    public Space spaceView;
    public View topDividerView;

    public ComponentStockBaseHolder(Context context, @NonNull View itemView) {
        super(itemView);

        nameView = itemView.findViewById(R.id.stock_list_name);
        codeView = itemView.findViewById(R.id.stock_list_code);
        marketLogoView = itemView.findViewById(R.id.stock_list_market_logo);
        priceView = itemView.findViewById(R.id.stock_list_current_price);
        tagLayout = itemView.findViewById(R.id.layout_tagview);
        changeView = itemView.findViewById(R.id.stock_list_zhangfu);
        marketValueView = itemView.findViewById(R.id.stock_list_liutongshizhi);


        topDividerView=itemView.findViewById(R.id.item_top_divider);


        spaceView = itemView.findViewById(R.id.space);
        // Forces the space height to 16dp whatever the layout sets, only when the view has layout
        // params to change.
        if (spaceView != null && spaceView.getLayoutParams() != null) {
            spaceView.getLayoutParams().height = HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_16);
        }

        if(topDividerView != null){
            // bindData sets this color again, so a rebind picks up the current theme's color.
            topDividerView.setBackgroundColor(ThemeManager.getColor(context, R.color.gray_EEEEEE));
        }

    }

    /**
     * Every text becomes "--" and the logo and tags are hidden, so a recycled row shows nothing of
     * its previous stock.
     */
    public void showPlaceholder() {
        marketLogoView.setVisibility(View.GONE);
        nameView.setText("--");
        codeView.setText("--");
        priceView.setText("--");
        changeView.setText("--");
        marketValueView.setText("--");
        tagLayout.setVisibility(View.GONE);
    }

    public void bindItemClick(final ComponentStockInfo data, final CFGStockAdapter cfgStockAdapter, final int index, final List<ComponentStockInfo> list, final EQHQStockInfo stockInfo) {
        // Captures data, index and list as of this binding; rebinding replaces the listener, so a
        // click uses the latest bound values.
        itemView.setOnClickListener(v -> {
            if (null != data) {
                // The index points into this same list, so the pushed list and the opened stock
                // agree.
                openStockList(list, index);

                // 跳转到个股
                EQBasicStockInfo info = new EQBasicStockInfo(data.stockName, data.stockCode, data.market);
                EQAction gotoAction1 = new EQGotoUnknownFrameAction(1, 2205,(byte)1, info.mMarket);
                EQGotoParam eqGotoParam = new EQGotoParam(1, info);
                eqGotoParam.dispatchToAll();
                gotoAction1.setParam(eqGotoParam);
                HqCoreUtils.gotoAction(gotoAction1);


            }
        });
    }

    public final void openStockList(List<ComponentStockInfo> componentStockInfoList, int selectIndex) {
        // Null or empty lists push nothing; otherwise items are converted in order, so selectIndex
        // still points at the same stock.
        if (null != componentStockInfoList && componentStockInfoList.size() > 0) {
            List<EQBasicStockInfo> stocks = new ArrayList<>(componentStockInfoList.size());
            for (ComponentStockInfo info : componentStockInfoList) {
                stocks.add(new EQBasicStockInfo(info.stockName, info.stockCode, info.market));
            }
            CFGUtils.pushStockList(stocks, selectIndex);
        }
    }


    public void bindData(ComponentStockInfo data, Context context, HashMap<String, StockTagData> dataHashMap) {

        // The logo tag type is derived from the stock flag together with its market.
        TagTextViewHelper.setTagByFlag(context, marketLogoView, TagTextViewHelper.parseFlagToTagType(data.stockFlag, data.market));

        nameView.setText(CFGUtils.valueOrDash(data.stockName));
        nameView.setTextColor(ThemeManager.getColor(context, R.color.gray_323232));

        codeView.setText(CFGUtils.valueOrDash(data.stockCode));
        codeView.setTextColor(ThemeManager.getColor(context, R.color.gray_999999));

        priceView.setText(CFGUtils.valueOrDash(data.cdzb));
        // Price, change and market-value colors come from per-item color fields mapped through the
        // theme, not from fixed resources.
        priceView.setTextColor(HexinUtils.getThemeColor(data.cdzbColor, context));

        changeView.setTextColor(HexinUtils.getThemeColor(data.zdfColor, context));
        changeView.setText(CFGUtils.valueOrDash(data.zdf));

        marketValueView.setText(CFGUtils.valueOrDash(data.lxjg));
        marketValueView.setTextColor(HexinUtils.getThemeColor(data.lxjgColor, context));

        // Looks up the tag by stock code and passes spaceView along with it.
        tagLayout.setData(CFGUtils.getStockTag(dataHashMap, data.stockCode), spaceView);


        if(topDividerView != null){
            topDividerView.setBackgroundColor(ThemeManager.getColor(context, R.color.gray_EEEEEE));
        }

    }


}
