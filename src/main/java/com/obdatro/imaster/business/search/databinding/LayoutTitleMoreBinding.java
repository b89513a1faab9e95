/*
 * Inflates or wraps layout_title_more, whose root is a RelativeLayout, and exposes a LinearLayout
 * btnMore and a TextView tvName. Construction always goes through bind. bind checks btnMore first,
 * then tvName, and either returns a binding with both set or throws naming the first one missing.
 */
package com.obdatro.imaster.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.business.search.R;

/**
 * 搜索栏目更多
 */
public final class LayoutTitleMoreBinding implements ViewBinding {
    /**
     * The root is typed RelativeLayout, so getRoot returns that type and bind casts to it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * btnMore is bound as a LinearLayout, so the view under that id must be a LinearLayout or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout btnMore;

    @NonNull
    public final TextView tvName;

    private LayoutTitleMoreBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnMore,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTitleMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses parent only for layout parameters. When attachToParent is true, the view
        // is added by hand afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_title_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleMoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.btnMore;
            LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new LayoutTitleMoreBinding((RelativeLayout) rootView, btnMore, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
