/*
 * Copies an asset file, or a whole asset directory tree, from the app package onto the file
 * system, and offers a plain existence check. copyAssetsFiles lists the asset path. A non-empty
 * listing is treated as a directory and each child is recursed into with matching source and
 * destination paths, while an empty listing is treated as a file and streamed across.
 */
package dalravex.domUtils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {
    public static boolean CheckExist(String oPath) {
        File file = new File(oPath);
        return file.exists();
    }
    public static boolean copyAssetsFiles(Context context, String oFileName, String oDirPath) {
        boolean bSuccess = false;
        try {
            String[] oFileList = context.getResources().getAssets().list(oFileName);
            if (oFileList.length > 0) {
                for (String oFile : oFileList) {
                    String oSubFileName = "";
                    // An empty or "/" name means the asset root, so the child name is used alone;
                    // otherwise a separator is added only when missing, e.g. "models" plus "a.bin"
                    // gives "models/a.bin".
                    if (!"".equals(oFileName) && !"/".equals(oFileName)) {
                        if (oFileName.endsWith("/")) {
                            oSubFileName = oFileName + oFile;
                        } else {
                            oSubFileName = oFileName + "/" + oFile;
                        }
                    } else {
                        oSubFileName = oFile;
                    }
                    copyAssetsFiles(context, oSubFileName, oDirPath + "/" + oFile);
                }
            } else {
                File dst = new File(oDirPath);
                File dstParent = dst.getParentFile();
                if (dstParent.mkdirs()) {
                    LogUtils.e("mkdir failed in copyFile");
                }
                try (InputStream in = context.getResources().getAssets().open(oFileName);
                     FileOutputStream out = new FileOutputStream(new File(oDirPath))) {
                    // Copies in 1 KB chunks until read returns -1.
                    byte[] buff = new byte[1024];
                    int read = 0;
                    while ((read = in.read(buff)) != -1) {
                        out.write(buff, 0, read);
                    }
                    out.flush();
                }
            }
            // Child calls catch their own errors and their results are not checked, so this level
            // still reports true when a nested copy failed.
            bSuccess = true;
        } catch (Throwable t) {
            t.printStackTrace();
            bSuccess = false;
            LogUtils.e("Copy File Failed!" + t.getMessage());
        }
        return bSuccess;
    }
}
