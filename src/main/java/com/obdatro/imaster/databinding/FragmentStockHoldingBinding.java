/*
 * Binds the fragment_stock_holding layout, whose root is a LinearLayout, to four required
 * children: two containers and two TextViews. Inflation always goes through bind. bind checks the
 * children in a fixed order and throws on the first absent id, so a returned instance has every
 * field set.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;

public final class FragmentStockHoldingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout stockHoldingFragmentContainer;

  @NonNull
  public final LinearLayout stockHoldingItemFragmentContainer;

  @NonNull
  public final TextView todayYkTotalLabel;

  @NonNull
  public final TextView todayYkTotalTv;

  /**
   * Only bind calls this constructor, so all five arguments are already known to be non-null.
   */
  private FragmentStockHoldingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout stockHoldingFragmentContainer,
      @NonNull LinearLayout stockHoldingItemFragmentContainer,
      @NonNull TextView todayYkTotalLabel, @NonNull TextView todayYkTotalTv) {
    this.rootView = rootView;
    this.stockHoldingFragmentContainer = stockHoldingFragmentContainer;
    this.stockHoldingItemFragmentContainer = stockHoldingItemFragmentContainer;
    this.todayYkTotalLabel = todayYkTotalLabel;
    this.todayYkTotalTv = todayYkTotalTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockHoldingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockHoldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to the parent is never done by the inflater. That way the returned View is the
    // layout root, and addView attaches it only when asked. A true attachToParent with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_stock_holding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockHoldingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. If both containers
      // are missing, only stock_holding_fragment_container is named.
      id = R.id.stock_holding_fragment_container;
      RelativeLayout stockHoldingFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stockHoldingFragmentContainer == null) {
        break missingId;
      }

      id = R.id.stock_holding_item_fragment_container;
      LinearLayout stockHoldingItemFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stockHoldingItemFragmentContainer == null) {
        break missingId;
      }

      id = R.id.today_yk_total_label;
      TextView todayYkTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayYkTotalLabel == null) {
        break missingId;
      }

      id = R.id.today_yk_total_tv;
      TextView todayYkTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (todayYkTotalTv == null) {
        break missingId;
      }

      // Every child was found, so the cast of rootView is the only step left that can fail.
      return new FragmentStockHoldingBinding((LinearLayout) rootView, stockHoldingFragmentContainer,
          stockHoldingItemFragmentContainer, todayYkTotalLabel, todayYkTotalTv);
    }
    // Builds the error text from the id of the failed lookup, resolved to its full resource name,
    // and throws instead of returning a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
