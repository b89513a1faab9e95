/*
 * Builds and shows a full-screen dimmed popup that lists order-price types for a trade, each row
 * holding a type code and a display name. setProperty or setToucunType clears the list and refills
 * it through setupViews, which records each code in typeList and adds a row. setProperty reads
 * pageType, so setPageType must be called before it. Tapping a row passes its PopShowBean to the
 * registered popSelectCallback and closes the popup. Tapping above the content area, or the cancel
 * button, also closes it.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.fragment.MarginBuyFragment;
import com.obdatro.imaster.trade.MarketLimit;
import com.obdatro.imaster.widget.ListContainerLayout;

import java.util.ArrayList;

/**
 * 市价弹层
 */
public class MarketPricePopWin extends PopupWindow {
	private ListContainerLayout lvContainerLayout;
	private ListContainerLayout.ItemViewCreator itemViewCreator;
	private Button cancelBtn;
	private Context context;
	/**
	 * Defaults to margin buy. setProperty reads it for the exchange type "6" margin branch and to
	 * decide on the plate-fix row outside stock trading.
	 */
	private MarginBuyFragment.PageType pageType = MarginBuyFragment.PageType.MARGIN_BUY;
	public  MarketPricePopWin(Context context) {
		super(context);
		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.limit_price_pop_window, null);
		this.context = context;
		itemViewCreator = new ItemViewCreater();
		lvContainerLayout = (ListContainerLayout) view.findViewById(R.id.list_container_layout);
		lvContainerLayout.setItemViewCreator(itemViewCreator);
		cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0x80000000));
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		view.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The top of the inner content block is the boundary: a finger lifted above it
				// counts as a tap outside and closes the popup. Returning true consumes every
				// touch on the root view, including those below the boundary.
				int height = view.findViewById(R.id.pop_layout).getTop();				
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
 }
	/**
	 * Replaces any earlier rows with two fixed entries, codes "2" then "1". Both codes are one
	 * character long, so neither row gets the market-order label.
	 */
	public  void setToucunType(){
		this.lvContainerLayout.removeAllItemViews();
		typeList.clear();
		this.setupViews("2", "专项头寸");
		this.setupViews("1", "普通头寸");
	}
	/**
	 * 
	 * @param market[int] 100-深圳 ,101-上海
	 * @param busDir[int] 200-买 ,201-卖
	 * 
	 */
	public void setProperty(int market, int busDir, MarketPriceSelectView.TradeOperation tradeOperation , MarketPriceSelectView.StockTypes stockTypes,int xsbStatus,String exchangeType){
		this.lvContainerLayout.removeAllItemViews();
		typeList.clear();
		// Margin trading on exchange type "6" uses its own lists and returns early. Buy-side pages
		// get the limit row plus BJS_MARGIN_BUY, while collateral sell and repay fund get
		// BJS_MARGIN_SELL. Any other page, such as margin sell, falls through to the stock-type
		// rules below.
		if(tradeOperation == MarketPriceSelectView.TradeOperation.MARGIN_TRADE && "6".equals(exchangeType)){
			if(pageType == MarginBuyFragment.PageType.MARGIN_BUY || pageType == MarginBuyFragment.PageType.COLLATERAL_BUY || pageType == MarginBuyFragment.PageType.REPAY_SECURITY){
				this.setupViews("0", context.getString(com.obdatro.common.R.string.trade_limit_order));
				for(MarketLimit.BJS_MARGIN_BUY tpye:MarketLimit.BJS_MARGIN_BUY.values()){
					setupViews(tpye.getType(),tpye.getName());
				}
				return;
			}else if(pageType == MarginBuyFragment.PageType.COLLATERAL_SELL || pageType == MarginBuyFragment.PageType.REPAY_FUND){
				this.setupViews("0", context.getString(com.obdatro.common.R.string.trade_limit_order));
				for(MarketLimit.BJS_MARGIN_SELL tpye:MarketLimit.BJS_MARGIN_SELL.values()){
					setupViews(tpye.getType(),tpye.getName());
				}
				return;
			}
		}
		// Shanghai registered stocks are looked up as market 101 with KCB_STOCK, so they get the
		// Shanghai tech lists whatever market was passed in.
		if(stockTypes == MarketPriceSelectView.StockTypes.SH_REG){
			this.setupViews("0", context.getString(com.obdatro.common.R.string.trade_limit_order));
			getDataByType(101,busDir, MarketPriceSelectView.StockTypes.KCB_STOCK);
		}else if(stockTypes == MarketPriceSelectView.StockTypes.XSB_STOCK){
			// Status 1 or 2 shows only the limit row. Any other status, including the -1 default
			// held by the select view, also adds the Shanghai tech lists.
			if(xsbStatus == 1 || xsbStatus == 2){
				this.setupViews("0", context.getString(com.obdatro.common.R.string.trade_limit_order));
			}else{
				this.setupViews("0", context.getString(com.obdatro.common.R.string.trade_limit_order));
				getDataByType(101,busDir, MarketPriceSelectView.StockTypes.KCB_STOCK);
			}
		}else if(stockTypes == MarketPriceSelectView.StockTypes.GGT_STOCK){
			// Both codes keep a leading space, so after trimming they are one character and these
			// rows get no market-order label.
			this.setupViews(" 0", "增强限价盘");
			this.setupViews(" 1", "竞价限价盘");
		}else{
			this.setupViews("0", context.getString(com.obdatro.common.R.string.trade_limit_order));
			getDataByType(market,busDir, stockTypes);
			// Plate-fix row "2" follows the market lists. In stock trading it appears for KCB, CYB
			// and UNKOWN stocks. Otherwise it appears only on collateral buy or sell pages, for
			// CYB and UNKOWN.
			if (tradeOperation == MarketPriceSelectView.TradeOperation.STOCK_TRADE){
				if(stockTypes == MarketPriceSelectView.StockTypes.KCB_STOCK || stockTypes == MarketPriceSelectView.StockTypes.CYB_STOCK || stockTypes == MarketPriceSelectView.StockTypes.UNKOWN){
					this.setupViews("2", context.getString(com.obdatro.common.R.string.trade_plate_fix_order));
				}
			}else if(pageType == MarginBuyFragment.PageType.COLLATERAL_BUY || pageType == MarginBuyFragment.PageType.COLLATERAL_SELL ){
				if(stockTypes == MarketPriceSelectView.StockTypes.CYB_STOCK || stockTypes == MarketPriceSelectView.StockTypes.UNKOWN){
					this.setupViews("2", context.getString(com.obdatro.common.R.string.trade_plate_fix_order));
				}
			}
		}
	}
	
	/**
	 * Appends the rows for one market and direction from the MarketLimit enums, in their declared
	 * order. Markets other than 100, 101 and 102, or directions other than 200 and 201, add
	 * nothing. For example, market 101, dir 201 and techs COMMON_STOCK reach the last branch and
	 * add every SH_SELL value.
	 */
	public void getDataByType(int market ,int dir,MarketPriceSelectView.StockTypes techs){
		switch (market){
			case 102://全部
				switch (dir) {
					case 200:
						for(MarketLimit.ALL_TRADE_BUY tpye:MarketLimit.ALL_TRADE_BUY.values()){
							setupViews(tpye.getType(),tpye.getName());
						}
						break;
					case 201:
						for(MarketLimit.ALL_TRADE_SELL tpye:MarketLimit.ALL_TRADE_SELL.values()){
							setupViews(tpye.getType(),tpye.getName());
						}
						break;
				}
				break;
			case 100://深圳
				switch (dir) {
					case 200:
						for(MarketLimit.SZ_BUY tpye:MarketLimit.SZ_BUY.values()){
							setupViews(tpye.getType(),tpye.getName());
						}
						break;
					case 201:
						for(MarketLimit.SZ_SELL tpye:MarketLimit.SZ_SELL.values()){
							setupViews(tpye.getType(),tpye.getName());
						}
						break;
				}
				break;
			case 101://上海
				switch (dir) {
					case 200:
						if(techs == MarketPriceSelectView.StockTypes.KCB_STOCK){
							for(MarketLimit.SH_TECH_BUY tpye:MarketLimit.SH_TECH_BUY.values()){
								setupViews(tpye.getType(),tpye.getName());
							}
						}else if(techs == MarketPriceSelectView.StockTypes.SH_REG){
							for(MarketLimit.SH_TECH_BUY tpye:MarketLimit.SH_TECH_BUY.values()){
								setupViews(tpye.getType(),tpye.getName());
							}
						}else{
							for(MarketLimit.SH_BUY tpye:MarketLimit.SH_BUY.values()){
								setupViews(tpye.getType(),tpye.getName());
							}
						}
						break;
					case 201:
						if(techs == MarketPriceSelectView.StockTypes.KCB_STOCK){
							for(MarketLimit.SH_TECH_SELL tpye:MarketLimit.SH_TECH_SELL.values()){
								setupViews(tpye.getType(),tpye.getName());
							}
						}else if(techs == MarketPriceSelectView.StockTypes.SH_REG){
							for(MarketLimit.SH_TECH_SELL tpye:MarketLimit.SH_TECH_SELL.values()){
								setupViews(tpye.getType(),tpye.getName());
							}
						}else{
							for(MarketLimit.SH_SELL tpye:MarketLimit.SH_SELL.values()){
								setupViews(tpye.getType(),tpye.getName());
							}
						}
						break;
				}
				break;
		}
	}
	/**
	 * Holds the codes of the rows in the order they were added. It is cleared together with the
	 * rows and read by the row binder to decide the divider.
	 */
	private ArrayList<String> typeList = new ArrayList<>();
	private void setupViews(String type,String name){
		typeList.add(type);
		lvContainerLayout.addItemView(new PopShowBean(type,name));
	}
	public void setPageType(MarginBuyFragment.PageType pageType){
		this.pageType = pageType;
	}
	public static class PopShowBean{
		public String name;
		public String  type;
		public PopShowBean(String type, String name) {
			this.type = type;
			this.name = name;
		}
	}
	private class ItemViewCreater extends ListContainerLayout.ItemViewCreator<PopShowBean> {
		@Override
		protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
			return inflater.inflate(R.layout.item_limit_price_pop_window, parent, false);
		}
		@Override
		protected void setData(final PopShowBean itemBean) {
			setText(R.id.tip_tv, itemBean.name);
			// A code that is two characters long after trimming gets the market-order label.
			// Shorter codes, such as "0" for the limit row, leave the label blank.
			if( itemBean.type.trim().length() == 2){
				setText(R.id.type_tv, "市价委托");
			}else{
				setText(R.id.type_tv, "");
			}
			View divider = findView(R.id.divider_view);
			// The divider is hidden on any row whose code equals the last code in typeList, so the
			// final row shows none. An earlier row sharing that code loses its divider too.
			if(typeList.size() > 0){
				if(typeList.get(typeList.size()-1).equals(itemBean.type)){
					divider.setVisibility(View.GONE);
				}else{
					divider.setVisibility(View.VISIBLE);
				}
			}else{
				divider.setVisibility(View.VISIBLE);
			}
			getItemView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The callback runs before dismiss. With no callback set, the tap only closes
					// the popup.
					if (callback != null) {
						callback.itemSelected(itemBean);
					}
					dismiss();
				}
			});
		}
	}
	private popSelectCallback callback;

	public interface popSelectCallback {
		void itemSelected(PopShowBean itemBean);
	}

	public void setPopSelectCallback(popSelectCallback callBack) {
		this.callback = callBack;
	}
}
