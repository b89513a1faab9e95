package com.evsavel.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the system document picker choose the file(s), copies them into the app cache and returns
 * their paths in "selectItems". Cancelling returns RESULT_CANCELED.
 */
public class ImagePickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent in = getIntent();
        boolean image = in.getBooleanExtra(ImagePicker.EXTRA_SHOW_IMAGE, true);
        boolean video = in.getBooleanExtra(ImagePicker.EXTRA_SHOW_VIDEO, false);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(image && video ? "*/*" : video ? "video/*" : "image/*");
        if (image && video) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, in.getIntExtra(ImagePicker.EXTRA_MAX_COUNT, 1) > 1);
        String title = in.getStringExtra(ImagePicker.EXTRA_TITLE);
        try {
            startActivityForResult(Intent.createChooser(pick, title), REQUEST_PICK);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int max = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_COUNT, 1);
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount() && paths.size() < max; i++) {
                    addCopy(data.getClipData().getItemAt(i).getUri(), paths);
                }
            } else if (data.getData() != null) {
                addCopy(data.getData(), paths);
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_ITEMS, paths));
        }
        finish();
    }

    private void addCopy(Uri uri, ArrayList<String> paths) {
        File dir = new File(getCacheDir(), "imagepicker");
        if (!dir.exists() && !dir.mkdirs()) return;
        File out = new File(dir, "pick_" + System.currentTimeMillis() + "_" + paths.size());
        try (InputStream is = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (is == null) return;
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) os.write(buf, 0, n);
            paths.add(out.getPath());
        } catch (IOException | SecurityException e) {
            out.delete();
        }
    }
}
