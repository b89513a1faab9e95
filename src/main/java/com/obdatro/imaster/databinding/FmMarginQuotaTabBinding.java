/*
 * Binds the fm_margin_quota_tab layout, whose root is a ScrollView, to final references for seven
 * TextViews and one LinearLayout container. Both inflate methods end in bind, which looks the
 * eight ids up in a fixed order. It builds the binding only when all of them are present and
 * otherwise throws, naming the first id it did not find. getRoot returns the ScrollView given to
 * bind, and the binding holds nothing else.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmMarginQuotaTabBinding implements ViewBinding {
    /**
     * Typed as ScrollView because bind casts the root to it; a root of any other type fails at
     * that cast with ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView financeQuotaCreditExtensionTv;

    @NonNull
    public final TextView financeQuotaEnableTv;

    @NonNull
    public final TextView financeQuotaFrozenTv;

    @NonNull
    public final TextView marginQuotaCreditExtensionTv;

    @NonNull
    public final TextView marginQuotaEnableTv;

    @NonNull
    public final TextView marginQuotaFrozenTv;

    @NonNull
    public final TextView myTotalCreditQuotaTv;

    @NonNull
    public final LinearLayout viewsContainerLl;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view.
     */
    private FmMarginQuotaTabBinding(@NonNull ScrollView rootView,
            @NonNull TextView financeQuotaCreditExtensionTv, @NonNull TextView financeQuotaEnableTv,
            @NonNull TextView financeQuotaFrozenTv, @NonNull TextView marginQuotaCreditExtensionTv,
            @NonNull TextView marginQuotaEnableTv, @NonNull TextView marginQuotaFrozenTv,
            @NonNull TextView myTotalCreditQuotaTv, @NonNull LinearLayout viewsContainerLl) {
        this.rootView = rootView;
        this.financeQuotaCreditExtensionTv = financeQuotaCreditExtensionTv;
        this.financeQuotaEnableTv = financeQuotaEnableTv;
        this.financeQuotaFrozenTv = financeQuotaFrozenTv;
        this.marginQuotaCreditExtensionTv = marginQuotaCreditExtensionTv;
        this.marginQuotaEnableTv = marginQuotaEnableTv;
        this.marginQuotaFrozenTv = marginQuotaFrozenTv;
        this.myTotalCreditQuotaTv = myTotalCreditQuotaTv;
        this.viewsContainerLl = viewsContainerLl;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FmMarginQuotaTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root is left detached, and its XML layout
        // params are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmMarginQuotaTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation, so the returned view is the layout root and not the
        // parent; the parent, if any, supplies layout params only.
        View root = inflater.inflate(R.layout.fm_margin_quota_tab, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, because addView is
            // called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmMarginQuotaTabBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Example: if every view through finance_quota_frozen_tv is found but
        // margin_quota_credit_extension_tv is not, the break leaves id at that entry and the four
        // lookups after it are skipped.
        missingId: {
            id = R.id.finance_quota_credit_extension_tv;
            TextView financeQuotaCreditExtensionTv = ViewBindings.findChildViewById(rootView, id);
            if (financeQuotaCreditExtensionTv == null) {
                break missingId;
            }

            id = R.id.finance_quota_enable_tv;
            TextView financeQuotaEnableTv = ViewBindings.findChildViewById(rootView, id);
            if (financeQuotaEnableTv == null) {
                break missingId;
            }

            id = R.id.finance_quota_frozen_tv;
            TextView financeQuotaFrozenTv = ViewBindings.findChildViewById(rootView, id);
            if (financeQuotaFrozenTv == null) {
                break missingId;
            }

            id = R.id.margin_quota_credit_extension_tv;
            TextView marginQuotaCreditExtensionTv = ViewBindings.findChildViewById(rootView, id);
            if (marginQuotaCreditExtensionTv == null) {
                break missingId;
            }

            id = R.id.margin_quota_enable_tv;
            TextView marginQuotaEnableTv = ViewBindings.findChildViewById(rootView, id);
            if (marginQuotaEnableTv == null) {
                break missingId;
            }

            id = R.id.margin_quota_frozen_tv;
            TextView marginQuotaFrozenTv = ViewBindings.findChildViewById(rootView, id);
            if (marginQuotaFrozenTv == null) {
                break missingId;
            }

            id = R.id.my_total_credit_quota_tv;
            TextView myTotalCreditQuotaTv = ViewBindings.findChildViewById(rootView, id);
            if (myTotalCreditQuotaTv == null) {
                break missingId;
            }

            id = R.id.views_container_ll;
            LinearLayout viewsContainerLl = ViewBindings.findChildViewById(rootView, id);
            if (viewsContainerLl == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast requires the layout root to
            // be a ScrollView.
            return new FmMarginQuotaTabBinding((ScrollView) rootView, financeQuotaCreditExtensionTv,
                    financeQuotaEnableTv, financeQuotaFrozenTv, marginQuotaCreditExtensionTv,
                    marginQuotaEnableTv, marginQuotaFrozenTv, myTotalCreditQuotaTv, viewsContainerLl);
        }
        // Converts the int id to its package:type/entry name so the exception message identifies
        // the view by its resource name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
