/*
 * Shows a popup of quote detail fields for one stock and an optional grid of sub-stock values. The
 * constructor inflates the layout, binds every text view and fills them through updateData, which
 * reads each value from the bean's data map by numeric field id via NumberUtils and colors or
 * replaces missing values with "--". updateStockData adds rows of five key/value cells to the
 * content layout. Three-market fields are filled only for certain stock types, and a release below
 * the top of pop_layout dismisses the window.
 */
package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.beans.trade.SpecialStockBean;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.beans.trade.SubStockBean;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.views.ScreenUtils;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.info.utils.StringUtils;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

/**
 * 
 * @describe 盘口弹窗
 */
public class StockPopWindow extends PopupWindow {
	private View mMenuView;
	private Context context;
	/**
	 * Last parsed stock type; updateData keeps the earlier value, 0 at first, when stockType is
	 * empty, and it decides whether the three-market block is filled.
	 */
	int type;
	private boolean isSidiFlag;// 是否是私募标记

	public StockPopWindow(Context context, StockDetailPanKouBean bean, String stockType, boolean isSidiFlag) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root element's layout_ attributes from the XML are
		// not applied.
		mMenuView = inflater.inflate(R.layout.stock_popwindow, null);
		this.context = context;
		this.isSidiFlag = isSidiFlag;
		// Every view field is bound here before updateData runs, since updateData writes into all
		// of them.
		mUpView = (TextView) mMenuView.findViewById(R.id.fragment_pankou_limitup_value);
		mDownView = (TextView) mMenuView.findViewById(R.id.fragment_pankou_limitdown_value);
		mYesterdayView = (TextView) mMenuView.findViewById(R.id.fragment_pankou_yesterday_value);
		mInnerView = (TextView) mMenuView.findViewById(R.id.fragment_pankou_invol_value);
		mOuterView = (TextView) mMenuView.findViewById(R.id.fragment_pankou_outvol_value);
		mSwingView = (TextView) mMenuView.findViewById(R.id.fragment_pankou_swing_value);
		mVolumeView = (TextView) mMenuView.findViewById(R.id.fragment_pankou_volume_value);
		mTmarketView = (TextView) mMenuView.findViewById(R.id.fragment_pankou_total_marketvalue_value);
		mRatioView = (TextView) mMenuView.findViewById(R.id.fragment_pankou_pe_ratio_value);
		mCapitalView = (TextView) mMenuView.findViewById(R.id.fragment_pe_capital_value);
		mPerCapitalView = (TextView) mMenuView.findViewById(R.id.fragment_pankou_value_per_share_value);
		mSumCapitalView = (TextView) mMenuView.findViewById(R.id.fragment_pankou_sum_capital_value);
		mFloatView = (TextView) mMenuView.findViewById(R.id.fragment_pankou_float_value);
		mFloatValueView = (TextView) mMenuView.findViewById(R.id.fragment_pankou_float_value_value);
		mMoreLayout = (LinearLayout) mMenuView.findViewById(R.id.fragment_pankou_more_layout);
		mContentLayout = (LinearLayout) mMenuView.findViewById(R.id.fragment_pankou_content_layout);

