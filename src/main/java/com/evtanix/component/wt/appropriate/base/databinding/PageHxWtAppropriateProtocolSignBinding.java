/*
 * Binds the protocol-signing page layout to typed fields: a protocol view, four text views and a
 * WebView, all held by one linear root. inflate builds the layout and passes its root to bind.
 * bind looks up the six children by id in a fixed order and returns a binding only when all are
 * present. Otherwise it throws NullPointerException naming the first missing one. The fields are
 * final, so views cannot be swapped on a binding once it is built.
 */
package com.evtanix.component.wt.appropriate.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.business.HXUIProtocolView;
import com.evtanix.plat.android.R;

public final class PageHxWtAppropriateProtocolSignBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete HXUILinearLayout type.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIProtocolView pvProtocol;

  @NonNull
  public final HXUITextView tvCancel;

  @NonNull
  public final HXUITextView tvContent;

  @NonNull
  public final HXUITextView tvProtocol;

  @NonNull
  public final HXUITextView tvSubmit;

  /**
   * A platform android.webkit.WebView rather than one of the HXUI widgets, so its type in the
   * layout must be WebView or a subclass for this field to hold it.
   */
  @NonNull
  public final WebView wvProtocol;

  private PageHxWtAppropriateProtocolSignBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIProtocolView pvProtocol, @NonNull HXUITextView tvCancel,
      @NonNull HXUITextView tvContent, @NonNull HXUITextView tvProtocol,
      @NonNull HXUITextView tvSubmit, @NonNull WebView wvProtocol) {
    this.rootView = rootView;
    this.pvProtocol = pvProtocol;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvProtocol = tvProtocol;
    this.tvSubmit = tvSubmit;
    this.wvProtocol = wvProtocol;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHxWtAppropriateProtocolSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into layout params
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHxWtAppropriateProtocolSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the page root rather than parent, and attaching
    // happens only through the branch below.
    View root = inflater.inflate(R.layout.page_hx_wt_appropriate_protocol_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHxWtAppropriateProtocolSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup; if pv_protocol through tv_submit are found but
      // wv_protocol is not, the break leaves id at wv_protocol.
      id = R.id.pv_protocol;
      HXUIProtocolView pvProtocol = rootView.findViewById(id);
      if (pvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      HXUITextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      HXUITextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      HXUITextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      HXUITextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.wv_protocol;
      WebView wvProtocol = rootView.findViewById(id);
      if (wvProtocol == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be an HXUILinearLayout, or this
      // cast throws ClassCastException.
      return new PageHxWtAppropriateProtocolSignBinding((HXUILinearLayout) rootView, pvProtocol,
          tvCancel, tvContent, tvProtocol, tvSubmit, wvProtocol);
    }
    // Converts the failed id into its readable resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
