/*
 * Draws a row of market tabs with an underline divider that slides under the selected tab.
 * onFinishInflate builds tabViews from the always-shown tabs plus the optional gegu and cyb tabs,
 * and sizes the divider from the screen width divided by the tab count. A click restyles the tabs,
 * moves the divider, publishes the tab index through tabClickPublish and reports a click event.
 * setCurrentItem lets the host container move the selection without a click, and it is the only
 * place currentIndex changes.
 */
package com.evtanix.android.component.hq23.container;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class HSTab23HQ extends LinearLayout implements View.OnClickListener {
    /**
     * Length of the divider slide animation, in milliseconds.
     */
    public static final int DURING = 50;
    public TextView hsTab;
    public TextView bankuaiTab;
    public TextView geguTab;
    public TextView kechuangbanTab;
    public TextView chuangyebanTab;
    public LinearLayout dividerBg;
    public View divider;
    /**
     * Emits the clicked tab's index in tabViews. Only observers subscribed before the click
     * receive it.
     */
    public PublishSubject<Integer> tabClickPublish;
    /**
     * Divider width in pixels. It is also subtracted from each tab's width to centre the divider.
     */
    public float DIVIDE_LENGTH = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_20);

    /**
     * Holds only the enabled tabs, in display order, so a list index equals a pager position.
     */
    public List<TextView> tabViews;

    /**
     * Read by initTheme to restore the bold selected style after the theme is repainted.
     */
    public int currentIndex;

    /**
     * 单个tab的宽度
     */
    public float tabWidth;

    /**
     * divider与左边距离
     */
    public float dividerOffset;

    public HSTab23HQ(Context context) {
        super(context);
    }

    public HSTab23HQ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setTextViewNormal(TextView textView) {
        textView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
        //去粗体
        textView.getPaint().setFakeBoldText(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.hxui_dp_14));
    }

    private void setTextViewSelect(TextView textView) {
        textView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_hs_tab_select_color));
        //加粗
        textView.getPaint().setFakeBoldText(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.hxui_dp_16));
    }

    /**
     * 点击事件埋点（仅点击时上传）
     */
    public final void trackTabClick(String globalEventId, CharSequence clickContent) {
        HqCollectUtils.INSTANCE.trackButtonClick(globalEventId, clickContent.toString());
    }

    /**
     * Covers hidden tabs too, so it never needs to know which optional tabs are enabled.
     */
    public final void resetTabsNormal() {
        setTextViewNormal(hsTab);
        setTextViewNormal(bankuaiTab);
        setTextViewNormal(geguTab);
        setTextViewNormal(kechuangbanTab);
        setTextViewNormal(chuangyebanTab);
    }

    public void initTheme() {
        resetTabsNormal();
        dividerBg.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.shadow_indexbar));
        // The range check lets initTheme run even if currentIndex does not fit the current tab
        // list.
        if (currentIndex >= 0 && currentIndex < tabViews.size()) {
            setTextViewSelect(tabViews.get(currentIndex));
        }
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hq_hstab_bg));
    }

    /*
        此处进行埋点逻辑
     */
    @Override
    public void onClick(View v) {
        // The gegu tab keeps an empty event id, and trackTabClick is still called with it.
        String globalEventId = "";//埋点事件id
        resetTabsNormal();
        if (v == hsTab) {
            setTextViewSelect(hsTab);
            globalEventId = "hq_3_1_1_1";
        } else if (v == bankuaiTab) {
            setTextViewSelect(bankuaiTab);
            globalEventId = "hq_3_1_1_2";
        } else if (v == geguTab) {
            setTextViewSelect(geguTab);
            globalEventId = "";
        } else if (v == kechuangbanTab) {
            setTextViewSelect(kechuangbanTab);
            globalEventId = "hq_3_1_1_3";
        } else if (v == chuangyebanTab) {
            setTextViewSelect(chuangyebanTab);
            globalEventId = "hq_3_1_1_4";
        }
        // The index comes from tabViews, not from the tab's fixed position. With gegu enabled, the
        // kcb tab therefore publishes 3.
        animateDivider(tabViews.indexOf(v));
        tabClickPublish.onNext(tabViews.indexOf(v));
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            trackTabClick(globalEventId, textView.getText());
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        hsTab = findViewById(R.id.hs);
        bankuaiTab = findViewById(R.id.bankuai);
        geguTab = findViewById(R.id.gegu);
        kechuangbanTab =  findViewById(R.id.kechuangban);
        chuangyebanTab = findViewById(R.id.chuangyeban);
        divider = findViewById(R.id.divide);
        hsTab.setOnClickListener(this);
        bankuaiTab.setOnClickListener(this);
        geguTab.setOnClickListener(this);
        kechuangbanTab.setOnClickListener(this);
        chuangyebanTab.setOnClickListener(this);
        tabViews = new ArrayList<>();
        tabViews.add(hsTab);
        tabViews.add(bankuaiTab);
        // The same flag picks the pages in HSContainer23HQ, which keeps tab indices and pages in
        // line.
        if (HqCorePropertyUtils.getProperty().geguTabEnabled) {
            geguTab.setVisibility(View.VISIBLE);
            geguTab.setOnClickListener(this);
            tabViews.add(geguTab);
        } else {
            geguTab.setVisibility(View.GONE);
        }
        tabViews.add(kechuangbanTab);
        if (HqCorePropertyUtils.getProperty().cybTabEnabled) {
            chuangyebanTab.setVisibility(View.VISIBLE);
            chuangyebanTab.setOnClickListener(this);
            tabViews.add(chuangyebanTab);
        } else {
            chuangyebanTab.setVisibility(View.GONE);

        }

        // Must run after tabViews is complete, because the tab width is the screen width divided
        // by its size.
        updateDividerLayout();

        // Slides the divider under tab 0 to match the hs tab, which is marked as selected a few
        // lines below.
        animateDivider(0);

        divider.getLayoutParams().width = (int) DIVIDE_LENGTH;
        divider.requestLayout();
        //PublishSubject只向订阅之后的观察者发送数据
        tabClickPublish = PublishSubject.create();
        resetTabsNormal();
        setTextViewSelect(hsTab);
        // dividerBg is found only here at the end, so initTheme must not run before inflation
        // finishes.
        dividerBg = findViewById(R.id.dividebg);
    }

    public int getIndex() {
        return currentIndex;
    }

    //暴露tab点击事件给装载的container
    public PublishSubject<Integer> getOnTabClickPublish() {
        return tabClickPublish;
    }

    public void setCurrentItem(int item) {
        resetTabsNormal();
        // List.get throws for an item outside 0 to tabViews.size() - 1.
        TextView tv = tabViews.get(item);
        setTextViewSelect(tv);
        animateDivider(item);
        currentIndex = item;
    }

    public final void updateDividerLayout() {
        int size = ScreenUtils.getScreenWidth();
        // In page type one the window width of the host Activity is used, so the context must then
        // be an Activity. Otherwise the full screen width is used.
        float width = HqCoreUtils.isPageTypeOne() ? ScreenUtils.getWindowWidth((Activity) getContext()) : size;
        // Example: a width of 1080 with 4 tabs gives tabWidth 270. If DIVIDE_LENGTH is 60 px,
        // margin is 210 and dividerOffset is 105.
        tabWidth = width / tabViews.size();
        float margin = tabWidth - DIVIDE_LENGTH;
        dividerOffset = (float) (margin / 2.0);
    }

    public final void animateDivider(int index) {
        // Animates from the current translation to the tab's left edge plus the offset. With the
        // numbers above, index 2 targets 270 * 2 + 105 = 645.
        ObjectAnimator animator = ObjectAnimator.ofFloat(divider, "TranslationX", divider.getTranslationX(), tabWidth * index + dividerOffset);
        animator.setDuration(DURING).start();
    }
}
