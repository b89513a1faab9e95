/*
 * Shows a popup of four tab labels from which the caller picks one filter option. initView wires
 * the labels only when onCreatePopupView has stored the inflated view. A click on a label is
 * passed to the registered PopWindowCallback as a zero-based tab index, and the labels are then
 * recolored so the chosen one is blue. Dismissing the popup is also reported to the callback. The
 * JSONObject data type goes unused because refreshView does nothing.
 */
package com.obdatro.imaster.fund;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.ZPopupWindow;

import org.json.JSONObject;

public class FundFilterPopWindow extends ZPopupWindow<JSONObject> implements View.OnClickListener{
    private View view;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;

    private Context context;
    /**
     * Optional. While it is null, tab clicks and dismissals are not reported and clicks do not
     * recolor the labels.
     */
    private PopWindowCallback callback;

    public FundFilterPopWindow(Activity activity){
        super(activity);
        context=activity;
    }

    @Override
    protected View onCreatePopupView(LayoutInflater layoutInflater) {
        view=layoutInflater.inflate(R.layout.fund_filter_pop,null);
        return view;
    }

    @Override
    protected void initView() {
        if(view!=null){
            tv1=(TextView)view.findViewById(R.id.tv1);
            tv2=(TextView)view.findViewById(R.id.tv2);
            tv3=(TextView)view.findViewById(R.id.tv3);
            tv4=(TextView)view.findViewById(R.id.tv4);
            // A background plus focusable and outside-touchable settings lets a touch outside the
            // popup dismiss it.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(callback!=null){
                        callback.onWindowDismiss();
                    }
                }
            });

            //设置点击事件
            tv1.setOnClickListener(this);
            tv2.setOnClickListener(this);
            tv3.setOnClickListener(this);
            tv4.setOnClickListener(this);
            // Wraps content both ways so the popup is sized by the four labels in the layout.
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * Changes a label only once initView has found it; a null label is skipped individually rather
     * than failing.
     */
    public void setTabText(String tab1Text,String tab2Text,String tab3Text,String tab4Text){
        if(tv1!=null){
            tv1.setText(tab1Text);
        }
        if(tv2!=null){
            tv2.setText(tab2Text);
        }
        if(tv3!=null){
            tv3.setText(tab3Text);
        }
        if(tv4!=null){
            tv4.setText(tab4Text);
        }
    }


    @Override
    public void refreshView(JSONObject data) {

    }



    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(callback!=null){
            // tv1 to tv4 map to onSelectTab0 to onSelectTab3, so the callback index is one less
            // than the label number.
            if(id==R.id.tv1){
                callback.onSelectTab0();
            }else if(id==R.id.tv2){
                callback.onSelectTab1();
            }else if(id==R.id.tv3){
                callback.onSelectTab2();
            }else if(id==R.id.tv4){
                callback.onSelectTab3();
            }
            refreshTextById(id);
        }
    }

    /**
     * Colors the label with the given id blue and the other three black. Any other id, such as 0,
     * turns all four black and so clears the highlight. Does nothing unless all four labels exist.
     */
    public void refreshTextById(int viewId){
        int black=Color.parseColor("#3d444d");
        int blue=Color.parseColor("#007dff");
        if(tv1!=null&&tv2!=null&&tv3!=null&&tv4!=null){
            if(viewId==R.id.tv1){
                tv1.setTextColor(blue);
                tv2.setTextColor(black);
                tv3.setTextColor(black);
                tv4.setTextColor(black);
            }else if(viewId==R.id.tv2){
                tv1.setTextColor(black);
                tv2.setTextColor(blue);
                tv3.setTextColor(black);
                tv4.setTextColor(black);
            }else if(viewId==R.id.tv3){
                tv1.setTextColor(black);
                tv2.setTextColor(black);
                tv3.setTextColor(blue);
                tv4.setTextColor(black);
            }else if(viewId==R.id.tv4){
                tv1.setTextColor(black);
                tv2.setTextColor(black);
                tv3.setTextColor(black);
                tv4.setTextColor(blue);
            }else{
                tv1.setTextColor(black);
                tv2.setTextColor(black);
                tv3.setTextColor(black);
                tv4.setTextColor(black);
            }
        }
    }


    public void setPopWindowCallback(PopWindowCallback callback){
        this.callback=callback;
    }

    /**
     * Receives the zero-based tab choice and the popup's dismissal.
     */
    public interface PopWindowCallback{
        void onSelectTab0();
        void onSelectTab1();
        void onSelectTab2();
        void onSelectTab3();
        void onWindowDismiss();
    }
}
