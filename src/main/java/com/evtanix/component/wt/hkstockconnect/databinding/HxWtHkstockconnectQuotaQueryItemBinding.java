/*
 * Binds the quota query item layout to typed references. bind looks up ten required child views
 * under an HXUIConstraintLayout root in a fixed order and stores them in public final fields for
 * callers to fill in. inflate builds the view tree from the layout resource, may add it to a
 * parent, and then passes the root to bind, so both entry points run the same checks. The
 * references are taken once, at bind time, and are not updated if the view tree changes later.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * View Binding类，对应{@link R.layout#hx_wt_hkstockconnect_quota_query_item}。
 *
 */
public final class HxWtHkstockconnectQuotaQueryItemBinding implements ViewBinding {

    /**
     * Kept as the layout's own root class so that getRoot returns an HXUIConstraintLayout and
     * callers need no cast.
     */
    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUITextView tvInitQuotaLabel;

    /**
     * The two value fields use HXUIAutoAdaptContentTextView while the labels use HXUITextView.
     * findChildViewById returns the generic type that the assignment asks for, so if a view's
     * class in the layout no longer matches its field, bind fails with a ClassCastException.
     */
    @NonNull
    public final HXUIAutoAdaptContentTextView tvInitQuotaValue;

    @NonNull
    public final HXUITextView tvRemainQuotaLabel;

    @NonNull
    public final HXUIAutoAdaptContentTextView tvRemainQuotaValue;

    @NonNull
    public final HXUITextView tvStatusLabel;

    @NonNull
    public final HXUITextView tvStatusValue;

    @NonNull
    public final HXUITextView tvTitle;

    @NonNull
    public final HXUIView viewStatusBg;

    @NonNull
    public final HXUIView viewTitleDivider;

    @NonNull
    public final HXUIView viewValueDivider;

    /**
     * The constructor is private, so bind is the only way to create an instance. It returns only
     * after all ten lookups are non-null, so every field of a binding is guaranteed to be set.
     */
    private HxWtHkstockconnectQuotaQueryItemBinding(@NonNull HXUIConstraintLayout rootView,
            @NonNull HXUITextView tvInitQuotaLabel, @NonNull HXUIAutoAdaptContentTextView tvInitQuotaValue,
            @NonNull HXUITextView tvRemainQuotaLabel, @NonNull HXUIAutoAdaptContentTextView tvRemainQuotaValue,
            @NonNull HXUITextView tvStatusLabel, @NonNull HXUITextView tvStatusValue, @NonNull HXUITextView tvTitle,
            @NonNull HXUIView viewStatusBg, @NonNull HXUIView viewTitleDivider, @NonNull HXUIView viewValueDivider) {
        this.rootView = rootView;
        this.tvInitQuotaLabel = tvInitQuotaLabel;
        this.tvInitQuotaValue = tvInitQuotaValue;
        this.tvRemainQuotaLabel = tvRemainQuotaLabel;
        this.tvRemainQuotaValue = tvRemainQuotaValue;
        this.tvStatusLabel = tvStatusLabel;
        this.tvStatusValue = tvStatusValue;
        this.tvTitle = tvTitle;
        this.viewStatusBg = viewStatusBg;
        this.viewTitleDivider = viewTitleDivider;
        this.viewValueDivider = viewValueDivider;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtHkstockconnectQuotaQueryItemBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id, which is reported below.
        int id;
        // The lookup order decides which id gets reported. For example, if both tv_status_label
        // and view_value_divider are missing, tv_status_label is checked first, the block exits
        // there, and only that id appears in the exception.
        missingId: {
            id = R.id.tv_init_quota_label;
            HXUITextView tvInitQuotaLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvInitQuotaLabel == null) {
                break missingId;
            }

            id = R.id.tv_init_quota_value;
            HXUIAutoAdaptContentTextView tvInitQuotaValue = ViewBindings.findChildViewById(rootView, id);
            if (tvInitQuotaValue == null) {
                break missingId;
            }

            id = R.id.tv_remain_quota_label;
            HXUITextView tvRemainQuotaLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainQuotaLabel == null) {
                break missingId;
            }

            id = R.id.tv_remain_quota_value;
            HXUIAutoAdaptContentTextView tvRemainQuotaValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainQuotaValue == null) {
                break missingId;
            }

            id = R.id.tv_status_label;
            HXUITextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusLabel == null) {
                break missingId;
            }

            id = R.id.tv_status_value;
            HXUITextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusValue == null) {
                break missingId;
            }

            id = R.id.tv_title;
            HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_status_bg;
            HXUIView viewStatusBg = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBg == null) {
                break missingId;
            }

            id = R.id.view_title_divider;
            HXUIView viewTitleDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleDivider == null) {
                break missingId;
            }

            id = R.id.view_value_divider;
            HXUIView viewValueDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewValueDivider == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root of the wrong class
            // surfaces as a ClassCastException only when no child is missing.
            return new HxWtHkstockconnectQuotaQueryItemBinding((HXUIConstraintLayout) rootView,
                    tvInitQuotaLabel, tvInitQuotaValue, tvRemainQuotaLabel, tvRemainQuotaValue, tvStatusLabel,
                    tvStatusValue, tvTitle, viewStatusBg, viewTitleDivider, viewValueDivider);
        }
        // getResourceName turns the int id into its full resource name, so the message says which
        // view is absent instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HxWtHkstockconnectQuotaQueryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is not
        // attached anywhere; the caller must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtHkstockconnectQuotaQueryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that suit that parent. Attach stays
        // false so the call returns the item root, which bind can cast.
        View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_quota_query_item, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
