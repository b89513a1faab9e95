/*
 * Shows up to three sector blocks, each with its own stock grid, under a title bar, or a no-data
 * panel when the list is empty. updateViewAfterDataRecieve stores the block list in bankuaiList
 * and fills the three fixed DPBankuaiView slots by list position. onReceiveStockPrice later writes
 * live change values into that stored list and redraws the same slots in live mode. getStockList
 * gathers the stocks of the visible slots, and initTheme passes a theme change on to the title bar
 * and every slot. All child lookups happen in onFinishInflate, so the view must be inflated from a
 * layout holding these ids before any other method runs.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.yidong.YidongStockInfo;
import com.evtanix.android.component.yidong.dpbidyd.model.BidYDBanKuaiBean;
import com.evtanix.android.component.yidong.dpbidyd.model.BidYDItemBean;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.share.HQShareService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The three slot views are fixed children of the layout, and slot n shows the block at list
 * position n.
 */
public class BidYDKanDuoComponent extends LinearLayout {
    public DPBankuaiView firstBankuaiView;
    public DPBankuaiView secondBankuaiView;
    public DPBankuaiView thirdBankuaiView;

    public DpBidCommonTitlebar titlebar;
    public LinearLayout noStockLayout;
    public TextView noStockDesc;
    public ImageView noStockImage;
    /**
     * Kept so that initTheme can resolve the themed drawable for this same resource again.
     */
    public int noStockImageRes;

    /**
     * Null until data with at least one block arrives, and reset to null when an empty update
     * comes in; onReceiveStockPrice does nothing while it is null.
     */
    public List<BidYDBanKuaiBean> bankuaiList;
    public static final int BANKUAI_COUNT = 3;

    /**
     * The share service receives the whole component view, which is then captured as it is drawn
     * on screen.
     */
    public final void shareDpBid() {
        HQRuntime.INSTANCE.getHQService(HQShareService.class).handleDpBidShare(this);
    }

