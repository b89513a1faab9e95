/*
 * Binds the hx_hangqing_hushen_hotblock layout, whose root must be a HotBlockComponent, to five
 * required children: a LinearLayout container, an empty-state text, a HqCustomRecyclerView, a
 * title text and a TabCornerBar. Either inflate overload builds the tree and hands it to bind.
 * bind looks up each child by id in a fixed order, then either returns a binding holding all five
 * or throws on the first one that is absent. The fields are final and set once in the private
 * constructor, so a binding refers only to views of the single tree it was made from.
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

public final class HxHangqingHushenHotblockBinding implements ViewBinding {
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

  private HxHangqingHushenHotblockBinding(@NonNull HotBlockComponent rootView,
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
  public static HxHangqingHushenHotblockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenHotblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately keeps the parent's
    // layout params on the root either way; with attachToParent true the parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_hotblock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenHotblockBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    // The lookups run in field order, and the first failure ends the block. For example, if both
    // the container and the recycler view are missing, the message names only
    // expand_container_lay.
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
      // The cast is checked only at run time: a root that is not a HotBlockComponent throws
      // ClassCastException here, after all five children were found.
      return new HxHangqingHushenHotblockBinding((HotBlockComponent) rootView, expandContainerLay,
          hotBlockEmptyText, hotBlockRecyclerView, hushenFirstpageTitleText, itemTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
