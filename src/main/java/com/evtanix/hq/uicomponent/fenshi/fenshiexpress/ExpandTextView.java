/*
 * Shows a text body cut to a set number of lines, with a toggle that expands it to a limit based
 * on screen height. A click anywhere on the layout switches between the two states. setModel
 * depends on the child views found in onFinishInflate, so it must run after inflation. It restores
 * the expand state stored on the model, and onClick writes each change back to that model, so a
 * view that is bound again shows the same state. In the normal type the toggle is hidden and
 * clicks do nothing.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data.FenShiExpressData;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

/**
 * 文本超过最大行数后折叠，点击可展开/收起
 */

public class ExpandTextView extends LinearLayout implements View.OnClickListener {

  public static final int TYPE_EXPAND = 0; //可展开
  public static final int TYPE_NORMAL = 1; //不可展开

  private TextView conceptAnalysisTxtView;

  private ExpandToggleButton expandCollapse;

  /**
   * True while the text is limited to mMaxLines, so the next click expands it; it is always the
   * inverse of the model's expand flag.
   */
  private boolean isExpand = true;

  private int mMaxLines = 6;
  private int mType = TYPE_EXPAND; //初始默认
  private FenShiExpressData mModel;

  public ExpandTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void doPost() {
    // Posted so that getLineCount runs after layout. Before layout it returns 0, and the
    // totalLines > 0 check then leaves the toggle and listener as they are.
    conceptAnalysisTxtView.post(() -> {
      // 获取当前文本总行数
      int totalLines = conceptAnalysisTxtView.getLineCount();
      if ( totalLines > mMaxLines) {
        conceptAnalysisTxtView.setMaxLines(mMaxLines);
        expandCollapse.setVisibility(VISIBLE);
        setOnClickListener(this);
      } else if (totalLines > 0) {
        expandCollapse.setVisibility(GONE);
        setOnClickListener(null);
      }
    });
  }

  private int getFontHeight() {
    Paint paint = conceptAnalysisTxtView.getPaint();
    Paint.FontMetrics fm = paint.getFontMetrics();
    // Ascent is negative, so descent minus ascent is the full line height, rounded up to whole
    // pixels.
    return (int) Math.ceil(fm.descent - fm.ascent);
  }

  private int getMaxLines() {
    if (getFontHeight() <= 0) {
      return 1;
    }
    // Gives an effectively unbounded limit for the expanded state, e.g. a 1920px screen with a
    // 40px font height gives 48 lines.
    return (ScreenUtils.getScreenHeight() / getFontHeight());
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    conceptAnalysisTxtView = findViewById(R.id.expand_text_view);
    expandCollapse = findViewById(R.id.expand_collapse);
  }

  public void setModel(FenShiExpressData model) {
    // The limit is lifted before the text is set, so that doPost counts every line rather than
    // only the collapsed ones.
    conceptAnalysisTxtView.setMaxLines(getMaxLines());
    if (model == null || TextUtils.isEmpty(model.getContent())) {
      setVisibility(GONE);
    } else {
      conceptAnalysisTxtView.setText(model.getContent());
      if (mType == TYPE_NORMAL) {//该模式不可以展开
        expandCollapse.setVisibility(GONE);
        setVisibility(VISIBLE);
        setOnClickListener(null);
        return;
      } else {
        if (model.getExpand()) {
          expandCollapse.setState(false);
          expandCollapse.setVisibility(VISIBLE);
          setOnClickListener(this);
          isExpand = false;
        } else {
          expandCollapse.setState(true);
          isExpand = true;
          doPost();
        }
        setVisibility(VISIBLE);
      }
    }
    mModel = model;
  }

  @Override
  public void onClick(View v) {
    if (mType == TYPE_NORMAL) {//该模式不可以展开
      return;
    }
    if (isExpand) {
      conceptAnalysisTxtView.setMaxLines(getMaxLines());
      expandCollapse.setState(false);
      isExpand = false;
      mModel.setExpand(true);
    } else {
      conceptAnalysisTxtView.setMaxLines(mMaxLines);
      expandCollapse.setState(true);
      isExpand = true;
      mModel.setExpand(false);
    }
  }

  public void setMaxLines(int maxlines){
    mMaxLines = maxlines;
  }

  public void setTextType(int type){
    mType = type;
  }
}
