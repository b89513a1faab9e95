/*
 * Binds the fm_search_his layout, a history panel, to typed fields: a delete button, an
 * ExpandableFlowLayout, a title row and a NoDataView. inflate builds the tree and passes the root
 * to bind. bind resolves the four views by id and wraps them with the LinearLayout root, and
 * throws if any is absent. Callers use the public fields and getRoot.
 */
package com.obdatro.imaster.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.business.search.R;
import com.obdatro.imaster.business.search.widget.ExpandableFlowLayout;
import com.obdatro.imaster.business.search.widget.NoDataView;

public final class FmSearchHisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final ExpandableFlowLayout hisLayout;

  @NonNull
  public final RelativeLayout hisTitle;

  @NonNull
  public final NoDataView noDataView;

  private FmSearchHisBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDel,
      @NonNull ExpandableFlowLayout hisLayout, @NonNull RelativeLayout hisTitle,
      @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.hisLayout = hisLayout;
    this.hisTitle = hisTitle;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmSearchHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmSearchHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the layout's own root. Attachment
    // happens afterwards only when asked, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.fm_search_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmSearchHisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each of the four lookups. The first null breaks out with id naming the
    // absent view, for example hisTitle if only that view is absent, and later views are not
    // searched.
    missingId: {
      id = R.id.btnDel;
      ImageView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.hisLayout;
      ExpandableFlowLayout hisLayout = ViewBindings.findChildViewById(rootView, id);
      if (hisLayout == null) {
        break missingId;
      }

      id = R.id.hisTitle;
      RelativeLayout hisTitle = ViewBindings.findChildViewById(rootView, id);
      if (hisTitle == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; otherwise it throws
      // ClassCastException after all lookups succeed.
      return new FmSearchHisBinding((LinearLayout) rootView, btnDel, hisLayout, hisTitle,
          noDataView);
    }
    // Reached only after a break. The numeric id is turned into its resource name so the
    // NullPointerException message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
