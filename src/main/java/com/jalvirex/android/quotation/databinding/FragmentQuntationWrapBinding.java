/*
 * Binds the quotation-wrap layout, a LinearLayout root holding four image views, a TextView, a
 * ProgressBar, a NavigaterView, a RelativeLayout and a CustomViewPager. Both inflate overloads
 * inflate the layout and end in bind. bind finds all nine children by id in a fixed order and
 * hands them to the private constructor, which stores them as public final fields. A binding is
 * therefore built with every view present or not built at all: the first child that cannot be
 * found aborts binding with an exception naming it.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.widget.CustomViewPager;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.views.NavigaterView;

public final class FragmentQuntationWrapBinding implements ViewBinding {

    /**
     * The root stays private and is reached through getRoot, which narrows ViewBinding's View
     * return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ImageView quntationWrapEdit;
    @NonNull
    public final CustomViewPager quntationWrapPagecontent;
    @NonNull
    public final ProgressBar quntationWrapProgressbar;
    @NonNull
    public final ImageView quntationWrapRefresh;
    @NonNull
    public final TextView quntationWrapTitle;
    @NonNull
    public final NavigaterView quntationWrapTitlebar;
    @NonNull
    public final RelativeLayout rlTitleQuntationWrap;

    /**
     * The constructor is private, so instances come only from bind, and every argument has already
     * been found under the root.
     */
    private FragmentQuntationWrapBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
            @NonNull ImageView ivSearch, @NonNull ImageView quntationWrapEdit,
            @NonNull CustomViewPager quntationWrapPagecontent, @NonNull ProgressBar quntationWrapProgressbar,
            @NonNull ImageView quntationWrapRefresh, @NonNull TextView quntationWrapTitle,
            @NonNull NavigaterView quntationWrapTitlebar, @NonNull RelativeLayout rlTitleQuntationWrap) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.ivSearch = ivSearch;
        this.quntationWrapEdit = quntationWrapEdit;
        this.quntationWrapPagecontent = quntationWrapPagecontent;
        this.quntationWrapProgressbar = quntationWrapProgressbar;
        this.quntationWrapRefresh = quntationWrapRefresh;
        this.quntationWrapTitle = quntationWrapTitle;
        this.quntationWrapTitlebar = quntationWrapTitlebar;
        this.rlTitleQuntationWrap = rlTitleQuntationWrap;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuntationWrapBinding inflate(@NonNull LayoutInflater inflater) {
        // This form has no parent, so the root gets no parent-derived layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuntationWrapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view, so it returns the layout root, not the
        // parent, while parent still shapes the layout params.
        View root = inflater.inflate(R.layout.fragment_quntation_wrap, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuntationWrapBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error message.
        int id;
        missingId:
        {
            // id is set again before each lookup. On failure the exception therefore names the
            // first child not found, even if later ones are missing too, and the later lookups
            // never run.
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.quntation_wrap_edit;
            ImageView quntationWrapEdit = ViewBindings.findChildViewById(rootView, id);
            if (quntationWrapEdit == null) {
                break missingId;
            }

            id = R.id.quntation_wrap_pagecontent;
            // findChildViewById is generic, so the cast to CustomViewPager happens at this
            // assignment; a view of another type with this id throws ClassCastException rather
            // than counting as missing.
            CustomViewPager quntationWrapPagecontent = ViewBindings.findChildViewById(rootView, id);
            if (quntationWrapPagecontent == null) {
                break missingId;
            }

            id = R.id.quntation_wrap_progressbar;
            ProgressBar quntationWrapProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (quntationWrapProgressbar == null) {
                break missingId;
            }

            id = R.id.quntation_wrap_refresh;
            ImageView quntationWrapRefresh = ViewBindings.findChildViewById(rootView, id);
            if (quntationWrapRefresh == null) {
                break missingId;
            }

            id = R.id.quntation_wrap_title;
            TextView quntationWrapTitle = ViewBindings.findChildViewById(rootView, id);
            if (quntationWrapTitle == null) {
                break missingId;
            }

            id = R.id.quntation_wrap_titlebar;
            NavigaterView quntationWrapTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (quntationWrapTitlebar == null) {
                break missingId;
            }

            id = R.id.rl_title_quntation_wrap;
            RelativeLayout rlTitleQuntationWrap = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleQuntationWrap == null) {
                break missingId;
            }

            // All nine lookups succeeded when this line runs. The cast needs the root to be a
            // LinearLayout.
            return new FragmentQuntationWrapBinding((LinearLayout) rootView, imgBack, ivSearch, quntationWrapEdit,
                    quntationWrapPagecontent, quntationWrapProgressbar, quntationWrapRefresh, quntationWrapTitle,
                    quntationWrapTitlebar, rlTitleQuntationWrap);
        }
        // This line runs only after a break, so id holds the id whose lookup returned null;
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
