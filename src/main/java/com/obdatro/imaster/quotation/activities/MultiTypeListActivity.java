/*
 * Shows a bold title bar over one MultiTypeListFragment. The three static launchers write the same
 * extra keys and differ only in the sort values and the optional stock code and market. The
 * activity itself reads only TITLE_KEY. It hands the whole extras bundle to the fragment, so every
 * launcher extra reaches the fragment unchanged. onCreate must run initData and initViews before
 * setData, because setData uses mTitle and tvTitle.
 */
package com.obdatro.imaster.quotation.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;

import com.obdatro.imaster.quotation.fragments.MultiTypeListFragment;
import com.obdatro.imaster.quotation.utils.JumpUtils;
import com.jalvirex.android.quotation.R;

/**
 * 行情
 */
public class MultiTypeListActivity extends FragmentActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView ivLeft;
    private FragmentContainerView frameLayout;
    private String mTitle;

    /**
     * 跳转
     */
    public static void openMultiTypeListActivity(Context context, Class<?> clz,
                                                 Class<?> clzData, String title, int type, int sortBy, int sortOrder) {
        // A null context makes the launcher a silent no-op.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MultiTypeListActivity.class);
        // Class objects are Serializable, so they travel as extras; the receiving side casts them
        // back.
        intent.putExtra("TYPE_CLAZZ_KEY", clz);
        intent.putExtra("TYPE_CLAZZ_KEY_DATA", clzData);
        intent.putExtra("TITLE_KEY", title);
        intent.putExtra("TYPE_KEY", type);
        intent.putExtra("SORT_BY_KEY", sortBy);
        intent.putExtra("SORT_ORDER_KEY", sortOrder);
        context.startActivity(intent);
    }

    /**
     * Adds INTENT_MULTI_STOCK_CODE and INTENT_MULTI_STOCK_MARKET to the usual extras for a list
     * scoped to one plate.
     */
    public static void openMultiTypeListActivityByPlate(Context context, Class<?> clz,
                                                 Class<?> clzData, String title, String stockCode, String stockMarket, int type, int sortBy, int sortOrder) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MultiTypeListActivity.class);
        intent.putExtra("TYPE_CLAZZ_KEY", clz);
        intent.putExtra("TYPE_CLAZZ_KEY_DATA", clzData);
        intent.putExtra("TITLE_KEY", title);
        intent.putExtra("TYPE_KEY", type);
        intent.putExtra("SORT_BY_KEY", sortBy);
        intent.putExtra("INTENT_MULTI_STOCK_CODE", stockCode);
        intent.putExtra("INTENT_MULTI_STOCK_MARKET", stockMarket);
        intent.putExtra("SORT_ORDER_KEY", sortOrder);
        context.startActivity(intent);
    }


    /**
     * 跳转不排序
     */
    public static void openWithNoSort(Context context, Class<?> clz,
                                      Class<?> clzData, String title, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MultiTypeListActivity.class);
        intent.putExtra("TYPE_CLAZZ_KEY", clz);
        intent.putExtra("TYPE_CLAZZ_KEY_DATA", clzData);
        intent.putExtra("TITLE_KEY", title);
        intent.putExtra("TYPE_KEY", type);
        // Sends zero sort values together with TYPE_ENABLE_SORT false; reading that flag is left
        // to the fragment.
        intent.putExtra("SORT_BY_KEY", 0);
        intent.putExtra("SORT_ORDER_KEY", 0);
        intent.putExtra("TYPE_ENABLE_SORT", false);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multi_type_list_layout);

        // Order matters: initData sets mTitle and initViews sets tvTitle, and setData needs both.
        initData();

        initViews();

        setData();

    }

    private void setData() {
        tvTitle.setText(mTitle);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * 获取数据
     */
    private void initData() {
        mTitle = getIntent().getStringExtra("TITLE_KEY");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        ivLeft = findViewById(R.id.iv_left);
        frameLayout = findViewById(R.id.layout_fragment);

        MultiTypeListFragment fragment = new MultiTypeListFragment();
        // The fragment gets the activity's full extras bundle, including the class, type and sort
        // keys.
        fragment.setArguments(getIntent().getExtras());
        // replace, not add, so a container that already holds a fragment ends up with only this
        // one.
        getSupportFragmentManager().beginTransaction().replace(
                frameLayout.getId(), fragment).commit();

        ivLeft.setOnClickListener(this);
        // The search icon is routed to JumpUtils.jumpSearch with the clicked view.
        findViewById(R.id.iv_right).setOnClickListener(JumpUtils::jumpSearch);
    }

    @Override
    public void onClick(View v) {
        // Only the left icon is handled here; the right icon has its own listener.
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }
}
