/*
 * Builds a stock list section with a clickable header row, a 1px divider and a tabbed pager that
 * holds one MarketListFragment per title in the three_market_list array. For each tab index,
 * TMDataFactory supplies the data type and sort field; these go into that fragment's arguments
 * together with the service, factory and adapter classes. A tab loads its data once the pager
 * comes to rest on it. A click on the header opens MultiTypeListActivity with the same type and
 * sort values as the current tab. A refresh reaches only the tab that is showing.
 */
package com.obdatro.imaster.quotation.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.widget.SimpleViewPager2;
import com.obdatro.imaster.quotation.activities.MultiTypeListActivity;
import com.obdatro.imaster.quotation.adapters.SampleInvitationListAdapter;
import com.obdatro.imaster.quotation.adapters.SampleNormalMarketListAdapter;
import com.obdatro.imaster.quotation.utils.CalculateUtils;
import com.obdatro.imaster.quotation.utils.StockTextViewFormat;
import com.obdatro.imaster.quotation.utils.TMDataFactory;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.aqf.services.XSBListServiceImpl;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class ThreeMarketStockListFragment extends SupportFragment implements IRefresh {

    LinearLayout mRoot;
    private SimpleViewPager2 simpleViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike its parent, this builds a new root and a new set of tab fragments on every call.
        mRoot = new LinearLayout(getContext());
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRoot.setBackgroundColor(ContextCompat.getColor(mRoot.getContext(), R.color.white));
        initFragments();
        return mRoot;
    }

    private void initFragments() {
        Context context = getContext();
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView tip = new TextView(context);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.right_arrow);
        StockTextViewFormat.hotTitleFormatTv(tip);
        // 让文字占满设备左方剩余的空间
        LinearLayout.LayoutParams layoutWithWeight1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutWithWeight1.weight = 1;
        titleLayout.addView(tip, layoutWithWeight1);
        titleLayout.addView(imageView, new LinearLayout.LayoutParams(CalculateUtils.dp(context, 16f), CalculateUtils.dp(context, 16f)));

        int textPadding = (int) context.getResources().getDimension(R.dimen.margin_normal_n);
        titleLayout.setPadding(textPadding, textPadding, textPadding, textPadding);
        mRoot.addView(titleLayout);

        // 分割线
        View viewLine = new View(getContext());
        viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ebebeb));
        mRoot.addView(viewLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        simpleViewPager = new SimpleViewPager2(getContext(), true);
        fragments = new ArrayList<>();
        // The number of titles decides the number of tabs and fragments. With three titles,
        // indices 0 to 2 each get a type from parseType.
        String[] titles = getResources().getStringArray(R.array.three_market_list);
        TextView[] tabs = new TextView[titles.length];

        TMDataFactory factory = new TMDataFactory();
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            int type = factory.parseType(i);
            bundle.putInt("TYPE_KEY", type);
            bundle.putString("TITLE_KEY", titles[i]);
            bundle.putSerializable("TYPE_CLAZZ_KEY", XSBListServiceImpl.class);
            bundle.putSerializable("TYPE_CLAZZ_KEY_DATA", TMDataFactory.class);
            // Tabs of the YY type use the invitation adapter, and every other tab uses the normal
            // market adapter.
            if (type == XSBListServiceImpl.Type.YY.getType()) {
                bundle.putSerializable("INTENT_MULTI_TYPE_CLAZZ_ADAPTER", SampleInvitationListAdapter.class);
            } else {
                bundle.putSerializable("INTENT_MULTI_TYPE_CLAZZ_ADAPTER", SampleNormalMarketListAdapter.class);
            }
            // Each tab sorts by the field that parseSortType gives for its type, with sort order
            // 0.
            bundle.putInt("SORT_BY_KEY", factory.parseSortType(type));
            bundle.putInt("SORT_ORDER_KEY", 0);
            MarketListFragment fragment = new MarketListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);

            tabs[i] = new TextView(getContext());
            tabs[i].setText(titles[i]);
            tabs[i].setTextSize(16f);
            // Only the first tab starts in the regular typeface; the pager's selected and
            // unselected typefaces are set after the loop.
            tabs[i].setTypeface(i == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            // Every tab's title is measured with tab 0's paint, which is created in the first
            // iteration and so always exists here.
            tabs[i].setMinWidth((int) (tabs[0].getPaint().measureText(titles[i])));
            tabs[i].setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

            // The loop index is copied into an effectively final local so that the click lambda
            // can capture it.
            final int position = i;
            tabs[i].setOnClickListener(v -> simpleViewPager.setCurrentViewPager(position));
        }

        simpleViewPager.setFragmentsList(fragments, this);
        simpleViewPager.setTitleView(tabs, DisplayUtils.dip2px(context, 12), DisplayUtils.dip2px(context, 12));
        simpleViewPager.setIndicatorViewBackgroundRes(R.color.color_eb4a38);
        simpleViewPager.setIndicatorViewWidthAndHeight(DisplayUtils.dip2px(context, 12), DisplayUtils.dip2px(context, 3));
        // A limit of 5 keeps up to five pages on each side of the current one alive instead of
        // recreating them.
        simpleViewPager.setOffscreenPageLimit(5);
        simpleViewPager.setTextTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
        simpleViewPager.setTitleTextSize(16);
        simpleViewPager.setTitleLayoutMinHeight(CalculateUtils.dp(context, 40));
        simpleViewPager.setTextColor(R.color.color_999999, R.color.color_333333);

        mRoot.addView(simpleViewPager);

        simpleViewPager.setOnPageChangeListener(new SimpleViewPager2.OnPageChangeListener() {
            @Override
            public void onPageScrollStop(int position) {
                // The page's data is loaded only after scrolling stops on it, not for pages passed
                // over during a swipe.
                fragments.get(position).loadData();
            }

            @Override
            public void onPageScrolled(int position, float offset) {
            }
        });

        titleLayout.setOnClickListener((v) -> {
            Class<XSBListServiceImpl> dataClazz = XSBListServiceImpl.class;
            Class<TMDataFactory> dataFactoryClazz = TMDataFactory.class;
            // The activity gets the current tab's title, type and sort field, derived the same way
            // as that tab's bundle, with order 0.
            int currentItem = simpleViewPager.getCurrentItem();
            int type = factory.parseType(currentItem);
            int orderBy = factory.parseSortType(type);
            int order = 0;

            MultiTypeListActivity.openMultiTypeListActivity(
                    context,
                    dataClazz,
                    dataFactoryClazz,
                    titles[currentItem],
                    type,
                    orderBy,
                    order);
        });
    }

    ArrayList<MarketListFragment> fragments;

    @Override
    public void onRefresh() {
        try {
            // fragments is null until onCreateView has run, and the catch then only prints the
            // resulting exception.
            MarketListFragment fragment = fragments.get(simpleViewPager.getCurrentItem());
            if (fragment != null) {
                fragment.onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
