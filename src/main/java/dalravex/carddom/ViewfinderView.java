/*
 * Draws the overlay that sits on the camera preview and turns taps on it into scanner actions.
 * onDraw reads the scan type from DomCardManager on every frame: DEFAULT_QUAD draws a shaded
 * framing rectangle with corner marks, a moving scan line, buttons rotated 90 degrees, a rotated
 * tip and an optional logo line; SCAN_QUAD shades the screen outside the quadrilaterals given to
 * setQuad and outlines them; NO_SCAN_QUAD draws the same buttons, logo and tip without that
 * shading or outline. The button rects that onTouchEvent hit-tests are rebuilt during each draw,
 * so taps only reach the torch, back and photo buttons after a frame has been drawn. Detection
 * results come in through setErrorInfo, setOrientation and setQuad and take effect at the next
 * draw. setActivity has to be called before a quad mode draws, because drawDefaultQuad reads the
 * activity without a null check.
 */
package dalravex.carddom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import dalravex.carddom.excard.Back;
import dalravex.carddom.excard.Photo;
import dalravex.carddom.excard.QuadMode;
import dalravex.carddom.excard.Torch;
import dalravex.domUtils.LogUtils;
import dalravex.domUtils.ModelUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial transparency outside
 * it, as well as the scan line animation, the buttons and the tips.
 *
 */
public final class ViewfinderView extends View {

    /**
     * Orientation codes for setOrientation; drawDefaultQuad maps each to a canvas rotation for the
     * tip, and any other value leaves the tip unrotated.
     */
    public static final int ORIENTATION_LANDSCAPE_LEFT = 1;

    public static final int ORIENTATION_LANDSCAPE_RIGHT = 2;

    public static final int ORIENTATION_PORTRAIT = 3;

    public static final int ORIENTATION_PORTRAIT_UPSIDE_DOWN = 4;

    /**
     * Full alpha (255), set again after the quad-mode fill so the outline stroke is opaque rather
     * than using the fill's alpha of 160.
     */
    private static final int OPAQUE = 0xFF;

    /**
     * 四边形顶点数据
     */
    private float[] vertexData;

    /**
     * 扫描框
     */
    private Rect frame;

    /**
     * logo图标
     */
    private Bitmap logo;

    /**
     * Screen bounds widened on every side by a twentieth of the screen width; a 1080-pixel-wide
     * screen gives a 54-pixel margin.
     */
    private final Rect rect;

    /**
     * context，锚定所在的界面
     */
    private Context mContext;

    /**
     * Set through setActivity and read by drawDefaultQuad and by the back and photo branches of
     * onTouchEvent.
     */
    private CaptureActivity activity;

    /**
     * Take-photo bitmap drawn in the quad modes when the activity asks for it; its size also
     * places mCameraRect.
     */
    private Bitmap takePhoto;

    /**
     * Support text size before scaling; the constructor multiplies it by mScale into
     * supportTextsize.
     */
    private final static float SUPPORT_FONT_SIZE = 22;

    private float GUIDE_FONT_SIZE = 24;

    /**
     * Text drawn beside the logo when DomCardManager enables the logo.
     */
    private String supportText = "本技术由易道博识支持";

    /**
     * 屏幕尺寸
     */
    private Point screen = null;

    /**
     * 是否显示定位模式切换按钮
     */
    private boolean useSelectMode = true;

    /**
     * One of the ORIENTATION_* codes, used to rotate the quad-mode tip and passed on by clear().
     */
    private int orientation;

    /**
     * 返回按钮的rect
     */
    private Rect mBackRect;

    /**
     * 拍照按钮的rect
     *
     */
    private Rect mPhotoRect;

    /**
     * 闪光灯按钮的rect
     *
     */
    private Rect mTorchRect;

    /**
     * Hit and draw rect of the mode-switch button, fixed once in the constructor near the
     * lower-left of the screen.
     */
    private Rect mQuadModeRect;

    /**
     * Box whose center becomes the top-left corner of the takePhoto bitmap in the quad modes.
     */
    private Rect mCameraRect;

    /**
     * Scan-mode button centers, created from the first non-null framing rect and kept afterwards,
     * even if the frame moves later.
     */
    private Point backPoint;

    private Point torchPoint;

    private Point photoPoint;

    /**
     * Quad-mode button centers, recreated on every quad draw along the top edge of the screen.
     */
    Point backPoint1; // 额外加了左上角的定位

    Point torchPoint1;

    Point photoPoint1;

    /**
     * Density divided by 1.5, so a density of 1.5 gives 1.0 and a density of 3.0 gives 2.0; scales
     * buttons and the support text.
     */
    private float mScale;//由屏幕密度得到的缩放比例

    /**
     * 是否显示拍照按钮
     */
    private boolean mShowPhoto = false;

    /**
     * Button drawables; each one draws around the canvas origin, so callers translate to the
     * button's center first.
     */
    private Torch mTorch;

