/*
 * Wraps the view tree of the hx_wt_bseipo_issue_page_navi layout in typed fields. inflate builds
 * the tree from that layout resource and hands it to bind. bind finds the HXUIButtonBar child by
 * its id and reuses the root itself as the page container. Callers read naviButtonbar and
 * pageContainer directly and use getRoot to place the whole tree in a screen.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.android.framework.ui.view.PageNavLinearLayout;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.plat.android.R;

public final class HxWtBseipoIssuePageNaviBinding implements ViewBinding {
  @NonNull
  private final PageNavLinearLayout rootView;

  @NonNull
  public final HXUIButtonBar naviButtonbar;

  /**
   * Always the same object as rootView, because bind casts the root once and passes it for both
   * fields.
   */
  @NonNull
  public final PageNavLinearLayout pageContainer;

  private HxWtBseipoIssuePageNaviBinding(@NonNull PageNavLinearLayout rootView,
      @NonNull HXUIButtonBar naviButtonbar, @NonNull PageNavLinearLayout pageContainer) {
    this.rootView = rootView;
    this.naviButtonbar = naviButtonbar;
    this.pageContainer = pageContainer;
  }

  @Override
  @NonNull
  public PageNavLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoIssuePageNaviBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // A successful lookup returns from inside this labeled block, so the code after the block runs
    // only after a break.
    missingId: {
      id = R.id.navi_buttonbar;
      HXUIButtonBar naviButtonbar = ViewBindings.findChildViewById(rootView, id);
      if (naviButtonbar == null) {
        break missingId;
      }

      // The root is reused here with no id lookup, so a root of any other type fails with
      // ClassCastException rather than the missing-view error.
      PageNavLinearLayout pageContainer = (PageNavLinearLayout) rootView;

      return new HxWtBseipoIssuePageNaviBinding((PageNavLinearLayout) rootView, naviButtonbar,
          pageContainer);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxWtBseipoIssuePageNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseipoIssuePageNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false leaves attaching
    // to the attachToParent branch. A null parent combined with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.hx_wt_bseipo_issue_page_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
