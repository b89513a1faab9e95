/*
 * Gives typed access to the eleven views that bind requires in the act_loan layout: a FrameLayout
 * container plus the parts of a title bar. inflate builds the tree and hands its root to bind.
 * bind resolves each id in turn and either builds one instance holding all of them or throws a
 * NullPointerException naming the first id with no view. The fields are final and set once, so a
 * binding always refers to the tree it was bound to, and binding a new tree means calling bind
 * again.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ActLoanBinding implements ViewBinding {
  /**
   * The view bind was given, narrowed to LinearLayout. Only getRoot reads it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actLoanFmContainer;

  @NonNull
  public final RelativeLayout titleBack;

  /**
   * Declared as plain View, so bind accepts any view class under this id without a cast failure.
   */
  @NonNull
  public final View titleBottomLine;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView titleLiftImg;

  @NonNull
  public final TextView titleLiftText;

  @NonNull
  public final ImageView titleRightImg;

  @NonNull
  public final RelativeLayout titleRightLayout;

  @NonNull
  public final TextView titleRightText;

  @NonNull
  public final TextView titleTab1;

  @NonNull
  public final TextView titleTab2;

  /**
   * Private, so instances come only from bind, after all eleven references have been found. It
   * copies references and performs no checks.
   */
  private ActLoanBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actLoanFmContainer, @NonNull RelativeLayout titleBack,
      @NonNull View titleBottomLine, @NonNull RelativeLayout titleLayout,
      @NonNull ImageView titleLiftImg, @NonNull TextView titleLiftText,
      @NonNull ImageView titleRightImg, @NonNull RelativeLayout titleRightLayout,
      @NonNull TextView titleRightText, @NonNull TextView titleTab1, @NonNull TextView titleTab2) {
    this.rootView = rootView;
    this.actLoanFmContainer = actLoanFmContainer;
    this.titleBack = titleBack;
    this.titleBottomLine = titleBottomLine;
    this.titleLayout = titleLayout;
    this.titleLiftImg = titleLiftImg;
    this.titleLiftText = titleLiftText;
    this.titleRightImg = titleRightImg;
    this.titleRightLayout = titleRightLayout;
    this.titleRightText = titleRightText;
    this.titleTab1 = titleTab1;
    this.titleTab2 = titleTab2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the layout root even when the caller asks for attaching. The
    // parent, if any, still provides layout params.
    View root = inflater.inflate(R.layout.act_loan, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id holding
    // the failing id. For example, if act_loan_fm_container and title_back resolve but
    // title_bottom_line does not, id is left at R.id.title_bottom_line and the eight later lookups
    // are skipped.
    missingId: {
      id = R.id.act_loan_fm_container;
      // Returns null when the id is not found. A view found under this id but of another class
      // throws ClassCastException on assignment rather than taking the break.
      FrameLayout actLoanFmContainer = ViewBindings.findChildViewById(rootView, id);
      if (actLoanFmContainer == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_bottom_line;
      View titleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomLine == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_lift_img;
      ImageView titleLiftImg = ViewBindings.findChildViewById(rootView, id);
      if (titleLiftImg == null) {
        break missingId;
      }

      id = R.id.title_lift_text;
      TextView titleLiftText = ViewBindings.findChildViewById(rootView, id);
      if (titleLiftText == null) {
        break missingId;
      }

      id = R.id.title_right_img;
      ImageView titleRightImg = ViewBindings.findChildViewById(rootView, id);
      if (titleRightImg == null) {
        break missingId;
      }

      id = R.id.title_right_layout;
      RelativeLayout titleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRightLayout == null) {
        break missingId;
      }

      id = R.id.title_right_text;
      TextView titleRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleRightText == null) {
        break missingId;
      }

      id = R.id.title_tab1;
      TextView titleTab1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTab1 == null) {
        break missingId;
      }

      id = R.id.title_tab2;
      TextView titleTab2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTab2 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ActLoanBinding((LinearLayout) rootView, actLoanFmContainer, titleBack,
          titleBottomLine, titleLayout, titleLiftImg, titleLiftText, titleRightImg,
          titleRightLayout, titleRightText, titleTab1, titleTab2);
    }
    // Resolves the id left by the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends the call instead of returning a binding with unset references.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
