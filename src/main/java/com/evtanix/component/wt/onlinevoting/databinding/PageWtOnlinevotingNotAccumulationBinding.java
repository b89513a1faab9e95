/*
 * Gives typed access to the views of the page_wt_onlinevoting_not_accumulation layout. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up each of the
 * thirteen required children by ID in a fixed order and builds the instance only when every lookup
 * succeeds. If one is absent, it throws at the first absent ID. Fields are final and set once in
 * the private constructor, so a binding never changes after bind returns it.
 */
package com.evtanix.component.wt.onlinevoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUINestedScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioGroup;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * Holds one reference per required child plus the root. Each public field is therefore non-null
 * for the whole life of the instance.
 */
public final class PageWtOnlinevotingNotAccumulationBinding implements ViewBinding {

    /**
     * Root of the inflated tree. bind casts the view it receives to a nested scroll view, so a
     * root of another class fails with ClassCastException before construction.
     */
    @NonNull
    private final HXUINestedScrollView rootView;

    @NonNull
    public final HXUITextView btnSubmitNotAccumulation;

    @NonNull
    public final HXUIRadioButton cbAgreeAll;

    @NonNull
    public final HXUIRadioButton cbDisagreeAll;

    @NonNull
    public final HXUIRadioButton cbGiveUpAll;

    @NonNull
    public final HXUIConstraintLayout clVoteAll;

    @NonNull
    public final HXUIImageView ivNoData;

    @NonNull
    public final HXUIView lineBottom;

    @NonNull
    public final HXUIView lineTop;

    @NonNull
    public final HXUIRadioGroup rgStatusAll;

    @NonNull
    public final HXUIConstraintLayout rlNoData;

    @NonNull
    public final HXUIRecyclerView rvNotAccumulation;

    @NonNull
    public final HXUITextView tvNotAccumulationTitle;

    @NonNull
    public final HXUITextView tvTotalProposalHint;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only after every
     * lookup returned non-null.
     */
    private PageWtOnlinevotingNotAccumulationBinding(@NonNull HXUINestedScrollView rootView,
            @NonNull HXUITextView btnSubmitNotAccumulation, @NonNull HXUIRadioButton cbAgreeAll,
            @NonNull HXUIRadioButton cbDisagreeAll, @NonNull HXUIRadioButton cbGiveUpAll,
            @NonNull HXUIConstraintLayout clVoteAll, @NonNull HXUIImageView ivNoData,
            @NonNull HXUIView lineBottom, @NonNull HXUIView lineTop,
            @NonNull HXUIRadioGroup rgStatusAll, @NonNull HXUIConstraintLayout rlNoData,
            @NonNull HXUIRecyclerView rvNotAccumulation,
            @NonNull HXUITextView tvNotAccumulationTitle,
            @NonNull HXUITextView tvTotalProposalHint) {
        this.rootView = rootView;
        this.btnSubmitNotAccumulation = btnSubmitNotAccumulation;
        this.cbAgreeAll = cbAgreeAll;
        this.cbDisagreeAll = cbDisagreeAll;
        this.cbGiveUpAll = cbGiveUpAll;
        this.clVoteAll = clVoteAll;
        this.ivNoData = ivNoData;
        this.lineBottom = lineBottom;
        this.lineTop = lineTop;
        this.rgStatusAll = rgStatusAll;
        this.rlNoData = rlNoData;
        this.rvNotAccumulation = rvNotAccumulation;
        this.tvNotAccumulationTitle = tvNotAccumulationTitle;
        this.tvTotalProposalHint = tvTotalProposalHint;
    }

    /**
     * Returns the same root object on every call. It is the view that inflate created or that was
     * passed to bind.
     */
    @Override
    @NonNull
    public HXUINestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a parent and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static PageWtOnlinevotingNotAccumulationBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false. With true and a null parent, the
     * addView call throws NullPointerException.
     */
    @NonNull
    public static PageWtOnlinevotingNotAccumulationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the call returns the layout's
        // own root rather than the parent. The parent still supplies layout params, and addView
        // then attaches the root.
        View root = inflater.inflate(R.layout.page_wt_onlinevoting_not_accumulation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also accepts a view that was inflated elsewhere from this layout. No new views are created
     * here; existing descendants are only looked up.
     */
    @NonNull
    public static PageWtOnlinevotingNotAccumulationBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it still holds the failing ID after a break. For
        // example, if cb_disagree_all is absent, id equals R.id.cb_disagree_all when the message
        // is built, and the lookups after it never run.
        int id;
        missingId: {
            id = R.id.btn_submit_not_accumulation;
            // The result type comes from the variable, so a view under this ID that is not that
            // class fails with ClassCastException, not the missing-view error.
            HXUITextView btnSubmitNotAccumulation = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitNotAccumulation == null) {
                break missingId;
            }

            id = R.id.cb_agree_all;
            HXUIRadioButton cbAgreeAll = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreeAll == null) {
                break missingId;
            }

            id = R.id.cb_disagree_all;
            HXUIRadioButton cbDisagreeAll = ViewBindings.findChildViewById(rootView, id);
            if (cbDisagreeAll == null) {
                break missingId;
            }

            id = R.id.cb_give_up_all;
            HXUIRadioButton cbGiveUpAll = ViewBindings.findChildViewById(rootView, id);
            if (cbGiveUpAll == null) {
                break missingId;
            }

            id = R.id.cl_vote_all;
            HXUIConstraintLayout clVoteAll = ViewBindings.findChildViewById(rootView, id);
            if (clVoteAll == null) {
                break missingId;
            }

            id = R.id.iv_no_data;
            HXUIImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
            if (ivNoData == null) {
                break missingId;
            }

            id = R.id.line_bottom;
            HXUIView lineBottom = ViewBindings.findChildViewById(rootView, id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.line_top;
            HXUIView lineTop = ViewBindings.findChildViewById(rootView, id);
            if (lineTop == null) {
                break missingId;
            }

            id = R.id.rg_status_all;
            HXUIRadioGroup rgStatusAll = ViewBindings.findChildViewById(rootView, id);
            if (rgStatusAll == null) {
                break missingId;
            }

            id = R.id.rl_no_data;
            HXUIConstraintLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
            if (rlNoData == null) {
                break missingId;
            }

            id = R.id.rv_not_accumulation;
            HXUIRecyclerView rvNotAccumulation = ViewBindings.findChildViewById(rootView, id);
            if (rvNotAccumulation == null) {
                break missingId;
            }

            id = R.id.tv_not_accumulation_title;
            HXUITextView tvNotAccumulationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNotAccumulationTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_proposal_hint;
            HXUITextView tvTotalProposalHint = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalProposalHint == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups above found a view.
            return new PageWtOnlinevotingNotAccumulationBinding((HXUINestedScrollView) rootView,
                    btnSubmitNotAccumulation, cbAgreeAll, cbDisagreeAll, cbGiveUpAll, clVoteAll,
                    ivNoData, lineBottom, lineTop, rgStatusAll, rlNoData, rvNotAccumulation,
                    tvNotAccumulationTitle, tvTotalProposalHint);
        }
        // Turns the numeric ID into its full resource name, so the message names the absent view
        // instead of printing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
