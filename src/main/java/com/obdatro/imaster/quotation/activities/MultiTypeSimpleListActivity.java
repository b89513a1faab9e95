/*
 * Shows several MultiTypeSimpleListFragment tabs in a SimpleViewPager. The tab label array is
 * chosen by testing the data-factory class against PlateDataFactory, BackBuyDataFactory,
 * BondDataFactory and TMDataIndexFactory in turn, with plate_list as the fallback. For
 * TMDataIndexFactory the tab strip is hidden. When the factory cannot be created, every tab gets
 * type 40 and the screen is still built. Extras written by open are read back in initData, which
 * must run before initView.
 */
package com.obdatro.imaster.quotation.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obdatro.basics.uikit.widget.SimpleViewPager;
import com.obdatro.imaster.quotation.fragments.MultiTypeSimpleListFragment;
import com.obdatro.imaster.quotation.utils.BackBuyDataFactory;
import com.obdatro.imaster.quotation.utils.BondDataFactory;
import com.obdatro.imaster.quotation.utils.CalculateUtils;
import com.obdatro.imaster.quotation.utils.IDataFactory;
import com.obdatro.imaster.quotation.utils.JumpUtils;
import com.obdatro.imaster.quotation.utils.PlateDataFactory;
import com.obdatro.imaster.quotation.utils.TMDataIndexFactory;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.services.BasicQuntationService;

import java.util.ArrayList;

/**
 * 板块列表
 */
public class MultiTypeSimpleListActivity extends FragmentActivity {
    /**
     * 跳转
     */

    public static void open(Context context, Class<?> clz,
                            Class<?> clzData, int type, int sortBy, int sortOrder, String title) {

        // Uses the same extra keys that initData reads; context is used as given.
        Intent intent = new Intent(context, MultiTypeSimpleListActivity.class);
        intent.putExtra("TYPE_CLAZZ_KEY", clz);
        intent.putExtra("TYPE_CLAZZ_KEY_DATA", clzData);
        intent.putExtra("TITLE_KEY", title);
        intent.putExtra("TYPE_KEY", type);
        intent.putExtra("SORT_BY_KEY", sortBy);
        intent.putExtra("SORT_ORDER_KEY", sortOrder);
        context.startActivity(intent);
    }




    /**
     * Service and data-factory classes taken from the extras; initView instantiates the factory
     * reflectively.
     */
    private Class<? extends BasicQuntationService> mClz = null;
    private Class<? extends IDataFactory> mDataCLzz = null;
    private int mType;
    private int mSortBy;
    private int mOrder;
    private SimpleViewPager simpleViewPager;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multi_type_simple_list);
        // initView depends on mDataCLzz, mType and the sort fields, so initData has to run first.
        initData();
        initView();

    }



    private void initView() {
        simpleViewPager = findViewById(R.id.pager_view);
        TextView tvTitle = findViewById(R.id.tv_title);

        ArrayList<Fragment> list = new ArrayList<>();

        String[] strings;
        // Decides whether the tab strip is shown; only the three-market-index branch clears it.
        boolean indentifier = true;

        // The first matching branch wins. isAssignableFrom is also true for supertypes, so a bare
        // IDataFactory.class takes the plate branch.
        boolean isTabSelect = mDataCLzz.isAssignableFrom(PlateDataFactory.class);
        if (isTabSelect) {
            strings = getResources().getStringArray(R.array.plate_list);
        } else if (mDataCLzz.isAssignableFrom(BackBuyDataFactory.class)) {
            strings = getResources().getStringArray(R.array.back_buy);
        } else if (mDataCLzz.isAssignableFrom(BondDataFactory.class)) {
            strings = getResources().getStringArray(R.array.bond_type);
        } else if (mDataCLzz.isAssignableFrom(TMDataIndexFactory.class)) {
            strings = getResources().getStringArray(R.array.three_market_index);
            indentifier = false;
        } else {
            // Any other factory class also gets the plate labels.
            strings = getResources().getStringArray(R.array.plate_list);
        }

        TextView[] textViews = new TextView[strings.length];

        IDataFactory iDataFactory = null;

        // A missing no-argument constructor only prints the error; the loop below then uses the
        // fallback type.
        try {
            iDataFactory = mDataCLzz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        int index = 0;

        for (int i = 0; i < strings.length; i++) {

            MultiTypeSimpleListFragment multiTypeListFragment = new MultiTypeSimpleListFragment();
            // The fallback 40 matches initData's default, so with no factory every tab matches the
            // default request.
            int type = iDataFactory != null ? iDataFactory.parseType(i) : 40;
            int finalI = i;

            // Each fragment gets its own bundle; only TYPE_KEY varies between tabs.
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
            textViews[i] = textView;
            textView.setMinHeight(CalculateUtils.dp(this, 40));
            // The last tab whose type equals mType is selected; with no match the first tab opens.
            // Example: with factory types {10, 40} and mType 40, index becomes 1.
            if (type == mType) {
                index = finalI;
            }
            textView.setTypeface(index == i ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            textView.setOnClickListener(v -> {
                simpleViewPager.setCurrentViewPager(finalI);
            });
        }
        simpleViewPager.setFragmentsList(list, getSupportFragmentManager());
        // Passes 1 to show or 0 to hide the tab strip, following indentifier.
        simpleViewPager.setTitleViewVisibility(indentifier ? 1 : 0);
        if (indentifier) {
            // Title views are attached only when the strip is visible; the two 12dp values are
            // passed in pixels.
            simpleViewPager.setTitleView(textViews, DisplayUtils.dip2px(this, 12), DisplayUtils.dip2px(this, 12));
        }
        simpleViewPager.setIndicatorViewBackgroundRes(R.color.color_eb4a38);
        simpleViewPager.setIndicatorViewWidthAndHeight(CalculateUtils.dp(this, 12), CalculateUtils.dp(this, 3));
        // Passing the tab count as the offscreen limit keeps every fragment alive.
        simpleViewPager.setOffscreenPageLimit(strings.length);
        // Called after setFragmentsList so the index points at an existing page.
        simpleViewPager.setCurrentViewPager(index);
        // The divider height is 0.5dp converted to pixels.
        simpleViewPager.setDividerView(R.color.color_e8e8e8, DisplayUtils.dip2px(this, 0.5f));
        simpleViewPager.setTitleTextSize(15);
        simpleViewPager.setTextColor(R.color.text_color_gray_6, R.color.text_color_gray_3);
        simpleViewPager.setTextTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD);

        findViewById(R.id.iv_left).setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.iv_right).setOnClickListener(JumpUtils::jumpSearch);

        // The title is set last; a missing TITLE_KEY leaves it null.
        tvTitle.setText(title);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);

    }


    /**
     * 获取数据
     */
    private void initData() {
        Intent intent = getIntent();
        // Reads the classes with Bundle.get and casts unchecked, so any other value type there
        // fails at the cast.
        mClz = (Class<? extends BasicQuntationService>) intent.getExtras().get("TYPE_CLAZZ_KEY");
        mDataCLzz = (Class<? extends IDataFactory>) intent.getExtras().get("TYPE_CLAZZ_KEY_DATA");
        // 40 is the fallback when no TYPE_KEY is passed, the same value used when no factory
        // exists.
        mType = intent.getIntExtra("TYPE_KEY", 40);
        mSortBy = intent.getIntExtra("SORT_BY_KEY", 0);
        mOrder = intent.getIntExtra("SORT_ORDER_KEY", 0);
        title = intent.getStringExtra("TITLE_KEY");
    }


}
