/*
 * Ties the views of the item_portfolio_reallocate_history layout to typed fields so callers can
 * reach them without repeated lookups. Either inflate overload inflates the layout and then hands
 * the new view tree to bind. bind looks up four required descendants by id, stops at the first one
 * that is missing, and otherwise builds the binding through the private constructor. Every field
 * is final and set once, so a binding stays tied to the one view tree it was created from.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.ListContainerLayout;

/**
 * A view binding class for the layout item_portfolio_reallocate_history.xml 
 * as well as simplify finding the view elements we need in this layout.
 */
public final class ItemPortfolioReallocateHistoryBinding implements ViewBinding {

    /**
     * Holds the same view object that bind received, cast to LinearLayout; a root of any other
     * type fails with ClassCastException at construction time.
     */
    private final LinearLayout rootView;

    public final ListContainerLayout listHoldingsHistoryRecord;

    public final TextView tvReallocateDate;

    public final TextView tvReallocateStatus;

    public final TextView tvReallocateTime;

    private ItemPortfolioReallocateHistoryBinding(LinearLayout rootView, ListContainerLayout listHoldingsHistoryRecord, TextView tvReallocateDate, TextView tvReallocateStatus, TextView tvReallocateTime) {
        this.rootView = rootView;
        this.listHoldingsHistoryRecord = listHoldingsHistoryRecord;
        this.tvReallocateDate = tvReallocateDate;
        this.tvReallocateStatus = tvReallocateStatus;
        this.tvReallocateTime = tvReallocateTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout file item_portfolio_reallocate_history.xml to get information
     * for all its views.
     */
    @NonNull
    public static ItemPortfolioReallocateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout file item_portfolio_reallocate_history.xml to get information
     * for all its views and add the layout to the root view.
     */
    @NonNull
    public static ItemPortfolioReallocateHistoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean addToRoot) {
       	// attachToRoot is passed as false so the inflater returns the item's own root rather than
       	// the parent, while a non-null root still supplies layout parameters; attaching, when
       	// wanted, happens by hand on the next lines.
       	final View rootView = inflater.inflate(R.layout.item_portfolio_reallocate_history, root, false);
        if (addToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the given root view layout with the corresponding fields.
     */
    @NonNull
    public static ItemPortfolioReallocateHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves the failing id behind for
        // the message; for example, if tv_reallocate_date is absent, id keeps
        // R.id.tv_reallocate_date and the exception names that resource.
        missingId: {
            id = R.id.list_holdings_history_record;
            final ListContainerLayout listHoldingsHistoryRecord = (ListContainerLayout) ViewBindings.findChildViewById(rootView, id);
            if (listHoldingsHistoryRecord == null) break missingId;

            id = R.id.tv_reallocate_date;
            final TextView tvReallocateDate = ViewBindings.findChildViewById(rootView, id);
            if (tvReallocateDate == null) break missingId;

            id = R.id.tv_reallocate_status;
            final TextView tvReallocateStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvReallocateStatus == null) break missingId;

            id = R.id.tv_reallocate_time;
            final TextView tvReallocateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReallocateTime == null) break missingId;

            return new ItemPortfolioReallocateHistoryBinding((LinearLayout) rootView, listHoldingsHistoryRecord, tvReallocateDate,
                tvReallocateStatus, tvReallocateTime);
        }

        // Reached only through a break, so id always names the first missing view in lookup order;
        // getResourceName turns it into the full resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
