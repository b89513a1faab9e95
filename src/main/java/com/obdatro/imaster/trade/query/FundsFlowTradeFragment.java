/*
 * Shows the current day's fund movements in a list, or a no-record view when there are none. The
 * view is inflated once and kept in root. The first onCreateView sets up the title and adapter and
 * makes the only request, so later calls return the same view without loading again. The reply is
 * parsed into FundsFlowBean objects by Gson. On success they are handed to the adapter, whose
 * holders fill each row.
 */
package com.obdatro.imaster.trade.query;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.query.beans.FundsFlowBean;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.BaseTitle;

import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundsFlowTradeFragment extends BaseTradeFragment {

	private View root;
	private BaseTitle title;
	private ListView list;
	private View noRecordV;

	private RecycleBaseAdapter<FundsFlowBean> mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Caching root means the view and its fetched data survive the fragment's view being
		// rebuilt. The request is made only once per fragment instance.
		if (root == null) {
			root = inflater.inflate(R.layout.fragment_funds_flow, container, false);
			root.setClickable(true);
			list = (ListView) root.findViewById(R.id.funds_flow_list);
			noRecordV = root.findViewById(R.id.no_record_lay);
			title = (BaseTitle) root.findViewById(R.id.title);
			initView();
			getFundsFlow();
		}
		return root;
	}

	@Override
	protected FragmentAnimator onCreateFragmentAnimator() {
		return new FragmentAnimator(R.anim.right_in_100ms,
				R.anim.right_out_100ms);
	}

	private void initView() {
		initTitle();
		initListView();
	}

	private void initTitle() {
		title.setLeftText("查询");
		title.setTitleContent("当日资金流水");
		title.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popStack();
			}
		});
	}

	private void initListView() {
		mAdapter = new RecycleBaseAdapter<FundsFlowBean>() {
			@Override
			protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
				View view = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_funds_flow, parent, false);
				return new ViewHolder(view);
			}
		};
		list.setAdapter(mAdapter);
	}

	public void getFundsFlow() {
		HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
		// Asks the trade endpoint for function 301516. money_type is sent empty.
		params.put("funcNo", "301516");
		params.put("money_type", "");

		showLoadingDialog();
		NetUtils.doVolleyRequest(
				NetUtils.getTradeUrl(),
				params, new INetCallback<Parser>() {

					@Override
					public void onOk(Parser data) {
						// Success is judged on errorCode alone. Because optInt returns 0 for a
						// missing key, a reply without errorCode passes this check.
						if (data.getCode() == 0) {
							List<FundsFlowBean> flow = data.getFundsFlow();
							setNoRecordView( flow == null || flow.size() <= 0 );
							// The list is handed over even when it is null or empty; the no-record
							// view has already been chosen above.
							mAdapter.setDataList(flow);
						} else {
							setNoRecordView(true);
						}
						dismissLoadingDialog();
					}

					@Override
					public void onFail(Parser data) {
						setNoRecordView(true);
						dismissLoadingDialog();
					}
				}, new Parser());

	}

	/**
	 * A true argument shows the no-record view and hides the list; false does the reverse.
	 */
	private void setNoRecordView(boolean isShowRecord){
		if (isShowRecord) {
			noRecordV.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
		} else {
			noRecordV.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
		}
	}

	private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<FundsFlowBean> {
		TextView name;
		TextView time; // 日期、时间
		TextView changed;
		TextView rest;

		ViewHolder(View v) {
			super(v);
			name = (TextView) v.findViewById(R.id.funds_flow_name);
			time = (TextView) v.findViewById(R.id.funds_flow_time);
			changed = (TextView) v.findViewById(R.id.funds_flow_changed);
			rest = (TextView) v.findViewById(R.id.funds_flow_rest);
		}

		@Override
		public void update(FundsFlowBean bean) {
			// A null bean leaves the row showing whatever text its recycled view already had.
			if (bean != null) {
				name.setText(bean.business_name);
				// Date and time are joined with a space.
				time.setText(bean.business_date + " " + bean.business_time);
				changed.setText(bean.occur_balance);
				rest.setText(bean.enable_balance);
			}
		}
	}

	class Parser implements IParser {
		private int errorCode = -1;
		private int errorNo = -1;
		private String errorInfo = "";
		private List<FundsFlowBean> flows;

		@Override
		public void parse(String jsonStr) {
			if (!TextUtils.isEmpty(jsonStr)) {
				try {
					JSONObject json = new JSONObject(jsonStr);
					this.errorCode = json.optInt("errorCode");
					this.errorInfo = json.optString("errorInfo");
					this.errorNo = json.optInt("error_no");
					// Rows are parsed only when error_no is 0 and "results" exists; otherwise
					// flows stays null and onOk shows the no-record view. getJSONArray throws if
					// "results" is not an array, and that exception is caught below, leaving flows
					// null.
					if (this.errorNo == 0 && json.has("results")) {
						JSONArray json2 = json.getJSONArray("results");
						Gson gson = new Gson();
						flows = gson.fromJson(json2.toString(),
								new TypeToken<List<FundsFlowBean>>() {
								}.getType());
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

		public List<FundsFlowBean> getFundsFlow() {
			return flows;
		}
	}
}
