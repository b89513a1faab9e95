/*
 * Binds the hx_hangqing_hushen_ranking_edit_my_item layout: a RelativeLayout root holding the
 * image view close_item and the auto-adapting text view text_item. inflate produces the root and
 * passes it to bind, which resolves both children by id and throws if either is absent. No
 * instance is built until both lookups succeed.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenRankingEditMyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HXUIImageView closeItem;

  @NonNull
  public final HXUIAutoAdaptContentTextView textItem;

  /**
   * Private, so instances come only from bind, after both children have been checked for null.
   */
  private HxHangqingHushenRankingEditMyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull HXUIImageView closeItem, @NonNull HXUIAutoAdaptContentTextView textItem) {
    this.rootView = rootView;
    this.closeItem = closeItem;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenRankingEditMyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingEditMyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done separately when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_edit_my_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingEditMyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // close_item is checked first, so if both views are missing the message names close_item.
      id = R.id.close_item;
      HXUIImageView closeItem = rootView.findViewById(id);
      if (closeItem == null) {
        break missingId;
      }

      id = R.id.text_item;
      HXUIAutoAdaptContentTextView textItem = rootView.findViewById(id);
      if (textItem == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens after both lookups succeed, so a wrong root type that
      // still has both ids throws ClassCastException.
      return new HxHangqingHushenRankingEditMyItemBinding((RelativeLayout) rootView, closeItem,
          textItem);
    }
    // Turns the id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
