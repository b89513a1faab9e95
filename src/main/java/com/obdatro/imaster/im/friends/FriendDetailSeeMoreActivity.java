/*
 * Shows a full-screen list of either a friend's portfolios or the stocks shared with a friend,
 * depending on which extra the launching intent carries. The two static launchers put the list
 * into the intent under "portfolio" (as a Serializable) or "stock" (as a Parcelable list).
 * initView inflates the layout and then initIntentData reads the extras and gives the one
 * ListContainerLayout an item creator for that row type. If both extras are present the portfolio
 * list wins; if neither is, no title or list is set up. Tapping a row opens portfolio detail or
 * market info for that item.
 */
package com.obdatro.imaster.im.friends;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.friends.beans.StockBean;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.portfolio.PortfolioDetailActivity;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.torvotra.ui.base.BaseActivity;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendDetailSeeMoreActivity extends BaseActivity {

    private List<Portfolio> portfolios;
    private List<StockBean> stocks;
    private ListContainerLayout listv;
    private String name;
    private View stockTitleV;

    /**
     * The list is cast to Serializable, so the caller must pass a list type that implements it,
     * such as ArrayList, or the cast throws ClassCastException. The name goes in a separate extra,
     * and a null or empty name leads to the generic title.
     */
    public static void openMorePortfolio(Context context, List<Portfolio> list,String otherName) {
        Intent intent = new Intent(context, FriendDetailSeeMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("portfolio", (Serializable) list);
        intent.putExtras(bundle);
        intent.putExtra("name",otherName);
        context.startActivity(intent);
    }

    /**
     * No "name" extra is set here, and stock mode never reads one, so the title in this mode is
     * fixed.
     */
    public static void openMoreStock(Context context, ArrayList<? extends Parcelable> stocks) {
        Intent intent = new Intent(context, FriendDetailSeeMoreActivity.class);
        intent.putParcelableArrayListExtra("stock", stocks);
        context.startActivity(intent);

    }

    @Override
    public void initView() {
        // The layout is set here, not in onCreate, so it must come before any findView call below.
        setContentView(R.layout.activity_friend_detail_seemore);
        listv = findView(R.id.list);
        stockTitleV=findView(R.id.more_stock_title);
        // This must run last, because it fills listv and toggles stockTitleV, which are looked up
        // just above.
        initIntentData();
    }

    public void initIntentData() {
        if (getIntent().hasExtra("portfolio")) {
            // The cast back to List<Portfolio> is unchecked; it relies on openMorePortfolio having
            // stored that exact element type.
            portfolios = (List<Portfolio>) getIntent().getSerializableExtra("portfolio");
        }
        if (getIntent().hasExtra("stock")) {
            stocks = getIntent().getParcelableArrayListExtra("stock");
        }
        // The portfolio check comes first, so a stock list sent alongside a portfolio list is read
        // but never shown.
        if(portfolios!=null){
            name=getIntent().getStringExtra("name");
            if(TextUtils.isEmpty(name)){
                initTitle("他的组合");
            }else{
                initTitle(name+"的组合");
            }
            // The stock column header is shown only in stock mode.
            stockTitleV.setVisibility(View.GONE);
            listv.setItemViewCreator(new ListContainerLayout.ItemViewCreator<Portfolio>() {
                @Override
                protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
                    return inflater.inflate(R.layout.item_stock, parent, false);
                }

                @Override
                protected void setData(final Portfolio itemBean) {
                    // INVISIBLE rather than GONE keeps the price view's space, so the shared
                    // item_stock layout keeps its columns in place while portfolios show no price.
                    findView(R.id.price).setVisibility(View.INVISIBLE);
                    setText(R.id.name, itemBean.name);
                    setText(R.id.code, itemBean.symbol);
                    TextView rateV=findView(R.id.rat);
                    rateV.setText(itemBean.getProfitLoss2());
                    // The sign of total_gain picks the badge background: above zero red, below
                    // zero green, exactly zero gray. For example, total_gain 0.05 gives red and
                    // -0.02 gives green.
                    if(itemBean.total_gain>0){
                        rateV.setBackgroundResource(R.drawable.btn_red_bg_shape);
                    }else if(itemBean.total_gain<0){
                        rateV.setBackgroundResource(R.drawable.btn_green_bg_shape);
                    }else if(itemBean.total_gain==0){
                        rateV.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                    }
                    getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Portfolio detail is opened by symbol alone, the same value shown in
                            // the code column.
                            PortfolioDetailActivity.startMe(FriendDetailSeeMoreActivity.this, itemBean.symbol);
                        }
                    });
                }
            });
            // The data is set only after the item creator, so each row is built with the portfolio
            // binding.
            listv.setDataList(portfolios);
        }
        else if(stocks!=null){
            initTitle("共同关注的股票");
            stockTitleV.setVisibility(View.VISIBLE);
            listv.setItemViewCreator(new ListContainerLayout.ItemViewCreator<StockBean>() {
                @Override
                protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
                    return inflater.inflate(R.layout.item_stock, parent, false);
                }

                @Override
                protected void setData(final StockBean itemBean) {
                    setText(R.id.name, itemBean.getName());
                    setText(R.id.code, itemBean.getCode());
                    TextView rmbV=findView(R.id.price);
                    rmbV.setText(itemBean.getNow());
                    TextView rateV=findView(R.id.rat);
                    rateV.setText(itemBean.getChange());
                    // The sign of getUppercent picks both the badge background and the price text
                    // colour. Positive uses red and the configured up colour, negative uses green
                    // and the down colour, and zero uses gray and a fixed gray hex.
                    // Color.parseColor throws IllegalArgumentException if a configured colour
                    // string is not a valid colour.
                    if(itemBean.getUppercent()>0){
                       rateV.setBackgroundResource(R.drawable.btn_red_bg_shape);
                        rmbV.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    }else if(itemBean.getUppercent()<0){
                        rateV.setBackgroundResource(R.drawable.btn_green_bg_shape);
                        rmbV.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    }else if(itemBean.getUppercent()==0){
                        rateV.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                        rmbV.setTextColor(Color.parseColor("#666666"));
                    }
                    getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The market info screen takes the type as a string, so the value is
                            // turned into text by concatenating it with an empty string.
                            SecuritiesMarketInfoActivity.open(FriendDetailSeeMoreActivity.this, itemBean.getName(), itemBean.getMarket(), itemBean.getCode(), itemBean.getType() + "");
                        }
                    });
                }
            });
            listv.setDataList(stocks);
        }

    }

    /**
     * Sets up back handling and the title text in one place. Both list modes call it, and it is
     * never reached when the intent carries neither list.
     */
    public void initTitle(String title) {
        registerTitleBack();
        BaseTitle titleView = findView(R.id.title);
        titleView.setTitleContent(title);
    }
}
