/*
 * Binds the layout hx_hanging_hushen_gegu_single_recommend_item, which holds nine required child
 * views under a GeGuSingleBillboardListItem root. The two inflate overloads inflate the layout,
 * attach it to the parent only when asked, and pass the result to bind. bind also works alone on a
 * view that is already inflated. It resolves the children one by one with findViewById, which
 * searches the whole subtree below the root and not just its direct children. The first missing
 * child aborts the call with a NullPointerException naming its id, so a caller never gets a holder
 * with a null field.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.gegu.billboard.home.GeGuSingleBillboardListItem;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangingHushenGeguSingleRecommendItemBinding implements ViewBinding {
  /**
   * Typed root returned by getRoot. The cast in bind makes sure it is a
   * GeGuSingleBillboardListItem.
   */
  @NonNull
  private final GeGuSingleBillboardListItem rootView;

  @NonNull
  public final HXUITextView hushenGeguAddRecommend;

  /**
   * Two numbered slots, 1 and 2, each made of a linear layout, a price-change TextView and a name
   * HXUITextView. The other three fields (add, desc, name) stand alone.
   */
  @NonNull
  public final HXUILinearLayout hushenGeguRecommendEditItemStock1;

  @NonNull
  public final HXUILinearLayout hushenGeguRecommendEditItemStock2;

  @NonNull
  public final HXUITextView hushenGeguSingleRecommendDesc;

  @NonNull
  public final HXUITextView hushenGeguSingleRecommendName;

  @NonNull
  public final TextView hushenGeguSingleRecommendPriceChange1;

  @NonNull
  public final TextView hushenGeguSingleRecommendPriceChange2;

  @NonNull
  public final HXUITextView hushenGeguSingleRecommendStockname1;

  @NonNull
  public final HXUITextView hushenGeguSingleRecommendStockname2;

  /**
   * Private and only called from bind after all nine lookups have returned non-null views. The
   * argument order matches the order of the lookups.
   */
  private HxHangingHushenGeguSingleRecommendItemBinding(
      @NonNull GeGuSingleBillboardListItem rootView,
      @NonNull HXUITextView hushenGeguAddRecommend,
      @NonNull HXUILinearLayout hushenGeguRecommendEditItemStock1,
      @NonNull HXUILinearLayout hushenGeguRecommendEditItemStock2,
      @NonNull HXUITextView hushenGeguSingleRecommendDesc,
      @NonNull HXUITextView hushenGeguSingleRecommendName,
      @NonNull TextView hushenGeguSingleRecommendPriceChange1,
      @NonNull TextView hushenGeguSingleRecommendPriceChange2,
      @NonNull HXUITextView hushenGeguSingleRecommendStockname1,
      @NonNull HXUITextView hushenGeguSingleRecommendStockname2) {
    this.rootView = rootView;
    this.hushenGeguAddRecommend = hushenGeguAddRecommend;
    this.hushenGeguRecommendEditItemStock1 = hushenGeguRecommendEditItemStock1;
    this.hushenGeguRecommendEditItemStock2 = hushenGeguRecommendEditItemStock2;
    this.hushenGeguSingleRecommendDesc = hushenGeguSingleRecommendDesc;
    this.hushenGeguSingleRecommendName = hushenGeguSingleRecommendName;
    this.hushenGeguSingleRecommendPriceChange1 = hushenGeguSingleRecommendPriceChange1;
    this.hushenGeguSingleRecommendPriceChange2 = hushenGeguSingleRecommendPriceChange2;
    this.hushenGeguSingleRecommendStockname1 = hushenGeguSingleRecommendStockname1;
    this.hushenGeguSingleRecommendStockname2 = hushenGeguSingleRecommendStockname2;
  }

  @Override
  @NonNull
  public GeGuSingleBillboardListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangingHushenGeguSingleRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it. When it
   * is false, parent only supplies layout params during inflation.
   */
  @NonNull
  public static HxHangingHushenGeguSingleRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. Attaching happens below through addView, so the root view
    // reaching bind is the inflated layout root itself.
    View root = inflater.inflate(R.layout.hx_hanging_hushen_gegu_single_recommend_item, parent, false)
        ;
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangingHushenGeguSingleRecommendItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // The lookups run in alphabetical order of the id names. If several views are missing, the
    // error names the one that comes first alphabetically.
    missingId: {
      id = R.id.hushen_gegu_add_recommend;
      HXUITextView hushenGeguAddRecommend = rootView.findViewById(id);
      if (hushenGeguAddRecommend == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_recommend_edit_item_stock1;
      HXUILinearLayout hushenGeguRecommendEditItemStock1 = rootView.findViewById(id);
      if (hushenGeguRecommendEditItemStock1 == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_recommend_edit_item_stock2;
      HXUILinearLayout hushenGeguRecommendEditItemStock2 = rootView.findViewById(id);
      if (hushenGeguRecommendEditItemStock2 == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_recommend_desc;
      HXUITextView hushenGeguSingleRecommendDesc = rootView.findViewById(id);
      if (hushenGeguSingleRecommendDesc == null) {
        break missingId;
      }

      // Example: if only this view is absent, the four lookups above succeed and the break leaves
      // id holding hushen_gegu_single_recommend_name for the message.
      id = R.id.hushen_gegu_single_recommend_name;
      HXUITextView hushenGeguSingleRecommendName = rootView.findViewById(id);
      if (hushenGeguSingleRecommendName == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_recommend_price_change_1;
      TextView hushenGeguSingleRecommendPriceChange1 = rootView.findViewById(id);
      if (hushenGeguSingleRecommendPriceChange1 == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_recommend_price_change_2;
      TextView hushenGeguSingleRecommendPriceChange2 = rootView.findViewById(id);
      if (hushenGeguSingleRecommendPriceChange2 == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_recommend_stockname_1;
      HXUITextView hushenGeguSingleRecommendStockname1 = rootView.findViewById(id);
      if (hushenGeguSingleRecommendStockname1 == null) {
        break missingId;
      }

      id = R.id.hushen_gegu_single_recommend_stockname_2;
      HXUITextView hushenGeguSingleRecommendStockname2 = rootView.findViewById(id);
      if (hushenGeguSingleRecommendStockname2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view whose class is not
      // GeGuSingleBillboardListItem, even when every child id was found.
      return new HxHangingHushenGeguSingleRecommendItemBinding(
          (GeGuSingleBillboardListItem) rootView, hushenGeguAddRecommend,
          hushenGeguRecommendEditItemStock1, hushenGeguRecommendEditItemStock2,
          hushenGeguSingleRecommendDesc, hushenGeguSingleRecommendName,
          hushenGeguSingleRecommendPriceChange1, hushenGeguSingleRecommendPriceChange2,
          hushenGeguSingleRecommendStockname1, hushenGeguSingleRecommendStockname2);
    }
    // getResourceName gives the package, type and entry name of the id, so the message points at
    // the exact layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
