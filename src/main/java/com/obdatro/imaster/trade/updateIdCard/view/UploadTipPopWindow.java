/*
 * Shows an upload tip as a frameless dialog fragment whose only control is a close button that
 * dismisses it. The style is set in onCreate, before the dialog exists. The window is then made
 * transparent, full width and undimmed in onCreateView, once getDialog() returns the created
 * dialog.
 */
package com.obdatro.imaster.trade.updateIdCard.view;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obdatro.imaster.R;

public class UploadTipPopWindow extends DialogFragment{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies the style when it creates its dialog, so setStyle has to run here
        // rather than in onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.ThreeIndexWindowStyle);//注意此处设置style
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The content view is given only to build layout params; attachToRoot is false because the
        // fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.view_upload_tip_dialog, (ViewGroup)window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置window背景，默认的背景会有Padding值
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//这两行设置了dialog的大小
        window.getAttributes().dimAmount = 0.0f;  //去背景遮罩
        View closeBtn = view.findViewById(R.id.upload_tip_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() closes the dialog and removes this fragment.
                dismiss();
            }
        });
        return view;
    }
}
