/*
 * Binds the fragment_collateral_list_tab layout, a FrameLayout root holding a content container, a
 * RecyclerView and a prompt text view, to public final fields. inflate builds the tree and passes
 * it to bind. bind checks the three children in order and either wraps them or throws a
 * NullPointerException naming the first one missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentCollateralListTabBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, and bind's cast enforces this. getRoot returns it as that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvPromptInfo;

  /**
   * Called only by bind once all three children are found, so llContent, recyclerview and
   * tvPromptInfo are all non-null.
   */
  private FragmentCollateralListTabBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvPromptInfo) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.recyclerview = recyclerview;
    this.tvPromptInfo = tvPromptInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollateralListTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollateralListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, even when
    // parent is given for layout parameters.
    View root = inflater.inflate(R.layout.fragment_collateral_list_tab, parent, false);
    // A true flag calls addView on parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollateralListTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // The checks run as ll_content, recyclerview, tv_prompt_info. A missing ll_content is reported
    // even if the later two are also absent.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }
      id = R.id.recyclerview;
      // The generic lookup result is assigned to RecyclerView. A view with this ID of another
      // class throws ClassCastException instead of reaching the error path.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
      if (recyclerview == null) {
        break missingId;
      }
      id = R.id.tv_prompt_info;
      TextView tvPromptInfo = ViewBindings.findChildViewById(rootView, R.id.tv_prompt_info);
      if (tvPromptInfo == null) {
        break missingId;
      }

      // Reached only when none of the three lookups broke out.
      return new FragmentCollateralListTabBinding((FrameLayout) rootView, llContent, recyclerview,
          tvPromptInfo);
    }
    // id still holds the failed ID, because each assignment comes right before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