    private Back mBack;

    private Photo mPhoto;

    private QuadMode mQuadMode;

    /**
     * 闪光灯状态
     */
    public static boolean bLight = false;

    /**
     * Static, so the double-tap guard is shared by every instance of this view.
     */
    private static long lastClickTime = 0;

    /**
     * Taps on the photo button less than 1000 ms after the last accepted tap are ignored.
     */
    private static final long MIN_CLICK_INTERVAL = 1000L;

    // 定位不规范提示
    String tips;

    /**
     * Tip texts chosen by getTips; only one is shown at a time, in getTips' priority order.
     */
    private String pointErrorText = "缺角，请放置到屏幕中间";

    private String angleErrorText = "变形过大，请放正一点";

    private String areaErrorText = "距离太远，请靠近屏幕一些";

    private String reflectiveErrorText = "图像有反光，请调整光线";

    private String focusErrorText = "图像模糊，请调整距离";

    private String coverErrorText = "图像有遮挡，请调整";

    /**
     * Reused fill path for the area outside the quadrilaterals; reset at the start of each filled
     * drawQuad.
     */
    private Path mPath = new Path();

    /**
     * Reused outline of the quadrilaterals; it is rebuilt and stroked only when drawQuad is asked
     * to draw the shading.
     */
    private Path innerPath = new Path();

    /**
     * Button side length before scaling; the hit rects multiply it by mScale, but some button
     * positions use the raw value.
     */
    private static final int BUTTON_WIDTH_HEIGHT = 60;

    /**
     * Side of the square built around a touch point; a tap counts as hitting a button when this
     * square intersects the button's rect.
     */
    private static final int BUTTON_TOUCH_TOLERANCE = 20;

    /**
     * Detection error flags written by setErrorInfo and reset by clear(); if any of them is true,
     * the quad outline turns red and getTips returns a message.
     */
    private boolean isFar = false;

    private boolean isOut = false;

    private boolean isAngleError = false;

    private boolean isReflective = false;

    private boolean isFocusError = false;

    private boolean isCover = false;

    /**
     * Scaled float size for the support text in scan mode; the quad mode uses the unscaled int
     * supportTextSize instead.
     */
    private float supportTextsize = 40;
    /**
     * Tip text size and color, read once from DomCardManager in the constructor.
     */
    private int errorTipTextSize;

    private int errorTipTextColor;

    /**
     * Holds the tip last chosen in scan mode.
     */
    private String tipText = "tip";
    // 显示能力支持
    private int supportTextSize = 40;
    // 扫描线的偏移
    private int lineStep = 0;

    /**
     * Scan line thickness; it also ends the sweep LINE_WIDTH pixels before the far edge of the
     * frame.
     */
    private final int LINE_WIDTH = 4;

    /**
     * Pixels the scan line moves per frame; with ANIMATION_DELAY of 10 ms, that is about 1.6
     * pixels per millisecond when frames come on time.
     */
    private final int LINE_SPEED = 16;

