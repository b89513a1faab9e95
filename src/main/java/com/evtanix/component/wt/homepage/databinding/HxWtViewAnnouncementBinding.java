/*
 * Binds the announcement layout and holds its root linear layout, an inner container and the tip
 * text view. bind takes the root by cast as llAnnouncement, then looks up the container and the
 * tip by id in that order. The instance is built only if both exist; otherwise a
 * NullPointerException names the first missing id. getRoot and llAnnouncement return the same
 * view.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtViewAnnouncementBinding implements ViewBinding {
    @NonNull
    private final HXUILinearLayout rootView;

    /**
     * The layout root itself and the same object as rootView, so visibility or padding set through
     * either affects the whole layout.
     */
    @NonNull
    public final HXUILinearLayout llAnnouncement;

    /**
     * 交易首页 信息概览+公告容器
     */
    @NonNull
    public final HXUILinearLayout llAnnouncementContainer;

    /**
     * 公告提示
     */
    @NonNull
    public final HXUITextView tvAnnouncementTip;

    private HxWtViewAnnouncementBinding(@NonNull HXUILinearLayout rootView,
                                        @NonNull HXUILinearLayout llAnnouncement,
                                        @NonNull HXUILinearLayout llAnnouncementContainer,
                                        @NonNull HXUITextView tvAnnouncementTip) {
        this.rootView = rootView;
        this.llAnnouncement = llAnnouncement;
        this.llAnnouncementContainer = llAnnouncementContainer;
        this.tvAnnouncementTip = tvAnnouncementTip;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtViewAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtViewAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching returns the layout root for bind. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.hx_wt_view_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtViewAnnouncementBinding bind(@NonNull View rootView) {
        // Updated before each child lookup so that the message after the block names the view that
        // was absent.
        int id;
        missingId:
        {
            // Taken by cast rather than by lookup, since findChildViewById does not match the
            // root. A root that is not an HXUILinearLayout throws ClassCastException here, before
            // either child is searched.
            HXUILinearLayout llAnnouncement = (HXUILinearLayout) rootView;

            id = R.id.ll_announcement_container;
            HXUILinearLayout llAnnouncementContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAnnouncementContainer == null) {
                break missingId;
            }

            id = R.id.tv_announcement_tip;
            HXUITextView tvAnnouncementTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementTip == null) {
                break missingId;
            }

            return new HxWtViewAnnouncementBinding((HXUILinearLayout) rootView, llAnnouncement,
                    llAnnouncementContainer, tvAnnouncementTip);
        }
        // Example: a layout that contains ll_announcement_container but no tv_announcement_tip
        // leaves id at R.id.tv_announcement_tip, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
