/*
 * Shows a statement of account for a chosen date range as a table whose columns scroll sideways
 * together under a header. initViews fills the two date fields with a seven-day range ending
 * yesterday and loads it at once. The confirm button loads again for whatever range is shown.
 * getData checks the dates, posts them to the portfolio endpoint, and lets Parser turn the reply
 * into BalanceAccountBean rows. The reply either fills BalanceAdapter or swaps the table for the
 * no-record layout. Each row's scroll view is tied to the header's scroll view, so one horizontal
 * offset is shared by the header and every inflated row.
 */
package com.obdatro.imaster.trade.query;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.quotation.adapters.ListViewAndHeadTouchListener;
import com.obdatro.imaster.quotation.adapters.OnScrollChangedListenerImp;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.query.beans.BalanceAccountBean;
import com.obdatro.imaster.ui.WheelDateDialog;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.HorScrollViewInListView;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceAccountTradeFragment extends BaseTradeFragment implements
		View.OnClickListener {
	private BaseTitle title;
	private RelativeLayout header;

	private HorScrollViewInListView horScrollView;

	private RelativeLayout noDataLayout;
	/**
	 * tvCurrDate holds the date field the wheel dialog is editing; onClick sets it before the
	 * dialog opens, and the dialog callback writes its result into that field.
	 */
	private TextView tvBeginDate, tvEndDate, tvConfirmDate, tvCurrDate;
	private WheelDateDialog dateDialog;
	private TextView tvNoData;

	private BalanceAdapter mAdapter;
	private ListView listView;

	/**
	 * The paging key sent as "poststr"; every call in this class sets it to an empty string before
	 * loading.
	 */
	private String poststr = "";
	private ImageView iconRight;

	@Override
	protected FragmentAnimator onCreateFragmentAnimator() {
		return new FragmentAnimator(R.anim.right_in_100ms,
				R.anim.right_out_100ms);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_balance_account,
				container, false);
		// A clickable root keeps touches from reaching whatever is shown beneath this fragment.
		rootView.setClickable(true);
		title = (BaseTitle) rootView.findViewById(R.id.title);
		header = (RelativeLayout) rootView.findViewById(R.id.head);
		iconRight = (ImageView) rootView.findViewById(R.id.icon_right);

		horScrollView = (HorScrollViewInListView) rootView
				.findViewById(R.id.horizontalScrollView1);

		horScrollView
				.AddOnScrollChangedListener(new HorScrollViewInListView.OnScrollChangedListener() {
					@Override
					public void onScrollChanged(int l, int t, int oldl, int oldt) {
						// diff is how far the content can scroll. With a 900 px wide child in a
						// 600 px view, diff is 300. Reaching scrollX 300 means the right edge is
						// showing, so the right arrow icon is hidden.
						int diff = horScrollView.getChildAt(0).getMeasuredWidth()
								- horScrollView.getMeasuredWidth();
						if (horScrollView.getScrollX() == diff) {
							iconRight.setVisibility(View.GONE);
						} else {
							iconRight.setVisibility(View.VISIBLE);
						}

					}
				});
		header.setFocusable(true);
		header.setClickable(true);
		// The header and the list each hand their touches to a listener bound to the header scroll
		// view, so a swipe on either one moves the shared columns.
		header.setOnTouchListener(new ListViewAndHeadTouchListener(
				horScrollView));

		return rootView;
	}

	private void initTitle() {
		title.setLeftText("查询");
		title.setTitleContent("对账单");
		title.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popStack();
			}
		});
	}

	private void initListView() {
		listView = (ListView) findView(R.id.balance_account_list);
		listView.setOnTouchListener(new ListViewAndHeadTouchListener(
				horScrollView));
	}

	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {
		initTitle();
		initListView();

		tvBeginDate = (TextView) findView(R.id.tv_begin_date);
		tvEndDate = (TextView) findView(R.id.tv_end_date);
		tvConfirmDate = (TextView) findView(R.id.tv_confirm_date);

		noDataLayout = (RelativeLayout) findView(R.id.no_date_layout);
		tvNoData = (TextView) findView(R.id.tv_no_data_prompt);

		dateDialog = new WheelDateDialog(getActivity());
		dateDialog.setOnTimeListener(new WheelDateDialog.OnTimeListener() {
			@Override
			public void onRequestTime(String date) {
				if (tvCurrDate != null) {
					tvCurrDate.setText(date);
				}
			}
		});

		// Default range: the end is yesterday and the begin is six days before that. If today is
		// day 10, the range runs from day 3 to day 9, seven days inclusive.
		Date endDate = DateUtil.addDay(new Date(), -1);
		Date beginDate = DateUtil.addDay(endDate, -6);
		tvBeginDate.setText(DateUtil.DateToString(beginDate,
				DateUtil.DateStyle.YYYY_MM_DD));
		tvEndDate.setText(DateUtil.DateToString(endDate,
				DateUtil.DateStyle.YYYY_MM_DD));
		tvBeginDate.setOnClickListener(this);
		tvEndDate.setOnClickListener(this);
		tvConfirmDate.setOnClickListener(this);
		// The first load uses the default range with an empty paging key.
		poststr = "";
		getData(poststr);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_begin_date:
				tvCurrDate = tvBeginDate;
				// The dialog opens on the date already in the field it will overwrite.
				dateDialog.show(tvCurrDate.getText().toString());
				break;
			case R.id.tv_end_date:
				tvCurrDate = tvEndDate;
				dateDialog.show(tvCurrDate.getText().toString());
				break;
			case R.id.tv_confirm_date:
				// Confirm reloads from the first record for whatever dates the two fields now
				// hold.
				poststr = "";
				getData(poststr);
				break;
			default:
				break;
		}
	}

	/**
	 * 没有记录的View显示
	 */
	private void noDataBy(boolean isNoData) {
		noDataLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		if (isNoData) {
			tvNoData.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			tvNoData.setText("暂无记录");
		} else {
			tvNoData.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.no_record, 0, 0);
			tvNoData.setText("暂时只能查询最近3个月内的记录");
		}
	}

	/**
	 * Returns false with a toast when either date is blank or invalid, or when the begin date is
	 * later than the end date. The begin date is checked first, so only one toast shows. Equal
	 * dates pass.
	 */
	public boolean checkDateIsCorrect(String beginDateStr, String endDateStr) {
		if (StringUtils.isTrimEmpty(beginDateStr)
				|| !DateUtil.isDate(beginDateStr)) {
			Toast.makeText(getActivity(), "请正确选择开始时间.",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtils.isTrimEmpty(endDateStr)
				|| !DateUtil.isDate(endDateStr)) {
			Toast.makeText(getActivity(), "请正确选择结束时间(结束时间应大于开始时间).",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date begdate = formatter.parse(beginDateStr);// 开始日期
			Calendar scal = Calendar.getInstance();
			scal.setTime(begdate);
			Date enddate = formatter.parse(endDateStr);// 结束日期
			Calendar ecal = Calendar.getInstance();
			ecal.setTime(enddate);
			// Calendar.compareTo returns 1 only when the begin date is strictly later than the end
			// date.
			if (scal.compareTo(ecal) == 1) {
				ToastUtils.Toast(getActivity(), "开始时间不能晚于结束时间");
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * True when the begin date is on or after the day three months ago, and the end date is on or
	 * before now, going by the sign of getIntervalDays2.
	 */
	private boolean isLatest3Month(String beginDateStr, String endDateStr) {
		Date nowDate = new Date();
		Date preDate = DateUtil.addMonth(new Date(), -3);
		return DateUtil.getIntervalDays2(DateUtil.StringToDate(beginDateStr), preDate) >= 0
				&& DateUtil.getIntervalDays2(nowDate, DateUtil.StringToDate(endDateStr)) >= 0;
	}

	public void getData(String poststr) {
		String beginDateStr = tvBeginDate.getText().toString();
		String endDateStr = tvEndDate.getText().toString();
		// An invalid range stops here, before the loading dialog opens, so the dialog never needs
		// dismissing on this path.
		if (!checkDateIsCorrect(beginDateStr, endDateStr)) return;
		JSONObject params = new JSONObject();
		NetUtils.addToken(params, getContext());
		NetUtil.addLoanAgreementParam(params);
		try {
			// The dates shown as yyyy-MM-dd are converted to the YYYY_MM_DD_MY1 style before they
			// are sent.
			params.put("strdate", DateUtil.StringToString(beginDateStr, DateUtil.DateStyle.YYYY_MM_DD_MY1));
			params.put("enddate", DateUtil.StringToString(endDateStr, DateUtil.DateStyle.YYYY_MM_DD_MY1));
			params.put("printflag", "0");//打印标志
			params.put("qryflag", "0");
			params.put("count", "");//记录数
			params.put("poststr", poststr);//起始记录
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every path that reaches the request ends in onOk or onFail, and each of those dismisses
		// this dialog first.
		showLoadingDialog();
		NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "portfolio/f411521",
				params, new INetCallback<Parser>() {

					@Override
					public void onOk(Parser data) {
						dismissLoadingDialog();
						// Success needs both the top-level "code" and the inner "CODE" to be 0.
						// errorNo starts at -1 and stays there when the reply has no status
						// object, so such replies take the error branch.
						if (data.getCode() == 0 && data.errorNo == 0) {
							List<BalanceAccountBean> list = data.getBalanceAccounts();
							// An empty or missing list shows the no-record view. The adapter below
							// still receives that list and reports zero rows for null.
							setNoRecordView(list == null || list.size() <= 0);
							// The adapter is created once per list view and reused for later
							// responses, so rows are not inflated again. Resetting the header to
							// x = 0 keeps the rows aligned with it.
							if (mAdapter == null || listView.getAdapter() != mAdapter) {
								mAdapter = new BalanceAdapter(list, horScrollView);
								horScrollView.scrollTo(0, 0);
								listView.setAdapter(mAdapter);
							} else {
								mAdapter.list = list;
								horScrollView.scrollTo(0, 0);
								mAdapter.notifyDataSetChanged();
								// Jumps the list back to its first row, so a new range is not
								// shown from the old scroll position.
								listView.setSelection(0);
							}
						} else {
							// The toast needs the fragment to be attached, since getActivity is
							// null after it detaches.
							if (data != null && data.getMsg() != null && getActivity() != null) {
								ToastUtils.Toast(getActivity(), data.getMsg());
							}
							setNoRecordView(true);
						}

					}

					@Override
					public void onFail(Parser data) {
						dismissLoadingDialog();
						setNoRecordView(true);
						if (data != null && data.getMsg() != null && getActivity() != null) {
							ToastUtils.Toast(getActivity(),
									data.getMsg());
						}
					}
				}, new Parser());

	}

	/**
	 * Switches between the table and the no-record layout. The header is hidden together with the
	 * list, so no column titles show over an empty area.
	 */
	private void setNoRecordView(boolean isVisiable) {
		if (isVisiable) {
			noDataLayout.setVisibility(View.VISIBLE);
			tvNoData.setText("暂无记录");
			listView.setVisibility(View.GONE);
			header.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			header.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds BalanceAccountBean rows to the item layout. Each inflated row's horizontal scroll view
	 * is registered with the header scroll view so it follows the header's offset.
	 */
	class BalanceAdapter extends BaseAdapter {

		private List<BalanceAccountBean> list;

		private HorScrollViewInListView mHead;

		/**
		 * Holds every holder ever created, one for each inflated row view. Recycled views add
		 * nothing.
		 */
		public List<ViewHolder> mHolderList = new ArrayList<>();

		public BalanceAdapter(List<BalanceAccountBean> list,
							  HorScrollViewInListView paramHeadHorScrollView) {
			this.list = list;
			mHead = paramHeadHorScrollView;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			if (list != null && position < list.size()) {
				return list.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_trade_balance_account, parent, false);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.num = (TextView) convertView.findViewById(R.id.num);
				holder.funEffect = (TextView) convertView
						.findViewById(R.id.fun_effect);
				holder.feeSxf = (TextView) convertView
						.findViewById(R.id.fee_sxf);
				holder.feeYhs = (TextView) convertView
						.findViewById(R.id.fee_yhs);
				holder.feeGhf = (TextView) convertView
						.findViewById(R.id.fee_ghf);
				holder.scrollView = (HorScrollViewInListView) convertView
						.findViewById(R.id.horizontalScrollView1);

				// A listener is added only when a new row view is inflated, so the header ends up
				// with one listener for each row view the list has created.
				if (mHead != null) {
					mHead.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
							holder.scrollView));
				}
				convertView.setTag(holder);
				mHolderList.add(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			BalanceAccountBean bean = list.get(position);
			// The name is the digest name alone, or the digest name joined with "-" and the stock
			// name when a stock name is present.
			if (TextUtils.isEmpty(bean.getStkname())) {
				holder.name.setText(bean.getDigestname());
			} else {
				holder.name.setText(bean.getDigestname() + "-"
						+ bean.getStkname());
			}
			holder.time.setText(bean.getOrderdate() + " " + bean.getOrdertime());
			holder.price.setText(bean.getMatchprice());
			// When ordertime is null the time column shows only the date. This overrides the text
			// set two lines up.
			if (bean.getOrdertime() != null) {
				holder.time.setText(bean.getOrderdate() + " " + bean.getOrdertime());
			} else {
				holder.time.setText(bean.getOrderdate());
			}
			holder.num.setText(bean.getMatchqty());
			// The fund change is shown with a sign-based colour. A value of "12.50" becomes
			// "+12.50" in red, "-3.00" stays as it is in green, and zero shows in grey. If the
			// text does not parse as a number, v stays 0 and it shows in grey.
			String value = Arith.valueOfMoney(bean.getFuneffect());
			// When the formatted value is empty, the text and colour are left as the recycled view
			// had them.
			if (StringUtils.isNotEmpty(value)) {
				double v = 0;
				try {
					v = Double.parseDouble(value);
				} catch (Exception e) {

				}
				if (v > 0) {
					holder.funEffect.setText("+" + value);
					holder.funEffect.setTextColor(getActivity().getResources().getColor(R.color.btn_color_red));
				} else if (v < 0) {
					holder.funEffect.setText(value);
					holder.funEffect.setTextColor(getActivity().getResources().getColor(R.color.btn_color_green));
				} else {
					holder.funEffect.setText(value);
					holder.funEffect.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_9));
				}
			}
			holder.feeSxf.setText(bean.getFee_sxf());
			holder.feeYhs.setText(bean.getFee_yhs());
			holder.feeGhf.setText(bean.getFee_ghf());
			return convertView;
		}
	}

	private class ViewHolder {
		TextView name;
		TextView time; // 日期、时间
		TextView price; // 成交价格
		TextView num; // 成交数量
		TextView funEffect;
		TextView feeSxf;
		TextView feeYhs;
		TextView feeGhf;
		HorScrollViewInListView scrollView;
	}

	/**
	 * Parses replies of the form {code, msg, data:[{CODE, MSG}, [rows]]}. The first element of
	 * data carries the inner status, and the second is the array of rows.
	 */
	class Parser implements IParser {
		private int errorCode = -1;
		int errorNo = -1;
		private String errorInfo = "";
		private List<BalanceAccountBean> list;

		@Override
		public void parse(String jsonStr) {
			if (!TextUtils.isEmpty(jsonStr)) {
				try {
					JSONObject json = new JSONObject(jsonStr);
					// optInt yields 0 when "code" is absent, so a reply without it is treated as
					// successful at this level.
					this.errorCode = json.optInt("code");
					if (errorCode == 0) {
						JSONArray results = json.optJSONArray("data");
						if (results != null) {
							// The inner MSG overwrites errorInfo even on success. The top-level
							// "msg" is read only when code is non-zero.
							JSONObject obj = results.optJSONObject(0);
							if (obj != null) {
								this.errorNo = obj.optInt("CODE");
								errorInfo = obj.optString("MSG");

								if (this.errorCode == 0) {
									results = results.optJSONArray(1);
									if (results != null) {
										// Entries in the row array that are not JSON objects are
										// skipped, so the list can be shorter than the array.
										list = new ArrayList<>(results.length());
										for (int i = 0; i < results.length(); i++) {
											obj = results.optJSONObject(i);
											if (obj != null) {
												BalanceAccountBean datas = new BalanceAccountBean();
												datas.setPoststr(obj.optString("poststr"));
												datas.setOrderdate(obj.optString("orderdate"));
												datas.setOrdertime(obj.optString("ordertime"));
												datas.setDigestname(obj.optString("digestname"));
												datas.setStkname(obj.optString("stkname"));
												datas.setMatchqty(obj.optString("matchqty"));
												datas.setMatchprice(obj.optString("matchprice"));
												datas.setFuneffect(obj.optString("fundeffect"));
												datas.setFee_sxf(obj.optString("fee_sxf"));
												datas.setFee_yhs(obj.optString("fee_yhs"));
												datas.setFee_ghf(obj.optString("fee_ghf"));
												list.add(datas);
											}
										}
									}
								}
							}
						}
					} else {
						errorInfo = json.optString("msg");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public int getCode() {
			return errorCode;
		}

		@Override
		public String getMsg() {
			return errorInfo;
		}

		public List<BalanceAccountBean> getBalanceAccounts() {
			return list;
		}

	}
}
