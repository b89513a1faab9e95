/*
 * A clickable selector row, built in code, with a centred position-type label and a down arrow on
 * the right. Tapping it opens a MarketPricePopWin list. The current choice is held in value and
 * name, and refreshText draws the placeholder in grey when value is empty and the name in black
 * otherwise. A choice can also be set with setToucunText or cleared with resetView. An optional
 * external callback hears about each pick made in the popup.
 */
package com.torvotra.ui.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.common.R;
import com.obdatro.imaster.ctrade.fragment.MarginBuyFragment;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

public class TouCunSelectView extends RelativeLayout {
    private TextView limitTv;
    private ImageView triangleIv;
    private Context context;
    private MarketPricePopWin popWin;
    /**
     * value is the type code and name the label of the current choice. Both are null until
     * something is chosen.
     */
    private String value,name;
    private MarketPricePopWin.popSelectCallback mCallback;
    public TouCunSelectView(Context context) {
        super(context);
        init(context, null);
    }

    public TouCunSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context ct, AttributeSet attrs) {
        // A null context falls back to the application instance for the rest of the setup.
        if(ct == null){
            ct = QuotationApplication.getApp();
        }
        context = ct;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        // 180 is in raw pixels. updateCommonTradeUI later replaces it with 36 dp.
        setMinimumHeight(180);
        limitTv = new TextView(ct);
        LayoutParams tv_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        tv_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        limitTv.setLayoutParams(tv_layoutParams);
        limitTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        limitTv.setTextColor(getResources().getColor(R.color.text_color_gray_9));
        limitTv.setText("头寸性质");
        addView(limitTv);

        triangleIv = new ImageView(ct);
        LayoutParams iv_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        iv_layoutParams.addRule(CENTER_VERTICAL);
        iv_layoutParams.addRule(ALIGN_PARENT_RIGHT);
        triangleIv.setLayoutParams(iv_layoutParams);
        triangleIv.setPadding(0,0, DisplayUtils.dip2px(ct,10),0);
        triangleIv.setImageResource(com.obdatro.imaster.R.drawable.icon_blue_down_arrow);
        addView(triangleIv);

        // A tap anywhere on the row opens a popup, since the label and arrow have no click
        // listeners of their own.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });

    }

    public void updateCommonTradeUI(){
        setMinimumHeight((int) ScreenUtil.dpToPx(context,36));
    }

    public void setImageResource(int resId){
        triangleIv.setImageResource(resId);
    }

    public void setBgRes(boolean bool){
        if (bool) {
            setBackgroundResource(com.obdatro.imaster.R.drawable.trade_inputbox_blue);
        }else{
            setBackgroundResource(com.obdatro.imaster.R.drawable.btn_blue_bg_bold_frame);
        }
    }

    public void setToucunText(MarginBuyFragment.ToucunType type){
        // SPECIAL maps to the name 专项头寸 and the code "2". Every other type, null included, maps to
        // 普通头寸 and "1".
        if (type == MarginBuyFragment.ToucunType.SPECIAL){
            name ="专项头寸";
            value ="2";
        }else{
            name ="普通头寸";
            value ="1";
        }
        limitTv.setText(name);
        limitTv.setTextColor(getResources().getColor(R.color.color_black_new));
    }

    public void refreshText(){
        // Only value decides the branch, and name is shown as it stands even when empty.
        if (StringUtils.isEmpty(value)){
            limitTv.setText("头寸性质");
            limitTv.setTextColor(getResources().getColor(R.color.text_color_gray_9));
        }else{
            limitTv.setText(name);
            limitTv.setTextColor(getResources().getColor(R.color.color_black_new));
        }
    }

    public void showPopWindow(){
        //显示头寸性质选择弹窗
        popWin = new MarketPricePopWin(context);
        popWin.setToucunType();
        // The popup is shown at the top-left of the activity's decor view only when the context is
        // an Activity. Otherwise it is created and configured but not shown.
        if(context instanceof Activity)
            popWin.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.NO_GRAVITY,0, 0);
        popWin.setFocusable(true);
        popWin.setOutsideTouchable(true);
        // The focus and outside-touch flags are set after showing, and update() applies them to
        // the window already on screen.
        popWin.update();
        popWin.setPopSelectCallback(new MarketPricePopWin.popSelectCallback() {
            @Override
            public void itemSelected(MarketPricePopWin.PopShowBean itemBean) {
                // The row's own state is updated and redrawn before the external callback runs, so
                // getValue and getTextShow already return the new choice inside it.
                value = itemBean.type;
                name = itemBean.name;
                refreshText();
                if (null != mCallback){
                    mCallback.itemSelected(itemBean);
                }
            }
        });
    }

    public void resetView(){
        value = null;name = null;
        refreshText();
    }

    public String getTextShow(){
        // Both getters return an empty string instead of null when nothing is chosen.
        return StringUtils.isEmpty(name)?"":name;
    }
    public String getValue(){
        return StringUtils.isEmpty(value)?"":value;
    }

    public void setOnSelectCallbackListener(MarketPricePopWin.popSelectCallback callback){
        mCallback = callback;
    }
}
