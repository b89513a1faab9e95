/*
 * Binds the master_trade_pop_win_down layout. It inflates the view tree, then finds a close
 * button, a content container, an arrow icon and a RecyclerView by id below the LinearLayout root.
 * A binding is built only when all four are found, and the first one missing aborts bind with an
 * exception naming that id. After inflate or bind returns, callers use the public fields directly
 * instead of calling findViewById themselves.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class MasterTradePopWinDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final RecyclerView recyclerView;

  private MasterTradePopWinDownBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull RelativeLayout content, @NonNull ImageView iconArrow,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.content = content;
    this.iconArrow = iconArrow;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterTradePopWinDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterTradePopWinDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent without attaching the root. The root is
    // attached separately, so parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.master_trade_pop_win_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterTradePopWinDownBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id holding
    // the first view not found. For example, if btnClose exists but content does not, id is
    // R.id.content and the iconArrow and recyclerView lookups never run.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iconArrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all
      // four children were found.
      return new MasterTradePopWinDownBinding((LinearLayout) rootView, btnClose, content, iconArrow,
          recyclerView);
    }
    // getResourceName turns the numeric id left by the failed step into its full resource name, so
    // the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
