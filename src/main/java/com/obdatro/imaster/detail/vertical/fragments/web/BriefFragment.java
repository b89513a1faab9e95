/*
 * Shows a row of pill-shaped title tabs above a ViewPager of web pages, one
 * InScrollWebViewFragment per URL in the arguments. onCreateView reads the titles, URLs, optional
 * event ids and a start index. It builds the tabs with initTitle and the pages with initFragments,
 * then binds the pages through WebFragmentPagerAdapter. Tapping a tab moves the pager, and pager
 * scroll callbacks restyle the tabs, so tab and page stay paired by index.
 */
package com.obdatro.imaster.detail.vertical.fragments.web;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obdatro.basics.uikit.widget.CustomViewPager;
import com.obdatro.imaster.basics.web.bridge.ui.InScrollWebViewFragment;
import com.obdatro.imaster.detail.vertical.adapter.WebFragmentPagerAdapter;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;

import java.util.ArrayList;
import java.util.List;

public class BriefFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreateView.
     */
    private static String KEY_TITLES = "key_titles";
    private static String KEY_URLS = "key_urls";
    private static String KEY_INDEX = "key_index";
    private static String KEY_EVENT_IDS = "key_event_ids";

    private View rootView;
    private WebFragmentPagerAdapter adapter;
    private CustomViewPager viewPager;
    private TextView[] tabs;
    private String[] titles;
    private String[] urls;
    private String[] eventIds;
    private List<InScrollWebViewFragment> fragments = new ArrayList<>();

    public BriefFragment() {
    }

    /**
     * index picks the page shown first; eventIds are applied only when their count equals the URL
     * count.
     */
    public static BriefFragment newInstance(String[] titles, String[] urls, int index, String[] eventIds) {
        BriefFragment fragment = new BriefFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray(KEY_TITLES, titles);
        bundle.putStringArray(KEY_URLS, urls);
        bundle.putStringArray(KEY_EVENT_IDS, eventIds);
        bundle.putInt(KEY_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BriefFragment newInstance(String[] titles, String[] urls) {
        // The empty event id array never matches a non-empty URL array, so pages made this way get
        // no event id.
        return newInstance(titles, urls, 0, new String[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fm_quotation_detail_value_brief, null);

        Bundle bundle = getArguments();
        int index = 0;
        // Without arguments, titles and urls stay null, so initTitle and initFragments depend on
        // newInstance having set them.
        if (bundle != null) {
            titles = bundle.getStringArray(KEY_TITLES);
            urls = bundle.getStringArray(KEY_URLS);
            eventIds = bundle.getStringArray(KEY_EVENT_IDS);
            index = bundle.getInt(KEY_INDEX);
        }

        initTitle();
        initFragments();
        viewPager = rootView.findViewById(R.id.value_view_pager);

        // Only the visible page is resumed. The offscreen limit equal to the page count keeps
        // every page alive while swiping.
        adapter = new WebFragmentPagerAdapter(getChildFragmentManager(), WebFragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragmentList(fragments);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a swipe the offset is above zero, and only the two pages involved keep
                // their look. Once the swipe settles at zero, the page at position gets the bold
                // red pink style and all others the grey one.
                if (positionOffset > 0) {
                    setCurrentTextView(position);
                } else if (positionOffset == 0) {
                    for (int i = 0; i < tabs.length; i++) {
                        if (i == position) {
                            tabs[i].setTypeface(Typeface.DEFAULT_BOLD);
                            tabs[i].setTextColor(ContextCompat.getColor(tabs[i].getContext(), R.color.color_eb4a38));
                            tabs[i].setBackgroundResource(R.drawable.fm_brief_title_bg_pink);
                        } else {
                            tabs[i].setTypeface(Typeface.DEFAULT);
                            tabs[i].setTextColor(ContextCompat.getColor(tabs[i].getContext(), R.color.text_color_666666));
                            tabs[i].setBackgroundResource(R.drawable.fm_brief_title_bg_grey);

                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return rootView;
    }

    /**
     * Greys every tab except position and position + 1, the pair the pager is moving between; for
     * example, between pages 0 and 1 only tab 2 is reset. Backgrounds are left for the settled
     * state to set.
     */
    private void setCurrentTextView(int position) {
        for (int i = 0; i < tabs.length; i++) {
            if (i != position && i != position + 1) {
                tabs[i].setTextColor(ContextCompat.getColor(tabs[i].getContext(), R.color.text_color_666666));
                tabs[i].setTypeface(Typeface.DEFAULT);
            }
        }
    }

    private void initTitle() {
        LinearLayout llTitle = rootView.findViewById(R.id.ll_title_container);
        // Sizes are given in dp and converted to pixels: 4 dp top and bottom, 8 dp left and right,
        // and a 12 dp gap before each tab.
        int paddingTB = DisplayUtils.dip2px(getContext(), 4);
        int paddingLR = DisplayUtils.dip2px(getContext(), 8);
        int marginLeft = DisplayUtils.dip2px(getContext(), 12);
        tabs = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            TextView textView = new TextView(getContext());
            // The first tab starts highlighted and the rest grey, the same styles the settled
            // scroll callback applies.
            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.color_eb4a38));
                textView.setBackgroundResource(R.drawable.fm_brief_title_bg_pink);
                textView.setTypeface(Typeface.DEFAULT_BOLD);

            } else {
                textView.setTextColor(getResources().getColor(R.color.text_color_666666));
                textView.setBackgroundResource(R.drawable.fm_brief_title_bg_grey);
                textView.setTypeface(Typeface.DEFAULT);
            }
            textView.setTextSize(12);
            textView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = marginLeft;
            textView.setText(titles[i]);
            tabs[i] = textView;
            // The lambda needs an effectively final copy of i. viewPager is assigned after
            // initTitle, but it is set by the time a click can arrive.
            int finalI = i;
            textView.setOnClickListener(v -> viewPager.setCurrentItem(finalI));
            llTitle.addView(textView, params);
        }
    }

    private void initFragments() {
        // Clearing first stops a rebuilt view from appending a second set of pages.
        fragments.clear();
        for (int i = 0; i < urls.length; i++) {
            InScrollWebViewFragment fragment = InScrollWebViewFragment.newInstance(urls[i]);
            // Event ids are matched to pages by position, so an array of any other length is
            // ignored entirely rather than partly applied.
            if (eventIds != null && eventIds.length == urls.length) {
                fragment.setEventId(eventIds[i]);
            }
            fragments.add(fragment);
        }
    }
}
