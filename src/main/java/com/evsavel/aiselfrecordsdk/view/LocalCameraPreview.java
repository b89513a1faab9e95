/*
 * Lays out camera preview surfaces together with an optional text watermark and image watermark.
 * On each layout pass, onLayout reads the capture size and recording size from the core SDK. It
 * sizes every untagged child to the capture aspect ratio and centers it with translation. Children
 * tagged as text or image go at percentage offsets, with sizes scaled from recording pixels to
 * layout pixels. Configuration setters must run before setTextView and setImageView, which build
 * the children from the stored values. Text containing [timestamp] is refreshed every second.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetra.evsavel.EvsaVelCoreSDK;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocalCameraPreview extends FrameLayout {
    private final Context mContext;
    private int layoutWidth;// LocalCameraPreview的宽
    private int layoutHeight; // LocalCameraPreview的高
    private int recordHeight; //服务器录像的高
    private int recordWidth; //服务器录像的宽
    private int fontSize;
    private int picWidth;
    private int picHeight;
    /**
     * Alpha in the 0 to 255 range, applied only when setPic creates the image view, so setPicAlpha
     * must be called before setPic.
     */
    private int picAlpha = 255; //默认百分百显示
    /**
     * picX, picY, textPosX and textPosY are percentages of the layout size. For example, textPosX
     * 65 in a 1000-pixel-wide layout places the text at x = 650.
     */
    private int picX = 5;
    private int picY = 5;
    private int textPosX = 65;
    private int textPosY = 5;
    /**
     * When 0, onLayout keeps the text child's current width or height.
     */
    private int textWidth;
    private int textHeight;
    /**
     * Stored with a 0x prefix and turned into #rrggbb by setFontColor, the form Color.parseColor
     * accepts.
     */
    private String fontColor = "0xffffff";
    private TextView textView;
    private String text;
    /**
     * -1 until setText runs; then TEXT, TIME or TIME_AND_TEXT.
     */
    private int textType = -1;
    private String leftText;
    private String rightText;

    private final int TEXT = 1;
    private final int TIME = 2;
    private final int TIME_AND_TEXT = 3;
    /**
     * onLayout tells overlay children from preview surfaces by these tags. Any untagged child is
     * laid out as a preview surface.
     */
    private final String TEXT_VIEW_TAG = "TEXT";
    private final String IMAGE_VIEW_TAG = "IMAGE";

    private ImageView imageView;

    public LocalCameraPreview(Context context) {
        this(context, null);
    }

    public LocalCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.e("test", "LocalCameraPreview init:");
        mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("test", "LocalCameraPreview onDraw:");

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.e("test", "LocalCameraPreview onMeasure:");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.e("test", "LocalCameraPreview onLayout:");
        // 本地视频采集宽高
        int iSettingsWidth = EvsaVelCoreSDK.GetSDKOptionInt(38);
        int iSettingsHeight = EvsaVelCoreSDK.GetSDKOptionInt(39);

        Log.e("test", "iSettingsWidth:" + iSettingsWidth);
        Log.e("test", "iSettingsHeight:" + iSettingsHeight);

        // 录像宽高
        recordWidth = EvsaVelCoreSDK.GetSDKOptionInt(141);
        recordHeight = EvsaVelCoreSDK.GetSDKOptionInt(142);

        Log.e("test", "recordWidth:" + recordWidth);
        Log.e("test", "recordHeight:" + recordHeight);

        // A recording size of 0 falls back to the capture size, so the later scaling still has a
        // divisor.
        if (recordWidth == 0) {
            recordWidth = iSettingsWidth;
        }
        if (recordHeight == 0) {
            recordHeight = iSettingsHeight;
        }

        Log.e("test", "iSettingsWidth1:" + iSettingsWidth);
        Log.e("test", "iSettingsHeight1:" + iSettingsHeight);
        // In portrait the capture size is swapped, e.g. 1280x720 becomes 720x1280. The recording
        // size is not swapped.
        if (isPortraitMode()) {
            Log.e("test", "isPortraitMode:");
            int temp = iSettingsWidth;
            iSettingsWidth = iSettingsHeight;
            iSettingsHeight = temp;
        }
        Log.e("test", "iSettingsWidth2:" + iSettingsWidth);
        Log.e("test", "iSettingsHeight2:" + iSettingsHeight);

        int childWidth;
        int childHeight;
        layoutWidth = right - left;
        layoutHeight = bottom - top;

        Log.e("test", "layoutWidth:" + layoutWidth);
        Log.e("test", "layoutHeight:" + layoutHeight);

        // Picks a cover fit: the preview is at least as large as the layout in both directions.
        // Example: a 1080x1500 layout has ratio 0.72, and a 720x1280 capture has ratio 0.5625. The
        // layout is wider, so the child is 1080x1920 and overflows vertically.
        float layoutAspectRatio = (float) layoutWidth / layoutHeight;
        float cameraPreviewAspectRatio = (float) iSettingsWidth / iSettingsHeight;

        Log.e("test", "layoutAspectRatio:" + layoutAspectRatio);
        Log.e("test", "cameraPreviewAspectRatio:" + cameraPreviewAspectRatio);
        if (Float.compare(layoutAspectRatio, cameraPreviewAspectRatio) <= 0) {
            Log.e("test", "layoutWidth111:");
            childHeight = layoutHeight;
            childWidth = (int) (layoutHeight * cameraPreviewAspectRatio);
        } else {
            Log.e("test", "layoutWidth222:");
            childWidth = layoutWidth;
            childHeight = (int) (layoutWidth / cameraPreviewAspectRatio);
        }
        //遍历FrameLayout的子视图，以达到可以放置多个SurfaceView的效果
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = getChildAt(i);
            int tempWidth;
            int tempHeight;
            if (TEXT_VIEW_TAG.equals(child.getTag())) {
                // fontSize is in recording pixels. With layout width 1080 and recording width 720,
                // size 24 becomes 36 px. If scaling gives 0 because either width is not known, the
                // raw value is applied as sp instead.
                if (fontSize != 0) {
                    int localFontSize = localToRecordWidth(fontSize);
                    if (localFontSize == 0) {
                        ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                    } else {
                        ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, localFontSize);
                    }
                }
                // Position comes from the percentage fields. Size comes from textWidth and
                // textHeight when non-zero, else from the child's current size.
                int realChildLeft = textPosX * layoutWidth / 100;
                int realChildTop = textPosY * layoutHeight / 100;
                int realChildRight = realChildLeft + child.getWidth();
                int realChildBottom = realChildTop + child.getHeight();
                if (textWidth != 0) {
                    realChildRight = realChildLeft + textWidth;
                }
                if (textHeight != 0) {
                    realChildBottom = realChildTop + textHeight;
                }
                child.layout(realChildLeft, realChildTop, realChildRight, realChildBottom);
            } else if (IMAGE_VIEW_TAG.equals(child.getTag())) {
                // The image width is scaled by the width ratio and the height by the height ratio,
                // each independently. For example, picHeight 100 with layout height 1920 and
                // recording height 1280 gives 150 px.
                int realChildLeft = picX * layoutWidth / 100;
                int realChildTop = picY * layoutHeight / 100;
                int realItemWidth = realChildLeft + child.getWidth();
                int realItemHeight = realChildTop + child.getHeight();
                if (picWidth != 0) {
                    realItemWidth = realChildLeft + (localToRecordWidth(picWidth));
                }
                if (picHeight != 0) {
                    realItemHeight = realChildTop + (localToRecordHeight(picHeight));
                }
                child.layout(realChildLeft, realChildTop, realItemWidth, realItemHeight);
            } else {
                Log.e("test", "childWidth1:" + childWidth);
                Log.e("test", "childHeight1:" + childHeight);
                Log.e("test", "layoutWidth1:" + layoutWidth);
                Log.e("test", "layoutHeight1:" + layoutHeight);

                Log.e("test", "childWidth1:" + childWidth);
                Log.e("test", "childHeight1:" + childHeight);
                //计算SurfaceView的摆放位置
                tempWidth = childWidth;
                tempHeight = childHeight;
                // Lays out at the origin with the fitted size, then translates by half the size
                // difference. In the example above, Y shifts by (1500 - 1920) / 2 = -210, so the
                // overflow is split across both edges.
                child.layout(0, 0, tempWidth, tempHeight);
                child.setTranslationX((layoutWidth - childWidth) / 2);
                child.setTranslationY((layoutHeight - childHeight) / 2);
            }


        }
    }

    /**
     * Undefined or square orientations count as landscape, so no swap happens.
     */
    private boolean isPortraitMode() {
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            return false;
        }
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            return true;
        }
        return false;
    }

    /**
     * 设置水印透明度
     *
     * @param picAlpha 0~100
     */
    public void setPicAlpha(int picAlpha) {
        // Converts a 0 to 100 percentage into 0 to 255 with integer math; 50 becomes 127.
        this.picAlpha = picAlpha * 255 / 100;
    }

    /**
     * "0xff0000" becomes "#ff0000". Values already in # form pass through unchanged, so calling
     * this again in setTextView has no further effect.
     */
    public void setFontColor(String fontColor) {
        if (fontColor.contains("0x")) {
            this.fontColor = fontColor.replace("0x", "#");
        } else {
            this.fontColor = fontColor;
        }
    }

    /**
     * Splits the text around the last "[" and the last "]". "[timestamp]" gives TIME. "Rec
     * [timestamp]" gives TIME_AND_TEXT with leftText "Rec ". "[timestamp] cam" gives leftText ""
     * and rightText " cam". rightText is cleared first so an earlier suffix does not linger.
     */
    public void setText(String text) {
        this.text = text;
        if (text.contains("[timestamp]")) {
            rightText = null;
            int leftIndex = text.lastIndexOf("[");
            int rightIndex = text.lastIndexOf("]");
            if (leftIndex != -1) {
                leftText = text.substring(0, leftIndex);
                textType = TIME_AND_TEXT;
            }
            if (rightIndex != -1 && rightIndex != text.length() - 1) {
                rightText = text.substring(rightIndex + 1);
                textType = TIME_AND_TEXT;
            }
            if (leftIndex == 0 && rightIndex == text.length() - 1) {
                textType = TIME;
            }
        } else {
            this.text = text;
            textType = TEXT;
        }

    }

    /**
     * Does nothing until setText has run. Each call creates and adds a new TextView, applying the
     * current font size in px and the current color.
     */
    public void setTextView() {
        if (text == null) {
            return;
        }
        textView = new TextView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.TOP);
        if (textType == TEXT) {
            textView.setText(text);
        } else if (textType == TIME_AND_TEXT) {
            if (leftText != null && rightText != null) {
                textView.setText(leftText + getCurrentTime() + rightText);
            } else if (leftText != null) {
                textView.setText(leftText + getCurrentTime());
            } else if (rightText != null) {
                textView.setText(getCurrentTime() + rightText);
            }
        } else if (textType == TIME) {
            textView.setText(getCurrentTime());
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        textView.setTag(TEXT_VIEW_TAG);

        setFontColor(fontColor);
        textView.setTextColor(Color.parseColor(fontColor));
        addView(textView);
        // Only time-based text starts the one-second refresh.
        if (textType == TIME || textType == TIME_AND_TEXT) {
            timeChange();
        }
    }

    /**
     * Each tick rebuilds the string with a fresh time and posts the next tick. The loop keeps
     * running while textType stays TIME or TIME_AND_TEXT and stops on the first tick after setText
     * switches to plain text.
     */
    private void timeChange() {
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (textType == TEXT) {
                    textView.setText(text);
                } else if (textType == TIME_AND_TEXT) {
                    if (leftText != null && rightText != null) {
                        textView.setText(leftText + getCurrentTime() + rightText);
                    } else if (leftText != null) {
                        textView.setText(leftText + getCurrentTime());
                    }
                    timeChange();
                } else if (textType == TIME) {
                    textView.setText(getCurrentTime());
                    timeChange();
                }
            }
        }, 1000);
    }

    /**
     * Replaces the pending image view with a new one at the current alpha. The view is added only
     * when setImageView is called.
     */
    public void setPic(int resId) {
        imageView = new ImageView(getContext());

        imageView.setImageAlpha(picAlpha);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(lp);
    }

    /**
     * 通过文件路径加载本地图片
     *
     * @param path
     */
    public void setPic(String path) {
        imageView = new ImageView(getContext());
        imageView.setImageAlpha(picAlpha);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(lp);

        try {
            try (FileInputStream fis = new FileInputStream(path)) {
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                imageView.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setPic(Bitmap bitmap) {
        imageView = new ImageView(getContext());
        imageView.setImageAlpha(picAlpha);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(lp);

        imageView.setImageBitmap(bitmap);
    }


    /**
     * Tags the current image view so onLayout places it as a watermark. Each call adds it again.
     */
    public void setImageView() {
        if (imageView != null) {
            imageView.setTag(IMAGE_VIEW_TAG);
            this.addView(imageView);
        }
    }

    /**
     * Builds a new formatter on each call and formats the current time in the device's default
     * time zone.
     */
    public String getCurrentTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }

    /**
     * Maps recording pixels to layout pixels, multiplying before dividing to keep integer
     * precision; 1080 * 24 / 720 = 36. Returns 0 when either width is unknown, and callers treat 0
     * as "do not scale".
     */
    public int localToRecordWidth(int width) {
        if (recordWidth == 0) return 0;
        if (layoutWidth == 0) return 0;
        return layoutWidth * width / recordWidth;
    }

    /**
     * Same mapping for heights, returning 0 only when the recording height is unknown.
     */
    public int localToRecordHeight(int height) {
        if (recordHeight == 0) return 0;
        return layoutHeight * height / recordHeight;
    }

    public int getPicAlpha() {
        return picAlpha;
    }

    /**
     * Takes effect at the next layout pass, which rescales it from recording pixels.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * picHeight and picWidth are in recording pixels; 0 keeps the image's own size.
     */
    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setPicX(int picX) {
        this.picX = picX;
    }

    public void setPicY(int picY) {
        this.picY = picY;
    }

    public void setTextPosX(int textPosX) {
        this.textPosX = textPosX;
    }

    public void setTextPosY(int textPosY) {
        this.textPosY = textPosY;
    }
}
