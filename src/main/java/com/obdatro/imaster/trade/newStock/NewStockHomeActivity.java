/*
 * Hosts the new-share trading screen, with two tabs (today's new shares and reservations), each
 * backed by a fragment swapped into one container. The starting tab comes from the INIT_TAB extra.
 * It is read by initValue on creation and again by onNewIntent, then clamped to 0..1 and applied
 * to both the tab bar and the container. The activity stays registered on the default EventBus
 * from onCreate to onDestroy. A NewStockPreUpdateEvent closes it, and a signed ns_reserve protocol
 * triggers a capital request through NewShareNet, which also checks protocol status once on
 * creation.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.event.NewStockPreUpdateEvent;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.updateIdCard.event.WebProtocolSignOkEvent;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NewStockHomeActivity extends BaseFragmentActivity implements View.OnClickListener{
    /**
     * Intent extra key for the starting tab index, parsed as text by both initValue and
     * onNewIntent.
     */
    public static String INIT_TAB="init_tab";

    private CommonTabLayout tabLayout;
    private FrameLayout fmContainer;

    /**
     * The order here fixes the indices getTargetFragment uses: 0 is the apply fragment and 1 the
     * pre-apply fragment.
     */
    private String[] tabs = {"今日新股","预约打新"};

    private NewStockApplyFragment applyFragment;
    private NewStockPreApplyFragment preApplyFragment;
    private int initIndex=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // greenrobot EventBus delivers posted events to this object's public onEvent methods by
        // parameter type; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_new_stock_trade);
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
        fmContainer=(FrameLayout)findViewById(R.id.trade_fragment_container);
        initValue();
    }

    private void initValue() {
        ((BaseTitle) findViewById(R.id.title)).setTitleContent("沪深新股申购");

        View backView=findViewById(R.id.title_back);
        if(backView!=null){
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        // Both states use the same drawable, and icons are hidden below, so each tab shows only
        // its title.
        ArrayList<CustomTabEntity> arrayList = new ArrayList<>();
        for(int i=0;i<tabs.length;i++){
            arrayList.add(new TabEntity(tabs[i],R.drawable.icon_arrow,R.drawable.icon_arrow));
        }
        tabLayout.setTabData(arrayList);
        tabLayout.setFocusable(false);
        tabLayout.setFocusableInTouchMode(false);
        tabLayout.setIconVisible(false);
        tabLayout.setIndicatorColor(getResources().getColor(R.color.trade_blue));
        tabLayout.setTextSelectColor(getResources().getColor(R.color.trade_blue));
        tabLayout.setIndicatorWidth(60);

        tabLayout.setTextUnselectColor(getResources().getColor(R.color.text_color_gray_6));
        tabLayout.setUnderlineColor(getResources().getColor(R.color.line_color_item_side_divider));
        // The first tab's fragment is created up front and the second on first use in
        // getTargetFragment. Both instances are then reused on every switch.
        if(applyFragment==null){
            applyFragment =new NewStockApplyFragment();
        }
        Intent intent=getIntent();
        // 初始化所在标签页
        initIndex=0;
        if(intent!=null){
            try{
                // INIT_TAB is read from its text (native callers put an int, the web route a string). If it is missing or not numeric, the parse
                // throws and the index stays 0. Values outside 0..1 also fall back to 0.
                initIndex=Integer.valueOf(String.valueOf(intent.getExtras().get(INIT_TAB)));
                if(initIndex<0||initIndex>=tabs.length){
                    initIndex=0;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setFragment(position);

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The tab bar and the container are set separately, both from the same clamped index, so
        // they stay in step.
        tabLayout.setCurrentTab(initIndex);
        setFragment(initIndex);
        NewShareNet.checkProtocolStatus(this,true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Any non-null event of this type closes the screen.
     */
    public void onEvent(NewStockPreUpdateEvent event){
        if(event!=null){
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is read directly, because getIntent still returns the launching one. If
        // it is null, the previous initIndex is shown again.
        if(intent!=null){
            // INIT_TAB is read from its text, as in initValue. If it is missing or not numeric, the
            // index falls back to 0.
            try{
                initIndex=Integer.valueOf(String.valueOf(intent.getExtras().get(INIT_TAB)));
            }catch (Exception e){
                initIndex=0;
            }
            if(initIndex<0||initIndex>=tabs.length){
                initIndex=0;
            }
        }
        tabLayout.setCurrentTab(initIndex);
        setFragment(initIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(WebProtocolSignOkEvent event) {
        // Only the ns_reserve protocol leads to the capital request; other signed protocols are
        // ignored here.
        if (("ns_reserve").equals(event.protocolName)) {
            NewShareNet.requestKeepCapital(this);
        }
    }

    /**
     * Holds the title and icon ids that CommonTabLayout reads for each tab.
     */
    public class TabEntity implements CustomTabEntity{
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;
        public TabEntity(String title,int selectedIcon,int unSelectedIcon){
            this.title=title;
            this.selectedIcon=selectedIcon;
            this.unSelectedIcon=unSelectedIcon;
        }
        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }

    /**
     * replace drops whatever fragment is in the container and adds the target.
     * commitAllowingStateLoss lets this run after the state is saved, for example from
     * onNewIntent, without an IllegalStateException. The cost is that the switch may be lost if
     * the activity is recreated.
     */
    public void setFragment(int curTab){
        BaseTradeFragment fragment=getTargetFragment(curTab);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fm.beginTransaction();
        fragmentTransaction.replace(R.id.trade_fragment_container,fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
    /**
     * Returns null for any index other than 0 and 1. Callers here pass either a clamped index or a
     * position from the two-entry tab bar.
     */
    private BaseTradeFragment getTargetFragment(int curTab){

        switch (curTab){
            case 0:
                return applyFragment;
            case 1:
                if(preApplyFragment==null){
                    preApplyFragment =new NewStockPreApplyFragment();
                }
                return preApplyFragment;
                default:
                    break;
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_back:
                onBackPressed();
                break;
            default:

                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
