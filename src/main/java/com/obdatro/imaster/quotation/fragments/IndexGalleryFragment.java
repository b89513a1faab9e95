/*
 * Splits the index entries from the arguments into pages of up to three. Each page is an
 * IndexSmallChartFragment, and IndexGalleryAdapter shows them in a ViewPager2. onRefresh refreshes
 * only the page on screen. isShowPageIndicator has to be called before the view is created for the
 * line indicator decoration to be added.
 */
package com.obdatro.imaster.quotation.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.obdatro.imaster.quotation.views.LinePagerIndicatorDecoration;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.ListCacheBean;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class IndexGalleryFragment extends SupportFragment {

    IndexGalleryAdapter adapter;
    ViewPager2 viewPager;
    ArrayList<IndexSmallChartFragment> fragments;
    boolean isShowPageIndicator;
    /**
     * Maximum number of entries handed to each page fragment.
     */
    private static final int PAGE_CHART = 3;

    LinePagerIndicatorDecoration pagerIndicatorDecoration = new LinePagerIndicatorDecoration();

    List<ListCacheBean> datas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so no container layout params are applied here.
        View view = inflater.inflate(R.layout.fm_index_gallery,null);
        viewPager = view.findViewById(R.id.view_pager);
        fragments = getFragments();
        adapter = new IndexGalleryAdapter(this, this.fragments);
        viewPager.setAdapter(adapter);
        // The flag is read only here, so setting it after onCreateView has no effect.
        if (isShowPageIndicator){
            viewPager.addItemDecoration(pagerIndicatorDecoration);
        }
        return view;
    }


    public void onRefresh() {
        Log.e("small_chart","onRefresh");
        // Needs the view to exist, since viewPager is set in onCreateView; only the current page
        // is refreshed and the other pages are left as they are.
        int currIndex = viewPager.getCurrentItem();
        fragments.get(currIndex).onRefresh();
    }

    private ArrayList<IndexSmallChartFragment> getFragments() {
        Bundle bundle = getArguments();
        ArrayList<IndexSmallChartFragment> pagerFragments = new ArrayList<>();

        if (bundle != null) {
            ArrayList<ListCacheBean> mData = bundle.getParcelableArrayList("bundle_key_data");
            // Full pages come first, then one page for the remainder. For example, 7 entries give
            // pages [0,3) and [3,6), then a third page holding entry 6; exactly 3 entries give one
            // page. A missing bundle or an empty list gives no pages.
            if (mData.size() > 0) {
                for (int i = 0; i < mData.size() / PAGE_CHART; i++) {
                    IndexSmallChartFragment listFragment = new IndexSmallChartFragment();
                    Bundle listBundle = new Bundle();
                    List<ListCacheBean> pageList = new ArrayList<>();
                    pageList.addAll(mData.subList(i * PAGE_CHART, (i + 1) * PAGE_CHART));
                    // The cast holds because pageList is created as an ArrayList; each page
                    // fragment reads its slice under the same key.
                    listBundle.putParcelableArrayList("bundle_key_data", (ArrayList<? extends Parcelable>) pageList);
                    listFragment.setArguments(listBundle);

                    pagerFragments.add(listFragment);
                }
                if (mData.size() % PAGE_CHART > 0) {
                    IndexSmallChartFragment listFragment = new IndexSmallChartFragment();
                    Bundle listBundle = new Bundle();
                    List<ListCacheBean> pageList = new ArrayList<>();
                    // The start index is the count rounded down to a multiple of three, so this
                    // page takes only the entries the loop above left out.
                    pageList.addAll(mData.subList((mData.size() / PAGE_CHART) * PAGE_CHART, mData.size()));
                    listBundle.putParcelableArrayList("bundle_key_data", (ArrayList<? extends Parcelable>) pageList);
                    listFragment.setArguments(listBundle);

                    pagerFragments.add(listFragment);
                }
            }
        }
        return pagerFragments;
    }

    public void isShowPageIndicator(boolean isShow){
        this.isShowPageIndicator = isShow;
    }

    public void setData(List<ListCacheBean> data) {
        this.datas = data;
    }
}
