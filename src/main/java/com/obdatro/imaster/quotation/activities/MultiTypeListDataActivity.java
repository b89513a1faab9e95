/*
 * Shows several MultiTypeListFragment tabs in a SimpleViewPager under a bold title. Tab labels
 * come from R.array.risk_warning when the data-factory class is assignable from
 * RiskWarningDataFactory. Otherwise the labels are a one-element array holding null. The factory
 * is created reflectively, and its parseType(i) gives each tab's type. The tab whose type equals
 * the requested TYPE_KEY opens first. Each fragment gets its own argument bundle carrying the
 * service class, the factory class and the sort settings.
 */
package com.obdatro.imaster.quotation.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obdatro.basics.uikit.widget.SimpleViewPager;
import com.obdatro.imaster.quotation.fragments.MultiTypeListFragment;
import com.obdatro.imaster.quotation.utils.CalculateUtils;
import com.obdatro.imaster.quotation.utils.IDataFactory;
import com.obdatro.imaster.quotation.utils.JumpUtils;
import com.obdatro.imaster.quotation.utils.RiskWarningDataFactory;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.services.BasicQuntationService;

import java.util.ArrayList;

/**
 * 行情
 * 常用 ：风险警示
 */
public class MultiTypeListDataActivity extends FragmentActivity {


    /**
     * Writes the same extra keys that initData reads back.
     */
    public static void openMultiTypeListDataActivity(Context context, Class<?> clz,
                                                     Class<?> clzData, String title, int type, int sortBy, int sortOrder) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MultiTypeListDataActivity.class);
        intent.putExtra("TYPE_CLAZZ_KEY", clz);
        intent.putExtra("TYPE_CLAZZ_KEY_DATA", clzData);
        intent.putExtra("TITLE_KEY", title);
        intent.putExtra("TYPE_KEY", type);
        intent.putExtra("SORT_BY_KEY", sortBy);
        intent.putExtra("SORT_ORDER_KEY", sortOrder);
        context.startActivity(intent);
    }

    private LinearLayout rootView;
    /**
     * Service and data-factory classes passed as Serializable extras; both are cast unchecked.
     */
    private Class<? extends BasicQuntationService> mClz = null;
    private Class<? extends IDataFactory> mDataCLzz = null;
    private int mType;
    private int mSortBy;
    private int mOrder;
    private String[] strings;
    private SimpleViewPager simpleViewPager;
    private String title;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multi_type_list_data_layout);
        initData();
        initViews();
    }


    /**
     * 获取数据
     */
    private void initData() {
        Intent intent = getIntent();
        // The Class objects come back as Serializable and are cast without a check.
        mClz = (Class<? extends BasicQuntationService>) intent.getExtras().getSerializable("TYPE_CLAZZ_KEY");
        mDataCLzz = (Class<? extends IDataFactory>) intent.getExtras().getSerializable("TYPE_CLAZZ_KEY_DATA");
        // 40 is the type used when the launcher passed no TYPE_KEY.
        mType = intent.getIntExtra("TYPE_KEY", 40);
        mSortBy = intent.getIntExtra("SORT_BY_KEY", 0);
        mOrder = intent.getIntExtra("SORT_ORDER_KEY", 0);
        title = intent.getStringExtra("TITLE_KEY");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        simpleViewPager = findViewById(R.id.pager_view);
        tvTitle = findViewById(R.id.tv_title);

        findViewById(R.id.iv_left).setOnClickListener(view -> finish());
        findViewById(R.id.iv_right).setOnClickListener(JumpUtils::jumpSearch);

        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setText(title);

        ArrayList<Fragment> list = new ArrayList<>();

        // Default of one null label, which yields a single tab when the factory is not a
        // risk-warning one.
        String[] strings = new String[1];


        // Holds when mDataCLzz is RiskWarningDataFactory or any supertype of it, including
        // IDataFactory itself.
        if (mDataCLzz.isAssignableFrom(RiskWarningDataFactory.class)) {
            strings = getResources().getStringArray(R.array.risk_warning);
        }

        TextView[] textViews = new TextView[strings.length];


        IDataFactory iDataFactory = null;

        // Needs an accessible no-argument constructor; any reflective failure is printed and
        // leaves iDataFactory null.
        try {
            iDataFactory = mDataCLzz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning here leaves the pager empty, although the title and buttons were already set
        // up.
        if (iDataFactory == null) {
            return;
        }

        int index = 0;

        for (int i = 0; i < strings.length; i++) {

            MultiTypeListFragment multiTypeListFragment = new MultiTypeListFragment();
            // The factory maps tab position i to the type code that the fragment will load.
            int type = iDataFactory.parseType(i);

            // Copied into an effectively final local so the click lambda can capture it.
            int finalI = i;


            // Each tab gets its own bundle; only TYPE_KEY differs between tabs.
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE_KEY", type);
            bundle.putSerializable("TYPE_CLAZZ_KEY", mClz);
            bundle.putSerializable("TYPE_CLAZZ_KEY_DATA", mDataCLzz);
            bundle.putInt("SORT_BY_KEY", mSortBy);
            bundle.putInt("SORT_ORDER_KEY", mOrder);
            multiTypeListFragment.setArguments(bundle);
            list.add(multiTypeListFragment);

            TextView textView = new TextView(this);
            textView.setText(strings[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(15);
            textView.setPadding(CalculateUtils.dp(this, 15f), 0, CalculateUtils.dp(this, 15f), 0);
            textViews[i] = textView;
            textView.setMinHeight(CalculateUtils.dp(this, 40));
            // If several tabs share mType the last one wins. If none matches, index stays 0 and
            // the first tab opens. Example: with tab types {A, B} and mType B, index becomes 1.
            if (type == mType) {
                index = finalI;
            }
            textView.setTypeface(index == i ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            textView.setOnClickListener(v -> {
                simpleViewPager.setCurrentViewPager(finalI);
            });
        }
        // The fragments and titles are passed only after the loop, so every tab exists when the
        // pager is configured.
        simpleViewPager.setTextColor(R.color.text_color_gray_6, R.color.text_color_gray_3);
        simpleViewPager.setFragmentsList(list, getSupportFragmentManager());
        simpleViewPager.setTitleView(textViews);
        simpleViewPager.setTitleTextSize(15);
        simpleViewPager.setIndicatorViewBackgroundRes(R.color.color_eb4a38);
        simpleViewPager.setTextTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
        simpleViewPager.setIndicatorViewWidthAndHeight(CalculateUtils.dp(this, 12), CalculateUtils.dp(this, 3));
        // Passing the tab count as the offscreen limit keeps every tab's fragment alive.
        simpleViewPager.setOffscreenPageLimit(strings.length);
        // Selecting happens after setFragmentsList so the index refers to a loaded page.
        simpleViewPager.setCurrentViewPager(index);
        simpleViewPager.setCanScroll(false);
        simpleViewPager.setDividerView(R.color.color_e8e8e8);

    }


}
