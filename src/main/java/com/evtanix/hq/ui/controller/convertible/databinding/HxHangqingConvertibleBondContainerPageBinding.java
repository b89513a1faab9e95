/*
 * Binds the hx_hangqing_convertible_bond_container_page layout, whose root is a
 * ConvertibleBondContainerPage holding a header gap view, a content linear layout and a
 * ListNestedScrollView. The two inflate methods inflate the tree and delegate to bind. bind
 * requires all three children and checks header_gap, page_content and scroll_view in that order.
 * It throws NullPointerException naming the first one that is absent.
 */
package com.evtanix.hq.ui.controller.convertible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.hq.convertiblebond.ConvertibleBondContainerPage;
import com.evtanix.android.component.listview.ListNestedScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingConvertibleBondContainerPageBinding implements ViewBinding {
  @NonNull
  private final ConvertibleBondContainerPage rootView;

  @NonNull
  public final HXUIView headerGap;

  @NonNull
  public final HXUILinearLayout pageContent;

  @NonNull
  public final ListNestedScrollView scrollView;

  private HxHangqingConvertibleBondContainerPageBinding(
      @NonNull ConvertibleBondContainerPage rootView, @NonNull HXUIView headerGap,
      @NonNull HXUILinearLayout pageContent, @NonNull ListNestedScrollView scrollView) {
    this.rootView = rootView;
    this.headerGap = headerGap;
    this.pageContent = pageContent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConvertibleBondContainerPage getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingConvertibleBondContainerPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingConvertibleBondContainerPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false so LayoutInflater returns the inflated root rather than
    // parent. Attachment, if requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.hx_hangqing_convertible_bond_container_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingConvertibleBondContainerPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.header_gap;
      HXUIView headerGap = rootView.findViewById(id);
      if (headerGap == null) {
        break missingId;
      }

      id = R.id.page_content;
      HXUILinearLayout pageContent = rootView.findViewById(id);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ListNestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // This line is reached only once all three lookups have succeeded. The root is cast, so a
      // layout whose root has another type fails here with ClassCastException.
      return new HxHangqingConvertibleBondContainerPageBinding((ConvertibleBondContainerPage) rootView,
          headerGap, pageContent, scrollView);
    }
    // id is the identifier tried last before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
