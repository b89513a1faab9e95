/*
 * A RelativeLayout that inflates the item_main_message_tip layout into itself and lets callers
 * show or hide each of four unread-tip images independently.
 */
package com.jalvirex.android.app_engine.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvirex.android.app_engine.R;

public class MessageTipContainer extends RelativeLayout  {
    private View root;
    private Context mContext;
    private ImageView tip1;
    private ImageView tip2;
    private ImageView tip3;
    private ImageView tip4;

    public MessageTipContainer(Context context) {
        super(context);
        init(context,null);
    }


    public MessageTipContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes reach super for standard layout handling; init is given null and reads no
        // attributes either way.
        init(context,null);
    }

    private void init(Context context,AttributeSet attrs){
        mContext = context;

        // Full width with wrapped height by default; a parent that adds this view with its own
        // params replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With this container as root the layout's views are attached as children, and the
        // returned root is the container itself.
        root = LayoutInflater.from(context).inflate(R.layout.item_main_message_tip,this);

        // If the layout lacks one of these ids the field stays null and the matching showTip
        // method does nothing.
        tip1 = (ImageView) root.findViewById(R.id.iv_main_unread_tip1);
        tip2 = (ImageView) root.findViewById(R.id.iv_main_unread_tip2);
        tip3 = (ImageView) root.findViewById(R.id.iv_main_unread_tip3);
        tip4 = (ImageView) root.findViewById(R.id.iv_main_unread_tip4);

    }

    public void showTip1(boolean isShow){
        if(tip1 == null)return;
        if(isShow) {
            tip1.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so a hidden tip takes no space in the layout.
            tip1.setVisibility(View.GONE);
        }
    }

    public void showTip2(boolean isShow){
        if(tip2 == null)return;
        if(isShow) {
            tip2.setVisibility(View.VISIBLE);
        }else{
            tip2.setVisibility(View.GONE);
        }
    }

    public void showTip3(boolean isShow){
        if(tip3 == null)return;
        if(isShow) {
            tip3.setVisibility(View.VISIBLE);
        }else{
            tip3.setVisibility(View.GONE);
        }
    }

    public void showTip4(boolean isShow){
        if(tip4 == null)return;
        if(isShow) {
            tip4.setVisibility(View.VISIBLE);
        }else{
            tip4.setVisibility(View.GONE);
        }
    }


}
