/*
 * Binds the activity_tender_offer_main layout, exposing a BaseTitle and four LinearLayouts with
 * ids shGetView, shRemoveView, szGetView and szRemoveView. inflate builds the tree from the layout
 * and passes the root to bind. bind finds each view by id in order and builds the binding only
 * when all five exist; otherwise it throws for the first one missing. The root must be a
 * LinearLayout because bind casts it.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityTenderOfferMainBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; the other fields are views found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final LinearLayout shGetView;

  @NonNull
  public final LinearLayout shRemoveView;

  @NonNull
  public final LinearLayout szGetView;

  @NonNull
  public final LinearLayout szRemoveView;

  /**
   * Private, so only bind creates an instance, and only after all five lookups succeed.
   */
  private ActivityTenderOfferMainBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull LinearLayout shGetView,
      @NonNull LinearLayout shRemoveView, @NonNull LinearLayout szGetView,
      @NonNull LinearLayout szRemoveView) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.shGetView = shGetView;
    this.shRemoveView = shRemoveView;
    this.szGetView = szGetView;
    this.szRemoveView = szRemoveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTenderOfferMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTenderOfferMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root and not parent; parent
    // only shapes the root's layout params. When asked, addView attaches the root, and it needs a
    // non-null parent to do so.
    View root = inflater.inflate(R.layout.activity_tender_offer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTenderOfferMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of lookups sets the reported id: if shRemoveView and szRemoveView are both absent,
    // the block is left at shRemoveView.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.shGetView;
      LinearLayout shGetView = ViewBindings.findChildViewById(rootView, id);
      if (shGetView == null) {
        break missingId;
      }

      id = R.id.shRemoveView;
      LinearLayout shRemoveView = ViewBindings.findChildViewById(rootView, id);
      if (shRemoveView == null) {
        break missingId;
      }

      id = R.id.szGetView;
      LinearLayout szGetView = ViewBindings.findChildViewById(rootView, id);
      if (szGetView == null) {
        break missingId;
      }

      id = R.id.szRemoveView;
      LinearLayout szRemoveView = ViewBindings.findChildViewById(rootView, id);
      if (szRemoveView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTenderOfferMainBinding((LinearLayout) rootView, baseTitle, shGetView,
          shRemoveView, szGetView, szRemoveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException naming the missing id, for example "Missing required
    // view with ID: com.obdatro.imaster:id/szGetView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
