/*
 * Binds the views of the fragment_market_main_list_layout resource to typed final fields, so
 * callers reach them without repeated lookups. Callers get an instance through inflate, which
 * builds the view tree and hands its root to bind, or they call bind directly on a tree inflated
 * elsewhere; the private constructor is reached only from bind. bind checks all seven child ids
 * before any object exists, so a returned binding always holds non-null views, and its root is
 * always a LinearLayout.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.ListInScrollView;

public final class FragmentMarketMainListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final View dv;

  @NonNull
  public final ImageView noDataIv;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final ListInScrollView stockListview;

  @NonNull
  public final LinearLayout titleLayout;

  private FragmentMarketMainListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomView, @NonNull LinearLayout btnMore, @NonNull View dv,
      @NonNull ImageView noDataIv, @NonNull TextView noDataTv,
      @NonNull ListInScrollView stockListview, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnMore = btnMore;
    this.dv = dv;
    this.noDataIv = noDataIv;
    this.noDataTv = noDataTv;
    this.stockListview = stockListview;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketMainListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketMainListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent still
    // supplies the root's layout params; attaching is then done explicitly below. The one-argument
    // overload passes a null parent, so the root gets no params from a parent.
    View root = inflater.inflate(R.layout.fragment_market_main_list_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketMainListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the first absent
    // view; the checks run in field order and stop at the first miss. Example: if bottom_view is
    // present but btn_more is not, id is R.id.btn_more, dv and the later ids are never searched,
    // and the message names btn_more's resource.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_more;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.dv;
      View dv = ViewBindings.findChildViewById(rootView, id);
      if (dv == null) {
        break missingId;
      }

      id = R.id.no_data_iv;
      ImageView noDataIv = ViewBindings.findChildViewById(rootView, id);
      if (noDataIv == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.stock_listview;
      ListInScrollView stockListview = ViewBindings.findChildViewById(rootView, id);
      if (stockListview == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new FragmentMarketMainListLayoutBinding((LinearLayout) rootView, bottomView, btnMore,
          dv, noDataIv, noDataTv, stockListview, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
