/*
 * Binds the elder variant of the disclosure title layout to typed final fields. Its LinearLayout
 * root holds a date text, a title text, a more text and a more container. Unlike the plain title
 * binding, the more container is held directly as an HXUILinearLayout rather than through a nested
 * binding, and its more text is a separate field. Both inflate overloads end in bind, which checks
 * the four ids in order. bind either returns a complete binding or throws, naming the first absent
 * id.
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
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenDisclosureTitleElderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIDigitalTextView dateTitle;

  @NonNull
  public final HXUILinearLayout disclosureMoreLayout;

  @NonNull
  public final HXUITextView hushenFirstpageMoreText;

  @NonNull
  public final HXUITextView hushenFirstpageTitleText;

  private HxHangqingHushenDisclosureTitleElderBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIDigitalTextView dateTitle,
      @NonNull HXUILinearLayout disclosureMoreLayout,
      @NonNull HXUITextView hushenFirstpageMoreText,
      @NonNull HXUITextView hushenFirstpageTitleText) {
    this.rootView = rootView;
    this.dateTitle = dateTitle;
    this.disclosureMoreLayout = disclosureMoreLayout;
    this.hushenFirstpageMoreText = hushenFirstpageMoreText;
    this.hushenFirstpageTitleText = hushenFirstpageTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the returned root is detached.
   */
  @NonNull
  public static HxHangqingHushenDisclosureTitleElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenDisclosureTitleElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params, and attaching happens below.
    // Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_disclosure_title_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenDisclosureTitleElderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.date_title;
      // findViewById also matches the root itself and infers the variable's type. A view with this
      // id but of another class therefore throws ClassCastException instead of being reported as
      // missing.
      HXUIDigitalTextView dateTitle = rootView.findViewById(id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.disclosure_more_layout;
      HXUILinearLayout disclosureMoreLayout = rootView.findViewById(id);
      if (disclosureMoreLayout == null) {
        break missingId;
      }

      id = R.id.hushen_firstpage_more_text;
      HXUITextView hushenFirstpageMoreText = rootView.findViewById(id);
      if (hushenFirstpageMoreText == null) {
        break missingId;
      }

      id = R.id.hushen_firstpage_title_text;
      HXUITextView hushenFirstpageTitleText = rootView.findViewById(id);
      if (hushenFirstpageTitleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, and the root must be a LinearLayout for the
      // cast to pass.
      return new HxHangqingHushenDisclosureTitleElderBinding((LinearLayout) rootView, dateTitle,
          disclosureMoreLayout, hushenFirstpageMoreText, hushenFirstpageTitleText);
    }
    // getResourceName turns the numeric id of the failed lookup into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
