/*
 * Binds the fm_quotation_detail_value_brief layout: a LinearLayout root holding a title
 * LinearLayout and a CustomViewPager. Both inflate overloads inflate the layout and hand the root
 * to bind. bind resolves the two children by id and either returns a holder with final references
 * or throws when one is absent.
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

import com.obdatro.basics.uikit.widget.CustomViewPager;
import com.jalvirex.android.quotation.R;

public final class FmQuotationDetailValueBriefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final CustomViewPager valueViewPager;

  private FmQuotationDetailValueBriefBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitleContainer, @NonNull CustomViewPager valueViewPager) {
    this.rootView = rootView;
    this.llTitleContainer = llTitleContainer;
    this.valueViewPager = valueViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmQuotationDetailValueBriefBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmQuotationDetailValueBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_quotation_detail_value_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmQuotationDetailValueBriefBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. findChildViewById searches the children of rootView, not
      // rootView itself, so these ids must sit on descendants.
      id = R.id.ll_title_container;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.value_view_pager;
      CustomViewPager valueViewPager = ViewBindings.findChildViewById(rootView, id);
      if (valueViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied view is not a LinearLayout, for
      // instance when bind is handed a different layout's root.
      return new FmQuotationDetailValueBriefBinding((LinearLayout) rootView, llTitleContainer,
          valueViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
