/*
 * Binds the views of the act_pledges_result layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up six child views by id and wraps them,
 * with the root, in an immutable holder. It either returns a holder whose fields are all non-null
 * or throws naming the first id it could not find, so callers never see a partly filled binding.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * Instances come only from bind, through the private constructor, so each field is set once and
 * refers to a view inside the tree under rootView.
 */
public final class ActPledgesResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ListView lvApplyList;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvApppyInfo;

  @NonNull
  public final TextView tvApppyStatus;

  @NonNull
  public final View view;

  private ActPledgesResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull ListView lvApplyList, @NonNull BaseTitle title, @NonNull TextView tvApppyInfo,
      @NonNull TextView tvApppyStatus, @NonNull View view) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.lvApplyList = lvApplyList;
    this.title = title;
    this.tvApppyInfo = tvApppyInfo;
    this.tvApppyStatus = tvApppyStatus;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPledgesResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflated root detached, with no layout parameters taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPledgesResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters can be built from it, but attaching is
    // always false here and done by hand below. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.act_pledges_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPledgesResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.lv_apply_list;
      ListView lvApplyList = ViewBindings.findChildViewById(rootView, id);
      if (lvApplyList == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_apppy_info;
      TextView tvApppyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvApppyInfo == null) {
        break missingId;
      }

      id = R.id.tv_apppy_status;
      TextView tvApppyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvApppyStatus == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new ActPledgesResultBinding((LinearLayout) rootView, ivStatus, lvApplyList, title,
          tvApppyInfo, tvApppyStatus, view);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns it into the package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
