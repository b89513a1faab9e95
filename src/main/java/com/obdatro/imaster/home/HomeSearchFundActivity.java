/*
 * Fund search results screen built on the shared search-result activity, using a two-type list for
 * index and plain funds. initData sets the page type, puts the incoming keyword in the search box,
 * builds the adapter and a repository typed to SearchFundBean, then hands over to the base class.
 * The ViewModel observers handle the outcome of adding or removing a favorite. On success they
 * update the local favorites cache for a logged-in user, refresh the rows and clear the pending
 * bean; every observer dismisses the loading dialog.
 */
package com.obdatro.imaster.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.optional.OptionalViewModel;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.bean.SearchFundBean;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;

public class HomeSearchFundActivity extends BaseHomeSearchResultActivity<SearchFundBean> implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are found and listeners set before initData, which writes into searchView.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_search_topic);
        findViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initViewModel() {
        // The ViewModel is scoped to this activity, so the observers below live as long as it
        // does.
        mOptionalViewModel = new ViewModelProvider(this).get(OptionalViewModel.class);
        mOptionalViewModel.getAddToFav().observe(this, resource -> {
            // A result with no pending bean does nothing but close the dialog; the bean is cleared
            // after use so a repeated emission is not applied twice.
            if (mCurFundAddBean != null) {
                OptionalStockBean item = transfer(mCurFundAddBean);
                // The local favorites cache and the toast only change for a logged-in user; the
                // list is refreshed either way.
                if (AccountInfoUtil.isMasterlLogin(this)) {
                    SidiOptionalServiceImpl.addFavToCache(item);
                    ToastUtils.showCusToast(this, "已添加到自选基金");
                }
                mAdapter.notifyDataSetChanged();
                mCurFundAddBean = null;
            }
            dismissLoadingDialog();
        });

        mOptionalViewModel.getRemoveFromFav().observe(this, resource -> {
            if (mCurFundRemoveBean != null) {
                // Same flow as adding: the pending bean is converted, removed from the local cache
                // when logged in, then cleared.
                OptionalStockBean item = transfer(mCurFundRemoveBean);
                if (AccountInfoUtil.isMasterlLogin(this)) {
                    SidiOptionalServiceImpl.removeFromFavCache(item);
                    ToastUtils.showCusToast(this, "已删除自选基金");
                }
                mAdapter.notifyDataSetChanged();
                mCurFundRemoveBean = null;
            }
            dismissLoadingDialog();
        });

        mOptionalViewModel.getAddToFavErr().observe(this, resource -> {
            dismissLoadingDialog();
            // A server message is shown only when it is non-empty; the dialog closes in every
            // case.
            if (!StringUtils.isEmpty(resource.getMsg())) {
                ToastUtils.showCusToast(this, resource.getMsg());
            }
        });

        mOptionalViewModel.getRemoveFromFavErr().observe(this, resource -> {
            dismissLoadingDialog();
            if (!StringUtils.isEmpty(resource.getMsg())) {
                ToastUtils.showCusToast(this, resource.getMsg());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // Each visible row is rebound whenever the activity resumes.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // Page type 2 is this screen's value of the base-class field; the topic screen uses 0.
        pageType = 2;

        if (getIntent() != null) {
            String keyword = getIntent().getStringExtra("keyword");
            if (StringUtils.isNotEmpty(keyword)) {
                /**传递进来的显示在左边*/
                searchView.setIsLeft(true);
                searchView.setText(keyword);
                searchView.setHint("基金代码/名称");
                searchView.setSelection(keyword.length());
            }
        }

        //init data
        mAdapter = new RecycleBaseAdapter<SearchFundBean>() {
            // Row type for items whose isIndex equals 1; every other item uses TYPE_FUND.
            private static final int TYPE_FUND_INDEX = 16;
            private static final int TYPE_FUND = 17;

            @Override
            protected RecycleViewHolder<SearchFundBean> onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(HomeSearchFundActivity.this).inflate(R.layout.search_item_fund, parent, false);

                return new HomeSearchActivity.FundItemViewHolder(view, HomeSearchFundActivity.this);
            }

            protected RecycleViewHolder<SearchFundBean> onCreateIndexViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(HomeSearchFundActivity.this).inflate(R.layout.search_item_wide_index_fund, parent, false);

                return new HomeSearchActivity.IndexFundItemViewHolder(view, HomeSearchFundActivity.this);
            }

            @Override
            public View getView(int position, View contentView, ViewGroup parent) {
                RecycleViewHolder<SearchFundBean> viewHolder = null;
                SearchFundBean searchBean = mDataList.get(position);
                // A recycled view is reused only when its tag holds a holder of the matching
                // class; otherwise a fresh view is inflated, so a row never binds through the
                // other layout's holder.
                if (getItemViewType(position) == TYPE_FUND_INDEX) {
                    if (contentView == null) {
                        viewHolder = onCreateIndexViewHolder(parent);
                        contentView = viewHolder.getConvertView();
                    } else if (contentView.getTag() instanceof HomeSearchActivity.IndexFundItemViewHolder) {
                        viewHolder = (HomeSearchActivity.IndexFundItemViewHolder) contentView.getTag();
                    } else {
                        viewHolder = onCreateIndexViewHolder(parent);
                        contentView = viewHolder.getConvertView();
                    }
                } else {
                    if (contentView == null) {
                        viewHolder = onCreateViewHolder(parent);
                        contentView = viewHolder.getConvertView();
                    } else if (contentView.getTag() instanceof HomeSearchActivity.FundItemViewHolder) {
                        viewHolder = (HomeSearchActivity.FundItemViewHolder) contentView.getTag();
                    } else {
                        viewHolder = onCreateViewHolder(parent);
                        contentView = viewHolder.getConvertView();
                    }
                }

                // Binding happens on every call, whether the view was new or reused.
                viewHolder.updateView(searchBean, contentView);

                return contentView;
            }

            @Override
            public int getItemViewType(int position) {
                // Only an isIndex value of exactly 1 selects the index layout; any other value
                // falls to the plain fund row.
                if (mDataList.get(position).getIsIndex() == 1) {
                    return TYPE_FUND_INDEX;
                } else {
                    return TYPE_FUND;
                }
            }
        };
        mResultRepository = new SearchResultRepository<>(this);
        mResultRepository.setResultClazz(SearchFundBean.class);

        // Called last, once pageType, the adapter and the repository have all been set.
        super.initData();
    }
}
