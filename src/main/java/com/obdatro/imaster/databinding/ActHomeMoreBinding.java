/*
 * Holds typed references to the views of the act_home_more layout, so callers reach them as fields
 * instead of by id lookups. An instance comes either from inflate, which builds the layout and
 * hands its root to bind, or from bind directly with a root that already exists. bind looks up
 * each required view under the root in a fixed order. If any view is absent it throws with that
 * view's resource name, so a returned binding never holds a null field. The tool bar entry is kept
 * as a nested UikitTopBarLayoutBinding rather than as a bare view.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.basics.uikit.databinding.UikitTopBarLayoutBinding;
import com.obdatro.basics.uikit.widget.ScrollChangedScrollView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.quotation.quicklink.HorizontalScrollWidget;

/**
 首页更多
 **/
public final class ActHomeMoreBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it is given to LinearLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TabLayout homeMoreTagContainer;

    @NonNull
    public final HorizontalScrollWidget horizontalScrollWidget1;

    @NonNull
    public final HorizontalScrollWidget horizontalScrollWidget2;

    @NonNull
    public final HorizontalScrollWidget horizontalScrollWidget3;

    @NonNull
    public final HorizontalScrollWidget horizontalScrollWidget4;

    @NonNull
    public final LinearLayout llyHomeMoreContainer1;

    @NonNull
    public final LinearLayout llyHomeMoreContainer2;

    @NonNull
    public final LinearLayout llyHomeMoreContainer3;

    @NonNull
    public final LinearLayout llyHomeMoreContainer4;

    @NonNull
    public final ScrollChangedScrollView svBodyContainer;

    /**
     * Built by passing the view with id tool_bar_layout to UikitTopBarLayoutBinding.bind, so this
     * field is a binding object; its getRoot() gives the view itself.
     */
    @NonNull
    public final UikitTopBarLayoutBinding toolBarLayout;

    @NonNull
    public final TextView tvStockTitle1;

    @NonNull
    public final TextView tvStockTitle2;

    @NonNull
    public final TextView tvStockTitle3;

    @NonNull
    public final TextView tvStockTitle4;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already passed
     * a null check there.
     */
    private ActHomeMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
            @NonNull LinearLayout headerLayout, @NonNull TabLayout homeMoreTagContainer,
            @NonNull HorizontalScrollWidget horizontalScrollWidget1,
            @NonNull HorizontalScrollWidget horizontalScrollWidget2,
            @NonNull HorizontalScrollWidget horizontalScrollWidget3,
            @NonNull HorizontalScrollWidget horizontalScrollWidget4,
            @NonNull LinearLayout llyHomeMoreContainer1, @NonNull LinearLayout llyHomeMoreContainer2,
            @NonNull LinearLayout llyHomeMoreContainer3, @NonNull LinearLayout llyHomeMoreContainer4,
            @NonNull ScrollChangedScrollView svBodyContainer,
            @NonNull UikitTopBarLayoutBinding toolBarLayout, @NonNull TextView tvStockTitle1,
            @NonNull TextView tvStockTitle2, @NonNull TextView tvStockTitle3,
            @NonNull TextView tvStockTitle4) {
        this.rootView = rootView;
        this.header = header;
        this.headerLayout = headerLayout;
        this.homeMoreTagContainer = homeMoreTagContainer;
        this.horizontalScrollWidget1 = horizontalScrollWidget1;
        this.horizontalScrollWidget2 = horizontalScrollWidget2;
        this.horizontalScrollWidget3 = horizontalScrollWidget3;
        this.horizontalScrollWidget4 = horizontalScrollWidget4;
        this.llyHomeMoreContainer1 = llyHomeMoreContainer1;
        this.llyHomeMoreContainer2 = llyHomeMoreContainer2;
        this.llyHomeMoreContainer3 = llyHomeMoreContainer3;
        this.llyHomeMoreContainer4 = llyHomeMoreContainer4;
        this.svBodyContainer = svBodyContainer;
        this.toolBarLayout = toolBarLayout;
        this.tvStockTitle1 = tvStockTitle1;
        this.tvStockTitle2 = tvStockTitle2;
        this.tvStockTitle3 = tvStockTitle3;
        this.tvStockTitle4 = tvStockTitle4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that bind received; after the one-argument inflate that view has
        // no parent.
        return rootView;
    }

    @NonNull
    public static ActHomeMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's own layout_ attributes produce no layout params
        // and the view is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActHomeMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params for the root,
        // while attachToRoot stays false. Adding is done below so that bind always receives the
        // inflated root, which inflate would not return if it attached.
        View root = inflater.inflate(R.layout.act_home_more, parent, false);
        // When attachToParent is true the parent must not be null, or addView is called on null
        // and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActHomeMoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups use ViewBindings.findChildViewById, which searches the descendants of rootView,
        // not rootView itself. Each lookup writes its id into id before searching, so a break
        // leaves the id of the first missing view, in the order listed here. Example: if header is
        // present but header_layout is absent, checking stops at the second lookup and the message
        // names header_layout.
        missingId: {
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.home_more_tagContainer;
            TabLayout homeMoreTagContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeMoreTagContainer == null) {
                break missingId;
            }

            id = R.id.horizontalScrollWidget1;
            HorizontalScrollWidget horizontalScrollWidget1 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollWidget1 == null) {
                break missingId;
            }

            id = R.id.horizontalScrollWidget2;
            HorizontalScrollWidget horizontalScrollWidget2 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollWidget2 == null) {
                break missingId;
            }

            id = R.id.horizontalScrollWidget3;
            HorizontalScrollWidget horizontalScrollWidget3 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollWidget3 == null) {
                break missingId;
            }

            id = R.id.horizontalScrollWidget4;
            HorizontalScrollWidget horizontalScrollWidget4 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollWidget4 == null) {
                break missingId;
            }

            id = R.id.lly_home_more_container1;
            LinearLayout llyHomeMoreContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (llyHomeMoreContainer1 == null) {
                break missingId;
            }

            id = R.id.lly_home_more_container2;
            LinearLayout llyHomeMoreContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (llyHomeMoreContainer2 == null) {
                break missingId;
            }

            id = R.id.lly_home_more_container3;
            LinearLayout llyHomeMoreContainer3 = ViewBindings.findChildViewById(rootView, id);
            if (llyHomeMoreContainer3 == null) {
                break missingId;
            }

            id = R.id.lly_home_more_container4;
            LinearLayout llyHomeMoreContainer4 = ViewBindings.findChildViewById(rootView, id);
            if (llyHomeMoreContainer4 == null) {
                break missingId;
            }

            id = R.id.sv_bodyContainer;
            ScrollChangedScrollView svBodyContainer = ViewBindings.findChildViewById(rootView, id);
            if (svBodyContainer == null) {
                break missingId;
            }

            // Fetched as a plain View and null-checked before it is handed to
            // UikitTopBarLayoutBinding.bind, so a missing include is reported under
            // tool_bar_layout.
            id = R.id.tool_bar_layout;
            View toolBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolBarLayout == null) {
                break missingId;
            }
            UikitTopBarLayoutBinding binding_toolBarLayout = UikitTopBarLayoutBinding.bind(toolBarLayout);

            id = R.id.tv_stock_title1;
            TextView tvStockTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_stock_title2;
            TextView tvStockTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_stock_title3;
            TextView tvStockTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_stock_title4;
            TextView tvStockTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockTitle4 == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the cast still throws
            // ClassCastException if rootView is not a LinearLayout.
            return new ActHomeMoreBinding((LinearLayout) rootView, header, headerLayout,
                    homeMoreTagContainer, horizontalScrollWidget1, horizontalScrollWidget2,
                    horizontalScrollWidget3, horizontalScrollWidget4, llyHomeMoreContainer1,
                    llyHomeMoreContainer2, llyHomeMoreContainer3, llyHomeMoreContainer4,
                    svBodyContainer, binding_toolBarLayout, tvStockTitle1, tvStockTitle2,
                    tvStockTitle3, tvStockTitle4);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time, so a layout that lacks a required id stops here instead of leaving a
        // null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
