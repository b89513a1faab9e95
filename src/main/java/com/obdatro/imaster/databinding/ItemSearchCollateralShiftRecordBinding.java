/*
 * Maps the views of the item_search_collateral_shift_record layout onto typed fields: seven
 * required TextViews and a LinearLayout root. Both inflate overloads create the view tree and
 * delegate to bind. bind resolves the seven ids one by one and either returns a binding with every
 * field set or throws for the first id it cannot find. All fields are final, so a binding always
 * refers to the tree it was built from.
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

/**
 * A view binding class for the layout item_search_collateral_shift_record.xml 
 * as well as simplify finding the view elements we need in this layout.
 */
public final class ItemSearchCollateralShiftRecordBinding implements ViewBinding {

    /**
     * Holds the view given to bind, cast to LinearLayout; getRoot returns it, so it is the item
     * itself rather than any parent it was added to.
     */
    private final LinearLayout rootView;

    public final TextView tvCode;

    public final TextView tvDate;

    public final TextView tvEntrustAmount;

    public final TextView tvName;

    public final TextView tvOccurAmount;

    public final TextView tvShiftFlag;

    public final TextView tvShiftStatus;

    private ItemSearchCollateralShiftRecordBinding(LinearLayout rootView, TextView tvCode, TextView tvDate, TextView tvEntrustAmount, TextView tvName, TextView tvOccurAmount, TextView tvShiftFlag, TextView tvShiftStatus) {
        this.rootView = rootView;
        this.tvCode = tvCode;
        this.tvDate = tvDate;
        this.tvEntrustAmount = tvEntrustAmount;
        this.tvName = tvName;
        this.tvOccurAmount = tvOccurAmount;
        this.tvShiftFlag = tvShiftFlag;
        this.tvShiftStatus = tvShiftStatus;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout file item_search_collateral_shift_record.xml to get information
     * for all its views.
     */
    @NonNull
    public static ItemSearchCollateralShiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and addToRoot false, so the addView branch in the
        // three-argument overload is never taken from here.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout file item_search_collateral_shift_record.xml to get information
     * for all its views and add the layout to the root view.
     */
    @NonNull
    public static ItemSearchCollateralShiftRecordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean addToRoot) {
       	// attachToRoot is false so that inflate returns the item's root; attaching is left to the
       	// explicit addView, which runs only when addToRoot is true and therefore needs a non-null
       	// root.
       	final View rootView = inflater.inflate(R.layout.item_search_collateral_shift_record, root, false);
        if (addToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the given root view layout with the corresponding fields.
     */
    @NonNull
    public static ItemSearchCollateralShiftRecordBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns every failed lookup into a jump to the throw below with id still
        // set; for example, if tv_occur_amount is missing, the four views before it were found,
        // tv_shift_flag and tv_shift_status are never searched, and the message names
        // tv_occur_amount.
        missingId: {
            id = R.id.tv_code;
            final TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) break missingId;

            id = R.id.tv_date;
            final TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) break missingId;

            id = R.id.tv_entrust_amount;
            final TextView tvEntrustAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvEntrustAmount == null) break missingId;

            id = R.id.tv_name;
            final TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;

            id = R.id.tv_occur_amount;
            final TextView tvOccurAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvOccurAmount == null) break missingId;

            id = R.id.tv_shift_flag;
            final TextView tvShiftFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvShiftFlag == null) break missingId;

            id = R.id.tv_shift_status;
            final TextView tvShiftStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvShiftStatus == null) break missingId;

            // Runs only after all seven lookups succeeded, so the constructor never receives a
            // null view; the root cast happens here, after the id checks.
            return new ItemSearchCollateralShiftRecordBinding((LinearLayout) rootView, tvCode, tvDate, tvEntrustAmount,
                tvName, tvOccurAmount, tvShiftFlag, tvShiftStatus);
        }

        // Reachable only by a break; getResourceName converts the stored id into the resource name
        // placed after the fixed message prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
