/*
 * Hosts a quotation home screen with two child fragments inside one container and switches between
 * them with a radio group, hiding one and showing the other. Slot 0 holds one of two watchlist
 * fragments, chosen by the IS_USE_NEW_STYLE config value, and slot 1 holds a ListFragment. The
 * view tree is inflated and set up only once and reused on later onCreateView calls. The fragment
 * registers itself as a module and forwards each received message to whichever watchlist the
 * config currently selects. Its own lifecycle callbacks are passed on to the children by hand.
 */
package com.obdatro.imaster.quotation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.thinkive.framework.compatible.ITheme;
import com.android.thinkive.framework.compatible.TKFragment;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.module.IModule;
import com.android.thinkive.framework.module.ModuleManager;
import com.obdatro.imaster.R;
import com.jalvirex.android.quotation.activities.EditOptionalActivity;
import com.jalvirex.android.quotation.fragments.BasicTKFragment;
import com.jalvirex.android.quotation.fragments.DNewOptionalFragmente;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

/**
 * 移动行情新首页
 */
public class NewQuotationFragment extends BasicTKFragment implements ITheme, IModule{
	/**
	 * Cached so that later onCreateView calls return the same tree and skip inflating and setup.
	 */
	private View mRoot;
	private RadioGroup mRadioGroup;
	private com.jalvirex.android.quotation.fragments.OptionalFragment mOptionalFragment;
	private DNewOptionalFragmente dNewOptionalFragmente;    
	private ListFragment mListFragment;
	/**
	 * Index 0 is the watchlist and index 1 is the list. currentIndex starts at 0, which matches
	 * the fragment that initViews adds first.
	 */
	private TKFragment[] fragments;
	private TKFragmentActivity mActivity;
	private ImageView mRefresh;
	private ImageView mSearch;
	private ProgressBar mProgressBar;
	private TextView mEditZXG;
	private int currentIndex;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mActivity = (TKFragmentActivity) getActivity();
		// Registration runs on every onCreateView call, even when the cached view is reused.
		ModuleManager.getInstance().registerModule(this);
		if (null == mRoot) {
			mRoot = inflater.inflate(R.layout.fragment_quotation, null);
			findViews();
			// initObject has to run before initViews, because initViews adds fragments[0].
			// findViews has to run before setListeners, which attaches listeners to the views it
			// found.
			initObject();
			initViews();
			setListeners();
		}
		return mRoot;
	}
	
	private void initObject(){
		mOptionalFragment=new com.jalvirex.android.quotation.fragments.OptionalFragment();
		dNewOptionalFragmente = new DNewOptionalFragmente();
		mListFragment = new ListFragment();
		// Only the exact string "true" picks the new style; null or any other value picks the old
		// watchlist. Both watchlist fragments are created either way.
		if("true".equals(QuotationConfigUtils.getConfigValue("IS_USE_NEW_STYLE"))){
			fragments = new TKFragment[] { dNewOptionalFragmente, mListFragment};
		}else{
			fragments = new TKFragment[] { mOptionalFragment, mListFragment};
		}
	}

	@Override
	protected void findViews() {
		mRadioGroup = (RadioGroup) mRoot.findViewById(R.id.quotation_rg);
		mRefresh = (ImageView) mRoot.findViewById(R.id.ibtn_refresh);
		mSearch=(ImageView) mRoot.findViewById(R.id.iv_search);
		mProgressBar = (ProgressBar) mRoot.findViewById(R.id.pb_progressbar_btn);
		mEditZXG=(TextView) mRoot.findViewById(R.id.btn_edit_zxg);
	}

	@Override
	protected void setListeners() {
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than rb_optional shows slot 1, and the edit button is shown
				// only while the watchlist is selected.
				if (checkedId==R.id.rb_optional) {//自选股
					mEditZXG.setVisibility(View.VISIBLE);
					showFragment(0);
				}else {
					mEditZXG.setVisibility(View.GONE);
					showFragment(1);
				}
			}
		});
		mSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});
		mRefresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Only the visible state changes: the button is hidden and the spinner shown, then
				// both are restored 800 ms later. The Handler is bound to the thread handling the
				// click.
				startRefresh();
				new Handler().postDelayed(new Runnable(){
                    public void run() {
                    	stopRefresh();
                    }
                 }, 800);
			}
		});
		mEditZXG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getActivity(), EditOptionalActivity.class);
				getActivity().startActivity(intent);
			}
		});
	}

	@Override
	protected void initViews() {
		// commitAllowingStateLoss lets this commit go ahead even if the activity's state has
		// already been saved.
		getActivity().getSupportFragmentManager().beginTransaction()
        .add(R.id.quotaton_container, fragments[0]).show(fragments[0])
        .commitAllowingStateLoss();
	}
	
	private void startRefresh() {
        // The visibility guard makes repeated calls harmless, and turning off clicks blocks a
        // second tap while the spinner is showing.
        if (mRefresh.getVisibility() == View.VISIBLE) {
            mRefresh.setVisibility(View.GONE);
            mRefresh.setClickable(false);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void stopRefresh() {
        if (mRefresh.getVisibility() == View.GONE) {
            mRefresh.setVisibility(View.VISIBLE);
            mRefresh.setClickable(true);
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

	public void showFragment(int which) {

		// 如果显示的不是当前Fragment
		if (currentIndex != which) {
			FragmentTransaction trx = getActivity().getSupportFragmentManager()
					.beginTransaction();
			trx.hide(fragments[currentIndex]);
			fragments[currentIndex].onStop();
			if (!fragments[which].isAdded()) {
				trx.add(R.id.quotaton_container, fragments[which]);
			}
			trx.show(fragments[which]).commit();
		}
		currentIndex = which;

		// onResume is called directly even when the index has not changed, but only once the
		// fragment counts as added.
		if (fragments[which].isAdded()) {
			fragments[currentIndex].onResume();
		}
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void setTheme() {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Resume is forwarded only to visible children, while stop is forwarded to all of them.
		for (TKFragment fragment : fragments) {
			if (fragment.isVisible()) {
				fragment.onResume();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		for (TKFragment fragment : fragments) {
			fragment.onStop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public String onMessageReceive(AppMessage appMessage) {
		// The config is read again for each message, so it always matches the watchlist chosen in
		// initObject while the value stays the same. Always returns null.
		if("true".equals(QuotationConfigUtils.getConfigValue("IS_USE_NEW_STYLE"))){
			dNewOptionalFragmente.onMessageReceive(appMessage);
		}else{
			mOptionalFragment.onMessageReceive(appMessage);
		}
		return null;
	}
}
