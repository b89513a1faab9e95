/*
 * Fills one row of a fund list with the fund's name, code, return rates, scale and manager, plus a
 * favorite icon that can be toggled. initView finds the child views and attaches three click
 * handlers. Each handler reads the bean field that bindViewHolder sets, so a click before the
 * first bind does nothing. Row clicks open a fund detail page, clicks on the manager area open a
 * manager page, and icon clicks add or remove the fund through the optional-stock service. After a
 * toggle, upOptional redraws the icon and a toast confirms the change.
 */
package com.obdatro.business.fund.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.business.fund.Constants;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.bean.FundStockListBean;
import com.obdatro.business.fund.utils.FundNumberUtils;
import com.obdatro.business.fund.utils.NumberUtils;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.business.quotation_interface.IOptionalStock;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DisplayUtils;

public class FundStockViewHolder extends BaseViewHolder<FundStockListBean> {

    //行容器
    private View fund_item_stock_main_rl;

    //基金名称
    private TextView fund_stock_name_tv;

    //基金代码
    private TextView fund_stock_code_tv;

    //收益
    private TextView fund_item_five_earning_tv;

    //标题 近5年收益率 成立以来收益率
    private TextView fund_item_five_earning_title_tv;

    //标题 近5年收益率 从业以来收益率
    private TextView fund_item_five_profit_title_tv;

    //基金规模
    private TextView fund_item_size_tv;

    //购买(按钮)
    private TextView tv_fund_buy;

    //基金经理名称
    private TextView fund_item_people_name_tv;

    //基金经理收益率
    private TextView fund_item_five_profit_tv;

    //基金经理近一年收益率
    private TextView fund_item_year_profit_tv;

    //自选
    private ImageView fund_item_focus_follow_iv;

    //基金经理
    private View llFundManager;

    //自选model
    private IOptionalStock iOptional;

    public FundStockViewHolder(ViewGroup viewGroup) {
        super(R.layout.fund_item_stock_main_layout, viewGroup);
        // Looked up once per holder and used only in bindViewHolder. If it is null, binding keeps
        // whatever favorite flag the bean already carries.
        iOptional = AutoServiceUtil.getServiceImpl(IOptionalStock.class);
    }

