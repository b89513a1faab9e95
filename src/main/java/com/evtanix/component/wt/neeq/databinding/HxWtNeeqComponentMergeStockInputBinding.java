/*
 * View binding for a stock input layout that holds an auto-complete text field and a clear icon.
 * inflate attaches the layout to a required parent. bind then looks up both children by ID and, if
 * one is missing, throws with that view's resource name.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIAutoCompleteTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class HxWtNeeqComponentMergeStockInputBinding implements ViewBinding {
  private final View rootView;

  public final HXUIAutoCompleteTextView autoTvContent;

  public final HXUIImageView ivClear;

  private HxWtNeeqComponentMergeStockInputBinding(View rootView,
      HXUIAutoCompleteTextView autoTvContent, HXUIImageView ivClear) {
    this.rootView = rootView;
    this.autoTvContent = autoTvContent;
    this.ivClear = ivClear;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HxWtNeeqComponentMergeStockInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout is inflated straight into the parent, and bind then searches the parent, so the
    // parent becomes getRoot.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.hx_wt_neeq_component_merge_stock_input, parent);
    return bind(parent);
  }

  public static HxWtNeeqComponentMergeStockInputBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID being
    // searched. For example, a missing iv_clear leaves id as R.id.iv_clear, and the exception
    // message names that resource.
    missingId: {
      id = R.id.auto_tv_content;
      HXUIAutoCompleteTextView autoTvContent = ViewBindings.findChildViewById(rootView, id);
      if (autoTvContent == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      HXUIImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      return new HxWtNeeqComponentMergeStockInputBinding(rootView, autoTvContent, ivClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
