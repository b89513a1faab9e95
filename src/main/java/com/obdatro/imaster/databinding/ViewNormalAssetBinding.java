/*
 * Exposes five children of a LinearLayout inflated from view_normal_asset: a FrameLayout, an
 * ImageView and three TextViews. inflate builds the tree and delegates to bind. bind looks the
 * children up one after another, storing the current id before each search. All five found yields
 * a new binding. The first miss jumps past the constructor to an exception that names that id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ViewNormalAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMineAssetDesc;

  @NonNull
  public final ImageView ivMineAssetDesc;

  @NonNull
  public final TextView tvMineAssetDesc;

  @NonNull
  public final TextView tvMineAssetNum;

  @NonNull
  public final TextView tvMineAssetTitle;

  /**
   * Three parameters share the TextView type, so a swapped argument would still compile. bind
   * passes them in desc, num, title order to match the fields.
   */
  private ViewNormalAssetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMineAssetDesc, @NonNull ImageView ivMineAssetDesc,
      @NonNull TextView tvMineAssetDesc, @NonNull TextView tvMineAssetNum,
      @NonNull TextView tvMineAssetTitle) {
    this.rootView = rootView;
    this.flMineAssetDesc = flMineAssetDesc;
    this.ivMineAssetDesc = ivMineAssetDesc;
    this.tvMineAssetDesc = tvMineAssetDesc;
    this.tvMineAssetNum = tvMineAssetNum;
    this.tvMineAssetTitle = tvMineAssetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNormalAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given the parent only for layout parameters. An attaching inflate would return
   * the parent, not the root that bind has to search. addView then attaches when asked, and that
   * call requires a non-null parent.
   */
  @NonNull
  public static ViewNormalAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_normal_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNormalAssetBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // Say tv_mine_asset_num is absent. The first three lookups succeed, id is last set to
    // tv_mine_asset_num, and the break skips the title lookup. The message then names
    // tv_mine_asset_num. Only the first missing child is ever reported.
    missingId: {
      id = R.id.fl_mine_asset_desc;
      // Assigning the found view to FrameLayout casts it, so a view with this id of another type
      // throws a ClassCastException instead of breaking out.
      FrameLayout flMineAssetDesc = ViewBindings.findChildViewById(rootView, id);
      if (flMineAssetDesc == null) {
        break missingId;
      }

      id = R.id.iv_mine_asset_desc;
      ImageView ivMineAssetDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAssetDesc == null) {
        break missingId;
      }

      id = R.id.tv_mine_asset_desc;
      TextView tvMineAssetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAssetDesc == null) {
        break missingId;
      }

      id = R.id.tv_mine_asset_num;
      TextView tvMineAssetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAssetNum == null) {
        break missingId;
      }

      id = R.id.tv_mine_asset_title;
      TextView tvMineAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAssetTitle == null) {
        break missingId;
      }

      return new ViewNormalAssetBinding((LinearLayout) rootView, flMineAssetDesc, ivMineAssetDesc,
          tvMineAssetDesc, tvMineAssetNum, tvMineAssetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
