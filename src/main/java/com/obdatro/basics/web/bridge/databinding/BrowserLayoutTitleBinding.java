/*
 * View binding for the browser_layout_title layout: a title bar with a name and subname, two
 * buttons on each side, a divider and inner containers, under a root RelativeLayout. inflate
 * builds the tree and calls bind, which resolves nine children by id in a fixed order. The first
 * missing child stops the search and throws a NullPointerException naming it, so a returned
 * binding always has every field set.
 */
package com.obdatro.basics.web.bridge.databinding;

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

import com.obdatro.basics.web.bridge.R;

public final class BrowserLayoutTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so the divider's element may be of any view class.
   */
  @NonNull
  public final View titleDivider;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleLeftBtn;

  @NonNull
  public final TextView titleLeftBtn2;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titleRightBtn;

  @NonNull
  public final TextView titleRightBtn2;

  /**
   * titleRoot is found by searching the root's children, so it is a view inside the root and not
   * rootView itself.
   */
  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView titleSubName;

  /**
   * All ten references are set here once; the fields are final and the constructor is private, so
   * bind is the only way to build one.
   */
  private BrowserLayoutTitleBinding(@NonNull RelativeLayout rootView, @NonNull View titleDivider,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleLeftBtn,
      @NonNull TextView titleLeftBtn2, @NonNull TextView titleName, @NonNull TextView titleRightBtn,
      @NonNull TextView titleRightBtn2, @NonNull RelativeLayout titleRoot,
      @NonNull TextView titleSubName) {
    this.rootView = rootView;
    this.titleDivider = titleDivider;
    this.titleLayout = titleLayout;
    this.titleLeftBtn = titleLeftBtn;
    this.titleLeftBtn2 = titleLeftBtn2;
    this.titleName = titleName;
    this.titleRightBtn = titleRightBtn;
    this.titleRightBtn2 = titleRightBtn2;
    this.titleRoot = titleRoot;
    this.titleSubName = titleSubName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is what bind receives; it is added to parent only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.browser_layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserLayoutTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine lookups share this labeled block; a null result breaks out immediately, leaving id set
    // to that lookup so the exception names the first missing view.
    missingId: {
      // Order is divider, layout, left button, second left button, name, right button, second
      // right button, root, subname; if both left buttons were missing the error would name
      // title_left_btn.
      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_left_btn;
      TextView titleLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftBtn == null) {
        break missingId;
      }

      id = R.id.title_left_btn_2;
      TextView titleLeftBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftBtn2 == null) {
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

      id = R.id.title_right_btn_2;
      TextView titleRightBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (titleRightBtn2 == null) {
        break missingId;
      }

      id = R.id.title_root;
      RelativeLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.title_sub_name;
      TextView titleSubName = ViewBindings.findChildViewById(rootView, id);
      if (titleSubName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast to RelativeLayout, so any
      // other root type throws ClassCastException here.
      return new BrowserLayoutTitleBinding((RelativeLayout) rootView, titleDivider, titleLayout,
          titleLeftBtn, titleLeftBtn2, titleName, titleRightBtn, titleRightBtn2, titleRoot,
          titleSubName);
    }
    // id holds the failing lookup; getResourceName turns it into its readable package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
