/*
 * Shows the quote summary for one security: current price, change, change percent, open, high,
 * low, amount, turnover and turnover rate. onCreateView reads code, market and type from the
 * fragment arguments. onBindView binds the views, then initData creates a StockPanKouServiceImpl,
 * registers an observer and requests one of two field lists depending on whether the type is a
 * plate. The first response, observer changes and recomputed pushes all go to showData, which
 * replaces the shared bean and redraws. Push events patch bean's data map in place before calling
 * showData; clicks open a StockPopWindow of extra rows or the tender list screen.
 */
package com.obdatro.imaster.market;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avoscloud.leanchatlib.event.PushIndexRangeEvent;
import com.avoscloud.leanchatlib.event.PushPankouDataEvent;
import com.avoscloud.leanchatlib.event.UpdateMarketDataEvent;
import com.avoscloud.leanchatlib.event.UpdateMarketTimeEvent;
import com.obdatro.imaster.beans.TenderMarketBean;
import com.obdatro.imaster.beans.trade.SpecialStockBean;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.beans.trade.SubStockBean;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.quotation.fragments.TenderMarketActivity;
import com.obdatro.imaster.quotation.utils.STStockFlagUtil;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.utils.Zlog;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.IBasicFragment;
import com.jalvirex.android.quotation.views.StockPopWindow;
import com.jalvirex.android.quotation.views.TextMarqueeView;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.StockPanKouServiceImpl;
import com.jalvirex.aqf.utils.BondTypeUtil;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanKouFragment extends BaseSwipeBackFragment implements View.OnClickListener, IBasicFragment
{
	private static final int SUSPEND = 1;
	private static final String TAG = "PanKouFragment";
	/**
	 * Filled in onCreateView from the parsed market parameters. mType holds the numeric type as a
	 * string and is parsed back to an int with NumberUtils.getIntValue or Integer.parseInt
	 * wherever it is compared.
	 */
	private String mName = "";
	private String mCode = "";
	private String mMarket = "";
	private String mType = "";

	private TextMarqueeView mUpAmountView;
	private TextMarqueeView mUpPercentView;            //涨幅

	private TextMarqueeView mTurnoverView;                //换手率
	private TextMarqueeView mOpenView;                        //今开
	private TextMarqueeView mHighView;                        //最高
	private TextMarqueeView mLowView;                        //最低
	private TextMarqueeView mDealvalueView;                //成交额
	private TextMarqueeView mLmrView;                        //金额
	private TextView mNowView;                    //现价
	private ImageView mStopFlag;                 //停牌标志
	private LinearLayout indexLayout;              // 指数整个布局
	private ImageView arrowImg;
	private LinearLayout arrowLayout;

	private StockPanKouServiceImpl mService;
	/**
	 * Field 47 from the latest showData call. The push handler uses it as the divisor for the
	 * turnover rate and as the multiplier for field 27.
	 */
	private double originLTAGValue;
	/**
	 * Field 49 from the latest showData call. It feeds field 31 in the push handler and is the B
	 * argument of makeSLV.
	 */
	private double originZGB;
	/**
	 * Fields 73 and 74 are captured in showData only so the push handler can pass them to makeSLV.
	 */
	private double originZBNB;
	private double originJLY;
	/**
	 * The latest snapshot: null until the first showData call. It is replaced inside
	 * synchronized(this), mutated in place by the push handler and read by the popup.
	 */
	private StockDetailPanKouBean bean;
	private long lastInitDataTime = 0;

	/**
	 * Read from field 32 in showData. The push handler divides the pushed price by it to rebuild
	 * field 26, writing "0" when it is not positive.
	 */
	private double mgjzValue; //每股净值，用于计算市净率
	MarketParamBean mMarketParam;

	/**
	 * Field 12, the baseline for the open, high and low colours and for the change the push
	 * handler computes. Pushes are ignored while it is 0.
	 */
	private double yesterdayPrice;

	/**
	 * Null until the first click on the index area; each opening creates a new window.
	 */
	private StockPopWindow stockWindow;
	private RelativeLayout tenderLayout;
	/**
	 * Only ever appended to, so entries from earlier tender requests stay. The list is handed to
	 * the tender screen as a parcelable extra.
	 */
	private ArrayList<TenderMarketBean> tenderList = new ArrayList<TenderMarketBean>();

	/**
	 * Service-driven updates use isSave true and isPush false, so for types 7 and 15 field 31
	 * comes from the new data rather than being carried over.
	 */
	private IDataChangeObserver mObserver = new IDataChangeObserver()
	{
		@Override
		public void onDataChanged(int msgID, Object data)
		{
			showData(data, true,false);
		}
	};

	/**
	 * Uses an empty argument bundle; whatever MarketHelper.parseMarketParam makes of it supplies
	 * code, market and type in onCreateView.
	 */
	public static SupportFragment newInstance()
	{
		Bundle bundle = new Bundle();
		SupportFragment fragment = new PanKouFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * The given bundle is copied into fresh arguments through MarketHelper.transferMarketParam; a
	 * null bundle leaves the arguments empty.
	 */
	public static PanKouFragment newInstance(Bundle mMarketParamBean)
	{
		Bundle args = new Bundle();
		if (mMarketParamBean != null)
		{
			MarketHelper.transferMarketParam(args, mMarketParamBean);
		}
		PanKouFragment fragment = new PanKouFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_pankou_info, container, false);
		// The guard keeps a recreated view from registering this subscriber twice on the event
		// bus.
		if (!EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().register(this);
		}
		mMarketParam = MarketHelper.parseMarketParam(getArguments());
		mName = mMarketParam.getName();
		mCode = mMarketParam.getCode();
		mMarket = mMarketParam.getMarket();
		// Concatenating with "" turns the type into a string; StockBean.isPlate and the numeric
		// checks later all read this string.
		mType = mMarketParam.getType() + "";
		Zlog.i(TAG, mMarketParam.toString());
		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Matches the registration in onCreateView, so push events stop once the view is gone. The
		// service and its observer live on until onDestroy.
		if (EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Finds a view of this fragment's layout (the view exists once onBindView runs).
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T $(int resid) {
		// getView() is null until onCreateView returns. The unchecked cast means a wrong target
		// type fails with ClassCastException at the assignment, not here.
		return (T) getView().findViewById(resid);
	}

	@Override
	protected void onBindView(Bundle savedInstanceState)
	{
		mNowView = $(R.id.fragment_index_pankou_now);
		mStopFlag = $(R.id.img_stop_flag);
		indexLayout = $(R.id.ll_index_area);

		mUpAmountView = $(R.id.fragment_index_pankou_up);
		mUpPercentView = $(R.id.fragment_index_pankou_uppercent);

		mOpenView = $(R.id.fragment_index_pankou_open_value);
		mLmrView = $(R.id.fragment_index_pankou_lmr_value);
		mDealvalueView = $(R.id.fragment_index_pankou_dealvalue_value);
		mTurnoverView = $(R.id.fragment_index_pankou_turnover_rate_value);
		mHighView = $(R.id.fragment_index_pankou_maxheight_value);
		mLowView = $(R.id.fragment_index_pankou_maxlow_value);

		tenderLayout = $(R.id.rl_tender_info);

		arrowImg = $(R.id.iv_arrow);
		arrowLayout = $(R.id.iv_arrow_layout);

		// Both areas route to onClick, which tells them apart by comparing view identity.
		indexLayout.setOnClickListener(this);
		tenderLayout.setOnClickListener(this);

		// Runs after every view is found, because the data callbacks write straight into these
		// views.
		initData();
	}

	protected void initData()
	{
		// Each call creates a new service and observer registration. Plates get only the plate
		// request; other types also get the tender lookup.
		mService = new StockPanKouServiceImpl(_mActivity);
		mService.registDataObserver(mObserver);

		if (StockBean.isPlate(mType))
		{
			getBKPanKouData();
		} else
		{
			getStockPanKouData();  //获取盘口数据
			getTenderInfo();
		}
	}

	public void getStockPanKouData()
	{
		StockDetailPanKouServiceParam param = new StockDetailPanKouServiceParam();
		param.setStockCode(mCode);
		param.setStockMarket(mMarket);
		param.setStockType(mType);

		// These IDs are the ones later read back as string keys of bean's data map. Examples: 48
		// for the suspension flag, 47 and 49 for the share counts, 32 for the per-share value, 73
		// and 74 for makeSLV, 111 and 120 for the popup flags, 56 and 127 for the time event.
		List<Integer> fieldList = new ArrayList<Integer>();
		fieldList.add(2);
		fieldList.add(3);
		fieldList.add(56);
		fieldList.add(1);
		fieldList.add(48);//停牌标志48
		fieldList.add(10);
		fieldList.add(11);
		fieldList.add(9);
		fieldList.add(15);
		fieldList.add(14);
		fieldList.add(8);
		fieldList.add(45);
		fieldList.add(46);
		fieldList.add(12);
		fieldList.add(18);
		fieldList.add(19);
		fieldList.add(16);
		fieldList.add(6);
		fieldList.add(31);
		fieldList.add(13);
		fieldList.add(26); //市净率
		fieldList.add(32);
		fieldList.add(49);
		fieldList.add(47);
		fieldList.add(27);
		fieldList.add(74);
		fieldList.add(73);
		fieldList.add(111);
		fieldList.add(120);
		fieldList.add(121);
		fieldList.add(122);
		fieldList.add(125);
		fieldList.add(126);
		fieldList.add(127);
		fieldList.add(38);
		fieldList.add(39);
		fieldList.add(34);
		fieldList.add(35);
		fieldList.add(36);
		fieldList.add(37);
		fieldList.add(140);
		fieldList.add(141);
		fieldList.add(142);
		fieldList.add(143);
		fieldList.add(147);
		fieldList.add(150);
		fieldList.add(151);

		param.setFieldList(fieldList);
		mService.setDetailParam(param);
		mService.getDataList(new ICallBack()
		{
			@Override
			public void successCallBack(Object obj)
			{
				// A null result is skipped so showData never casts null. Failures are ignored and
				// the views keep their previous values.
				if(obj != null){
					showData(obj, true,false);
				}
			}

			@Override
			public void failCallBack(String msg, String msgCode)
			{

			}
		});
	}

	public void getBKPanKouData()
	{
		StockDetailPanKouServiceParam param = new StockDetailPanKouServiceParam();
		param.setStockCode(mCode);
		param.setStockMarket(mMarket);
		param.setStockType(mType);

		// The plate list includes 19, which showData shows as the amount for plates instead of 15.
		// It omits fields such as 48, 47, 49 and 32 that showData still reads through NumberUtils.
		List<Integer> fieldList = new ArrayList<Integer>();
		fieldList.add(1);
		fieldList.add(2);
		fieldList.add(3);
		fieldList.add(6);
		fieldList.add(8);
		fieldList.add(9);
		fieldList.add(10);
		fieldList.add(11);
		fieldList.add(12);
		fieldList.add(13);
		fieldList.add(14);
		fieldList.add(16);
		fieldList.add(19);
		fieldList.add(26); //市净率
		fieldList.add(27);
		fieldList.add(31);

		param.setFieldList(fieldList);
		mService.setDetailParam(param);
		mService.getDataList(new ICallBack()
		{
			@Override
			public void successCallBack(Object obj)
			{
				if(obj != null){
					showData(obj, true,false);
				}

			}

			@Override
			public void failCallBack(String msg, String msgCode)
			{

			}
		});
	}

	/**
	 * 展示数据
	 *
	 * @param obj
	 */
	public void showData(Object obj, boolean isSave, boolean isPush)
	{
		// The unchecked cast requires an ArrayList of StockDetailPanKouBean. Only the first
		// element is used, and an empty list changes nothing.
		ArrayList<StockDetailPanKouBean> list = (ArrayList<StockDetailPanKouBean>) obj;
		if (list.size() > 0)
		{
			Map<String, Object> map;
			int _type = NumberUtils.getIntValue(mType);
			synchronized (this)
			{
				// For types 7 and 15, a push keeps the stored field 31 because the push handler
				// does not recompute it for those types. If bean is still null the exception is
				// caught and "" is stored. A missing key becomes the string "null" through
				// String.valueOf. On the push path list.get(0) is bean itself, so the value is
				// simply written back as a string.
				if(7 == _type || 15 == _type){
					if(isPush){
						String lmrStr = "";
						try{
							lmrStr = String.valueOf(bean.getDataMap().get("31"));
						}catch (Exception ee){
							ee.printStackTrace();
						}
						bean = list.get(0);
						bean.getDataMap().put("31", lmrStr);
					}else{
						bean = list.get(0);
					}
				}else{
					bean = list.get(0);
				}
				map = bean.getDataMap();
			}

			double mNowViewValue = NumberUtils.getDoubleValue(2, map);
			String mNowStr = NumberUtils.formatPriceByStockType(mNowViewValue, _type);

			//更新现价大小
			mNowView.setText(mNowStr);

			// Font size follows the formatted length. "12.345" (6 chars) gets 38dp, "8.88" (4
			// chars) gets 48dp, and a single character or 7 or more, such as "1234.56", keeps
			// 34dp.
			int len = mNowStr.length();
			float size = 34;
			if(len == 6){
				size = 38;
			}else if(len < 6 && len >= 2){
				size = 48;
			}

			mNowView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
			//停牌标志
			int stateIndex = NumberUtils.getIntValue(48, map);
			//判断停牌标志
			if (stateIndex == 1)
			{
				mStopFlag.setVisibility(View.VISIBLE);
			} else
			{
				mStopFlag.setVisibility(View.GONE);
			}

			double upAmount = NumberUtils.getDoubleValue(3, map);
			// Captured here so later pushes, which carry only price fields, can still derive
			// market value, turnover rate, field 31 and makeSLV.
			originLTAGValue = NumberUtils.getDoubleValue(47, map); //流通股本
			originZGB = NumberUtils.getDoubleValue(49, map);  //总股本
			originZBNB = NumberUtils.getDoubleValue(73, map);
			originJLY = NumberUtils.getDoubleValue(74, map);

			String amount = "";
			// Only a positive change gets an explicit "+"; zero and negative values are formatted
			// as they are.
			if (upAmount > 0)
			{
				amount = "+" + NumberUtils.formatPriceByStockType(upAmount, _type);
			} else
			{
				amount = NumberUtils.formatPriceByStockType(upAmount, _type);
			}
			mUpAmountView.setText(amount);

			double upPercent = NumberUtils.getDoubleValue(1, map);
			String upPercentStr = "";
			// The colour follows the sign of the change in field 3, not field 1. For example, a
			// change of 0.25 turns price, change and percent red, and 0 turns all three gray.
			if (upAmount > 0)
			{
				// Field 1 is a fraction, so it is scaled by 100 before formatting: 0.0123 becomes
				// 1.23 before "%" is appended.
				upPercentStr = "+" + NumberUtils.format(upPercent * 100, 2, true);
				mNowView.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
				mUpAmountView.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
				mUpPercentView.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
			} else if (upAmount < 0)
			{
				upPercentStr = NumberUtils.format(upPercent * 100, 2, true);
				mNowView.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
				mUpAmountView.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
				mUpPercentView.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
			} else
			{
				upPercentStr = NumberUtils.format(upPercent * 100, 2, true);
				mNowView.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
				mUpAmountView.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
				mUpPercentView.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
			}

			mUpPercentView.setText(upPercentStr + "%");

			yesterdayPrice = NumberUtils.getDoubleValue(12, map);

			// Posted on every call, including pushes, so other subscribers see the same formatted
			// price, change, percent, fields 45 and 46 and the previous close as these views.
			EventBus.getDefault().post(new UpdateMarketDataEvent(
					mMarket,
					mCode,
					NumberUtils.formatIndex(2, map, _type),
					amount,
					upPercentStr,
					NumberUtils.formatIndex("" + map.get("45"), _type),
					NumberUtils.formatIndex("" + map.get("46"), _type),
					yesterdayPrice));

			//每股净值
			mgjzValue = NumberUtils.getDoubleValue(32, map);

			//今开
			double openValue = NumberUtils.getDoubleValue(9, map);
			// Compared with yesterdayPrice: with a previous close of 10.00, an open of 10.20 is
			// red, 9.80 is green and 10.00 is gray. The colour is overridden to black when the
			// formatted text is "--".
			if (yesterdayPrice<openValue)
			{
				mOpenView.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
			} else if (yesterdayPrice>openValue)
			{
				mOpenView.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
			} else
			{
				mOpenView.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
			}
			mOpenView.setText(NumberUtils.formatIndex(9, map, _type));
			//无数据时显示黑色
			if ("--".equals(mOpenView.getText().toString())){
				mOpenView.setTextColor(getActivity().getResources().getColor(R.color.black));
			}

			//成交额
			String turnover = NumberUtils.formatValue(14, map);
			// Field 14 goes through formatToChinese unless it is empty or already "--".
			if (StringUtils.isEmpty(turnover) || "--".equals(turnover))
			{
				mDealvalueView.setText("--");
			} else
			{
				mDealvalueView.setText(NumberUtils.formatToChinese(turnover, 2, true));
			}


			//最高
			double heightValue = NumberUtils.getDoubleValue(10, map);
			if (yesterdayPrice<heightValue)
			{
				mHighView.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
			} else if (yesterdayPrice>heightValue)
			{
				mHighView.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
			} else
			{
				mHighView.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
			}
			mHighView.setText(NumberUtils.formatIndex(10, map, _type));
			if ("--".equals(mHighView.getText().toString())){
				mHighView.setTextColor(getActivity().getResources().getColor(R.color.black));
			}

			//最低
			double lowestValue = NumberUtils.getDoubleValue(11, map);
			if (yesterdayPrice<lowestValue)
			{
				mLowView.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
			} else if (yesterdayPrice>lowestValue)
			{
				mLowView.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
			} else
			{
				mLowView.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_auxiliary));
			}
			mLowView.setText(NumberUtils.formatIndex(11, map, _type));
			if ("--".equals(mLowView.getText().toString())){
				mLowView.setTextColor(getActivity().getResources().getColor(R.color.black));
			}

			//金额
			if (StockBean.isPlate(mType))
			{
				mLmrView.setText(NumberUtils.formatValue(19, map));
			} else
			{
				mLmrView.setText(NumberUtils.formatValue(15, map));
			}


			//换手率
			double huanshouLu = NumberUtils.getDoubleValue(8, map);
			// A rate of 0 shows "--". For other types the fraction is scaled: 0.0345 displays as
			// 3.45%, while for the types StockTypeHelper.isGGTStock accepts the value is shown
			// unscaled.
			if (huanshouLu == 0){
				mTurnoverView.setText("--");
			} else {
				if (StockTypeHelper.isGGTStock(_type)) {
					//港股通的换手率不乘以100
					mTurnoverView.setText(NumberUtils.format(huanshouLu, 2, true) + "%");
				} else {
					mTurnoverView.setText(NumberUtils.format((huanshouLu * 100), 2, true) + "%");
				}
			}

			// Every caller in this class passes true, so each update also posts fields 56 and 127
			// as a time event.
			if(isSave){
				EventBus.getDefault().post(new UpdateMarketTimeEvent(NumberUtils.getValue(56, map),NumberUtils.getValue(127, map)));
			}
		}
	}

	/**
	 * 分时的颜色变化
	 *
	 * @param closeValue
	 */
	public void changeColor(double closeValue)
	{
		int up = Color.parseColor(QuotationConfigUtils.sPriceUpColor);
		int down = Color.parseColor(QuotationConfigUtils.sPriceDownColor);
		int no = Color.parseColor(QuotationConfigUtils.sPriceNorColor);
	}


	@Override
	public void onResume()
	{
		super.onResume();
		// mService is null before initData and after onDestroy. While the fragment is paused, the
		// service is stopped through onStop and restarted here.
		if (mService != null)
		{
			mService.onResume();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (mService != null)
		{
			mService.onStop();
		}

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The service is also removed from the shared static list in QuotationConfigUtils. Then
		// the field is cleared, so the lifecycle calls above skip it.
		if (mService != null)
		{
			mService.unRegistDataObserver(mObserver);
		}
		//让service置空
		QuotationConfigUtils.sServiceArrayList.remove(mService);
		mService = null;
	}

	@Override
	public void onRefresh()
	{

	}

	@Override
	public void setTheme()
	{

	}

	@Override
	public void onClick(View v)
	{
		if(v == indexLayout){
			// When the window is already showing, this branch only resets the arrow; the window
			// itself is not closed here.
			if(stockWindow != null && stockWindow.isShowing()){
				arrowImg.setBackgroundResource(R.drawable.r_downarrow);
			}else{
				arrowImg.setBackgroundResource(R.drawable.r_uparrow);

				// The window is built from the current bean, which is still null if no data has
				// arrived yet.
				stockWindow = new StockPopWindow(getActivity(), bean, mType,true);
				stockWindow.showAsDropDown(indexLayout);
				stockWindow.setFocusable(true);
				stockWindow.update();

				// The CDR and KCB flags are copied from fields 111 and 120 into the bean before
				// the type checks below run.
				if (bean != null && bean.getDataMap() != null)
				{
					bean.setCdrFlag(bean.getDataMap().get("111")+"");
					bean.setKcbFlag(bean.getDataMap().get("120")+"");
				}

				//如果是科创板
				if (bean != null && bean.isKcbStock()) {
					SpecialStockBean kcbBean = new SpecialStockBean();
					Map<String, Object> map = bean.getDataMap();
					kcbBean.subList = new ArrayList<>();
					kcbBean.subList.add(getSubStockBean("盘后量", map, 122));
					kcbBean.subList.add(getSubStockBean("盘后额", map, 121));
					kcbBean.subList.add(getSubStockBean("投票权差异", map, 39));
					kcbBean.subList.add(getSubStockBean("注册股本", map, 125));
					kcbBean.subList.add(getSubStockBean("总发行股本", map, 126));
					stockWindow.updateStockData(kcbBean);
				} else if(bean != null && bean.isCybStock()){
					Map<String, Object> map = bean.getDataMap();
					SpecialStockBean cybBean = new SpecialStockBean();
					cybBean.subList = new ArrayList<>();
					cybBean.subList.add(getSubStockBean("盘后量", map, 122));
					cybBean.subList.add(getSubStockBean("盘后额", map, 121));
					cybBean.subList.add(getSubStockBean("注册制", map, 141));
					cybBean.subList.add(getSubStockBean("投票权差异", map, 39));
					cybBean.subList.add(getSubStockBean("是否盈利", map, 38));
					cybBean.subList.add(getSubStockBean("协议控制框架", map, 140));
					stockWindow.updateStockData(cybBean);
				} else if (bean != null && bean.isBond()) {
					Map<String, Object> map = bean.getDataMap();
					SpecialStockBean bondBean = new SpecialStockBean();
					bondBean.subList = new ArrayList<>();
					bondBean.subList.add(getSubStockBean("匹配成交量", map, 151));
					bondBean.subList.add(getSubStockBean("匹配成交额", map, 150));
					SubStockBean bondTypeBean = new SubStockBean();
					bondTypeBean.setStockKey("债券类型");
					// The bond row is not read from the map; its label comes from BondTypeUtil
					// using the bean's sub-type.
					bondTypeBean.setStockValue(BondTypeUtil.getBondNameByType(bean.getCha4SubType()));
					bondBean.subList.add(bondTypeBean);
					stockWindow.updateStockData(bondBean);
				} else if(bean != null && isLimit20(bean.getType())){
					Map<String, Object> map = bean.getDataMap();
					SpecialStockBean specialStockBean = new SpecialStockBean();
					specialStockBean.subList = new ArrayList<>();
					specialStockBean.subList.add(getSubStockBean("最大涨幅", map, 142));
					specialStockBean.subList.add(getSubStockBean("最大跌幅", map, 143));
					stockWindow.updateStockData(specialStockBean);
				} else{
					// CDR is checked before the creative flag. A security matching neither gets no
					// extra rows.
					if(STStockFlagUtil.getInstance().isCDRStock(mMarket,mCode)){
						SpecialStockBean cdrBean = STStockFlagUtil.getInstance().getCDRBean(mMarket,mCode);
						stockWindow.updateStockData(cdrBean);
					}else if (STStockFlagUtil.getInstance().isCreativeStock(mMarket,mCode)){
						SpecialStockBean creativeBean = STStockFlagUtil.getInstance().getCreativeBean(mMarket,mCode);
						stockWindow.updateStockData(creativeBean);
					}
				}
				// Dismissal by any route restores the down arrow.
				stockWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
				{
					@Override
					public void onDismiss()
					{
						arrowImg.setBackgroundResource(R.drawable.r_downarrow);
					}
				});
			}
		} else if (v == tenderLayout){
			// The whole accumulated tender list is passed to TenderMarketActivity as a parcelable
			// extra.
			Intent intent = new Intent(getActivity(), TenderMarketActivity.class);
			intent.putParcelableArrayListExtra("tenderList", tenderList);
			startActivity(intent);
		}
	}

	private void getTenderInfo(){  //是否有招标信息
		JSONObject param = new JSONObject();
		// Builds a JSON body with the common parameters plus "stkcode", shows the loading dialog
		// and requests "neeq/tenders". The response decides whether the tender area is visible.
		NetUtil.addLoanAgreementParam(param);
		try
		{
			param.put("stkcode", mCode);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		String mUrl = NetUtils.getBaseUrl() + "neeq/tenders";
		showLoadingDialog();
		QuotationApplication.doVolleyRequest(mUrl, param, new BaseRequestListener() {

			@Override
			public void onRequestSuc(int rspCode, String rspMsg,
									 JSONObject rspData) {
				// Returns before touching views when the fragment is no longer attached to an
				// activity.
				if (getActivity() == null)
				{
					return;
				}

				dismissLoadingDialog();
				// Only rspCode 0 is read. Each non-null element of "data" becomes a
				// TenderMarketBean, and missing keys become "" through optString.
				if(rspCode == 0){
					JSONArray array = rspData.optJSONArray("data");
					if(array != null && array.length()>0){
						for(int i=0; i<array.length(); i++){
							JSONObject tenderData = array.optJSONObject(i);
							if(tenderData != null){
								TenderMarketBean bean = new TenderMarketBean();
								bean.setTenderName(tenderData.optString("purchase_name"));
								bean.setTenderCode(tenderData.optString("purchase_code"));
								bean.setTenderObjName(tenderData.optString("stock_name"));
								bean.setTenderObjCode(tenderData.optString("stock_code"));
								bean.setTenderPrice(tenderData.optString("offeringprice"));
								bean.setTenderQuantity(tenderData.optString("quantity"));
								bean.setTenderSdate(tenderData.optString("begindate"));
								bean.setTenderEdate(tenderData.optString("enddate"));
								bean.setTenderStatus(tenderData.optString("yystatus"));
								tenderList.add(bean);
							}
						}
					}
				}

				// Visibility depends only on the list size, so earlier entries keep the area
				// visible even when a later response is empty.
				if(tenderList.size()>0){
					tenderLayout.setVisibility(View.VISIBLE);
				}else{
					tenderLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onRequestFail(String rspMsg) {
				if (getActivity() == null)
				{
					return;
				}

				dismissLoadingDialog();
			}

		});
	}

	public void onEventMainThread(PushIndexRangeEvent e)
	{

	}

	public void onEventMainThread(PushPankouDataEvent event)
	{
		if(event == null || event.jsonObject == null){
			return;
		}

		try
		{
			// The push applies only when "mStockCode" equals market concatenated with code. For
			// example, market "A" and code "123" must arrive as "A123".
			JSONObject jsonObject = new JSONObject(event.jsonObject);
			String pushMarketCode = jsonObject.optString("mStockCode");
			if (pushMarketCode == null || pushMarketCode.equals(""))
			{
				return;
			}

			String targetCode = mMarket + mCode;

			if (!pushMarketCode.equals(targetCode))
			{
				return;
			}
			List<Object> ls = new ArrayList<>();
			// A push cannot be applied before showData has stored a first snapshot to patch.
			if(bean == null){
				return;
			}
			Map<String, Object> map = bean.getDataMap();

			double newPrice = 0.0d;
			try
			{
				// An unparsable "now" leaves newPrice at 0, which makes the next check drop the
				// push. A previous close of 0 is dropped as well, because it leaves no baseline
				// for the change.
				newPrice = Double.parseDouble(jsonObject.optString("now"));
			} catch (Exception e)
			{

			}

			if(yesterdayPrice == 0.0d || newPrice == 0.0d){
				return;
			}

			// The raw pushed strings overwrite their fields directly; NumberUtils parses them
			// again when showData reads them.
			map.put("10", jsonObject.optString("high"));
			map.put("11", jsonObject.optString("low"));
			map.put("2", jsonObject.optString("now"));
			map.put("6", jsonObject.optString("volume"));
			map.put("14", jsonObject.optString("amount"));
			map.put("15", jsonObject.optString("lbprice"));
			// Field 27 is the stored share count times the price: 50000 × 10.5 gives 525000.0.
			map.put("27",  originLTAGValue*Double.parseDouble(jsonObject.optString("now")) + "");

			// A non-numeric volume throws into the outer catch after the fields above are already
			// written. The turnover rate is volume × 100 / share count: 2000 × 100 / 100000 gives
			// 2.0. For type 17 the share count is first multiplied by 10000.
			double tradeNum = Double.parseDouble(jsonObject.optString("volume"));
			if (originLTAGValue != 0)
			{
				if(Integer.parseInt(mType) == 17){
					map.put("8", tradeNum * 100 / (originLTAGValue * 10000));
				}else{
					map.put("8", tradeNum * 100 / originLTAGValue);
				}
			} else
			{
				map.put("8", 0);
			}

			double mHeight = 0.0d;
			double mLowest = 0.0d;
			// If high or low fails to parse, the failed value and any not yet parsed stay 0 for
			// the amplitude below.
			try
			{
				mHeight = Double.parseDouble(jsonObject.optString("high"));
				mLowest = Double.parseDouble(jsonObject.optString("low"));
			} catch (Exception ee)
			{
			}

			if (yesterdayPrice != 0)
			{
				// Field 16 is the range over the previous close: high 10.5, low 9.9 and close 10
				// give 0.06.
				map.put("16", (mHeight - mLowest)/yesterdayPrice);
			} else
			{
				map.put("16", 0);
			}

			// Types 7 and 15 keep their stored field 31, which showData also carries over. Other
			// types with a positive total share count get price × count × 10000: 10 × 5000 gives
			// 5.0E8.
			if (7 != NumberUtils.getIntValue(mType) && 15 != NumberUtils.getIntValue(mType)){

				if(originZGB > 0){
					map.put("31", Double.parseDouble(jsonObject.optString("now")) * originZGB * 10000f + "");
				}

			}

			// Field 26 is the price over the per-share value: 10 / 2.5 gives "4.0".
			if(mgjzValue > 0){
				map.put("26", Double.parseDouble(jsonObject.optString("now"))/mgjzValue + "");  //市净率
			}else{
				map.put("26", "0");  //市净率
			}

			String now = NumberUtils.getValue(2, map);

			// The change is recomputed from the stored field 2 and the previous close. A price of
			// 10.5 against 10 gives 0.5 in field 3 and 0.05, formatted to 4 digits, in field 1.
			double upAmount = Double.parseDouble(now) - yesterdayPrice;
			map.put("3", NumberUtils.formatPriceByStockType(upAmount, NumberUtils.getIntValue(mType)));

			map.put("1", NumberUtils.format(upAmount/yesterdayPrice,4,true));

			double pvalue = 0.0d;
			if(newPrice == 0){
				// Field 13 is 0 when field 74 was 0; otherwise makeSLV computes it from the
				// captured values and the pushed price.
				if(originJLY == 0){
					pvalue = 0.0d;
				}else{
					pvalue = makeSLV(originZBNB,originZGB,newPrice,originJLY);
				}
			}else{
				if(originJLY == 0){
					pvalue = 0.0d;
				}else{
					pvalue = makeSLV(originZBNB,originZGB,newPrice,originJLY);
				}
			}
			map.put("13", pvalue+"");

			// The same bean goes through showData with isPush true, and an open popup is refreshed
			// with the updated bean.
			bean.setDataMap(map);
			ls.add(bean);

			showData(ls, true,true);

			if(stockWindow != null && stockWindow.isShowing()){
				stockWindow.updateData(getActivity(), bean, mType);
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 动态市盈率 = (A x B x A1) / (C x 1.2)
	 *
	 * @param A
	 * @param B  总股本
	 * @param A1 实时价格
	 * @param C
	 *
	 * @return
	 */
	private double makeSLV(double A, double B, double A1, double C)
	{
		// 1.20f is a float widened to about 1.2000000477, so results differ slightly from dividing
		// by exactly 1.2. With A=1, B=1000, A1=10 and C=5000 the result is 10000 / 6000.0002,
		// about 1.6667.
		double pe = (A*B*A1)/(C*1*1.20f);
		return pe;
	}

	public void onEventMainThread(OnHQPushReconnectEvent event){
		// After a quote-push reconnect, onRefresh is called when more than 5000 ms separate the
		// current time from lastInitDataTime.
		if(System.currentTimeMillis() - lastInitDataTime > 5 * 1000){
			onRefresh();
		}
	}

	@Override
	public void onFragmentResume()
	{

	}

	@Override
	public void onFragmentPause()
	{

	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// Becoming visible again triggers onRefresh; hiding does nothing extra.
		if (!hidden)
		{
			onRefresh();
		}
	}

	public static SubStockBean getSubStockBean(String key, Map<String, Object> map, int field){
		// Field 38 maps 1 to "否" and 2 to "是". Any other number, a missing key (read as the string
		// "null") or unparsable text gives "--".
		if (field == 38) {
			SubStockBean bean = new SubStockBean();
			bean.setStockKey(key);
			try{
				int value = Integer.parseInt(map.get("" +field) + "");
				if(value == 1)
				{
					bean.setStockValue("否");
				}else if(value == 2){
					bean.setStockValue("是");
				}else{
					bean.setStockValue("--");
				}
			}catch (Exception e){
				bean.setStockValue("--");
			}

			return bean;
		} else if (field == 140 || field == 141) {
			SubStockBean bean = new SubStockBean();
			bean.setStockKey(key);
			String value =  "" + map.get("" +field);
			try{
				if ("Y".equalsIgnoreCase(value)) {
					bean.setStockValue("是");
				} else if ("N".equalsIgnoreCase(value)) {
					bean.setStockValue("否");
				} else {
					bean.setStockValue("--");
				}
			}catch (Exception e){
				bean.setStockValue("--");
			}

			return bean;
		}else if (field == 39) {
			SubStockBean bean = new SubStockBean();
			bean.setStockKey(key);
			try{
				int value = Integer.parseInt(map.get("" +field) + "");
				if(value == 1)
				{
					bean.setStockValue("有");
				}else if(value == 2){
					bean.setStockValue("无");
				}else{
					bean.setStockValue("--");
				}
			}catch (Exception e){
				bean.setStockValue("--");
			}

			return bean;
		} else if (field == 142 || field == 143) {
			SubStockBean bean = new SubStockBean();
			bean.setStockKey(key);
			double value = NumberUtils.getDoubleValue(field, map);
			//最大跌幅为正数时转为负数
			if (field == 143 && value > 0d) {
				value *= -1;
			}
			String showValue = "--";
			if (value > 0){
				showValue = "+" + NumberUtils.format((value) * 100, 2, true) + "%";
			}else if (value < 0){
				showValue = NumberUtils.format((value) * 100, 2, true) + "%";
			}
			bean.setStockValue(showValue);
			return bean;
		} else {
			SubStockBean bean = new SubStockBean();
			bean.setStockKey(key);
			String value = NumberUtils.formatValue(field, map);
			if (!"--".equals(value)){
				bean.setStockValue(NumberUtils.formatToChinese(value, 2, true));
			}else{
				bean.setStockValue("--");
			}
			return bean;
		}
	}

	/**
	 * 是否为涨跌幅限制20%的股票类型
	 *
	 * @param type
	 * @return
	 */
	private boolean isLimit20(int type) {
		// Only types 3, 4, 11, 12, 19 and 20 return true; every other type, including a missing
		// one, returns false.
		return type == 3 || type == 4 || type == 11 || type == 12 || type == 19 || type == 20;
	}

}
