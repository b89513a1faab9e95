/*
 * Binds the title-bar button bar layout: a TitleBarRadioGroup root holding a left and a right
 * RadioButton. inflate loads the layout and passes its root to bind. bind resolves each radio
 * button by ID in order, throws on the first one missing, then stores the views in final fields.
 * The root also serves as radiogroupTitlebar, so that field and getRoot return the same group.
 */
package com.evtanix.hquiwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.TitleBarRadioGroup;
import com.evtanix.plat.android.R;

/**
 * Class to represent hx_hangqing_button_bar_in_title.
 */
        public final class
        HxHangqingButtonBarInTitleBinding implements ViewBinding {
    /** Backing view for this class */
    @NonNull
    private final TitleBarRadioGroup rootView;

    @NonNull
    public final RadioButton leftRadio;
    @NonNull
    public final TitleBarRadioGroup radiogroupTitlebar;
    @NonNull
    public final RadioButton rightRadio;

    private HxHangqingButtonBarInTitleBinding(@NonNull final TitleBarRadioGroup rootView,
            @NonNull final RadioButton leftRadio,
            @NonNull final TitleBarRadioGroup radiogroupTitlebar,
            @NonNull final RadioButton rightRadio) {
        this.rootView = rootView;
        this.leftRadio = leftRadio;
        this.radiogroupTitlebar = radiogroupTitlebar;
        this.rightRadio = rightRadio;
    }

    @Override
            @NonNull
    public TitleBarRadioGroup getRoot() { return rootView; }

    @NonNull
    public static HxHangqingButtonBarInTitleBinding bind(@NonNull final View rootView) {
        // The local id is reused for each lookup, so the exception message names the exact ID that
        // failed.
        int id = R.id.left_radio;
        final RadioButton leftRadio = rootView.findViewById(id);
        if (leftRadio == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // No lookup is needed because the root is the radio group itself; a root of another type
        // makes this cast throw ClassCastException before right_radio is checked.
        final TitleBarRadioGroup radiogroupTitlebar = ((TitleBarRadioGroup) rootView);
        id = R.id.right_radio;
        final RadioButton rightRadio = rootView.findViewById(id);
        if (rightRadio == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new HxHangqingButtonBarInTitleBinding((TitleBarRadioGroup) rootView, leftRadio,
                radiogroupTitlebar, rightRadio);
    }

    @NonNull
    public static HxHangqingButtonBarInTitleBinding inflate(@NonNull final LayoutInflater inflater) {
        // The same as inflating with a null parent and no attach, so the returned root has no
        // parent-supplied layout params and sits in no view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingButtonBarInTitleBinding
            inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(
                R.layout.hx_hangqing_button_bar_in_title, parent, false);
        // The view is added only after inflation, so parent must be non-null whenever
        // attachToParent is true, or this line throws.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
}
