/*
 * Binds the item_holding_list_right_scroll layout. Two text views are found under its LinearLayout
 * root, one typed as AutofitTextView from the me.grantland widget library, and the root itself is
 * exposed a second time as viewContainerLl. inflate creates the layout and calls bind. bind checks
 * both children and builds the binding, or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

import me.grantland.widget.AutofitTextView;

public final class ItemHoldingListRightScrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as AutofitTextView rather than plain TextView, so that type's own methods are reachable
   * without a cast; the layout must declare that class under this ID, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AutofitTextView holdingRightText0Tv;

  @NonNull
  public final TextView holdingRightText1Tv;

  /**
   * The same object as rootView and as the value getRoot returns, so changes through either
   * reference affect one LinearLayout.
   */
  @NonNull
  public final LinearLayout viewContainerLl;

  private ItemHoldingListRightScrollBinding(@NonNull LinearLayout rootView,
      @NonNull AutofitTextView holdingRightText0Tv, @NonNull TextView holdingRightText1Tv,
      @NonNull LinearLayout viewContainerLl) {
    this.rootView = rootView;
    this.holdingRightText0Tv = holdingRightText0Tv;
    this.holdingRightText1Tv = holdingRightText1Tv;
    this.viewContainerLl = viewContainerLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHoldingListRightScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; it is used for layout parameters and
   * attached through addView, never by the inflater.
   */
  @NonNull
  public static ItemHoldingListRightScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_holding_list_right_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHoldingListRightScrollBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last ID tried, so a break reports holding_right_text1_tv only when
    // holding_right_text0_tv was found first.
    missingId: {
      id = R.id.holding_right_text0_tv;
      AutofitTextView holdingRightText0Tv = ViewBindings.findChildViewById(rootView, id);
      if (holdingRightText0Tv == null) {
        break missingId;
      }

      id = R.id.holding_right_text1_tv;
      TextView holdingRightText1Tv = ViewBindings.findChildViewById(rootView, id);
      if (holdingRightText1Tv == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by a cast rather than looked up;
      // findChildViewById searches only below rootView and would not return the root.
      LinearLayout viewContainerLl = (LinearLayout) rootView;

      return new ItemHoldingListRightScrollBinding((LinearLayout) rootView, holdingRightText0Tv,
          holdingRightText1Tv, viewContainerLl);
    }
    // Reached only after a failed lookup; getResourceName yields the package:type/entry name, or
    // throws Resources.NotFoundException for an ID unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
