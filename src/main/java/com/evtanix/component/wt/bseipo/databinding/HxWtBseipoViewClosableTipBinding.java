/*
 * Binds a closable tip layout, whose root must be a RelativeLayout, to its three required
 * children: a ClosableTipView, a close ImageView and a content text view. inflate inflates
 * detached, adds the view to the parent only on request and then calls bind; bind looks up the
 * children in declared order and throws a NullPointerException naming the first missing id.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.bseipo.view.ClosableTipView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoViewClosableTipBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ClosableTipView closableTipView;

  public final ImageView ivClose;

  public final HXUITextView tvContent;

  private HxWtBseipoViewClosableTipBinding(RelativeLayout rootView,
      ClosableTipView closableTipView, ImageView ivClose, HXUITextView tvContent) {
    this.rootView = rootView;
    this.closableTipView = closableTipView;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoViewClosableTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseipoViewClosableTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root; the parent only supplies layout
    // params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_bseipo_view_closable_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseipoViewClosableTipBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out here, leaving id set to that child's id for the message below.
    missingId: {
      id = R.id.closableTipView;
      ClosableTipView closableTipView = ViewBindings.findChildViewById(rootView, id);
      if (closableTipView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      HXUITextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the layout's root is not a RelativeLayout.
      return new HxWtBseipoViewClosableTipBinding((RelativeLayout) rootView, closableTipView,
          ivClose, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
