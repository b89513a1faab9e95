/*
 * Binds a RelativeLayout-rooted popup with an inner LinearLayout and a tip text view and makes
 * them reachable through typed fields. The inflate overloads inflate the layout and hand the root
 * to bind, which first takes the root itself as main and then looks up the two children. The first
 * child missing stops binding with a NullPointerException naming its ID.
 */
package com.obdatro.business.opening.databinding;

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

import com.obdatro.business.opening.R;

public final class OpeningThreeWayPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView txtThreeManagerWrongTip;

  private OpeningThreeWayPopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout main, @NonNull LinearLayout popLayout,
      @NonNull TextView txtThreeManagerWrongTip) {
    this.rootView = rootView;
    this.main = main;
    this.popLayout = popLayout;
    this.txtThreeManagerWrongTip = txtThreeManagerWrongTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningThreeWayPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningThreeWayPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout parameters only; attaching is done below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.opening_three_way_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningThreeWayPopwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up because the child lookups search only below
      // rootView; main therefore always equals the root.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.txt_three_manager_wrong_tip;
      TextView txtThreeManagerWrongTip = ViewBindings.findChildViewById(rootView, id);
      if (txtThreeManagerWrongTip == null) {
        break missingId;
      }

      return new OpeningThreeWayPopwindowBinding((RelativeLayout) rootView, main, popLayout,
          txtThreeManagerWrongTip);
    }
    // For example, without the tip text id is R.id.txt_three_manager_wrong_tip and the message
    // ends in a name of the form package:id/txt_three_manager_wrong_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
