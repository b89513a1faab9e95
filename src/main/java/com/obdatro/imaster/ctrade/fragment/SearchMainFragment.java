/*
 * Shows the credit-trading query menu and routes each tapped entry to its screen. onCreateView
 * inflates the layout, finds the title view and registers this fragment as the click listener for
 * every entry, and onBindView then fills in that title. Most entries start MainFragmentActivity
 * with a "targetFragment" string extra that names the screen to host, while the concentration
 * entry opens a web page instead.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.common.WebViewActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 信用交易的查询页面
 */
public class SearchMainFragment extends BaseLazyFragment implements View.OnClickListener {

	Bundle mBundle;

	/**
	 * Attaches an empty arguments bundle so that getArguments() in onCreateView returns a non-null
	 * Bundle.
	 */
	public static SupportFragment newInstance() {
		SupportFragment fragment = new SearchMainFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	BaseTitle baseTitle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_main, container, false);
		baseTitle = view.findViewById(R.id.title);
		// Listeners are attached to this freshly inflated view, so the layout must contain every
		// id used in setListener, or findViewById returns null and the call throws.
		setListener(view);
		mBundle = getArguments();
		return view;
	}

	private void setListener(View view){
		//查询
		view.findViewById(R.id.tv_search_entrust_records).setOnClickListener(this);
		view.findViewById(R.id.tv_search_trade_records).setOnClickListener(this);
		view.findViewById(R.id.tv_search_fund_records).setOnClickListener(this);
		view.findViewById(R.id.tv_search_delivery_order).setOnClickListener(this);
		view.findViewById(R.id.tv_search_no_repay_contract).setOnClickListener(this);
		view.findViewById(R.id.tv_search_repay_contract).setOnClickListener(this);
		view.findViewById(R.id.tv_search_underlying_security).setOnClickListener(this);
		view.findViewById(R.id.tv_search_collateral_underlying).setOnClickListener(this);


		// This entry shares the same listener but is handled apart from the rest in onClick,
		// because it opens a web page rather than a hosted fragment.
		view.findViewById(R.id.tv_concentration).setOnClickListener(this);
	}


	@Override
	protected void onBindView(Bundle savedInstanceState) {
		baseTitle.setTitleContent("查询");
		baseTitle.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title's back control hands off to the hosting activity's back handling
				// instead of closing anything here.
				_mActivity.onBackPressed();
			}
		});

	}

	@Override
	protected void initLazyView(Bundle savedInstanceState) {

	}

	@Override
	public void onClick(View v) {

		// The tapped view's id selects the case, and each fragment case differs only in the
		// "targetFragment" string passed to MainFragmentActivity.
		switch (v.getId()){
			case R.id.tv_search_entrust_records://查询委托记录
				Intent intent=new Intent(getContext(),MainFragmentActivity.class);
				intent.putExtra("targetFragment","SearchEntrustRecordsFragment");
				startActivity(intent);
				break;
			case R.id.tv_search_trade_records://查询成交记录
				intent=new Intent(getContext(),MainFragmentActivity.class);
				intent.putExtra("targetFragment","SearchTradeRecordsFragment");
				startActivity(intent);
				break;
			case R.id.tv_search_fund_records://查询资金流水
				intent=new Intent(getContext(),MainFragmentActivity.class);
				intent.putExtra("targetFragment","SearchFundDayBookFragment");
				startActivity(intent);
				break;

			case R.id.tv_search_delivery_order://查询交割单
				intent=new Intent(getContext(),MainFragmentActivity.class);
				intent.putExtra("targetFragment", "SearchExchangeListFragment");
				startActivity(intent);
				break;
			case R.id.tv_search_no_repay_contract://查询未偿还合约
				intent=new Intent(getContext(),MainFragmentActivity.class);
				intent.putExtra("targetFragment","CommonRepayContractFragment");
				startActivity(intent);
				break;
			case R.id.tv_search_repay_contract://查询已了结合约
				intent=new Intent(getContext(),MainFragmentActivity.class);
				// Differs from the unrepaid-contract entry only by the "_False" suffix on the
				// target string, which is how the two contract queries are told apart.
				intent.putExtra("targetFragment","CommonRepayContractFragment_False");
				startActivity(intent);
				break;
			case R.id.tv_search_underlying_security://查询标的证券
				intent=new Intent(getContext(),MainFragmentActivity.class);
				intent.putExtra("targetFragment","UnderlyingSecuritiesFragment");
				startActivity(intent);
				break;
			case R.id.tv_search_collateral_underlying://查询担保证券
				intent=new Intent(getContext(),MainFragmentActivity.class);
				intent.putExtra("targetFragment","CollateralSecuritiesFragment");
				startActivity(intent);
				break;

			case R.id.tv_concentration:
				// The relative page path is joined straight onto NetUtils.getBaseUrl(), and no
				// separator is added here.
				WebViewActivity.start(getContext(),
						NetUtils.getBaseUrl() + "m/secondaryentries/consearchlist.html");
				break;
			// Clicks from views without a case here do nothing.
			default:
				break;

		}
	}
}
