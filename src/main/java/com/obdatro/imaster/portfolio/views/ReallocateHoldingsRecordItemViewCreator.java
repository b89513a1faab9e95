/*
 * Binds one rebalancing record, given as a JSONObject, to a row. An icon shows whether the stock's
 * weight went down (green) or up (red), and status text and a buy/sell arrow are set. A reason row
 * appears only when allowed and non-empty. Tapping the row opens the stock's market detail screen,
 * except for masked records.
 */
package com.obdatro.imaster.portfolio.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import org.json.JSONObject;

/**
 * 查看我的组合-点击查看组合具体持仓
 * 调仓记录
 */
public class ReallocateHoldingsRecordItemViewCreator extends ListContainerLayout.ItemViewCreator<JSONObject> {
    private Context mContext;
    /**
     * False when the one-argument constructor is used, which keeps the reason row hidden.
     */
    private boolean isShowCommit;
    public ReallocateHoldingsRecordItemViewCreator(Context context){this.mContext=context;}
    public ReallocateHoldingsRecordItemViewCreator(Context context, boolean isShowCommit){
        this.mContext=context;
        this.isShowCommit=isShowCommit;
    }

    @Override
    protected View onCreateItemView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.view_reallocate_holdings_record, container, false);
    }

    @Override
    protected void setData(final JSONObject data) {
        // Missing weights read as 0, so a record with neither weight counts as unchanged.
        double prev_weight_adjusted = data.optDouble("prev_weight_adjusted",0); //"调整前权重"
        double target_weight = data.optDouble("target_weight",0); //"调整后权重"

        ImageView image = ((ImageView)findView(R.id.img_stock_type));
        // Set visible first so the icon never keeps an INVISIBLE state from an earlier call.
        image.setVisibility(View.VISIBLE);
        if (prev_weight_adjusted > target_weight){
            image.setImageResource(R.drawable.trade_icon_green);
        }else if (prev_weight_adjusted == target_weight){
            // INVISIBLE rather than GONE keeps the icon's space, so text stays aligned across
            // rows.
            image.setVisibility(View.INVISIBLE);
        }else{
            image.setImageResource(R.drawable.trade_icon_red);
        }


        String stock_name = data.optString("stock_name");
        String stock_market = data.optString("stock_market");
        String stock_symbol = data.optString("stock_symbol");
        String  status = data.optString("status");
        String  bs_flag = data.optString("bsflag");
        String comment = data.optString("comment");

        setText(R.id.tv_stock_name, stock_name);
        // Market and symbol are joined with no separator.
        setText(R.id.tv_stock_mkcode,stock_market + stock_symbol);
        setText(R.id.tv_stock_pre_weight,  Arith.valueOfPercentage(prev_weight_adjusted));
        setText(R.id.tv_stock_target_weight, Arith.valueOfPercentage(target_weight));
        setText(R.id.tv_stock_argument,"调仓理由：" +  comment);

        ImageView tv_holdings_internema = ((ImageView)findView(R.id.tv_holdings_internema));
        TextView tv_stock_price_title = ((TextView) findView(R.id.tv_stock_price_title));
        TextView tv_stock_price = ((TextView) findView(R.id.tv_stock_price));
        LinearLayout ll_stock_argument = ((LinearLayout) findView(R.id.ll_stock_argument));

        // Shown only when the comment is non-empty and isShowCommit is true.
        ll_stock_argument.setVisibility((!TextUtils.isEmpty(comment)&&isShowCommit) ? View.VISIBLE : View.GONE); //调仓理由

        // Status and direction views need the context's resources for colors. With a null context
        // they keep whatever they already showed.
        if(mContext != null){
            // Status "0" is pending, "1" is filled and shows the price, "2" is cancelled, and any
            // other value, including a missing one, shows as failed.
            if("0".equals(status)){
                tv_stock_price_title.setVisibility(View.GONE);
                tv_stock_price.setText("待成交");
                tv_stock_price.setTextColor(mContext.getResources().getColor(R.color.text_color_blue));
            }else if("1".equals(status)){
                tv_stock_price_title.setVisibility(View.VISIBLE);
                // Without a default, optDouble returns NaN when price is missing.
                tv_stock_price.setText(Arith.valueOfMoney(data.optDouble("price")));
                tv_stock_price.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_auxiliary));
            }else if("2".equals(status)){
                tv_stock_price_title.setVisibility(View.GONE);
                tv_stock_price.setText("已取消");
                tv_stock_price.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
            }else{
                tv_stock_price_title.setVisibility(View.GONE);
                tv_stock_price.setText("失败");
                tv_stock_price.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_auxiliary));
            }
            // bsflag is matched ignoring case: B shows the red arrow, S the blue one, and anything
            // else hides the arrow.
            if ("B".equalsIgnoreCase(bs_flag)){
                tv_holdings_internema.setVisibility(View.VISIBLE);
                tv_holdings_internema.setImageResource(R.drawable.arrow_red);
            }else if("S".equalsIgnoreCase(bs_flag)){
                tv_holdings_internema.setVisibility(View.VISIBLE);
                tv_holdings_internema.setImageResource(R.drawable.arrow_blue);
            }else{
                tv_holdings_internema.setVisibility(View.GONE);
            }
        }

        // Masked or marketless records return before a click listener is attached, so this call
        // makes them non-clickable.
        if ("****".equals(stock_name) || TextUtils.isEmpty(stock_market) || "******".equals(stock_symbol)){
            return;
        }
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startStockDetailActivity(data);
            }
        });

    }

    private void startStockDetailActivity(JSONObject data){

        // A stock_type that StringUtils.isNumber rejects is replaced with "0" before the detail
        // screen opens.
        String stockType = data.optString("stock_type");

		if(!StringUtils.isNumber(stockType )){
			
			stockType = "0";
		}
        SecuritiesMarketInfoActivity.open(mContext, data.optString("stock_name"),
                data.optString("stock_market"), data.optString("stock_symbol"),stockType);
    }
}
