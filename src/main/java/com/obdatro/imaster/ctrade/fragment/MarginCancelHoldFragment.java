/*
 * Hosts the cancel list under a title bar: it sets the title and back action, then loads a
 * MarginCancelFragment into trade_fragment_container.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

/**
 * 信用交易撤单页面容器
 */

public class MarginCancelHoldFragment extends BaseCTradeFragment {

    CTradeTitleView title;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused if onCreateView runs again; with a null parent
        // its root layout_ attributes are not applied.
        if (root == null){
            root = inflater.inflate(R.layout.fm_margin__cancel_hold, null);

        }
        title = (CTradeTitleView) root.findViewById(R.id.title);

        title.setTitleContent("撤单");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });

        // A new MarginCancelFragment is created on every onCreateView call.
        loadRootFragment(R.id.trade_fragment_container, new MarginCancelFragment());

        return root;
    }
}
