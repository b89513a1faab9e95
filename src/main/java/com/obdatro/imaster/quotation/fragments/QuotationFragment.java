/*
 * Hosts a two-page quotation screen: a watchlist page and a sector list page, shown one at a time
 * in a container and switched by a radio group. The IS_USE_NEW_STYLE config value decides whether
 * the new-style or old-style watchlist page is used. It also decides which page receives delete,
 * edit and message calls. The view is inflated once and cached in mRoot. Setup runs findViews,
 * initObject, initViews and setListeners in that order, because listeners and the first
 * transaction need the views, the controller and the fragments array. Public methods such as
 * showEdit, finishEdit, deleOptinal and fresh switch the header widgets between normal and edit
 * states and pass the action to the selected watchlist page.
 */
package com.obdatro.imaster.quotation.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.thinkive.framework.compatible.ITheme;
import com.android.thinkive.framework.compatible.TKFragment;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.module.IModule;
import com.android.thinkive.framework.module.ModuleManager;
import com.obdatro.imaster.R;
import com.obdatro.imaster.quotation.controllers.QuotationFragmentController;
import com.jalvirex.android.quotation.fragments.BasicTKFragment;
import com.jalvirex.android.quotation.fragments.NewOptionalFragment;
import com.jalvirex.android.quotation.pageinterface.OptionalPageChage;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import org.json.JSONObject;

public class QuotationFragment extends BasicTKFragment implements ITheme, IModule, OptionalPageChage {

	private TKFragmentActivity mActivity;
	/** 自选 */
	private com.jalvirex.android.quotation.fragments.OptionalFragment mOptionalFragment;
	private NewOptionalFragment mNewOptionalFragment;	
	/** 列表*/
	private ListFragment mListFragment;
	// fragment数组
	private TKFragment[] fragments;
	// 当前的fragment下标
	private int currentIndex;
	private int fragmentType = 0;		// 行情页面类型(0 自选行情页面， 1 板块列表页面)

	private RadioGroup mRadioGroup;
	/** 刷新*/
	private ImageView mRefresh;
	/** 搜索*/
	private ImageView mSearch;
	/** 加载中 */
	private ProgressBar mProgressBar;
	
	private com.obdatro.imaster.quotation.controllers.QuotationFragmentController quotationFragmentController;
	
	/**编辑自选*/
	private TextView mEditZXG;
	/**标题*/
	private TextView mTexttitle;
	/**删除*/
	private ImageView mDelete;
	/**完成*/
	private Button mFinshbt;
	
	private View mRoot;
	/**
	 * Cleared by chage when the watchlist reports a sub-page other than 0. It is read when the
	 * watchlist tab is selected again, so the edit button stays hidden until chage(0) sets it
	 * back.
	 */
	private boolean isShowEdit = true;

	/**
	 * Registers the new fragment with ModuleManager and creates both watchlist pages ahead of
	 * time. onCreateView registers again and replaces mActivity with the activity the fragment is
	 * attached to.
	 */
	public static QuotationFragment newInstance(TKFragmentActivity mActivity) {
		QuotationFragment fragment = new QuotationFragment();
		ModuleManager.getInstance().registerModule(fragment);
		fragment.mActivity = mActivity;
		fragment.mOptionalFragment = com.jalvirex.android.quotation.fragments.OptionalFragment.newInstance(mActivity);
		fragment.mNewOptionalFragment = NewOptionalFragment.newInstance(mActivity);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
								 ViewGroup container,
								 Bundle savedInstanceState) {
		super.onCreateView(inflater,container,savedInstanceState);
		this.mActivity = (TKFragmentActivity) this.getActivity();
		ModuleManager.getInstance().registerModule(this);
		// Setup runs only for the first view of this instance. Later calls return the cached view,
		// so listeners are not attached twice and page 0 is not added to the container twice.
		if (mRoot == null) {
			mRoot = inflater.inflate(R.layout.fragment_quotation, null);
			findViews();
			initObject();
			initViews();
			setListeners();
		}
		return mRoot;
	}
	
	/**
	 * Falls back to no-argument constructors when the fragment was not built through newInstance.
	 * The list page is created fresh each time setup runs.
	 */
	private void initObject() {
		quotationFragmentController = new QuotationFragmentController(this);
		if(this.mOptionalFragment==null) {
			this.mOptionalFragment = new com.jalvirex.android.quotation.fragments.OptionalFragment();
		}
		if(this.mNewOptionalFragment == null){
			this.mNewOptionalFragment = new NewOptionalFragment();
		}

		// Lets the new-style watchlist report sub-page changes back through chage.
		this.mNewOptionalFragment.setOptionalPageChage(this);
		
		this.mListFragment = new ListFragment();
		// 按配置选择新版或旧版自选页
		if("true".equals(QuotationConfigUtils.getConfigValue("IS_USE_NEW_STYLE"))){
			// Index 0 is always a watchlist page and index 1 the list page; showFragment and the
			// radio listener depend on this order.
			this.fragments = new  TKFragment[] {this.mNewOptionalFragment,this.mListFragment};
		}else{
			this.fragments = new  TKFragment[] {this.mOptionalFragment,this.mListFragment};
		}
	}
	
