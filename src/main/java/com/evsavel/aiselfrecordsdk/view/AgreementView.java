/*
 * Presents an agreement flow as four swappable screens: a list of agreements, a read screen, a
 * pre-sign screen with a countdown, and a sign screen where the user draws a signature. Each show
 * method inflates or reuses a layout and hands it to replaceView, so only one screen is a child of
 * this layout at a time. Button and item taps are forwarded to the AgreementEvent listener, and
 * nothing is reported while no listener is set. setAgreementList and setAgreementName must be
 * called before showing screens, since list indexes and titles come from those fields. For PDF
 * agreements, showPreAgreementView must run before showSignAgreementView, because the sign screen
 * snapshots the PDFView saved by the pre-sign screen.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.adapter.AgreementAdapter;
import com.evsavel.aiselfrecordsdk.model.Agreement;
import com.evsavel.aiselfrecordsdk.util.Base64BitmapUtil;
import com.evsavel.aiselfrecordsdk.util.RecordViewUtil;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.business.LogUtils;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.List;

/**
 * 协议View
 */
public class AgreementView extends LinearLayout
{
    /**
     * Kept from every constructor so that startInsertSign can pass it to RecordViewUtil.
     */
    private Context context;
    private View agreementListView;
    private View readAgreementView;//阅读协议页面
    private View preAgreementView;//预签章页面
    /**
     * Assigned only in showPreAgreementView. Until then it is null, and a type 0 sign screen gets
     * a null snapshot from createBitmap.
     */
    private PDFView mPDFView;//用于前置签章
    /**
     * Seconds of the pre-sign countdown. It is reset to 5 when a pre-sign screen is shown, so
     * each pre-sign screen starts from 5.
     */
    private int preTime = 5;//预签倒计时（5秒）
    private AgreementEvent event;
    /**
     * Holds the most recent horizontally stretched PDF snapshot shown on the sign screen.
     */
    private Bitmap pdfBitmap;
    /**
     * Shared by all screens. The read and pre-sign screens look items up by the index passed in,
     * and the sign screen uses the last item.
     */
    private List<Agreement> agreementList;
    private String agreementName;


