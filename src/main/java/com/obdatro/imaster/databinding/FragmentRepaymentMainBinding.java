/*
 * Binds the fragment_repayment_main layout, holding a TabLayout, a BaseTitle and a ViewPager under
 * a LinearLayout root. inflate produces the view tree, and bind checks the three children in that
 * order. If one is missing, bind throws NullPointerException with the resource name of the first
 * missing id.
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
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FragmentRepaymentMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * bind gets this through the generic findChildViewById, which casts implicitly to BaseTitle. A
     * view of any other type at R.id.title therefore throws ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final BaseTitle title;

    @NonNull
    public final ViewPager viewPager;

    private FragmentRepaymentMainBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull BaseTitle title, @NonNull ViewPager viewPager) {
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
    public static FragmentRepaymentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRepaymentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. Attaching is done below, so the inflater
        // returns the layout root that bind needs.
        View root = inflater.inflate(R.layout.fragment_repayment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRepaymentMainBinding bind(@NonNull View rootView) {
        // After a break, id is the id of the view that was not found. For example, if title is
        // missing, id equals R.id.title and the message names that resource.
        int id;
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title;
            BaseTitle title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentRepaymentMainBinding((LinearLayout) rootView, tabLayout, title,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
