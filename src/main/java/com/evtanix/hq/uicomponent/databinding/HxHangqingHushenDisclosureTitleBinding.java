/*
 * Binds the views of the hx_hangqing_hushen_disclosure_title layout to typed final fields. The
 * root is a LinearLayout holding a date text, a title text and an included more-layout. Both
 * inflate overloads funnel into bind. bind looks up each required child by id in a fixed order and
 * wraps the included layout in its own binding. It then either returns a fully populated instance
 * or throws, naming the first id it could not find.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenDisclosureTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIDigitalTextView dateTitle;

  /**
   * Holds the binding object built for the included more-layout, not the included view itself.
   */
  @NonNull
  public final HxHangqingHushenDisclosureMoreLayoutBinding disclosureMoreLayout;

  @NonNull
  public final HXUITextView hushenFirstpageTitleText;

  private HxHangqingHushenDisclosureTitleBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIDigitalTextView dateTitle,
      @NonNull HxHangqingHushenDisclosureMoreLayoutBinding disclosureMoreLayout,
      @NonNull HXUITextView hushenFirstpageTitleText) {
    this.rootView = rootView;
    this.dateTitle = dateTitle;
    this.disclosureMoreLayout = disclosureMoreLayout;
    this.hushenFirstpageTitleText = hushenFirstpageTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the XML root's layout attributes have no
   * parent to build params from.
   */
  @NonNull
  public static HxHangqingHushenDisclosureTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenDisclosureTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent while leaving the view detached, and the addView below does the attaching.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_disclosure_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenDisclosureTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.date_title;
      HXUIDigitalTextView dateTitle = rootView.findViewById(id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.disclosure_more_layout;
      // Found as a plain View, since it is only passed on to the included layout's binding on the
      // next step.
      View disclosureMoreLayout = rootView.findViewById(id);
      if (disclosureMoreLayout == null) {
        break missingId;
      }
      HxHangqingHushenDisclosureMoreLayoutBinding binding_disclosureMoreLayout = HxHangqingHushenDisclosureMoreLayoutBinding.bind(disclosureMoreLayout);

      id = R.id.hushen_firstpage_title_text;
      HXUITextView hushenFirstpageTitleText = rootView.findViewById(id);
      if (hushenFirstpageTitleText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, and any other root class throws
      // ClassCastException here.
      return new HxHangqingHushenDisclosureTitleBinding((LinearLayout) rootView, dateTitle,
          binding_disclosureMoreLayout, hushenFirstpageTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
