/*
 * Binds the act_holding_detail_list layout, a LinearLayout root with a LifeProgress, a
 * ListContainerLayout, a BaseTitle and a TextView, to typed final fields. inflate creates the tree
 * and passes it to bind, which looks for each of the four ids below the root. The binding is
 * created only when none is missing; otherwise an exception names the first absent id.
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
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.widget.LifeProgress;
import com.obdatro.imaster.widget.ListContainerLayout;

public final class ActHoldingDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If a view with this id exists but has another type, the assignment in bind throws
   * ClassCastException rather than breaking out.
   */
  @NonNull
  public final LifeProgress lifeProgressbar;

  @NonNull
  public final ListContainerLayout listContainerLatestHoldings;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvHoldingsInfo;

  /**
   * Only bind constructs instances, and only after every lookup succeeded.
   */
  private ActHoldingDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull LifeProgress lifeProgressbar,
      @NonNull ListContainerLayout listContainerLatestHoldings, @NonNull BaseTitle title,
      @NonNull TextView tvHoldingsInfo) {
    this.rootView = rootView;
    this.lifeProgressbar = lifeProgressbar;
    this.listContainerLatestHoldings = listContainerLatestHoldings;
    this.title = title;
    this.tvHoldingsInfo = tvHoldingsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHoldingDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached; the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHoldingDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_holding_detail_list, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHoldingDetailListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so if both life_progressbar and tv_holdings_info are missing,
      // only life_progressbar is reported.
      id = R.id.life_progressbar;
      LifeProgress lifeProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (lifeProgressbar == null) {
        break missingId;
      }

      id = R.id.list_container_latest_holdings;
      ListContainerLayout listContainerLatestHoldings = ViewBindings.findChildViewById(rootView, id);
      if (listContainerLatestHoldings == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_holdings_info;
      TextView tvHoldingsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingsInfo == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActHoldingDetailListBinding((LinearLayout) rootView, lifeProgressbar,
          listContainerLatestHoldings, title, tvHoldingsInfo);
    }
    // The id is resolved to a name like com.obdatro.imaster:id/tv_holdings_info so the exception
    // points to the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
