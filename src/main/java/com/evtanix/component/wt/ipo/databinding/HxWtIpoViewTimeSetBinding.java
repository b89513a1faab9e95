/*
 * Binds a date-range selector layout: start and end date containers with their icons and time
 * labels, a middle text view and a query button, under a constraint-layout root. inflate builds
 * the layout and hands its root to bind; bind can also be called on an existing view. bind
 * resolves all eight children in a fixed order and builds the binding only if every one is found.
 * The first failed lookup ends the search with a NullPointerException naming that id. The binding
 * only stores references; click handling and text for the date fields are left to callers.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoViewTimeSetBinding implements ViewBinding {
    @NonNull
    private final HXUIConstraintLayout rootView;

    /**
     * Container for the end date; tvEndTime and endImage are separate fields, so callers reach
     * them directly instead of through this layout.
     */
    @NonNull
    public final HXUIRelativeLayout endDateLayout;

    @NonNull
    public final HXUIImageView endImage;

    @NonNull
    public final HXUITextView middleView;

    /**
     * Typed as a text view; nothing here makes it clickable, so any query action must be attached
     * by the caller.
     */
    @NonNull
    public final HXUITextView queryBtn;

    @NonNull
    public final HXUIRelativeLayout startDateLayout;

    @NonNull
    public final HXUIImageView startImage;

    @NonNull
    public final HXUIFontFitTextView tvEndTime;

    @NonNull
    public final HXUIFontFitTextView tvStartTime;

    private HxWtIpoViewTimeSetBinding(@NonNull HXUIConstraintLayout rootView,
            @NonNull HXUIRelativeLayout endDateLayout, @NonNull HXUIImageView endImage,
            @NonNull HXUITextView middleView, @NonNull HXUITextView queryBtn,
            @NonNull HXUIRelativeLayout startDateLayout, @NonNull HXUIImageView startImage,
            @NonNull HXUIFontFitTextView tvEndTime, @NonNull HXUIFontFitTextView tvStartTime) {
        this.rootView = rootView;
        this.endDateLayout = endDateLayout;
        this.endImage = endImage;
        this.middleView = middleView;
        this.queryBtn = queryBtn;
        this.startDateLayout = startDateLayout;
        this.startImage = startImage;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtIpoViewTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root has no layout params from a
        // container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtIpoViewTimeSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's attach is always off so it returns the layout root. With attach on it
        // would return the parent, and bind would then be searching the wrong view.
        View root = inflater.inflate(R.layout.hx_wt_ipo_view_time_set, parent, false);
        // Because addView is called on parent without a check, attachToParent true requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtIpoViewTimeSetBinding bind(@NonNull View rootView) {
        // id is set before each of the eight lookups and is left unchanged by a break, so it names
        // the failing view. For example, if middle_view is missing, end_date_layout and end_image
        // have already been found, the exception names middle_view, and the last five lookups
        // never run.
        int id;
        missingId: {
            id = R.id.end_date_layout;
            // findChildViewById walks rootView's descendants and returns null for an unknown id.
            // The declared type sets the cast, so a view of another class under the id throws
            // ClassCastException.
            HXUIRelativeLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (endDateLayout == null) {
                break missingId;
            }

            id = R.id.end_image;
            HXUIImageView endImage = ViewBindings.findChildViewById(rootView, id);
            if (endImage == null) {
                break missingId;
            }

            id = R.id.middle_view;
            HXUITextView middleView = ViewBindings.findChildViewById(rootView, id);
            if (middleView == null) {
                break missingId;
            }

            id = R.id.query_btn;
            HXUITextView queryBtn = ViewBindings.findChildViewById(rootView, id);
            if (queryBtn == null) {
                break missingId;
            }

            id = R.id.start_date_layout;
            // The start-side views are looked up after the end-side ones and the middle view, so a
            // layout missing both an end view and a start view reports only the end view.
            HXUIRelativeLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (startDateLayout == null) {
                break missingId;
            }

            id = R.id.start_image;
            HXUIImageView startImage = ViewBindings.findChildViewById(rootView, id);
            if (startImage == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            HXUIFontFitTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            HXUIFontFitTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. A root that is not an
            // HXUIConstraintLayout still fails here with ClassCastException.
            return new HxWtIpoViewTimeSetBinding((HXUIConstraintLayout) rootView, endDateLayout,
                    endImage, middleView, queryBtn, startDateLayout, startImage, tvEndTime,
                    tvStartTime);
        }
        // The resource name gives a readable "package:type/entry" string for the failing id, not
        // the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
