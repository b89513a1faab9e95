/*
 * Binds the act_net_check layout, a LinearLayout root with two TextViews, tv_cancel and
 * tv_to_setting. inflate builds the tree and hands it to bind, which looks up each child by id in
 * a fixed order. If any child is absent, bind throws instead of returning a partial binding. The
 * class is marked @Keep so that code shrinking does not remove or rename it.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

@Keep
public final class ActNetCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvToSetting;

  private ActNetCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvToSetting) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvToSetting = tvToSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNetCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNetCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that its layout parameters apply. Attaching
    // is a separate step, and it needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_net_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNetCheckBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view below.
    int id;
    missingId: {
      // id is set before each lookup, so when the block breaks, id holds the first id that failed.
      // For example, if only tv_to_setting is absent, tv_cancel passes and the error names
      // tv_to_setting.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_to_setting;
      TextView tvToSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvToSetting == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed. A root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new ActNetCheckBinding((LinearLayout) rootView, tvCancel, tvToSetting);
    }
    // getResourceName returns the "package:type/entry" form, so the message ends with something
    // like ":id/tv_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
