/*
 * Binds the fragment_search_entrus_records layout to a holder with a TabLayout, a CTradeTitleView
 * and a ViewPager under a LinearLayout root. It follows the same inflate-then-bind path as the
 * repayment main binding and differs only in the title's view type and the layout resource. A
 * missing child aborts with a NullPointerException naming it.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

public final class FragmentSearchEntrusRecordsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * This field is typed as CTradeTitleView, so the view at R.id.title must be that class or a
     * subclass, or the implicit cast in the lookup fails.
     */
    @NonNull
    public final CTradeTitleView title;

    @NonNull
    public final ViewPager viewPager;

    private FragmentSearchEntrusRecordsBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull CTradeTitleView title,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.title = title;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchEntrusRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params from the root's XML attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchEntrusRecordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_entrus_records, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchEntrusRecordsBinding bind(@NonNull View rootView) {
        // The three lookups run in the order tabLayout, title, view_pager. The first null ends the
        // block with id still set to that child's id.
        int id;
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title;
            CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentSearchEntrusRecordsBinding((LinearLayout) rootView, tabLayout, title,
                    viewPager);
        }
        // This runs only on the break path and turns the failed id into a readable resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
