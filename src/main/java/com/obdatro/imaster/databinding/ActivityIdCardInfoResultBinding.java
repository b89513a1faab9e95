/*
 * Gives typed access to a commit Button, an IDCardResultView and a BaseTitle inside a layout
 * rooted at a LinearLayout. The inflate overloads create the tree and hand its root to bind. bind
 * looks up the three children in a fixed order and fails fast with a NullPointerException naming
 * the first missing one, so a returned binding never holds a null view.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.updateIdCard.view.IDCardResultView;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityIdCardInfoResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final IDCardResultView resultView;

  @NonNull
  public final BaseTitle title;

  private ActivityIdCardInfoResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button commitBtn, @NonNull IDCardResultView resultView,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.resultView = resultView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdCardInfoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built with no parent and is not attached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdCardInfoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root, not parent. A non-null parent
    // still shapes its layout params. attachToParent set to true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_id_card_info_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdCardInfoResultBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in the order commit_btn, result_view, title. If commit_btn is found but
    // result_view is not, the break leaves id at result_view, and title is never searched.
    missingId: {
      id = R.id.commit_btn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.result_view;
      IDCardResultView resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have passed.
      return new ActivityIdCardInfoResultBinding((LinearLayout) rootView, commitBtn, resultView,
          title);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
