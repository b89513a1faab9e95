/*
 * Shows the chosen order-price type as centred text with a down arrow. On each click it builds a
 * new MarketPricePopWin from its stored market, direction, stock type, trade operation, page type,
 * xsbStatus and exchange type. These values come from setDefault and the other setters, so they
 * must be set before the user taps. A chosen row stores its type in value and its name in name,
 * updates the label, and is passed on to the callback given to setOnSelectCallbackListener.
 */
package com.torvotra.ui.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.common.R;
import com.obdatro.imaster.ctrade.fragment.MarginBuyFragment;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

public class MarketPriceSelectView extends RelativeLayout {
	private Context context;
	private int market;
	private int businessDirection;
	/**
	 * value holds the chosen row's type code and name holds its label. Both are null until a
	 * choice is made, and again after resetView.
	 */
	private String value,name,exchangeType;
	private TextView limitTv;
	private ImageView triangleIv;
	private MarketPricePopWin popWin;
	private MarketPricePopWin.popSelectCallback mCallback;
  /**
   * 交易入口 
   * */
  public enum TradePlace{
      MAIN_TRADE,  //主要交易区域(包括交易和融资融券)  
      FAST_TRADE //条件单快速交易
  }
  public enum TradeOperation{
      STOCK_TRADE,  //股票交易
      MARGIN_TRADE //融资融券交易
  }
  public enum StockTypes{
  	XSB_STOCK,//新三板
  	KCB_STOCK,//科创版
  	CYB_STOCK,//创业版
  	COMMON_STOCK,//常规
  	UNKOWN,//未知
  	GGT_STOCK, //港股通
  	SH_REG//沪市注册制
  }
  TradePlace tradePlace = TradePlace.MAIN_TRADE;
  TradeOperation tradeOperation = TradeOperation.STOCK_TRADE;
  StockTypes stockTypes = StockTypes.COMMON_STOCK;
	public MarketPriceSelectView(Context context) {
		super(context);
		init(context,null);
	}

