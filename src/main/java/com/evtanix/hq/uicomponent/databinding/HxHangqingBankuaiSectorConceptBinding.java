/*
 * Wraps the inflated concept sector layout in a binding whose only reference is its root, typed as
 * ConceptComponent. Both inflate overloads create the view tree and pass it to bind. bind rejects
 * a null view and casts it, so the layout's root element must be a ConceptComponent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.sector.child.ConceptComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiSectorConceptBinding implements ViewBinding {
  @NonNull
  private final ConceptComponent rootView;

  private HxHangqingBankuaiSectorConceptBinding(@NonNull ConceptComponent rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConceptComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiSectorConceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiSectorConceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // by hand below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_sector_concept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiSectorConceptBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConceptComponent.
    return new HxHangqingBankuaiSectorConceptBinding((ConceptComponent) rootView);
  }
}
