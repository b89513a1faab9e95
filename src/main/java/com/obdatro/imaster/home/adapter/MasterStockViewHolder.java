/*
 * Binds one MasterStockBean to a list row showing stock name and code, the trader's name and
 * avatar, trade date, business count, either an icon or the shareholding increase, average price,
 * and current price colored by the sign of getUp. Tapping the row logs a Dot event tagged with the
 * holder's source and opens MasterTradeInfoActivity for the stock. Tapping the name or avatar
 * opens the trader's detail web page through the IBrowserPage service. Listeners are reattached on
 * every bind so they capture the bean currently shown.
 */
package com.obdatro.imaster.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.imageloader.ImageLoader;
import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.home.MasterStringUtil;
import com.obdatro.imaster.home.MasterTradeInfoActivity;
import com.obdatro.imaster.home.bean.MasterStockBean;
import com.obdatro.imaster.ui.CycleImageView;

import me.grantland.widget.AutofitTextView;

public class MasterStockViewHolder extends BaseViewHolder<MasterStockBean> {

    /**
     * Values for the source constructor argument; the chosen one is sent as the "source" parameter
     * of the row-click event.
     */
    public static final String SOURCE_HOME_MASTER = "1";

    public static final String SOURCE_STOCK_LIST = "2";

    private TextView tvStockName;
    private TextView tvStockCode;
    private TextView tvMasterName;
    private CycleImageView imgMasterAvatar;
    private TextView tvTradeTime;
    private TextView tvTradeAmount;
    private TextView tvAvgPrice;
    private ImageView imgIcon;
    private AutofitTextView tvTradeUp;
    private View llPrice;
    private TextView tvPrice;

    private MasterStockBean bean;

    private String source;

    public MasterStockViewHolder(ViewGroup parent, String source) {
        super(R.layout.fm_home_master_stock_list_item, parent, false);
        this.source = source;
    }

    @Override
    protected void initView() {
        llPrice = itemView.findViewById(R.id.ll_price);
        tvStockName = itemView.findViewById(R.id.tv_stock_name);
        tvStockCode = itemView.findViewById(R.id.tv_stock_code);
        tvMasterName = itemView.findViewById(R.id.tv_master_name);
        imgMasterAvatar = itemView.findViewById(R.id.img_master_avatar);
        tvTradeTime = itemView.findViewById(R.id.tv_trade_time);
        tvTradeAmount = itemView.findViewById(R.id.tv_trade_amount);
        tvAvgPrice = itemView.findViewById(R.id.tv_avg_price);
        imgIcon = itemView.findViewById(R.id.img_icon);
        tvTradeUp = itemView.findViewById(R.id.tv_trade_up);
        tvPrice = itemView.findViewById(R.id.tv_price);
    }



    @Override
    protected void bindViewHolder(int position, MasterStockBean masterStockBean) {
        // A null bean returns before any view is changed.
        if (masterStockBean == null){
            return ;
        }
        this.bean = masterStockBean;
        tvStockName.setText(masterStockBean.getStockName());
        tvStockCode.setText(masterStockBean.getStockCode());
        tvMasterName.setText(MasterStringUtil.getString(masterStockBean.getName(),""));

        // The avatar is loaded at the view's current width and height, with a placeholder shown
        // until the image arrives.
        ImageLoader.with(itemView.getContext(), masterStockBean.getHeadPhoto())
                .placeholder(R.drawable.icon_home_corner_avatar)
                .widthAndHeight(imgMasterAvatar.getWidth(), imgMasterAvatar.getHeight())
                .load(imgMasterAvatar);

        tvTradeTime.setText("交易时间: " + MasterStringUtil.getString(masterStockBean.getTradeDate(), "--"));
        tvTradeAmount.setText(MasterStringUtil.getString(masterStockBean.getBusinessCount(), "--"));
        // Business type 1 hides the increase text but keeps its space (INVISIBLE) and shows
        // imgIcon; every other type shows the increase and hides the icon.
        if (1 == masterStockBean.getBusinessType()) {
            tvTradeUp.setText("");
            tvTradeUp.setVisibility(View.INVISIBLE);
            imgIcon.setVisibility(View.VISIBLE);
        } else {
            String shareholdingIncrease = MasterStringUtil.getString(masterStockBean.getShareholdingIncrease(), "--");
            // A plus sign is prepended unless the text is the "--" fallback, so "3.5" becomes
            // "+3.5" while a missing value stays "--".
            if (!"--".equalsIgnoreCase(shareholdingIncrease)) {
                shareholdingIncrease = "+" + shareholdingIncrease;
            }
            tvTradeUp.setText(shareholdingIncrease);
            tvTradeUp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvTradeUp.setVisibility(View.VISIBLE);
            imgIcon.setVisibility(View.INVISIBLE);
        }

        tvAvgPrice.setText(MasterStringUtil.getString(masterStockBean.getMarketAvgPrice(), "--"));

        double up = masterStockBean.getUp();
        tvPrice.setText(MasterStringUtil.getString(masterStockBean.getCurrentPrice(), "--"));
        // Price color follows getUp: color_eb4a38 above zero, color_12b370 below zero,
        // color_333333 at exactly zero.
        if (up > 0) {
            tvPrice.setTextColor(tvPrice.getResources().getColor(R.color.color_eb4a38));
        } else if (up < 0) {
            tvPrice.setTextColor(tvPrice.getResources().getColor(R.color.color_12b370));
        } else {
            tvPrice.setTextColor(tvPrice.getResources().getColor(R.color.color_333333));
        }


        // The lambda captures this bind's bean, so a recycled holder opens the stock it currently
        // shows.
        itemView.setOnClickListener(v -> {
            if (masterStockBean != null) {
                Dot.eventId("A010304").param("source", source).param("stockcode", masterStockBean.getStockCode()).execute();
                MasterTradeInfoActivity.show(itemView.getContext(), masterStockBean.getStockName(), masterStockBean.getStockCode(), masterStockBean.getMarket());
            }
        });

        tvMasterName.setOnClickListener(v -> goMasterDetail(itemView.getContext(), masterStockBean));
        imgMasterAvatar.setOnClickListener(v -> goMasterDetail(itemView.getContext(), masterStockBean));

    }


    /**
     * Builds the detail URL from the configured web base: for masterId 42 and name "A B" the query
     * is "masterId=42&title=A%20B#/". The name goes through Uri.encode so spaces or ampersands in
     * it cannot split the query.
     */
    private void goMasterDetail(Context context, MasterStockBean bean) {
        IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
        String masterId = String.valueOf(bean.getMasterId());
        String title = Uri.encode(bean.getName());
        String param = "masterId=" + masterId + "&title=" + title + "#/";
        browserPage.start(context,EnvironmentConfig.getWebUrl() + "school-master/masterDetails.html?" + param);
    }
}
