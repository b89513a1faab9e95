/*
 * Shows a full-screen popup for choosing a currency, with one row and one check icon per currency.
 * The constructor inflates the layout and shows the icon for the starting type. It wires each row
 * to show its own icon and then pass the tapped row view to the caller's listener. The close icon
 * dismisses the popup, and so does a release above the content panel.
 */
package com.obdatro.imaster.trade.banking;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obdatro.imaster.R;

public class CoinPopWindow extends PopupWindow {

    private View mMenuView;
    private ImageView rmbView;
    private ImageView hkView;
    private ImageView usaView;
    private ImageView closeView;
    private RelativeLayout rmbLayout;
    private RelativeLayout hkLayout;
    private RelativeLayout usaLayout;

    /**
     * listener must not be null, because every row tap calls it. A type outside 0 to 2 leaves all
     * icons at their layout visibility.
     */
    public CoinPopWindow(Context context, int type, View.OnClickListener listener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.bank_coin_popwindow, null);
        rmbLayout = mMenuView.findViewById(R.id.rl_coin_rmb);
        hkLayout = mMenuView.findViewById(R.id.rl_coin_hk);
        usaLayout = mMenuView.findViewById(R.id.rl_coin_dollar);
        rmbView = mMenuView.findViewById(R.id.iv_coin_rmb);
        hkView = mMenuView.findViewById(R.id.iv_coin_hk);
        usaView = mMenuView.findViewById(R.id.iv_coin_dollar);
        closeView = mMenuView.findViewById(R.id.iv_close);

        // 0: RMB, 1: US dollar, 2: HK dollar
        if (type == 0) {
            rmbView.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            usaView.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            hkView.setVisibility(View.VISIBLE);
        }
        closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Row handlers only reveal their own icon; they never hide the others or dismiss the
        // popup. The caller tells rows apart by the view passed to listener.
        rmbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rmbView.setVisibility(View.VISIBLE);
                listener.onClick(view);
            }
        });

        hkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hkView.setVisibility(View.VISIBLE);
                listener.onClick(v);
            }
        });

        usaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usaView.setVisibility(View.VISIBLE);
                listener.onClick(v);
            }
        });


        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);

        // Being focusable lets the popup take focus. The 0x99-alpha black background dims the
        // screen behind it.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x99000000);
        this.setBackgroundDrawable(dw);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touches on the root are always consumed. On release, the popup closes only above
                // the top of pop_layout: with the panel top at 800, a release at y 300 dismisses
                // and one at 900 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
