/*
 * Binds the fragment_bjtrade_home_top layout. inflate creates the tree, and bind collects its four
 * child views by id into final fields behind a LinearLayout root. bind stops at the first id it
 * cannot find and throws a NullPointerException that carries that id's resource name, so the
 * constructor runs only when all four views are present.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;

public final class FragmentBjtradeHomeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout stradeAccountTip;

  @NonNull
  public final TextView stradeInfo;

  @NonNull
  public final TextView tvInfoContent;

  @NonNull
  public final TextView tvInfoTitle;

  private FragmentBjtradeHomeTopBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout stradeAccountTip, @NonNull TextView stradeInfo,
      @NonNull TextView tvInfoContent, @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.stradeAccountTip = stradeAccountTip;
    this.stradeInfo = stradeInfo;
    this.tvInfoContent = tvInfoContent;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the result is detached, and the caller must add getRoot() to a view hierarchy
   * itself.
   */
  @NonNull
  public static FragmentBjtradeHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBjtradeHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root and not parent. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_bjtrade_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBjtradeHomeTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: with strade_info and tv_info_title both absent, the
      // message names strade_info, the earlier lookup.
      id = R.id.strade_account_tip;
      RelativeLayout stradeAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (stradeAccountTip == null) {
        break missingId;
      }

      id = R.id.strade_info;
      TextView stradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (stradeInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_content;
      TextView tvInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      return new FragmentBjtradeHomeTopBinding((LinearLayout) rootView, stradeAccountTip, stradeInfo,
          tvInfoContent, tvInfoTitle);
    }
    // Runs only after a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
