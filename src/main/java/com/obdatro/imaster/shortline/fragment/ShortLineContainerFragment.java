/*
 * Hosts the short-line page: a top banner image plus three ranking child fragments, all added by
 * one child transaction into fixed containers. onCreateView inflates the binding, adds the
 * children, sizes the banner from the screen width, starts observing the banner LiveData and then
 * requests banner data, so results arrive through updateBannerView. The parent calls
 * refreshChildren and resetChildren to drive the children's own onResume and onPause. This
 * fragment's own resume and pause report page start and end events.
 */
package com.obdatro.imaster.shortline.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.basics.dot.Dot;
import com.obdatro.imageloader.ImageLoader;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.shortline.bean.BannerBean;
import com.obdatro.imaster.shortline.viewmodel.ShortLineViewModel;
import com.obdatro.imaster.ui.BaseFragment;
import com.obdatro.imaster.utils.ObjectUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.databinding.ShortlineFragmentContainerBinding;

import java.util.List;

/**
 * 类描述：短线容器fragment
 */
public class ShortLineContainerFragment extends BaseFragment {

	public static final String TAG = "ShortLineContainerFragment";

	private ShortlineFragmentContainerBinding binding;
	private ShortLineViewModel mViewModel;

	private HotStockTracingFragment hotStockTracingFragment;//热门人气股
	private StockRisePauseFragment stockRisePauseFragment;//强势个股
	private FlyDragonFragment flyDragonFragment;//飞龙榜
	private StrongPlateFragment strongPlateFragment;//强势板块

	public static ShortLineContainerFragment newInstance() {
		return new ShortLineContainerFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container, Bundle savedInstanceState) {
		// The binding field must be set before initBanner and updateBannerView run, because both
		// read binding.topBanner.
		ShortlineFragmentContainerBinding shortlineFragmentContainerBinding = ShortlineFragmentContainerBinding.inflate(inflater, container, false);
		binding = shortlineFragmentContainerBinding;
		LinearLayout root = shortlineFragmentContainerBinding.getRoot();
		//初始化控件
		initView(root);
		// initViewModel must run before getBannerData, which dereferences mViewModel and would
		// throw if it were still null.
		initViewModel();
		initBanner();
		getBannerData();
		return root;
	}

	private void initBanner() {
		Context context = getContext();
		if (context == null) {
			return;
		}
		ViewGroup.LayoutParams layoutParams = binding.topBanner.getLayoutParams();
		// Banner width is the screen width minus 24 dp, and height is that width times 0.29761904,
		// truncated to int. For example, a 1080 px screen at 3x density gives 1080 − 72 = 1008 px
		// wide and about 300 px high.
		layoutParams.width = (int) (ScreenUtil.getScreenWidth(context) - ScreenUtil.dpToPx(context, 24.0F));
		layoutParams.height = (int) (layoutParams.width * 0.29761904F);
		binding.topBanner.setLayoutParams(layoutParams);
	}

	private void initViewModel() {
		mViewModel = new ViewModelProvider(this).get(ShortLineViewModel.class);
		if (getActivity() == null) {
			return;
		}
		// The observer follows this fragment's view lifecycle, not the host activity's. With no
		// activity the banner never updates.
		mViewModel.getShortLineBanner().observe(getViewLifecycleOwner(), this::updateBannerView);
	}

	private void getBannerData() {
		// The result is not returned here; it reaches updateBannerView through the LiveData
		// observed in initViewModel.
		mViewModel.getShortLineBanner(7, 21);
	}

	private void updateBannerView(List<BannerBean> bannerList) {
		// Only the first banner is used. An empty list, or a first entry without an image URL,
		// leaves the banner view as it was, along with any earlier image and click listener.
		if (ObjectUtils.isEmpty(bannerList)) {
			return;
		}
		BannerBean bannerBean = bannerList.get(0);
		if (TextUtils.isEmpty(bannerBean.getAttrUrl())) {
			return;
		}
		try {
			ImageLoader.with(requireContext(), bannerBean.getAttrUrl())
					.error(R.drawable.fm_home_banner_image_default)
					.round(ScreenUtil.dpToPx(getContext(), 4.0F))
					.fitXY()
					.load(binding.topBanner);
			// The listener captures this bannerBean, so each later update replaces it. A click
			// does nothing if no browser service implementation is found or the web URL is empty.
			binding.topBanner.setOnClickListener(view -> {
				String url = bannerBean.getWebUrl();
				String title = bannerBean.getTitle();
				IBrowserPage iBrowserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
				if (iBrowserPage != null && !TextUtils.isEmpty(url)) {
					iBrowserPage.start(getContext(), url, title);
				}
			});
		} catch (Exception e) {
		}
	}

	public void initView(View currentView) {
		//初始化界面
		FragmentManager fragmentManager = getChildFragmentManager();
		// replace on fixed container ids swaps in new instances on each call.
		// commitAllowingStateLoss lets the commit go ahead even after state has been saved, though
		// that change may then not be restored.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		strongPlateFragment = StrongPlateFragment.newInstance();
		hotStockTracingFragment = HotStockTracingFragment.newInstance();//热门人气个股
		stockRisePauseFragment = StockRisePauseFragment.newInstance();//强势个股
		flyDragonFragment = FlyDragonFragment.newInstance();//飞龙榜
		transaction.replace(R.id.layout_hot_stock_trace, hotStockTracingFragment);//热门人气个股
		transaction.replace(R.id.layout_rise_pause, stockRisePauseFragment);//强势个股
		transaction.replace(R.id.layout_fly_dragon, flyDragonFragment);//飞龙榜单
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 刷新子fragment对应的页面
	 */
	public void refreshChildren() {
		// Calls the children's onResume directly, outside the lifecycle; for
		// StockRisePauseFragment this re-registers its timer and refetches its data. initView must
		// have run first, since these fields are null until then.
		hotStockTracingFragment.onResume();
		stockRisePauseFragment.onResume();
		flyDragonFragment.onResume();
	}

	/**
	 * 重置子fragment对应的页面定时器
	 */
	public void resetChildren() {
		// Calls onPause directly in the same way; for StockRisePauseFragment this removes its
		// timer task and its alarm registration.
		hotStockTracingFragment.onPause();
		stockRisePauseFragment.onPause();
		flyDragonFragment.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Dot.onPageStart("A020401股票短线页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		Dot.onPageEnd("A020401股票短线页面");
	}

	public void initData() {
	}
}
