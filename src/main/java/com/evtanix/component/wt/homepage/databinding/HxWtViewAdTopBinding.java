/*
 * Binds the top advertising layout, whose root element is a HomePageAdOperationsView, and exposes
 * its close icon, ad icon and carousel pager as typed fields. inflate inflates the layout resource
 * and passes the root to bind. bind takes the root by cast and then finds the three children by
 * id, stopping at the first one that is missing. The root is stored twice, as rootView for getRoot
 * and as clAdTopLayout, and both refer to the same object.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPager;
import com.evtanix.plat.android.R;

public final class HxWtViewAdTopBinding implements ViewBinding {
    /**
     * Same object as clAdTopLayout, since both come from the root passed to bind.
     */
    @NonNull
    private final com.evtanix.component.wt.homepage.adapter.view.HomePageAdOperationsView rootView;

    /**
     * 顶部广告位根布局
     */
    @NonNull
    public final com.evtanix.component.wt.homepage.adapter.view.HomePageAdOperationsView clAdTopLayout;

    /**
     * 顶部广告位image icon 关闭广告位的 关闭按钮图标
     */
    @NonNull
    public final HXUIImageView ivAdClose;

    /**
     * 顶部广告位image icon
     */
    @NonNull
    public final HXUIImageView ivAdIcon;

    /**
     * 顶部广告位轮播布局
     */
    @NonNull
    public final HXUIViewPager vpOperatingCarousel;

    private HxWtViewAdTopBinding(@NonNull com.evtanix.component.wt.homepage.adapter.view.HomePageAdOperationsView rootView,
                                 @NonNull com.evtanix.component.wt.homepage.adapter.view.HomePageAdOperationsView clAdTopLayout,
                                 @NonNull HXUIImageView ivAdClose, @NonNull HXUIImageView ivAdIcon,
                                 @NonNull HXUIViewPager vpOperatingCarousel) {
        this.rootView = rootView;
        this.clAdTopLayout = clAdTopLayout;
        this.ivAdClose = ivAdClose;
        this.ivAdIcon = ivAdIcon;
        this.vpOperatingCarousel = vpOperatingCarousel;
    }

    @Override
    @NonNull
    public com.evtanix.component.wt.homepage.adapter.view.HomePageAdOperationsView getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtViewAdTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtViewAdTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than parent. The
        // optional addView below then attaches it, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.hx_wt_view_ad_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtViewAdTopBinding bind(@NonNull View rootView) {
        // Set before each lookup so that the error path after the labeled block reports the id
        // that failed.
        int id;
        missingId:
        {
            // The root is taken by cast instead of by id lookup because
            // ViewBindings.findChildViewById only searches below the root. A root of any other
            // type throws ClassCastException before any child is looked up.
            com.evtanix.component.wt.homepage.adapter.view.HomePageAdOperationsView clAdTopLayout = (com.evtanix.component.wt.homepage.adapter.view.HomePageAdOperationsView) rootView;

            id = R.id.iv_ad_close;
            HXUIImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
            if (ivAdClose == null) {
                break missingId;
            }

            id = R.id.iv_ad_icon;
            HXUIImageView ivAdIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAdIcon == null) {
                break missingId;
            }

            id = R.id.vp_operating_carousel;
            HXUIViewPager vpOperatingCarousel = ViewBindings.findChildViewById(rootView, id);
            if (vpOperatingCarousel == null) {
                break missingId;
            }

            return new HxWtViewAdTopBinding((com.evtanix.component.wt.homepage.adapter.view.HomePageAdOperationsView) rootView, clAdTopLayout, ivAdClose,
                    ivAdIcon, vpOperatingCarousel);
        }
        // Reached only through a break. For example, if iv_ad_close and iv_ad_icon are found but
        // vp_operating_carousel is not, id is R.id.vp_operating_carousel and the exception message
        // carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
