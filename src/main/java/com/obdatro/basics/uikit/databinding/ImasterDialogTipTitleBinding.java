/*
 * Binds the tip-title layout, a RelativeLayout root holding a close image and a title text.
 * inflate builds the layout and hands its root to bind, which checks both children in order and
 * throws if either is missing. ImasterDialogSimpleTwoButtonLayoutBinding also calls bind, on a
 * subtree that already exists.
 */
package com.obdatro.basics.uikit.databinding;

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

import com.obdatro.basics.uikit.R;

public final class ImasterDialogTipTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvTitle;

  private ImasterDialogTipTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImasterDialogTipTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImasterDialogTipTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root; with attachToParent true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.imaster_dialog_tip_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImasterDialogTipTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the missing view; if btn_close is
    // absent, tv_title is never searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ImasterDialogTipTitleBinding((RelativeLayout) rootView, btnClose, tvTitle);
    }
    // Reached only through a break; the message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
