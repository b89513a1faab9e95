/*
 * Binds the fragment_qualification_result layout, a LinearLayout root holding two Buttons, an
 * ImageView and two TextViews, and exposes those children as final fields. The inflate overloads
 * create the tree and defer to bind, which resolves the five children by id and throws, naming the
 * first one it cannot find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentQualificationResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResultDoAction;

  @NonNull
  public final Button btnResultOk;

  @NonNull
  public final ImageView imgResultState;

  @NonNull
  public final TextView txtResultSubTip;

  @NonNull
  public final TextView txtResultTip;

  /**
   * Only bind invokes this, after all five lookups returned views, so each field is set once and
   * never null.
   */
  private FragmentQualificationResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResultDoAction, @NonNull Button btnResultOk,
      @NonNull ImageView imgResultState, @NonNull TextView txtResultSubTip,
      @NonNull TextView txtResultTip) {
    this.rootView = rootView;
    this.btnResultDoAction = btnResultDoAction;
    this.btnResultOk = btnResultOk;
    this.imgResultState = imgResultState;
    this.txtResultSubTip = txtResultSubTip;
    this.txtResultTip = txtResultTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualificationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its layout_ attributes are
    // not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualificationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the layout root and not the parent; when
    // requested, the add is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qualification_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualificationResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the return and lands on the throw below, with id holding the
    // child that was absent.
    missingId: {
      id = R.id.btn_result_do_action;
      Button btnResultDoAction = ViewBindings.findChildViewById(rootView, id);
      if (btnResultDoAction == null) {
        break missingId;
      }

      id = R.id.btn_result_ok;
      Button btnResultOk = ViewBindings.findChildViewById(rootView, id);
      if (btnResultOk == null) {
        break missingId;
      }

      id = R.id.img_result_state;
      // The ImageView type comes from the assignment target, so a different view class under
      // img_result_state throws ClassCastException rather than being reported as missing.
      ImageView imgResultState = ViewBindings.findChildViewById(rootView, id);
      if (imgResultState == null) {
        break missingId;
      }

      id = R.id.txt_result_sub_tip;
      TextView txtResultSubTip = ViewBindings.findChildViewById(rootView, id);
      if (txtResultSubTip == null) {
        break missingId;
      }

      id = R.id.txt_result_tip;
      TextView txtResultTip = ViewBindings.findChildViewById(rootView, id);
      if (txtResultTip == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child is found; a root of another class
      // throws ClassCastException here.
      return new FragmentQualificationResultBinding((LinearLayout) rootView, btnResultDoAction,
          btnResultOk, imgResultState, txtResultSubTip, txtResultTip);
    }
    // Converts the failing id into its resource name so the exception text identifies the view,
    // e.g. one ending in id/txt_result_sub_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
