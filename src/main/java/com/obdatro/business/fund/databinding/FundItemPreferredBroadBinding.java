/*
 * Wraps an inflated layout with a RelativeLayout root and exposes fourteen descendant views as
 * final fields. These are text views, a nested RelativeLayout and a LinearLayout. Both inflate
 * overloads funnel into bind, which can also wrap a tree inflated by other code. bind runs the
 * lookups in alphabetical field order and stops at the first absent ID. The constructor is reached
 * only when all fourteen are found, so each field is non-null for the binding's lifetime. The root
 * itself is not searched; it is cast and kept as rootView.
 */
package com.obdatro.business.fund.databinding;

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

import com.obdatro.business.fund.R;

public final class FundItemPreferredBroadBinding implements ViewBinding {
  /**
   * rootView is kept private and reached through getRoot, so callers cannot replace it. It is the
   * view that an adapter or container adds to the screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView averageRate;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView fundCode;

  @NonNull
  public final TextView fundIndexName;

  /**
   * fundLayout is a RelativeLayout somewhere below the root. The lookup requires that exact class
   * or a subclass, or the assignment in bind throws.
   */
  @NonNull
  public final RelativeLayout fundLayout;

  @NonNull
  public final TextView fundName;

  @NonNull
  public final TextView fundType;

  /**
   * infoLl must be a LinearLayout, checked the same way when bind assigns it.
   */
  @NonNull
  public final LinearLayout infoLl;

  @NonNull
  public final TextView labelCurPb;

  @NonNull
  public final TextView labelDifferPb;

  @NonNull
  public final TextView labelMidPb;

  @NonNull
  public final TextView tvCurPb;

  @NonNull
  public final TextView tvDifferPb;

  @NonNull
  public final TextView tvMidPb;

  /**
   * The fourteen view arguments follow the same alphabetical order as the lookups in bind. Most
   * are TextView, so swapping two of them would still compile but bind views to the wrong fields.
   */
  private FundItemPreferredBroadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView averageRate, @NonNull TextView btnBuy, @NonNull TextView fundCode,
      @NonNull TextView fundIndexName, @NonNull RelativeLayout fundLayout,
      @NonNull TextView fundName, @NonNull TextView fundType, @NonNull LinearLayout infoLl,
      @NonNull TextView labelCurPb, @NonNull TextView labelDifferPb, @NonNull TextView labelMidPb,
      @NonNull TextView tvCurPb, @NonNull TextView tvDifferPb, @NonNull TextView tvMidPb) {
    this.rootView = rootView;
    this.averageRate = averageRate;
    this.btnBuy = btnBuy;
    this.fundCode = fundCode;
    this.fundIndexName = fundIndexName;
    this.fundLayout = fundLayout;
    this.fundName = fundName;
    this.fundType = fundType;
    this.infoLl = infoLl;
    this.labelCurPb = labelCurPb;
    this.labelDifferPb = labelDifferPb;
    this.labelMidPb = labelMidPb;
    this.tvCurPb = tvCurPb;
    this.tvDifferPb = tvDifferPb;
    this.tvMidPb = tvMidPb;
  }

  /**
   * The return type narrows to RelativeLayout, so callers can use RelativeLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemPreferredBroadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes yield no layout params. They are
    // assigned later by whatever container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemPreferredBroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes this call return the layout root, which bind must
    // receive. Attaching here would return the parent instead. The attach that follows calls
    // addView on parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_item_preferred_broad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemPreferredBroadBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Each failing check breaks to the statement after this block with id still set to its own ID.
    // The last statement in the block returns, so control leaves the block normally only after
    // every lookup has succeeded.
    missingId: {
      id = R.id.average_rate;
      TextView averageRate = ViewBindings.findChildViewById(rootView, id);
      if (averageRate == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.fund_code;
      TextView fundCode = ViewBindings.findChildViewById(rootView, id);
      if (fundCode == null) {
        break missingId;
      }

      id = R.id.fund_index_name;
      TextView fundIndexName = ViewBindings.findChildViewById(rootView, id);
      if (fundIndexName == null) {
        break missingId;
      }

      id = R.id.fund_layout;
      // A view under fund_layout that is not a RelativeLayout makes this assignment throw
      // ClassCastException, not the missing-view NullPointerException.
      RelativeLayout fundLayout = ViewBindings.findChildViewById(rootView, id);
      if (fundLayout == null) {
        break missingId;
      }

      id = R.id.fund_name;
      TextView fundName = ViewBindings.findChildViewById(rootView, id);
      if (fundName == null) {
        break missingId;
      }

      id = R.id.fund_type;
      TextView fundType = ViewBindings.findChildViewById(rootView, id);
      if (fundType == null) {
        break missingId;
      }

      id = R.id.info_ll;
      // The same applies to info_ll: it must be a LinearLayout.
      LinearLayout infoLl = ViewBindings.findChildViewById(rootView, id);
      if (infoLl == null) {
        break missingId;
      }

      id = R.id.label_cur_pb;
      TextView labelCurPb = ViewBindings.findChildViewById(rootView, id);
      if (labelCurPb == null) {
        break missingId;
      }

      id = R.id.label_differ_pb;
      TextView labelDifferPb = ViewBindings.findChildViewById(rootView, id);
      if (labelDifferPb == null) {
        break missingId;
      }

      id = R.id.label_mid_pb;
      TextView labelMidPb = ViewBindings.findChildViewById(rootView, id);
      if (labelMidPb == null) {
        break missingId;
      }

      id = R.id.tv_cur_pb;
      TextView tvCurPb = ViewBindings.findChildViewById(rootView, id);
      if (tvCurPb == null) {
        break missingId;
      }

      id = R.id.tv_differ_pb;
      TextView tvDifferPb = ViewBindings.findChildViewById(rootView, id);
      if (tvDifferPb == null) {
        break missingId;
      }

      id = R.id.tv_mid_pb;
      TextView tvMidPb = ViewBindings.findChildViewById(rootView, id);
      if (tvMidPb == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, even after all
      // lookups have succeeded.
      return new FundItemPreferredBroadBinding((RelativeLayout) rootView, averageRate, btnBuy,
          fundCode, fundIndexName, fundLayout, fundName, fundType, infoLl, labelCurPb,
          labelDifferPb, labelMidPb, tvCurPb, tvDifferPb, tvMidPb);
    }
    // Example: if average_rate through fund_type are present but info_ll is missing, seven lookups
    // pass, the eighth breaks, and id is the info_ll ID. The six lookups after it never run, and
    // the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
