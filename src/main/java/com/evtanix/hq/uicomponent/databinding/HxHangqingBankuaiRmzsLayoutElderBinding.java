/*
 * Binds the hx_hangqing_bankuai_rmzs_layout_elder tree to the same field set, types and lookup
 * order as HxHangqingBankuaiRmzsLayoutBinding: a divider, an arrow image, a label bar and its
 * text, an RMZSLayout, a RecyclerView, and the RMZSComponent root. Both inflate overloads pass the
 * new root to bind, which checks every looked-up child before constructing and otherwise throws
 * NullPointerException naming the missing id. rmzsParentlayout is the root cast to RMZSComponent,
 * not a looked-up child, so it is the object getRoot() returns.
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

public final class HxHangqingBankuaiRmzsLayoutElderBinding implements ViewBinding {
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
   * Only bind calls this private constructor, so every stored view has either passed a null check
   * or is the root.
   */
  private HxHangqingBankuaiRmzsLayoutElderBinding(@NonNull RMZSComponent rootView,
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
  public static HxHangqingBankuaiRmzsLayoutElderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, which leaves the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiRmzsLayoutElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false. Because addView below is called by hand, a null parent
    // together with a true attachToParent fails with NullPointerException.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_rmzs_layout_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiRmzsLayoutElderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null lookup with id still set to that view's id. For
    // example, if rmzs_lable_text and rmzs_layout are both absent, the message names
    // rmzs_lable_text.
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

      // The cast comes before the last lookup, so a root of another type throws ClassCastException
      // whether or not rmzs_recycleview exists.
      RMZSComponent rmzsParentlayout = (RMZSComponent) rootView;

      id = R.id.rmzs_recycleview;
      RecyclerView rmzsRecycleview = rootView.findViewById(id);
      if (rmzsRecycleview == null) {
        break missingId;
      }

      return new HxHangqingBankuaiRmzsLayoutElderBinding((RMZSComponent) rootView, divider,
          rightArrowImg, rmzsLableBar, rmzsLableText, rmzsLayout, rmzsParentlayout,
          rmzsRecycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
