/*
 * Binds the hx_hangqing_bankuai_rmzs_layout tree, whose root must be an RMZSComponent, to typed
 * fields for a divider, an arrow image, a label bar and its text, an RMZSLayout and a
 * RecyclerView. Instances are created only by bind, either directly on an existing root or through
 * the inflate overloads, and bind either returns a binding with every field non-null or throws.
 * rmzsParentlayout is not looked up by id: it is the root itself, so it and getRoot() return the
 * same object.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.rmzs.RMZSComponent;
import com.evtanix.hq.uicomponent.bankuai.rmzs.RMZSLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiRmzsLayoutBinding implements ViewBinding {
  @NonNull
  private final RMZSComponent rootView;

  @NonNull
  public final HXUIView divider;

  @NonNull
  public final HXUIImageView rightArrowImg;

  @NonNull
  public final LinearLayout rmzsLableBar;

  @NonNull
  public final HXUITextView rmzsLableText;

  @NonNull
  public final RMZSLayout rmzsLayout;

  @NonNull
  public final RMZSComponent rmzsParentlayout;

  @NonNull
  public final RecyclerView rmzsRecycleview;

  /**
   * Private, so the only way to get an instance is bind, after its checks have passed.
   */
  private HxHangqingBankuaiRmzsLayoutBinding(@NonNull RMZSComponent rootView,
      @NonNull HXUIView divider, @NonNull HXUIImageView rightArrowImg,
      @NonNull LinearLayout rmzsLableBar, @NonNull HXUITextView rmzsLableText,
      @NonNull RMZSLayout rmzsLayout, @NonNull RMZSComponent rmzsParentlayout,
      @NonNull RecyclerView rmzsRecycleview) {
    this.rootView = rootView;
    this.divider = divider;
    this.rightArrowImg = rightArrowImg;
    this.rmzsLableBar = rmzsLableBar;
    this.rmzsLableText = rmzsLableText;
    this.rmzsLayout = rmzsLayout;
    this.rmzsParentlayout = rmzsParentlayout;
    this.rmzsRecycleview = rmzsRecycleview;
  }

  @Override
  @NonNull
  public RMZSComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiRmzsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and no layout params are built for it from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiRmzsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. addView below does it, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_rmzs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiRmzsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id names the first view that came back null in
    // this order, and that name goes into the exception.
    missingId: {
      id = R.id.divider;
      HXUIView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.right_arrow_img;
      HXUIImageView rightArrowImg = rootView.findViewById(id);
      if (rightArrowImg == null) {
        break missingId;
      }

      id = R.id.rmzs_lable_bar;
      LinearLayout rmzsLableBar = rootView.findViewById(id);
      if (rmzsLableBar == null) {
        break missingId;
      }

      id = R.id.rmzs_lable_text;
      HXUITextView rmzsLableText = rootView.findViewById(id);
      if (rmzsLableText == null) {
        break missingId;
      }

      id = R.id.rmzs_layout;
      RMZSLayout rmzsLayout = rootView.findViewById(id);
      if (rmzsLayout == null) {
        break missingId;
      }

      // This cast sits before the rmzs_recycleview lookup, so a root that is not an RMZSComponent
      // throws ClassCastException even when the RecyclerView is also missing.
      RMZSComponent rmzsParentlayout = (RMZSComponent) rootView;

      id = R.id.rmzs_recycleview;
      RecyclerView rmzsRecycleview = rootView.findViewById(id);
      if (rmzsRecycleview == null) {
        break missingId;
      }

      return new HxHangqingBankuaiRmzsLayoutBinding((RMZSComponent) rootView, divider,
          rightArrowImg, rmzsLableBar, rmzsLableText, rmzsLayout, rmzsParentlayout,
          rmzsRecycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
