/*
 * Shows a group's description text, passed in by the caller, as a read-only notice page.
 * GroupDetailActivity starts it through open(), initView reads the text back out of the launching
 * intent, and initTitle sets the title and wires the back button.
 */
package com.obdatro.imaster.im.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.base.BaseActivity;

public class GroupDescInfoActivity extends BaseActivity {
    private TextView mNoticeInfo;
    private String mDesc;

    /**
     * Starts the screen for a result with request code 258, so GroupDetailActivity gets the result
     * under that code. The text travels under the "desc" extra key, which initView reads back.
     */
    public static void open(GroupDetailActivity activity, String desc) {
        Intent intent = new Intent(activity, GroupDescInfoActivity.class);
        intent.putExtra("desc", desc);
        activity.startActivityForResult(intent, 258);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_desc_info);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mNoticeInfo = (TextView) findView(R.id.tv_notice_info);
        mDesc = getIntent().getStringExtra("desc");
        // A null or empty description leaves the layout's default text in place.
        if (!TextUtils.isEmpty(mDesc)) {
            mNoticeInfo.setText(mDesc);
        }
    }

    @Override
    public void initTitle() {
        ((BaseTitle) findView(R.id.group_notice_title)).setTitleContent("群组公告");
        registerTitleBack();
    }
}
