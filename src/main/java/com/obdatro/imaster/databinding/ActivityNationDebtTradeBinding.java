/*
 * Binds the activity_nation_debt_trade layout, exposing its root RelativeLayout as
 * activityNationDebtTrade next to one required child, fragmentContainerLay. inflate builds the
 * tree and hands its root to bind, which checks for that child and throws with its resource name
 * when it is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ActivityNationDebtTradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind fills both from the one root reference.
   */
  @NonNull
  public final RelativeLayout activityNationDebtTrade;

  @NonNull
  public final RelativeLayout fragmentContainerLay;

  private ActivityNationDebtTradeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityNationDebtTrade,
      @NonNull RelativeLayout fragmentContainerLay) {
    this.rootView = rootView;
    this.activityNationDebtTrade = activityNationDebtTrade;
    this.fragmentContainerLay = fragmentContainerLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNationDebtTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNationDebtTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand below, so the root, not parent, is bound;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nation_debt_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNationDebtTradeBinding bind(@NonNull View rootView) {
    // The root layout itself is the activityNationDebtTrade view.
    RelativeLayout activityNationDebtTrade = (RelativeLayout) rootView;

    int id;
    missingId: {
      // Only one child is required, so this lookup alone decides whether bind succeeds.
      id = R.id.fragment_container_lay;
      RelativeLayout fragmentContainerLay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerLay == null) {
        break missingId;
      }

      return new ActivityNationDebtTradeBinding((RelativeLayout) rootView,
          activityNationDebtTrade, fragmentContainerLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through the break above, so id here always holds fragment_container_lay.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
