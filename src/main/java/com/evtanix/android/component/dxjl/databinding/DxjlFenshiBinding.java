/*
 * Binds the dxjl_fenshi layout, whose root must be a DXJLFenshi, and exposes that root through
 * both getRoot and the public fenshi field.
 */
package com.evtanix.android.component.dxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.dxjl.DXJLFenshi;
import com.evtanix.plat.android.R;

public final class DxjlFenshiBinding implements ViewBinding {
  @NonNull
  private final DXJLFenshi rootView;

  /**
   * Same object as rootView, because bind passes the root view for both.
   */
  @NonNull
  public final DXJLFenshi fenshi;

  private DxjlFenshiBinding(@NonNull DXJLFenshi rootView, @NonNull DXJLFenshi fenshi) {
    this.rootView = rootView;
    this.fenshi = fenshi;
  }

  @Override
  @NonNull
  public DXJLFenshi getRoot() {
    return rootView;
  }

  @NonNull
  public static DxjlFenshiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DxjlFenshiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dxjl_fenshi, parent, false);
    // When true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DxjlFenshiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException when the inflated root is not a DXJLFenshi.
    DXJLFenshi fenshi = (DXJLFenshi) rootView;

    return new DxjlFenshiBinding((DXJLFenshi) rootView, fenshi);
  }
}
