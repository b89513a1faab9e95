/*
 * Holds typed references to the six child views of the index card layout, whose root is an
 * IndexCardView. inflate parses the layout without attaching it, optionally adds it to a parent,
 * and passes the root to bind. bind resolves two containers, the name text and three
 * HkUsDigitalTextView values by ID, and throws NullPointerException on the first one missing. The
 * resulting object is immutable, so callers update the card through these fields rather than
 * searching the tree again.
 */
package com.evtanix.hquiwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.HkUsDigitalTextView;
import com.evtanix.hquiwidget.guzhi.IndexCardView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Class to represent hx_hangqing_index_cardview_layout.
 */
        public final class
        HxHangqingIndexCardviewLayoutBinding implements ViewBinding {
    /** Backing view for this class */
    @NonNull
    private final IndexCardView rootView;

    @NonNull
    public final HXUILinearLayout indexContainer;
    @NonNull
    public final HXUITextView indexName;
    /**
     * The price and both rise values use HkUsDigitalTextView, while the name uses HXUITextView.
     */
    @NonNull
    public final HkUsDigitalTextView indexPrice;
    @NonNull
    public final HkUsDigitalTextView indexRisePercent;
    @NonNull
    public final HkUsDigitalTextView indexRisePrice;
    @NonNull
    public final HXUILinearLayout indexThridline;

    /**
     * Private; reached only from bind once every lookup has returned non-null.
     */
    private HxHangqingIndexCardviewLayoutBinding(@NonNull final IndexCardView rootView,
            @NonNull final HXUILinearLayout indexContainer,
            @NonNull final HXUITextView indexName,
            @NonNull final HkUsDigitalTextView indexPrice,
            @NonNull final HkUsDigitalTextView indexRisePercent,
            @NonNull final HkUsDigitalTextView indexRisePrice,
            @NonNull final HXUILinearLayout indexThridline) {
        this.rootView = rootView;
        this.indexContainer = indexContainer;
        this.indexName = indexName;
        this.indexPrice = indexPrice;
        this.indexRisePercent = indexRisePercent;
        this.indexRisePrice = indexRisePrice;
        this.indexThridline = indexThridline;
    }

    @Override
            @NonNull
    public IndexCardView getRoot() { return rootView; }

    @NonNull
    public static HxHangqingIndexCardviewLayoutBinding bind(@NonNull final View rootView) {
        // Lookups run in a fixed order (container, name, price, rise percent, rise price,
        // thridline), so if several IDs are missing only the first in that order is reported.
        int id = R.id.index_container;
        final HXUILinearLayout indexContainer = rootView.findViewById(id);
        if (indexContainer == null) {
            // getResourceName turns the int ID into the package:id/entry form, so the message
            // points at the layout entry rather than a raw number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.index_name;
        final HXUITextView indexName = rootView.findViewById(id);
        if (indexName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.index_price;
        final HkUsDigitalTextView indexPrice = rootView.findViewById(id);
        if (indexPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.index_rise_percent;
        final HkUsDigitalTextView indexRisePercent = rootView.findViewById(id);
        if (indexRisePercent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.index_rise_price;
        final HkUsDigitalTextView indexRisePrice = rootView.findViewById(id);
        if (indexRisePrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.index_thridline;
        final HXUILinearLayout indexThridline = rootView.findViewById(id);
        if (indexThridline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast runs only after all six children are found; a root that is not an IndexCardView
        // then throws ClassCastException.
        return new HxHangqingIndexCardviewLayoutBinding((IndexCardView) rootView, indexContainer,
                indexName, indexPrice, indexRisePercent, indexRisePrice, indexThridline);
    }

    @NonNull
    public static HxHangqingIndexCardviewLayoutBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingIndexCardviewLayoutBinding
            inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(
                R.layout.hx_hangqing_index_cardview_layout, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView is called on it.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
}
