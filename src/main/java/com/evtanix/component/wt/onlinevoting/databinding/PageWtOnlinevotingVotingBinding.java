/*
 * Gives typed access to the views of the page_wt_onlinevoting_voting layout, whose root is a
 * coordinator layout. The inflate overloads create the tree and delegate to bind. bind checks
 * twelve required children in a fixed order and throws a NullPointerException naming the first one
 * that is absent. The tab layout and view pager are only looked up and stored; nothing here
 * connects them.
 */
package com.evtanix.component.wt.onlinevoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtanix.lib.hxui.widget.HXUICoordinatorLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * Holds final references to the root and twelve children, all set once and non-null after a
 * successful bind.
 */
public final class PageWtOnlinevotingVotingBinding implements ViewBinding {

    /**
     * bind casts its argument to this coordinator layout type; a root of another class fails with
     * ClassCastException.
     */
    @NonNull
    private final HXUICoordinatorLayout rootView;

    @NonNull
    public final HXUIView line;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final HXUITextView tvCodeAndName;

    @NonNull
    public final HXUITextView tvCodeMarket;

    @NonNull
    public final HXUITextView tvVoteCode;

    @NonNull
    public final HXUITextView tvVoteCodeTitle;

    @NonNull
    public final HXUITextView tvVoteDate;

    @NonNull
    public final HXUITextView tvVoteDateTitle;

    @NonNull
    public final HXUITextView tvVoteLastDate;

    @NonNull
    public final HXUITextView tvVoteLastDateTitle;

    @NonNull
    public final HXUITextView tvVoteTitle;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Private; only bind calls it, after every lookup succeeded.
     */
    private PageWtOnlinevotingVotingBinding(@NonNull HXUICoordinatorLayout rootView,
            @NonNull HXUIView line, @NonNull TabLayout tabLayout,
            @NonNull HXUITextView tvCodeAndName, @NonNull HXUITextView tvCodeMarket,
            @NonNull HXUITextView tvVoteCode, @NonNull HXUITextView tvVoteCodeTitle,
            @NonNull HXUITextView tvVoteDate, @NonNull HXUITextView tvVoteDateTitle,
            @NonNull HXUITextView tvVoteLastDate, @NonNull HXUITextView tvVoteLastDateTitle,
            @NonNull HXUITextView tvVoteTitle, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.line = line;
        this.tabLayout = tabLayout;
        this.tvCodeAndName = tvCodeAndName;
        this.tvCodeMarket = tvCodeMarket;
        this.tvVoteCode = tvVoteCode;
        this.tvVoteCodeTitle = tvVoteCodeTitle;
        this.tvVoteDate = tvVoteDate;
        this.tvVoteDateTitle = tvVoteDateTitle;
        this.tvVoteLastDate = tvVoteLastDate;
        this.tvVoteLastDateTitle = tvVoteLastDateTitle;
        this.tvVoteTitle = tvVoteTitle;
        this.viewpager = viewpager;
    }

    /**
     * Returns the root stored at construction, the same object each call.
     */
    @Override
    @NonNull
    public HXUICoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent and false: the root stays detached, and the caller must add it to a hierarchy.
     */
    @NonNull
    public static PageWtOnlinevotingVotingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required when attachToParent is true, since addView is then invoked on
     * it.
     */
    @NonNull
    public static PageWtOnlinevotingVotingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so the returned view is the page root that bind
        // expects, not the parent. Attachment, when asked for, follows as a separate addView.
        View root = inflater.inflate(R.layout.page_wt_onlinevoting_voting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree inflated from this layout and only searches its descendants; no views are
     * created.
     */
    @NonNull
    public static PageWtOnlinevotingVotingBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so the failing ID survives the break. If tab_layout is
        // absent, id is R.id.tab_layout, and the ten lookups after it never run.
        int id;
        missingId: {
            id = R.id.line;
            HXUIView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            // The declared type sets the expected class, so a non-TabLayout view under this ID
            // fails with ClassCastException.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_code_and_name;
            HXUITextView tvCodeAndName = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeAndName == null) {
                break missingId;
            }

            id = R.id.tv_code_market;
            HXUITextView tvCodeMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeMarket == null) {
                break missingId;
            }

            id = R.id.tv_vote_code;
            HXUITextView tvVoteCode = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteCode == null) {
                break missingId;
            }

            id = R.id.tv_vote_code_title;
            HXUITextView tvVoteCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteCodeTitle == null) {
                break missingId;
            }

            id = R.id.tv_vote_date;
            HXUITextView tvVoteDate = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteDate == null) {
                break missingId;
            }

            id = R.id.tv_vote_date_title;
            HXUITextView tvVoteDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteDateTitle == null) {
                break missingId;
            }

            id = R.id.tv_vote_last_date;
            HXUITextView tvVoteLastDate = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteLastDate == null) {
                break missingId;
            }

            id = R.id.tv_vote_last_date_title;
            HXUITextView tvVoteLastDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteLastDateTitle == null) {
                break missingId;
            }

            id = R.id.tv_vote_title;
            HXUITextView tvVoteTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteTitle == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when all twelve children were found; arguments follow the constructor's
            // parameter order.
            return new PageWtOnlinevotingVotingBinding((HXUICoordinatorLayout) rootView, line,
                    tabLayout, tvCodeAndName, tvCodeMarket, tvVoteCode, tvVoteCodeTitle, tvVoteDate,
                    tvVoteDateTitle, tvVoteLastDate, tvVoteLastDateTitle, tvVoteTitle, viewpager);
        }
        // Converts the numeric ID into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
