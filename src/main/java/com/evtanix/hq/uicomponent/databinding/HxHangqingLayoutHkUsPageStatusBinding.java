/*
 * Binds the hx_hangqing_layout_hk_us_page_status layout, exposing an HkUsPageStatusView root and
 * four children: three HXUITextViews and one HXUIImageView. inflate creates the view tree
 * detached, optionally adds it to parent, and passes it to bind. bind looks up each child by id
 * and throws a NullPointerException naming the first one absent; otherwise it returns a holder
 * whose fields all reference that tree.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.HkUsPageStatusView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

import org.jetbrains.annotations.NotNull;

public final class HxHangqingLayoutHkUsPageStatusBinding implements ViewBinding {
    @NotNull
    private final HkUsPageStatusView rootView;

    @NotNull
    public final HXUITextView checkNetHintTv;

    @NotNull
    public final HXUITextView emptyNetRefreshTv;

    @NotNull
    public final HXUIImageView emptyStatusIv;

    @NotNull
    public final HXUITextView emptyStatusTv;

    /**
     * Kept private so every instance comes from bind, with all four lookups already non-null.
     */
    private HxHangqingLayoutHkUsPageStatusBinding(@NotNull HkUsPageStatusView rootView, @NotNull HXUITextView checkNetHintTv, @NotNull HXUITextView emptyNetRefreshTv, @NotNull HXUIImageView emptyStatusIv, @NotNull HXUITextView emptyStatusTv) {
        this.rootView = rootView;
        this.checkNetHintTv = checkNetHintTv;
        this.emptyNetRefreshTv = emptyNetRefreshTv;
        this.emptyStatusIv = emptyStatusIv;
        this.emptyStatusTv = emptyStatusTv;
    }

    @Override
    @NotNull
    public HkUsPageStatusView getRoot() {
        return this.rootView;
    }

    @NotNull
    public static HxHangqingLayoutHkUsPageStatusBinding inflate(@NotNull LayoutInflater inflater) {
        // The null parent means no layout params come from a container, and the caller attaches
        // getRoot() itself.
        return HxHangqingLayoutHkUsPageStatusBinding.inflate(inflater, (ViewGroup)null, false);
    }

    @NotNull
    public static HxHangqingLayoutHkUsPageStatusBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the new root rather than parent,
        // and the new root is the view bind must receive.
        View _v = inflater.inflate(R.layout.hx_hangqing_layout_hk_us_page_status, parent, false);

        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(_v);
        }

        return HxHangqingLayoutHkUsPageStatusBinding.bind(_v);
    }

    @NotNull
    public static HxHangqingLayoutHkUsPageStatusBinding bind(@NotNull View rootView) {
        int id;
        // A break from this block carries the current id to the error path; the block otherwise
        // always ends in its return, so control reaches the throw only through a break.
        missingId: {
            id = R.id.check_net_hint_tv;
            HXUITextView checkNetHintTv = rootView.findViewById(id);
            if (checkNetHintTv == null) {
                break missingId;
            }

            id = R.id.empty_net_refresh_tv;
            HXUITextView emptyNetRefreshTv = rootView.findViewById(id);
            if (emptyNetRefreshTv == null) {
                break missingId;
            }

            id = R.id.empty_status_iv;
            HXUIImageView emptyStatusIv = rootView.findViewById(id);
            if (emptyStatusIv == null) {
                break missingId;
            }

            id = R.id.empty_status_tv;
            HXUITextView emptyStatusTv = rootView.findViewById(id);
            if (emptyStatusTv == null) {
                break missingId;
            }

            // The root is cast to HkUsPageStatusView only after the children are found; any other
            // root type raises ClassCastException here.
            return new HxHangqingLayoutHkUsPageStatusBinding((HkUsPageStatusView) rootView, checkNetHintTv, emptyNetRefreshTv, emptyStatusIv, emptyStatusTv);
        }
        // getResourceName turns the id that failed into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
