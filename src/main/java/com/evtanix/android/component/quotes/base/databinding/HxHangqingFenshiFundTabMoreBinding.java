/*
 * Binds the "more" row, an arrow image and a text inside a linear layout root that also serves as
 * moreLayout. bind checks arrow first and more_text second, and puts the resource name of
 * whichever is missing first into the thrown NullPointerException.
 */
package com.evtanix.android.component.quotes.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingFenshiFundTabMoreBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView arrow;

  @NonNull
  public final HXUILinearLayout moreLayout;

  @NonNull
  public final HXUITextView moreText;

  private HxHangqingFenshiFundTabMoreBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView arrow, @NonNull HXUILinearLayout moreLayout,
      @NonNull HXUITextView moreText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.moreLayout = moreLayout;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingFenshiFundTabMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingFenshiFundTabMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the row itself. With attachToParent true the parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.hx_hangqing_fenshi_fund_tab_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingFenshiFundTabMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow;
      HXUIImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.arrow. A root that is not an
      // HXUILinearLayout throws ClassCastException instead of reaching the message below.
      HXUILinearLayout moreLayout = (HXUILinearLayout) rootView;

      id = R.id.more_text;
      HXUITextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      return new HxHangqingFenshiFundTabMoreBinding((HXUILinearLayout) rootView, arrow, moreLayout,
          moreText);
    }
    // getResourceName returns the full package:type/entry name of the id, so the message points to
    // the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
