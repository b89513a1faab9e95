/*
 * Gives typed access to the include_stock_account_detail layout: a LinearLayout root, exposed also
 * as llOpenLayout, one content TextView and two Buttons. inflate builds the tree from the layout
 * resource, adds it to the parent only when asked, and calls bind. bind finds the three children
 * by ID in order and throws a NullPointerException naming the first missing one.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class IncludeStockAccountDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOpenLayout;

  /**
   * Both button fields are typed as Button, so a view with these IDs but of another class throws
   * ClassCastException in bind.
   */
  @NonNull
  public final Button tvAccountBack;

  @NonNull
  public final TextView tvAccountContent;

  @NonNull
  public final Button tvAccountOpen;

  private IncludeStockAccountDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOpenLayout, @NonNull Button tvAccountBack,
      @NonNull TextView tvAccountContent, @NonNull Button tvAccountOpen) {
    this.rootView = rootView;
    this.llOpenLayout = llOpenLayout;
    this.tvAccountBack = tvAccountBack;
    this.tvAccountContent = tvAccountContent;
    this.tvAccountOpen = tvAccountOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStockAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStockAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below, not by the inflater, so the parent
    // here only supplies layout params.
    View root = inflater.inflate(R.layout.include_stock_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStockAccountDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llOpenLayout is the root itself, so it and getRoot return the same object; the cast runs
      // before any lookup.
      LinearLayout llOpenLayout = (LinearLayout) rootView;

      id = R.id.tv_account_back;
      Button tvAccountBack = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBack == null) {
        break missingId;
      }

      id = R.id.tv_account_content;
      TextView tvAccountContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountContent == null) {
        break missingId;
      }

      // Checked last, so when tv_account_content and tv_account_open are both missing the message
      // names tv_account_content.
      id = R.id.tv_account_open;
      Button tvAccountOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountOpen == null) {
        break missingId;
      }

      return new IncludeStockAccountDetailBinding((LinearLayout) rootView, llOpenLayout,
          tvAccountBack, tvAccountContent, tvAccountOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
