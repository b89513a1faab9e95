/*
 * Binds the act_home_search layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the fragment container, SearchView, title bar and cancel text by id
 * and stores them with the root. Callers keep the returned object, reach the views through its
 * public fields and use getRoot as the content view.
 */
package com.obdatro.imaster.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.business.search.R;
import com.obdatro.imaster.business.search.widget.SearchView;

public final class ActHomeSearchBinding implements ViewBinding {
  @NonNull
private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fmContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvCancel;

  private ActHomeSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fmContainer, @NonNull SearchView searchView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.searchView = searchView;
    this.titleLayout = titleLayout;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root rather than
    // parent. When attachToParent is true the method attaches root itself, and a null parent then
    // throws at addView.
    View root = inflater.inflate(R.layout.act_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHomeSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so the first lookup that returns null breaks out with id
    // still naming that view. If all four views are found, control returns from inside the block.
    missingId: {
      id = R.id.fm_container;
      FragmentContainerView fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActHomeSearchBinding((RelativeLayout) rootView, fmContainer, searchView,
          titleLayout, tvCancel);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the exception message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
