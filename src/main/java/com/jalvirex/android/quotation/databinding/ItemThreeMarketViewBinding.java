/*
 * Binds the item_three_market_view layout to typed final fields so callers reach its views without
 * repeated lookups. The inflate overloads create the tree and hand it to bind. bind looks up
 * twelve children by id in a fixed order and then builds the instance through the private
 * constructor. bind also works on a tree inflated elsewhere. A missing child ends bind with a
 * NullPointerException naming its id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ItemThreeMarketViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not looked up by id: bind assigns the root view itself here, so this field and
   * getRoot() hold the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bannerContainerLl;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout main0ContainerLl;

  @NonNull
  public final LinearLayout main1ContainerLl;

  @NonNull
  public final TextView moreBtn;

  @NonNull
  public final TextView name0Tv;

  @NonNull
  public final TextView name1Tv;

  @NonNull
  public final TextView price0Tv;

  @NonNull
  public final TextView price1Tv;

  @NonNull
  public final TextView zdf0Tv;

  @NonNull
  public final TextView zdf1Tv;

  @NonNull
  public final TextView zdz0Tv;

  @NonNull
  public final TextView zdz1Tv;

  private ItemThreeMarketViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerContainerLl, @NonNull View divider,
      @NonNull LinearLayout main0ContainerLl, @NonNull LinearLayout main1ContainerLl,
      @NonNull TextView moreBtn, @NonNull TextView name0Tv, @NonNull TextView name1Tv,
      @NonNull TextView price0Tv, @NonNull TextView price1Tv, @NonNull TextView zdf0Tv,
      @NonNull TextView zdf1Tv, @NonNull TextView zdz0Tv, @NonNull TextView zdz1Tv) {
    this.rootView = rootView;
    this.bannerContainerLl = bannerContainerLl;
    this.divider = divider;
    this.main0ContainerLl = main0ContainerLl;
    this.main1ContainerLl = main1ContainerLl;
    this.moreBtn = moreBtn;
    this.name0Tv = name0Tv;
    this.name1Tv = name1Tv;
    this.price0Tv = price0Tv;
    this.price1Tv = price1Tv;
    this.zdf0Tv = zdf0Tv;
    this.zdf1Tv = zdf1Tv;
    this.zdz0Tv = zdz0Tv;
    this.zdz1Tv = zdz1Tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreeMarketViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreeMarketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build LayoutParams from the root's layout_ attributes.
    // With attachToRoot false the inflater returns the new root, which bind needs, and attaching
    // is left to the addView call below.
    View root = inflater.inflate(R.layout.item_three_market_view, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeMarketViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class fails with ClassCastException
      // rather than with the missing-view error.
      ConstraintLayout bannerContainerLl = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.divider;
      // findChildViewById searches beneath rootView, skipping the root itself, and returns null
      // when no view has this id. A view of another class with this id fails instead, on the cast
      // into the typed local.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.main0_container_ll;
      LinearLayout main0ContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (main0ContainerLl == null) {
        break missingId;
      }

      id = R.id.main1_container_ll;
      LinearLayout main1ContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (main1ContainerLl == null) {
        break missingId;
      }

      id = R.id.more_btn;
      TextView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.name0_tv;
      TextView name0Tv = ViewBindings.findChildViewById(rootView, id);
      if (name0Tv == null) {
        break missingId;
      }

      id = R.id.name1_tv;
      TextView name1Tv = ViewBindings.findChildViewById(rootView, id);
      if (name1Tv == null) {
        break missingId;
      }

      id = R.id.price0_tv;
      TextView price0Tv = ViewBindings.findChildViewById(rootView, id);
      if (price0Tv == null) {
        break missingId;
      }

      id = R.id.price1_tv;
      TextView price1Tv = ViewBindings.findChildViewById(rootView, id);
      if (price1Tv == null) {
        break missingId;
      }

      id = R.id.zdf0_tv;
      TextView zdf0Tv = ViewBindings.findChildViewById(rootView, id);
      if (zdf0Tv == null) {
        break missingId;
      }

      id = R.id.zdf1_tv;
      TextView zdf1Tv = ViewBindings.findChildViewById(rootView, id);
      if (zdf1Tv == null) {
        break missingId;
      }

      id = R.id.zdz0_tv;
      TextView zdz0Tv = ViewBindings.findChildViewById(rootView, id);
      if (zdz0Tv == null) {
        break missingId;
      }

      id = R.id.zdz1_tv;
      TextView zdz1Tv = ViewBindings.findChildViewById(rootView, id);
      if (zdz1Tv == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups returned non-null.
      return new ItemThreeMarketViewBinding((ConstraintLayout) rootView, bannerContainerLl, divider,
          main0ContainerLl, main1ContainerLl, moreBtn, name0Tv, name1Tv, price0Tv, price1Tv, zdf0Tv,
          zdf1Tv, zdz0Tv, zdz1Tv);
    }
    // getResourceName turns the stored int into a full name, for example one ending in
    // :id/more_btn when that lookup broke out, so the message names the exact view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