		//三板市场
		threeMarketll = (LinearLayout) mMenuView.findViewById(R.id.three_market_layout);
		mCostPriceTv = (TextView) mMenuView.findViewById(R.id.fragment_pankou_cost_price_value);
		mMatchQuantityTv = (TextView) mMenuView.findViewById(R.id.fragment_pankou_match_quantity);
		mNoMatchQuantityTv = (TextView) mMenuView.findViewById(R.id.fragment_pankou_no_match_quantity);
		mAgreementTransferTv = (TextView) mMenuView.findViewById(R.id.fragment_pankou_agreement_transfer);
		mSameRightsTitleTv = (TextView) mMenuView.findViewById(R.id.fragment_pankou_xsb_rights_title);
		mSameRightsTv = (TextView) mMenuView.findViewById(R.id.fragment_pankou_xsb_rights_value);
		mMarketBusinessTv = (TextView) mMenuView.findViewById(R.id.fragment_pankou_business_num);
		// The views are filled before the window gets its content view and size; the content view
		// is set only here, so later refreshes go through updateData or updateStockData.
		updateData(context, bean, stockType);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x0B000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// mMenuView receives only touches its children did not consume. A release whose y,
				// relative to mMenuView, lies below the top edge of pop_layout dismisses the
				// window, and returning true consumes every such touch.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y > height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}
	/**
	 * Does nothing for a null bean or an empty subList. Rows are appended to mContentLayout
	 * without removing earlier ones, so each call adds to what previous calls built.
	 */
	public void updateStockData(SpecialStockBean subStockBeans) {
		if (subStockBeans != null) {
			List<SubStockBean> subList = subStockBeans.subList;
			if (subList != null && subList.size() > 0) {
				mMoreLayout.setVisibility(View.VISIBLE);
				// 每行条数
				int Counter = 5;
				// 行数
				int Line = 0;
				// Line comes to the row count rounded up: 12 items give res 2 and red 2, so 3
				// rows; 10 items give 2 rows; 3 items give res 0, so 1 row.
				int res = subList.size() / Counter;
				int red = subList.size() % Counter;// 余数
				if (res == 0 || red > 0) {
					Line = res + 1;
				} else {
					Line = res;
				}
				for (int i = 0; i < Line; i++) {
					LinearLayout llHorizontal = new LinearLayout(context);
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					llHorizontal.setOrientation(LinearLayout.HORIZONTAL);
					llHorizontal.setPadding(0, ScreenUtils.dp2px(context, 15), 0, ScreenUtils.dp2px(context, 15));
					llHorizontal.setGravity(Gravity.CENTER_VERTICAL);
					llHorizontal.setLayoutParams(llParams);
					// 循环生成linearLayout
					for (int j = 0; j < Counter; j++) {
						LinearLayout linearLayout = new LinearLayout(context);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						// The first column has a 10dp left margin and weight 0.9 against 1 for the
						// others, making it slightly narrower.
						if (j == 0) {
							params.setMargins(ScreenUtils.dp2px(context, 10), 0, 0, 0);
							params.weight = 0.9f;
						} else {
							params.weight = 1f;
						}
						linearLayout.setOrientation(LinearLayout.VERTICAL);
						linearLayout.setLayoutParams(params);
						// A null item or an empty stock key leaves the cell as an empty
						// placeholder.
						if (subList.size() > i * Counter + j && subList.get(i * Counter + j) != null) {
							SubStockBean subStockBean = subList.get(i * Counter + j);
							String stockKey = subStockBean.getStockKey();
							if (!StringUtil.isEmpty(stockKey)) {
								// 动态生成textView，并添加到这个linearlayout中
								TextView textView = new TextView(context);
								textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
								LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.WRAP_CONTENT);
								textView.setLayoutParams(layoutParams);
								textView.setTextColor(context.getResources().getColor(R.color.text_color_gray_6));
								textView.setText(stockKey);
								textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
								linearLayout.addView(textView);

								// 动态生成textView，并添加到这个linearlayout中
								AutofitTextView autofitTextView = new AutofitTextView(context);
								autofitTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
								LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.WRAP_CONTENT);
								autofitTextView.setLayoutParams(layoutParam);
								autofitTextView.setTextColor(context.getResources().getColor(R.color.black));
								// A null value leaves the text empty; the value line shrinks from
								// 12sp down to 6sp to stay on one line.
								String stockValue = subStockBean.getStockValue();
								if (stockValue != null){
									autofitTextView.setText(stockValue);
								}
								autofitTextView.setLines(1);
								autofitTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
								autofitTextView.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
								autofitTextView.setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
								linearLayout.addView(autofitTextView);
							}

						}
						llHorizontal.addView(linearLayout);
					}
					// 添加横向的线性布局到总布局中
					mContentLayout.addView(llHorizontal);
				}

			}
		}

	}

	/**
	 * Does nothing for a null bean. Most amounts pass through formatToChinese with 2 decimals
	 * unless they are "--", which is shown as it is.
	 */
	public void updateData(Context context, StockDetailPanKouBean quoteBean,
						   String stockType) {
		if (quoteBean != null) {
			Map dataMap = quoteBean.getDataMap();
			if (StringUtils.isNotEmptyAsString(stockType)) {
				// Throws NumberFormatException if stockType is not an integer.
				this.type = Integer.parseInt(stockType);
			}

			// 涨停
			String upStr = NumberUtils.formatIndex(45, dataMap, type);

			// A limit-up string containing 9999999.999 or 10000000 is not shown, and the view then
			// keeps whatever text and color it had.
			if (!TextUtils.isEmpty(upStr) && !upStr.contains("9999999.999")
					&& !upStr.contains("10000000")) {
				mUpView.setText(upStr);
				if (!"--".equals(upStr)) {// 盘口那些值为字符串“--” 的时候显示成黑色
					mUpView.setTextColor(context.getResources().getColor(R.color.btn_color_red));
				} else {
					mUpView.setTextColor(context.getResources().getColor(R.color.black));
				}
			}


			// 跌停
			String downStr = NumberUtils.formatIndex(46, dataMap, type);
			// Limit-down also skips the exact strings 0.01 and 0.001; a shown value is green, "--"
			// black.
			if (!TextUtils.isEmpty(downStr) && !downStr.equals("0.01")
					&& !downStr.equals("0.001") && !downStr.contains("9999999.999")
					&& !downStr.contains("10000000")) {
				mDownView.setText(downStr);
				if (!"--".equals(downStr)) {
					mDownView.setTextColor(context.getResources().getColor(R.color.btn_color_green));
				} else {
					mDownView.setTextColor(context.getResources().getColor(R.color.black));
				}
			}
			// 昨收
			String yesterdayStr = NumberUtils.formatIndex(12, dataMap, type);
			// Previous close is set directly, with no "--" check or color change.
			mYesterdayView.setText(yesterdayStr);
			// 内盘
			String isinVolumeStr = NumberUtils.formatValue(18, dataMap);
			if (!"--".equals(isinVolumeStr)) {
				mInnerView.setText(NumberUtils.formatToChinese(isinVolumeStr, 2, true));
			} else {
				mInnerView.setText("--");
			}
			if (!"--".equals(isinVolumeStr)) {// 盘口那些值为字符串“--”
				// 的时候显示成黑色
				mInnerView.setTextColor(context.getResources().getColor(R.color.btn_color_green));
			} else {
				mInnerView.setTextColor(context.getResources().getColor(R.color.black));
			}

			String outvolStr = "--";
			// For a plate type field 19 is not read and the outer volume stays "--", so it shows
			// in black.
			if (!StockBean.isPlate(stockType)) {
				outvolStr = NumberUtils.formatValue(19, dataMap);
			}
			if (!"--".equals(outvolStr)) {
				mOuterView.setText(NumberUtils.formatToChinese(outvolStr, 2, true));
			} else {
				mOuterView.setText("--");
			}

			if (!"--".equals(outvolStr)) {// 盘口那些值为字符串“--”
				// 的时候显示成黑色
				mOuterView.setTextColor(context.getResources().getColor(R.color.btn_color_red));
			} else {
				mOuterView.setTextColor(context.getResources().getColor(R.color.black));
			}

			// 振幅
			double swingStr = NumberUtils.getDoubleValue(16, dataMap);
			// With isSidiFlag the amplitude is scaled by 100 first, so 0.0345 becomes 3.45 before
			// it is formatted with a percent sign; an amplitude of exactly 0 shows "--".
			if (isSidiFlag) {
				swingStr = swingStr * 100;
			}
			if (swingStr == 0){
				mSwingView.setText("--");
			}else {
				mSwingView.setText(NumberUtils.format(swingStr, 2, true)+"%");
			}
			// 成交量
			String tvolumeStr = NumberUtils.formatValue(6, dataMap);

			if (!"--".equals(tvolumeStr)) {
				tvolumeStr = NumberUtils.formatToChinese(tvolumeStr, 2, true);
				mVolumeView.setText(tvolumeStr);
			} else {
				mVolumeView.setText("--");
			}

			// 总市值
			String tmarketStr = NumberUtils.formatValue(31, dataMap);
			if (!"--".equals(tmarketStr)) {
				tmarketStr = NumberUtils.formatToChinese(tmarketStr, 2, true);
				mTmarketView.setText(tmarketStr);
			} else {
				mTmarketView.setText("--");
			}
			// 市盈率
			String ratioStr = NumberUtils.formatValue(13, dataMap);
			// P/E and P/B are shown straight from formatValue, without formatToChinese.
			mRatioView.setText(ratioStr);
			// 市净率
			String capitalStr = NumberUtils.formatValue(26, dataMap);
			mCapitalView.setText(capitalStr);
			// 每股净资产
			String perCapitalStr = NumberUtils.formatValue(32, dataMap);
			if (!"--".equals(perCapitalStr)) {
				perCapitalStr = NumberUtils.formatToChinese(perCapitalStr, 2, true);
				mPerCapitalView.setText(perCapitalStr);
			} else {
				mPerCapitalView.setText("--");
			}
			// 总股本
			String sumCapitalStr = NumberUtils.formatValue(49, dataMap);

			if (isSidiFlag) {// 私募是万为单位 需要特殊处理
				// The total capital is multiplied by 10000 and turned into text with
				// Double.toString, so 250 becomes "2500000.0" before formatToChinese; 0 gives
				// "--".
				double dSumCaptial = NumberUtils.getDoubleValue(49, dataMap) * 10000;
				if (dSumCaptial == 0){
					sumCapitalStr = "--";
				}else {
					sumCapitalStr = dSumCaptial + "";
				}
			}

			if (!"--".equals(sumCapitalStr)) {
				sumCapitalStr = NumberUtils.formatToChinese(sumCapitalStr, 2, true);
				mSumCapitalView.setText(sumCapitalStr);
			} else {
				mSumCapitalView.setText("--");
			}

			// 流通股
			String floatStr = NumberUtils.formatValue(47, dataMap);
			if (!"--".equals(floatStr)) {
				floatStr = NumberUtils.formatToChinese(floatStr, 2, true);
				mFloatView.setText(floatStr);
			} else {
				mFloatView.setText("--");
			}
			// 流通市值
			String floatvalueStr = NumberUtils.formatValue(27, dataMap);
			if (!"--".equals(floatvalueStr)) {
				floatvalueStr = NumberUtils.formatToChinese(floatvalueStr, 2, true);
				mFloatValueView.setText(floatvalueStr);
			} else {
				mFloatValueView.setText("--");
			}

			// 是三板市场的股票
			if (type == 17  || quoteBean.isBJStock() || (type >= 31 && type <= 41)) {
				threeMarketll.setVisibility(View.VISIBLE);

				// 成本价
				String costPriceStr = NumberUtils.formatValue(34, dataMap);
				if (!"--".equals(costPriceStr)) {
					costPriceStr = NumberUtils.formatToChinese(costPriceStr, 2, true);
					mCostPriceTv.setText(costPriceStr);
				} else {
					mCostPriceTv.setText("--");
				}

				// 成交笔数
				String matchQuantityStr = NumberUtils.formatValue(35, dataMap);
				if (!"--".equals(matchQuantityStr)) {
					matchQuantityStr = NumberUtils.formatToChinese(matchQuantityStr, 2, true);
					mMatchQuantityTv.setText(matchQuantityStr);
				} else {
					mMatchQuantityTv.setText("--");
				}

				// 最新申买
				String noMatchQuantityStr = NumberUtils.formatValue(36, dataMap);
				if (!"--".equals(noMatchQuantityStr)) {
					noMatchQuantityStr = NumberUtils.formatToChinese(noMatchQuantityStr, 2, true);
					mNoMatchQuantityTv.setText(noMatchQuantityStr);
				} else {
					mNoMatchQuantityTv.setText("--");
				}


				// 同股同权
				mSameRightsTitleTv.setVisibility(View.VISIBLE);
				mSameRightsTv.setVisibility(View.VISIBLE);
				// The same-rights value comes from formatTPQ, and the market-maker count below is
				// shown with no "--" check or further formatting.
				String sameRights = NumberUtils.formatTPQ(39, dataMap);
				mSameRightsTv.setText(sameRights);

				// 做市商家数
				String marketBusinessStr = NumberUtils.getValue(147, dataMap);
				mMarketBusinessTv.setText(marketBusinessStr);

                //是否允许协议转让
				try {
					// Field 37 is read by the string key "37"; if it is absent, toString throws
					// and the catch leaves the agreement-transfer text unchanged. Only "T" and "F"
					// map to 允许 and 不允许.
					Object isBoxValue2 = dataMap.get("37");
					String isBoxStatus = isBoxValue2 .toString();
					if ("T".equals(isBoxStatus)) {
						mAgreementTransferTv.setText("允许");
					} else if ("F".equals(isBoxStatus)) {
						mAgreementTransferTv.setText("不允许");
					} else {
						mAgreementTransferTv.setText("--");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}
	}

	/**
	 * Declared here but bound in the constructor before updateData first writes them.
	 */
	private TextView mUpView, mDownView, mYesterdayView, mInnerView,
			mOuterView, mSwingView, mVolumeView, mTmarketView, mRatioView,
			mCapitalView, mPerCapitalView, mSumCapitalView, mFloatView,
			mFloatValueView;

	private LinearLayout mMoreLayout;
	private LinearLayout mContentLayout;

	//三板市场行情
	private LinearLayout threeMarketll;
	private TextView mCostPriceTv, mMatchQuantityTv, mNoMatchQuantityTv;//成本价，成交笔数，最新申买
	private TextView mAgreementTransferTv, mSameRightsTitleTv, mSameRightsTv, mMarketBusinessTv;//协议转让，同股同权，做市商家数


}
