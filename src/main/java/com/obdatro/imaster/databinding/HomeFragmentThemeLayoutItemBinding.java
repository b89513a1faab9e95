/*
 * Binds a theme item whose RelativeLayout root holds six TextViews and two LinearLayout
 * containers. Both inflate overloads build the home_fragment_theme_layout_item tree and pass it to
 * bind. bind looks up all eight children by id in a fixed sequence and constructs the binding only
 * when none is missing. Callers therefore reach every view through a final public field that is
 * never null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class HomeFragmentThemeLayoutItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView homeFragmentThemeContentTv;

    /**
     * A LinearLayout container exposed next to its own child text views. Setting its visibility or
     * layout params therefore affects every view it holds.
     */
    @NonNull
    public final LinearLayout homeFragmentThemeInfoLl;

    @NonNull
    public final TextView homeFragmentThemeNameTv;

    @NonNull
    public final TextView homeFragmentThemeNoticeTv;

    @NonNull
    public final TextView homeFragmentThemeRateTv;

    /**
     * The second LinearLayout container. Like the info container, it is looked up by its own id
     * rather than reached through a parent field.
     */
    @NonNull
    public final LinearLayout homeFragmentThemeSourceLl;

    @NonNull
    public final TextView homeFragmentThemeTimeTv;

    @NonNull
    public final TextView homeFragmentThemeTypeTv;

    /**
     * Private: only bind can create an instance, and only after every argument has been found in
     * the tree.
     */
    private HomeFragmentThemeLayoutItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView homeFragmentThemeContentTv,
            @NonNull LinearLayout homeFragmentThemeInfoLl,
            @NonNull TextView homeFragmentThemeNameTv, @NonNull TextView homeFragmentThemeNoticeTv,
            @NonNull TextView homeFragmentThemeRateTv,
            @NonNull LinearLayout homeFragmentThemeSourceLl,
            @NonNull TextView homeFragmentThemeTimeTv, @NonNull TextView homeFragmentThemeTypeTv) {
        this.rootView = rootView;
        this.homeFragmentThemeContentTv = homeFragmentThemeContentTv;
        this.homeFragmentThemeInfoLl = homeFragmentThemeInfoLl;
        this.homeFragmentThemeNameTv = homeFragmentThemeNameTv;
        this.homeFragmentThemeNoticeTv = homeFragmentThemeNoticeTv;
        this.homeFragmentThemeRateTv = homeFragmentThemeRateTv;
        this.homeFragmentThemeSourceLl = homeFragmentThemeSourceLl;
        this.homeFragmentThemeTimeTv = homeFragmentThemeTimeTv;
        this.homeFragmentThemeTypeTv = homeFragmentThemeTypeTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentThemeLayoutItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Detached inflation: no parent, so the root carries no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentThemeLayoutItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. The addView call below is the only place
        // the root is attached, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.home_fragment_theme_layout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All eight lookups happen in bind. A missing child therefore fails there, after the root
        // has already been added to the parent when attachToParent was true.
        return bind(root);
    }

    @NonNull
    public static HomeFragmentThemeLayoutItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Children are resolved in this order: content, info container, name, notice, rate,
            // source container, time, type. Each lookup first stores its id in the shared
            // variable.
            id = R.id.home_fragment_theme_content_tv;
            TextView homeFragmentThemeContentTv = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentThemeContentTv == null) {
                break missingId;
            }

            // Lookups by id also return a LinearLayout here. The assignment relies on the view
            // found under this id being a LinearLayout.
            id = R.id.home_fragment_theme_info_ll;
            LinearLayout homeFragmentThemeInfoLl = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentThemeInfoLl == null) {
                break missingId;
            }

            id = R.id.home_fragment_theme_name_tv;
            TextView homeFragmentThemeNameTv = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentThemeNameTv == null) {
                break missingId;
            }

            id = R.id.home_fragment_theme_notice_tv;
            TextView homeFragmentThemeNoticeTv = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentThemeNoticeTv == null) {
                break missingId;
            }

            // For example, if content, info, name and notice are found but the rate view is
            // absent, the block breaks here. id then holds R.id.home_fragment_theme_rate_tv, and
            // the last three lookups never run.
            id = R.id.home_fragment_theme_rate_tv;
            TextView homeFragmentThemeRateTv = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentThemeRateTv == null) {
                break missingId;
            }

            // The second container lookup. Its failure is reported the same way as any text
            // view's.
            id = R.id.home_fragment_theme_source_ll;
            LinearLayout homeFragmentThemeSourceLl = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentThemeSourceLl == null) {
                break missingId;
            }

            id = R.id.home_fragment_theme_time_tv;
            TextView homeFragmentThemeTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentThemeTimeTv == null) {
                break missingId;
            }

            id = R.id.home_fragment_theme_type_tv;
            TextView homeFragmentThemeTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentThemeTypeTv == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast additionally requires the
            // layout's root to be a RelativeLayout.
            return new HomeFragmentThemeLayoutItemBinding((RelativeLayout) rootView,
                    homeFragmentThemeContentTv, homeFragmentThemeInfoLl, homeFragmentThemeNameTv,
                    homeFragmentThemeNoticeTv, homeFragmentThemeRateTv, homeFragmentThemeSourceLl,
                    homeFragmentThemeTimeTv, homeFragmentThemeTypeTv);
        }
        // Names the first missing view, using the id left in the shared variable when the block
        // was exited.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
