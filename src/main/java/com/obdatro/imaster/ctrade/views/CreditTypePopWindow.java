/*
 * Builds a full-width drop-down menu with three credit trade choices, labelled as buy or sell
 * variants according to isBuy. One row is highlighted at a time. Tapping a row highlights it,
 * passes the tapped row's layout view to the caller's listener so the caller can tell the choices
 * apart by view id, and then closes the window. changeUI can hide or show the middle choice.
 */
package com.obdatro.imaster.ctrade.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;

public class CreditTypePopWindow extends PopupWindow {
    private Context context;
    private View mMenuView;
    private RelativeLayout gageLayout;
    private RelativeLayout accoLayout;
    private RelativeLayout bondLayout;
    private ImageView gageImg;
    private ImageView accoImg;
    private ImageView bondImg;
    private TextView gageText;
    private TextView accoText;
    private TextView bondText;

    /**
     * type 1, 2 or 3 picks the row that starts highlighted. Any other value applies no highlight
     * and leaves the styling from the layout.
     */
    public CreditTypePopWindow(Context context, int type, View.OnClickListener clickListener, boolean isBuy) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_credit_popwindow, null);
        gageLayout = mMenuView.findViewById(R.id.rl_gage_buy);
        accoLayout = mMenuView.findViewById(R.id.rl_acco_buy);
        bondLayout = mMenuView.findViewById(R.id.rl_bond_buy);
        gageImg = mMenuView.findViewById(R.id.iv_gage_buy);
        accoImg = mMenuView.findViewById(R.id.iv_acco_buy);
        bondImg = mMenuView.findViewById(R.id.iv_bond_buy);
        gageText = mMenuView.findViewById(R.id.tv_gage_buy);
        accoText = mMenuView.findViewById(R.id.tv_acco_buy);
        bondText = mMenuView.findViewById(R.id.tv_bond_buy);
        if(isBuy){
            gageText.setText("担保品买入");
            accoText.setText("融资买入");
            bondText.setText("买券还券");
        }else{
            gageText.setText("担保品卖出");
            accoText.setText("融券卖出");
            bondText.setText("卖券还款");
        }
        gageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing: no highlight change and no dismiss.
                if(clickListener != null){
                    // The highlight is updated before the callback runs and the window is
                    // dismissed. The callback receives v, the tapped RelativeLayout, not the text
                    // or image inside it.
                    updateUI(1);
                    clickListener.onClick(v);
                    dismiss();
                }
            }
        });
        accoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    updateUI(2);
                    clickListener.onClick(v);
                    dismiss();
                }
            }
        });
        bondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    updateUI(3);
                    clickListener.onClick(v);
                    dismiss();
                }
            }
        });
        // The initial highlight is applied after the click listeners are attached but before the
        // view becomes the popup content.
        updateUI(type);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup take key input such as back.
        this.setFocusable(true);

        // The background is fully transparent, so only the inflated layout is visible. A non-null
        // background is also what lets PopupWindow handle outside touches on older platform
        // versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * GONE removes the middle row's space entirely. The highlight is left untouched, so a hidden
     * middle row can still be the selected one.
     */
    public void changeUI(boolean isHide) {
        if (isHide) {
            accoLayout.setVisibility(View.GONE);
        } else {
            accoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each case gives one row blue text and a visible marker, and gives the other two gray text
     * and an INVISIBLE marker. INVISIBLE keeps the marker's space, so the labels stay aligned. An
     * unknown type changes nothing.
     */
    private void updateUI(int type) {
        switch (type) {
            case 1:
                gageText.setTextColor(context.getResources().getColor(R.color.text_color_blue));
                gageImg.setVisibility(View.VISIBLE);
                accoText.setTextColor(context.getResources().getColor(R.color.text_color_gray_3));
                accoImg.setVisibility(View.INVISIBLE);
                bondText.setTextColor(context.getResources().getColor(R.color.text_color_gray_3));
                bondImg.setVisibility(View.INVISIBLE);
                break;
            case 2:
                accoText.setTextColor(context.getResources().getColor(R.color.text_color_blue));
                accoImg.setVisibility(View.VISIBLE);
                gageText.setTextColor(context.getResources().getColor(R.color.text_color_gray_3));
                gageImg.setVisibility(View.INVISIBLE);
                bondText.setTextColor(context.getResources().getColor(R.color.text_color_gray_3));
                bondImg.setVisibility(View.INVISIBLE);
                break;
            case 3:
                bondText.setTextColor(context.getResources().getColor(R.color.text_color_blue));
                bondImg.setVisibility(View.VISIBLE);
                gageText.setTextColor(context.getResources().getColor(R.color.text_color_gray_3));
                gageImg.setVisibility(View.INVISIBLE);
                accoText.setTextColor(context.getResources().getColor(R.color.text_color_gray_3));
                accoImg.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
