/*
 * Binds the fm_home_master_trade_list_item_main layout, a LinearLayout holding a RecyclerView and
 * an included label section. bind looks up both children, then hands the label's view to
 * FmHomeMasterTradeListLabelBinding.bind. The result therefore nests a second binding whose own
 * fields are checked the same way. Instances are created only through inflate or bind.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmHomeMasterTradeListItemMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final FmHomeMasterTradeListLabelBinding tradeLabel;

    private FmHomeMasterTradeListItemMainBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recycleView,
            @NonNull FmHomeMasterTradeListLabelBinding tradeLabel) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.tradeLabel = tradeLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmHomeMasterTradeListItemMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmHomeMasterTradeListItemMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fm_home_master_trade_list_item_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmHomeMasterTradeListItemMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.trade_label;
            View tradeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tradeLabel == null) {
                break missingId;
            }
            // This nested bind throws on its own if one of the label's four TextViews is missing,
            // and it names that inner id. Such a failure does not pass through the missingId
            // handling of this method.
            FmHomeMasterTradeListLabelBinding binding_tradeLabel = FmHomeMasterTradeListLabelBinding.bind(tradeLabel);

            return new FmHomeMasterTradeListItemMainBinding((LinearLayout) rootView, recycleView,
                    binding_tradeLabel);
        }
        // Reached only from a break above, with id holding recycle_view or trade_label. Since
        // recycle_view is checked first, trade_label is never searched when recycle_view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
