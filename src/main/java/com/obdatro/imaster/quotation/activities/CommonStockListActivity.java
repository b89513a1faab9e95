/*
 * Hosts a NewIndexListFragment under a title bar. onCreate reads the "pageType" int and the
 * "title" string from the launching intent. It then shows that title and passes pageType on to the
 * fragment under the same key.
 */
package com.obdatro.imaster.quotation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdatro.imaster.quotation.fragments.NewIndexListFragment;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 描述：通用股票列表
 *
 */
public class CommonStockListActivity extends SupportActivity {

    private NewIndexListFragment fragment;
    /**
     * Stays 0 when no "pageType" extra is present.
     */
    private int openType = 0;
    private String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_stock_list);
        initObject();
        initViews();
    }

    private void initObject() {
        Intent intent=getIntent();
        // With no intent, openType and title keep their defaults of 0 and "".
        if (intent!=null){
            openType=intent.getIntExtra("pageType", 0);
            title=intent.getStringExtra("title");
        }
    }

    private void initViews() {
        BaseTitle baseTitle=findViewById(R.id.title);
        // A null or empty title extra shows as a blank title instead of passing null on.
        if (StringUtils.isEmpty(title)){
            baseTitle.setTitleContent("");
        }else {
            baseTitle.setTitleContent(title);
        }
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        fragment=new NewIndexListFragment();
        Bundle args=new Bundle();
        // The fragment reads this "pageType" argument, so the key must match what it expects.
        args.putInt("pageType",openType);
        fragment.setArguments(args);
        // Fragmentation's loadRootFragment places the fragment as the root in
        // fragment_container_rl.
        loadRootFragment(R.id.fragment_container_rl, fragment);
    }
}
