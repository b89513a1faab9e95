/*
 * Placeholder view with a title and a button; the title can come from the fragment arguments and
 * the button opens a web page in WebViewActivity.
 */
package com.obdatro.imaster.hktrade.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.torvotra.ui.common.WebViewActivity;

public class HKNoAccountFragment extends BaseTradeFragment {

    private View mView;
    public static String KEY_TITLE="title";
    public static String KEY_CONTENT="content";
    private TextView tvInfoTitle;
    private TextView btnOpen;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once, but the lookups, title and click listener are reapplied on
        // each onCreateView call.
        if(null == mView)
            mView = inflater.inflate(R.layout.fm_hk_no_account_info, container, false);
        tvInfoTitle=mView.findViewById(R.id.tv_info_title);
        btnOpen=mView.findViewById(R.id.btn_open);
        // Without arguments or a KEY_TITLE entry, the layout's own title text stays.
        if (getArguments()!=null && getArguments().containsKey(KEY_TITLE)){
            tvInfoTitle.setText(getArguments().getString(KEY_TITLE));
        }

        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page address is the NetUtils base URL with "permission/hk" appended, passed
                // with an empty string as the third argument.
                String webUrl = NetUtils.getBaseUrl() + "permission/hk";
                WebViewActivity.start(getActivity(), webUrl, "");
            }
        });

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
