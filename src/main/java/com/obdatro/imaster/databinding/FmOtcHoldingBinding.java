/*
 * Binds the fm_otc_holding layout. inflate creates the view tree and passes its root to bind,
 * which resolves seven required children, among them an InScrollViewListView and a BaseTitle.
 * These are returned together with the LinearLayout root as final fields. If an id is missing,
 * bind throws a NullPointerException naming the first one it cannot find, so every returned
 * binding has all fields set.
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
import com.obdatro.imaster.widget.InScrollViewListView;

public final class FmOtcHoldingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InScrollViewListView list;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final LinearLayout llRecordEntrance;

  @NonNull
  public final LinearLayout noRecordLay;

  @NonNull
  public final TextView noRecordLayDesc;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvSumCapital;

  private FmOtcHoldingBinding(@NonNull LinearLayout rootView, @NonNull InScrollViewListView list,
      @NonNull LinearLayout listContainer, @NonNull LinearLayout llRecordEntrance,
      @NonNull LinearLayout noRecordLay, @NonNull TextView noRecordLayDesc,
      @NonNull BaseTitle title, @NonNull TextView tvSumCapital) {
    this.rootView = rootView;
    this.list = list;
    this.listContainer = listContainer;
    this.llRecordEntrance = llRecordEntrance;
    this.noRecordLay = noRecordLay;
    this.noRecordLayDesc = noRecordLayDesc;
    this.title = title;
    this.tvSumCapital = tvSumCapital;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that bind received, so the caller can add it to a hierarchy or return
    // it as a screen's content.
    return rootView;
  }

  @NonNull
  public static FmOtcHoldingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout attributes are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmOtcHoldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the inflated root that bind needs. Passing the
    // parent still gives that root layout params suited to it.
    View root = inflater.inflate(R.layout.fm_otc_holding, parent, false);
    // With attachToParent true, a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmOtcHoldingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in a fixed order, and the earliest missing id is the one reported. For example,
    // if no_record_lay and title are both absent, the message names no_record_lay.
    missingId: {
      id = R.id.list;
      InScrollViewListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.ll_record_entrance;
      LinearLayout llRecordEntrance = ViewBindings.findChildViewById(rootView, id);
      if (llRecordEntrance == null) {
        break missingId;
      }

      id = R.id.no_record_lay;
      LinearLayout noRecordLay = ViewBindings.findChildViewById(rootView, id);
      if (noRecordLay == null) {
        break missingId;
      }

      id = R.id.no_record_lay_desc;
      TextView noRecordLayDesc = ViewBindings.findChildViewById(rootView, id);
      if (noRecordLayDesc == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_sum_capital;
      TextView tvSumCapital = ViewBindings.findChildViewById(rootView, id);
      if (tvSumCapital == null) {
        break missingId;
      }

      // The cast requires fm_otc_holding's top view to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new FmOtcHoldingBinding((LinearLayout) rootView, list, listContainer, llRecordEntrance,
          noRecordLay, noRecordLayDesc, title, tvSumCapital);
    }
    // id still holds the value set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
