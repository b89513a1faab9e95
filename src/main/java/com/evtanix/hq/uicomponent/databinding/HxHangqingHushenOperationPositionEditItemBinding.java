/*
 * Wraps the hx_hangqing_hushen_operation_position_edit_item layout, an HXUIRelativeLayout root
 * with a rank icon and a rank title, in a holder with direct field access to both. inflate
 * produces the root and bind finds the children in declaration order, so a holder exists only when
 * both were found.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenOperationPositionEditItemBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIImageView ivHushenOperationPositionRankIcon;

  @NonNull
  public final HXUITextView tvHushenOperationPositionRankTittle;

  private HxHangqingHushenOperationPositionEditItemBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIImageView ivHushenOperationPositionRankIcon,
      @NonNull HXUITextView tvHushenOperationPositionRankTittle) {
    this.rootView = rootView;
    this.ivHushenOperationPositionRankIcon = ivHushenOperationPositionRankIcon;
    this.tvHushenOperationPositionRankTittle = tvHushenOperationPositionRankTittle;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenOperationPositionEditItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenOperationPositionEditItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that bind receives the layout root, not the parent; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_operation_position_edit_item, parent, false);
    // Attaching here rather than inside inflate keeps the returned root unchanged; true with a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenOperationPositionEditItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names exactly the view that
      // failed.
      id = R.id.iv_hushen_operation_position_rank_icon;
      HXUIImageView ivHushenOperationPositionRankIcon = rootView.findViewById(id);
      if (ivHushenOperationPositionRankIcon == null) {
        break missingId;
      }

      // Reached only when the icon was found; if both are missing, only the icon id appears in the
      // message.
      id = R.id.tv_hushen_operation_position_rank_tittle;
      HXUITextView tvHushenOperationPositionRankTittle = rootView.findViewById(id);
      if (tvHushenOperationPositionRankTittle == null) {
        break missingId;
      }

      return new HxHangqingHushenOperationPositionEditItemBinding((HXUIRelativeLayout) rootView,
          ivHushenOperationPositionRankIcon, tvHushenOperationPositionRankTittle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
