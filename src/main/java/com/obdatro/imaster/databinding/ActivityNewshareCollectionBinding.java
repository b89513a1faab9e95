/*
 * Binds the activity_newshare_collection layout to typed final fields: eight RelativeLayout rows,
 * a BaseTitle and a status TextView under a LinearLayout root. inflate builds the tree and passes
 * the root to bind. bind searches for the ten children in a fixed order and stops at the first one
 * missing. Only a complete set reaches the private constructor, so callers never see a partly
 * filled binding.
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

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityNewshareCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each RelativeLayout field is set once in the constructor and never changed, so it always
   * refers to the view found when bind ran.
   */
  @NonNull
  public final RelativeLayout rlAchieveSettings;

  @NonNull
  public final RelativeLayout rlAllotQuery;

  @NonNull
  public final RelativeLayout rlBjNewStockApply;

  @NonNull
  public final RelativeLayout rlCreditStockApply;

  @NonNull
  public final RelativeLayout rlNewBondsCalendar;

  @NonNull
  public final RelativeLayout rlNewStockApply;

  @NonNull
  public final RelativeLayout rlNewStockCalendar;

  @NonNull
  public final RelativeLayout rlNotifySettings;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvNotifyStatus;

  /**
   * Reached only from bind, once all ten lookups have returned non-null views.
   */
  private ActivityNewshareCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAchieveSettings, @NonNull RelativeLayout rlAllotQuery,
      @NonNull RelativeLayout rlBjNewStockApply, @NonNull RelativeLayout rlCreditStockApply,
      @NonNull RelativeLayout rlNewBondsCalendar, @NonNull RelativeLayout rlNewStockApply,
      @NonNull RelativeLayout rlNewStockCalendar, @NonNull RelativeLayout rlNotifySettings,
      @NonNull BaseTitle title, @NonNull TextView tvNotifyStatus) {
    this.rootView = rootView;
    this.rlAchieveSettings = rlAchieveSettings;
    this.rlAllotQuery = rlAllotQuery;
    this.rlBjNewStockApply = rlBjNewStockApply;
    this.rlCreditStockApply = rlCreditStockApply;
    this.rlNewBondsCalendar = rlNewBondsCalendar;
    this.rlNewStockApply = rlNewStockApply;
    this.rlNewStockCalendar = rlNewStockCalendar;
    this.rlNotifySettings = rlNotifySettings;
    this.title = title;
    this.tvNotifyStatus = tvNotifyStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewshareCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewshareCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params for parent without
    // adding it yet.
    View root = inflater.inflate(R.layout.activity_newshare_collection, parent, false);
    // Requires a non-null parent when true; the root is added here, after inflation and before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewshareCollectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A null result from any lookup breaks out to the throw with id left at that lookup's ID. For
    // example, if the first four rows are present but rl_new_bonds_calendar is absent, the message
    // names rl_new_bonds_calendar.
    missingId: {
      id = R.id.rl_achieve_settings;
      RelativeLayout rlAchieveSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlAchieveSettings == null) {
        break missingId;
      }

      id = R.id.rl_allot_query;
      RelativeLayout rlAllotQuery = ViewBindings.findChildViewById(rootView, id);
      if (rlAllotQuery == null) {
        break missingId;
      }

      id = R.id.rl_bj_new_stock_apply;
      RelativeLayout rlBjNewStockApply = ViewBindings.findChildViewById(rootView, id);
      if (rlBjNewStockApply == null) {
        break missingId;
      }

      id = R.id.rl_credit_stock_apply;
      RelativeLayout rlCreditStockApply = ViewBindings.findChildViewById(rootView, id);
      if (rlCreditStockApply == null) {
        break missingId;
      }

      id = R.id.rl_new_bonds_calendar;
      RelativeLayout rlNewBondsCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rlNewBondsCalendar == null) {
        break missingId;
      }

      id = R.id.rl_new_stock_apply;
      RelativeLayout rlNewStockApply = ViewBindings.findChildViewById(rootView, id);
      if (rlNewStockApply == null) {
        break missingId;
      }

      id = R.id.rl_new_stock_calendar;
      RelativeLayout rlNewStockCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rlNewStockCalendar == null) {
        break missingId;
      }

      id = R.id.rl_notify_settings;
      RelativeLayout rlNotifySettings = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifySettings == null) {
        break missingId;
      }

      // R.id.title is one app-wide constant shared with other layouts, but the search runs only
      // below this root, so it finds this layout's BaseTitle.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This ID is written tvNotifyStatus in camel case, unlike the rl_ IDs above; the lookup uses
      // it exactly as declared.
      id = R.id.tvNotifyStatus;
      TextView tvNotifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyStatus == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. The arguments must follow the constructor's parameter
      // order, and the eight RelativeLayouts share one type, so a reordering would still compile.
      return new ActivityNewshareCollectionBinding((LinearLayout) rootView, rlAchieveSettings,
          rlAllotQuery, rlBjNewStockApply, rlCreditStockApply, rlNewBondsCalendar, rlNewStockApply,
          rlNewStockCalendar, rlNotifySettings, title, tvNotifyStatus);
    }
    // getResourceName turns the ID into its package:type/entry string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