    /**
     * Loads every resource by name from DomCardManager's package and fixes the positions that do
     * not depend on the camera frame, so DomCardManager has to be set up before this view is
     * inflated.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mBounds = new Rect();
        this.mContext = context;
        // Uses the full display size, including system bars when it can be read, so the layout
        // math matches the whole screen rather than the app window.
        Point screenSize = getRealScreenSize();
        screen = screenSize;
        int surpassMargin = screenSize.x / 20;
        paint = new Paint();
        maskColor = Color.parseColor("#60000000");
        frameColor = Color.parseColor("#ff1a6cc7");
        supportColor = Color.WHITE;
        mlineRect = new Rect();
        errorTipTextSize = DomCardManager.getInstance().getErrorTextSize();
        errorTipTextColor = DomCardManager.getInstance().getErrorTextColor();

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(new DisplayMetrics());
        int lineId = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "drawable", "dalravex_view_scan_line");

        lineDrawable = context.getResources().getDrawable(lineId);
        rect = new Rect(-surpassMargin, -surpassMargin, screenSize.x + surpassMargin, screenSize.y + surpassMargin);
        mShowPhoto = DomCardManager.getInstance().isShowPhoto();

        useSelectMode = DomCardManager.getInstance().isUseSelectMode();
        // Density scale relative to 1.5; every button size and the support text size are
        // multiplied by it.
        mScale = getResources().getDisplayMetrics().density / 1.5f;
        supportTextsize = SUPPORT_FONT_SIZE * mScale;
        int logoId = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "drawable", "dalravex_logo1");
        logo = BitmapFactory.decodeResource(getResources(),
                logoId);
        int photoId = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "drawable", "dalravex_bt_takephoto");
        takePhoto = BitmapFactory.decodeResource(getResources(),
                photoId);
        mTorch = new Torch(BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale, mContext);
        mBack = new Back(BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale, mContext);
        mPhoto = new Photo(BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale, mContext);
        mQuadMode = new QuadMode(BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale, mContext);
        // Mode button center: x is twice the unscaled button size (120 pixels), and y is three
        // scaled button heights above the bottom edge.
        Point quadpoint = new Point(BUTTON_WIDTH_HEIGHT * 2, (int) (screenSize.y - 3 * BUTTON_WIDTH_HEIGHT * mScale));
        mQuadModeRect = ViewUtil.rectGivenCenter(quadpoint, BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale);
        // Offsetting by half the bitmap size places the bitmap's top-left at this point, which
        // centers the bitmap at x/2 and 3/4 of the height; on a 1080x1920 screen a 200x200 bitmap
        // is drawn from (440,1340), so its center is (540,1440).
        Point point = new Point((screenSize.x >> 1) - takePhoto.getWidth() / 2,
                (screenSize.y >> 1) + screenSize.y / 4 - takePhoto.getHeight() / 2);
        mCameraRect = ViewUtil.rectGivenCenter(point, takePhoto.getWidth(), takePhoto.getHeight());
        // bLight is static and outlives old instances, so it is set back to match a new view whose
        // flash starts off.
        bLight = false;
        int tipId = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "drawable", "dalravex_view_tipsbackground");
        mTipDrawable = getResources().getDrawable(tipId);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 10 dp at density 2.75 gives 28
     * pixels.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据屏幕密度, 由像素单位转换成dip单位
     */
    public static int px2dip(Context context, float pxValue) {
        // Same rounding in the other direction; 100 pixels at density 3.0 gives 33.83, which
        // truncates to 33.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Scan types other than the three tested here draw only the mode button, and only if
     * useSelectMode is on.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (DomCardManager.getInstance().getScanType() == DomCardManager.ScanType.SCAN_QUAD) {
            drawDefaultQuad(canvas, true);
        } else if (DomCardManager.getInstance().getScanType() == DomCardManager.ScanType.DEFAULT_QUAD) {
            drawDefaultScan(canvas);
        } else if (DomCardManager.getInstance().getScanType() == DomCardManager.ScanType.NO_SCAN_QUAD) {
            drawDefaultQuad(canvas, false);
        }
        // The mode button is drawn after the mode-specific content, so it stays on top of the
        // shading.
        if (useSelectMode) {
            paint.setColor(Color.GREEN);
            canvas.save();
            canvas.translate(mQuadModeRect.exactCenterX(), mQuadModeRect.exactCenterY());
            mQuadMode.draw(canvas, mContext);
            canvas.restore();
        }
    }



    private final Paint paint;
    private final int maskColor;
    private final int frameColor;
    private final int supportColor;
    private Drawable lineDrawable;
    private Rect mlineRect;
    /**
     * Scan-mode frame: scan line, mask, corner marks, tip, logo and rotated buttons; it then asks
     * for the next animation frame.
     */
    private void drawDefaultScan(Canvas canvas) {
        // 重新获取屏幕大小
        Point screenSize = getRealScreenSize();
        // The framing rect comes from CameraManager; while it is null nothing is drawn, and this
        // method schedules no further frame.
        frame = CameraManager.get().getFramingRect();

        if (frame == null) {
            return;
        }


        // Using frame.top/2 centers each button vertically in the shaded band above the frame.
        if(backPoint == null) {
            backPoint = new Point(BUTTON_WIDTH_HEIGHT * 2, frame.top / 2);
        }

        if(photoPoint == null){
            photoPoint = new Point(screenSize.x / 2, frame.top / 2);
        }

        if(torchPoint == null){
            torchPoint = new Point(screenSize.x - BUTTON_WIDTH_HEIGHT * 2, frame.top / 2);
        }


        // The rects are rebuilt on every frame so that onTouchEvent tests against the positions
        // just drawn.
        mTorchRect = ViewUtil.rectGivenCenter(torchPoint, BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale);
        mBackRect = ViewUtil.rectGivenCenter(backPoint, BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale);
        mPhotoRect = ViewUtil.rectGivenCenter(photoPoint, BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale);

        // On the foldable model, and only when the canvas is exactly 1920x1792, the line sweeps
        // left to right instead of top to bottom.
        if(ModelUtils.isOPPOFold() && canvas.getWidth() == 1920 && canvas.getHeight() == 1792){
            // 折叠屏
            lineStep += LINE_SPEED;
            // The line wraps once it is within LINE_WIDTH of the far edge; with a 600-pixel frame
            // it is drawn at offsets 16 through 592, the next step of 608 resets it to 0, and no
            // line is drawn on that frame.
            if(lineStep < frame.right - frame.left-LINE_WIDTH) {
                mlineRect.set(frame.left+lineStep , frame.top , frame.left + lineStep+LINE_WIDTH , frame.bottom );
                lineDrawable.setBounds(mlineRect);
                lineDrawable.draw(canvas);
            }else{
                lineStep = 0;

            }
        }
        else {
            lineStep += LINE_SPEED;
            if (lineStep < frame.bottom - frame.top-LINE_WIDTH) {
                // Here the line is a full-width band 4 pixels tall, moving down from frame.top.
                mlineRect.set(frame.left, frame.top + lineStep, frame.right, frame.top + 4 + lineStep);
                lineDrawable.setBounds(mlineRect);
                lineDrawable.draw(canvas);
            } else {
                lineStep = 0;

            }
        }

        // The four mask bands cover everything except the frame; the +1 values line them up with
        // the frame's right and bottom edges, which the frame itself includes.
        paint.setColor(maskColor);
        // 扫描框以外的部分填充为阴影, 共四个区域
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, getWidth(), frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, getWidth(), getHeight(), paint);

