/*
 * Binds the hx_hangqing_hushen_hotblock_elder layout to the same five required children as
 * HxHangqingHushenHotblockBinding, under the same ids, with a HotBlockComponent root. Only the
 * layout resource differs, so the elder layout must keep every one of these ids and view types or
 * bind fails. The inflate overloads build the tree and pass it to bind. bind checks each child in
 * a fixed order and throws on the first missing one; otherwise it returns a binding whose final
 * fields point into that tree.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hushen.hotblock.HotBlockComponent;
import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView;
import com.evtanix.hq.uicomponent.view.TabCornerBar;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenHotblockElderBinding implements ViewBinding {
  @NonNull
  private final HotBlockComponent rootView;

  @NonNull
  public final LinearLayout expandContainerLay;

  @NonNull
  public final HXUITextView hotBlockEmptyText;

  @NonNull
  public final HqCustomRecyclerView hotBlockRecyclerView;

  @NonNull
  public final HXUITextView hushenFirstpageTitleText;

  @NonNull
  public final TabCornerBar itemTab;

  private HxHangqingHushenHotblockElderBinding(@NonNull HotBlockComponent rootView,
      @NonNull LinearLayout expandContainerLay, @NonNull HXUITextView hotBlockEmptyText,
      @NonNull HqCustomRecyclerView hotBlockRecyclerView,
      @NonNull HXUITextView hushenFirstpageTitleText, @NonNull TabCornerBar itemTab) {
    this.rootView = rootView;
    this.expandContainerLay = expandContainerLay;
    this.hotBlockEmptyText = hotBlockEmptyText;
    this.hotBlockRecyclerView = hotBlockRecyclerView;
    this.hushenFirstpageTitleText = hushenFirstpageTitleText;
    this.itemTab = itemTab;
  }

  @Override
  @NonNull
  public HotBlockComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenHotblockElderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenHotblockElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false; the manual
    // addView attaches only on request, so a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_hotblock_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenHotblockElderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    // Order of checks is container, empty text, recycler view, title, tab bar; when several are
    // missing, the exception names the earliest of them in that order.
    missingId: {
      LinearLayout expandContainerLay = rootView.findViewById(R.id.expand_container_lay);
      if (expandContainerLay == null) {
        id = R.id.expand_container_lay;
        break missingId;
      }
      HXUITextView hotBlockEmptyText = rootView.findViewById(R.id.hot_block_empty_text);
      if (hotBlockEmptyText == null) {
        id = R.id.hot_block_empty_text;
        break missingId;
      }
      HqCustomRecyclerView hotBlockRecyclerView = rootView.findViewById(R.id.hot_block_recycler_view);
      if (hotBlockRecyclerView == null) {
        id = R.id.hot_block_recycler_view;
        break missingId;
      }
      HXUITextView hushenFirstpageTitleText = rootView.findViewById(R.id.hushen_firstpage_title_text);
      if (hushenFirstpageTitleText == null) {
        id = R.id.hushen_firstpage_title_text;
        break missingId;
      }
      TabCornerBar itemTab = rootView.findViewById(R.id.item_tab);
      if (itemTab == null) {
        id = R.id.item_tab;
        break missingId;
      }
      // A root of another type throws ClassCastException at this cast, after every child lookup
      // has succeeded.
      return new HxHangqingHushenHotblockElderBinding((HotBlockComponent) rootView, expandContainerLay,
          hotBlockEmptyText, hotBlockRecyclerView, hushenFirstpageTitleText, itemTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
