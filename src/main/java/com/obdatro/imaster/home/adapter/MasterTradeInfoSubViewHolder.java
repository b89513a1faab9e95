/*
 * Binds one MasterTradeBean to a row in a trade group's inner list: avatar, trader name, and a
 * trade figure whose sign, color and companion icon or percentage depend on getBusinessType.
 * Tapping the row opens the trader's detail web page. Tapping the amount area shows a popup of the
 * bean's dividend list when it has one, and falls back to the same detail page otherwise. showPop
 * places that popup above or below the amount text, depending on which half of the screen below a
 * 56dp bar the text sits in.
 */
package com.obdatro.imaster.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.imageloader.ImageLoader;
import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.home.MasterStringUtil;
import com.obdatro.imaster.home.bean.MasterTradeBean;
import com.obdatro.imaster.home.widget.MasterPopWindow;
import com.obdatro.imaster.ui.CycleImageView;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.ObjectUtils;

import me.grantland.widget.AutofitTextView;

/**
 * 牛人成交股->副列表item
 */
public class MasterTradeInfoSubViewHolder extends BaseViewHolder<MasterTradeBean> {

    private CycleImageView imgMasterAvatar;
    private TextView tvMasterName;
    private ImageView imgIcon;
    private AutofitTextView tvTradePer;
    private View llTradeAmount;
    private TextView tvTradeAmount;
    private TextView tvTip;

    private MasterTradeBean bean;

    public MasterTradeInfoSubViewHolder(ViewGroup parent) {
        super(R.layout.fm_home_master_trade_list_item_sub, parent, false);
    }

    @Override
    protected void initView() {
        imgMasterAvatar = itemView.findViewById(R.id.img_master_avatar);
        tvMasterName = itemView.findViewById(R.id.tv_master_name);
        imgIcon = itemView.findViewById(R.id.img_icon);
        tvTradePer = itemView.findViewById(R.id.tv_trade_per);
        llTradeAmount = itemView.findViewById(R.id.ll_trade_amount);
        tvTradeAmount = itemView.findViewById(R.id.tv_trade_amount);
        tvTip = itemView.findViewById(R.id.tvTip);
    }

    @Override
    protected void bindViewHolder(int position, MasterTradeBean masterTradeBean) {
        // A null bean returns before any view is changed.
        if (masterTradeBean == null){
            return ;
        }
        this.bean = masterTradeBean;
        ImageLoader.with(itemView.getContext(), masterTradeBean.getHeadPhoto())
                .placeholder(R.drawable.icon_home_corner_avatar)
                .circleCrop()
                .load(imgMasterAvatar);
        tvMasterName.setText(MasterStringUtil.getString(masterTradeBean.getName(), ""));
        // Resolved once and reused by every branch and by the tip visibility check below.
        String businessCount = MasterStringUtil.getString(masterTradeBean.getBusinessCount(), "--");
        // Types 1 and 4 show imgIcon (icon_jiancang or icon_qingcang) and hide tvTradePer; types 2
        // and 3 hide the icon and show tvTradePer. Types 1 and 2 prefix the amount with "+" and
        // use color_eb4a38, while types 3 and 4 prefix "-" and use color_12b370; a "--" amount
        // gets no sign. Any other type matches no branch and leaves these three views as they
        // were.
        if (1 == masterTradeBean.getBusinessType()) {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageResource(R.drawable.icon_jiancang);
            tvTradePer.setVisibility(View.GONE);
            if (!"--".equalsIgnoreCase(businessCount)) {
                tvTradeAmount.setText("+" + businessCount);
            } else {
                tvTradeAmount.setText(businessCount);
            }
            tvTradeAmount.setTextColor(tvTradeAmount.getResources().getColor(R.color.color_eb4a38));
        } else if (2 == masterTradeBean.getBusinessType()) {
            imgIcon.setVisibility(View.GONE);
            tvTradePer.setVisibility(View.VISIBLE);
            String tradePer = MasterStringUtil.getString(masterTradeBean.getShareholdingIncrease(), "--");
            if (!"--".equalsIgnoreCase(tradePer)) {
                tvTradePer.setText("+" + tradePer);
            } else {
                tvTradePer.setText(tradePer);
            }
            tvTradePer.setTextColor(tvTradePer.getResources().getColor(R.color.color_eb4a38));

            if (!"--".equalsIgnoreCase(businessCount)) {
                tvTradeAmount.setText("+" + businessCount);
            } else {
                tvTradeAmount.setText(businessCount);
            }
            tvTradeAmount.setTextColor(tvTradeAmount.getResources().getColor(R.color.color_eb4a38));
        } else if (3 == masterTradeBean.getBusinessType()) {
            imgIcon.setVisibility(View.GONE);
            tvTradePer.setVisibility(View.VISIBLE);
            // Unlike type 2, the percentage is shown as it is, with no sign added.
            String tradePer = MasterStringUtil.getString(masterTradeBean.getShareholdingIncrease(), "--");
            tvTradePer.setText(tradePer);
            tvTradePer.setTextColor(tvTradePer.getResources().getColor(R.color.color_12b370));

            if (!"--".equalsIgnoreCase(businessCount)) {
                tvTradeAmount.setText("-" + businessCount);
            } else {
                tvTradeAmount.setText(businessCount);
            }
            tvTradeAmount.setTextColor(tvTradeAmount.getResources().getColor(R.color.color_12b370));
        } else if (4 == masterTradeBean.getBusinessType()) {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageResource(R.drawable.icon_qingcang);
            tvTradePer.setVisibility(View.GONE);
            if (!"--".equalsIgnoreCase(businessCount)) {
                tvTradeAmount.setText("-" + businessCount);
            } else {
                tvTradeAmount.setText(businessCount);
            }
            tvTradeAmount.setTextColor(tvTradeAmount.getResources().getColor(R.color.color_12b370));
        }

        itemView.setOnClickListener(v -> {
            if (masterTradeBean != null) {
                goMasterDetail(itemView.getContext(), masterTradeBean);
            }
        });

        // The tip shows only when there is an amount and a non-empty dividend list, the same list
        // whose presence makes a tap on the amount open a popup.
        if (!"--".equals(businessCount) && ObjectUtils.isNotEmpty(masterTradeBean.getDividendList())){
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }

        llTradeAmount.setOnClickListener(view -> {
            handleAmountClick(itemView.getContext(), masterTradeBean);
        });
    }


