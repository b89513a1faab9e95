/*
 * Binds the layout page_wt_margin_transaction_integrated_query. inflate creates the views, and
 * bind looks up ll_content, sv_content, tv_jump and tv_jump_second in that order. It returns a
 * binding whose root is cast to HXUIRelativeLayout. The first id not found ends the lookup and is
 * reported by resource name in a NullPointerException.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * The constructor is private and called only from bind, so each instance holds four non-null child
 * views.
 */
public final class PageWtMarginTransactionIntegratedQueryBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final HXUITextView tvJump;

  @NonNull
  public final HXUITextView tvJumpSecond;

  /**
   * Assigns the views without checks; bind has already ruled out nulls.
   */
  private PageWtMarginTransactionIntegratedQueryBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull ScrollView svContent,
      @NonNull HXUITextView tvJump, @NonNull HXUITextView tvJumpSecond) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.svContent = svContent;
    this.tvJump = tvJump;
    this.tvJumpSecond = tvJumpSecond;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtMarginTransactionIntegratedQueryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root element's layout_* attributes get no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginTransactionIntegratedQueryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives this layout's root rather than the
    // parent. Attaching is done below when requested.
    View root = inflater.inflate(R.layout.page_wt_margin_transaction_integrated_query, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtMarginTransactionIntegratedQueryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      // A view with id tv_jump that is not an HXUITextView throws ClassCastException at this
      // assignment, not the missing-id error.
      HXUITextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_jump_second;
      // Checked last, so it is reported only when the three earlier ids were all found.
      HXUITextView tvJumpSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpSecond == null) {
        break missingId;
      }

      // The cast requires the root to be an HXUIRelativeLayout, or it throws ClassCastException.
      return new PageWtMarginTransactionIntegratedQueryBinding((HXUIRelativeLayout) rootView,
          llContent, svContent, tvJump, tvJumpSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
