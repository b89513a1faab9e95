/*
 * Keeps direct references to the root and thirty-two child views of a fm_optional_stock view tree,
 * so callers use fields instead of repeated id lookups. The two inflate methods build the tree
 * from that layout resource, optionally add it to a parent, and pass its root to bind. bind looks
 * up every required child in a fixed order. It either returns a fully populated instance through
 * the private constructor or throws on the first id it cannot find. All fields are final and set
 * once, so an instance stays tied to the one tree it was bound to.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.basics.uikit.widget.ScrollerTableLayout;
import com.jalvirex.android.quotation.R;

/**
 * getRoot is declared with the narrower return type LinearLayout, matching the cast bind applies
 * to the root, so callers need no cast of their own.
 */
public final class FmOptionalStockBinding implements ViewBinding {
    /**
     * Same object that was passed to bind; it is not one of the looked-up children, since bind
     * checks ids only beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAddStock;

    /**
     * The flyStockChange, tvStockChangeDesc, tvStockChangeRange and tvStockChangeTitle fields come
     * in sets numbered 1 to 6. In this class the shared suffix is the only tie between members of
     * one number, as each is found by its own id.
     */
    @NonNull
    public final LinearLayout flyStockChange1;

    @NonNull
    public final LinearLayout flyStockChange2;

    @NonNull
    public final LinearLayout flyStockChange3;

    @NonNull
    public final LinearLayout flyStockChange4;

    @NonNull
    public final LinearLayout flyStockChange5;

    @NonNull
    public final LinearLayout flyStockChange6;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout llOptionalLoginBar;

    @NonNull
    public final LinearLayout llyChangeHotOptional;

    @NonNull
    public final MyEmptyView optionalLayout;

    @NonNull
    public final ScrollerTableLayout scrollTableLayout;

    @NonNull
    public final TextView tvHotStockChange;

    @NonNull
    public final TextView tvLogIn;

    @NonNull
    public final TextView tvStockChangeDesc1;

    @NonNull
    public final TextView tvStockChangeDesc2;

    @NonNull
    public final TextView tvStockChangeDesc3;

    @NonNull
    public final TextView tvStockChangeDesc4;

    @NonNull
    public final TextView tvStockChangeDesc5;

    @NonNull
    public final TextView tvStockChangeDesc6;

    @NonNull
    public final TextView tvStockChangeRange1;

    @NonNull
    public final TextView tvStockChangeRange2;

    @NonNull
    public final TextView tvStockChangeRange3;

    @NonNull
    public final TextView tvStockChangeRange4;

    @NonNull
    public final TextView tvStockChangeRange5;

    @NonNull
    public final TextView tvStockChangeRange6;

    @NonNull
    public final TextView tvStockChangeTitle1;

    @NonNull
    public final TextView tvStockChangeTitle2;

    @NonNull
    public final TextView tvStockChangeTitle3;

    @NonNull
    public final TextView tvStockChangeTitle4;

    @NonNull
    public final TextView tvStockChangeTitle5;

