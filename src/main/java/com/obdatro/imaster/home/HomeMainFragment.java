package com.obdatro.imaster.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.thinkive.framework.ThreadManager;
import com.android.thinkive.framework.network.socket.ReconnectionThread;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.event.UpdateAppEvent;
import com.avoscloud.leanchatlib.event.UpgradeAfterPopEvent;
import com.avoscloud.leanchatlib.model.Room;
import com.obdatro.basics.dot.Dot;
import com.obdatro.business.upgrade.common.CheckUpgradeManager;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ad.ADJumpUtils;
import com.obdatro.imaster.ad.HomePageSimpleAdDialog;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.search_interface.ISearch;
import com.obdatro.imaster.event.JumpCrossPageEvent;
import com.obdatro.imaster.event.ReinitHQUrlEvent;
import com.obdatro.imaster.event.TradeRequestErrorEvent;
import com.obdatro.imaster.home.adapter.HomeFragmentPagerAdapter;
import com.obdatro.imaster.im.ImActivity;
import com.obdatro.imaster.im.ImHelper;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.ServerListParser;
import com.obdatro.imaster.ui.BaseTabInnerFragment;
import com.obdatro.imaster.ui.CycleImageView;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.DeviceIdUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.broker.BrokerAreaActivity;
import com.torvotra.ui.common.IOSSearchView;
import com.torvotra.ui.common.ShareCommonTools;
import com.torvotra.upgrade.UpdateAppActivity;
import com.torvotra.upgrade.UpdateAppDialogFragment;
import com.netease.cloudmusic.datareport.eventtracing.DataReporter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.jalvirex.android.jiuzhou_invest.beans.AdvertisementBean;
import com.jalvirex.android.jiuzhou_invest.beans.AdvertisementListBean;
import com.jalvirex.android.jiuzhou_invest.beans.UpgradeBean;
import com.jalvirex.android.jiuzhou_invest.utils.AddressSpeed;
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;
import com.jalvirex.android.jiuzhou_invest.utils.FilterOptimizeUrl;
import com.jalvirex.android.jiuzhou_invest.utils.TradeUrlManager;
import com.jalvirex.android.jiuzhou_invest.viewmodel.LauncherViewModel;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 首页fragment
 */

public class HomeMainFragment extends BaseTabInnerFragment{

    TextView[] titleTabsTextViews = new TextView[3];
    TextView[] contentTabsTextViews = new TextView[3];
    ViewGroup titleTabs;
    ViewGroup contentTabs;
    ViewPager viewPager;
    private final float minTextSize = 16;
    private final float maxTextSize = 22;
    private List<Fragment> fragments = new ArrayList<>();

    private IOSSearchView searchViewDefault;
    private CycleImageView btnMineDefault;
    private View btnMsgDefault;
    private ViewGroup titleDefault;
    private ViewGroup titleScrolled;
    private View searchViewScrolled;
    private View btnMsgScrolled;
    private int expire;
    private boolean hasNewMsg;
    private View imgMsgDotDefault;
    private boolean firstOnResume = true;// 默认首次onResume，后面变false

    private View imgMsgDotScrolled;
    private HideGrayDialogReceiver receiver;
    private LauncherViewModel mViewModel;
    private boolean upgradeAfterPop = false;
    private boolean upgradeObserved = false;