        paint.setColor(frameColor);

        // Each corner mark is two bars: one 1/20 of the frame height long and one about 11 pixels;
        // a 600-pixel-tall frame gives 30-pixel arms.
        int adjust = (frame.bottom - frame.top) / 20;
        canvas.drawRect(frame.left, frame.top, frame.left + adjust + 1, frame.top + 11, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + 11, frame.top + adjust + 1, paint);
        canvas.drawRect(frame.right - adjust, frame.top, frame.right + 1, frame.top + 11, paint);
        canvas.drawRect(frame.right - 10, frame.top, frame.right + 1, frame.top + adjust + 1, paint);
        canvas.drawRect(frame.left, frame.bottom - 10, frame.left + adjust + 1, frame.bottom + 1, paint);
        canvas.drawRect(frame.left, frame.bottom - adjust, frame.left + 11, frame.bottom + 1, paint);
        canvas.drawRect(frame.right - adjust, frame.bottom - 10, frame.right + 1, frame.bottom + 1, paint);
        canvas.drawRect(frame.right - 10, frame.bottom - adjust, frame.right + 1, frame.bottom + 1, paint);
        // This save is matched by the first restore in the torch block below.
        canvas.save();
        tipText = getTips();
        if(tipText != null) {
            canvas.save();
            paint.reset();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(errorTipTextColor);
            paint.setTextSize(errorTipTextSize);
            // The tip is anchored a third of the frame width inside the frame's right side,
            // mirrored by frame.left, at half the view height; rotating 90 degrees makes it read
            // along the long side.
            canvas.translate(getWidth() - frame.width()/3 - frame.left, (getHeight() ) >> 1);
            if(ModelUtils.isOPPOFold() && canvas.getWidth() == 1920 && canvas.getHeight() == 1792) {
                canvas.rotate(0);
                // Unrotated on the foldable; shifting left by half of text size times character
                // count roughly centers it, since the paint already centers text.
                canvas.drawText(tipText, -(errorTipTextSize * tipText.length() / 2 ), 0, paint);
            }else{
                canvas.rotate(90);
                canvas.drawText(tipText, 0, 0, paint);

            }
            canvas.restore();
        }

        if(supportText != null && DomCardManager.getInstance().isShowLogo()) {
            canvas.save();
            paint.reset();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(supportColor);
            paint.setTextSize(supportTextsize);
            // The anchor moves right of frame.left by the int supportTextSize (40), not by the
            // scaled float size used for the paint.
            canvas.translate(frame.left + supportTextSize,  (getHeight()) >> 1);

            int startX;
            int startY;
            if (ModelUtils.isOPPOFold()&& canvas.getWidth() == 1920 && canvas.getHeight() == 1792) {
                int supportx = (frame.right-frame.left*2)/2;

                int supporty = (frame.bottom-frame.top)/2 - supportTextSize/2;

                canvas.rotate(0);
                canvas.drawText(supportText, supportx, supporty, paint);
                // The text is centered on the anchor, so half its estimated width plus the logo
                // width places the logo just to its left; 10 characters at size 22 with an
                // 80-pixel logo give an offset of 190.
                int logoStartX = (int) (supportText.length() * supportTextsize / 2 + logo.getWidth());
                int logoStartY = (int) ((logo.getHeight() + supportTextsize ) / 2);

                // These offsets are taken from the text position, so the drawBitmap below with
                // negated values puts the logo next to the shifted text.
                startX = -(supportx - logoStartX);
                startY = -(supporty - logoStartY);
            }else{
                canvas.rotate(90);
                canvas.drawText(supportText, 0, 0, paint);
                // The same estimate as above, measured from the rotated origin where the text is
                // drawn.
                startX = (int) (supportText.length() * supportTextsize / 2 + logo.getWidth());
                startY = (int) ((logo.getHeight() + supportTextsize ) / 2);
            }


            canvas.drawBitmap(logo, -startX, -startY, paint);
            canvas.restore();
        }


        // Restores the state saved before the tip was drawn and saves it again, so the torch
        // transform starts from the unrotated canvas.
        if (mTorch != null) {
            canvas.restore();
            canvas.save();
            canvas.translate(mTorchRect.exactCenterX(), mTorchRect.exactCenterY());
            // Scan mode rotates each button 90 degrees to match the rotated text.
            canvas.rotate(90);
            mTorch.draw(canvas, mContext);
            canvas.restore();
        }

