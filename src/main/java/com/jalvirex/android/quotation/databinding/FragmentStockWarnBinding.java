/*
 * Binds the stock-warn layout, a LinearLayout root with a BaseTitle, a TabLayout, two TextViews
 * and a ViewPager. Both inflate overloads inflate the layout and end in bind. bind finds the five
 * children by id in order and builds the binding only when all are present. Otherwise it throws
 * with the resource name of the first absent child.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;

public final class FragmentStockWarnBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BaseTitle baseTitle;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvStockBaseInfo;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The constructor is private, so bind is the only way to build an instance, and all views are
     * already checked for null.
     */
    private FragmentStockWarnBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
            @NonNull TabLayout tabLayout, @NonNull TextView tvSave, @NonNull TextView tvStockBaseInfo,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.tabLayout = tabLayout;
        this.tvSave = tvSave;
        this.tvStockBaseInfo = tvStockBaseInfo;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStockWarnBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStockWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns the layout root instead of the parent; attachment, if asked
        // for, follows.
        View root = inflater.inflate(R.layout.fragment_stock_warn, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStockWarnBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error message.
        int id;
        missingId:
        {
            // Each lookup sets id first, so a missing view leaves its own id behind for the
            // message. For example, a missing tv_save means baseTitle and tabLayout were found,
            // and the last two lookups never run.
            id = R.id.baseTitle;
            BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
            if (baseTitle == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_stock_base_info;
            TextView tvStockBaseInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvStockBaseInfo == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // The generic lookup is cast at this assignment, so a view of another type with this
            // id throws ClassCastException rather than counting as missing.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentStockWarnBinding((LinearLayout) rootView, baseTitle, tabLayout, tvSave, tvStockBaseInfo,
                    viewPager);
        }
        // This line runs only after a break, so id names the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
