/*
 * Binds the act_credit_bank_flow layout's seven required children, a ListView, a LinearLayout, a
 * BaseTitle and four TextViews, into final fields. inflate builds the tree and passes its root to
 * bind. bind looks each child up by id and returns a binding only if all seven exist; otherwise it
 * throws with the missing id's name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActCreditBankFlowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView fragmentFlowLv;

    @NonNull
    public final LinearLayout llEmptyLayout;

    @NonNull
    public final BaseTitle title;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final TextView tvFlowEtime;

    @NonNull
    public final TextView tvFlowStime;

    @NonNull
    public final TextView tvTimeConfirm;

    /**
     * Reachable only through bind, so every argument has already passed a null check.
     */
    private ActCreditBankFlowBinding(@NonNull LinearLayout rootView,
            @NonNull ListView fragmentFlowLv, @NonNull LinearLayout llEmptyLayout,
            @NonNull BaseTitle title, @NonNull TextView tvEmptyTitle,
            @NonNull TextView tvFlowEtime, @NonNull TextView tvFlowStime,
            @NonNull TextView tvTimeConfirm) {
        this.rootView = rootView;
        this.fragmentFlowLv = fragmentFlowLv;
        this.llEmptyLayout = llEmptyLayout;
        this.title = title;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvFlowEtime = tvFlowEtime;
        this.tvFlowStime = tvFlowStime;
        this.tvTimeConfirm = tvTimeConfirm;
    }

    /**
     * Returns the LinearLayout cast in bind, covariantly overriding ViewBinding's View return
     * type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the root has no container layout params.
     */
    @NonNull
    public static ActCreditBankFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActCreditBankFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root rather than the parent; bind
        // must receive the layout's root to search its children.
        View root = inflater.inflate(R.layout.act_credit_bank_flow, parent, false);
        // Requires a non-null parent, as addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActCreditBankFlowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block skips the return; id then still names the lookup that
        // failed, which the code after the block reports.
        missingId: {
            id = R.id.fragment_flow_lv;
            ListView fragmentFlowLv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentFlowLv == null) {
                break missingId;
            }

            id = R.id.ll_empty_layout;
            LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyLayout == null) {
                break missingId;
            }

            id = R.id.title;
            BaseTitle title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_empty_title;
            TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            // Looked up before tv_flow_stime because lookups follow declaration order; if both
            // were missing, only tv_flow_etime would be reported.
            id = R.id.tv_flow_etime;
            TextView tvFlowEtime = ViewBindings.findChildViewById(rootView, id);
            if (tvFlowEtime == null) {
                break missingId;
            }

            id = R.id.tv_flow_stime;
            TextView tvFlowStime = ViewBindings.findChildViewById(rootView, id);
            if (tvFlowStime == null) {
                break missingId;
            }

            id = R.id.tv_time_confirm;
            TextView tvTimeConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeConfirm == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException even
            // though every child was found.
            return new ActCreditBankFlowBinding((LinearLayout) rootView, fragmentFlowLv, llEmptyLayout,
                    title, tvEmptyTitle, tvFlowEtime, tvFlowStime, tvTimeConfirm);
        }
        // Gives the id's full package:id/entry name, so the message identifies the missing layout
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