        if (mShowPhoto) {
            canvas.save();
            canvas.translate(mPhotoRect.exactCenterX(), mPhotoRect.exactCenterY());
            canvas.rotate(90);
            mPhoto.draw(canvas, mContext);
            canvas.restore();
        }

        if (mBack != null) {
            canvas.save();
            canvas.translate(mBackRect.exactCenterX(), mBackRect.exactCenterY());
            canvas.rotate(90);
            mBack.draw(canvas, mContext);
            canvas.restore();
        }



        // Request another update at the animation interval, but only repaint the scan frame area.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }



    /**
     * Reused rectangle for the tip background, so each frame avoids an allocation.
     */
    private final Rect mBounds;

    /**
     * 画四边定位遮罩、按钮、logo和提示
     *
     */
    private void drawDefaultQuad(Canvas canvas, boolean isDrawDiffPath) {

        // Buttons sit one scaled button size in from the top-left and top-right corners, with the
        // photo button at the top center.
        torchPoint1 = new Point((int) (screen.x - BUTTON_WIDTH_HEIGHT * mScale), (int) (BUTTON_WIDTH_HEIGHT * mScale));
        mTorchRect = ViewUtil.rectGivenCenter(torchPoint1, BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale);
        backPoint1 = new Point ((int) (BUTTON_WIDTH_HEIGHT * mScale), (int) (BUTTON_WIDTH_HEIGHT * mScale));
        mBackRect = ViewUtil.rectGivenCenter(backPoint1, BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale);

        photoPoint1 = new Point(screen.x >> 1, (int) (BUTTON_WIDTH_HEIGHT * mScale));
        mPhotoRect = ViewUtil.rectGivenCenter(photoPoint1, BUTTON_WIDTH_HEIGHT * mScale, BUTTON_WIDTH_HEIGHT * mScale);

        // Nothing is shaded until setQuad supplies vertices.
        if (vertexData != null) {
            mPaint.reset();
            // 外部区域填充
            mPaint.setColor(Color.BLACK);
            // An alpha of 160 out of 255 leaves the preview visible through the black shading.
            mPaint.setAlpha(160);
            mPaint.setStyle(Paint.Style.FILL);
            drawQuad(canvas, vertexData, mPaint, isDrawDiffPath);
        }

        if (mShowPhoto) {
            canvas.save();
            canvas.translate(mPhotoRect.exactCenterX(), mPhotoRect.exactCenterY());
            mPhoto.draw(canvas, mContext);
            canvas.restore();
        }

        canvas.save();
        canvas.translate(mTorchRect.exactCenterX(), mTorchRect.exactCenterY());
        mTorch.draw(canvas, mContext);
        canvas.restore();

        canvas.save();
        canvas.translate(mBackRect.exactCenterX(), mBackRect.exactCenterY());
        mBack.draw(canvas, mContext);
        canvas.restore();

        // Reads the activity with no null check, so setActivity must already have been called.
        if(activity.isShowTakePhoto()) {
            canvas.save();
            mPaint.reset();
            canvas.translate(mCameraRect.exactCenterX(), mCameraRect.exactCenterY());

            canvas.drawBitmap(takePhoto, 0, 0, mPaint);
            canvas.restore();
        }

        if(DomCardManager.getInstance().isShowLogo()) {
            canvas.save();
            mPaint.reset();
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(supportTextSize);
            // The logo line sits 150 pixels above the bottom, centered horizontally; it uses the
            // unscaled int text size.
            canvas.translate((getWidth()) >> 1, getHeight() - 150);
            canvas.rotate(0);
            canvas.drawText(supportText, 0, 0, mPaint);
            // Half the estimated text width plus the logo width; 10 characters at size 40 with an
            // 80-pixel logo give 280, so the logo ends where the centered text begins.
            int startX = (supportText.length() * supportTextSize >> 1) + logo.getWidth();
            int startY = (logo.getHeight() + supportTextSize) >> 1;
            canvas.drawBitmap(logo, -startX, -startY, mPaint);
            canvas.restore();
        }
        // 定位界面中对于文字和文字背景的显示
        tips = getTips();
        // getTips returns an empty string when no error flag is set, and that hides the tip and
        // its background.
        if (!"".equals(tips)) {
            mPaint.reset();
            mPaint.setColor(errorTipTextColor);
            mPaint.setTextSize(errorTipTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mBounds.set(0, 0, 0, 0);
            // The text is measured at the origin and then shifted left by half its width, to match
            // the centered alignment.
            mPaint.getTextBounds(this.tips, 0, tips.length(), mBounds);
            mBounds.offset(-mBounds.width() / 2, 0);
            // Adds padding of twice the text size on the left and right and half the text size on
            // the top and bottom; size 40 adds 80 and 20 pixels.
            mBounds.set(mBounds.left - errorTipTextSize * 2, mBounds.top - (errorTipTextSize >> 1), mBounds.right + errorTipTextSize * 2, mBounds.bottom + (errorTipTextSize >> 1));
            canvas.save();
            canvas.translate(getWidth() >> 1, getHeight() >> 1);
            // Turns the tip around the screen center so it reads upright for the reported device
            // orientation.
            switch (orientation) {
                case ORIENTATION_PORTRAIT:
                    canvas.rotate(0);
                    break;
                case ORIENTATION_LANDSCAPE_LEFT:
                    canvas.rotate(-270);
                    break;
                case ORIENTATION_LANDSCAPE_RIGHT:
                    canvas.rotate(-90);
                    break;
                case ORIENTATION_PORTRAIT_UPSIDE_DOWN:
                    canvas.rotate(-180);
                    break;
                default:
                    break;
            }
            mTipDrawable.setBounds(mBounds);
            mTipDrawable.draw(canvas);
            canvas.drawText(tips, 0, 0, mPaint);
            canvas.restore();
        }
    }

    /**
     * 填充四边形以外的区域（裁剪到屏幕内），并描出四边形的边框
     */
    private void drawQuad(Canvas canvas, float[] vertexData, Paint mPaint, boolean isDrawDiffPath) {
        // Each quadrilateral takes 8 floats, four x,y pairs; arrays that are empty or not a
        // multiple of 8 draw nothing.
        if (vertexData.length % 8 != 0 || vertexData.length == 0) {
            return;
        }
        if (isDrawDiffPath) {


            // When all 8 values of the first quad are zero, nothing is drawn, including the
            // outline, which hides the shading while no quad is present.
            if (vertexData[0] == 0 && vertexData[1] == 0 && vertexData[2] == 0 && vertexData[3] == 0 && vertexData[4] == 0 && vertexData[5] == 0 && vertexData[6] == 0 && vertexData[7] == 0) {
                return;
            }
            canvas.save();
            mPath.reset();
            // The corners are split into edge pairs 0-1, 1-2, 2-3 and 3-0; the clipping tests
            // treat them as the top, right, bottom and left edges, which assumes the vertices run
            // clockwise from the top-left.
            for (int j = 0; j < vertexData.length / 8; j++) {
                List<PointF> list = new ArrayList<PointF>();
                list.add(new PointF(vertexData[j * 8], vertexData[j * 8 + 1]));
                list.add(new PointF(vertexData[j * 8 + 2], vertexData[j * 8 + 3]));
                list.add(new PointF(vertexData[j * 8 + 2], vertexData[j * 8 + 3]));
                list.add(new PointF(vertexData[j * 8 + 4], vertexData[j * 8 + 5]));
                list.add(new PointF(vertexData[j * 8 + 4], vertexData[j * 8 + 5]));
                list.add(new PointF(vertexData[j * 8 + 6], vertexData[j * 8 + 7]));
                list.add(new PointF(vertexData[j * 8 + 6], vertexData[j * 8 + 7]));
                list.add(new PointF(vertexData[j * 8], vertexData[j * 8 + 1]));
                for (int i = 0; i < list.size() / 2; i++) {
                    PointF start = list.get(i * 2);
                    PointF end = list.get(i * 2 + 1);
                    // An endpoint that lies off screen is replaced by the point where its edge
                    // crosses the matching screen border, found with getX or getY, so the path
                    // stays inside the screen.
                    switch (i) {
                        case 0:
                            if (start.x < 0) {
                                mPath.lineTo(0, getY(start, end, 0));
                            } else if (start.y < 0) {
                                mPath.lineTo(getX(start, end, 0), 0);
                            } else {
                                mPath.lineTo(start.x, start.y);
                            }
                            if (end.x > screen.x) {
                                mPath.lineTo(screen.x, getY(start, end, screen.x));
                            } else if (end.y < 0) {
                                mPath.lineTo(getX(start, end, 0), 0);
                            } else {
                                mPath.lineTo(end.x, end.y);
                            }
                            break;
                        case 1:
                            if (start.x > screen.x) {
                                mPath.lineTo(screen.x, getY(start, end, screen.x));
                            } else if (start.y < 0) {
                                mPath.lineTo(getX(start, end, 0), 0);
                            } else {
                                mPath.lineTo(start.x, start.y);
                            }
                            if (end.x > screen.x) {
                                mPath.lineTo(screen.x, getY(start, end, screen.x));
                            } else if (end.y > screen.y) {
                                mPath.lineTo(getX(start, end, screen.y), screen.y);
                            } else {
                                mPath.lineTo(end.x, end.y);
                            }
                            break;
                        case 2:
                            if (start.x > screen.x) {
                                mPath.lineTo(screen.x, getY(start, end, screen.x));
                            } else if (start.y > screen.y) {
                                mPath.lineTo(getX(start, end, screen.y), screen.y);
                            } else {
                                mPath.lineTo(start.x, start.y);
                            }
                            if (end.x < 0) {
                                mPath.lineTo(0, getY(start, end, 0));
                            } else if (end.y > screen.y) {
                                mPath.lineTo(getX(start, end, screen.y), screen.y);
                            } else {
                                mPath.lineTo(end.x, end.y);
                            }
                            break;
                        case 3:
                            if (start.x < 0) {
                                mPath.lineTo(0, getY(start, end, 0));
                            } else if (start.y > screen.y) {
                                mPath.lineTo(getX(start, end, screen.y), screen.y);
                            } else {
                                mPath.lineTo(start.x, start.y);
                            }
                            if (end.x < 0) {
                                mPath.lineTo(0, getY(start, end, 0));
                            } else if (end.y < 0) {
                                mPath.lineTo(getX(start, end, 0), 0);
                            } else {
                                mPath.lineTo(end.x, end.y);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // The screen border is traced in the opposite direction to the quad, so under the
            // path's default non-zero winding rule the quad interior cancels out and only the area
            // outside it is filled.
            mPath.lineTo(0, 0);
            mPath.lineTo(0, screen.y);
            mPath.lineTo(screen.x, screen.y);
            mPath.lineTo(screen.x, 0);
            mPath.lineTo(0, 0);
            mPath.setLastPoint(0, 0);
            mPath.close();
            innerPath.reset();
            // Each quad becomes its own closed sub-path, starting at its first vertex.
            for (int i = 0; i < vertexData.length / 8; i++) {
                innerPath.moveTo(vertexData[i * 8], vertexData[i * 8 + 1]);
                innerPath.lineTo(vertexData[i * 8], vertexData[i * 8 + 1]);
                innerPath.lineTo(vertexData[i * 8 + 2], vertexData[i * 8 + 3]);
                innerPath.lineTo(vertexData[i * 8 + 4], vertexData[i * 8 + 5]);
                innerPath.lineTo(vertexData[i * 8 + 6], vertexData[i * 8 + 7]);
                innerPath.lineTo(vertexData[i * 8], vertexData[i * 8 + 1]);
            }
            // Replaces the final point (the last quad's first vertex) with its fourth vertex;
            // close() then joins it back to that quad's start, which gives the same outline.
            innerPath.setLastPoint(vertexData[vertexData.length - 2], vertexData[vertexData.length - 1]);
            innerPath.close();
            canvas.drawPath(mPath, mPaint);

            canvas.restore();
        }

        // The outline is red while any detection error is set, otherwise white.
        if (isAngleError || isOut || isFar || isReflective || isFocusError || isCover) {
            mPaint.setColor(Color.RED);
        } else {
            mPaint.setColor(Color.WHITE);
        }
        mPaint.setAlpha(OPAQUE);
        mPaint.setStrokeWidth(6);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        if (isDrawDiffPath) {
            canvas.drawPath(innerPath, mPaint);
        }
    }

    /**
     * Uses invalidate(), so this has to run on the UI thread; other code in this class uses
     * postInvalidate for that reason.
     */
    public void drawViewfinder() {
        invalidate();
    }

    /**
     * 求直线在给定y处的x
     */
    private float getX(PointF start, PointF end, float y) {
        // Solves the line through start and end for x at height y; from (0,0) to (10,20) at y=5 it
        // gives 2.5. A horizontal edge divides by zero and yields an infinite or NaN float, not an
        // exception.
        return (y - start.y) * (end.x - start.x) / (end.y - start.y) + start.x;
    }

    /**
     * 求直线在给定x处的y
     *
     */
    private float getY(PointF start, PointF end, float x) {
        // Solves the same line for y at position x; from (0,0) to (10,20) at x=5 it gives 10. A
        // vertical edge yields an infinite or NaN float.
        return (x - start.x) * (end.y - start.y) / (end.x - start.x) + start.y;
    }

    /**
     * Only accepted taps update lastClickTime, so taps at 0, 600 and 1100 ms are accepted,
     * rejected and accepted, each measured from the last accepted tap.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Only ACTION_DOWN is handled; the method always returns false, so the view does not
            // keep receiving the rest of the gesture.
            if ((event.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_DOWN) {
                return false;
            }
            Point touchPoint = new Point((int) event.getX(), (int) event.getY());



            // A 20x20 square around the finger, which gives the buttons some slack.
            Rect touchRect = ViewUtil.rectGivenCenter(touchPoint, BUTTON_TOUCH_TOLERANCE, BUTTON_TOUCH_TOLERANCE);

            // The branches are tested in order torch, back, photo, mode, so where rects overlap
            // the earlier button wins.
            if (mTorchRect != null && Rect.intersects(mTorchRect, touchRect)) {
                if (bLight) {
                    CameraManager.get().disableFlashlight();
                    bLight = false;
                } else {
                    CameraManager.get().enableFlashlight();
                    bLight = true;
                }
                postInvalidate();
            } else if (mBackRect != null && Rect.intersects(mBackRect, touchRect)) {
                // Reports the cancel status through DomCardManager before closing the activity.
                DomCardManager.getInstance().setExStatus(ExStatus.RECOGNIZE_CANCEL);
                DomCardManager.getInstance().nativeOnDetected();
                 activity.finish();
            } else if (mPhotoRect != null && Rect.intersects(mPhotoRect, touchRect) && mShowPhoto) {
                // Photo taps are accepted only while the photo button is enabled and not rejected
                // by the 1000 ms guard.
                if (!isFastClick()) {
                    activity.onPhotoBtnClickID();
                } else {
                    LogUtils.i("double click!!");
                }
            }
            else if(mQuadModeRect!=null&&Rect.intersects(mQuadModeRect,touchRect)&&useSelectMode)
            {
                // Clears stale errors, then cycles the mode DEFAULT_QUAD, SCAN_QUAD, NO_SCAN_QUAD
                // and back to DEFAULT_QUAD; onDraw picks up the new mode on the next frame.
                clear();
                if(DomCardManager.getInstance().getScanType()==DomCardManager.ScanType.DEFAULT_QUAD)
                {   LogUtils.i("四边定位");
                    DomCardManager.getInstance().setScanType(DomCardManager.ScanType.SCAN_QUAD);
                }
                else if(DomCardManager.getInstance().getScanType()==DomCardManager.ScanType.SCAN_QUAD)
                {   LogUtils.i("无定位");

                    DomCardManager.getInstance().setScanType(DomCardManager.ScanType.NO_SCAN_QUAD);
                }
                else if(DomCardManager.getInstance().getScanType()==DomCardManager.ScanType.NO_SCAN_QUAD)
                {   LogUtils.i("扫描框");
                    DomCardManager.getInstance().setScanType(DomCardManager.ScanType.DEFAULT_QUAD);
                }
            }
        } catch (NullPointerException e) {
            // ignore
        }
        return false;
    }

    /**
     * Resets every error flag, requests a repaint and, in custom mode, reports the all-false state
     * together with the current orientation.
     */
    public void clear() {
        isFar = false;
        isOut = false;
        isAngleError = false;
        isReflective = false;
        isFocusError = false;
        isCover = false;
        postInvalidate();
        if (DomCardManager.getInstance().isCustom()) {
            DomCardManager.getInstance().imageOnError(isFocusError, isReflective, isFar, isOut, isAngleError, isCover, null, orientation);
        }
    }

    /**
     * 获取屏幕尺寸
     *
     */
    public Point getRealScreenSize() {

        // Starts from the display metrics, which may leave out system bars, and replaces them with
        // Display.getRealSize through reflection; if that call fails the metrics values are kept.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int h = metrics.heightPixels;
        int w = metrics.widthPixels;
        // 尽量取包含导航栏在内的真实尺寸
        try {
            Point size = new Point();
            Method getRealSize = Display.class.getMethod("getRealSize", Point.class);
            getRealSize.invoke(display, size);
            h = size.y;
            w = size.x;
        } catch (Exception e) {
            // ignore
        }
        return new Point(w, h);
    }

    /**
     * Returns the first match in the order focus, reflection, missing corner, distance, angle,
     * cover, so with both far and angle set only the distance text appears.
     */
    private String getTips() {
        String tips;

        if (isFocusError) {
            tips = focusErrorText;
        } else if (isReflective) {
            tips = reflectiveErrorText;

        } else if (isOut) {
            tips = pointErrorText;

        } else if (isFar) {
            tips = areaErrorText;
        } else if (isAngleError) {
            tips = angleErrorText;
        } else if (isCover) {
            tips = coverErrorText;
        } else {
            tips = "";
        }
        return tips;
    }

    /**
     * Paint shared by the quad-mode drawing; it is reset or reconfigured before each use.
     */
    private final Paint mPaint;

    /**
     * Delay in milliseconds before the next scan frame; only the frame area is invalidated.
     */
    private static final long ANIMATION_DELAY = 10L;

    /**
     * Background drawn behind the tip text, sized to the padded text bounds.
     */
    private final Drawable mTipDrawable;

    public void setActivity(CaptureActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the flags without repainting; they are read at the next draw.
     */
    public void setErrorInfo(boolean far, boolean out, boolean angleError, boolean reflective, boolean focusError, boolean isCover) {
        isFar = far;
        isOut = out;
        isAngleError = angleError;
        isReflective = reflective;
        isFocusError = focusError;
        this.isCover = isCover;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Keeps the caller's array itself, so changes the caller makes to it show up at the next draw.
     */
    public void setQuad(float[] quad) {
        this.vertexData = quad;
    }

    /**
     * Writes the shared static flash flag that onTouchEvent uses to decide whether to turn the
     * flash on or off.
     */
    public void setbLight(boolean b) {
        bLight = b;
    }
}
