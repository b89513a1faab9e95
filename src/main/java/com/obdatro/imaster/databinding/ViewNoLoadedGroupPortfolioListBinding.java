/*
 * Gives typed access to the two TextView children of a LinearLayout inflated from
 * view_no_loaded_group_portfolio_list, so callers need no lookups of their own. Either inflate
 * overload builds the tree and passes its root to bind. bind finds each child by id in a fixed
 * order. If every child is present, it wraps the root and the children in a new instance.
 * Otherwise it throws at the first absent child, naming that child's resource.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ViewNoLoadedGroupPortfolioListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreatePortfolioFromMe;

  @NonNull
  public final TextView tvNoDataPrompt;

  /**
   * Private, so bind is the only way an instance is made, and it passes only children it has
   * already found.
   */
  private ViewNoLoadedGroupPortfolioListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCreatePortfolioFromMe, @NonNull TextView tvNoDataPrompt) {
    this.rootView = rootView;
    this.tvCreatePortfolioFromMe = tvCreatePortfolioFromMe;
    this.tvNoDataPrompt = tvNoDataPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoLoadedGroupPortfolioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater so the root gets layout parameters built for it, but
   * attaching is never done there. An attaching inflate returns the parent instead of the new
   * root, and bind would then search the wrong view. When attachToParent is true, parent must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static ViewNoLoadedGroupPortfolioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_loaded_group_portfolio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoLoadedGroupPortfolioListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.tv_create_portfolio_from_me;
      TextView tvCreatePortfolioFromMe = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePortfolioFromMe == null) {
        break missingId;
      }

      id = R.id.tv_no_data_prompt;
      TextView tvNoDataPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataPrompt == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails here with a
      // ClassCastException, not the missing-view message.
      return new ViewNoLoadedGroupPortfolioListBinding((LinearLayout) rootView,
          tvCreatePortfolioFromMe, tvNoDataPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