    public AgreementView(Context context) {
        super(context);
        this.context = context;
    }

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public AgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 显示协议列表
     */
    public void showAgreementListView() {
        // The list screen is inflated only on the first call and reused afterwards. Its adapter
        // receives the list reference held at that first call.
        if (agreementListView == null) {
            agreementListView = LayoutInflater.from(getContext()).inflate(R.layout.aiselfrecord_view_agreement_list, null);
            ListView listView = agreementListView.findViewById(R.id.agreementListView);
            final AgreementAdapter agreementAdapter = new AgreementAdapter(getContext(), agreementList);
            listView.setAdapter(agreementAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the tapped item on the shared list object before refreshing, so the
                    // adapter redraws that row with its read flag set.
                    agreementList.get(position).setIs_read(true);
                    // 刷新界面
                    agreementAdapter.notifyDataSetChanged();

                    // 通知读协议
                    if (event != null) {
                        event.onRead(agreementList.get(position), position);
                    }
                }
            });
            ImageView closeView = agreementListView.findViewById(R.id.closeView);
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (event != null) {
                        event.onClose();
                    }
                }
            });

            Button startSign = agreementListView.findViewById(R.id.startSign);
            startSign.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (event != null) {
                        event.onStartSign();
                    }
                }
            });
        }

        replaceView(agreementListView);
    }


    /**
     * 展示阅读协议View
     */
    public void showReadAgreementView(int i,int type)
    {
        // Re-inflated on every call, so each call wires fresh listeners and content, and the
        // previous read screen is discarded.
        readAgreementView = LayoutInflater.from(getContext()).inflate(R.layout.aiselfrecord_view_read_agreement, null);
        TextView agreementNameView = readAgreementView.findViewById(R.id.agreementNameView);
        agreementNameView.setText(agreementName);

        // 初始化View - 本地PDF
        PDFView agreementPdfContentView = readAgreementView.findViewById(R.id.agreementPdfContentView);
        ImageView agreementImageContentView = readAgreementView.findViewById(R.id.agreementImageContentView);
        // The type selects the content source: 0 loads a PDF from the item's file path, 1 shows a
        // drawable resource, and 2 decodes a Base64 image. Only the view for the chosen type is
        // made visible here.
        if(type == 0)
        {
            agreementPdfContentView.setVisibility(View.VISIBLE);
            // 设置PDF
            try {
                // The lookup and the load both sit inside the try, so a bad index or file failure
                // is logged and the screen still appears without content.
                String pdfFilePath = agreementList.get(i).getPath();
                LogUtils.e("pdfFilePath", pdfFilePath);
                agreementPdfContentView.fromFile(new File(pdfFilePath))
                        .load();
            } catch (Exception e) {
                SDKLogUtils.log("打开PDF文件异常" + e.getMessage());
                e.printStackTrace();
            }
        } else if(type == 1) {
            agreementImageContentView.setVisibility(View.VISIBLE);
            agreementImageContentView.setImageResource(agreementList.get(i).getImageRes());
        }
        else if(type == 2) {
            agreementImageContentView.setVisibility(View.VISIBLE);
            agreementImageContentView.setImageBitmap(Base64BitmapUtil.base64ToBitmap(agreementList.get(i).getImageBase64()));
        }
        Button backView = readAgreementView.findViewById(R.id.backView);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null) {
                    event.onBack();
                }
            }
        });

        ImageView closeView = readAgreementView.findViewById(R.id.closeView);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null) {
                    event.onClose();
                }
            }
        });

        replaceView(readAgreementView);


    }


    //替换当前显示的视图
    private void replaceView(View view)
    {
        // Clearing before adding keeps exactly one screen as a child and detaches a reused view
        // such as the list screen before it is added again.
        removeAllViews();
        addView(view);
    }

    /**
     * 展示预签章界面
     */
    public void showPreAgreementView(int index, int type) {
        // Replacing this field with a new inflation also stops any countdown still running for an
        // earlier pre-sign screen, because that countdown's button no longer matches the button
        // found in this view.
        preAgreementView = LayoutInflater.from(getContext()).inflate(R.layout.aiselfrecord_view_pre_sign_agreement, null);
        //协议名称
        TextView agreementNameView = preAgreementView.findViewById(R.id.agreementNameView);
        agreementNameView.setText(agreementName);
        //阅读协议
        final PDFView agreementPdfContentView = preAgreementView.findViewById(R.id.agreementPdfContentView);
        // Saved so that a later showSignAgreementView of type 0 can capture this PDF as a bitmap.
        mPDFView = agreementPdfContentView;
        final ImageView agreementImageContentView = preAgreementView.findViewById(R.id.agreementImageContentView);
        // Types 0, 1 and 2 fill the content here.
        if(type == 0) {
            agreementPdfContentView.setVisibility(View.VISIBLE);
            // 设置PDF
            String pdfFilePath = agreementList.get(index).getPath();
            LogUtils.e("pdfFilePath", pdfFilePath);
            try {
                agreementPdfContentView.fromFile(new File(pdfFilePath))
                        .load();
            } catch (Exception e) {
                SDKLogUtils.log("打开PDF文件异常" + e.getMessage());
                e.printStackTrace();
            }
        }
        else if(type == 1) {
            agreementImageContentView.setVisibility(View.VISIBLE);
            agreementImageContentView.setImageResource(agreementList.get(index).getImageRes());
        }
        else if(type == 2) {
            agreementImageContentView.setVisibility(View.VISIBLE);
            agreementImageContentView.setImageBitmap(Base64BitmapUtil.base64ToBitmap(agreementList.get(index).getImageBase64()));
        }

            //协议阅读，进入签名

            final Button confirmView = preAgreementView.findViewById(R.id.confirmView);
            confirmView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (event != null) {
                        // Reports the index this screen was opened with, not a position read back
                        // from the list.
                        event.onConfirm(index);
                    }
                }
            });

            ImageView closeView = preAgreementView.findViewById(R.id.closeView);
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (event != null) {
                        event.onClose();
                    }
                }
            });

            //开始前置签章
            preTime = 5;
            // Disables the confirm button until the countdown ends, so the button becomes
            // clickable only after about five seconds.
            changePreSign(confirmView);

            replaceView(preAgreementView);

    }



    //更改倒计时
    private void changePreSign(final TextView view) {
        // Each call disables the button, decrements preTime, and schedules one check a second
        // later. Starting from 5, the calls leave 4, 3, 2, 1 and 0, so the label shows 4s through
        // 1s at seconds one to four, and the button enables at second five.
        view.setClickable(false);
        preTime--;

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the chain when no pre-sign screen exists or when this button belongs to a
                // screen that has since been replaced, so a stale chain cannot touch preTime or
                // the new button.
                if (preAgreementView == null || view != preAgreementView.findViewById(R.id.confirmView)) {
                    return;
                }
                if (preTime == 0) {
                    //倒计时结束
                    view.setClickable(true);
                    // Restores the starting value once the countdown has finished.
                    preTime = 5;
                    view.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.aiselfrecord_bg_round_red));
                    view.setTextColor(Color.parseColor("#FFFFFF"));
                    view.setText("我已阅读，并同意签署协议");
                } else {
                    view.setText("我已阅读，并同意签署协议（" + preTime + "s)");
                    changePreSign(view);
                }
            }
        }, 1000);
    }

    /**
     * 显示签署协议
     */
    public void showSignAgreementView(int type) {
        View preSignView = LayoutInflater.from(getContext()).inflate(R.layout.aiselfrecord_view_sign_agreement, null);



        TextView agreementNameView = preSignView.findViewById(R.id.agreementNameView);
        agreementNameView.setText(agreementName);
        ImageView agreementImageContentView = preSignView.findViewById(R.id.agreementImageContentView);

        // Type 0 captures the PDFView from the pre-sign screen instead of reloading the file, and
        // any failure during capture is caught and leaves the image empty.
        if(type == 0){
            try {
                pdfBitmap = createBitmap(mPDFView);
                agreementImageContentView.setImageBitmap(pdfBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(type == 1) {
            // Types 1 and 2 always show the last agreement in the list. An empty list makes this
            // lookup throw.
            agreementImageContentView.setImageResource(agreementList.get(agreementList.size()-1).getImageRes());
        } else if(type == 2) {
            agreementImageContentView.setImageBitmap(Base64BitmapUtil.base64ToBitmap(agreementList.get(agreementList.size()-1).getImageBase64()));
        }

        // The drawing surface is created in code and placed inside the signView container from the
        // layout.
        final SignatureView paintView = new SignatureView(getContext());
        paintView.setStroke(20);
        FrameLayout signView = preSignView.findViewById(R.id.signView);
        signView.addView(paintView);


        //提交签名
        Button submitView = preSignView.findViewById(R.id.submitView);
        submitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null) {
                    // Sends the drawn signature as a Base64 PNG, or null when the signature view
                    // returns no bitmap.
                    if (paintView != null && paintView.getBitmap() != null) {
                        String base64 = Base64BitmapUtil.bitmapToBase64(paintView.getBitmap(), Bitmap.CompressFormat.PNG);
                        event.onSubmit(base64);
                    } else {
                        event.onSubmit(null);
                    }
                }
            }
        });

        //重签按钮
        TextView retrySignView = preSignView.findViewById(R.id.retrySignView);
        retrySignView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paintView != null) {
                    // Clears the drawn strokes so the user can sign again without leaving the
                    // screen.
                    paintView.clear();
                }
            }
        });

        ImageView closeView = preSignView.findViewById(R.id.closeView);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null) {
                    event.onClose();
                }
            }
        });

        replaceView(preSignView);
    }

    /**
     * 生成bitmap
     */
    private Bitmap createBitmap(View view) {
        // A null view gives a null result, which happens when no pre-sign screen has set mPDFView.
        if (view == null) {
            return null;
        }
        // The drawing cache captures the view as it is currently rendered, so the PDF has to be on
        // screen and laid out to produce a useful image.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(false);
        Bitmap bitmap = view.getDrawingCache();

        if (bitmap != null) {
            // Scales only the width. For example, a 1000×800 capture becomes 1200×800, with
            // filtering turned on.
            float scale = 1.2f;
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            LogUtils.e("AgreementView","view.getWidth()  "+w+"  view.getHeight()"+h);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, 1f); // 横向拉伸1.2倍
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        }
        // The scaling step produced a separate bitmap, so releasing the cache here leaves the
        // returned image intact.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    //开始插入图片信息
    public void startInsertSign()
    {
        // Hands this view and the stored context to the RecordViewUtil singleton before starting
        // insertion.
        RecordViewUtil.getInstance().setRecordView(this, context);
        RecordViewUtil.getInstance().startInsertSign();
    }

    //取消插入图片信息
    public void stopInsertSign()
    {
        RecordViewUtil.getInstance().stopInsertSign();
    }

    public void setAgreementEvent(AgreementEvent event) {
        this.event = event;
    }

    /**
     * onRead and onStartSign come from the list screen, onBack from the read screen, onConfirm
     * from the pre-sign screen, and onSubmit from the sign screen. Every one of the four screens
     * triggers onClose.
     */
    public interface AgreementEvent {
        /**
         * 确认阅读
         *
         * @param index 序号
         */
        void onConfirm(int index);

        /**
         * 上一步
         */
        void onBack();

        /**
         * 读协议
         *
         * @param bean  实体
         * @param index 序号
         */
        void onRead(Agreement bean, int index);

        /**
         * 开始签名
         */
        void onStartSign();

        /**
         * 签名提交
         *
         * @param base64 绘制签名信息
         */
        void onSubmit(String base64);

        /**
         * 取消
         */
        void onClose();
    }

    /**
     * Stores the caller's list by reference, so read flags set by item taps are written onto the
     * caller's own objects.
     */
    public void setAgreementList(List<Agreement> list){
        agreementList = list;
    }

    public void setAgreementName(String name){
        agreementName = name;
    }
}
