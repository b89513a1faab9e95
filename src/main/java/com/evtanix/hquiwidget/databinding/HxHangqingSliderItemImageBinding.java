/*
 * Binds the slider item image layout: a ConstraintLayout root with one HXUIImageView. inflate
 * loads the resource, optionally adds it to a parent, and delegates to bind. bind finds the image
 * by ID and throws NullPointerException with the ID's resource name if it is absent.
 */
package com.evtanix.hquiwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

/**
 * Class to represent hx_hangqing_slider_item_image.
 */
        public final class
        HxHangqingSliderItemImageBinding implements ViewBinding {
    /** Backing view for this class */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HXUIImageView img;

    /**
     * Private; bind passes the image only after confirming the lookup found it.
     */
    private HxHangqingSliderItemImageBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final HXUIImageView img) {
        this.rootView = rootView;
        this.img = img;
    }

    @Override
            @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static HxHangqingSliderItemImageBinding bind(@NonNull final View rootView) {
        // Only one lookup is made, so the ID can be final instead of being reassigned per child.
        final int id = R.id.img;
        final HXUIImageView img = rootView.findViewById(id);
        if (img == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // A root that is not a ConstraintLayout throws ClassCastException here, after the image is
        // found.
        return new HxHangqingSliderItemImageBinding((ConstraintLayout) rootView, img);
    }

    @NonNull
    public static HxHangqingSliderItemImageBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingSliderItemImageBinding
            inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(
                R.layout.hx_hangqing_slider_item_image, parent, false);
        // parent is used only when attachToParent is true and must then be non-null.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
}
