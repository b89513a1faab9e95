/*
 * Binds an item layout on a RelativeLayout root holding an HXUIImageView, a plain TextView and an
 * HXUITextView, found by iv_icon, tv_bubble and tv_title. inflate creates the tree without
 * attaching, attaches it on request and calls bind. bind checks the ids in that order and throws
 * NullPointerException with the resource name of the first one missing.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHkusOperationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HXUIImageView ivIcon;

  @NonNull
  public final TextView tvBubble;

  @NonNull
  public final HXUITextView tvTitle;

  private HxHangqingHkusOperationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull HXUIImageView ivIcon, @NonNull TextView tvBubble, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvBubble = tvBubble;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkusOperationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkusOperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false applies the root's layout attributes from that
    // parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hx_hangqing_hkus_operation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkusOperationItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      HXUIImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      TextView tvBubble = rootView.findViewById(id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children were found. The cast needs the layout root to be a RelativeLayout or a
      // subclass of it, or else ClassCastException is thrown.
      return new HxHangqingHkusOperationItemBinding((RelativeLayout) rootView, ivIcon, tvBubble,
          tvTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message shows the qualified
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
