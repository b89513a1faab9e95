/*
 * Gives typed access to the three tab text views of the hx_wt_view_firstpage_wh_title_bar layout.
 * inflate builds the tree and delegates to bind, which finds each required child by id and packs
 * them, with the root, into a binding whose fields are final. Callers that already hold an
 * inflated tree call bind directly and get the same checks.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.homepage.titlebar.AbsWeiTuoFirstPageTitleBar;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * A view binding class for hx_wt_view_firstpage_wh_title_bar.xml
 * Provides a direct reference to each of the {@link android.view.View}s with an ID in the layout.
 */
public final class HxWtViewFirstpageWhTitleBarBinding implements ViewBinding {
  /**
   * Typed as AbsWeiTuoFirstPageTitleBar. bind casts the incoming root to it, so any other root
   * type throws a ClassCastException.
   */
  @NonNull
  private final AbsWeiTuoFirstPageTitleBar rootView;

  @NonNull
  public final HXUITextView tvTabNormal;

  @NonNull
  public final HXUITextView tvTabOption;

  @NonNull
  public final HXUITextView tvTabRzrq;

  private HxWtViewFirstpageWhTitleBarBinding(@NonNull AbsWeiTuoFirstPageTitleBar rootView,
      @NonNull HXUITextView tvTabNormal, @NonNull HXUITextView tvTabOption,
      @NonNull HXUITextView tvTabRzrq) {
    this.rootView = rootView;
    this.tvTabNormal = tvTabNormal;
    this.tvTabOption = tvTabOption;
    this.tvTabRzrq = tvTabRzrq;
  }

  @Override
  @NonNull
  public AbsWeiTuoFirstPageTitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewFirstpageWhTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewFirstpageWhTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so parent is used only to resolve layout params. The manual
    // addView below then attaches the view when requested, which requires parent to be non-null in
    // that case.
    View root = inflater.inflate(R.layout.hx_wt_view_firstpage_wh_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewFirstpageWhTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves id pointing at the missing
      // view. Checks stop at the first failure, in the order tv_tab_normal, tv_tab_option,
      // tv_tab_rzrq.
      id = R.id.tv_tab_normal;
      HXUITextView tvTabNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNormal == null) {
        break missingId;
      }

      id = R.id.tv_tab_option;
      HXUITextView tvTabOption = ViewBindings.findChildViewById(rootView, id);
      if (tvTabOption == null) {
        break missingId;
      }

      id = R.id.tv_tab_rzrq;
      HXUITextView tvTabRzrq = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRzrq == null) {
        break missingId;
      }

      return new HxWtViewFirstpageWhTitleBarBinding((AbsWeiTuoFirstPageTitleBar) rootView,
          tvTabNormal, tvTabOption, tvTabRzrq);
    }
    // getResourceName turns the int id back into a readable name. For example, a missing
    // tv_tab_rzrq yields a message ending in package:id/tv_tab_rzrq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
