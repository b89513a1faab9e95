/*
 * Binds the fragment_commission_history layout: a title bar, two text labels, a list, its divider
 * and a no-data tip, all children of a root LinearLayout. inflate creates the view tree and hands
 * it to bind, which resolves the six ids in declaration order and either returns a fully populated
 * binding or throws naming the first id it could not find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FragmentCommissionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView fragmentCommissionHistoryList;

  @NonNull
  public final TextView fragmentCommissionHistoryNoDataTip;

  /**
   * Typed only as View, so any widget carrying this id satisfies the lookup and no narrower cast
   * is made.
   */
  @NonNull
  public final View listviewDivider;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvMyCommision;

  @NonNull
  public final TextView tvValidDate;

  /**
   * Private: instances come only from bind, after every lookup has returned non-null, which is
   * what makes the NonNull field annotations hold.
   */
  private FragmentCommissionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ListView fragmentCommissionHistoryList,
      @NonNull TextView fragmentCommissionHistoryNoDataTip, @NonNull View listviewDivider,
      @NonNull BaseTitle title, @NonNull TextView tvMyCommision, @NonNull TextView tvValidDate) {
    this.rootView = rootView;
    this.fragmentCommissionHistoryList = fragmentCommissionHistoryList;
    this.fragmentCommissionHistoryNoDataTip = fragmentCommissionHistoryNoDataTip;
    this.listviewDivider = listviewDivider;
    this.title = title;
    this.tvMyCommision = tvMyCommision;
    this.tvValidDate = tvValidDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommissionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommissionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled afterwards, so parent, when given, only
    // shapes the root's layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_commission_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommissionHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // Lookup order matters for errors: if both title and tv_valid_date are absent, only the title
    // id is reported, because the block is left at the first null.
    missingId: {
      id = R.id.fragment_commission_history_list;
      ListView fragmentCommissionHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommissionHistoryList == null) {
        break missingId;
      }

      id = R.id.fragment_commission_history_no_data_tip;
      TextView fragmentCommissionHistoryNoDataTip = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommissionHistoryNoDataTip == null) {
        break missingId;
      }

      id = R.id.listview_divider;
      View listviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (listviewDivider == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_my_commision;
      TextView tvMyCommision = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCommision == null) {
        break missingId;
      }

      id = R.id.tv_valid_date;
      TextView tvValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDate == null) {
        break missingId;
      }

      return new FragmentCommissionHistoryBinding((LinearLayout) rootView,
          fragmentCommissionHistoryList, fragmentCommissionHistoryNoDataTip, listviewDivider, title,
          tvMyCommision, tvValidDate);
    }
    // getResourceName turns the int id into its full name of the form package:id/entry, for
    // example ending in id/fragment_commission_history_list, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