    @NonNull
    public final TextView tvStockChangeTitle6;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only after every
     * lookup returned non-null. The argument order must match bind's call exactly: most parameters
     * are TextView or LinearLayout, so swapping two of them still compiles and binds the wrong
     * view.
     */
    private FmOptionalStockBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddStock,
            @NonNull LinearLayout flyStockChange1, @NonNull LinearLayout flyStockChange2,
            @NonNull LinearLayout flyStockChange3, @NonNull LinearLayout flyStockChange4,
            @NonNull LinearLayout flyStockChange5, @NonNull LinearLayout flyStockChange6,
            @NonNull ImageView ivClose, @NonNull RelativeLayout llOptionalLoginBar,
            @NonNull LinearLayout llyChangeHotOptional, @NonNull MyEmptyView optionalLayout,
            @NonNull ScrollerTableLayout scrollTableLayout, @NonNull TextView tvHotStockChange,
            @NonNull TextView tvLogIn, @NonNull TextView tvStockChangeDesc1,
            @NonNull TextView tvStockChangeDesc2, @NonNull TextView tvStockChangeDesc3,
            @NonNull TextView tvStockChangeDesc4, @NonNull TextView tvStockChangeDesc5,
            @NonNull TextView tvStockChangeDesc6, @NonNull TextView tvStockChangeRange1,
            @NonNull TextView tvStockChangeRange2, @NonNull TextView tvStockChangeRange3,
            @NonNull TextView tvStockChangeRange4, @NonNull TextView tvStockChangeRange5,
            @NonNull TextView tvStockChangeRange6, @NonNull TextView tvStockChangeTitle1,
            @NonNull TextView tvStockChangeTitle2, @NonNull TextView tvStockChangeTitle3,
            @NonNull TextView tvStockChangeTitle4, @NonNull TextView tvStockChangeTitle5,
            @NonNull TextView tvStockChangeTitle6) {
        // Plain assignments with no checks; the non-null guarantee on every field rests entirely
        // on bind.
        this.rootView = rootView;
        this.btnAddStock = btnAddStock;
        this.flyStockChange1 = flyStockChange1;
        this.flyStockChange2 = flyStockChange2;
        this.flyStockChange3 = flyStockChange3;
        this.flyStockChange4 = flyStockChange4;
        this.flyStockChange5 = flyStockChange5;
        this.flyStockChange6 = flyStockChange6;
        this.ivClose = ivClose;
        this.llOptionalLoginBar = llOptionalLoginBar;
        this.llyChangeHotOptional = llyChangeHotOptional;
        this.optionalLayout = optionalLayout;
        this.scrollTableLayout = scrollTableLayout;
        this.tvHotStockChange = tvHotStockChange;
        this.tvLogIn = tvLogIn;
        this.tvStockChangeDesc1 = tvStockChangeDesc1;
        this.tvStockChangeDesc2 = tvStockChangeDesc2;
        this.tvStockChangeDesc3 = tvStockChangeDesc3;
        this.tvStockChangeDesc4 = tvStockChangeDesc4;
        this.tvStockChangeDesc5 = tvStockChangeDesc5;
        this.tvStockChangeDesc6 = tvStockChangeDesc6;
        this.tvStockChangeRange1 = tvStockChangeRange1;
        this.tvStockChangeRange2 = tvStockChangeRange2;
        this.tvStockChangeRange3 = tvStockChangeRange3;
        this.tvStockChangeRange4 = tvStockChangeRange4;
        this.tvStockChangeRange5 = tvStockChangeRange5;
        this.tvStockChangeRange6 = tvStockChangeRange6;
        this.tvStockChangeTitle1 = tvStockChangeTitle1;
        this.tvStockChangeTitle2 = tvStockChangeTitle2;
        this.tvStockChangeTitle3 = tvStockChangeTitle3;
        this.tvStockChangeTitle4 = tvStockChangeTitle4;
        this.tvStockChangeTitle5 = tvStockChangeTitle5;
        this.tvStockChangeTitle6 = tvStockChangeTitle6;
    }

    /**
     * Returns the stored root rather than looking anything up, so it is the very view handed to
     * bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmOptionalStockBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to derive layout params from for the root
        // element, and the view is left unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmOptionalStockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root. attachToRoot
        // is always false so the call returns the inflated view itself, which the next step
        // attaches if asked.
        View root = inflater.inflate(R.layout.fm_optional_stock, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly. Attachment happens before bind, so if a child is missing the exception is
        // thrown with the view already added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // All id checks happen in bind; inflate contributes only the creation and optional
        // attachment of the tree.
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry the required ids, not only one produced by inflate
     * here, so it can be used on a tree inflated elsewhere.
     */
    @NonNull
    public static FmOptionalStockBinding bind(@NonNull View rootView) {
        // On the first missing child, break out with its id and report it.
        int id;
        // id lives outside the labeled block so its last value survives a break. Every step
        // assigns id before its lookup, so after a break it holds exactly the id that returned
        // null.
        missingId: {
            // Lookups run in field order, so only the first absent child in this order is
            // reported. Example: with btn_add_stock present but both fly_stock_change1 and
            // tv_log_in absent, the block is left with id equal to R.id.fly_stock_change1, and
            // tv_log_in is never looked up.
            id = R.id.btn_add_stock;
            // findChildViewById returns a generic View subtype, so the Button type is enforced
            // only by this assignment. A view of another class under this id throws
            // ClassCastException here instead of reaching the missing-view message.
            Button btnAddStock = ViewBindings.findChildViewById(rootView, id);
            if (btnAddStock == null) {
                break missingId;
            }

            // Each numbered container is its own required lookup, so a layout lacking only
            // fly_stock_change6 still fails, at the sixth of these checks.
            id = R.id.fly_stock_change1;
            LinearLayout flyStockChange1 = ViewBindings.findChildViewById(rootView, id);
            if (flyStockChange1 == null) {
                break missingId;
            }

            id = R.id.fly_stock_change2;
            LinearLayout flyStockChange2 = ViewBindings.findChildViewById(rootView, id);
            if (flyStockChange2 == null) {
                break missingId;
            }

            id = R.id.fly_stock_change3;
            LinearLayout flyStockChange3 = ViewBindings.findChildViewById(rootView, id);
            if (flyStockChange3 == null) {
                break missingId;
            }

            id = R.id.fly_stock_change4;
            LinearLayout flyStockChange4 = ViewBindings.findChildViewById(rootView, id);
            if (flyStockChange4 == null) {
                break missingId;
            }

            id = R.id.fly_stock_change5;
            LinearLayout flyStockChange5 = ViewBindings.findChildViewById(rootView, id);
            if (flyStockChange5 == null) {
                break missingId;
            }

            id = R.id.fly_stock_change6;
            LinearLayout flyStockChange6 = ViewBindings.findChildViewById(rootView, id);
            if (flyStockChange6 == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_optional_login_bar;
            RelativeLayout llOptionalLoginBar = ViewBindings.findChildViewById(rootView, id);
            if (llOptionalLoginBar == null) {
                break missingId;
            }

            id = R.id.lly_change_hot_optional;
            LinearLayout llyChangeHotOptional = ViewBindings.findChildViewById(rootView, id);
            if (llyChangeHotOptional == null) {
                break missingId;
            }

            id = R.id.optional_layout;
            MyEmptyView optionalLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionalLayout == null) {
                break missingId;
            }

            // This id is spelled in camelCase, unlike its neighbours. The lookup depends only on
            // the R constant, so a rename in the layout must be matched here.
            id = R.id.scrollTableLayout;
            ScrollerTableLayout scrollTableLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollTableLayout == null) {
                break missingId;
            }

            id = R.id.tv_hot_stock_change;
            TextView tvHotStockChange = ViewBindings.findChildViewById(rootView, id);
            if (tvHotStockChange == null) {
                break missingId;
            }

            id = R.id.tv_log_in;
            TextView tvLogIn = ViewBindings.findChildViewById(rootView, id);
            if (tvLogIn == null) {
                break missingId;
            }

            // The numbered text views are fetched set by set: all six desc ids, then all ranges,
            // then all titles. That is the order in which a missing one is reported.
            id = R.id.tv_stock_change_desc1;
            TextView tvStockChangeDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_desc2;
            TextView tvStockChangeDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_desc3;
            TextView tvStockChangeDesc3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeDesc3 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_desc4;
            TextView tvStockChangeDesc4 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeDesc4 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_desc5;
            TextView tvStockChangeDesc5 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeDesc5 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_desc6;
            TextView tvStockChangeDesc6 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeDesc6 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_range1;
            TextView tvStockChangeRange1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeRange1 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_range2;
            TextView tvStockChangeRange2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeRange2 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_range3;
            TextView tvStockChangeRange3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeRange3 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_range4;
            TextView tvStockChangeRange4 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeRange4 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_range5;
            TextView tvStockChangeRange5 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeRange5 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_range6;
            TextView tvStockChangeRange6 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeRange6 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_title1;
            TextView tvStockChangeTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_title2;
            TextView tvStockChangeTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_title3;
            TextView tvStockChangeTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_title4;
            TextView tvStockChangeTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeTitle4 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_title5;
            TextView tvStockChangeTitle5 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeTitle5 == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_title6;
            TextView tvStockChangeTitle6 = ViewBindings.findChildViewById(rootView, id);
            if (tvStockChangeTitle6 == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The root cast happens here, after
            // all lookups, so a root that is not a LinearLayout but holds every child fails with
            // ClassCastException rather than the missing-view message.
            return new FmOptionalStockBinding((LinearLayout) rootView, btnAddStock, flyStockChange1,
                    flyStockChange2, flyStockChange3, flyStockChange4, flyStockChange5,
                    flyStockChange6, ivClose, llOptionalLoginBar, llyChangeHotOptional,
                    optionalLayout, scrollTableLayout, tvHotStockChange, tvLogIn,
                    tvStockChangeDesc1, tvStockChangeDesc2, tvStockChangeDesc3, tvStockChangeDesc4,
                    tvStockChangeDesc5, tvStockChangeDesc6, tvStockChangeRange1, tvStockChangeRange2,
                    tvStockChangeRange3, tvStockChangeRange4, tvStockChangeRange5, tvStockChangeRange6,
                    tvStockChangeTitle1, tvStockChangeTitle2, tvStockChangeTitle3, tvStockChangeTitle4,
                    tvStockChangeTitle5, tvStockChangeTitle6);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. If rootView's resources cannot resolve the id, that call throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException although nothing was dereferenced. With
        // tv_log_in absent, the message is the fixed prefix followed by a name ending in
        // id/tv_log_in.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
