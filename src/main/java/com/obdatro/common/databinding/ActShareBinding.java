/*
 * Holds typed references to the views of the act_share layout, so callers reach the cancel, copy
 * and two sharing buttons without repeated lookups. inflate builds the layout and hands it to
 * bind. bind looks up each required child by ID and either constructs the binding or throws,
 * naming the first ID not found. getRoot returns the outer RelativeLayout.
 */
package com.obdatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.common.R;

public final class ActShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnCopy;

  @NonNull
  public final LinearLayout btnWechat;

  @NonNull
  public final LinearLayout btnWechatmoments;

  @NonNull
  public final LinearLayout root;

  private ActShareBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout btnCopy, @NonNull LinearLayout btnWechat,
      @NonNull LinearLayout btnWechatmoments, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCopy = btnCopy;
    this.btnWechat = btnWechat;
    this.btnWechatmoments = btnWechatmoments;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned View as the layout root, whereas true
    // would make the inflater return the parent. The flag is honoured by hand below, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.act_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActShareBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was missing,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      LinearLayout btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      LinearLayout btnWechat = rootView.findViewById(id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.btn_wechatmoments;
      LinearLayout btnWechatmoments = rootView.findViewById(id);
      if (btnWechatmoments == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other view type throws ClassCastException here.
      return new ActShareBinding((RelativeLayout) rootView, btnCancel, btnCopy, btnWechat,
          btnWechatmoments, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
