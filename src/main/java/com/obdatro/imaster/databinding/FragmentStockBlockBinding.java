/*
 * Binds the fragment_stock_block layout, which has seven required child views: a pull-down image,
 * a PledgeListView, two LinearLayout sections and three TextViews. inflate creates the tree and
 * hands the root to bind. bind finds each view by id and only then builds the binding, so every
 * public field is non-null once an instance exists. A missing view aborts with a
 * NullPointerException that names its id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;
import com.torvotra.ui.loan.pledge.PledgeListView;

public final class FragmentStockBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPulldownImg;

  @NonNull
  public final PledgeListView listConceptListview;

  @NonNull
  public final LinearLayout llConceptLayout;

  @NonNull
  public final LinearLayout llIndustryLayout;

  @NonNull
  public final TextView tvIndustryName;

  @NonNull
  public final TextView tvIndustryRate;

  @NonNull
  public final TextView tvNoData;

  /**
   * Reached only from bind once all seven lookups have succeeded; the fields are final and never
   * reassigned afterwards.
   */
  private FragmentStockBlockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPulldownImg, @NonNull PledgeListView listConceptListview,
      @NonNull LinearLayout llConceptLayout, @NonNull LinearLayout llIndustryLayout,
      @NonNull TextView tvIndustryName, @NonNull TextView tvIndustryRate,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.ivPulldownImg = ivPulldownImg;
    this.listConceptListview = listConceptListview;
    this.llConceptLayout = llConceptLayout;
    this.llIndustryLayout = llIndustryLayout;
    this.tvIndustryName = tvIndustryName;
    this.tvIndustryRate = tvIndustryRate;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate; the caller attaches getRoot itself, for example by returning it from a
    // fragment's view creation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed with attachToRoot false only shapes layout params. With attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_stock_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockBlockBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break from any check lands on the throw below with id set to the failing lookup's id; the
    // final return is reached only when every check passed.
    missingId: {
      id = R.id.iv_pulldown_img;
      ImageView ivPulldownImg = rootView.findViewById(id);
      if (ivPulldownImg == null) {
        break missingId;
      }

      id = R.id.list_concept_listview;
      // The lookup is typed PledgeListView, so the element with this id must be that class or a
      // subclass of it.
      PledgeListView listConceptListview = rootView.findViewById(id);
      if (listConceptListview == null) {
        break missingId;
      }

      id = R.id.ll_concept_layout;
      LinearLayout llConceptLayout = rootView.findViewById(id);
      if (llConceptLayout == null) {
        break missingId;
      }

      id = R.id.ll_industry_layout;
      LinearLayout llIndustryLayout = rootView.findViewById(id);
      if (llIndustryLayout == null) {
        break missingId;
      }

      id = R.id.tv_industry_name;
      TextView tvIndustryName = rootView.findViewById(id);
      if (tvIndustryName == null) {
        break missingId;
      }

      id = R.id.tv_industry_rate;
      TextView tvIndustryRate = rootView.findViewById(id);
      if (tvIndustryRate == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root element to be one; otherwise
      // ClassCastException is thrown.
      return new FragmentStockBlockBinding((LinearLayout) rootView, ivPulldownImg,
          listConceptListview, llConceptLayout, llIndustryLayout, tvIndustryName, tvIndustryRate,
          tvNoData);
    }
    // If only tv_no_data is absent, the first six lookups pass and id still holds R.id.tv_no_data,
    // so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
