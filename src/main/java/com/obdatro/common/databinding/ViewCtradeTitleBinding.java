/*
 * Wraps the view_ctrade_title layout, a LinearLayout title bar with back, left-text, title,
 * subtitle and right-side views plus a bottom line. inflate creates the layout and delegates to
 * bind, which resolves each child id in order and throws on the first absent one, so a returned
 * binding holds only non-null views. The root LinearLayout is exposed both through getRoot and as
 * titleLayout.
 */
package com.obdatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.common.R;

public final class ViewCtradeTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot; titleLayout is the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subTitleName;

  @NonNull
  public final TextView titleBack;

  /**
   * Typed as plain View, so bind accepts any widget type carrying the title_bottom_line id.
   */
  @NonNull
  public final View titleBottomLine;

  /**
   * The layout root itself; bind assigns it by cast, not by child lookup.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleLeftText;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titleRightBtn;

  @NonNull
  public final ImageView titleRightImg;

  /**
   * Argument order must match the call at the end of bind, since five parameters share the
   * TextView type and a swap would still compile.
   */
  private ViewCtradeTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView subTitleName,
      @NonNull TextView titleBack, @NonNull View titleBottomLine,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleLeftText,
      @NonNull TextView titleName, @NonNull TextView titleRightBtn,
      @NonNull ImageView titleRightImg) {
    this.rootView = rootView;
    this.subTitleName = subTitleName;
    this.titleBack = titleBack;
    this.titleBottomLine = titleBottomLine;
    this.titleLayout = titleLayout;
    this.titleLeftText = titleLeftText;
    this.titleName = titleName;
    this.titleRightBtn = titleRightBtn;
    this.titleRightImg = titleRightImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCtradeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCtradeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the title root itself; a parent, if
    // given, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.view_ctrade_title, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCtradeTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup; a null result breaks past the return, leaving id set to
    // the view that was not found.
    missingId: {
      id = R.id.sub_title_name;
      TextView subTitleName = ViewBindings.findChildViewById(rootView, id);
      if (subTitleName == null) {
        break missingId;
      }

      id = R.id.title_back;
      TextView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_bottom_line;
      View titleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomLine == null) {
        break missingId;
      }

      // Assigned without a search because it is the root rather than a child; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout titleLayout = (LinearLayout) rootView;

      id = R.id.title_left_text;
      TextView titleLeftText = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftText == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_right_btn;
      TextView titleRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleRightBtn == null) {
        break missingId;
      }

      id = R.id.title_right_img;
      ImageView titleRightImg = ViewBindings.findChildViewById(rootView, id);
      if (titleRightImg == null) {
        break missingId;
      }

      return new ViewCtradeTitleBinding((LinearLayout) rootView, subTitleName, titleBack,
          titleBottomLine, titleLayout, titleLeftText, titleName, titleRightBtn, titleRightImg);
    }
    // getResourceName converts the int id back to its declared name; for example, if title_name is
    // absent while every earlier lookup succeeded, the message names title_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
