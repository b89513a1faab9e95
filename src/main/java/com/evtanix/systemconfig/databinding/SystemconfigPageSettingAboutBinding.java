/*
 * Binds the about-page layout, exposing a version text view, a logo image and a recycler view
 * under an HXUILinearLayout root. inflate creates the view tree and passes it to bind, which
 * checks the three children in turn. bind either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.evtanix.systemconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class SystemconfigPageSettingAboutBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView idVersion;

  @NonNull
  public final HXUIImageView ivLogoUs;

  @NonNull
  public final HXUIRecyclerView rvAboutList;

  private SystemconfigPageSettingAboutBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView idVersion, @NonNull HXUIImageView ivLogoUs,
      @NonNull HXUIRecyclerView rvAboutList) {
    this.rootView = rootView;
    this.idVersion = idVersion;
    this.ivLogoUs = ivLogoUs;
    this.rvAboutList = rvAboutList;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigPageSettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigPageSettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false uses parent only for layout params. If attachToParent is
    // true, the addView call then needs a non-null parent.
    View root = inflater.inflate(R.layout.systemconfig_page_setting_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigPageSettingAboutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception,
    // with id left at the failed lookup. For example, if rv_about_list is missing, the message
    // names rv_about_list, and it is only reached after id_version and iv_logo_us were found.
    missingId: {
      id = R.id.id_version;
      HXUITextView idVersion = ViewBindings.findChildViewById(rootView, id);
      if (idVersion == null) {
        break missingId;
      }

      id = R.id.iv_logo_us;
      HXUIImageView ivLogoUs = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoUs == null) {
        break missingId;
      }

      id = R.id.rv_about_list;
      HXUIRecyclerView rvAboutList = ViewBindings.findChildViewById(rootView, id);
      if (rvAboutList == null) {
        break missingId;
      }

      return new SystemconfigPageSettingAboutBinding((HXUILinearLayout) rootView, idVersion,
          ivLogoUs, rvAboutList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
