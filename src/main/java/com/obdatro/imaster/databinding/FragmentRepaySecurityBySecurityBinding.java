/*
 * Binds the fragment_repay_security_by_security layout and exposes seven required children, among
 * them a TabLayout, a ViewPager, an EditText and a Button. inflate builds the tree from the layout
 * resource and hands it to bind. bind finds each child by id in a fixed order and stops at the
 * first one that is absent, reporting its resource name in a NullPointerException. The holder only
 * stores references; it does not link the tabs to the pager or set any listeners.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.R;

public final class FragmentRepaySecurityBySecurityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnRepayment;

    @NonNull
    public final EditText etRepaySecurityNum;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvRepayAvail;

    @NonNull
    public final TextView tvRepaySecurityInfo;

    @NonNull
    public final TextView tvRepaySurplus;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Only bind calls this, and only after confirming that all seven views exist.
     */
    private FragmentRepaySecurityBySecurityBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnRepayment, @NonNull EditText etRepaySecurityNum,
            @NonNull TabLayout tabLayout, @NonNull TextView tvRepayAvail,
            @NonNull TextView tvRepaySecurityInfo, @NonNull TextView tvRepaySurplus,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnRepayment = btnRepayment;
        this.etRepaySecurityNum = etRepaySecurityNum;
        this.tabLayout = tabLayout;
        this.tvRepayAvail = tvRepayAvail;
        this.tvRepaySecurityInfo = tvRepaySecurityInfo;
        this.tvRepaySurplus = tvRepaySurplus;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRepaySecurityBySecurityBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload delegates with a null parent, so attachToParent must stay false to avoid
        // calling addView on null.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRepaySecurityBySecurityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so the call returns the layout root
        // instead of the parent. Attaching happens separately below.
        View root = inflater.inflate(R.layout.fragment_repay_security_by_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRepaySecurityBySecurityBinding bind(@NonNull View rootView) {
        // id holds the current lookup id. The labeled block is left by a break on the first null,
        // and the code after the block reads id to build the error message.
        int id;
        missingId: {
            id = R.id.btn_repayment;
            Button btnRepayment = ViewBindings.findChildViewById(rootView, id);
            if (btnRepayment == null) {
                break missingId;
            }

            id = R.id.et_repay_security_num;
            EditText etRepaySecurityNum = ViewBindings.findChildViewById(rootView, id);
            if (etRepaySecurityNum == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_repay_avail;
            TextView tvRepayAvail = ViewBindings.findChildViewById(rootView, id);
            if (tvRepayAvail == null) {
                break missingId;
            }

            id = R.id.tv_repay_security_info;
            TextView tvRepaySecurityInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvRepaySecurityInfo == null) {
                break missingId;
            }

            id = R.id.tv_repay_surplus;
            TextView tvRepaySurplus = ViewBindings.findChildViewById(rootView, id);
            if (tvRepaySurplus == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // This is the last lookup, so reaching the return below means every required view was
            // found.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This throws ClassCastException if the root element of the layout is not a
            // LinearLayout.
            return new FragmentRepaySecurityBySecurityBinding((LinearLayout) rootView, btnRepayment,
                    etRepaySecurityNum, tabLayout, tvRepayAvail, tvRepaySecurityInfo,
                    tvRepaySurplus, viewPager);
        }
        // This is reached only through a break; the success path returns from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
