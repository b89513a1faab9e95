/*
 * Binds the set_item layout, rooted at a RelativeLayout, to eight required descendant views, one
 * of which is the app's own CycleImageView. Both inflate overloads lead into bind, so a tree from
 * either path gets the same presence checks. bind walks the ids in a fixed order and stops at the
 * first missing one. The holder's fields are final and set only in the private constructor.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.CycleImageView;

public final class SetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView setItemImg;

  @NonNull
  public final ImageView setItemImgArrow;

  @NonNull
  public final ImageView setItemImgIcon;

  /**
   * Typed as CycleImageView, so the view found under set_item_img_photo must be that class or a
   * subclass. The generic result of findChildViewById is cast to this type on assignment and
   * throws ClassCastException otherwise.
   */
  @NonNull
  public final CycleImageView setItemImgPhoto;

  @NonNull
  public final TextView setItemTvName;

  @NonNull
  public final TextView setItemTvState;

  @NonNull
  public final LinearLayout stateLayout;

  /**
   * Found by a descendant search, so this is a different RelativeLayout object from rootView.
   */
  @NonNull
  public final RelativeLayout stockItemLayout;

  private SetItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView setItemImg,
      @NonNull ImageView setItemImgArrow, @NonNull ImageView setItemImgIcon,
      @NonNull CycleImageView setItemImgPhoto, @NonNull TextView setItemTvName,
      @NonNull TextView setItemTvState, @NonNull LinearLayout stateLayout,
      @NonNull RelativeLayout stockItemLayout) {
    this.rootView = rootView;
    this.setItemImg = setItemImg;
    this.setItemImgArrow = setItemImgArrow;
    this.setItemImgIcon = setItemImgIcon;
    this.setItemImgPhoto = setItemImgPhoto;
    this.setItemTvName = setItemTvName;
    this.setItemTvState = setItemTvState;
    this.stateLayout = stateLayout;
    this.stockItemLayout = stockItemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added by addView when attachToParent is true. That
    // path requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before every search so that, on break, it names the view that was not found.
    // getResourceName then turns the int into a readable package:type/entry name for the message.
    missingId: {
      id = R.id.set_item_img;
      ImageView setItemImg = ViewBindings.findChildViewById(rootView, id);
      if (setItemImg == null) {
        break missingId;
      }

      id = R.id.set_item_img_arrow;
      ImageView setItemImgArrow = ViewBindings.findChildViewById(rootView, id);
      if (setItemImgArrow == null) {
        break missingId;
      }

      id = R.id.set_item_img_icon;
      ImageView setItemImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (setItemImgIcon == null) {
        break missingId;
      }

      id = R.id.set_item_img_photo;
      CycleImageView setItemImgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (setItemImgPhoto == null) {
        break missingId;
      }

      id = R.id.set_item_tv_name;
      TextView setItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (setItemTvName == null) {
        break missingId;
      }

      id = R.id.set_item_tv_state;
      TextView setItemTvState = ViewBindings.findChildViewById(rootView, id);
      if (setItemTvState == null) {
        break missingId;
      }

      id = R.id.state_layout;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.stock_item_layout;
      RelativeLayout stockItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockItemLayout == null) {
        break missingId;
      }

      return new SetItemBinding((RelativeLayout) rootView, setItemImg, setItemImgArrow,
          setItemImgIcon, setItemImgPhoto, setItemTvName, setItemTvState, stateLayout,
          stockItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
