/*
 * Binds the activity_tender_offer_list layout: a BaseTitle, a ListView and a LinearLayout with id
 * no_tender_layout, all under a LinearLayout root. inflate builds the tree and bind looks the
 * three views up by id. When one is absent, bind throws a NullPointerException with the resource
 * name of the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityTenderOfferListBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view given to bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ListView listTenderListview;

  @NonNull
  public final LinearLayout noTenderLayout;

  private ActivityTenderOfferListBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull ListView listTenderListview,
      @NonNull LinearLayout noTenderLayout) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.listTenderListview = listTenderListview;
    this.noTenderLayout = noTenderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTenderOfferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTenderOfferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the inflated root rather than parent is returned and passed
    // to bind; addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tender_offer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTenderOfferListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With baseTitle found but both list_tender_listview and no_tender_layout missing, the block
    // is left at list_tender_listview and that is the id reported.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.list_tender_listview;
      ListView listTenderListview = ViewBindings.findChildViewById(rootView, id);
      if (listTenderListview == null) {
        break missingId;
      }

      id = R.id.no_tender_layout;
      LinearLayout noTenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTenderLayout == null) {
        break missingId;
      }

      // Only reached when all three lookups returned a view.
      return new ActivityTenderOfferListBinding((LinearLayout) rootView, baseTitle,
          listTenderListview, noTenderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
