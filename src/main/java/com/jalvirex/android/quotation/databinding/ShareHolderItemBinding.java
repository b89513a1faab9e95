/*
 * Gives typed access to the four TextViews of one share_holder_item row, held under a LinearLayout
 * root. Callers inflate the layout with either inflate overload, which hands the new root to bind,
 * or pass an existing view to bind directly. bind checks the children in a fixed order (change,
 * name, num, proportion) and throws on the first one missing, so a binding object always holds all
 * four views non-null.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ShareHolderItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView shareHolderChange;

    @NonNull
    public final TextView shareHolderName;

    @NonNull
    public final TextView shareHolderNum;

    @NonNull
    public final TextView shareHolderProportion;

    private ShareHolderItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView shareHolderChange, @NonNull TextView shareHolderName,
            @NonNull TextView shareHolderNum, @NonNull TextView shareHolderProportion) {
        this.rootView = rootView;
        this.shareHolderChange = shareHolderChange;
        this.shareHolderName = shareHolderName;
        this.shareHolderNum = shareHolderNum;
        this.shareHolderProportion = shareHolderProportion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root is inflated without parent layout params and
        // left detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareHolderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; attachToParent only triggers the explicit addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.share_holder_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareHolderItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a miss can report which one is absent.
        int id;
        // A lookup that returns null jumps past the return to the error lines after this block,
        // keeping id at the view that failed.
        missingId: {
            id = R.id.share_holder_change;
            TextView shareHolderChange = ViewBindings.findChildViewById(rootView, id);
            if (shareHolderChange == null) {
                break missingId;
            }

            id = R.id.share_holder_name;
            TextView shareHolderName = ViewBindings.findChildViewById(rootView, id);
            if (shareHolderName == null) {
                break missingId;
            }

            id = R.id.share_holder_num;
            TextView shareHolderNum = ViewBindings.findChildViewById(rootView, id);
            if (shareHolderNum == null) {
                break missingId;
            }

            id = R.id.share_holder_proportion;
            TextView shareHolderProportion = ViewBindings.findChildViewById(rootView, id);
            if (shareHolderProportion == null) {
                break missingId;
            }

            // This is reached only when all four lookups succeed; the cast requires rootView to be
            // a LinearLayout.
            return new ShareHolderItemBinding((LinearLayout) rootView, shareHolderChange,
                    shareHolderName, shareHolderNum, shareHolderProportion);
        }
        // Example: if share_holder_name and share_holder_num are both absent, the check on name
        // runs first, so the message names share_holder_name only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
