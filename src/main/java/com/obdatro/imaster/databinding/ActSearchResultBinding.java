/*
 * Binds the act_search_result layout to its LinearLayout root, a ListView and the title bar.
 * inflate builds the tree, and bind looks up both children, throwing a NullPointerException that
 * names the first id it cannot find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listResultListview;

  @NonNull
  public final BaseTitle title;

  private ActSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listResultListview, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.listResultListview = listResultListview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the layout root is returned; addView attaches it only when requested, and
   * a null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ActSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // The ListView is checked before title, so if both are missing the message names
    // list_result_listview.
    missingId: {
      id = R.id.list_result_listview;
      ListView listResultListview = ViewBindings.findChildViewById(rootView, id);
      if (listResultListview == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ActSearchResultBinding((LinearLayout) rootView, listResultListview, title);
    }
    // Turns the failing id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
