// Stand-in for AndroidPicker 1.x (cn.qqtheme.framework, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A dialog that browses folders from a root path and lets the user pick a file (mode FILE) or
 * a folder (mode DIRECTORY), showing only files with the allowed extensions.
 */
public class FilePicker {

    public static final int DIRECTORY = 0;
    public static final int FILE = 1;

    public interface OnFilePickListener {
        void onFilePicked(String currentPath);
    }

    private final Activity activity;
    private final int mode;
    private boolean showHideDir = true;
    private String rootPath = "/";
    private String[] allowExtensions;
    private OnFilePickListener listener;

    public FilePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setShowHideDir(boolean show) {
        showHideDir = show;
    }

    public void setRootPath(String path) {
        rootPath = path;
    }

    public void setAllowExtensions(String[] extensions) {
        allowExtensions = extensions;
    }

    public void setOnFilePickListener(OnFilePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        showFolder(new File(rootPath));
    }

    /** The entries of a folder that the picker lists, folders first. */
    List<File> entries(File dir) {
        List<File> dirs = new ArrayList<>();
        List<File> files = new ArrayList<>();
        File[] all = dir.listFiles();
        if (all != null) {
            Arrays.sort(all);
            for (File f : all) {
                if (!showHideDir && f.getName().startsWith(".")) {
                    continue;
                }
                if (f.isDirectory()) {
                    dirs.add(f);
                } else if (mode == FILE && allowed(f.getName())) {
                    files.add(f);
                }
            }
        }
        dirs.addAll(files);
        return dirs;
    }

    private boolean allowed(String name) {
        if (allowExtensions == null || allowExtensions.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : allowExtensions) {
            if (ext != null && lower.endsWith(ext.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private void showFolder(final File dir) {
        final List<File> list = entries(dir);
        final File parent = dir.getParentFile();
        List<String> names = new ArrayList<>();
        if (parent != null) {
            names.add("..");
        }
        for (File f : list) {
            names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(dir.getAbsolutePath())
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int index = parent != null ? which - 1 : which;
                        File chosen = index < 0 ? parent : list.get(index);
                        if (chosen.isDirectory()) {
                            showFolder(chosen);
                        } else if (listener != null) {
                            listener.onFilePicked(chosen.getAbsolutePath());
                        }
                    }
                })
                .setNegativeButton("取消", null);
        if (mode == DIRECTORY) {
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onFilePicked(dir.getAbsolutePath());
                    }
                }
            });
        }
        builder.show();
    }
}
