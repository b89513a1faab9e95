/*
 * Wraps the inflated bubble guide pop layout so callers reach its content text and its bubble
 * container through typed fields instead of repeated view lookups. Both inflate overloads load the
 * layout resource and pass the resulting root to bind. bind looks up the one required child by ID,
 * casts the root and builds an immutable holder. bind can also be called directly on a view
 * inflated elsewhere. The root doubles as the bubble layout, so two accessors point at one object.
 */
package com.evtanix.hquiwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hquiwidget.bubblelayout.BubbleLayout;
import com.evtanix.plat.android.R;

/**
 * Class to represent hx_hangqing_bubble_guide_pop.
 */
        public final class
        HxHangqingBubbleGuidePopBinding implements ViewBinding {
    /** Backing view for this class */
    @NonNull
    private final BubbleLayout rootView;

    @NonNull
    public final TextView bubbleGuideContent;
    @NonNull
    public final BubbleLayout bubbleGuideLayout;

    /**
     * Private, so instances come only from bind, which has already checked that the child lookup
     * found a view.
     */
    private HxHangqingBubbleGuidePopBinding(@NonNull final BubbleLayout rootView,
            @NonNull final TextView bubbleGuideContent,
            @NonNull final BubbleLayout bubbleGuideLayout) {
        this.rootView = rootView;
        this.bubbleGuideContent = bubbleGuideContent;
        this.bubbleGuideLayout = bubbleGuideLayout;
    }

    @Override
            @NonNull
    public BubbleLayout getRoot() { return rootView; }

    @NonNull
    public static HxHangqingBubbleGuidePopBinding bind(@NonNull final View rootView) {
        int id = R.id.bubble_guide_content;
        final TextView bubbleGuideContent = rootView.findViewById(id);
        if (bubbleGuideContent == null) {
            // A missing child fails at once with the readable resource name, in the form
            // package:id/entry, rather than leaving a null field.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root view is the bubble layout itself, so no lookup is done and this field and
        // getRoot return the same instance; a root of another type throws ClassCastException here.
        final BubbleLayout bubbleGuideLayout = ((BubbleLayout) rootView);
        return new HxHangqingBubbleGuidePopBinding((BubbleLayout) rootView, bubbleGuideContent, bubbleGuideLayout);
    }

    @NonNull
    public static HxHangqingBubbleGuidePopBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingBubbleGuidePopBinding
            inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout params; the view is added
        // afterwards only on request, so attachToParent true needs a non-null parent.
        final View root = inflater.inflate(
                R.layout.hx_hangqing_bubble_guide_pop, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
}
