/*
 * Hosts a tabbed quotation screen: a navigator tab bar above a pager whose pages are list
 * fragments created from classes read from configuration, and it also answers numeric messages as
 * a registered module. onCreateView builds the view once and keeps it in mRoot, running findViews,
 * initObject, setListeners, initViews and initData in that order, because each step uses fields
 * the earlier ones set. The navigator's current index decides which child page is refreshed and
 * resumed and which are paused on resume, hide, show and stop. Tab changes also arrive through
 * EventBus, and onMessageReceive serves hot lists, code search, stock detail and watchlist edits
 * through mOptionalService.
 */
package com.obdatro.imaster.quotation.fragments;

import android.graphics.Color;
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
import com.obdatro.imaster.R;
import com.obdatro.imaster.event.QuotationTabChangeEvent;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.adapters.ListFragmentViewPagerAdapter;
import com.obdatro.imaster.quotation.controllers.ListFragmentController;
import com.obdatro.imaster.trade.CustomViewPager;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.torvotra.ui.common.ShareCommonTools;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.services.BaseOptionalServiceImpl;
import com.jalvirex.aqf.services.StockCodeSearchServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.views.NavigaterView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListFragment extends TKFragment implements ITheme, IModule {
    private NavigaterView mNavigater = null;
    private ImageView mImgBack = null;
    private ImageView mSearch = null;
    private TextView mTitleView = null;
    private ListFragmentController mContreoller = null;
    private CustomViewPager mPager = null;
    private FragmentPagerAdapter mPagerAdapter = null;
    /**
     * Pages shown by the pager and named by the navigator; the adapter holds this same list, so
     * its order is both the tab order and the page order.
     */
    private List<BasicListFragment> mFragmentList = null;
    private View mRoot;
    private BaseOptionalServiceImpl mOptionalService;
    /**
     * Overwritten with this on every onCreateView, so getInstance and startOnrefresh see the most
     * recently created instance.
     */
    private static ListFragment mListFragment;
    private RelativeLayout mRlTopBar;

    public static ListFragment newInstance() {
        // The fragment is given an empty arguments bundle.
        Bundle args = new Bundle();
        ListFragment f = new ListFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListFragment = this;
        // The isRegistered check keeps repeated onCreateView calls from registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //注册模块 接受外界消息
        ModuleManager.getInstance().registerModule(this);

        // Inflated only the first time; later onCreateView calls return the cached mRoot with its
        // existing child views and listeners.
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

    public static ListFragment getInstance() {
        return mListFragment;
    }

    private void initObject() {
        mOptionalService = new BaseOptionalServiceImpl(getActivity());
        mFragmentList = new ArrayList<BasicListFragment>();
        mContreoller = new ListFragmentController(this);
        // The adapter is built while the list is still empty; it sees the pages added below
        // because it shares the list, and initViews notifies it after they are added.
        mPagerAdapter = new ListFragmentViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        //这里读取配置文件获取配置的fragment
        try {
            // Creates one instance of each class configured under the "sidi" key through its
            // no-argument constructor; if any step throws, the loop stops, the pages created so
            // far stay in the list, and the exception is only printed.
            List<Class> classList = QuotationConfigUtils.getModuleFragmentList(getContext(), "sidi");
            for (int i = 0; i < classList.size(); i++) {
                mFragmentList.add(((Class<BasicListFragment>) classList.get(i)).newInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus handler that moves the navigator and the pager to the same index; exceptions, such
     * as those thrown before findViews has set the views, are printed and ignored.
     */
    public void onEvent(QuotationTabChangeEvent event) {
        try {
            this.mNavigater.setCurrentIndex(event.index);
            this.mPager.setCurrentItem(event.index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void findViews() {
        mNavigater = (NavigaterView) mRoot.findViewById(R.id.quntation_wrap_titlebar);
        mRlTopBar = (RelativeLayout) mRoot.findViewById(R.id.rl_title_quntation_wrap);
        mSearch = (ImageView) mRoot.findViewById(R.id.iv_search);
        mTitleView = (TextView) mRoot.findViewById(R.id.quntation_wrap_title);
        mPager = (CustomViewPager) mRoot.findViewById(R.id.quntation_wrap_pagecontent);
        mImgBack = (ImageView) mRoot.findViewById(R.id.img_back);
    }

    @Override
    protected void setListeners() {
        // Hands views to the controller under numeric event types; the back and search images
        // share one type, and the navigator is registered under two types.
        mContreoller.register(7974913, mImgBack);
        mContreoller.register(7974913, mSearch);
        mContreoller.register(1, mNavigater);
        mContreoller.register(2, mNavigater);
        mContreoller.register(3, mPager);
    }

    @Override
    protected void initViews() {
        mNavigater.setAutoFixSpace(true);
        mNavigater.setTabNormalTextColor(Color.parseColor("#3d444d"));

        mNavigater.setTabNormalTextColor(this.getActivity().getResources().getColor(R.color.text_color_4c555f));
        mNavigater.setTabLightTextColor(this.getActivity().getResources().getColor(R.color.bg_color_blue));
        mNavigater.setTabLightTextColor(this.getActivity().getResources().getColor(R.color.text_color_1e262f));
        mNavigater.setTabLightBackGroundColor(this.getActivity().getResources().getColor(R.color.bg_color_blue));
        mNavigater.setTabLightBackGroundColor(this.getActivity().getResources().getColor(R.color.bg_color_blue_007dff));
        mNavigater.setBackgroundColor(-1, -1);
        // Using the page count as the offscreen limit keeps every page alive; with no pages
        // ViewPager falls back to its default limit of one.
        mPager.setOffscreenPageLimit(mFragmentList.size());
        mPager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        // Only the exact string "true" hides the top bar; any other value, or null, leaves it
        // visible.
        if ("true".equals(QuotationConfigUtils.getConfigValue("IS_USE_NEW_STYLE"))) {
            mRlTopBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        //找出对象key并设置title
        for (int i = 0; i < mFragmentList.size(); i++) {
            // Tabs are added in page order, so tab index i matches pager item i, which
            // notifyFragmentIsResume and startOnrefresh rely on.
            mNavigater.addTab(mFragmentList.get(i).getName());
        }
    }

    public NavigaterView getNavigater() {
        return mNavigater;
    }

    public ViewPager getPager() {
        return mPager;
    }

    public void setTitleStr(String content) {
        if (mTitleView != null) {
            mTitleView.setText("\u884c\u60c5");
        }
    }

    @Override
    public void setTheme() {
    }

    public void showOptionalEdit() {

    }

    public void hideOptionalEdit() {

    }

    public void showOptionalSearch() {

    }

    public void hideOptionalSearch() {

    }

    public void startRefresh() {

    }

    public void stopRefresh() {

    }

    public void startOnrefresh() {
        // Reads the current tab through the static instance; the check skips an index past the
        // end, for example index 3 when there are three pages.
        int index = mListFragment.getNavigater().getCurrentIndex();
        if (index <= mListFragment.getFragmentList().size() - 1) {
            ((BasicListFragment) mListFragment.getFragmentList().get(index)).onRefresh();
        }
    }

    /**
     * An index outside 0..size-1, such as -1, pauses every page. With three pages and index 1,
     * pages 0 and 2 get onFragmentPause and page 1 gets onRefresh followed by onFragmentResume.
     * Null entries are skipped.
     */
    public void notifyFragmentIsResume(int index) {
        if (mFragmentList != null) {
            int size = mFragmentList.size();
            for (int i = 0; i < size; i++) {
                BasicListFragment f = mFragmentList.get(i);
                if (f != null) {
                    if (index != i) {
                        f.onFragmentPause();
                    } else {
                        f.onRefresh();
                        f.onFragmentResume();
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Passing -1 pauses every child page while this fragment is hidden.
            notifyFragmentIsResume(-1);
        } else {
            // mNavigater stays null until findViews has run.
            if (mNavigater != null) {
                notifyFragmentIsResume(mNavigater.getCurrentIndex());
            }

	        // Runs only when the fragment becomes visible again, matching onResume, which makes
	        // the same call only while not hidden.
	        ShareCommonTools.requestPopDialog(getActivity(),false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses every page when the fragment stops; onResume resumes the current one again.
        notifyFragmentIsResume(-1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so onEvent is no longer delivered after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes and resumes the current tab's page and pauses the others.
        if (this.mNavigater != null) {
            this.notifyFragmentIsResume(this.mNavigater.getCurrentIndex());
        }

	    if(!isHidden())
            ShareCommonTools.requestPopDialog(getActivity(),false);
    }

    /**
     * Returns a built reply string for handled ids; it returns null for unknown ids, for 60105,
     * and when no activity is attached.
     */
    @Override
    public String onMessageReceive(final AppMessage appMessage) {
        if (getActivity() != null) {
            // A message id that is not numeric makes Integer.valueOf throw NumberFormatException
            // out of this method.
            int msgId = Integer.valueOf(appMessage.getMsgId());

            JSONObject content = appMessage.getContent();
            JSONObject params = null;
            // params stays null when the key is missing or its value is not a JSON object, and
            // cases 60106 and 60107 then do nothing but still reply.
            if (content != null && content.has("params")) {
                params = content.optJSONObject("params");
            }

            switch (msgId) {
                case 60200:
                    return MessageManager.getInstance(getContext()).buildMessageReturn(0,null,null);

                case 60100:
                    // Replies at once with the hot list, passing the same two type strings the
                    // search case uses.
                    return MessageManager.getInstance(getContext()).buildMessageReturn(0,null,mOptionalService.getHotDataList(true,new String[]{"7","15"}));

                case 60101:
                    // searchType defaults to 3 when the message does not set it; num defaults to 0
                    // when missing, through optInt.
                    int searchType = 3;
                    if (content.has("searchType")){
                        searchType = content.optInt("searchType");
                    }
                    StockCodeSearchServiceImpl stockCodeSearchService = new StockCodeSearchServiceImpl(getActivity());
                    // The search is asynchronous; results go to the message's own callback, not to
                    // this method's return value.
                    stockCodeSearchService.getSearchList(content.optString("searchKey"),stockCodeSearchService.getmCurrentPage(), content.optInt("num"), true,new String[]{"7","15"}, searchType,
                            new ICallBack() {
                                @Override
                                public void successCallBack(Object bean) {
                                    JSONArray array = new JSONArray();
                                    try {
                                        // A result that is not an ArrayList of CodeTableBean
                                        // throws ClassCastException here; it is printed and the
                                        // caller's callback is never called.
                                        ArrayList<CodeTableBean> beanList = (ArrayList<CodeTableBean>) bean;
                                        for (CodeTableBean tb : beanList) {
                                            JSONObject json = new JSONObject();
                                            json.put("code", tb.getCode());
                                            json.put("name", tb.getName());
                                            json.put("market", tb.getMarket());
                                            // stockType is sent as a string, and isAddOptional
                                            // tells the caller whether each row is already in the
                                            // watchlist.
                                            json.put("stockType", "" + tb.getType());
                                            json.put("isAddOptional", mOptionalService.isAddOptional(tb.getName(), tb.getMarket(), tb.getCode()));
                                            array.put(json);
                                        }
                                        String searchResult = MessageManager.getInstance(getContext()).buildMessageReturn(0,null, array);
                                        if (appMessage.getCallBack() != null) {
                                            appMessage.getCallBack().callback(searchResult);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void failCallBack(String errorCode, String errorInfo) {
                                    // On failure the caller's callback receives null instead of a
                                    // reply string.
                                    if (appMessage.getCallBack() != null) {
                                        appMessage.getCallBack().callback(null);
                                    }
                                }
                            });
                    // Returned immediately as an empty success reply, before the search finishes.
                    return MessageManager.getInstance(getContext()).buildMessageReturn(0,null,null);

                // 跳转个股详情
                case 60105:
                    // Missing fields are passed as empty strings, because optString returns "" for
                    // absent keys.
                    SecuritiesMarketInfoActivity.open(getContext(),content.optString("stockName"),content.optString("stockMarket"),content.optString("stockCode"),content.optString("stockType"));
                    break;

                // 增加自选股
                case 60103:
                    // Reads name, market, code and stockType from the top level of content and
                    // always passes 0 as the fourth argument.
                    mOptionalService.addOptional(content.optString("name"),content.optString("market"),content.optString("code"),0,content.optString("stockType"));
                    return MessageManager.getInstance(getActivity()).buildMessageReturn(0,null,null);

                // 删除自选股
                case 60104:
                    mOptionalService.deleteOptional(content.optString("name"),content.optString("market"),content.optString("code"));
                    return MessageManager.getInstance(getContext()).buildMessageReturn(0,null,null);

                // 根据params增加自选股
                case 60106:
                    if (params != null) {
                        // Unlike 60103, the fields come from params, and the stock type is read
                        // from the "type" key rather than "stockType".
                        mOptionalService.addOptional(params.optString("name"), params.optString("market"), params.optString("code"),0,params.optString("type"));
                    }
                    return MessageManager.getInstance(getContext()).buildMessageReturn(0,null,null);

                // 根据params删除自选股
                case 60107:
                    if (params != null) {
                        mOptionalService.deleteOptional(params.optString("name"), params.optString("market"), params.optString("code"));
                    }
                    return MessageManager.getInstance(getContext()).buildMessageReturn(0,null,null);

                default:
                    break;
            }
        }

        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity();
    }
}