    @Override
    protected void initView() {

        fund_item_stock_main_rl = itemView.findViewById(R.id.fund_item_stock_main_rl);
        fund_stock_name_tv = itemView.findViewById(R.id.fund_stock_name_tv);
        fund_stock_code_tv = itemView.findViewById(R.id.fund_stock_code_tv);
        fund_item_five_earning_tv = itemView.findViewById(R.id.fund_item_five_earning_tv);
        fund_item_five_earning_title_tv = itemView.findViewById(R.id.fund_item_five_earning_title_tv);
        fund_item_five_profit_title_tv = itemView.findViewById(R.id.fund_item_five_profit_title_tv);
        fund_item_size_tv = itemView.findViewById(R.id.fund_item_size_tv);
        tv_fund_buy = itemView.findViewById(R.id.tv_fund_buy);
        fund_item_people_name_tv = itemView.findViewById(R.id.fund_item_people_name_tv);
        fund_item_five_profit_tv = itemView.findViewById(R.id.fund_item_five_profit_tv);
        fund_item_year_profit_tv = itemView.findViewById(R.id.fund_item_year_profit_tv);
        fund_item_focus_follow_iv = itemView.findViewById(R.id.fund_item_focus_follow_iv);
        llFundManager = itemView.findViewById(R.id.ll_fund_manager);

        // Row click: the fund code is substituted into the detail URL template, the page opens
        // with a fixed title, and an event tagged with the fund code is logged.
        fund_item_stock_main_rl.setOnClickListener(v -> {
            if (null == bean) {
                return;
            }
            IBrowserPage iBrowserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
            if (iBrowserPage != null) {
                iBrowserPage.start(itemView.getContext(), String.format(Constants.FUND_WEB_DETAIL_URL, bean.getFundCode()), "基金详情");
            }
            Dot.eventId("A030205").param("fundCode", bean.getFundCode()).execute();
        });

        fund_item_focus_follow_iv.setOnClickListener(v -> {
            if (null == bean) {
                return;
            }
            // Looked up again on each click. If no service is found, the click changes nothing,
            // but the event at the end is still logged.
            IOptionalStock iOptionalStock = AutoServiceUtil.getServiceImpl(IOptionalStock.class);
            boolean isLogin = AccountInfoUtil.isMasterlLogin(v.getContext());
            String fundName2 = bean.getFundName();
            String fundCode2 = bean.getFundCode();
            String type = bean.getType();
            if (iOptionalStock != null) {
                if (isLogin) {
                    // Logged in: the remote add or remove runs first. The flag, icon and toast
                    // change only when the callback string equals "true", so a failed call leaves
                    // the row as it was.
                    if (!bean.isOptional()) {
                        iOptionalStock.addToFav(fundCode2, fundName2, "FUND", type, new String[]{"-2"}, s -> {
                            if ("true".equals(s)) {
                                bean.setOptional(true);
                                upOptional();
                                toastImageView();
                            }
                        });
                    } else {
                        iOptionalStock.removeFromFav(fundCode2, fundName2, "FUND", type, "-2", s -> {
                            if ("true".equals(s)) {
                                bean.setOptional(false);
                                upOptional();
                                toast();
                            }
                        });
                    }
                } else {
                    // Not logged in: only the local cache is changed and no result is checked. The
                    // toast and the flag flip therefore happen every time.
                    if (!bean.isOptional()) {
                        iOptionalStock.addToFavCache(fundName2, fundCode2, "FUND", "-2");
                        toastImageView();
                    } else {
                        iOptionalStock.removeFromFavCache(fundCode2, "FUND", "-2");
                        toast();
                    }
                    // The flip comes after the cache call so that the branch above was chosen by
                    // the old state.
                    bean.setOptional(!bean.isOptional());
                    upOptional();
                }
            }
            Dot.eventId("A030207").param("fundCode", bean.getFundCode()).execute();
        });

        //基金经理详情
        llFundManager.setOnClickListener(v -> {
            if (null == bean) {
                return;
            }
            IBrowserPage iBrowserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
            if (iBrowserPage != null) {
                // The manager id goes into the fundManagerCode query parameter, and the page opens
                // with an empty title.
                String jumpUrl = String.format(Constants.FUND_WEB_FUND_MANAGER_URL + "?fundManagerCode=" + bean.getFundManagerId());
                iBrowserPage.start(itemView.getContext(), jumpUrl, "");
            }

        });
    }

    private void toast() {
        ToastUtils.showCusToast(itemView.getContext(), "已从“自选基金”列表删除");
    }

