/*
 * Binds the act_group_portfolio_list layout to four typed views under a LinearLayout root: a
 * MyPullToRefreshListView, an IOSSearchView, a BaseTitle and a NoDataView. Both inflate overloads
 * end in bind, which resolves the four ids in turn. It either returns a complete, immutable
 * binding or throws for the first id it cannot find.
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
import com.obdatro.imaster.ui.views.NoDataView;
import com.obdatro.imaster.widget.MyPullToRefreshListView;
import com.torvotra.ui.common.IOSSearchView;

public final class ActGroupPortfolioListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * It must sit below the root, since the lookup in bind searches only the root's descendants.
   */
  @NonNull
  public final MyPullToRefreshListView listviewGroupPortfolioList;

  @NonNull
  public final IOSSearchView search;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final NoDataView viewNoData;

  /**
   * Only bind calls this constructor, so no binding exists with a null field.
   */
  private ActGroupPortfolioListBinding(@NonNull LinearLayout rootView,
      @NonNull MyPullToRefreshListView listviewGroupPortfolioList,
      @NonNull IOSSearchView search, @NonNull BaseTitle title,
      @NonNull NoDataView viewNoData) {
    this.rootView = rootView;
    this.listviewGroupPortfolioList = listviewGroupPortfolioList;
    this.search = search;
    this.title = title;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGroupPortfolioListBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here; the caller must place getRoot into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGroupPortfolioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.act_group_portfolio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGroupPortfolioListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Four ids are tried in this order. Example: with search and view_no_data both absent, the
      // block breaks at search and view_no_data is never looked up.
      id = R.id.listview_group_portfolio_list;
      MyPullToRefreshListView listviewGroupPortfolioList = ViewBindings.findChildViewById(rootView, id);
      if (listviewGroupPortfolioList == null) {
        break missingId;
      }

      id = R.id.search;
      IOSSearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      NoDataView viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout requires the bound root to be this layout's LinearLayout.
      return new ActGroupPortfolioListBinding((LinearLayout) rootView,
          listviewGroupPortfolioList, search, title, viewNoData);
    }
    // The message uses the resource name, for example com.obdatro.imaster:id/search, not the bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
