/*
 * Inflates or wraps the layout hx_hanging_hushen_gegu_single_hotlist_item and returns a holder
 * with typed references to its root and six child views. Both inflate overloads end in bind. bind
 * looks up each child by id, stops at the first one that is absent, and throws a
 * NullPointerException that names that id. When all six are found, it builds the holder through
 * the private constructor. The root must be a GeGuSingleHotListItem because bind casts it. The
 * holder keeps no state beyond final view references, which are set once.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.gegu.billboard.home.GeGuSingleHotListItem;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangingHushenGeguSingleHotlistItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it with its concrete type rather than
   * the plain View that the ViewBinding interface promises.
   */
  @NonNull
  private final GeGuSingleHotListItem rootView;

  /**
   * The children come in two numbered slots, 1 and 2. Each slot has one HXUILinearLayout, one
   * TextView and one HXUITextView, and none of them is null once bind has returned.
   */
  @NonNull
  public final HXUILinearLayout hushenGeguHotlistEditItemStock1;

  @NonNull
  public final HXUILinearLayout hushenGeguHotlistEditItemStock2;

  @NonNull
  public final TextView hushenGeguSingleHotlistPriceChange1;

  @NonNull
  public final TextView hushenGeguSingleHotlistPriceChange2;

  @NonNull
  public final HXUITextView hushenGeguSingleHotlistStockname1;

  @NonNull
  public final HXUITextView hushenGeguSingleHotlistStockname2;

  /**
   * Private, so instances come only from bind, which has already checked all six lookups before
   * calling it.
   */
  private HxHangingHushenGeguSingleHotlistItemBinding(@NonNull GeGuSingleHotListItem rootView,
      @NonNull HXUILinearLayout hushenGeguHotlistEditItemStock1,
      @NonNull HXUILinearLayout hushenGeguHotlistEditItemStock2,
      @NonNull TextView hushenGeguSingleHotlistPriceChange1,
      @NonNull TextView hushenGeguSingleHotlistPriceChange2,
      @NonNull HXUITextView hushenGeguSingleHotlistStockname1,
      @NonNull HXUITextView hushenGeguSingleHotlistStockname2) {
    this.rootView = rootView;
    this.hushenGeguHotlistEditItemStock1 = hushenGeguHotlistEditItemStock1;
    this.hushenGeguHotlistEditItemStock2 = hushenGeguHotlistEditItemStock2;
    this.hushenGeguSingleHotlistPriceChange1 = hushenGeguSingleHotlistPriceChange1;
    this.hushenGeguSingleHotlistPriceChange2 = hushenGeguSingleHotlistPriceChange2;
    this.hushenGeguSingleHotlistStockname1 = hushenGeguSingleHotlistStockname1;
    this.hushenGeguSingleHotlistStockname2 = hushenGeguSingleHotlistStockname2;
  }

  @Override
  @NonNull
  public GeGuSingleHotListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangingHushenGeguSingleHotlistItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangingHushenGeguSingleHotlistItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // kept false here and done by hand below, so bind works on the same inflated view in both
    // cases.
    View root = inflater.inflate(R.layout.hx_hanging_hushen_gegu_single_hotlist_item, parent, false)
        ;
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangingHushenGeguSingleHotlistItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // A failed lookup breaks straight out of this labeled block to the throw below, and only a
    // full run reaches the return. The lookups run in a fixed order, so when several ids are
    // missing, the first in that order is the one reported.
    missingId: {
      id = R.id.hushen_gegu_hotlist_edit_item_stock1;
      HXUILinearLayout hushenGeguHotlistEditItemStock1 = rootView.findViewById(id);
      if (hushenGeguHotlistEditItemStock1 == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_hotlist_edit_item_stock2;
      HXUILinearLayout hushenGeguHotlistEditItemStock2 = rootView.findViewById(id);
      if (hushenGeguHotlistEditItemStock2 == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_hotlist_price_change_1;
      TextView hushenGeguSingleHotlistPriceChange1 = rootView.findViewById(id);
      if (hushenGeguSingleHotlistPriceChange1 == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_hotlist_price_change_2;
      TextView hushenGeguSingleHotlistPriceChange2 = rootView.findViewById(id);
      if (hushenGeguSingleHotlistPriceChange2 == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_hotlist_stockname_1;
      HXUITextView hushenGeguSingleHotlistStockname1 = rootView.findViewById(id);
      if (hushenGeguSingleHotlistStockname1 == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_hotlist_stockname_2;
      HXUITextView hushenGeguSingleHotlistStockname2 = rootView.findViewById(id);
      if (hushenGeguSingleHotlistStockname2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a GeGuSingleHotListItem.
      return new HxHangingHushenGeguSingleHotlistItemBinding((GeGuSingleHotListItem) rootView,
          hushenGeguHotlistEditItemStock1, hushenGeguHotlistEditItemStock2,
          hushenGeguSingleHotlistPriceChange1, hushenGeguSingleHotlistPriceChange2,
          hushenGeguSingleHotlistStockname1, hushenGeguSingleHotlistStockname2);
    }
    // Turns the numeric id into its resource name. For example, if only the second price-change
    // view is missing, the first five lookups succeed, id is left at
    // hushen_gegu_single_hotlist_price_change_2, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
