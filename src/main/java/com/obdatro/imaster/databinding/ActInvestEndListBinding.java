/*
 * Holds typed references into the act_invest_end_list layout: a RecyclerView, a RelativeLayout
 * with a tip TextView, a BaseTitle and three date TextViews. inflate creates the layout and passes
 * its root to bind. bind requires each of the seven views below the root and throws naming the
 * first absent id. The constructor is private, so every instance comes from bind with all fields
 * non-null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 已结束的理财列表页
 **/
public final class ActInvestEndListBinding implements ViewBinding {
    /**
     * Returned by getRoot; it must be a LinearLayout because bind casts the root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found with a plain lookup only; nothing here sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView myInvestList;

    @NonNull
    public final RelativeLayout noAccountRl;

    @NonNull
    public final TextView noAccountTipTv;

    @NonNull
    public final BaseTitle title;

    @NonNull
    public final TextView tvBeginDate;

    @NonNull
    public final TextView tvConfirmDate;

    @NonNull
    public final TextView tvEndDate;

    private ActInvestEndListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView myInvestList, @NonNull RelativeLayout noAccountRl,
            @NonNull TextView noAccountTipTv, @NonNull BaseTitle title,
            @NonNull TextView tvBeginDate, @NonNull TextView tvConfirmDate,
            @NonNull TextView tvEndDate) {
        this.rootView = rootView;
        this.myInvestList = myInvestList;
        this.noAccountRl = noAccountRl;
        this.noAccountTipTv = noAccountTipTv;
        this.title = title;
        this.tvBeginDate = tvBeginDate;
        this.tvConfirmDate = tvConfirmDate;
        this.tvEndDate = tvEndDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActInvestEndListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes produce no layout params, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActInvestEndListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only for layout params; attaching is done below so that
        // bind gets this root and not the parent.
        View root = inflater.inflate(R.layout.act_invest_end_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActInvestEndListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Seven lookups run in a fixed order, and each sets id first, so a break leaves the id of
        // the view that was absent. Example: if my_invest_list is present but no_account_rl is
        // not, the message names no_account_rl and the date views are never looked up.
        missingId: {
            id = R.id.my_invest_list;
            RecyclerView myInvestList = ViewBindings.findChildViewById(rootView, id);
            if (myInvestList == null) {
                break missingId;
            }

            id = R.id.no_account_rl;
            RelativeLayout noAccountRl = ViewBindings.findChildViewById(rootView, id);
            if (noAccountRl == null) {
                break missingId;
            }

            id = R.id.no_account_tip_tv;
            TextView noAccountTipTv = ViewBindings.findChildViewById(rootView, id);
            if (noAccountTipTv == null) {
                break missingId;
            }

            id = R.id.title;
            BaseTitle title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_begin_date;
            TextView tvBeginDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBeginDate == null) {
                break missingId;
            }

            id = R.id.tv_confirm_date;
            TextView tvConfirmDate = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmDate == null) {
                break missingId;
            }

            id = R.id.tv_end_date;
            TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDate == null) {
                break missingId;
            }

            // Reached only if all seven views were found; the cast can still throw
            // ClassCastException.
            return new ActInvestEndListBinding((LinearLayout) rootView, myInvestList, noAccountRl,
                    noAccountTipTv, title, tvBeginDate, tvConfirmDate, tvEndDate);
        }
        // Resolves the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
