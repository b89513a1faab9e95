/*
 * Binds the fm_home_title_scroll layout and exposes ten of its views as public fields. Four of
 * them, btn_msg, img_msg_dot, layout_msg and search_view, use ids shared with
 * FmHomeTitleDefaultBinding; the rest are ll_btn, the title_tabs LinearLayout and four tab
 * TextViews. Here search_view is read as a plain ImageView, not an IOSSearchView. inflate ends in
 * bind, which checks every child in order and throws for the first missing one.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmHomeTitleScrollBinding implements ViewBinding {
    /**
     * Private and returned unchanged by getRoot. bind's cast requires the layout's root element to
     * be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnMsg;

    @NonNull
    public final ImageView imgMsgDot;

    @NonNull
    public final FrameLayout layoutMsg;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final ImageView searchView;

    @NonNull
    public final LinearLayout titleTabs;

    @NonNull
    public final TextView tvTitleTabsAm;

    @NonNull
    public final TextView tvTitleTabsBook;

    @NonNull
    public final TextView tvTitleTabsInfo;

    @NonNull
    public final TextView tvTitleTabsMaster;

    private FmHomeTitleScrollBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnMsg,
            @NonNull ImageView imgMsgDot, @NonNull FrameLayout layoutMsg,
            @NonNull LinearLayout llBtn, @NonNull ImageView searchView,
            @NonNull LinearLayout titleTabs, @NonNull TextView tvTitleTabsAm,
            @NonNull TextView tvTitleTabsBook, @NonNull TextView tvTitleTabsInfo,
            @NonNull TextView tvTitleTabsMaster) {
        this.rootView = rootView;
        this.btnMsg = btnMsg;
        this.imgMsgDot = imgMsgDot;
        this.layoutMsg = layoutMsg;
        this.llBtn = llBtn;
        this.searchView = searchView;
        this.titleTabs = titleTabs;
        this.tvTitleTabsAm = tvTitleTabsAm;
        this.tvTitleTabsBook = tvTitleTabsBook;
        this.tvTitleTabsInfo = tvTitleTabsInfo;
        this.tvTitleTabsMaster = tvTitleTabsMaster;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmHomeTitleScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmHomeTitleScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view the layout root rather than parent, and
        // attaching is then done explicitly. A true flag with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fm_home_title_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmHomeTitleScrollBinding bind(@NonNull View rootView) {
        int id;
        // Ten lookups run from btn_msg to tv_title_tabs_master, and each sets id first. A break
        // therefore leaves id on the first absent view and skips every lookup after it.
        missingId: {
            id = R.id.btn_msg;
            ImageView btnMsg = ViewBindings.findChildViewById(rootView, id);
            if (btnMsg == null) {
                break missingId;
            }

            id = R.id.img_msg_dot;
            ImageView imgMsgDot = ViewBindings.findChildViewById(rootView, id);
            if (imgMsgDot == null) {
                break missingId;
            }

            id = R.id.layout_msg;
            FrameLayout layoutMsg = ViewBindings.findChildViewById(rootView, id);
            if (layoutMsg == null) {
                break missingId;
            }

            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.search_view;
            // Typed as ImageView here, so the element with this id must be an ImageView or one of
            // its subclasses in this layout. A view of another class fails with ClassCastException
            // on assignment.
            ImageView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.title_tabs;
            // title_tabs is checked before the four tab TextViews, so a missing container is
            // reported ahead of any missing tab.
            LinearLayout titleTabs = ViewBindings.findChildViewById(rootView, id);
            if (titleTabs == null) {
                break missingId;
            }

            id = R.id.tv_title_tabs_am;
            TextView tvTitleTabsAm = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTabsAm == null) {
                break missingId;
            }

            id = R.id.tv_title_tabs_book;
            TextView tvTitleTabsBook = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTabsBook == null) {
                break missingId;
            }

            id = R.id.tv_title_tabs_info;
            TextView tvTitleTabsInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTabsInfo == null) {
                break missingId;
            }

            id = R.id.tv_title_tabs_master;
            TextView tvTitleTabsMaster = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTabsMaster == null) {
                break missingId;
            }

            return new FmHomeTitleScrollBinding((RelativeLayout) rootView, btnMsg, imgMsgDot,
                    layoutMsg, llBtn, searchView, titleTabs, tvTitleTabsAm, tvTitleTabsBook,
                    tvTitleTabsInfo, tvTitleTabsMaster);
        }
        // Example: with tv_title_tabs_info missing and all earlier views present, id holds
        // R.id.tv_title_tabs_info, and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
