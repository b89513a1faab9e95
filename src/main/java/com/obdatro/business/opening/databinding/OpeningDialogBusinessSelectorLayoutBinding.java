/*
 * Binds opening_dialog_business_selector_layout under a LinearLayout root. It holds a title bar
 * with a close image and title text, three text-and-view pairs for province, city and business,
 * and a RecyclerView. Both inflate overloads end in bind, which resolves ten children by id in a
 * fixed order and throws NullPointerException on the first absent one. Each public field of a
 * returned binding therefore refers to a view of the inflated tree. The fields are final and set
 * only by the private constructor, so a binding stays tied to the tree it was bound to.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningDialogBusinessSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView businessTv;

  /**
   * A plain View paired with business_tv; any view type under business_v passes the lookup.
   */
  @NonNull
  public final View businessV;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final View cityV;

  @NonNull
  public final TextView provinceTv;

  @NonNull
  public final View provinceV;

  /**
   * bind sets neither an adapter nor a layout manager, so callers supply both before the list can
   * show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up like the other children, so it must be a descendant of the root and not the root
   * itself.
   */
  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView tvTitle;

  private OpeningDialogBusinessSelectorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView businessTv, @NonNull View businessV,
      @NonNull TextView cityTv, @NonNull View cityV, @NonNull TextView provinceTv,
      @NonNull View provinceV, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout titleContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.businessTv = businessTv;
    this.businessV = businessV;
    this.cityTv = cityTv;
    this.cityV = cityV;
    this.provinceTv = provinceTv;
    this.provinceV = provinceV;
    this.recyclerView = recyclerView;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningDialogBusinessSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningDialogBusinessSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, when given, only shapes LayoutParams, and the view is
    // attached by the addView call below.
    View root = inflater.inflate(R.layout.opening_dialog_business_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningDialogBusinessSelectorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // The lookup order decides the error: if btn_close and recycler_view are both missing, only
      // btn_close is named.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.business_tv;
      TextView businessTv = ViewBindings.findChildViewById(rootView, id);
      if (businessTv == null) {
        break missingId;
      }

      id = R.id.business_v;
      View businessV = ViewBindings.findChildViewById(rootView, id);
      if (businessV == null) {
        break missingId;
      }

      id = R.id.city_tv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.city_v;
      View cityV = ViewBindings.findChildViewById(rootView, id);
      if (cityV == null) {
        break missingId;
      }

      id = R.id.province_tv;
      TextView provinceTv = ViewBindings.findChildViewById(rootView, id);
      if (provinceTv == null) {
        break missingId;
      }

      id = R.id.province_v;
      View provinceV = ViewBindings.findChildViewById(rootView, id);
      if (provinceV == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout is deferred until all ten lookups succeed.
      return new OpeningDialogBusinessSelectorLayoutBinding((LinearLayout) rootView, btnClose,
          businessTv, businessV, cityTv, cityV, provinceTv, provinceV, recyclerView,
          titleContainer, tvTitle);
    }
    // Example: a layout lacking only title_container passes the first eight lookups, so id holds
    // R.id.title_container and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