    /**
     * Chooses the popup when dividends exist and the detail page otherwise, so the amount area
     * always reacts to a tap.
     */
    private void handleAmountClick(Context context, MasterTradeBean bean) {
        if (ObjectUtils.isNotEmpty(bean.getDividendList())) {
            showPop(tvTradeAmount, bean);
        } else {
            goMasterDetail(context, bean);
        }
    }

    /**
     * Same URL scheme as the stock list row: masterId plus the Uri.encode'd name, e.g.
     * "masterId=7&title=A%20B#/", appended to the configured web base.
     */
    private void goMasterDetail(Context context, MasterTradeBean bean) {
        IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
        String masterId = String.valueOf(bean.getMasterId());
        String title = bean.getName();
        String param = "masterId=" + masterId + "&title=" + Uri.encode(title) + "#/";
        browserPage.start(context, EnvironmentConfig.getWebUrl() + "school-master/masterDetails.html?" + param);
    }


    private void showPop(View v, MasterTradeBean masterTradeBean) {
        if (masterTradeBean != null) {
            // Screen coordinates of the anchor; only the top edge y is used, with h giving the
            // bottom edge.
            int[] arr = new int[2];
            v.getLocationOnScreen(arr);
            int y = arr[1];
            int h = v.getHeight();
            int windowHeight = v.getContext().getResources().getDisplayMetrics().heightPixels;
            int barH = DisplayUtils.dip2px(v.getContext(), 56);
            // pivot is the midpoint of the screen area below a 56dp bar: with a 2000px screen and
            // a 168px bar it is 168 + 916 = 1084, so an anchor at y 1200 pops upward.
            int pivot = barH + (windowHeight - barH) / 2;
            // 位于屏幕下半部分时向上弹出，否则向下弹出
            if (y > pivot) {
                MasterPopWindow popTop = new MasterPopWindow(itemView.getContext(), masterTradeBean.getDividendList(), R.layout.master_trade_pop_win_down);
                // measure(0, 0) passes UNSPECIFIED specs so the content reports its natural height
                // before it is shown, which the upward placement needs.
                popTop.getRootView().measure(0, 0);
                int popHeight = popTop.getRootView().getMeasuredHeight();
                int relativeX = 0;
                // Placing the popup's top at y - popHeight makes its bottom meet the anchor's top
                // edge.
                int relativeY = y - popHeight;
                popTop.showAtLocation(v, Gravity.NO_GRAVITY, relativeX, relativeY);
                popTop.setFocusable(true);
                popTop.update();
            } else {
                MasterPopWindow popBottom = new MasterPopWindow(itemView.getContext(), masterTradeBean.getDividendList(), R.layout.master_trade_pop_win_up);
                int relativeX = 0;
                // Below the anchor the popup starts at the anchor's bottom edge, so no measurement
                // is needed.
                int relativeY = y + h;
                popBottom.showAtLocation(v, Gravity.NO_GRAVITY, relativeX, relativeY);
                popBottom.setFocusable(true);
                popBottom.update();
            }
        }
    }
}
