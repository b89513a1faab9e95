/*
 * Binds the eight id'd children of the item_home_rights layout to typed public fields under a
 * LinearLayout root. Either inflate overload creates the view tree and hands its root to bind.
 * bind looks up each child by id in a fixed order and builds the binding only once every lookup
 * has succeeded. The first failed lookup aborts with a NullPointerException naming that id, so
 * callers get either a complete binding or none.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemHomeRightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIsNew;

  @NonNull
  public final ImageView ivRightsAvater;

  @NonNull
  public final LinearLayout llSubTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlViewLayout;

  @NonNull
  public final TextView tvSubTitleName;

  @NonNull
  public final TextView tvTitleName;

  private ItemHomeRightsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIsNew, @NonNull ImageView ivRightsAvater,
      @NonNull LinearLayout llSubTitle, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout rlViewLayout, @NonNull TextView tvSubTitleName,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIsNew = ivIsNew;
    this.ivRightsAvater = ivRightsAvater;
    this.llSubTitle = llSubTitle;
    this.llTitle = llTitle;
    this.rlViewLayout = rlViewLayout;
    this.tvSubTitleName = tvSubTitleName;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received; it is the view to add to a container when inflate was called
    // without attaching.
    return rootView;
  }

  @NonNull
  public static ItemHomeRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout_ attributes are resolved against it, but attaching is
    // left to the next lines. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_home_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRightsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below.
    // id is reassigned before each lookup, so it holds the id that failed; for example, if
    // iv_arrow is found but iv_is_new is not, id is R.id.iv_is_new when the block is left.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_is_new;
      ImageView ivIsNew = ViewBindings.findChildViewById(rootView, id);
      if (ivIsNew == null) {
        break missingId;
      }

      id = R.id.iv_rights_avater;
      ImageView ivRightsAvater = ViewBindings.findChildViewById(rootView, id);
      if (ivRightsAvater == null) {
        break missingId;
      }

      id = R.id.ll_sub_title;
      LinearLayout llSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubTitle == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_view_layout;
      RelativeLayout rlViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_name;
      TextView tvSubTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleName == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ItemHomeRightsBinding((LinearLayout) rootView, ivArrow, ivIsNew, ivRightsAvater,
          llSubTitle, llTitle, rlViewLayout, tvSubTitleName, tvTitleName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
