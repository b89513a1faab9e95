/*
 * Shows a swipeable start-up guide, first with two default image pages and later with pages from a
 * server advertisement, and sends the user to the main tab screen from the last page or the skip
 * link. onCreate reads any deep link, wires views and listeners, prepares stored preferences and
 * quotation settings, and then asks for privacy consent. The advertisement list is requested only
 * after consent, and it is handled by the observer that initData registers. The button handler,
 * the page listener and initDots all share currentIndex, pages and dots, so these three must stay
 * in step.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ad.ADJumpUtils;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.AppUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.utils.DeviceUtil;
import com.torvotra.utils.PrivacyPolicyUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.app_engine.engine.TKActivity;
import com.jalvirex.android.jiuzhou_invest.beans.AdPicDtoBean;
import com.jalvirex.android.jiuzhou_invest.beans.AdvertisementBean;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.jiuzhou_invest.viewmodel.LauncherViewModel;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.utils.StatusBarUtil;

public class GuideActivity  extends TKActivity{

    private ViewPager mViewPage;
    private TextView mButton,mSkip;

    /**
     * Replaced rather than cleared when advertisement pictures arrive; the adapter gets the new
     * list through setData.
     */
    private List<View> pages = new ArrayList<View>();
    /**
     * Index of the selected page; it must match the ViewPager's current item so that
     * dots[currentIndex] is the highlighted dot.
     */
    private int currentIndex = 0;
    private static final int LAUNCHER_TIME = 2000;
    private LinearLayout dotsLay;
    private ImageView[] dots;
    private GuidePagerAdapter adapter;
    private Drawable selectedDrawable,unselectedDrawable;
    private LauncherViewModel mViewModel;
    private boolean policyProcessOk=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because it needs no views and may only schedule a browser
        // page.
        getIntentInfo();
        setContentView(R.layout.activity_guide_page);
        StatusBarUtil.setTransparentForWindow(this);
        findViews();
        setListeners();
        // initData registers the advertisement observer before the consent callback in
        // checkPrivacyPolicy can request the list.
        initData();
        initSetItems();
        checkPrivacyPolicy();
        DeviceUtil.initScreenSize(this);
    }

    @Override
    protected void findViews() {
        mViewPage = (ViewPager) this.findViewById(R.id.guide_page_vp);
        mButton = (TextView) this.findViewById(R.id.guide_btn);
        mSkip = (TextView) this.findViewById(R.id.guide_skip);
        dotsLay = (LinearLayout)this.findViewById(R.id.guide_dot_ll);
        // Both drawables must be loaded before initDots runs at the end of this method.
        unselectedDrawable=getDrawable(R.drawable.dot_guide_no);
        selectedDrawable=getDrawable(R.drawable.dot_guide_yes);

        // Two default pages load the same remote image through Glide with its automatic disk
        // cache, and stay until advertisement pictures replace them.
        ImageView imageView1 = new ImageView(this);
        Glide.with(imageView1)
                .load("https://oss.example/operation/advConfig/b80f7959900343098572b9dc33498a98.jpg")
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView1);
        ImageView imageView2 = new ImageView(this);
        Glide.with(imageView2)
                .load("https://oss.example/operation/advConfig/b80f7959900343098572b9dc33498a98.jpg")
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView2);
        pages.add(imageView1);
        pages.add(imageView2);

        adapter = new GuidePagerAdapter(pages);

        mViewPage.setAdapter(adapter);
        mViewPage.setCurrentItem(0);

        // Keeps the dots and button label in step when the user swipes.
        mViewPage.setOnPageChangeListener(new GuideOnPageChangeListener());
        initDots();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setListeners() {
        // Opens the main tab screen in a new task and finishes the guide, so Back does not return
        // here.
        mSkip.setOnClickListener(v -> {
            Intent intent = new Intent(GuideActivity.this, MainTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            GuideActivity.this.finish();
        });
        mButton.setOnClickListener(v -> {
            // On the last page the button leaves the guide the same way skip does.
            if (currentIndex == pages.size() - 1) {
                Intent intent = new Intent(GuideActivity.this, MainTabActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                GuideActivity.this.finish();
                return;
            }

            // The index is advanced before the label is chosen. With 3 pages and currentIndex 0,
            // it becomes 1, not the last index 2, so the label stays next-page. The following
            // press makes it 2 and shows the enter-app label.
            if (++currentIndex == pages.size() - 1){
                mButton.setText("进入APP");
            } else {
                mButton.setText("下一页");
            }
            // setCurrentItem fires onPageSelected, but setCurrentDot returns early because
            // currentIndex already equals the position, so the dots are updated here instead.
            mViewPage.setCurrentItem(currentIndex);
            // Clears the previous dot, the one to the left, before highlighting the new one.
            if (currentIndex > 0) {
                dots[currentIndex - 1].setBackground(unselectedDrawable);
            } else {
                dots[currentIndex].setBackground(unselectedDrawable);
            }
            dots[currentIndex].setBackground(selectedDrawable);

        });

    }

    @Override
    protected void initData() {
        // Stores false under "is_show_guide" as soon as the guide starts, before any page is
        // viewed.
        PreferencesUtils.putBoolean(this, "is_show_guide", false);
        mViewModel=new ViewModelProvider(this).get(LauncherViewModel.class);
        QuotationConfigUtils.initThemePlan(this);
        // The advertisement observer below captures this editor and commits it again there.
        SharedPreferences.Editor edit = getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, MODE_PRIVATE)
                .edit();
        edit.putBoolean("trade_item_request", true);
        edit.commit();

        Intent intent1 = getIntent();
        if (intent1 != null) {
            String action=intent1.getAction();
            // ACTION_VIEW marks a launch from an external link; its full URI is saved under
            // "open_app_info".
            if (Intent.ACTION_VIEW.equals(action)) {//外部通过 外链打开app
                Uri uri = intent1.getData();
                Logger.info("http:uri"+uri);
                if (uri != null) {
                    PreferencesUtils.putString(QuotationApplication.getApp(), "open_app_info",uri.toString());
                    String actionType = uri.getQueryParameter("actiontype");
                    if(!StringUtils.isEmpty(actionType)){
                        // When the app is not in the background and actiontype is web, pfs or
                        // wechat, initData returns here. That skips the account logout below and
                        // leaves the advertisement observer unregistered.
                        if(!AppUtils.isAppBackground(this)){
                            if (actionType.equals("web") || actionType.equals("pfs") || actionType.equals("wechat")) {
                                return;
                            }
                        }
                    }
                }
            }
        }

        SharedPreferences sharedPreferences = this.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        // Clears capital and credit fund login state on one editor, then applies it
        // asynchronously.
        AccountInfoUtil.logoutCapital(sharedPreferencesEditor,this);
        AccountInfoUtil.logoutCreditFund(sharedPreferencesEditor,this,false);
        sharedPreferencesEditor.apply();



        // Runs each time the view model publishes a list, and only the first advertisement in it
        // is used.
        mViewModel.getAdvertisementPopList().observe(this, advertisementList -> {
            if(advertisementList!=null&& !advertisementList.getList().isEmpty()){
                AdvertisementBean advertisementBean=advertisementList.getList().get(0);
                // Pages are replaced only when isPicList equals 1 and the picture list is
                // non-empty. The index reset must come before initDots, which highlights
                // dots[currentIndex].
                if(advertisementBean.isPicList()==1&&advertisementBean.getPicList()!=null&& !advertisementBean.getPicList().isEmpty()){
                    currentIndex = 0;
                    mViewPage.setCurrentItem(0);
                    pages=new ArrayList<>();
                    for (AdPicDtoBean dtoBean : advertisementBean.getPicList()) {
                        ImageView imageView1 = new ImageView(this);
                        Glide.with(imageView1)
                                .load(dtoBean.getPicUrl())
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(imageView1);
                        pages.add(imageView1);
                    }
                    adapter.setData(pages);
                    // With a single picture the first page is already the last, so the button
                    // shows the enter-app label at once.
                    mButton.setText(pages.size() == 1 ? "进入APP" : "下一页");
                    initDots();
                }

                // The stored flag is true only when showStatus is 0.
                edit.putBoolean("boot_screen_show_ad", advertisementList.getShowStatus() == 0);
                String pictureUrl=advertisementBean.getPicture();
                // With a picture, the boot-screen picture, id and link are stored and an exposure
                // is reported for that id. Without one, every boot-screen key is blanked.
                if(StringUtils.isNotEmpty(pictureUrl)) {
                    edit.putString("boot_pic_url", pictureUrl);
                    edit.putString("boot_screen_id", String.valueOf(advertisementBean.getId()));
                    ADJumpUtils.showExposure(String.valueOf(advertisementBean.getId()),this);
                    edit.putString("boot_link_url", advertisementBean.getJumpUrl());
                } else {
                    edit.putString("boot_pic_url", "");
                    edit.putString("boot_screen_title", "");
                    edit.putString("boot_link_title", "");
                    edit.putString("boot_link_url", "");
                    edit.putString("boot_share_sign", "");
                    edit.putString("boot_share_icon_url", "");
                    edit.putString("boot_share_content", "");
                    edit.putString("boot_share_title", "");
                    edit.putString("boot_share_url", "");
                }
            } else {
                edit.putString("boot_pic_url", "");
                edit.putString("boot_screen_title", "");
                edit.putString("boot_link_title", "");
                edit.putString("boot_link_url", "");
                edit.putString("boot_share_sign", "");
                edit.putString("boot_share_icon_url", "");
                edit.putString("boot_share_content", "");
                edit.putString("boot_share_title", "");
                edit.putString("boot_share_url", "");
            }
            // Writes synchronously, including anything still pending on this shared editor.
            edit.commit();
        });
    }
    /**
     * Builds one dot per page and highlights dots[currentIndex], so currentIndex must be below the
     * new page count.
     */
    private void initDots(){
        // rebuilt when the ad pages replace the default pages
        dotsLay.removeAllViews();
        dots = new ImageView[pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            ImageView imageView = new ImageView(this);
            dotsLay.addView(imageView);

            // The params are read only after addView, because a newly created ImageView has none
            // until the LinearLayout assigns its defaults on insertion.
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) imageView.getLayoutParams());
            // Converts 8 dp to pixels and truncates the result: at density 2.0 this gives 16 px,
            // and at 1.33 it gives 10.64, stored as 10.
            params.rightMargin = (int) (8 * getResources().getDisplayMetrics().density);//单位dp转为px
            imageView.setLayoutParams(params);
            dots[i] = (ImageView) dotsLay.getChildAt(i);
            dots[i].setBackground(unselectedDrawable);
        }
        dots[currentIndex].setBackground(selectedDrawable);
    }

    /**
     * Only page selection changes state here.
     */
    public class GuideOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
           setCurrentDot(position);
        }
        /**
         * Ignores positions outside the page range and the already current one. Swiping from 0 to
         * 1 on two pages selects dot 1, clears dot 0, sets currentIndex to 1 and shows the
         * enter-app label.
         */
        private void setCurrentDot(int postion){
            if (postion < 0 || postion > pages.size() - 1 || currentIndex == postion) {
                return;
            }
            dots[postion].setBackground(selectedDrawable);
            dots[currentIndex].setBackground(unselectedDrawable);
            currentIndex=postion;
            if (currentIndex == pages.size() - 1){
                mButton.setText("进入APP");
            } else {
                mButton.setText("下一页");
            }
        }
    }

    /**
     * Each page object is the view itself, so isViewFromObject compares by identity, and setData
     * swaps the list and notifies the pager.
     */
    public static class GuidePagerAdapter extends PagerAdapter {
        private List<View> mListViews;
        public GuidePagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }
        public void setData(List<View> mListViews) {
            this.mListViews = mListViews;
            notifyDataSetChanged();
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inserts the view at child index 0 of the container and returns that same view as the
            // page key.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * On consent it marks policyProcessOk, runs the app setup that needs a signed policy, then
     * requests the advertisement list that feeds the observer from initData.
     */
    private void checkPrivacyPolicy(){
        new PrivacyPolicyUtil().check(this, () -> {
            policyProcessOk=true;
            QuotationApplication.getApp().initByHasSignedPrivacyPolicy();
            mViewModel.getAdvertisePopupList();
        });
    }
    /**
     * On first run, when HasUsed is false, it stores 2000 ms refresh intervals, the default up and
     * down colors and theme 0, then sets HasUsed. Later launches load the stored colors and theme
     * into QuotationConfigUtils static fields.
     */
    private void initSetItems(){
        SharedPreferences sp = getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor sharepreferencesEdit = sp.edit();
        boolean  HasUsed=PreferencesUtils.getBoolean(this,"HasUsed");
        if ( !HasUsed) {
            // 价格刷新setting初始化
            QuotationConfigUtils.sPriceRefreshInterval = 2 * 1000;

            sharepreferencesEdit.putInt("PriceRefreshInterval", 2000);
            sharepreferencesEdit.putInt("PriceRefreshIntervalWifi", 2000);
            sharepreferencesEdit.putString("KeyValueUp", "#ff443c");
            sharepreferencesEdit.putString("KeyValueDown", "#0AA858");
            sharepreferencesEdit.putInt("ChangeSkin_int", 0);

            sharepreferencesEdit.putBoolean("HasUsed", true);
            sharepreferencesEdit.commit();
        }else{
            // The interval key depends on the network type, and -1 is the value when the key is
            // missing.
            boolean isWifi = NetUtil.isWifi(this);
            if(isWifi) {
                int interval = sp.getInt("PriceRefreshIntervalWifi",-1);
                QuotationConfigUtils.sPriceRefreshInterval = interval;
            }else{
                int interval = sp.getInt("PriceRefreshInterval",-1);
                QuotationConfigUtils.sPriceRefreshInterval = interval;
            }
            QuotationConfigUtils.sPriceRefreshInterval = 2 * 1000;
            // Writes the colors back, keeping stored values or falling back to the defaults.
            sharepreferencesEdit.putString("KeyValueUp", sp.getString("KeyValueUp","#ff443c"));
            sharepreferencesEdit.putString("KeyValueDown", sp.getString("KeyValueDown","#0AA858"));

            QuotationConfigUtils.sPriceUpColor = sp.getString("KeyValueUp","#ff443c");
            QuotationConfigUtils.sPriceDownColor = sp.getString("KeyValueDown","#0AA858");
            QuotationConfigUtils.sCurThemeIndex = sp.getInt("ChangeSkin_int",0);
            sharepreferencesEdit.commit();
        }
    }

    /**
     * Handles an open_web deep link by opening the browser page service with a URL taken from the
     * query.
     */
    private void getIntentInfo() {
        try {
            Intent intent = getIntent();
            if (intent == null || intent.getData() == null) return;

            Uri uri = intent.getData();

            String service = uri.getHost();
            String url = uri.getQuery();
            // For the query "url=abc" the split gives ["", "abc"], so url becomes "abc". The split
            // happens at every "url=", so only the text before a second occurrence is kept. Any
            // other query is used whole.
            if (uri.getQuery() != null && uri.getQuery().startsWith("url=") && uri.getQuery().split("url=").length > 1) {
                url = uri.getQuery().split("url=")[1];
            }

            if ("open_web".equals(service)) {
                final IBrowserPage fundITransferWeb = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                // A whole query that still begins with "url" is rejected, as is an empty value or
                // a missing browser service.
                if (!TextUtils.isEmpty(url) && fundITransferWeb != null && url != null && !url.startsWith("url")) {
                    // If the activity was brought to front, the page opens at once. Otherwise it
                    // opens after 4000 ms on a Handler bound to the calling thread's looper.
                    if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                        fundITransferWeb.start(this, url);
                    } else {
                        final String finalUrl = url;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fundITransferWeb.start(GuideActivity.this, finalUrl);
                            }
                        }, 4000);
                    }
                }
            }

        } catch (Exception exp) {
            // Any exception while parsing or starting is printed, and the guide carries on.
            exp.printStackTrace();
        }

    }
}
