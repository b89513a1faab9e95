/*
 * Binds the stock-warn list layout, a LinearLayout root with a BaseTitle, a MyEmptyView, a
 * MyPullToRefreshListView and a LinearLayout. Both inflate overloads inflate the layout and end in
 * bind. bind resolves the four children by id in a fixed order and builds the binding only when
 * each is found. Otherwise it throws with the resource name of the first one absent.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.MyPullToRefreshListView;
import com.jalvirex.android.quotation.R;

public final class FragmentStockWarnListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BaseTitle baseTitle;
    @NonNull
    public final MyEmptyView layoutEmpty;
    @NonNull
    public final MyPullToRefreshListView list;
    @NonNull
    public final LinearLayout viewNoData;

    /**
     * The constructor is private, so only bind creates instances, after every child has been
     * found.
     */
    private FragmentStockWarnListBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
            @NonNull MyEmptyView layoutEmpty, @NonNull MyPullToRefreshListView list,
            @NonNull LinearLayout viewNoData) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.layoutEmpty = layoutEmpty;
        this.list = list;
        this.viewNoData = viewNoData;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStockWarnListBinding inflate(@NonNull LayoutInflater inflater) {
        // This form has no parent, so the root is neither given parent-derived layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStockWarnListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false makes the inflater return the layout root; attaching to parent is done next only
        // on request.
        View root = inflater.inflate(R.layout.fragment_stock_warn_list, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStockWarnListBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error message.
        int id;
        missingId:
        {
            // The search covers only views under this root, so other layouts that use the same id
            // do not interfere. id is set before each lookup so the first failure names its own
            // child.
            id = R.id.baseTitle;
            BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
            if (baseTitle == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            MyEmptyView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.list;
            // The cast to MyPullToRefreshListView happens at this assignment; a view of another
            // type with this id throws ClassCastException instead of breaking out.
            MyPullToRefreshListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.view_no_data;
            LinearLayout viewNoData = ViewBindings.findChildViewById(rootView, id);
            if (viewNoData == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentStockWarnListBinding((LinearLayout) rootView, baseTitle, layoutEmpty, list,
                    viewNoData);
        }
        // This line runs only after a break, so id holds the one lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
