/*
 * Binds the activity_pledge_replenish_select layout to typed final fields, either by inflating
 * that layout or by wrapping a root view that already exists. Both inflate overloads end in bind.
 * bind looks up each required child by id and calls the private constructor only when all three
 * are found, so a returned binding never holds a null view.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityPledgeReplenishSelectBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llAddMoney;
    public final TextView replenishMoney;
    public final BaseTitle title;

    private ActivityPledgeReplenishSelectBinding(LinearLayout rootView, LinearLayout llAddMoney, TextView replenishMoney, BaseTitle title) {
        this.rootView = rootView;
        this.llAddMoney = llAddMoney;
        this.replenishMoney = replenishMoney;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPledgeReplenishSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPledgeReplenishSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so the inflater can use the parent's layout parameters
        // without attaching the view. Attaching happens below only on request, and a null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_pledge_replenish_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPledgeReplenishSelectBinding bind(View rootView) {
        // i always holds the id being looked up, so when a lookup returns null the throw names
        // exactly that id. For example, with ll_add_money and replenish_money present but title
        // absent, i ends as R.id.title and the message names title.
        int i = R.id.ll_add_money;
        LinearLayout llAddMoney = ViewBindings.findChildViewById(rootView, i);
        if (llAddMoney != null) {
            i = R.id.replenish_money;
            TextView replenishMoney = ViewBindings.findChildViewById(rootView, i);
            if (replenishMoney != null) {
                i = R.id.title;
                BaseTitle title = ViewBindings.findChildViewById(rootView, i);
                if (title != null) {
                    return new ActivityPledgeReplenishSelectBinding((LinearLayout) rootView, llAddMoney, replenishMoney, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
