/*
 * Shows a set of list pages in a swipeable pager with a matching tab strip, and answers module
 * messages for hot lists, code search, adding and deleting watch-list entries, and opening a stock
 * detail screen. onCreateView builds the view only once, then runs findViews, initObject,
 * setListeners, initViews and initData in that order, because each step uses objects made by the
 * steps before it. The page classes come from quotation config, and each one is instantiated by
 * reflection. Refresh timing follows visibility: while the fragment is shown, only the page at the
 * current tab index keeps a TimerService task, and every task is removed when the fragment is
 * hidden or stopped.
 */
package com.obdatro.imaster.quotation.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.thinkive.framework.compatible.ITheme;
import com.android.thinkive.framework.compatible.TKFragment;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.module.IModule;
import com.android.thinkive.framework.module.ModuleManager;
import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.event.QuotationTabChangeEvent;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.adapters.ListFragmentViewPagerAdapter;
import com.obdatro.imaster.quotation.controllers.ListFragmentController;
import com.obdatro.imaster.quotation.utils.QuotationAlarmManager;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.widget.CustomViewPager;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.services.BaseOptionalServiceImpl;
import com.jalvirex.aqf.services.StockCodeSearchServiceImpl;
import com.jalvirex.aqf.services.TimerService;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.views.NavigaterView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements IStartTimer so that QuotationAlarmManager can call onStartTimer once this fragment
 * has been handed to it through changedState.
 */
public class StockQuotationFragment extends TKFragment implements ITheme, IModule, QuotationAlarmManager.IStartTimer {
    /**
     * Holds the last instance whose onCreateView ran and is returned by getInstance, so it stays
     * null until a view has been created.
     */
    private static StockQuotationFragment mStockQuotationFragment;

    /**
     * Inflated once and then kept, so a second onCreateView returns the same view tree without
     * repeating the setup steps.
     */
    private View mRoot;

    private NavigaterView mNavigater = null;
    private RelativeLayout mRlTopBar;
    private ImageView mImgBack = null;
    private TextView mTitleView = null;

    private ListFragmentController mContreoller = null;

    // 表单ViewPagers
    private CustomViewPager mPager = null;
    /**
     * Built over the same mFragmentList object, so pages that initObject adds after construction
     * are still what the adapter pages through.
     */
    private FragmentPagerAdapter mPagerAdapter = null;
    /**
     * Holds the pages in tab order: entry i is both tab i and pager item i, and
     * notifyFragmentIsResume relies on that match.
     */
    private List<BasicListFragment> mFragmentList = null;

    private BaseOptionalServiceImpl mOptionalService;

