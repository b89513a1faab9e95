/*
 * Binds view_index_setting_item, rooted at an IndexSettingParamItem, to a holder for one row's
 * controls: several TextViews, a plain EditText, an HXUIEditText, a SeekBar with min and max
 * labels, two layouts and a DrawLine. Both inflate overloads build the tree and always finish in
 * bind. bind resolves thirteen children in a fixed order and throws a NullPointerException naming
 * the first absent ID. A holder is therefore only built when every field can be set.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.IndexSettingParamItem;
import com.evtanix.android.view.DrawLine;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class ViewIndexSettingItemBinding implements ViewBinding {
  @NonNull
  private final IndexSettingParamItem rootView;

  @NonNull
  public final DrawLine drawLine;

  @NonNull
  public final EditText focus;

  @NonNull
  public final RelativeLayout indexParamContener;

  @NonNull
  public final TextView indexParamDanwei;

  @NonNull
  public final TextView indexParamDeclear;

  /**
   * indexParamEdit is typed HXUIEditText, while focus is a plain EditText, and each is found by
   * its own ID. findViewById's result is cast to the field type, so if a view's class in the
   * layout no longer matches its field, bind fails with ClassCastException instead of a missing-ID
   * error.
   */
  @NonNull
  public final HXUIEditText indexParamEdit;

  @NonNull
  public final TextView indexParamEditLabel;

  @NonNull
  public final TextView indexParamEditScope;

  @NonNull
  public final TextView indexParamName;

  @NonNull
  public final HXUIRelativeLayout rlSetParamSeekBar;

  @NonNull
  public final SeekBar setparamSeekbar;

  @NonNull
  public final TextView setparamSeekbarMax;

  @NonNull
  public final TextView setparamSeekbarMin;

  private ViewIndexSettingItemBinding(@NonNull IndexSettingParamItem rootView,
      @NonNull DrawLine drawLine, @NonNull EditText focus,
      @NonNull RelativeLayout indexParamContener, @NonNull TextView indexParamDanwei,
      @NonNull TextView indexParamDeclear, @NonNull HXUIEditText indexParamEdit,
      @NonNull TextView indexParamEditLabel, @NonNull TextView indexParamEditScope,
      @NonNull TextView indexParamName, @NonNull HXUIRelativeLayout rlSetParamSeekBar,
      @NonNull SeekBar setparamSeekbar, @NonNull TextView setparamSeekbarMax,
      @NonNull TextView setparamSeekbarMin) {
    this.rootView = rootView;
    this.drawLine = drawLine;
    this.focus = focus;
    this.indexParamContener = indexParamContener;
    this.indexParamDanwei = indexParamDanwei;
    this.indexParamDeclear = indexParamDeclear;
    this.indexParamEdit = indexParamEdit;
    this.indexParamEditLabel = indexParamEditLabel;
    this.indexParamEditScope = indexParamEditScope;
    this.indexParamName = indexParamName;
    this.rlSetParamSeekBar = rlSetParamSeekBar;
    this.setparamSeekbar = setparamSeekbar;
    this.setparamSeekbarMax = setparamSeekbarMax;
    this.setparamSeekbarMin = setparamSeekbarMin;
  }

  @Override
  @NonNull
  public IndexSettingParamItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndexSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndexSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without the view being attached. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_index_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndexSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so that the error path after the labeled block can report
    // which child was missing. For example, if draw_line through index_param_edit_scope are all
    // found and index_param_name is null, the break leaves id equal to R.id.index_param_name. The
    // four seek-bar related IDs after it are never searched.
    missingId: {
      id = R.id.draw_line;
      DrawLine drawLine = rootView.findViewById(id);
      if (drawLine == null) {
        break missingId;
      }

      id = R.id.focus;
      EditText focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.index_param_contener;
      RelativeLayout indexParamContener = rootView.findViewById(id);
      if (indexParamContener == null) {
        break missingId;
      }

      id = R.id.index_param_danwei;
      TextView indexParamDanwei = rootView.findViewById(id);
      if (indexParamDanwei == null) {
        break missingId;
      }

      id = R.id.index_param_declear;
      TextView indexParamDeclear = rootView.findViewById(id);
      if (indexParamDeclear == null) {
        break missingId;
      }

      id = R.id.index_param_edit;
      HXUIEditText indexParamEdit = rootView.findViewById(id);
      if (indexParamEdit == null) {
        break missingId;
      }

      id = R.id.index_param_edit_label;
      TextView indexParamEditLabel = rootView.findViewById(id);
      if (indexParamEditLabel == null) {
        break missingId;
      }

      id = R.id.index_param_edit_scope;
      TextView indexParamEditScope = rootView.findViewById(id);
      if (indexParamEditScope == null) {
        break missingId;
      }

      id = R.id.index_param_name;
      TextView indexParamName = rootView.findViewById(id);
      if (indexParamName == null) {
        break missingId;
      }

      id = R.id.rl_set_param_seek_bar;
      HXUIRelativeLayout rlSetParamSeekBar = rootView.findViewById(id);
      if (rlSetParamSeekBar == null) {
        break missingId;
      }

      id = R.id.setparam_seekbar;
      SeekBar setparamSeekbar = rootView.findViewById(id);
      if (setparamSeekbar == null) {
        break missingId;
      }

      id = R.id.setparam_seekbar_max;
      TextView setparamSeekbarMax = rootView.findViewById(id);
      if (setparamSeekbarMax == null) {
        break missingId;
      }

      id = R.id.setparam_seekbar_min;
      TextView setparamSeekbarMin = rootView.findViewById(id);
      if (setparamSeekbarMin == null) {
        break missingId;
      }

      // The root cast comes after all thirteen lookups, so a missing child is reported before a
      // wrong root type. A root that is not an IndexSettingParamItem then throws
      // ClassCastException.
      return new ViewIndexSettingItemBinding((IndexSettingParamItem) rootView, drawLine, focus,
          indexParamContener, indexParamDanwei, indexParamDeclear, indexParamEdit,
          indexParamEditLabel, indexParamEditScope, indexParamName, rlSetParamSeekBar,
          setparamSeekbar, setparamSeekbarMax, setparamSeekbarMin);
    }
    // The message carries the fully qualified resource name, such as
    // "<package>:id/setparam_seekbar_min", when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
