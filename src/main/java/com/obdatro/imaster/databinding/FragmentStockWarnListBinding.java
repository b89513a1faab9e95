/*
 * Binds the fragment_stock_warn_list layout to four required views: a BaseTitle header, a
 * MyPullToRefreshListView, an ImageView and a no-data LinearLayout. inflate hands its root to
 * bind, which looks each view up by id and returns a binding only if all four exist. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.common.MyPullToRefreshListView;

public final class FragmentStockWarnListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final MyPullToRefreshListView list;

  @NonNull
  public final ImageView noRemindIv;

  @NonNull
  public final LinearLayout viewNoData;

  /**
   * Invoked only from bind after every lookup succeeded; all fields are final.
   */
  private FragmentStockWarnListBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull MyPullToRefreshListView list,
      @NonNull ImageView noRemindIv, @NonNull LinearLayout viewNoData) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.list = list;
    this.noRemindIv = noRemindIv;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockWarnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockWarnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; with attachToParent true the parent must be non-null for the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_stock_warn_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockWarnListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Checks run in declaration order and the first null breaks out, so later lookups are skipped
    // and id names the earliest missing view.
    missingId: {
      // The header id is taken from the com.jalvirex.mobile.account_jz R class, not from this
      // package's R.
      id = com.jalvirex.mobile.account_jz.R.id.baseTitle;
      BaseTitle baseTitle = rootView.findViewById(id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.list;
      // The element with id list must be a MyPullToRefreshListView or subclass, matching the
      // declared local type.
      MyPullToRefreshListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_remind_iv;
      ImageView noRemindIv = rootView.findViewById(id);
      if (noRemindIv == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      LinearLayout viewNoData = rootView.findViewById(id);
      if (viewNoData == null) {
        break missingId;
      }

      return new FragmentStockWarnListBinding((LinearLayout) rootView, baseTitle, list, noRemindIv,
          viewNoData);
    }
    // If baseTitle and list are found but no_remind_iv is not, id is R.id.no_remind_iv here and
    // the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
