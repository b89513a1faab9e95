/*
 * Binds the viewstub_pankoufragment_list layout. inflate builds the view tree from it and passes
 * the root to bind. bind looks up three MyView instances and one LinearLayout by id under the
 * root, and stores them with the root as final fields. Lookups run in field order and stop at the
 * first missing view, whose resource name goes into a NullPointerException. The root must be a
 * LinearLayout, because bind casts it when building the result.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.MyView;

public final class ViewstubPankoufragmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.fragment_pankou_quantitative_details_lv. The generic lookup casts to MyView,
   * so a view of another type under that id fails at this assignment.
   */
  @NonNull
  public final MyView fragmentPankouQuantitativeDetailsLv;

  /**
   * A second view of the same type under its own id ending in lv2; both must be present for bind
   * to succeed.
   */
  @NonNull
  public final MyView fragmentPankouQuantitativeDetailsLv2;

  /**
   * A plain LinearLayout container found by its own id; it is not the root.
   */
  @NonNull
  public final LinearLayout fragmentPankouQuantitativeHandicapDetailsLl;

  @NonNull
  public final MyView fragmentPankouQuantitativeHandicapLv;

  /**
   * Private; only bind calls it, after each reference has passed its null check.
   */
  private ViewstubPankoufragmentListBinding(@NonNull LinearLayout rootView,
      @NonNull MyView fragmentPankouQuantitativeDetailsLv,
      @NonNull MyView fragmentPankouQuantitativeDetailsLv2,
      @NonNull LinearLayout fragmentPankouQuantitativeHandicapDetailsLl,
      @NonNull MyView fragmentPankouQuantitativeHandicapLv) {
    this.rootView = rootView;
    this.fragmentPankouQuantitativeDetailsLv = fragmentPankouQuantitativeDetailsLv;
    this.fragmentPankouQuantitativeDetailsLv2 = fragmentPankouQuantitativeDetailsLv2;
    this.fragmentPankouQuantitativeHandicapDetailsLl = fragmentPankouQuantitativeHandicapDetailsLl;
    this.fragmentPankouQuantitativeHandicapLv = fragmentPankouQuantitativeHandicapLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubPankoufragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubPankoufragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to form layout params. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.viewstub_pankoufragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubPankoufragmentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Each break leaves id at the lookup that failed. For example, if both details views are found
    // but the handicap details layout is missing, id is
    // R.id.fragment_pankou_quantitative_handicap_details_ll.
    missingId: {
      id = R.id.fragment_pankou_quantitative_details_lv;
      MyView fragmentPankouQuantitativeDetailsLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouQuantitativeDetailsLv == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_quantitative_details_lv2;
      MyView fragmentPankouQuantitativeDetailsLv2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouQuantitativeDetailsLv2 == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_quantitative_handicap_details_ll;
      LinearLayout fragmentPankouQuantitativeHandicapDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouQuantitativeHandicapDetailsLl == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_quantitative_handicap_lv;
      MyView fragmentPankouQuantitativeHandicapLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouQuantitativeHandicapLv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ViewstubPankoufragmentListBinding((LinearLayout) rootView,
          fragmentPankouQuantitativeDetailsLv, fragmentPankouQuantitativeDetailsLv2,
          fragmentPankouQuantitativeHandicapDetailsLl, fragmentPankouQuantitativeHandicapLv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
