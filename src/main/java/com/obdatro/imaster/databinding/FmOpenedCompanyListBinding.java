/*
 * Binds R.layout.fm_opened_company_list to a holder with its RecyclerView and a RelativeLayout
 * header under a LinearLayout root. The flow matches the other list bindings: inflate without
 * attaching, optionally add to parent, then bind. bind looks up company_list and then
 * not_open_list_header, and throws a NullPointerException naming the first one absent.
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

public final class FmOpenedCompanyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView companyList;

  /**
   * Despite this screen, the field uses the not-open header ID, because field names follow the
   * layout ID.
   */
  @NonNull
  public final RelativeLayout notOpenListHeader;

  private FmOpenedCompanyListBinding(@NonNull LinearLayout rootView,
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
  public static FmOpenedCompanyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmOpenedCompanyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fm_opened_company_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmOpenedCompanyListBinding bind(@NonNull View rootView) {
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

      // Reached only after both lookups succeed. The cast needs a LinearLayout as the layout's
      // outermost element.
      return new FmOpenedCompanyListBinding((LinearLayout) rootView, companyList, notOpenListHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
