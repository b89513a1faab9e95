/*
 * Binds the fragment_market_list_more layout, a LinearLayout root holding a SwipeRefreshLayout, a
 * ProgressBar, the LinearLayout listMoreLoading, the TextView listMoreNoData and a RecyclerView.
 * The inflate methods create the tree and pass it to bind. bind resolves all five children by id
 * in order and throws a NullPointerException naming the first one it cannot find. Fields are final
 * and fixed at construction.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FragmentMarketListMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnLoadType is typed SwipeRefreshLayout, and the view found under btn_load_type is returned as
   * that type. A view of another type under that id would fail on assignment with a
   * ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout btnLoadType;

  @NonNull
  public final ProgressBar fragmentFenshiProgressbar;

  @NonNull
  public final LinearLayout listMoreLoading;

  @NonNull
  public final TextView listMoreNoData;

  @NonNull
  public final RecyclerView lv;

  private FragmentMarketListMoreBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout btnLoadType, @NonNull ProgressBar fragmentFenshiProgressbar,
      @NonNull LinearLayout listMoreLoading, @NonNull TextView listMoreNoData,
      @NonNull RecyclerView lv) {
    this.rootView = rootView;
    this.btnLoadType = btnLoadType;
    this.fragmentFenshiProgressbar = fragmentFenshiProgressbar;
    this.listMoreLoading = listMoreLoading;
    this.listMoreNoData = listMoreNoData;
    this.lv = lv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketListMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. attachToParent true adds the root via addView,
    // which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_market_list_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketListMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one leaves the block with its id set.
    int id;
    // The lookup order is btn_load_type, fragment_fenshi_progressbar, list_more_loading,
    // list_more_no_data, lv, and the first absent id in that order is the one reported.
    missingId: {
      id = R.id.btn_load_type;
      SwipeRefreshLayout btnLoadType = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadType == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_progressbar;
      ProgressBar fragmentFenshiProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiProgressbar == null) {
        break missingId;
      }

      id = R.id.list_more_loading;
      LinearLayout listMoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (listMoreLoading == null) {
        break missingId;
      }

      id = R.id.list_more_no_data;
      TextView listMoreNoData = ViewBindings.findChildViewById(rootView, id);
      if (listMoreNoData == null) {
        break missingId;
      }

      id = R.id.lv;
      RecyclerView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      // Reached only once all five views are found; the cast requires a LinearLayout root.
      return new FragmentMarketListMoreBinding((LinearLayout) rootView, btnLoadType,
          fragmentFenshiProgressbar, listMoreLoading, listMoreNoData, lv);
    }
    // For example, if only lv is missing, the first four lookups pass, id stays at R.id.lv, and
    // the message ends with id/lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
