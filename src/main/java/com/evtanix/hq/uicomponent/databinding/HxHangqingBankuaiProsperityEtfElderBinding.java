/*
 * Gives typed access to the three views of the hx_hangqing_bankuai_prosperity_etf_elder layout,
 * which uses the same child ids as the ETF binding above: ll_etf, tv_etf and tv_etf_zhangfu. Both
 * inflate overloads go through bind, which looks the ids up in order under the root and casts the
 * root to HXUILinearLayout. It builds the binding only if all three views exist; otherwise it
 * throws a NullPointerException carrying the name of the missing resource.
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

public final class HxHangqingBankuaiProsperityEtfElderBinding implements ViewBinding {
    private final HXUILinearLayout rootView;
    public final HXUILinearLayout llEtf;
    public final HXUITextView tvEtf;
    public final HXUIDigitalTextView tvEtfZhangfu;

    private HxHangqingBankuaiProsperityEtfElderBinding(HXUILinearLayout rootView, HXUILinearLayout llEtf, HXUITextView tvEtf, HXUIDigitalTextView tvEtfZhangfu) {
        this.rootView = rootView;
        this.llEtf = llEtf;
        this.tvEtf = tvEtf;
        this.tvEtfZhangfu = tvEtfZhangfu;
    }

    /**
     * rootView must be the inflated root of the elder ETF layout; findViewById searches it and its
     * descendants for each id.
     */
    public static HxHangqingBankuaiProsperityEtfElderBinding bind(View rootView) {
        // Records the id of the first lookup that returned null; the nested else branches assign
        // it in the same order as the lookups.
        int missingId;
        HXUILinearLayout llEtf = (HXUILinearLayout) rootView.findViewById(R.id.ll_etf);
        if (llEtf != null) {
            int tvEtfId = R.id.tv_etf;
            HXUITextView tvEtf = (HXUITextView) rootView.findViewById(tvEtfId);
            if (tvEtf != null) {
                int tvEtfZhangfuId = R.id.tv_etf_zhangfu;
                HXUIDigitalTextView tvEtfZhangfu = (HXUIDigitalTextView) rootView.findViewById(tvEtfZhangfuId);
                if (tvEtfZhangfu != null) {
                    // Only path that returns: all three children were found, and the root is cast
                    // to HXUILinearLayout.
                    return new HxHangqingBankuaiProsperityEtfElderBinding((HXUILinearLayout) rootView, llEtf, tvEtf, tvEtfZhangfu);
                }
                missingId = tvEtfZhangfuId;
            } else {
                missingId = tvEtfId;
            }
        } else {
            // The first lookup failed, so neither of the later ids was tried and this one is
            // reported.
            missingId = R.id.ll_etf;
        }
        // getResourceName converts the int id into its package:type/entry name so the message
        // names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public static HxHangqingBankuaiProsperityEtfElderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HxHangqingBankuaiProsperityEtfElderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false as attachToRoot makes inflate return the layout root rather than parent;
        // attaching, when asked, is done by addView below.
        View view = inflater.inflate(R.layout.hx_hangqing_bankuai_prosperity_etf_elder, parent, false);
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
