/*
 * Holds typed references to the views of the view_three_index_pop layout so callers can reach them
 * without doing their own lookups. The inflate overloads inflate that layout, optionally add it to
 * a parent, and pass the result to bind. bind can also be used alone on a view that is already
 * inflated. It looks up each required child by id in a fixed order and either builds the binding
 * from all of them or throws an exception naming the first id it could not find. All fields are
 * final and are set once in the private constructor.
 */
package com.jalvirex.android.quotation.databinding;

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

import com.jalvirex.android.quotation.R;

public final class ViewThreeIndexPopBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it is given to
   * RelativeLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout chatViewContainer;

  @NonNull
  public final View dialogBlankView1;

  @NonNull
  public final RelativeLayout dialogBlankView2;

  @NonNull
  public final RelativeLayout llData;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final ImageView threeIndexHideImg;

  @NonNull
  public final TextView threeIndexTv1;

  @NonNull
  public final TextView threeIndexTv2;

  @NonNull
  public final TextView threeIndexTv3;

  @NonNull
  public final TextView tvClosePrice;

  @NonNull
  public final TextView tvHeighPrice;

  @NonNull
  public final TextView tvLowPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final TextView tvUpPer;

  /**
   * Private, so instances come only from bind after every child has been found; each argument is
   * therefore non-null.
   */
  private ViewThreeIndexPopBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout chatViewContainer, @NonNull View dialogBlankView1,
      @NonNull RelativeLayout dialogBlankView2, @NonNull RelativeLayout llData,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout tabs,
      @NonNull ImageView threeIndexHideImg, @NonNull TextView threeIndexTv1,
      @NonNull TextView threeIndexTv2, @NonNull TextView threeIndexTv3,
      @NonNull TextView tvClosePrice, @NonNull TextView tvHeighPrice, @NonNull TextView tvLowPrice,
      @NonNull TextView tvName, @NonNull TextView tvOpenPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvUp, @NonNull TextView tvUpPer) {
    this.rootView = rootView;
    this.chatViewContainer = chatViewContainer;
    this.dialogBlankView1 = dialogBlankView1;
    this.dialogBlankView2 = dialogBlankView2;
    this.llData = llData;
    this.llPrice = llPrice;
    this.tabs = tabs;
    this.threeIndexHideImg = threeIndexHideImg;
    this.threeIndexTv1 = threeIndexTv1;
    this.threeIndexTv2 = threeIndexTv2;
    this.threeIndexTv3 = threeIndexTv3;
    this.tvClosePrice = tvClosePrice;
    this.tvHeighPrice = tvHeighPrice;
    this.tvLowPrice = tvLowPrice;
    this.tvName = tvName;
    this.tvOpenPrice = tvOpenPrice;
    this.tvPrice = tvPrice;
    this.tvUp = tvUp;
    this.tvUpPer = tvUpPer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreeIndexPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreeIndexPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below has two effects: a given parent still
    // supplies layout params for the root, and bind always gets the inflated root rather than the
    // parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.view_three_index_pop, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreeIndexPopBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The labeled block gives every failed lookup a single exit. id always holds the last id
    // tried, so a break leaves the failing id in it. Example: if chat_view_container through
    // tv_name are found but tv_open_price is not, id equals R.id.tv_open_price when control
    // reaches the throw.
    missingId: {
      id = R.id.chat_view_container;
      FrameLayout chatViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatViewContainer == null) {
        break missingId;
      }

      id = R.id.dialog_blank_view1;
      View dialogBlankView1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogBlankView1 == null) {
        break missingId;
      }

      id = R.id.dialog_blank_view2;
      RelativeLayout dialogBlankView2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogBlankView2 == null) {
        break missingId;
      }

      id = R.id.ll_data;
      RelativeLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.three_index_hide_img;
      ImageView threeIndexHideImg = ViewBindings.findChildViewById(rootView, id);
      if (threeIndexHideImg == null) {
        break missingId;
      }

      id = R.id.three_index_tv1;
      TextView threeIndexTv1 = ViewBindings.findChildViewById(rootView, id);
      if (threeIndexTv1 == null) {
        break missingId;
      }

      id = R.id.three_index_tv2;
      TextView threeIndexTv2 = ViewBindings.findChildViewById(rootView, id);
      if (threeIndexTv2 == null) {
        break missingId;
      }

      id = R.id.three_index_tv3;
      TextView threeIndexTv3 = ViewBindings.findChildViewById(rootView, id);
      if (threeIndexTv3 == null) {
        break missingId;
      }

      id = R.id.tv_close_price;
      TextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrice == null) {
        break missingId;
      }

      id = R.id.tv_heigh_price;
      TextView tvHeighPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHeighPrice == null) {
        break missingId;
      }

      id = R.id.tv_low_price;
      TextView tvLowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLowPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_price;
      TextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.tv_up_per;
      TextView tvUpPer = ViewBindings.findChildViewById(rootView, id);
      if (tvUpPer == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ViewThreeIndexPopBinding((RelativeLayout) rootView, chatViewContainer,
          dialogBlankView1, dialogBlankView2, llData, llPrice, tabs, threeIndexHideImg,
          threeIndexTv1, threeIndexTv2, threeIndexTv3, tvClosePrice, tvHeighPrice, tvLowPrice,
          tvName, tvOpenPrice, tvPrice, tvUp, tvUpPer);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message; it
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout that lacks a required child, callers see a plain NullPointerException carrying
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
