/*
 * Lets the user check or adjust the four-corner crop of a card image and then hand the result to
 * DomCardManager. The activity opens in image mode when the manager holds a cropped image, and
 * otherwise in edit mode. In edit mode a CropImageView shows the full image turned 90 degrees,
 * with eight vertex floats (x,y for four corners). Each 90-degree turn rotates the image, the
 * frame bounds in wrapRect, the on-screen frame points and the detected vertex together, all kept
 * in step through rotate. edited crops by homography and switches to image mode, where imgedited
 * reports a CardInfo; onStop frees the bitmaps and onResume rebuilds them.
 */
package dalravex.carddom.quadview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dalravex.carddom.DomCardManager;
import dalravex.carddom.ExStatus;
import dalravex.carddom.FileUtil;
import dalravex.carddom.ViewUtil;
import dalravex.dom.CardInfo;
import dalravex.dom.DeepEngineNative;
import dalravex.domEngine.EngineManager;
import dalravex.domUtils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Function：裁剪
 */
public class EditActivity extends Activity {
    private CheckBox edit_cb;
    private ImageView img_submit, img_download, img_roll_rotate, ivEditmode, editSubmit, editRollLeft, editRollRight;
    private LinearLayout ll_img, ll_edit, ll_img_bar, ll_edit_bar;
    private RelativeLayout rl_edit;
    private CropImageView cropView;
    private TestImgView ivCard;
    private Bitmap rotateImage, imgFullImage, fullImage;
    /**
     * vertex holds the detected corners as x0,y0..x3,y3 in crop coordinates; rollRightPoint and
     * rollLeftPoint rotate it in place, and the checkbox restores the frame from it.
     */
    private float[] vertex, quadVertex;
    /**
     * Shared scratch matrix used only by rotateWrap, which resets it before each use.
     */
    private final Matrix matrix = new Matrix();
    int count = 1;
    float xScale, yScale;
    /**
     * wrapRect is copied from the first dstRect and is then changed only by rotateWrap, so its
     * width and height follow every 90-degree turn of the crop image.
     */
    private RectF dstRect = new RectF(), wrapRect = new RectF();
    /**
     * rotate changes as soon as a roll starts, not when its animation ends; edited reads it to
     * undo the total turn.
     */
    private float rotate = 0; //左右旋转的角度
    /**
     * isDetect is true while the frame still matches the detected corners; a manual drag clears it
     * so unchecking the box does not overwrite the user's frame.
     */
    private boolean isFirst = true, isDetect = true, isFromPhoto;
    int stardegree = 0;
    int prewidth = 0;
    int preheight = 0;
    /**
     * imgrotate grows by 90 on each turn in image mode and is never wrapped, so after four turns
     * it is 360; imgedited applies it as-is.
     */
    int imgrotate = 0;// 图片转角

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // The layout and every view id are looked up by name in the host package, not through
        // compile-time R constants.
        setContentView(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(),
                "layout", "dalravex_activity_client_" + "edit"));
        LogUtils.i("shengmingzhouqi onCreate");
        DomCardManager.getInstance().addAcivity(this);
        initView();
        initListener();
        quadVertex = DomCardManager.getInstance().getQuadVertex();
        float[] fullVertex = DomCardManager.getInstance().getFullVertex();
        // This local shadows the fullImage field; the field is set separately by editInit from the
        // manager's full image rotated 90 degrees.
        Bitmap fullImage = DomCardManager.getInstance().getFullImage();
        Bitmap quadImage = DomCardManager.getInstance().getQuadImage();

        // A cropped quad image starts the screen in image mode, but the crop view is still loaded
        // through imgInit so that the edit-mode button has data ready.
        if (quadImage != null) {
            imgMode();
            ivCard.setBitmap(quadImage);
            imgInit(quadVertex, 90);
        } else {
            editMode();
            ivCard.setBitmap(fullImage);
            // Unlike imgInit, the full-image vertices are passed through without the corner swap
            // of rorationBox1.
            editInit(fullVertex, 90);
        }

        if (DomCardManager.getInstance().getEditActFrameColor() != 0) {
            rl_edit.setBackgroundColor(DomCardManager.getInstance().getEditActFrameColor());
        }

        // isFromPhoto is read after setup and defaults to false when the extra is absent.
        if (getIntent() != null) {
            isFromPhoto = getIntent().getBooleanExtra("isFromPhoto", false);
        }
    }

    private void initView() {
        rl_edit = (RelativeLayout) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "rl_edit"));
        ivEditmode = (ImageView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "iv_editmode"));
        ll_img = (LinearLayout) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "ll_content_img"));
        ll_edit = (LinearLayout) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "ll_content_edit"));
        cropView = (CropImageView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "crop_id"));
        ivCard = (TestImgView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "iv_card"));
        ll_img_bar = (LinearLayout) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "edit_bar_img"));
        ll_edit_bar = (LinearLayout) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "edit_bar_edit"));
        edit_cb = (CheckBox) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "edt_cb_id"));
        editRollLeft = (ImageView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "roll_left_id"));
        editRollRight = (ImageView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "roll_right_id"));
        editSubmit = (ImageView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "edited_submit"));
        img_roll_rotate = (ImageView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "roll_rotate"));
        img_download = (ImageView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "download"));
        img_submit = (ImageView) findViewById(ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "img_submit"));
    }

    private void initListener() {
        edit_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box restores the frame to the stored vertex and marks it as the
                // detected state again.
                if (isChecked) {
                    cropView.setVertexData(vertex);
                    isDetect = true;
                } else if (isDetect) {
                    // Unchecking after no manual drag sets the frame to the whole image, ordered
                    // (0,0),(h,0),(0,w),(h,w); x runs over wrapRect's height and y over its width.
                    cropView.setVertexData(new float[]{0, 0, wrapRect.height(), 0, 0, wrapRect.width(), wrapRect.height(), wrapRect.width()});
                }
            }
        });

        //裁剪框状态改变后，单选框取消选中
        cropView.addStatusChangeListener(new StatusChangeListener() {
            @Override
            public void changed() {
                // isDetect is cleared before the box is unchecked, so the checkbox listener skips
                // its full-frame branch and keeps the dragged frame.
                isDetect = false;
                edit_cb.setChecked(false);
            }
        });

        ivEditmode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quad vertices are read again from the manager because the vertex field may
                // already have been rotated in place.
                float[] quadVertex = DomCardManager.getInstance().getQuadVertex();
                // Turning wrapRect back by -rotate and zeroing rotate returns both to the
                // unrotated state before imgInit reloads the image at its base 90 degrees.
                rotateWrap(-rotate);
                rotate = 0;
                cropView.rotateImage(0);
                imgInit(quadVertex, 90);
                editMode();
            }
        });

        img_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved bitmap is ivCard's current bitmap; a turn made with imgRollRight is
                // not applied to it here.
                FileUtil.saveBitmap(ivCard.getBitmap());
            }
        });

        img_roll_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only ivCard's display turns here; the pixels are rotated later in imgedited.
                imgRollRight(ivCard);
            }
        });
    }


    /**
     * Swaps the last two corners with rorationBox1, then loads the image and corners exactly as
     * editInit does.
     */
    public void imgInit(float[] vertex, int rotate) {
        float[] newVertex = rorationBox1(vertex);
        editInit(newVertex, rotate);
    }

    /**
     * Rebuilds the crop view from the manager's full image turned by rotate degrees; onResume
     * repeats these steps when the bitmaps have been freed.
     */
    public void editInit(float[] vertex, int rotate) {
        // Only the first eight values are copied into a new array, so rotating vertex in place
        // never alters the caller's array.
        this.vertex = new float[]{vertex[0], vertex[1], vertex[2], vertex[3], vertex[4], vertex[5], vertex[6], vertex[7]};
        fullImage = imageRotate(DomCardManager.getInstance().getFullImage(), rotate);
        rotateImage = Bitmap.createBitmap(fullImage);
        cropView.addBit(this, rotateImage, this.vertex);
    }

    /**
     * For an eight-value array the loop runs once and swaps the third and fourth points, so
     * [0,0,10,0,10,20,0,20] becomes [0,0,10,0,0,20,10,20]. Applying it twice gives back the
     * original order.
     */
    public float[] rorationBox1(float[] mImagedot) {
        float b[] = new float[mImagedot.length];
        LogUtils.d("翻转前point坐标:" + Arrays.toString(mImagedot));
        for (int i = 0; i < mImagedot.length / 8; i++) {
            b[i] = mImagedot[i];
            b[i + 1] = mImagedot[i + 1];
            b[i + 2] = mImagedot[i + 2];
            b[i + 3] = mImagedot[i + 3];
            b[i + 4] = mImagedot[i + 6];
            b[i + 5] = mImagedot[i + 7];
            b[i + 6] = mImagedot[i + 4];
            b[i + 7] = mImagedot[i + 5];
        }
        LogUtils.d("翻转后point坐标:" + Arrays.toString(b));
        return b;
    }

    //逆时针旋转
    public float[] rorationBox(float[] mImagedot) {
        // For eight values each output point is a source point with x and y swapped: point0 from
        // point3, point1 from point0, point2 from point2, point3 from point1. So [1,2,3,4,5,6,7,8]
        // becomes [8,7,2,1,6,5,4,3].
        float b[] = new float[mImagedot.length];

        for (int i = 0; i < mImagedot.length / 8; i++) {
            b[i] = mImagedot[i + 7];
            b[i + 1] = mImagedot[i + 6];
            b[i + 2] = mImagedot[i + 1];
            b[i + 3] = mImagedot[i];
            b[i + 4] = mImagedot[i + 5];
            b[i + 5] = mImagedot[i + 4];
            b[i + 6] = mImagedot[i + 3];
            b[i + 7] = mImagedot[i + 2];
        }
        LogUtils.d("翻转point坐标:" + Arrays.toString(b));
        return b;
    }

    /**
     * In edit mode the crop view and edit bars are shown, and the image-mode views, including
     * ivEditmode, are hidden; editBack uses ivEditmode's visibility to tell the two modes apart.
     */
    public void editMode() {
        ivEditmode.setVisibility(View.GONE);
        ll_img.setVisibility(View.GONE);
        ll_img_bar.setVisibility(View.GONE);
        ivCard.setVisibility(View.GONE);
        ll_edit.setVisibility(View.VISIBLE);
        ll_edit_bar.setVisibility(View.VISIBLE);
        cropView.setVisibility(View.VISIBLE);
    }

    /**
     * This is the exact opposite of editMode; only the result image and its bar are shown.
     */
    public void imgMode() {
        ivEditmode.setVisibility(View.VISIBLE);
        ll_img.setVisibility(View.VISIBLE);
        ll_img_bar.setVisibility(View.VISIBLE);
        ivCard.setVisibility(View.VISIBLE);
        ll_edit.setVisibility(View.GONE);
        ll_edit_bar.setVisibility(View.GONE);
        cropView.setVisibility(View.GONE);
    }

    private void imgRollRight(final TestImgView img) {
        // Arguments are evaluated left to right, so the animation runs from the old angle to the
        // new one, and imgrotate is already updated when start is called.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(imgrotate, imgrotate += 90);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                LogUtils.i("width:width:" + animation.getAnimatedValue("width")
                        + "value:" + value);
                img.rotateImage((int) (value));
            }
        });
        valueAnimator.start();
    }


    /**
     * Only the first call seeds wrapRect; isFirst is never reset, so later rects do not undo the
     * turns that rotateWrap has applied.
     */
    public void setDstRect(RectF rectF) {
        this.dstRect = rectF;
        if (isFirst) {
            wrapRect.set(dstRect);
            isFirst = false;
        }
    }

    /**
     * Returns a new filtered bitmap turned by rot degrees; for 90 or -90 its width and height are
     * swapped relative to src.
     */
    private Bitmap imageRotate(Bitmap src, int rot) {
        Bitmap targetBitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(rot);
        targetBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return targetBitmap;

    }

    // 向右边旋转
    public void rollRight(final View v) {
        // wrapRect is turned first because rollRightPoint reads its new height as the width of the
        // rotated image.
        rotateWrap(90);

        //这里我们将四个点进行对应的顺时针90度操作
        float scale = cropView.getLastScale();
        // Dividing by the crop view's last scale turns the on-screen frame into image coordinates
        // before it is rotated.
        float[] droidPoints = cropView.getmDrawableFloat();
        droidPoints[0] = droidPoints[0] / scale;
        droidPoints[1] = droidPoints[1] / scale;
        droidPoints[2] = droidPoints[2] / scale;
        droidPoints[3] = droidPoints[3] / scale;
        droidPoints[4] = droidPoints[4] / scale;
        droidPoints[5] = droidPoints[5] / scale;
        droidPoints[6] = droidPoints[6] / scale;
        droidPoints[7] = droidPoints[7] / scale; // 将缩放的变换回未缩放
        rollRightPoint(droidPoints);
        // The stored detected vertex is turned as well, so a later check of the box restores
        // corners that match the turned image.
        rollRightPoint(this.vertex);
        cropView.setVertexData(droidPoints);

        // The end angle is stored in rotate at once, so the animator's start and end values are
        // captured before rotate changes again.
        ValueAnimator rightAnimator = ValueAnimator.ofFloat(rotate, rotate += 90);
        rightAnimator.setDuration(500);
        rightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                LogUtils.i("width:width:" + animation.getAnimatedValue("width")
                        + "value:" + value);
                cropView.rotateImage((int) (value));
            }
        });
        if (rotate == -360) {
            rotate = 0;
        }
        LogUtils.i("rotate:" + rotate);
        // While the turn animates, this button, the opposite roll button and submit cannot be
        // clicked, so no second turn or crop can begin mid-animation; the crop view is told
        // whether a rotation is finished through setRotated.
        rightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setClickable(true);
                editRollLeft.setClickable(true);
                editSubmit.setClickable(true);
                cropView.setRotated(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                v.setClickable(false);
                editRollLeft.setClickable(false);
                editSubmit.setClickable(false);
                cropView.setRotated(false);
            }
        });
        rightAnimator.start();
    }

    // 向左边旋转
    public void rollLeft(final View v) {
        // Same steps as rollRight, with -90 degrees and rollLeftPoint.
        rotateWrap(-90);
        float scale = cropView.getLastScale();
        float[] droidPoints = cropView.getmDrawableFloat();
        droidPoints[0] = droidPoints[0] / scale;
        droidPoints[1] = droidPoints[1] / scale;
        droidPoints[2] = droidPoints[2] / scale;
        droidPoints[3] = droidPoints[3] / scale;
        droidPoints[4] = droidPoints[4] / scale;
        droidPoints[5] = droidPoints[5] / scale;
        droidPoints[6] = droidPoints[6] / scale;
        droidPoints[7] = droidPoints[7] / scale; // 将缩放的变换回未缩放
        rollLeftPoint(droidPoints);
        rollLeftPoint(this.vertex);
        cropView.setVertexData(droidPoints);

        //将图片逆时针旋转90度
        ValueAnimator leftAnimator = ValueAnimator.ofFloat(rotate, rotate -= 90);
        leftAnimator.setDuration(500);
        leftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                cropView.rotateImage((int) value);
            }
        });
        // The animator already holds -360 as its end value, so it still plays to -360; the next
        // turn then starts from 0, which is the same angle.
        if (rotate == -360) {
            rotate = 0;
        }
        leftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setClickable(true);
                editRollRight.setClickable(true);
                editSubmit.setClickable(true);
                cropView.setRotated(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                v.setClickable(false);
                editRollRight.setClickable(false);
                editSubmit.setClickable(false);
                cropView.setRotated(false);
            }
        });
        leftAnimator.start();
    }


    /**
     * wrapRect is replaced by the bounding box of itself turned about its center, with the center
     * truncated to whole pixels. Example: (0,0,100,200) turned 90 degrees about (50,100) becomes
     * (-50,50,150,150), so width 100 and height 200 become 200 and 100.
     */
    public void rotateWrap(float degrees) {
        matrix.reset();
        int px = (int) wrapRect.centerX();
        int py = (int) wrapRect.centerY();
        matrix.postRotate(degrees, px, py);
        matrix.mapRect(wrapRect);
    }

    /**
     * Maps each point (x,y) to (wrapRect.height()-y, x) and reorders the corners: new point0 comes
     * from old point2, point1 from point0, point2 from point3 and point3 from point1. With height
     * 100, the point (10,30) becomes (70,10).
     */
    public void rollRightPoint(float[] a) {
        float x0 = a[0];
        float y0 = a[1];
        float x1 = a[2];
        float y1 = a[3];
        float x2 = a[4];
        float y2 = a[5];
        float x3 = a[6];
        float y3 = a[7];
        a[0] = wrapRect.height() - y2;
        a[1] = x2;
        a[2] = wrapRect.height() - y0;
        a[3] = x0;
        a[4] = wrapRect.height() - y3;
        a[5] = x3;
        a[6] = wrapRect.height() - y1;
        a[7] = x1;
    }

    /**
     * Maps each point (x,y) to (y, wrapRect.width()-x) and reorders the corners: new point0 from
     * old point1, point1 from point3, point2 from point0 and point3 from point2. With width 200,
     * the point (10,30) becomes (30,190).
     */
    public void rollLeftPoint(float[] a) {
        float x0 = a[0];
        float y0 = a[1];
        float x1 = a[2];
        float y1 = a[3];
        float x2 = a[4];
        float y2 = a[5];
        float x3 = a[6];
        float y3 = a[7];
        a[0] = y1;
        a[1] = wrapRect.width() - x1;
        a[2] = y3;
        a[3] = wrapRect.width() - x3;
        a[4] = y0;
        a[5] = wrapRect.width() - x0;
        a[6] = y2;
        a[7] = wrapRect.width() - x2;
    }

    /**
     * In image mode, back closes the activity; in edit mode it returns to image mode without
     * cropping.
     */
    public void editBack(View v) {
        if (ivEditmode.getVisibility() != View.GONE) {
            finish();
        } else {
            imgMode();
        }
    }

    /**
     * 完成裁剪
     */
    public void edited(View v) {
        // The frame is read from the crop view and scaled back to image coordinates, then its
        // corners are reordered with rorationBox1 before cropping.
        float scale = cropView.getLastScale();
        float[] droidPoints = cropView.getmDrawableFloat();

        droidPoints[0] = droidPoints[0] / scale;
        droidPoints[1] = droidPoints[1] / scale;
        droidPoints[2] = droidPoints[2] / scale;
        droidPoints[3] = droidPoints[3] / scale;
        droidPoints[4] = droidPoints[4] / scale;
        droidPoints[5] = droidPoints[5] / scale;
        droidPoints[6] = droidPoints[6] / scale;
        droidPoints[7] = droidPoints[7] / scale; // 将缩放的变换回未缩放

        DeepEngineNative deepEngineNative = EngineManager.getInstance().getModelManager().getDeepEngineNative();
        LogUtils.i("editpoint tempVertex:" + Arrays.toString(droidPoints));
        //翻转坐标点 为了和证件对应
        droidPoints = rorationBox1(droidPoints);
        LogUtils.i("editpoint tempVertex:" + Arrays.toString(droidPoints));
        //图片还是原来不变 先逆时针90度 在仿射
        Bitmap rotatebitmap = imageRotate(rotateImage, (int) rotate - 90);
        // rotatebitmap is rotateImage turned by rotate-90. With rotate 0 that is -90, which undoes
        // the 90 from editInit; with rotate 90 the image is not turned at all. The crop result is
        // then turned 90 clockwise so the card is upright.
        Bitmap detectedBitmap = deepEngineNative.cropImageByHomographyTrans(rotatebitmap, droidPoints);
        LogUtils.i("ObjectAnimator detectedBitmap height:" + detectedBitmap.getHeight() + "width:" + detectedBitmap.getWidth());
        LogUtils.i("ObjectAnimator ivCard height:" + ivCard.getHeight() + "width:" + ivCard.getWidth());
        //顺时针旋转90度 图片正过来
        detectedBitmap = imageRotate(detectedBitmap, 90);
        // The cropped bitmap replaces ivCard's image and the screen switches to image mode;
        // imgrotate keeps its value.
        ivCard.setBitmap(detectedBitmap);
        imgMode();
    }

    /**
     * 裁剪完确定
     */
    public void imgedited(View view) {
        Bitmap bitmapSave = ivCard.getBitmap();
        // The two names are swapped, but the values are passed back crosswise, so the region is
        // still the whole bitmap, width by height.
        int nWidth_img = bitmapSave.getHeight(); //保存的源图片高度和宽度
        int nHeight_img = bitmapSave.getWidth();
        Matrix matrix = new Matrix();
        matrix.setRotate(imgrotate);
        // The whole bitmap is turned by the accumulated imgrotate without filtering, so the saved
        // pixels match what ivCard shows.
        bitmapSave = Bitmap.createBitmap(bitmapSave, 0, 0, nHeight_img, nWidth_img, matrix, false);
        if (bitmapSave != null) {
            //通知外部
            DomCardManager.getInstance().setExStatus(ExStatus.RECOGNIZE_SUCCESS);
            List<CardInfo> cardInfos = new ArrayList<CardInfo>();
            CardInfo cardInfo = new CardInfo();
            EngineManager.cardType[] cardTypes = EngineManager.getInstance().getCardTypes();
            // The same CardInfo is reused on each pass, so it ends up with the last card type;
            // with an empty array no type or image is set.
            for (EngineManager.cardType type : cardTypes) {
                cardInfo.cardType_2 = type;
                cardInfo.setCardImg(bitmapSave);
            }
            cardInfos.add(cardInfo);
            // Photo-based quads are reported through the photo callback; otherwise the result is
            // stored and the native detection hook is called.
            if (DomCardManager.getInstance().isQuadFormPhoto()) {
                DomCardManager.getInstance().getPhotoCallBack().onPhotoRecSuccess(cardInfos);
            } else {
                DomCardManager.getInstance().setResult(cardInfos);
                DomCardManager.getInstance().nativeOnDetected();
            }
            // Every activity registered with the manager is finished, including this one, which
            // onCreate registered.
            DomCardManager.getInstance().finishAll();
        } else {
            // On failure the full image held by this activity is handed over as the failed bitmap.
            DomCardManager.getInstance().setExStatus(ExStatus.RECOGNIZE_FAILED);
            DomCardManager.getInstance().setFailedBitmap(fullImage);
            DomCardManager.getInstance().nativeOnDetected();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both working bitmaps are freed and set to null; the null rotateImage is what tells
        // onResume to rebuild them.
        if (rotateImage != null && !rotateImage.isRecycled()) {
            rotateImage.recycle();
            rotateImage = null;
        }
        if (fullImage != null && !fullImage.isRecycled()) {
            fullImage.recycle();
            fullImage = null;
        }
        LogUtils.i("shengmingzhouqi onstop");
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i("shengmingzhouqi onResume");
        // The first onResume after onCreate skips this, because editInit already set rotateImage.
        // After a stop, the image is rebuilt at the base 90 degrees with the current vertex.
        if (rotateImage == null) {
            fullImage = imageRotate(DomCardManager.getInstance().getFullImage(), 90);
            rotateImage = Bitmap.createBitmap(fullImage);
            cropView.addBit(this, rotateImage, this.vertex);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i("shengmingzhouqi onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("shengmingzhouqi onDestroy");
        // Clears the manager's quad vertices and card types so they do not carry over into the
        // next use.
        DomCardManager.getInstance().setQuadVertex(null);
        EngineManager.getInstance().setCardTypes(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The system back key is consumed and does nothing; other keys return false without being
        // passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
