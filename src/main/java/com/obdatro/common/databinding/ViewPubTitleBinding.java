/*
 * Gives typed access to the view_pub_title layout, a RelativeLayout title bar with back,
 * left-text, title and right-side views, a divider and an inner RelativeLayout. inflate builds the
 * layout and hands its root to bind, which resolves the children by id in a fixed order and
 * creates the binding only if all exist, otherwise throwing with the first id it could not find.
 * The root is reachable through getRoot and as titleLayout, while titleRoot is a separate child.
 */
package com.obdatro.common.databinding;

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

import com.obdatro.common.R;

public final class ViewPubTitleBinding implements ViewBinding {
  /**
   * Same object as titleLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleBack;

  @NonNull
  public final View titleDivider;

  /**
   * Assigned from rootView by cast, not looked up, so it is the root and not a child.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleLeftText;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titleRightBtn;

  @NonNull
  public final ImageView titleRightImg;

  /**
   * A child found by the title_root id, distinct from the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout titleRoot;

  /**
   * Only parameter order ties arguments to fields; the RelativeLayouts or the four TextViews would
   * still compile if swapped.
   */
  private ViewPubTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleBack,
      @NonNull View titleDivider, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleLeftText, @NonNull TextView titleName,
      @NonNull TextView titleRightBtn, @NonNull ImageView titleRightImg,
      @NonNull RelativeLayout titleRoot) {
    this.rootView = rootView;
    this.titleBack = titleBack;
    this.titleDivider = titleDivider;
    this.titleLayout = titleLayout;
    this.titleLeftText = titleLeftText;
    this.titleName = titleName;
    this.titleRightBtn = titleRightBtn;
    this.titleRightImg = titleRightImg;
    this.titleRoot = titleRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than the parent; the
    // parent only shapes layout params until addView.
    View root = inflater.inflate(R.layout.view_pub_title, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPubTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is set before its lookup, so after a break id identifies the absent view.
    missingId: {
      id = R.id.title_back;
      TextView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before the later
      // children are checked.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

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

      id = R.id.title_root;
      RelativeLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      return new ViewPubTitleBinding((RelativeLayout) rootView, titleBack, titleDivider, titleLayout,
          titleLeftText, titleName, titleRightBtn, titleRightImg, titleRoot);
    }
    // Reached only on a break; for example, if title_back is found but title_divider is not, the
    // message carries title_divider's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
