/*
 * Binds R.layout.fm_not_open_company_list: a LinearLayout root holding a RecyclerView and a
 * RelativeLayout header. inflate only inflates, optionally attaches and delegates to bind. bind
 * looks the two views up by ID, list first, and throws a NullPointerException naming the first one
 * missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmNotOpenCompanyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView companyList;

  /**
   * FmOpenedCompanyListBinding uses the same ID and field name. Each class still finds only the
   * header inside the root passed to its own bind, because lookups are limited to that tree.
   */
  @NonNull
  public final RelativeLayout notOpenListHeader;

  private FmNotOpenCompanyListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView companyList, @NonNull RelativeLayout notOpenListHeader) {
    this.rootView = rootView;
    this.companyList = companyList;
    this.notOpenListHeader = notOpenListHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmNotOpenCompanyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmNotOpenCompanyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fm_not_open_company_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmNotOpenCompanyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.company_list;
      RecyclerView companyList = ViewBindings.findChildViewById(rootView, id);
      if (companyList == null) {
        break missingId;
      }

      id = R.id.not_open_list_header;
      RelativeLayout notOpenListHeader = ViewBindings.findChildViewById(rootView, id);
      if (notOpenListHeader == null) {
        break missingId;
      }

      return new FmNotOpenCompanyListBinding((LinearLayout) rootView, companyList,
          notOpenListHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
