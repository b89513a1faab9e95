/*
 * Screen with a title bar reading "新三板" over a ThreeMarketListFragment loaded into fm_container.
 * The left button closes the activity and the right search icon opens search through JumpUtils.
 */
package com.obdatro.imaster.quotation.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdatro.imaster.quotation.fragments.ThreeMarketListFragment;
import com.obdatro.imaster.quotation.utils.JumpUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;

import me.yokeyword.fragmentation.SupportActivity;

public class TMListActivity extends SupportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tm_list);
        BaseTitle baseTitle = findViewById(R.id.baseTitle);
        baseTitle.setTitleContent("新三板");
        baseTitle.setRightImg(R.drawable.search_icon);
        ImageView imgRight = baseTitle.findViewById(R.id.title_right_img);
        View title_root = baseTitle.findViewById(R.id.title_root);
        // Values are converted from dp to px. The right icon gets a 48 dp square with 12 dp
        // padding on every side, which leaves a 24 dp image area inside a larger touch target.
        title_root.setPadding(DisplayUtils.dip2px(this, 16), 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = imgRight.getLayoutParams();
        layoutParams.height = DisplayUtils.dip2px(this, 48);
        layoutParams.width = DisplayUtils.dip2px(this, 48);
        imgRight.setLayoutParams(layoutParams);
        int dip2px = DisplayUtils.dip2px(this, 12);
        imgRight.setPadding(dip2px, dip2px, dip2px, dip2px);

        baseTitle.setRightOnClickListener(v -> JumpUtils.jumpSearch(v));
        baseTitle.setLeftOnClickListener(v -> finish());
        baseTitle.getTitleTv().setTypeface(Typeface.DEFAULT_BOLD);
        loadRootFragment(R.id.fm_container, new ThreeMarketListFragment());
    }
}
