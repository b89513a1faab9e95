/*
 * Switches a label and an arrow icon between an "expand more" look and a "collapse" look, taking
 * the image and text colour from the current theme. setState needs both child views, which are
 * found in onFinishInflate.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 * 展开/收起切换按钮
 */

public class ExpandToggleButton extends LinearLayout {

  private TextView txtCollapse;
  private ImageView imgCollapse;

  public ExpandToggleButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    txtCollapse = findViewById(R.id.txt_collapse);
    imgCollapse = findViewById(R.id.img_collapse);
  }

  /**
   * True shows the expand-more text with a down arrow, and false shows the collapse text with an
   * up arrow. The text colour is set again on every call.
   */
  public void setState(boolean isCollapse) {
    if (isCollapse) {
      txtCollapse.setText(getResources().getString(R.string.hx_hangqing_fenshi_formstock_expand_more));
      imgCollapse.setImageResource(ThemeManager
          .getDrawableRes(getContext(),
              R.drawable.hx_hangqing_fenshi_arrow_down_blue));
    } else {
      txtCollapse.setText(getResources().getString(R.string.hx_hangqing_fenshi_formstock_expand_collopse));
      imgCollapse.setImageResource(ThemeManager
          .getDrawableRes(getContext(), R.drawable.hx_hangqing_fenshi_arrow_up_blue));
    }
    txtCollapse.setTextColor(ThemeManager.getColor(getContext(),
        R.color.hx_hangqing_fenshi_new_blue));
  }

}
