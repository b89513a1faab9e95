/*
 * Binds the root LinearLayout of view_no_search_group_portfolio_list to its single TextView,
 * tv_no_searched_prompt. inflate creates the tree and calls bind. bind looks the TextView up among
 * the root's descendants and builds the binding. If the TextView is absent, bind throws a
 * NullPointerException whose message carries that id's resource name.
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

public final class ViewNoSearchGroupPortfolioListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoSearchedPrompt;

  private ViewNoSearchGroupPortfolioListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNoSearchedPrompt) {
    this.rootView = rootView;
    this.tvNoSearchedPrompt = tvNoSearchedPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoSearchGroupPortfolioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching keeps the returned view equal to the layout's own root, which bind
   * needs. Passing parent still lets the root take layout parameters from it. parent may be null
   * only when attachToParent is false, because addView is then skipped.
   */
  @NonNull
  public static ViewNoSearchGroupPortfolioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_search_group_portfolio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoSearchGroupPortfolioListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // With one lookup, id can only hold tv_no_searched_prompt when the block is left by break, so
    // that is the only name the exception can report.
    missingId: {
      id = R.id.tv_no_searched_prompt;
      TextView tvNoSearchedPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSearchedPrompt == null) {
        break missingId;
      }

      return new ViewNoSearchGroupPortfolioListBinding((LinearLayout) rootView, tvNoSearchedPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
