/*
 * Shows a dialog holding a finger-drawn pad and turns the drawing into a PNG file. The shared
 * instance keeps at most one dialog, because each show first dismisses the previous one. SignPad
 * records touches into a Path and marks itself non-empty once the finger moves. On confirm the
 * path is redrawn onto a white bitmap of the pad's size and written to the given path. The
 * listener then gets either the saved path or a reason text.
 */
package com.soltetra.evsavel.signature;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handwritten signature dialog: the user signs on a pad; "确定" saves the signature as a PNG at the
 * given path and reports it, "重写" clears the pad, "取消" closes it.
 */
public class EvsaVelSignature {

    /** Told where the signature was saved, or that it was not made. */
    public interface SignatureListener {
        void onSignatureSaved(String filePath);

        void onSignatureFailed(String reason);
    }

    private static EvsaVelSignature sInstance;
    /**
     * The dialog currently shown, or null after destorySignatureDialog.
     */
    private AlertDialog dialog;

    public static synchronized EvsaVelSignature getInstance() {
        if (sInstance == null) {
            sInstance = new EvsaVelSignature();
        }
        return sInstance;
    }

    public AlertDialog showSignatureDialog(Activity context, String path, SignatureListener listener) {
        // Both sizes are MATCH_PARENT; the pad still asks for at least 400 px of height.
        return showSignatureDialog(context, path, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, listener);
    }

    /**
     * Note the argument order: height comes before width, and both go into the pad's LayoutParams.
     */
    public AlertDialog showSignatureDialog(Activity context, final String path, int height, int width,
                                           final SignatureListener listener) {
        // Dismisses any earlier dialog so only one pad is open at a time.
        destorySignatureDialog();
        final SignPad pad = new SignPad(context);
        pad.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        dialog = new AlertDialog.Builder(context)
                .setView(pad)
                .setPositiveButton("确定", (d, which) -> {
                    // An untouched pad is reported as failed, and the dialog still closes, since
                    // AlertDialog dismisses after a button's handler runs.
                    if (pad.isEmpty()) {
                        if (listener != null) listener.onSignatureFailed("未签名");
                        return;
                    }
                    // A save error reaches the listener as the IOException's message and is not
                    // thrown on.
                    try {
                        save(pad.toBitmap(), path);
                        if (listener != null) listener.onSignatureSaved(path);
                    } catch (IOException e) {
                        if (listener != null) listener.onSignatureFailed(e.getMessage());
                    }
                })
                .setNeutralButton("重写", null)
                .setNegativeButton("取消", (d, which) -> {
                    if (listener != null) listener.onSignatureFailed("取消签名");
                })
                .create();
        // getButton returns null before show, so the neutral button is wired here. Its own click
        // listener replaces AlertDialog's handler, so 重写 clears the pad without dismissing the
        // dialog.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                .setOnClickListener(v -> pad.clear()));
        dialog.show();
        return dialog;
    }

    public void destorySignatureDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    private static void save(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        // Missing parent folders are created first; a bare file name has no parent and skips this
        // step.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Drawing pad that follows the finger. */
    private static class SignPad extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Turns false only on ACTION_MOVE, so a single tap with no movement still counts as empty.
         */
        private boolean empty = true;

        SignPad(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            setBackgroundColor(Color.WHITE);
            setMinimumHeight(400);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // DOWN starts a new sub-path at the touch point and MOVE extends it, so separate
            // strokes stay unconnected.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
                empty = false;
            }
            invalidate();
            // Returning true claims the gesture, so the view keeps getting the MOVE events that
            // follow.
            return true;
        }

        boolean isEmpty() {
            return empty;
        }

        void clear() {
            path.reset();
            empty = true;
            invalidate();
        }

        Bitmap toBitmap() {
            // Math.max avoids a width or height of 0 before layout, which createBitmap rejects.
            // The path is redrawn on white so the PNG has no transparent pixels.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
