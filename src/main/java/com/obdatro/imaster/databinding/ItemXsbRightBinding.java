/*
 * Binds the item_xsb_right layout, whose root is a RelativeLayout, into typed fields for ll1,
 * ll1Icon, tvDesc and tvRight. inflate builds the tree and delegates to bind. bind resolves the
 * four ids in order and constructs the binding only if all exist; otherwise it throws with the
 * first missing id's resource name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemXsbRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ll1;

  @NonNull
  public final ImageView ll1Icon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRight;

  private ItemXsbRightBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout ll1,
      @NonNull ImageView ll1Icon, @NonNull TextView tvDesc, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.ll1Icon = ll1Icon;
    this.tvDesc = tvDesc;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXsbRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXsbRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the item root, not the parent. The later addView throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_xsb_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXsbRightBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll1;
      RelativeLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll1_icon;
      ImageView ll1Icon = ViewBindings.findChildViewById(rootView, id);
      if (ll1Icon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. The field ll1 is a separate
      // child found by id, not the root.
      return new ItemXsbRightBinding((RelativeLayout) rootView, ll1, ll1Icon, tvDesc, tvRight);
    }
    // Example: if ll1_icon is absent, ll1 resolves, the second lookup breaks out with id at
    // R.id.ll1_icon, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
