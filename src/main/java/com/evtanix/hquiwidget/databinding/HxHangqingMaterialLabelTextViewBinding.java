/*
 * Binds the label text view layout: a LabelView root with one image child and one text child.
 * inflate loads the layout resource, optionally attaches it, and hands the root to bind. bind
 * looks up both children by ID, fails with NullPointerException naming the missing one, and only
 * then casts the root. The result is three final references that callers use to set the label's
 * image and text.
 */
package com.evtanix.hquiwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.hangqing.material.LabelView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Class to represent hx_hangqing_material_label_text_view.
 */
        public final class
        HxHangqingMaterialLabelTextViewBinding implements ViewBinding {
    /** Backing view for this class */
    @NonNull
    private final LabelView rootView;

    @NonNull
    public final HXUIImageView labelImg;
    @NonNull
    public final HXUITextView labelText;

    /**
     * Private; bind calls it only after both lookups have returned views.
     */
    private HxHangqingMaterialLabelTextViewBinding(@NonNull final LabelView rootView,
            @NonNull final HXUIImageView labelImg,
            @NonNull final HXUITextView labelText) {
        this.rootView = rootView;
        this.labelImg = labelImg;
        this.labelText = labelText;
    }

    @Override
            @NonNull
    public LabelView getRoot() { return rootView; }

    @NonNull
    public static HxHangqingMaterialLabelTextViewBinding bind(@NonNull final View rootView) {
        // label_img is checked first, so if both children are missing the message names only this
        // ID.
        int id = R.id.label_img;
        final HXUIImageView labelImg = rootView.findViewById(id);
        if (labelImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.label_text;
        final HXUITextView labelText = rootView.findViewById(id);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // A root that is not a LabelView throws ClassCastException here, after both children are
        // found.
        return new HxHangqingMaterialLabelTextViewBinding((LabelView) rootView, labelImg, labelText);
    }

    @NonNull
    public static HxHangqingMaterialLabelTextViewBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingMaterialLabelTextViewBinding
            inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(
                R.layout.hx_hangqing_material_label_text_view, parent, false);
        // parent is dereferenced when attachToParent is true, so it must be non-null in that case.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
}
