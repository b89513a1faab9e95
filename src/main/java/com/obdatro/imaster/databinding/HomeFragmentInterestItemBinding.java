/*
 * Gives typed access to the home_fragment_interest_item layout, whose root is a FrameLayout
 * holding an icon, six text views and two LinearLayouts. The inflate methods produce the tree and
 * bind validates it. Every one of the nine ids must resolve under the root, or bind throws naming
 * the first absent view. The resulting object is immutable, and its fields reference the same
 * views that are on screen, so changes made through them show directly.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class HomeFragmentInterestItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView homeFragmentInterestIconIv;

  @NonNull
  public final TextView homeFragmentInterestInstructionTv;

  @NonNull
  public final LinearLayout homeFragmentInterestLl;

  @NonNull
  public final TextView homeFragmentInterestNameTv;

  @NonNull
  public final TextView homeFragmentInterestPayTv;

  @NonNull
  public final TextView homeFragmentInterestRateTv;

  @NonNull
  public final TextView homeFragmentInterestTitleTv;

  @NonNull
  public final TextView homeFragmentInterestTypeTv;

  @NonNull
  public final LinearLayout linearLayoutParent;

  /**
   * Takes the root first and then the children in the same order bind looks them up, which is
   * alphabetical by id.
   */
  private HomeFragmentInterestItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView homeFragmentInterestIconIv,
      @NonNull TextView homeFragmentInterestInstructionTv,
      @NonNull LinearLayout homeFragmentInterestLl, @NonNull TextView homeFragmentInterestNameTv,
      @NonNull TextView homeFragmentInterestPayTv, @NonNull TextView homeFragmentInterestRateTv,
      @NonNull TextView homeFragmentInterestTitleTv, @NonNull TextView homeFragmentInterestTypeTv,
      @NonNull LinearLayout linearLayoutParent) {
    this.rootView = rootView;
    this.homeFragmentInterestIconIv = homeFragmentInterestIconIv;
    this.homeFragmentInterestInstructionTv = homeFragmentInterestInstructionTv;
    this.homeFragmentInterestLl = homeFragmentInterestLl;
    this.homeFragmentInterestNameTv = homeFragmentInterestNameTv;
    this.homeFragmentInterestPayTv = homeFragmentInterestPayTv;
    this.homeFragmentInterestRateTv = homeFragmentInterestRateTv;
    this.homeFragmentInterestTitleTv = homeFragmentInterestTitleTv;
    this.homeFragmentInterestTypeTv = homeFragmentInterestTypeTv;
    this.linearLayoutParent = linearLayoutParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentInterestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a free-standing view whose root
    // LayoutParams are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentInterestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is hard-coded to false so that attachment happens only through the addView below, and
    // only when asked. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.home_fragment_interest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentInterestItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookup result is cast to the local variable's type on assignment. A view with this id
      // but of a different class throws ClassCastException rather than taking the error path
      // below.
      id = R.id.home_fragment_interest_icon_iv;
      ImageView homeFragmentInterestIconIv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentInterestIconIv == null) {
        break missingId;
      }

      id = R.id.home_fragment_interest_instruction_tv;
      TextView homeFragmentInterestInstructionTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentInterestInstructionTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_interest_ll;
      LinearLayout homeFragmentInterestLl = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentInterestLl == null) {
        break missingId;
      }

      id = R.id.home_fragment_interest_name_tv;
      TextView homeFragmentInterestNameTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentInterestNameTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_interest_pay_tv;
      TextView homeFragmentInterestPayTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentInterestPayTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_interest_rate_tv;
      TextView homeFragmentInterestRateTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentInterestRateTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_interest_title_tv;
      TextView homeFragmentInterestTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentInterestTitleTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_interest_type_tv;
      TextView homeFragmentInterestTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentInterestTypeTv == null) {
        break missingId;
      }

      // The last check: if only this view were missing, the eight earlier lookups would succeed
      // and the message would name linear_layout_parent.
      id = R.id.linear_layout_parent;
      LinearLayout linearLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutParent == null) {
        break missingId;
      }

      // Passing the root as a FrameLayout requires the view handed to bind to be one; any other
      // type throws ClassCastException here.
      return new HomeFragmentInterestItemBinding((FrameLayout) rootView, homeFragmentInterestIconIv,
          homeFragmentInterestInstructionTv, homeFragmentInterestLl, homeFragmentInterestNameTv,
          homeFragmentInterestPayTv, homeFragmentInterestRateTv, homeFragmentInterestTitleTv,
          homeFragmentInterestTypeTv, linearLayoutParent);
    }
    // Runs only after a break, when id holds the one lookup that returned null. Missing views
    // after it are never checked, so fixing one may expose the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
