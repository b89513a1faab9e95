/*
 * Binds fragment_margin_common_list: the root LinearLayout, a RecyclerView, a second LinearLayout
 * and four TextViews. The inflate overloads inflate the layout and pass its root to bind. Unlike
 * the other fields, layoutContractList is not searched for; it is the root view itself, so getRoot
 * and layoutContractList return the same object.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentMarginCommonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout layoutContractList;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout titleLineLl;

  @NonNull
  public final TextView titleTip1Tv;

  @NonNull
  public final TextView titleTip2Tv;

  @NonNull
  public final TextView titleTip3Tv;

  @NonNull
  public final TextView titleTipTv;

  private FragmentMarginCommonListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContractList, @NonNull RecyclerView recyclerview,
      @NonNull LinearLayout titleLineLl, @NonNull TextView titleTip1Tv,
      @NonNull TextView titleTip2Tv, @NonNull TextView titleTip3Tv, @NonNull TextView titleTipTv) {
    this.rootView = rootView;
    this.layoutContractList = layoutContractList;
    this.recyclerview = recyclerview;
    this.titleLineLl = titleLineLl;
    this.titleTip1Tv = titleTip1Tv;
    this.titleTip2Tv = titleTip2Tv;
    this.titleTip3Tv = titleTip3Tv;
    this.titleTipTv = titleTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarginCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarginCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, which doubles as layoutContractList, reaches bind;
    // attaching follows only if asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_margin_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarginCommonListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById looks only at descendants, so the root cannot be found that way; the
      // cast takes the root directly and throws ClassCastException if it is not a LinearLayout. No
      // id is set for it, so it can never be the view reported missing.
      LinearLayout layoutContractList = (LinearLayout) rootView;

      // From here each id is set before its lookup, so a break leaves id on the first missing
      // view, e.g. R.id.title_tip2_tv when the first three lookups succeed.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_line_ll;
      LinearLayout titleLineLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLineLl == null) {
        break missingId;
      }

      id = R.id.title_tip1_tv;
      TextView titleTip1Tv = ViewBindings.findChildViewById(rootView, id);
      if (titleTip1Tv == null) {
        break missingId;
      }

      id = R.id.title_tip2_tv;
      TextView titleTip2Tv = ViewBindings.findChildViewById(rootView, id);
      if (titleTip2Tv == null) {
        break missingId;
      }

      id = R.id.title_tip3_tv;
      TextView titleTip3Tv = ViewBindings.findChildViewById(rootView, id);
      if (titleTip3Tv == null) {
        break missingId;
      }

      id = R.id.title_tip_tv;
      TextView titleTipTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTipTv == null) {
        break missingId;
      }

      return new FragmentMarginCommonListBinding((LinearLayout) rootView, layoutContractList,
          recyclerview, titleLineLl, titleTip1Tv, titleTip2Tv, titleTip3Tv, titleTipTv);
    }
    // Reachable only after a break from one of the six lookups, since the root cast never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
