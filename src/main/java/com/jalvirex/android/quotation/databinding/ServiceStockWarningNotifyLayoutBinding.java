/*
 * Gives typed access to the title and content TextViews of service_stock_warning_notify_layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind, which can also be called
 * directly on a view that is already inflated. bind looks up each required child in turn and stops
 * at the first one that is absent, throwing with that view's resource name.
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

public final class ServiceStockWarningNotifyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView notifyCotentTv;

    @NonNull
    public final TextView notifyTitleTv;

    private ServiceStockWarningNotifyLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView notifyCotentTv, @NonNull TextView notifyTitleTv) {
        this.rootView = rootView;
        this.notifyCotentTv = notifyCotentTv;
        this.notifyTitleTv = notifyTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceStockWarningNotifyLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceStockWarningNotifyLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so inflate returns the layout's own root rather than
        // the parent. Attaching happens separately below and needs a non-null parent, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.service_stock_warning_notify_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceStockWarningNotifyLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a miss can report which one is absent.
        int id;
        // Any failed lookup breaks out of this labelled block to the error path, skipping the
        // constructor, with id still set to the view just searched for.
        missingId: {
            id = R.id.notify_cotent_tv;
            TextView notifyCotentTv = ViewBindings.findChildViewById(rootView, id);
            if (notifyCotentTv == null) {
                break missingId;
            }

            id = R.id.notify_title_tv;
            TextView notifyTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (notifyTitleTv == null) {
                break missingId;
            }

            return new ServiceStockWarningNotifyLayoutBinding((LinearLayout) rootView,
                    notifyCotentTv, notifyTitleTv);
        }
        // For example, if notify_title_tv is absent, id was last set to R.id.notify_title_tv and
        // the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
