/*
 * Wraps the hx_hangqing_bankuai_prosperity_etf layout. inflate reads the layout and passes its
 * root to bind, which looks up ll_etf, tv_etf and tv_etf_zhangfu in that order and stores them,
 * together with the root, in final fields. If any of the three is absent, bind throws a
 * NullPointerException naming the first id that was not found, so a binding never holds a null
 * view.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiProsperityEtfBinding implements ViewBinding {
    private final HXUILinearLayout rootView;
    public final HXUILinearLayout llEtf;
    public final HXUITextView tvEtf;
    public final HXUIDigitalTextView tvEtfZhangfu;

    private HxHangqingBankuaiProsperityEtfBinding(HXUILinearLayout rootView, HXUILinearLayout llEtf, HXUITextView tvEtf, HXUIDigitalTextView tvEtfZhangfu) {
        this.rootView = rootView;
        this.llEtf = llEtf;
        this.tvEtf = tvEtf;
        this.tvEtfZhangfu = tvEtfZhangfu;
    }

    public static HxHangqingBankuaiProsperityEtfBinding bind(View rootView) {
        // Set on whichever branch finds a view missing, so that the single throw below can name
        // it; the success path returns before this variable is read.
        int missingId;
        HXUILinearLayout llEtf = (HXUILinearLayout) rootView.findViewById(R.id.ll_etf);
        if (llEtf != null) {
            int tvEtfId = R.id.tv_etf;
            HXUITextView tvEtf = (HXUITextView) rootView.findViewById(tvEtfId);
            if (tvEtf != null) {
                int tvEtfZhangfuId = R.id.tv_etf_zhangfu;
                HXUIDigitalTextView tvEtfZhangfu = (HXUIDigitalTextView) rootView.findViewById(tvEtfZhangfuId);
                if (tvEtfZhangfu != null) {
                    // The root itself is cast to HXUILinearLayout, so bind requires the layout's
                    // root to be of that class.
                    return new HxHangqingBankuaiProsperityEtfBinding((HXUILinearLayout) rootView, llEtf, tvEtf, tvEtfZhangfu);
                }
                missingId = tvEtfZhangfuId;
            } else {
                missingId = tvEtfId;
            }
        } else {
            missingId = R.id.ll_etf;
        }
        // For example, if ll_etf is found but tv_etf is not, missingId holds tv_etf's id and the
        // message carries that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public static HxHangqingBankuaiProsperityEtfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HxHangqingBankuaiProsperityEtfBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the inflated root that bind searches; parent,
        // when given, only supplies layout params here and receives the view on the next step if
        // attachToParent is true.
        View view = inflater.inflate(R.layout.hx_hangqing_bankuai_prosperity_etf, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public HXUILinearLayout getRoot() {
        return this.rootView;
    }
}