	public MarketPriceSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}
	private MarginBuyFragment.PageType pageType = MarginBuyFragment.PageType.MARGIN_BUY;
	private void init(Context context, AttributeSet attrs) {
		// A null context falls back to the application instance, so the label and arrow can still
		// be built.
		if(context==null){
			context= QuotationApplication.getApp();
		}
		this.context=context;
		this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// This minimum height is in plain pixels. updateCommonTradeUI replaces it with 36 dp.
		setMinimumHeight(180);
		limitTv = new TextView(context);
		RelativeLayout.LayoutParams tp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tp.addRule(RelativeLayout.CENTER_IN_PARENT);
		limitTv.setLayoutParams(tp);
		limitTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		limitTv.setTextColor(getResources().getColor(R.color.color_black_new));
		limitTv.setText(context.getString(R.string.trade_limit_order));
		addView(limitTv);
		triangleIv = new ImageView(context);
		RelativeLayout.LayoutParams tvTp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvTp.addRule(RelativeLayout.CENTER_VERTICAL);
		tvTp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		triangleIv.setLayoutParams(tvTp);
		triangleIv.setPadding(0, 0, DisplayUtils.dip2px(context, 10f), 0);
		triangleIv.setImageResource(com.obdatro.imaster.R.drawable.icon_blue_down_arrow);
		addView(triangleIv);
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopWindow();
			}
		});
	}
	public void setImageResource(int drawable){
		triangleIv.setImageResource(drawable);
	}
	public void updateCommonTradeUI(){
		
		setMinimumHeight((int)ScreenUtil.dpToPx(context, 36));
		tradePlace = TradePlace.MAIN_TRADE;
	}

	/**
	 * Codes 1 to 3 map to a page type whose meaning depends on businessDirection, so setDefault
	 * should set the direction first. Direction 200 picks among buy pages and any other direction
	 * picks among sell pages. Other codes keep the current page type.
	 */
	public void setPageType(int resId){
		if(businessDirection == 200){//买入类型
			switch (resId){
				case 1:
					pageType = MarginBuyFragment.PageType.COLLATERAL_BUY;//担保品买入
					break;
				case 2:
					pageType = MarginBuyFragment.PageType.MARGIN_BUY;//融资买入
					break;
				case 3:
					pageType = MarginBuyFragment.PageType.REPAY_SECURITY;//还券
					break;
			}
		}else{
			switch (resId){
				case 1:
					pageType = MarginBuyFragment.PageType.COLLATERAL_SELL;//担保品卖出
					break;
				case 2:
					pageType = MarginBuyFragment.PageType.MARGIN_SELL;//融券卖出
					break;
				case 3:
					pageType = MarginBuyFragment.PageType.REPAY_FUND;//还款
					break;
			}
		}

	}
	public void setDefault(int market, int businessDirection,MarketPriceSelectView.StockTypes stockTypes){
		// The background is recomputed only when the direction changes. A later page type change
		// does not repaint it until a different direction arrives.
		if(this.businessDirection != businessDirection){
			this.businessDirection = businessDirection;
			setBgRes(businessDirection);
		}
		if(this.market != market){
			this.market = market;
		}
		this.stockTypes = stockTypes;
	}

	public void setBgRes(int bd){
		// In the main trade area, buy uses the red frame, except on repay security, which shares
		// the blue sell frame. Other places use the thinner red or blue shapes.
		if(tradePlace == TradePlace.MAIN_TRADE){
			if(bd == 200){
				if(pageType == MarginBuyFragment.PageType.REPAY_SECURITY){
					setBackgroundResource(com.obdatro.imaster.R.drawable.btn_blue_bg_bold_frame);
				}else{
					setBackgroundResource(com.obdatro.imaster.R.drawable.btn_red_bg_bold_frame);
				}

			}else{
				setBackgroundResource(com.obdatro.imaster.R.drawable.btn_blue_bg_bold_frame);
			}	
		}else{
			if(bd == 200){
				setBackgroundResource(com.obdatro.imaster.R.drawable.btn_red_bg_shape_1px_border);
			}else{
				setBackgroundResource(com.obdatro.imaster.R.drawable.btn_blue_bg_shape2_radius);
			}
		}
	}
	public void refreshText(){
		// An empty value falls back to the limit-order text, so a cleared selection and the
		// initial state look the same.
		if(StringUtils.isEmpty(value)){
			this.limitTv.setText(context.getString(R.string.trade_limit_order));
		}else{
			this.limitTv.setText(name);
		}
	}


	public void setInitText(String text) {
		if (limitTv != null) {
			limitTv.setText(text);
		}
	}

	public void showPopWindow() {
			// A fresh popup is made on each click, so its list reflects the current state. It is
			// shown over the decor view only when the context is an Activity. The callback is
			// attached after showing, which still works because rows read it only when tapped.
			popWin = new MarketPricePopWin(context);
			popWin.setPageType(pageType);
			popWin.setProperty(market, businessDirection,this.tradeOperation,this.stockTypes,this.xsbStatus,exchangeType);
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				popWin.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,0);
			}
			popWin.setFocusable(true);
			popWin.setOutsideTouchable(true);
			popWin.update();
			popWin.setPopSelectCallback(new MarketPricePopWin.popSelectCallback() {
				@Override
				public void itemSelected(MarketPricePopWin.PopShowBean dialogItemBean) {
                    value = dialogItemBean.type;
                    name = dialogItemBean.name;
                    refreshText();
					if(mCallback != null) {
						mCallback.itemSelected(dialogItemBean);
					}
				}
			});
		}


	/**
	 * 重置
	 * */
	public void resetView(){
		this.value = null;
		this.name = null;
		refreshText();
	}

	public String getTextShow() {
		// Null or empty is returned as "", so callers never receive null.
		return StringUtils.isEmpty(name) ? "" : name;
	}

	public String getValue() {
		return StringUtils.isEmpty(value) ? "" : value;
	}
	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public void setOnSelectCallbackListener(MarketPricePopWin.popSelectCallback callback) {
		this.mCallback = callback;
	}
	public void setPageType(MarginBuyFragment.PageType pageType){
		this.pageType = pageType;
	}
    /** 设置交易类型
     * @param tradeStatus */
    public void setTradeStatus(MarketPriceSelectView.TradeOperation tradeStatus) {
        this.tradeOperation = tradeStatus;            
    }
	/**
	 * Stays -1 until setXsbStock runs. The popup treats any value other than 1 or 2 as needing the
	 * Shanghai tech lists.
	 */
	private int xsbStatus = -1;
	 /** 新三板状态
	 * @param xsbStatus 
	 *  
	     */
	public void setXsbStock(int xsbStatus) {
		this.xsbStatus = xsbStatus;       
	}
}
