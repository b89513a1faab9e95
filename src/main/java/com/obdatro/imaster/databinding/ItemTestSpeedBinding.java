/*
 * Wraps an inflated item_test_speed layout, whose root is a LinearLayout, and holds its three
 * TextViews tv_hq_speed, tv_name and tv_t_speed. The inflate overloads inflate the layout,
 * optionally attach it, and pass the root to bind. bind is the only caller of the private
 * constructor, so a binding exists only once all three views are found; otherwise an exception
 * names the first missing id.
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

public final class ItemTestSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once from bind's lookups, so never null in any binding that was built.
   */
  @NonNull
  public final TextView tvHqSpeed;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTSpeed;

  private ItemTestSpeedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHqSpeed,
      @NonNull TextView tvName, @NonNull TextView tvTSpeed) {
    this.rootView = rootView;
    this.tvHqSpeed = tvHqSpeed;
    this.tvName = tvName;
    this.tvTSpeed = tvTSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so bind always receives the layout's own root.
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_test_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestSpeedBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_hq_speed;
      TextView tvHqSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvHqSpeed == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_t_speed;
      TextView tvTSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTSpeed == null) {
        break missingId;
      }

      return new ItemTestSpeedBinding((LinearLayout) rootView, tvHqSpeed, tvName, tvTSpeed);
    }
    // For example, if only tv_name is absent, id still holds R.id.tv_name and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
