/*
 * Binds the material card title layout. Its CardTitle root holds a title, two subtitle texts, a
 * more text with arrow, a tip icon, an expand check box and a constraint Group. bind checks each
 * child ID in a fixed order, throws on the first one absent, then casts the root and stores every
 * view in a final field. Both inflate overloads funnel into bind, so the same checks apply whether
 * the layout was inflated here or elsewhere. The root is exposed twice, through getRoot and
 * through hxHangqingCardTitle.
 */
package com.evtanix.hquiwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.hangqing.material.CardTitle;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Class to represent hx_hangqing_material_card_title.
 */
        public final class
        HxHangqingMaterialCardTitleBinding implements ViewBinding {
    /** Backing view for this class */
    @NonNull
    private final CardTitle rootView;

    /**
     * A ConstraintLayout Group draws nothing; it controls the visibility of the views it
     * references, so changing it shows or hides several views at once.
     */
    @NonNull
    public final Group groupMore;
    /**
     * Same object as the root returned by getRoot, not a separate child.
     */
    @NonNull
    public final CardTitle hxHangqingCardTitle;
    @NonNull
    public final HXUIImageView ivArrow;
    @NonNull
    public final HXUIImageView ivTip;
    @NonNull
    public final HXUICheckBox tvExpand;
    @NonNull
    public final HXUITextView tvHorizontalSubtitle;
    @NonNull
    public final HXUITextView tvMore;
    @NonNull
    public final HXUITextView tvTitle;
    @NonNull
    public final HXUITextView tvVerticalSubtitle;

    /**
     * Private; bind supplies all ten references after confirming each lookup succeeded.
     */
    private HxHangqingMaterialCardTitleBinding(@NonNull final CardTitle rootView,
            @NonNull final Group groupMore,
            @NonNull final CardTitle hxHangqingCardTitle,
            @NonNull final HXUIImageView ivArrow,
            @NonNull final HXUIImageView ivTip,
            @NonNull final HXUICheckBox tvExpand,
            @NonNull final HXUITextView tvHorizontalSubtitle,
            @NonNull final HXUITextView tvMore,
            @NonNull final HXUITextView tvTitle,
            @NonNull final HXUITextView tvVerticalSubtitle) {
        this.rootView = rootView;
        this.groupMore = groupMore;
        this.hxHangqingCardTitle = hxHangqingCardTitle;
        this.ivArrow = ivArrow;
        this.ivTip = ivTip;
        this.tvExpand = tvExpand;
        this.tvHorizontalSubtitle = tvHorizontalSubtitle;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.tvVerticalSubtitle = tvVerticalSubtitle;
    }

    @Override
            @NonNull
    public CardTitle getRoot() { return rootView; }

    @NonNull
    public static HxHangqingMaterialCardTitleBinding bind(@NonNull final View rootView) {
        // First of eight lookups; a missing Group fails before any later child is checked, so the
        // message names only this ID.
        int id = R.id.group_more;
        final Group groupMore = rootView.findViewById(id);
        if (groupMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root carries the card title type itself, so this is a cast rather than a lookup; a
        // root of another type throws ClassCastException before iv_arrow is checked.
        final CardTitle hxHangqingCardTitle = ((CardTitle) rootView);
        id = R.id.iv_arrow;
        final HXUIImageView ivArrow = rootView.findViewById(id);
        if (ivArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_tip;
        final HXUIImageView ivTip = rootView.findViewById(id);
        if (ivTip == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_expand;
        final HXUICheckBox tvExpand = rootView.findViewById(id);
        if (tvExpand == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_horizontal_subtitle;
        final HXUITextView tvHorizontalSubtitle = rootView.findViewById(id);
        if (tvHorizontalSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_more;
        final HXUITextView tvMore = rootView.findViewById(id);
        if (tvMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_title;
        final HXUITextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_vertical_subtitle;
        final HXUITextView tvVerticalSubtitle = rootView.findViewById(id);
        if (tvVerticalSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast again for the private rootView field, giving the same instance as
        // hxHangqingCardTitle.
        return new HxHangqingMaterialCardTitleBinding((CardTitle) rootView, groupMore,
                hxHangqingCardTitle, ivArrow, ivTip, tvExpand, tvHorizontalSubtitle, tvMore,
                tvTitle, tvVerticalSubtitle);
    }

    @NonNull
    public static HxHangqingMaterialCardTitleBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-supplied layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingMaterialCardTitleBinding
            inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(
                R.layout.hx_hangqing_material_card_title, parent, false);
        // Attaching happens after inflation, so attachToParent true requires a non-null parent or
        // addView throws.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
}