	@Override
	protected void findViews() {
		this.mRadioGroup = (RadioGroup) mRoot.findViewById(R.id.quotation_rg);
		this.mRefresh = (ImageView) mRoot.findViewById(R.id.ibtn_refresh);
		this.mSearch = (ImageView) mRoot.findViewById(R.id.iv_search);
		this.mProgressBar = (ProgressBar) mRoot.findViewById(R.id.pb_progressbar_btn);
		this.mEditZXG = (TextView) mRoot.findViewById(R.id.btn_edit_zxg);
		this.mDelete = (ImageView) mRoot.findViewById(R.id.ibtn_delete_zxgs);
		this.mFinshbt = (Button) mRoot.findViewById(R.id.btn_finish_edit);
		this.mTexttitle = (TextView) mRoot.findViewById(R.id.tx_eidt_title);
	}

	@Override
	protected void setListeners() {
		this.mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Watchlist tab: the edit button follows isShowEdit and the refresh button is
				// hidden. Any other checked id is treated as the list tab.
				if(checkedId == R.id.rb_optional) {
					if(isShowEdit){
						mEditZXG.setVisibility(View.VISIBLE);
					}else{
						mEditZXG.setVisibility(View.GONE);

					}
					mRefresh.setVisibility(View.GONE);
					fragmentType = 0;
					showFragment(0);
				}
				else{
					mEditZXG.setVisibility(View.GONE);
					mRefresh.setVisibility(View.VISIBLE);
					fragmentType = 1;
					showFragment(1);

				}
			}
		});

		// All five header controls are registered with the controller under the same id.
		this.quotationFragmentController.register(7974913, this.mSearch);
		this.quotationFragmentController.register(7974913, this.mRefresh);
		this.quotationFragmentController.register(7974913, this.mEditZXG);
		this.quotationFragmentController.register(7974913, this.mDelete);
		this.quotationFragmentController.register(7974913, this.mFinshbt);

	}
	/**
	 * Only page 0 is added here, which matches currentIndex starting at 0. Page 1 is added later,
	 * the first time showFragment selects it.
	 */
	@Override
	protected void initViews() {
		//激活自选股页
		this.getActivity().getSupportFragmentManager().beginTransaction()
				.add(R.id.quotaton_container, this.fragments[0])
				.show(this.fragments[0])
				.commitAllowingStateLoss();
		if(fragmentType == 0) {
			this.mRefresh.setVisibility(View.GONE);
		}

	}
	
	@Override
	protected void initData() {
		
	}

	/*******************删除自选*****************************/

	public void deleOptinal() {
			if("true".equals(QuotationConfigUtils.getConfigValue("IS_USE_NEW_STYLE"))){
				if(this.mNewOptionalFragment != null){
					this.mNewOptionalFragment.deleteOptional();
					this.mNewOptionalFragment.tkRefresh();

				}
			}else{
				if (this.mOptionalFragment != null) {
					this.mOptionalFragment.deleteOptional();
				}
			}


	}

	public void finishEdit() {
		this.getmEditZXG().setVisibility(View.VISIBLE);
		this.getmSearch().setVisibility(View.VISIBLE);
		this.getmRadioGroup().setVisibility(View.VISIBLE);
		this.getmDelete().setVisibility(View.GONE);
		this.getmFinshbt().setVisibility(View.GONE);
		this.getmTexttitle().setVisibility(View.GONE);
		if("true".equals(QuotationConfigUtils.getConfigValue("IS_USE_NEW_STYLE"))){
			if(this.mNewOptionalFragment != null){
				this.mNewOptionalFragment.closeEditview();
			}
		}else{
			if (this.mOptionalFragment != null) {
				this.mOptionalFragment.closeEditview();
			}
		}

		this.mNewOptionalFragment.tkRefresh();

	}

	/**
	 * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
	 * one, normally the main thread. The progress bar replaces the refresh icon for 500 ms.
	 */
	public void fresh() {
		this.startRefresh();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				stopRefresh();
			}
		}, 500);
	}


	/**启动刷新动画*/
	private void startRefresh() {
		// Acts only while the icon is visible, so a refresh started on the watchlist tab, where
		// the icon is hidden, does not show the progress bar.
		if(QuotationFragment.this.mRefresh.getVisibility()==View.VISIBLE) {
			QuotationFragment.this.mRefresh.setVisibility(View.GONE);
			QuotationFragment.this.mRefresh.setClickable(false);
			QuotationFragment.this.mProgressBar.setVisibility(View.VISIBLE);
		}
	}
	
	/**停止刷新动画*/
	private void stopRefresh() {
		if(QuotationFragment.this.mRefresh.getVisibility()==View.GONE) {
			QuotationFragment.this.mRefresh.setVisibility(View.VISIBLE);
			QuotationFragment.this.mRefresh.setClickable(true);
			QuotationFragment.this.mProgressBar.setVisibility(View.GONE);
		}
	}




	@Override
	public void onResume() {
		super.onResume();
		// fragments is null until the view has been created. Only the child page currently visible
		// is resumed, while onStop below stops every page.
		if(this.fragments!=null) {
			for(TKFragment fragment : this.fragments) {
				if(fragment.isVisible()) {
					fragment.onResume();
				}
			}
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if(this.fragments!=null) {
			for(TKFragment fragment : this.fragments) {
				if(fragment!=null) fragment.onStop();
			}
		}
	}
	
	@Override
	public String onMessageReceive(AppMessage appMessage) {
		if(appMessage!=null) {
			switch(appMessage.getMsgId()) {
			// toPage "0" or "1" checks the matching radio button, and the checked-change listener
			// then calls showFragment. Any other value, or a missing key, changes nothing.
			case 60259:
				JSONObject jsonObject = appMessage.getContent();
				if(jsonObject.has("toPage")) {
					if(jsonObject.optString("toPage").equals("0")) {
						this.showOptional();
					}
					else if(jsonObject.optString("toPage").equals("1")) {
						this.showListStock();
					}
				}
				break;
			}
		}
		// 按配置转交给新版或旧版自选页处理
		if("true".equals(QuotationConfigUtils.getConfigValue("IS_USE_NEW_STYLE"))){
			return this.mNewOptionalFragment.onMessageReceive(appMessage);
		}else{
			return this.mOptionalFragment.onMessageReceive(appMessage);
		}
	}
	
	@Override
	public void setTheme() {
	}

	/**
	 * Hides the tabs, search, refresh and edit controls and shows the delete, finish and title
	 * controls. finishEdit restores the normal header state but does not make refresh visible
	 * again.
	 */
	public void showEdit(){
		this.getmEditZXG().setVisibility(View.GONE);
		this.getmSearch().setVisibility(View.GONE);
		this.getmRefresh().setVisibility(View.GONE);
		this.getmRadioGroup().setVisibility(View.GONE);
		this.getmDelete().setVisibility(View.VISIBLE);
		this.getmFinshbt().setVisibility(View.VISIBLE);
		this.getmTexttitle().setVisibility(View.VISIBLE);

		if("true".equals(QuotationConfigUtils.getConfigValue("IS_USE_NEW_STYLE"))){
			if(this.mNewOptionalFragment != null){
				this.mNewOptionalFragment.showEditOptional();
			}
		}else{
			if (this.mOptionalFragment != null) {
				this.mOptionalFragment.showEditview();
			}
		}
	}

	public void showOptional() {
		if(mRadioGroup!=null) {
			((RadioButton)mRadioGroup.findViewById(R.id.rb_optional)).setChecked(true);
		}
	}
	
	public void showListStock() {
		if(mRadioGroup!=null) {
			((RadioButton)mRadioGroup.findViewById(R.id.rb_list)).setChecked(true);
		}
	}

	public TextView getmEditZXG() {
		return mEditZXG;
	}

	public ImageView getmSearch() {
		return mSearch;
	}

	public ImageView getmRefresh() {
		return mRefresh;
	}

	public ProgressBar getmProgressBar() {
		return mProgressBar;
	}

	public ImageView getmDelete() {
		return mDelete;
	}

	public Button getmFinshbt() {
		return mFinshbt;
	}

	public TextView getmTexttitle() {
		return mTexttitle;
	}

	public RadioGroup getmRadioGroup() {
		return mRadioGroup;
	}

	/**
	 * 控制Fragment切换
	 * @param showIndex
	 */
	public void showFragment(int showIndex){
		// Example: on the first switch from 0 to 1, page 0 is hidden and its onStop is called
		// directly, page 1 is added and shown, and currentIndex becomes 1. Selecting the current
		// index skips the transaction and only calls onResume on that page again.
		if(this.currentIndex != showIndex){
			FragmentTransaction trx = this.getActivity().getSupportFragmentManager().beginTransaction();
			trx.hide(this.fragments[this.currentIndex]);
			this.fragments[this.currentIndex].onStop();
			if(!this.fragments[showIndex].isAdded()){
				trx.add(R.id.quotaton_container,this.fragments[showIndex]);
			}
			// commit runs asynchronously, so a page added by this call may not report isAdded yet.
			// In that case it skips the manual onResume below and relies on its own lifecycle.
			trx.show(this.fragments[showIndex]).commit();

		}
		this.currentIndex = showIndex;
		if(this.fragments[this.currentIndex].isAdded()){
			this.fragments[this.currentIndex].onResume();
		}
	}

	/**
	 * Page 0 shows the edit button, and any other page hides it. Recording the result in
	 * isShowEdit keeps the radio listener from showing the button again.
	 */
	@Override
	public void chage(int page) {
		if(page !=0){
			isShowEdit = false;
			this.getmEditZXG().setVisibility(View.GONE);
		}else{
			isShowEdit = true;
			this.getmEditZXG().setVisibility(View.VISIBLE);
		}
	}
}
