/*
 * Shows a small popup with two options, a contract about to expire and a specific contract. Both
 * option views forward their clicks to the listener given to the constructor, which tells them
 * apart by the clicked view. onCreateView sets up the window before inflating the content. It
 * removes the title, sizes the window to its content, anchors it at the top-left corner offset by
 * 33 dp and 400 dp converted to pixels, applies a bottom-dialog animation style and a transparent
 * background. onStart makes the dialog cancelable each time it starts.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.PxDpUtils;

public class ContractTypeSpecifyDialogFragment extends DialogFragment {
    private TextView tvAboutExpired;
    private TextView tvSpecify;
    private final View.OnClickListener mClickListener;

    public ContractTypeSpecifyDialogFragment(View.OnClickListener clickListener) {
        super();
        mClickListener = clickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With top-left gravity, x and y act as offsets from that corner, so the popup's position
        // is fixed in dp and does not follow any anchor view.
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.x = PxDpUtils.dip2px(getContext(), 33);
        lp.y = PxDpUtils.dip2px(getContext(), 400);
        lp.windowAnimations = R.style.bottom_dialog_fragment;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.contract_type_select_popupwindow, null);
        tvAboutExpired = view.findViewById(R.id.tv_contract_about_expire);
        tvSpecify = view.findViewById(R.id.tv_contract_specify);
        tvAboutExpired.setOnClickListener(mClickListener);
        tvSpecify.setOnClickListener(mClickListener);
        return view;
    }
}
