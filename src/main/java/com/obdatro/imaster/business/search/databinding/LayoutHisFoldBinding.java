/*
 * Inflates or wraps the layout_his_fold layout, holding its root LinearLayout and a single
 * ImageView with id btnFold. Callers use either inflate overload or call bind on an existing view,
 * and every path checks that btnFold exists before the binding is built.
 */
package com.obdatro.imaster.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.business.search.R;

/**
 * 搜索历史折叠
 */
public final class LayoutHisFoldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnFold;

    private LayoutHisFoldBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFold) {
        this.rootView = rootView;
        this.btnFold = btnFold;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHisFoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHisFoldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. The view is added below only when attachToParent is
        // true, and in that case a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_his_fold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHisFoldBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With only one required child, this block either returns a binding or falls through to
        // the exception with id still set to btnFold.
        missingId: {
            id = R.id.btnFold;
            ImageView btnFold = ViewBindings.findChildViewById(rootView, id);
            if (btnFold == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new LayoutHisFoldBinding((LinearLayout) rootView, btnFold);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
