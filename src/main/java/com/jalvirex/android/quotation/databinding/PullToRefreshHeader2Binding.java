/*
 * Wraps the pull_to_refresh_header2 layout, a LinearLayout root holding an ImageView, a progress
 * bar, two RelativeLayout groups and three text views, and exposes each as a typed field. Callers
 * get an instance either from an inflate overload, which builds the tree and passes it to bind, or
 * from bind on a tree they already have. bind resolves the seven children in a fixed order and
 * builds the binding only once every one has been found, so a returned binding carries no null
 * child. If a view is absent, the lookup instead ends with an exception naming the first one
 * missing.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class PullToRefreshHeader2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView pullToRefreshHeaderArrow;

    @NonNull
    public final RelativeLayout pullToRefreshHeaderContent;

    @NonNull
    public final TextView pullToRefreshHeaderHintTextview;

    @NonNull
    public final ProgressBar pullToRefreshHeaderProgressbar;

    /**
     * This field is a RelativeLayout, not a text view, so the layout must declare this id on a
     * RelativeLayout or a subclass.
     */
    @NonNull
    public final RelativeLayout pullToRefreshHeaderText;

    @NonNull
    public final TextView pullToRefreshHeaderTime;

    @NonNull
    public final TextView pullToRefreshLastUpdateTimeText;

    private PullToRefreshHeader2Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView pullToRefreshHeaderArrow,
            @NonNull RelativeLayout pullToRefreshHeaderContent,
            @NonNull TextView pullToRefreshHeaderHintTextview,
            @NonNull ProgressBar pullToRefreshHeaderProgressbar,
            @NonNull RelativeLayout pullToRefreshHeaderText,
            @NonNull TextView pullToRefreshHeaderTime,
            @NonNull TextView pullToRefreshLastUpdateTimeText) {
        this.rootView = rootView;
        this.pullToRefreshHeaderArrow = pullToRefreshHeaderArrow;
        this.pullToRefreshHeaderContent = pullToRefreshHeaderContent;
        this.pullToRefreshHeaderHintTextview = pullToRefreshHeaderHintTextview;
        this.pullToRefreshHeaderProgressbar = pullToRefreshHeaderProgressbar;
        this.pullToRefreshHeaderText = pullToRefreshHeaderText;
        this.pullToRefreshHeaderTime = pullToRefreshHeaderTime;
        this.pullToRefreshLastUpdateTimeText = pullToRefreshLastUpdateTimeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PullToRefreshHeader2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves attaching to the caller, who must add getRoot to a
        // container to show it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PullToRefreshHeader2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching stays false so inflate returns the inflated LinearLayout rather than the
        // parent, while parent still supplies layout params for it.
        View root = inflater.inflate(R.layout.pull_to_refresh_header2, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which then requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PullToRefreshHeader2Binding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the error.
        int id;
        // Each of the seven lookups assigns id before searching, so at a break id is the first
        // absent view's id. If pull_to_refresh_header_progressbar is absent, the arrow, content
        // and hint views are found first, and the header text, time and last update time views are
        // skipped.
        missingId: {
            id = R.id.pull_to_refresh_header_arrow;
            ImageView pullToRefreshHeaderArrow = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshHeaderArrow == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_header_content;
            RelativeLayout pullToRefreshHeaderContent = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshHeaderContent == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_header_hint_textview;
            TextView pullToRefreshHeaderHintTextview = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshHeaderHintTextview == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_header_progressbar;
            ProgressBar pullToRefreshHeaderProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshHeaderProgressbar == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_header_text;
            RelativeLayout pullToRefreshHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshHeaderText == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_header_time;
            TextView pullToRefreshHeaderTime = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshHeaderTime == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_last_update_time_text;
            TextView pullToRefreshLastUpdateTimeText = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshLastUpdateTimeText == null) {
                break missingId;
            }

            // The seven children are passed in the constructor's parameter order, which matches
            // the lookup order above, and the root must be a LinearLayout for the cast.
            return new PullToRefreshHeader2Binding((LinearLayout) rootView,
                    pullToRefreshHeaderArrow, pullToRefreshHeaderContent,
                    pullToRefreshHeaderHintTextview, pullToRefreshHeaderProgressbar,
                    pullToRefreshHeaderText, pullToRefreshHeaderTime,
                    pullToRefreshLastUpdateTimeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