    private class HideGrayDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //关闭灰度弹窗，并检查是否需要弹出风险测评
            if ("INTENT_ACTION_DIALOG_DISMISS".equalsIgnoreCase(action)) {
                checkNeedShowRiskPrompt();
            }
        }
    }

    public static HomeMainFragment newInstance() {
        Bundle args = new Bundle();
        HomeMainFragment fragment = new HomeMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public HomeMainFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_main_home, container, false);
        initView(rootView, savedInstanceState);
        // Cleared on every view creation because initADData below already runs queryUpdate;
        // refreshViews queries again only once this flag is true.
        PreferencesUtils.putBoolean(QuotationApplication.getApp(), "upgrade_data", false);
        queryVersion();
        // Guarded because EventBus throws if the same subscriber registers twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initReceiver();
        initADData();
        return rootView;
    }

    private void initADData() {
        mViewModel = new ViewModelProvider(this).get(LauncherViewModel.class);
        //获取弹窗广告
        mViewModel.getAdvertisePopupList();
        mViewModel.getAdvertisementPopList().observe(this, new Observer<AdvertisementListBean>() {
            @Override
            public void onChanged(AdvertisementListBean advertisementListBean) {
                // Only the first ad in the list is used, and only when the list is non-empty and
                // getShowStatus() is 0. A null bean or an empty list shows nothing.
                if (advertisementListBean != null && advertisementListBean.getList().size() > 0) {
                    AdvertisementBean advertisementBean = advertisementListBean.getList().get(0);
                    if (advertisementListBean.getShowStatus() == 0) {
                        String imgUrl = advertisementBean.getPicture();
                        String pageUrl = advertisementBean.getJumpUrl();
                        // A missing template gives the dialog an empty title rather than null.
                        String title = advertisementBean.getTemplate() != null ? advertisementBean.getTemplate().getTitle() : "";
                        HomePageSimpleAdDialog.open(getChildFragmentManager(), pageUrl, imgUrl, title);
                        ADJumpUtils.showExposure(String.valueOf(advertisementBean.getId()), getContext());
                    }
                }
            }
        });
        // queryUpdate needs mViewModel, so it must run after the ViewModel is obtained above.
        queryUpdate();
    }

    /**
     * Skipped when detached. The receiver stays null then, and onDestroy checks for that before
     * unregistering.
     */
    private void initReceiver() {
        if (getContext() != null) {
            receiver = new HideGrayDialogReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("INTENT_ACTION_DIALOG_DISMISS");
            getContext().registerReceiver(receiver, filter);
        }
    }

    public void initView(View view, Bundle savedInstanceState) {
        // init title views
        initTitleViews(view, savedInstanceState);
        // initPageViewPager
        initViewPager(view, savedInstanceState);
    }


    public void initTitleViews(View view, Bundle savedInstanceState) {
        /*默认状态*/
        titleDefault = view.findViewById(R.id.title_default);
        /*滚动状态*/
        titleScrolled = view.findViewById(R.id.title_scroll);
        titleTabs = view.findViewById(R.id.title_tabs);
        contentTabs = view.findViewById(R.id.content_tabs);

        // 默认状态 & 滚动状态 icon 点击
        btnMineDefault = titleDefault.findViewById(R.id.btn_mine);
        btnMineDefault.setOnClickListener(v -> {
            goMine();
        });

        searchViewDefault = titleDefault.findViewById(R.id.search_view);
        searchViewDefault.setIsLeft(true);
        searchViewDefault.setFocusable(false);
        searchViewDefault.setOnClickListener(this::goSearch);

        btnMsgDefault = titleDefault.findViewById(R.id.btn_msg);
        btnMsgDefault.setOnClickListener(v -> {
            goMsg();
        });
        imgMsgDotDefault = titleDefault.findViewById(R.id.img_msg_dot);

        // 滑动布局搜索弹窗点击
        searchViewScrolled = titleScrolled.findViewById(R.id.search_view);
        searchViewScrolled.setOnClickListener(this::goSearch);

        btnMsgScrolled = titleScrolled.findViewById(R.id.btn_msg);
        btnMsgScrolled.setOnClickListener(v -> {
            goMsg();
        });

        imgMsgDotScrolled = titleScrolled.findViewById(R.id.img_msg_dot);
    }

    public void initViewPager(View view, Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.home_root_view_pager);

        HomeFragmentPagerAdapter adapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), 1);

        HomeFragment fragment = HomeFragment.newInstance();
        fragments.add(fragment);
        adapter.setFragmentList(fragments);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int pos;


            // last starts at 1 and pos at 0. That way the first idle state on page 0 still counts
            // as a page change and refreshes it.
            int last = 1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //do nothing
            }

            @Override
            public void onPageSelected(int position) {
                pos = position;

                Dot.eventId(getUmengStr(position)).execute();
            }


            @Override
            public void onPageScrollStateChanged(int state) {
                // A page refreshes only once scrolling settles, only when it differs from the last
                // refreshed page, and only if it implements IRefresh and is attached.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //刷新当前页面
                    if (fragments != null) {
                        if (pos < fragments.size() && fragments.get(pos) != null) {
                            if (last != pos) {
                                last = pos;
                                if (fragments.get(pos) instanceof IRefresh) {
                                    if (fragments.get(pos).isAdded())
                                        ((IRefresh) fragments.get(pos)).onRefresh();
                                }
                            }
                        }
                    }
                }

            }

            // Positions outside 0 to 2 report the same event id as position 0.
            private String getUmengStr(int position) {
                String ret = "";
                switch (position) {
                    case 0:
                        ret = "A0101news";
                        break;
                    case 1:
                        ret = "A0103master";
                        break;
                    case 2:
                        ret = "A0102bible";
                        break;
                    default:
                        ret = "A0101news";
                        break;
                }
                return ret;
            }
        });
    }

    /**
     * 进入我的页
     */
    private void goMine() {
        // The click is reported before the activity is launched by the implicit action below.
        DataReporter.Companion.setDataReporter((dataReporter) -> {
            dataReporter.setParam("eventname","首页个人中心入口点击")
                    .setParam("page",HomeMainFragment.class.getSimpleName());
            return null;
        });
        Intent launchMine = new Intent();
        launchMine.setAction("android.intent.action.MINE");
        startActivity(launchMine);
    }



    /**
     * 进入搜索页
     */
    private void goSearch(View view) {
        DataReporter.Companion.setDataReporter((dataReporter) -> {
            dataReporter.setParam("eventname","首页搜索横幅点击")
                    .setParam("page", HomeMainFragment.class.getSimpleName());
            return null;
        });
        // The keyboard is hidden only when the click came from an IOSSearchView.
        if (view instanceof IOSSearchView) {
            DisplayUtil.hideKeyboard(view);
        }
        ISearch service = AutoServiceUtil.getServiceImpl(ISearch.class);
        // The search service may be absent; the click then does nothing.
        if (service != null) {
            service.openSearch(getContext());
        }
    }

    /**
     * 进入消息页
     */
    private void goMsg() {
        DataReporter.Companion.setDataReporter((dataReporter) -> {
            dataReporter.setParam("eventname","首页消息中心入口点击")
                    .setParam("page",HomeMainFragment.class.getSimpleName())
                    .setParam("unreadmessage",hasNewMsg);
            return null;
        });
        Intent intent = new Intent(getContext(), ImActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshViews();
        }
    }

    /**
     * Runs on every resume and each time the fragment is shown again. It returns early while no
     * activity is attached.
     */
    private void refreshViews() {
        if (getActivity() == null) {
            return;
        }
        updateMineAvatar(btnMineDefault);

        if (PreferencesUtils.getBoolean(QuotationApplication.getApp(), "upgrade_data", false)) {
            PreferencesUtils.putBoolean(QuotationApplication.getApp(), "upgrade_data", false);
            queryUpdate();
        }
        // The pop dialog is skipped exactly once after an UpgradeAfterPopEvent, and the flag is
        // cleared right after. firstOnResume is true only on the first call.
        if (!isHidden() && !upgradeAfterPop) { // fragment.isHidden()已经不在可视范围内
            ShareCommonTools.requestPopDialog(getActivity(), firstOnResume);
        }
        if (upgradeAfterPop) {
            upgradeAfterPop = false;
        }
        // expire is 0 until queryVersion has stored the server value.
        ShareCommonTools.shareRedirectMethod(getActivity(), expire);

        firstOnResume = false;
        ImHelper.getInstance(getContext()).checkInitStatue();
        refreshMsg();
    }

    public String onCallMessage(AppMsg message) {
        return "";
    }

    private void checkNeedShowRiskPrompt() {
    }


    /**
     * 基础请求（基础配置数据、对应服务器列表等）
     */
    private void queryVersion() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("appType", String.valueOf(11));
            int versionCode = NetUtil.getVersionCode(getContext());
            requestJson.put("appVer", String.valueOf(versionCode));
            requestJson.put("deviceType", "Android");
            requestJson.put("envType", String.valueOf(QuotationApplication.ENV_TYPE));
            requestJson.put("mobilephone", PreferencesUtils.getString(QuotationApplication.getApp(), "login_mobilephone", ""));
            requestJson.put("token", PreferencesUtils.getString(QuotationApplication.getApp(), "login_token", ""));
            requestJson.put("deviceCode", NetUtils.DEVICE_CODE);
            requestJson.put("userId", PreferencesUtils.getString(QuotationApplication.getApp(), "login_userID", ""));
            // The callback may arrive after the fragment has left its activity, so each path
            // checks attachment before touching views or context.
            QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "system/init", requestJson, 3000, false, new BaseRequestListener() {
                @Override
                public void onRequestSuc(int code, String msg, JSONObject result) {

                    if (HomeMainFragment.this.getActivity() == null) {
                        return;
                    }
                    if (code == 0 && result != null) {
                        JSONObject data = result.optJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        String hq_autoswitch = data.optString("hq_autoswitch");
                        // Only the string "1" enables auto switching. A missing key yields "" and
                        // disables it.
                        if ("1".equals(hq_autoswitch)) {
                            NetUtils.setIsAutoSwitchHQUrl(true);
                        } else {
                            NetUtils.setIsAutoSwitchHQUrl(false);
                        }
                        // A missing key is stored as 0.
                        int interval = data.optInt("level2_verify_interval");
                        PreferencesUtils.putInt(getContext(), "level2_verify_interval", interval);
                        String rzrqTab = data.optString("rzrqTab", "native");
                        PreferencesUtils.putString(getActivity(), "rzrq_tab", rzrqTab);
                        String mallHost = data.optString("jiniu_mall_host", "");
                        PreferencesUtils.putString(getActivity(), "jiniu_mall_host", mallHost);
                        JSONArray serverArray = data.optJSONArray("sList");
                        // URLs are rebuilt only when the server sends a non-empty list. Trade and
                        // margin URLs are rebuilt first, then the quote URL is reselected from the
                        // saved list.
                        if (serverArray != null && serverArray.length() > 0) {
                            ServerListParser parser = new ServerListParser();
                            parser.saveServerList(getContext(), serverArray);
                            NetUtils.reInitTradeUrl();
                            NetUtils.reInitMarginUrl();
                            if (NetUtils.isSelectAuto()) {
                                TradeUrlManager.getInstance();
                            }
                            // 优选行情地址
                            NetUtils.reInitHQUrl();
                            if (NetUtils.isNetworkConnected(NetUtils.getAppContext())) {
                                // Speed testing makes network calls, so it runs on a ThreadManager
                                // thread rather than the request callback.
                                Runnable command = new Runnable() {
                                    @Override
                                    public void run() {
                                        FilterOptimizeUrl filterOptimizeUrl = new FilterOptimizeUrl();
                                        Log.d("url_test", "home test url speed start");
                                        filterOptimizeUrl.checkHQSpeed();
                                        Log.d("url_test", "home test url speed end");

                                        // 验证当前选择的地址是否可用
                                        int curHQIndex = NetUtils.getHQUrlIndex();
                                        AddressSpeed addressSpeed = filterOptimizeUrl.findAddressSpeedByIndex(curHQIndex);
                                        // The speed test marks an unreachable address with
                                        // 99999999L, as the log line states. Only then does the
                                        // code consider switching; otherwise the current index is
                                        // kept.
                                        if (addressSpeed != null && addressSpeed.speed == 99999999L) {
                                            Log.d("url_test", "home url=" + addressSpeed.address + "====is not connectable");
                                            // Switching happens only when the user chose automatic
                                            // selection and the server enabled auto switching;
                                            // otherwise the unreachable address stays selected.
                                            if (NetUtils.isSelectAuto() && NetUtils.isIsAutoSwitchHQUrl()) {
                                                // 切换别的url
                                                filterOptimizeUrl.chooseOtherHQAddress();
                                            }
                                        } else {
                                            // 当前地址可用则赋值
                                            FilterOptimizeUrl.setHQUrl(curHQIndex);
                                        }
                                    }
                                };
                                ThreadManager.getInstance().submit(command);
                            } else {
                                // Offline, the current index is applied without a speed test.
                                FilterOptimizeUrl.setHQUrl(NetUtils.getHQUrlIndex());
                            }
                        }
                        // A missing key gives 0, so the gray upgrade check runs. Only an explicit
                        // 1 skips it and the device code permission step.
                        expire = data.optInt("expire");
                        if (expire != 1) {
                            checkGrayUpgrade();
                            DeviceIdUtils.deviceCodePermission(getActivity());
                        }

                        //添加证券二级协议
                        PreferencesUtils.putString(getActivity(), "sp_level2_agreement", data.optString("level2_agreement"));
                        //添加证券二级指引
                        PreferencesUtils.putString(getActivity(), "sp_level2_guide", data.optString("level2_guid"));


                    }

                }

                // A failed request still runs the gray upgrade check, so upgrades do not depend on
                // system/init succeeding.
                @Override
                public void onRequestFail(String msg) {
                    // 请求失败也要处理灰度升级
                    checkGrayUpgrade();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进行灰度升级
     */
    private void queryUpdate() {
        //灰度升级
        mViewModel.getUpgrade();
        if (upgradeObserved) {
            return;
        }
        upgradeObserved = true;
        mViewModel.getUpgradeData().observe(this, new Observer<UpgradeBean>() {
            @Override
            public void onChanged(UpgradeBean upgradeBean) {
                // A null value is ignored. The upgrade page opens only when getShowStatus() is 0.
                if(upgradeBean == null) return;
                if (upgradeBean.getShowStatus() == 0) {
                    UpdateAppActivity.open(getContext(),false,upgradeBean.getAndroidJump(),upgradeBean.getUpgradeDesc(),upgradeBean.getLastVersion());
                }
            }
        });
    }

    /**
     * 首页请求完版本判断是否需要进行灰度升级
     */
    private void checkGrayUpgrade() {
        // Skipped when detached, since both the context and the child fragment manager need an
        // attached fragment.
        if (getContext() != null) {
            CheckUpgradeManager.checkGrayUpgrade(getContext(), getChildFragmentManager());
        }
    }


    public void onMessage(AppMsg message) {
        if (message == null) {
            return;
        }
        // getMsgId() must be a decimal string; otherwise Integer.valueOf throws
        // NumberFormatException.
        int what = Integer.valueOf(message.getMsgId());
        if (what == 98001) {
            Intent intent = new Intent(getContext(), BrokerAreaActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isFromOpen", true);
            startActivity(intent);
        }
    }

    /**
     * 全局获取增量数据切换URL事件
     */
    public void onEvent(ReinitHQUrlEvent event) {
        // 是否正在联网
        if (NetUtils.isNetworkConnected(NetUtils.getAppContext()) && NetUtils.isSelectAuto()
                && NetUtils.isIsAutoSwitchHQUrl()) {
            // 获取优选行情服务器的方法
            FilterOptimizeUrl filterOptimizeUrl = new FilterOptimizeUrl();
            // The current index is marked unreachable first, so chooseOtherHQAddress will not pick
            // it again.
            filterOptimizeUrl.markCurUrlNotConnectable(NetUtils.getHQUrlIndex());
            // 切换别的（应该切换成最优的）
            if (!filterOptimizeUrl.chooseOtherHQAddress()) {// 最优的没有变化，则重新测速，然后再重新选择后在切换
                Runnable command = new Runnable() {
                    @Override
                    public void run() {
                        // 为了节省线程数，所以如果有重新赋值URL的线程在跑就跳出循环
                        if (!ReconnectionThread.isReinitUrl) {
                            ReconnectionThread.isReinitUrl = true;
                            // 重新再测速一下
                            Log.d("url_test", "ReinitHQUrlEvent checkHQSpeed start");
                            filterOptimizeUrl.checkHQSpeed();
                            // The current index is marked again after the retest, since the new
                            // speeds may make it look reachable.
                            filterOptimizeUrl.markCurUrlNotConnectable(NetUtils.getHQUrlIndex());
                            filterOptimizeUrl.chooseOtherHQAddress();
                            Log.d("url_test", "ReinitHQUrlEvent checkHQSpeed end");
                            ReconnectionThread.isReinitUrl = false;
                        }
                    }
                };
                ThreadManager.getInstance().submit(command);
            }
        }
    }

    /**
     * 套餐式跳转
     */
    public void onEvent(JumpCrossPageEvent event) {
        int secondIndex = event.getSecondIndex();
        PagerAdapter adapter = viewPager.getAdapter();
        // Indexes outside the adapter range are ignored, as is a missing adapter.
        if (adapter != null && secondIndex < adapter.getCount() && secondIndex >= 0) {
            viewPager.setCurrentItem(secondIndex);
        }
    }

    public void onEvent(TradeRequestErrorEvent event) {
        Log.e("trade_test", "net" + " log OUT" + " true= " + TradeUrlManager.isReinit + System.currentTimeMillis());
        // 请求失败的时候需要获取新地址
        if (!TradeUrlManager.isReinit) {
            // The flag is set before the task is submitted, so further error events are skipped
            // until the task clears it. This happens even when manual selection means no switch is
            // made.
            TradeUrlManager.isReinit = true;
            Runnable command = new Runnable() {
                @Override
                public void run() {
                    if (NetUtils.isSelectAuto()) {
                        // 切换交易地址
                        TradeUrlManager.getInstance().chooseOtherTradeAddress();
                    }
                    TradeUrlManager.isReinit = false;
                }
            };
            ThreadManager.getInstance().submit(command);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. Without it the bus would keep delivering
        // events to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (getContext() != null && receiver != null)
            getContext().unregisterReceiver(receiver);
    }

    /**
     * This makes the next refreshViews skip the pop dialog once.
     */
    public void onEvent(UpgradeAfterPopEvent event) {
        upgradeAfterPop = true;
        //版本升级完成之后
        if (event.getState() == 0) {
            //进行灰度升级检测
            checkGrayUpgrade();
        } else {
            //进行风险评测测评检测
            checkNeedShowRiskPrompt();
        }
    }

    /**
     * 打开版本升级弹窗
     */
    public void onEventMainThread(UpdateAppEvent event) {
        // Without a context the event is dropped rather than queued.
        if (getContext() == null) {
            return;
        }
        UpdateAppDialogFragment.open(getChildFragmentManager(), event.isForce, event.url, event.updateInfo);
    }

    /**
     * 实时消息到达首页刷新
     */
    public void onEvent(ImTypeMessageEvent event) {
        if (event != null) {
            // 保存会话到数据库后刷新消息圆点
            ChatManager.getInstance().getRoomsTable().insertOrUpdateRoom(new Room(event.conversation));
            refreshMsg();
        }
    }

    /**
     * This updates the hasNewMsg field used by goMsg. Both title variants get the same dot state,
     * so switching titles never shows a stale dot.
     */
    public void refreshMsg() {
        List<Room> rooms = ChatManager.getInstance().findRecentRooms();
        // 要改hasNewMsg
        boolean hasNewMsg = ImHelper.getInstance(getContext()).checkNewMsgCount(rooms);
        this.hasNewMsg = hasNewMsg;
        if (hasNewMsg) {
            imgMsgDotDefault.setVisibility(View.VISIBLE);
            imgMsgDotScrolled.setVisibility(View.VISIBLE);
        } else {
            imgMsgDotDefault.setVisibility(View.GONE);
            imgMsgDotScrolled.setVisibility(View.GONE);
        }
    }

    public void updateMineAvatar(ImageView view){
        // The default head image covers loading, an empty URL and failure, so the button never
        // shows a stale avatar. resetViewBeforeLoading clears the previous bitmap first.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_home_default_head)
                .showImageForEmptyUri(R.drawable.icon_home_default_head)
                .showImageOnFail(R.drawable.icon_home_default_head)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();
        ImageLoader.getInstance().displayImage(AccountInfoUtil.getAvater(getContext()),view,options);
    }

}