    /**
     * Builds a custom toast for an add: a 16dp check icon and a text line in a padded horizontal
     * row on a rounded background.
     */
    private void toastImageView() {
        Context context = itemView.getContext().getApplicationContext();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        TextView toastText = new TextView(context);
        ImageView toastImage = new ImageView(context);
        toastText.setTextSize(14);
        linearLayout.setBackgroundResource(R.drawable.solid_000000_b8_5);
        toastText.setTextColor(ContextCompat.getColor(context, R.color.white));
        linearLayout.setPadding(DisplayUtils.dip2px(context, 12), DisplayUtils.dip2px(context, 10), DisplayUtils.dip2px(context, 12), DisplayUtils.dip2px(context, 10));
        linearLayout.addView(toastImage);
        linearLayout.addView(toastText);
        toastText.setText("已添加至“自选基金”");
        // addView with no params gives each child a default LinearLayout.LayoutParams. That is why
        // the cast works, and why these reads must come after addView, where they would otherwise
        // return null.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toastImage.getLayoutParams();
        layoutParams.rightMargin = DisplayUtils.dip2px(context, 8);
        layoutParams.height = DisplayUtils.dip2px(context, 16);
        layoutParams.width = DisplayUtils.dip2px(context, 16);
        toastImage.setLayoutParams(layoutParams);
        toastImage.setImageResource(R.drawable.imaster_uikit_optional_icon_green_checked);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) toastText.getLayoutParams();
        // Weight 1 lets the text take all the width left beside the fixed-size icon.
        textParams.weight = 1;
        toastText.setLayoutParams(textParams);
        // The minimum width is the screen width less 24dp, so the toast nearly spans the screen
        // whatever its text length.
        linearLayout.setMinimumWidth(DisplayUtils.getScreenWidth(context) - DisplayUtils.dip2px(context, 24));
        ToastUtils.showCusViewToast(context, linearLayout, Gravity.BOTTOM, DisplayUtils.dip2px(context, 60));
    }

    /**
     * Shows the delete icon when the bean is already a favorite and the add icon otherwise. This
     * is the same mapping bindViewHolder uses.
     */
    private void upOptional() {
        fund_item_focus_follow_iv.setImageResource(bean.isOptional() ? R.drawable.imaster_uikit_delete_optional_svg : R.drawable.imaster_uikit_add_optional_svg);
    }

    /**
     * The item currently shown by this reused holder. It is null until the first bind, which is
     * why every click handler checks it first.
     */
    private FundStockListBean bean;

    @Override
    protected void bindViewHolder(int position, FundStockListBean fundItemListBean) {
        // The listeners are created once in initView, so storing the item here makes them act on
        // whichever item is bound now.
        this.bean = fundItemListBean;

        //基金名称
        fund_stock_name_tv.setText(fundItemListBean.getFundName());

        //基金代码
        fund_stock_code_tv.setText(fundItemListBean.getFundCode());

        //收益率标题
        fund_item_five_earning_title_tv.setText("1".equals(fundItemListBean.getProfitFlag()) ? "近5年收益率" : "成立以来收益率");

        //基金经理收益率标题
        fund_item_five_profit_title_tv.setText("1".equals(fundItemListBean.getFundManagerProfitFlag()) ? "近5年收益率" : "从业以来收益率");

        //收益率
        double profit = FundNumberUtils.Companion.parseDouble(fundItemListBean.getProfit(),true);
        String profitStr = NumberUtils.formatDouble(profit)+"%";

        //基金经理收益率
        double fundManagerProfit = FundNumberUtils.Companion.parseDouble(fundItemListBean.getFundManagerProfit(),true);
        String fundManagerProfitStr = NumberUtils.formatDouble(fundManagerProfit)+"%";

        //基金经理近一年收益率
        double fundManagerProfitOneYear = FundNumberUtils.Companion.parseDouble(fundItemListBean.getFundManagerProfitOneYear(),true);
        String fundManagerProfitOneYearStr = NumberUtils.formatDouble(fundManagerProfitOneYear)+"%";

        // A rate that parses to 0 shows "--". A positive rate gets a "+" before the formatted
        // number and "%", while a negative one keeps the minus sign from the formatter.
        fund_item_five_earning_tv.setText(profit == 0 ? "--" : ( profit < 0 ? profitStr : "+" + profitStr));
        fund_item_five_profit_tv.setText(fundManagerProfit == 0 ? "--" :( fundManagerProfit < 0 ? fundManagerProfitStr : "+" + fundManagerProfitStr));
        fund_item_year_profit_tv.setText(fundManagerProfitOneYear == 0 ? "--" : (fundManagerProfitOneYear < 0 ? fundManagerProfitOneYearStr : "+" + fundManagerProfitOneYearStr));

        // Colors follow the same three cases: above 0 gives color_eb4a38, below 0 gives
        // color_12b370, and exactly 0 gives color_333333.
        fund_item_five_earning_tv.setTextColor(ContextCompat.getColor(itemView.getContext(), profit <= 0 ? ( profit == 0 ? R.color.color_333333 : R.color.color_12b370 ): R.color.color_eb4a38));
        fund_item_five_profit_tv.setTextColor(ContextCompat.getColor(itemView.getContext(), fundManagerProfit <=0 ? ( fundManagerProfit == 0 ? R.color.color_333333 : R.color.color_12b370 ) : R.color.color_eb4a38));
        fund_item_year_profit_tv.setTextColor(ContextCompat.getColor(itemView.getContext(), fundManagerProfitOneYear <= 0 ? ( fundManagerProfitOneYear == 0 ? R.color.color_333333 : R.color.color_12b370 ) : R.color.color_eb4a38));

        //基金规模
        fund_item_size_tv.setText(NumberUtils.formatToChinese(fundItemListBean.getScale(), false));

        //基金经理名称
        fund_item_people_name_tv.setText(fundItemListBean.getFundManagerName());

        // The favorite flag is reread from the cache on every bind, replacing the bean's value, so
        // changes made elsewhere appear when the row binds again.
        if (iOptional != null) {
            fundItemListBean.setOptional(iOptional.isFavFromCache(fundItemListBean.getFundCode(), "FUND"));
        }
        fund_item_focus_follow_iv.setImageResource(fundItemListBean.isOptional() ? R.drawable.imaster_uikit_delete_optional_svg : R.drawable.imaster_uikit_add_optional_svg);
    }
}