    public final void initViews() {
        titlebar = (DpBidCommonTitlebar) findViewById(R.id.dp_bid_kanduo_titlebar);
        titlebar.setTitleText(getResources().getString(R.string.dp_bid_yd_list));
        titlebar.showDesc(false, null);
        titlebar.setOnShareBtnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                BidYDKanDuoComponent.this.shareDpBid();
            }
        });

        firstBankuaiView = (DPBankuaiView) findViewById(R.id.yd_bankuai_0);
        secondBankuaiView = (DPBankuaiView) findViewById(R.id.yd_bankuai_1);
        thirdBankuaiView = (DPBankuaiView) findViewById(R.id.yd_bankuai_2);
        noStockLayout = (LinearLayout) findViewById(R.id.no_ydbk_layout);
        noStockDesc = (TextView) findViewById(R.id.no_ydbk_des);
        noStockImage = (ImageView) findViewById(R.id.no_ydbk_img);
        noStockImageRes = R.drawable.dby_kanduo_nostock;

        // Until data arrives the slots and the no-data panel stay hidden and only the title bar
        // shows.
        showDefaultState();
    }

    public final void showDescLayout(boolean show) {
        // Looked up on each call rather than kept in a field; the text colors are set again every
        // time the panel is shown, so a theme change made while it was hidden is applied.
        LinearLayout descLayout = (LinearLayout) findViewById(R.id.dp_bid_kanduo_desc_layout);
        if (show) {
            descLayout.setVisibility(VISIBLE);
            TextView desc1 = (TextView) descLayout.findViewById(R.id.dp_bid_kanduo_desc1);
            TextView desc2 = (TextView) descLayout.findViewById(R.id.dp_bid_kanduo_desc2);
            int color = ThemeManager.getColor(getContext(), R.color.gray_999999);
            desc1.setTextColor(color);
            desc2.setTextColor(color);
        } else {
            descLayout.setVisibility(GONE);
        }
    }

    public final void showNoStockState() {
        firstBankuaiView.setVisibility(GONE);
        secondBankuaiView.setVisibility(GONE);
        thirdBankuaiView.setVisibility(GONE);

        titlebar.showShareBtn(false);
        titlebar.setRightText(getResources().getString(R.string.dp_bid_titlebar_right_text));

        noStockImageRes = R.drawable.dby_kanduo_nostock;
        noStockLayout.setVisibility(View.VISIBLE);
        // The drawable id is passed through ThemeManager so the image matches the current theme;
        // initTheme repeats this step with noStockImageRes.
        noStockImage.setBackgroundResource(ThemeManager.getDrawableRes(Utils.getAppContext(), noStockImageRes));
        noStockDesc.setText(getResources().getString(R.string.dby_bankuai_no_stock_des3));
    }

    public void showDefaultState() {
        firstBankuaiView.setVisibility(GONE);
        secondBankuaiView.setVisibility(GONE);
        thirdBankuaiView.setVisibility(GONE);
        noStockLayout.setVisibility(GONE);
        titlebar.showShareBtn(false);
        SpannableString rightStr =
                new SpannableString(getResources().getString(R.string.dp_bid_titlebar_simple_right_text));
        // Only the first four characters of the right text are colored. SPAN_INCLUSIVE_EXCLUSIVE
        // means that text inserted at the start would take the color and text added at the end
        // would not.
        rightStr.setSpan(new ForegroundColorSpan(
                        ThemeManager.getColor(getContext(), R.color.red_E93030_FD4332)), 0, 4,
                SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        titlebar.setRightText(rightStr);
    }

    /**
     * Joins the stocks of the visible slots in slot order, first, then second, then third. Hidden
     * slots are skipped even if they still hold stocks from an earlier update. In history mode a
     * slot keeps the list from its last live update, which may be null, and null or empty lists
     * add nothing.
     */
    public List<EQBasicStockInfo> getStockList() {
        List<EQBasicStockInfo> targets = new ArrayList<EQBasicStockInfo>();

        if (firstBankuaiView.getVisibility() == VISIBLE) {
            List<EQBasicStockInfo> familys = firstBankuaiView.getStockList();
            if (familys != null && familys.size() > 0) {
                targets.addAll(familys);
            }
        }

        if (secondBankuaiView.getVisibility() == VISIBLE) {
            List<EQBasicStockInfo> familys = secondBankuaiView.getStockList();
            if (familys != null && familys.size() > 0) {
                targets.addAll(familys);
            }
        }

        if (thirdBankuaiView.getVisibility() == VISIBLE) {
            List<EQBasicStockInfo> familys = thirdBankuaiView.getStockList();
            if (familys != null && familys.size() > 0) {
                targets.addAll(familys);
            }
        }
        return targets;
    }

    public void initTheme() {
        // This checks the visibility of the text view itself, not of noStockLayout, which is the
        // view that the state methods hide and show.
        if (noStockDesc.getVisibility() == View.VISIBLE) {
            noStockDesc.setTextColor(
                    ThemeManager.getColor(Utils.getAppContext(), R.color.sales_list_seach_text));
            noStockImage.setBackgroundResource(
                    ThemeManager.getDrawableRes(Utils.getAppContext(), noStockImageRes));
        }

        titlebar.initTheme();

        // Each slot returns at once if it is hidden, so only the visible slots are recolored.
        firstBankuaiView.updateTheme();
        secondBankuaiView.updateTheme();
        thirdBankuaiView.updateTheme();
    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void onReceiveStockPrice(Map<String, YidongStockInfo> dataMap) {
        if (bankuaiList != null && bankuaiList.size() > 0) {
            int i = 0;
            for (BidYDBanKuaiBean bankuai : bankuaiList) {
                if (bankuai != null && bankuai.stock != null && bankuai.stock.size() > 0) {
                    for (BidYDItemBean item : bankuai.stock) {
                        // The price map key is the stock code followed by the market, joined with
                        // no separator. A stock with no entry keeps its earlier extra value.
                        YidongStockInfo stockInfo = dataMap.get(item.stockCode + item.market);
                        if (stockInfo != null) {
                            item.extra = stockInfo.mZDFValue;
                        }
                    }

                    // The slot is chosen by list position, as in updateViewAfterDataRecieve. A
                    // block with no stocks is not redrawn but still takes its slot. Only the first
                    // three blocks are drawn.
                    if (i == 0) {
                        firstBankuaiView.updateBanKuaiInfo(bankuai, false);
                    } else if (i == 1) {
                        secondBankuaiView.updateBanKuaiInfo(bankuai, false);
                    } else if (i == 2) {
                        thirdBankuaiView.updateBanKuaiInfo(bankuai, false);
                    }
                }
                // Counts every entry, including null and empty ones, so a block keeps its list
                // position as its slot number.
                i++;
            }
        }
    }

    public void requestChildViewFocus() {
        firstBankuaiView.requestListFocus();
        secondBankuaiView.requestListFocus();
        thirdBankuaiView.requestListFocus();
    }

    /**
     * With fewer than three blocks the extra slots are hidden. With more than three, only the
     * first three are drawn, but the full list is stored in bankuaiList. For example, five blocks
     * fill slots 1 to 3, and blocks 4 and 5 get their price values in onReceiveStockPrice but are
     * never shown.
     */
    public void updateViewAfterDataRecieve(final List<BidYDBanKuaiBean> bankuaiInfo, boolean historyMode) {
        List<BidYDBanKuaiBean> infoList = bankuaiInfo;
        if (infoList == null || infoList.size() == 0) {
            showNoStockState();
            // Clearing the list stops later price pushes from redrawing blocks that are no longer
            // shown.
            bankuaiList = null;
            showDescLayout(false);
            return;
        }

        noStockLayout.setVisibility(GONE);
        // The share button appears only when the core property allows it, while the no-data and
        // default states always hide it.
        titlebar.showShareBtn(HqCorePropertyUtils.getProperty().dpBidShareEnabled);
        titlebar.setRightText(getResources().getString(R.string.dp_bid_titlebar_right_text));
        showDescLayout(historyMode);

        if (infoList.size() >= BANKUAI_COUNT) {
            firstBankuaiView.setVisibility(VISIBLE);
            // The index passed to each slot is 1-based: slots 1, 2 and 3 get indexes 1, 2 and 3.
            firstBankuaiView.setIndex(1);
            firstBankuaiView.updateBanKuaiInfo(infoList.get(0), historyMode);

            secondBankuaiView.setVisibility(VISIBLE);
            secondBankuaiView.setIndex(2);
            secondBankuaiView.updateBanKuaiInfo(infoList.get(1), historyMode);

            thirdBankuaiView.setVisibility(VISIBLE);
            thirdBankuaiView.setIndex(3);
            thirdBankuaiView.updateBanKuaiInfo(infoList.get(2), historyMode);
        } else if (infoList.size() == BANKUAI_COUNT - 1) {
            firstBankuaiView.setVisibility(VISIBLE);
            firstBankuaiView.setIndex(1);
            firstBankuaiView.updateBanKuaiInfo(infoList.get(0), historyMode);

            secondBankuaiView.setVisibility(VISIBLE);
            secondBankuaiView.setIndex(2);
            secondBankuaiView.updateBanKuaiInfo(infoList.get(1), historyMode);

            thirdBankuaiView.setVisibility(GONE);
        } else if (infoList.size() == 1) {
            firstBankuaiView.setVisibility(VISIBLE);
            firstBankuaiView.setIndex(1);
            firstBankuaiView.updateBanKuaiInfo(infoList.get(0), historyMode);

            secondBankuaiView.setVisibility(GONE);
            thirdBankuaiView.setVisibility(GONE);
        }

        // Stored after the slots are filled. The bean objects are shared with the slot views, so
        // price updates change data that the slots also hold.
        bankuaiList = infoList;
    }

    public BidYDKanDuoComponent(Context context) {
        super(context);
    }

    public BidYDKanDuoComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BidYDKanDuoComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