    public static StockQuotationFragment newInstance() {
        Bundle args = new Bundle();
        StockQuotationFragment fragment = new StockQuotationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The EventBus and ModuleManager registrations run on every view creation, not only the first.
     * The isRegistered guard is needed because registering the same subscriber twice raises an
     * error.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mStockQuotationFragment = this;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ModuleManager.getInstance().registerModule(this);
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_quntation_wrap, null);
            findViews();
            initObject();
            setListeners();
            initViews();
            initData();
        }
        return mRoot;
    }

    /**
     * The page list must exist before the adapter is constructed with it. Each config entry is
     * cast to Class and instantiated through its no-argument constructor. Any failure ends the
     * loop but keeps the pages already added. For example, if the third class fails, the pager
     * shows two pages.
     */
    private void initObject() {
        mOptionalService = new BaseOptionalServiceImpl(getActivity());
        mFragmentList = new ArrayList();
        mContreoller = new ListFragmentController(this);
        mPagerAdapter = new ListFragmentViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        try {
            List configList = QuotationConfigUtils.getModuleFragmentList(getContext(), "sidi");
            for (int i = 0; i < configList.size(); i++) {
                Class clazz = (Class) configList.get(i);
                BasicListFragment fragment = (BasicListFragment) clazz.newInstance();
                mFragmentList.add(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus calls this for each posted QuotationTabChangeEvent and moves the tab strip and the
     * pager to the same index. An invalid index, or views that are not yet found, raises an
     * exception that is caught and printed.
     */
    public void onEvent(QuotationTabChangeEvent event) {
        try {
            mNavigater.setCurrentIndex(event.index);
            mPager.setCurrentItem(event.index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs mRoot, so it only runs after inflation in onCreateView.
     */
    @Override
    protected void findViews() {
        mNavigater = (NavigaterView) mRoot.findViewById(R.id.quntation_wrap_titlebar);
        mRlTopBar = (RelativeLayout) mRoot.findViewById(R.id.rl_title_quntation_wrap);
        mTitleView = (TextView) mRoot.findViewById(R.id.quntation_wrap_title);
        mPager = (CustomViewPager) mRoot.findViewById(R.id.quntation_wrap_pagecontent);
        mImgBack = (ImageView) mRoot.findViewById(R.id.img_back);

    }

    /**
     * Hands each view to the controller under an id, and the navigator is registered under two
     * ids. This needs the controller from initObject and the views from findViews.
     */
    @Override
    protected void setListeners() {
        mContreoller.register(7974913, mImgBack);
        mContreoller.register(1, mNavigater);
        mContreoller.register(2, mNavigater);
        mContreoller.register(3, mPager);
    }

    @Override
    protected void initViews() {
        mNavigater.setTabNormalTextColor(getActivity().getResources().getColor(R.color.color_999999));
        mNavigater.setTabLightTextColor(getActivity().getResources().getColor(R.color.color_333333));
        mNavigater.setTabLightBackGroundColor(getActivity().getResources().getColor(R.color.color_e8ab79));
        mNavigater.setBackgroundResource(R.drawable.bg_white_top_radius12);
        mPager.setNoScroll(false);
        // Sets the limit to the page count so that every page stays alive in the pager. ViewPager
        // treats a value below 1 as its default of 1.
        mPager.setOffscreenPageLimit(mFragmentList.size());// 设置跳转到缓存页面
        mPager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 4 each get their own event id. Any other position falls back to
                // the id used for position 0.
                String umengStr = getUmengStr(position);
                Dot.eventId(umengStr).execute();
            }

        });
        // Only the exact string "true" hides the bar. A missing value or any other value keeps it
        // visible.
        if ("true".equals(QuotationConfigUtils.getConfigValue("IS_USE_NEW_STYLE"))) {  // 使用新风格，隐藏顶部工具栏
            mRlTopBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        for (int i = 0; i < mFragmentList.size(); i++) {
            // Uses each page's getName as its tab label, in list order, so the tabs line up with
            // the pager items.
            mNavigater.addTab(mFragmentList.get(i).getName());
        }
    }

    /**
     * Does nothing until findViews has found the title view.
     */
    public void setTitleStr(String title) {
        if (mTitleView != null) {
            mTitleView.setText("行情");
        }
    }

    @Override
    public void setTheme() {
    }

    public void showOptionalSearch() {

    }

    public void hideOptionalSearch() {

    }

    public void showOptionalEdit() {

    }

    public void hideOptionalEdit() {

    }

    public void startRefresh() {

    }

    public void stopRefresh() {

    }

    /**
     * Returns the live list rather than a copy, so callers share its state with the adapter.
     */
    public List<BasicListFragment> getFragmentList() {
        return mFragmentList;
    }

    public NavigaterView getNavigater() {
        return mNavigater;
    }

    public ViewPager getPager() {
        return mPager;
    }

    /**
     * Adds a timer task for the page at index and removes the tasks of all other pages, with each
     * task keyed by the page name. For example, with three pages and index 1, pages 0 and 2 are
     * removed and page 1 is added. An index of -1 matches no page, so every task is removed.
     */
    public void notifyFragmentIsResume(int index) {
        if (null != mFragmentList) {
            int count = mFragmentList.size();
            for (int i = 0; i < count; i++) {
                BasicListFragment fragment = mFragmentList.get(i);
                if (fragment != null) {
                    if (index != i) {
                        TimerService.getInstance().removeTask(fragment.getName());
                    } else {
                        TimerService.getInstance().addTask(getContext(), fragment.getName(), fragment);
                    }
                }
            }
        }
    }

    /**
     * Called back through IStartTimer, and restarts the task for whichever tab is currently
     * selected.
     */
    @Override
    public void onStartTimer() {
        if (mNavigater != null) {
            notifyFragmentIsResume(mNavigater.getCurrentIndex());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, every refresh task is dropped. When shown again, only the current tab's
        // task comes back.
        if (hidden) {
            notifyFragmentIsResume(-1);
        } else if (mNavigater != null) {
            notifyFragmentIsResume(mNavigater.getCurrentIndex());
        }
        // Forwards the shown state to QuotationAlarmManager after the task changes have been made.
        changedState(!hidden);
    }

    /**
     * Passes the state together with this fragment, as the IStartTimer listener, to
     * QuotationAlarmManager.
     */
    private void changedState(boolean state) {
        QuotationAlarmManager.getInstance().registerChangedTimer(state, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // onPause only updates the alarm state, so the refresh tasks are removed here, when the
        // fragment is no longer visible.
        notifyFragmentIsResume(-1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in onCreateView. The guard avoids unregistering a
        // subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNavigater != null) {
            notifyFragmentIsResume(mNavigater.getCurrentIndex());
        }
        changedState(true);
        // Paired with onPageEnd in onPause, which uses the same page label.
        Dot.onPageStart("A0201股票-行情");
    }


    @Override
    public void onPause() {
        super.onPause();
        changedState(false);
        Dot.onPageEnd("A0201股票-行情");
    }

    /**
     * Returns null when the fragment is detached or the message id matches no case. The id is
     * parsed with Integer.valueOf, so a non-numeric id throws NumberFormatException.
     */
    @Override
    public String onMessageReceive(final AppMessage appMessage) {
        Activity mContext = getActivity();
        if (mContext != null) {
            int id = Integer.valueOf(appMessage.getMsgId());

            JSONObject content = appMessage.getContent();
            JSONObject jsonObject = null;
            // Only ids 60106 and 60107 read the nested "params" object; the other cases read keys
            // at the top level of content.
            if (content != null && content.has("params")) {
                jsonObject = content.optJSONObject("params");
            }
            String market;
            String code;
            String name;
            String type;
            switch (id) {
                case 60100:
                    // Answers at once with the hot list built by the optional service.
                    return MessageManager.getInstance(getContext()).buildMessageReturn(0, null, mOptionalService.getHotDataList(true, new String[]{"7", "15"}));
                case 60101:
                    final int searchType;
                    // Uses search type 3 when the message gives none.
                    if (content.has("searchType")) {
                        searchType = content.optInt("searchType");
                    } else {
                        searchType = 3;
                    }

                    StockCodeSearchServiceImpl searchService = new StockCodeSearchServiceImpl(getActivity());
                    // The search finishes asynchronously. Its result reaches the sender only
                    // through appMessage's callback, while the method returns an empty success
                    // right away.
                    searchService.getSearchList(content.optString("searchKey"), searchService.getmCurrentPage(), content.optInt("num"), true, new String[]{"7", "15"}, searchType,
                            new ICallBack() {
                                @Override
                                public void successCallBack(Object result) {
                                    JSONArray arrays = new JSONArray();
                                    try {
                                        ArrayList<CodeTableBean> list = (ArrayList<CodeTableBean>) result;
                                        for (CodeTableBean bean : list) {
                                            JSONObject object = new JSONObject();
                                            object.put("code", bean.getCode());
                                            object.put("name", bean.getName());
                                            object.put("market", bean.getMarket());
                                            // Converts the numeric type to a string by
                                            // concatenation, and isAddOptional marks whether the
                                            // entry is already on the watch list.
                                            object.put("stockType", bean.getType() + "");
                                            object.put("isAddOptional", mOptionalService.isAddOptional(bean.getName(), bean.getMarket(), bean.getCode()));
                                            arrays.put(object);
                                        }
                                        String ret = MessageManager.getInstance(getContext()).buildMessageReturn(0, null, arrays);
                                        if (appMessage.getCallBack() != null) {
                                            appMessage.getCallBack().callback(ret);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void failCallBack(String err, String code) {
                                    if (appMessage.getCallBack() != null) {
                                        // On failure the callback receives null instead of a built
                                        // message.
                                        appMessage.getCallBack().callback(null);
                                    }
                                }
                            });
                    return MessageManager.getInstance(getContext()).buildMessageReturn(0, null, null);
                case 60103:
                    // optString returns an empty string for a missing key, so absent fields are
                    // stored as empty values.
                    mOptionalService.addOptional(content.optString("name"), content.optString("market"), content.optString("code"), 0, content.optString("stockType"));
                    return MessageManager.getInstance(getActivity()).buildMessageReturn(0, null, null);
                case 60104:
                    mOptionalService.deleteOptional(content.optString("name"), content.optString("market"), content.optString("code"));
                    return MessageManager.getInstance(getContext()).buildMessageReturn(0, null, null);
                case 60105://进入股票详情
                    //跳转到行情的详情页面
                    SecuritiesMarketInfoActivity.open(getContext(), content.optString("stockName"), content.optString("stockMarket"), content.optString("stockCode"), content.optString("stockType"));
                    // Uses break rather than return, so this case falls through to the final
                    // return null.
                    break;
                case 60106:
                    // Without a "params" object nothing is added, but the reply still reports
                    // success.
                    if (jsonObject != null) {
                        market = jsonObject.optString("market");
                        code = jsonObject.optString("code");
                        name = jsonObject.optString("name");
                        type = jsonObject.optString("type");
                        mOptionalService.addOptional(name, market, code, 0, type);
                    }
                    return MessageManager.getInstance(getContext()).buildMessageReturn(0, null, null);
                case 60107:
                    if (jsonObject != null) {
                        market = jsonObject.optString("market");
                        code = jsonObject.optString("code");
                        name = jsonObject.optString("name");
                        mOptionalService.deleteOptional(name, market, code);
                    }
                    return MessageManager.getInstance(getContext()).buildMessageReturn(0, null, null);
                case 60200:
                    // Replies with success and does no other work.
                    return MessageManager.getInstance(getContext()).buildMessageReturn(0, null, null);
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity();
    }

    public static StockQuotationFragment getInstance() {
        return mStockQuotationFragment;
    }

    /**
     * Maps a pager position to the event id passed to Dot. Positions outside 0 to 4 get the same
     * id as position 0.
     */
    private String getUmengStr(int index) {
        switch (index) {
            case 0:
                return "A020102";
            case 1:
                return "A020103";
            case 2:
                return "A020104";
            case 3:
                return "A020105";
            case 4:
                return "A020108";
            default:
                return "A020102";
        }
    }
}
