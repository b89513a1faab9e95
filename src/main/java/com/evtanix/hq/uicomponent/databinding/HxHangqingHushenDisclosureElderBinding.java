/*
 * Binds the hx_hangqing_hushen_disclosure_elder layout. It has the same PublicDisclosureComponent
 * root and the same four required children as the regular disclosure binding, with only the
 * inflated resource differing. Inflating goes through bind, which checks each child in order. The
 * first missing child ends the lookup with a NullPointerException carrying its resource name, so a
 * returned binding has all fields non-null.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hushen.publicdisclosure.PublicDisclosureComponent;
import com.evtanix.hq.uicomponent.view.TabCornerBar;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenDisclosureElderBinding implements ViewBinding {
  @NonNull
  private final PublicDisclosureComponent rootView;

  @NonNull
  public final HXUITextView disclosureEmptyText;

  @NonNull
  public final RecyclerView disclosureRecyclerView;

  @NonNull
  public final LinearLayout expandContainerLay;

  @NonNull
  public final TabCornerBar itemTab;

  private HxHangqingHushenDisclosureElderBinding(@NonNull PublicDisclosureComponent rootView,
      @NonNull HXUITextView disclosureEmptyText, @NonNull RecyclerView disclosureRecyclerView,
      @NonNull LinearLayout expandContainerLay, @NonNull TabCornerBar itemTab) {
    this.rootView = rootView;
    this.disclosureEmptyText = disclosureEmptyText;
    this.disclosureRecyclerView = disclosureRecyclerView;
    this.expandContainerLay = expandContainerLay;
    this.itemTab = itemTab;
  }

  @Override
  @NonNull
  public PublicDisclosureComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenDisclosureElderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenDisclosureElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned as the binding's root because attaching is off. The parent only decides
    // what layout params it receives.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_disclosure_elder, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here on the addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenDisclosureElderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before calling findViewById. A break therefore leaves id pointing at
    // the missing child, for example R.id.expand_container_lay when only that container is absent.
    missingId: {
      id = R.id.disclosure_empty_text;
      HXUITextView disclosureEmptyText = rootView.findViewById(id);
      if (disclosureEmptyText == null) {
        break missingId;
      }

      id = R.id.disclosure_recycler_view;
      RecyclerView disclosureRecyclerView = rootView.findViewById(id);
      if (disclosureRecyclerView == null) {
        break missingId;
      }

      id = R.id.expand_container_lay;
      LinearLayout expandContainerLay = rootView.findViewById(id);
      if (expandContainerLay == null) {
        break missingId;
      }

      id = R.id.item_tab;
      TabCornerBar itemTab = rootView.findViewById(id);
      if (itemTab == null) {
        break missingId;
      }

      // A ClassCastException is thrown if the elder layout's root is not a
      // PublicDisclosureComponent.
      return new HxHangqingHushenDisclosureElderBinding((PublicDisclosureComponent) rootView,
          disclosureEmptyText, disclosureRecyclerView, expandContainerLay, itemTab);
    }
    // The resource name is resolved only on the failure path, and it uses the id of the first
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
