/*
 * Binds the dialog_list layout, a root linear layout used as the outmost container with a list
 * view inside it. bind looks up only the list by id, then either returns a binding or throws
 * naming that id.
 */
package com.evtanix.component.stocksearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class DialogListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView dialogplusList;

    @NonNull
    public final LinearLayout dialogplusOutmostContainer;

    private DialogListBinding(@NonNull LinearLayout rootView, @NonNull ListView dialogplusList,
            @NonNull LinearLayout dialogplusOutmostContainer) {
        this.rootView = rootView;
        this.dialogplusList = dialogplusList;
        this.dialogplusOutmostContainer = dialogplusOutmostContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the layout's own root and uses a given parent
        // only for layout params. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.dialogplus_list;
            ListView dialogplusList = rootView.findViewById(id);
            if (dialogplusList == null) {
                break missingId;
            }

            // The outmost container is the root itself, so it and getRoot refer to one object. The
            // cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout dialogplusOutmostContainer = (LinearLayout) rootView;

            return new DialogListBinding((LinearLayout) rootView, dialogplusList,
                    dialogplusOutmostContainer);
        }
        // Only one lookup can fail, so id is always R.id.dialogplus_list when this line runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
