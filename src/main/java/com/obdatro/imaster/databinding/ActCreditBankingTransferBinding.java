/*
 * Binds the act_credit_banking_transfer layout, holding a FrameLayout, a CommonTabLayout and a
 * CTradeTitleView under fixed ids, into final fields. bind resolves all three and throws naming
 * the first absent one, so a constructed binding never holds a null view.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

public final class ActCreditBankingTransferBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout creditFragmentContainer;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final CTradeTitleView title;

    /**
     * Called only from bind after all three lookups succeeded.
     */
    private ActCreditBankingTransferBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout creditFragmentContainer, @NonNull CommonTabLayout tabLayout,
            @NonNull CTradeTitleView title) {
        this.rootView = rootView;
        this.creditFragmentContainer = creditFragmentContainer;
        this.tabLayout = tabLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActCreditBankingTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActCreditBankingTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root, not the parent, because attachToRoot is false; attaching is
        // done separately below when requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.act_credit_banking_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActCreditBankingTransferBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null lookup breaks here and leaves id set to that view, which the throw below names.
        missingId: {
            id = R.id.credit_fragment_container;
            FrameLayout creditFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (creditFragmentContainer == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title;
            // The generic lookup's cast to CTradeTitleView happens at this assignment, so a view
            // of another class under R.id.title throws ClassCastException rather than breaking
            // out.
            CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casts the root, so a layout whose root is not a LinearLayout fails here.
            return new ActCreditBankingTransferBinding((LinearLayout) rootView,
                    creditFragmentContainer, tabLayout, title);
        }
        // getResourceName turns the saved integer id into its package:id/entry form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
