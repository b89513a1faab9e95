/*
 * Hosts a single stock-detail page and lets the user step left or right through a list of stocks,
 * wrapping at both ends. The list and its starting index arrive once: the list as JSON in
 * key-value storage, the index in the arguments. Both are written to the instance state as JSON
 * and an int, so a recreated fragment resumes at the same stock. Each step writes the chosen
 * stock's market parameters into the host activity's intent and rebuilds the child detail page
 * from those intent extras.
 */
package com.obdatro.imaster.detail.vertical.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.basics.storage.Storage;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.utils.ObjectUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.BasicStockBean;

import java.util.ArrayList;
import java.util.List;

public class MainDetailWrapperFragment extends BaseSwipeBackFragment {

    private static final int MAX_DEPTH = 2;
    /**
     * Filled from OptionalStockBean JSON. It stays an empty list when neither saved state nor
     * arguments supply one, and an empty list turns looping off.
     */
    private List<BasicStockBean> mList = new ArrayList<>();
    /**
     * Position in mList of the stock now shown. Only getPreviousBean and getNextBean move it, and
     * it is saved across recreation.
     */
    private int curIndex;

    public static MainDetailWrapperFragment newInstance(Bundle args) {
        Bundle newBundle = new Bundle();
        if (args != null) {
            // Only what transferMarketParam copies reaches the fragment's arguments; args itself
            // is not attached.
            MarketHelper.transferMarketParam(newBundle, args);
        }

        MainDetailWrapperFragment fragment = new MainDetailWrapperFragment();
        fragment.setArguments(newBundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_quotation_detail_wrapper, container, false);
        // The child page is loaded while the view is being created, so the first stock shown is
        // whatever the activity intent holds at that moment, not necessarily mList at curIndex.
        initView();
        return view;
    }

    private void initView() {
        if (getActivity() == null) {
            return;
        }
        loadMultiQuotationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over arguments, because the storage key read in initData has
        // already been deleted, so after recreation the list can only come from outState.
        if (savedInstanceState != null && savedInstanceState.containsKey("key_stock_list")) {
            curIndex = savedInstanceState.getInt("key_list_index", 0);
            mList = new Gson().fromJson(savedInstanceState.getString("key_stock_list"), new TypeToken<List<OptionalStockBean>>() {
            }.getType());
        } else {
            initData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key_stock_list", new Gson().toJson(mList));
        outState.putInt("key_list_index", curIndex);
    }

    private int depth = 1;

    private void initData() {
        if (getArguments() == null) {
            return;
        }
        curIndex = getArguments().getInt("key_list_index", 0);
        String strList = Storage.kv().getStr("key_stock_list");
        mList = new Gson().fromJson(strList, new TypeToken<List<OptionalStockBean>>() {
        }.getType());
        // The key is deleted right after reading, so the stored list works as a one-time hand-off
        // and is not picked up again by a later screen.
        Storage.kv().removeKey("key_stock_list");
    }

    public boolean supportLoop() {
        return ObjectUtils.isNotEmpty(mList);
    }

    public void goLeft() {
        if (ObjectUtils.isEmpty(mList)) {
            return;
        }
        switchLeftOrRight(getPreviousBean());
    }

    public void goRight() {
        if (ObjectUtils.isEmpty(mList)) {
            return;
        }
        switchLeftOrRight(getNextBean());
    }

    public void switchLeftOrRight(BasicStockBean bean) {
        if (bean != null) {
            if (getActivity() == null) {
                return;
            }
            // The activity intent carries the current stock: loadMultiQuotationFragment builds the
            // page from its extras, so the intent must be updated before reloading.
            MarketHelper.setMarketParamTo(getActivity().getIntent(), bean);
            loadMultiQuotationFragment();
        }
    }

    private void loadMultiQuotationFragment() {
        if (getActivity() == null) {
            return;
        }
        MainDetailFragment topFragment = MainDetailFragment.newInstance(getActivity().getIntent().getExtras());
        // Replaces any detail page already in fl_container, so each step leaves exactly one page
        // there instead of stacking them.
        replaceLoadRootFragment(R.id.fl_container, topFragment, false);
        if (supportLoop()) {
            // Looping is enabled on the child only when there is a list to move through.
            topFragment.setSupportLoop();
        }
    }

    private BasicStockBean getPreviousBean() {
        // Wraps to the last item. For example, with 3 stocks and curIndex 0, the result is index 2
        // and curIndex becomes 2.
        if (curIndex <= 0) {
            return mList.get(curIndex = mList.size() - 1);
        }

        return mList.get(--curIndex);
    }


    private BasicStockBean getNextBean() {
        // Wraps to the first item. For example, with 3 stocks and curIndex 2, the result is index
        // 0; a one-item list returns the same stock in both directions.
        if (curIndex >= mList.size() - 1) {
            return mList.get(curIndex = 0);
        }
        return mList.get(++curIndex);
    }
}
