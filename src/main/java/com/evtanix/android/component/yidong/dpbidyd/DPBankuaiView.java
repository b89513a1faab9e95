/*
 * Shows one sector block: its name, its auction change percentage, and a grid of its stocks that
 * the AbsSectionLayout base class builds from setData. updateBanKuaiInfo stores the block bean,
 * refreshes the header, and either builds a stock list for the parent's getStockList (live mode)
 * or marks every item as selected (history mode). Tapping the header opens the sector and tapping
 * a grid item opens that stock. Both use the frame id that FrameSwitchService gives for
 * switchFrame(2205, market, market) and go there through HqCoreUtils.gotoAction.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.yidong.dpbidyd.model.BidYDBanKuaiBean;
import com.evtanix.android.component.yidong.dpbidyd.model.BidYDItemBean;
import com.evtanix.android.component.yidong.dpbidyd.util.DPBidYiDongUtil;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.frameswitch.FrameSwitchService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

public class DPBankuaiView extends AbsSectionLayout<BidYDItemBean> {
    public static final String TAG = "DPBankuaiView";
    /**
     * Null until the first non-null updateBanKuaiInfo call; the header click handler ignores taps
     * while it is null.
     */
    public BidYDBanKuaiBean bankuai;

    /**
     * Replaced only by live-mode updates, so in history mode it keeps the previous live list,
     * which may be null.
     */
    public List<EQBasicStockInfo> stockList;
    public TextView nameView;
    public TextView zdfView;

    /**
     * The 1-based slot number set by the parent component, from 1 to 3.
     */
    public int index = 0;

    @Override public void onFinishInflate() {
        super.onFinishInflate();
        initGridView();
    }

    private void initGridView() {
        nameView = (TextView) findViewById(R.id.yd_bk_name);
        nameView.setTextColor(ThemeManager.getColor(getContext(), R.color.common_text));
        zdfView = (TextView) findViewById(R.id.yd_bk_zdf);

        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.yd_bk_layout);
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (bankuai == null) {
                    return;
                }
                FrameSwitchService frameSwitchService = HQRuntime.INSTANCE.getHQService(FrameSwitchService.class);
                // The block's market is passed as both market arguments of switchFrame.
                int frameId = frameSwitchService.switchFrame(2205,
                        bankuai.market, bankuai.market);

                EQGotoFrameAction gotoframeAction =
                        new EQGotoFrameAction(1, frameId);
                EQGotoParam param = new EQGotoParam(1,
                        new EQBasicStockInfo(bankuai.plateName, bankuai.plateCode, bankuai.market));
                gotoframeAction.setParam(param);
                HqCoreUtils.gotoAction(gotoframeAction);
            }
        });
    }

    /**
     * A hidden view keeps its old name color until updateTheme is called again while it is
     * visible.
     */
    public void updateTheme() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        if (nameView != null) {
            nameView.setTextColor(ThemeManager.getColor(getContext(), R.color.common_text));
        }
    }

    public DPBankuaiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List<EQBasicStockInfo> getStockList() {
        return stockList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void handleItemClick(int position, BidYDItemBean ydItemBean) {
        // The base class can pass a null item, so it is logged and the tap is ignored.
        if (ydItemBean == null) {
            Logger.e("AM_DP_BID", TAG + "_handleItemClick(): data is empty position = " + position);
            return;
        }
        FrameSwitchService frameSwitchService = HQRuntime.INSTANCE.getHQService(
                FrameSwitchService.class);
        int frameId = frameSwitchService.switchFrame(2205,
                ydItemBean.market, ydItemBean.market);

        EQGotoFrameAction gotoframeAction = new EQGotoFrameAction(1, frameId);
        EQGotoParam param = new EQGotoParam(1,
                new EQBasicStockInfo(ydItemBean.stockName, ydItemBean.stockCode, ydItemBean.market));
        gotoframeAction.setParam(param);
        HqCoreUtils.gotoAction(gotoframeAction);
    }

    /**
     * A null bean is ignored and the previous content stays. A bean with a null or empty stock
     * list updates the name and percentage, but the grid and stockList keep what the previous call
     * set.
     */
    public void updateBanKuaiInfo(BidYDBanKuaiBean bankuai, boolean history) {
        if (bankuai == null) {
            return;
        }

        this.bankuai = bankuai;
        if (nameView != null) {
            nameView.setText(bankuai.plateName);
        }

        if (zdfView != null) {
            DPBidYiDongUtil.setPercentText(zdfView, this.bankuai.callAuctionRise, false);
        }

        List<BidYDItemBean> list = bankuai.stock;
        if (list == null || list.size() == 0) {
            return;
        }

        List<EQBasicStockInfo> targets = new ArrayList<EQBasicStockInfo>();
        for (int i = 0; i < list.size(); i++) {
            BidYDItemBean target = list.get(i);
            if (target != null) {
                // In history mode every non-null item is marked selected, and in live mode the
                // flag is cleared, so a live price redraw removes the history marking.
                target.selected = history;
                if (!history) {
                    targets.add(new EQBasicStockInfo(target.stockName, target.stockCode, target.market));
                }
            }
        }

        if (!history) {
            this.stockList = targets;
        }
        // The grid is filled from an array copy of the bean list, which includes null items; only
        // the stock list skips them.
        setData(list.toArray(new BidYDItemBean[list.size()]));
    }
}
