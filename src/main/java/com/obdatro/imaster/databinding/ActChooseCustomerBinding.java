/*
 * Binds the act_choose_customer layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind, and bind can also be called on a tree built
 * elsewhere. bind finds five required child views by id and constructs the binding only when all
 * of them are present, so every field of a returned instance is non-null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.common.IOSSearchView;

/**
 * Class for inflating and binding act_choose_customer.xml
 */
public final class ActChooseCustomerBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class, so a root of any other type
   * makes that cast throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IOSSearchView actChooseBrokerEtSearch;

  @NonNull
  public final PullToRefreshListView actChooseBrokerListview;

  @NonNull
  public final LinearLayout llRecommendLayout;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvSpecialDepartment;

  private ActChooseCustomerBinding(@NonNull RelativeLayout rootView,
      @NonNull IOSSearchView actChooseBrokerEtSearch,
      @NonNull PullToRefreshListView actChooseBrokerListview,
      @NonNull LinearLayout llRecommendLayout, @NonNull BaseTitle title,
      @NonNull TextView tvSpecialDepartment) {
    this.rootView = rootView;
    this.actChooseBrokerEtSearch = actChooseBrokerEtSearch;
    this.actChooseBrokerListview = actChooseBrokerListview;
    this.llRecommendLayout = llRecommendLayout;
    this.title = title;
    this.tvSpecialDepartment = tvSpecialDepartment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChooseCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChooseCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the inflater only uses the parent to create layout
    // params for the root. Adding to the parent, if requested, happens below, and in that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.act_choose_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChooseCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing the break leaves the
    // failing id in id. The first absent view in this order is the one reported; for example, if
    // only title is missing, id holds R.id.title.
    missingId: {
      id = R.id.act_choose_broker_et_search;
      IOSSearchView actChooseBrokerEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (actChooseBrokerEtSearch == null) {
        break missingId;
      }

      id = R.id.act_choose_broker_listview;
      PullToRefreshListView actChooseBrokerListview = ViewBindings.findChildViewById(rootView, id);
      if (actChooseBrokerListview == null) {
        break missingId;
      }

      id = R.id.ll_recommend_layout;
      LinearLayout llRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendLayout == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_special_department;
      TextView tvSpecialDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialDepartment == null) {
        break missingId;
      }

      return new ActChooseCustomerBinding((RelativeLayout) rootView, actChooseBrokerEtSearch,
          actChooseBrokerListview, llRecommendLayout, title, tvSpecialDepartment);
    }
    // Runs only after a break; getResourceName turns the numeric id into its readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
