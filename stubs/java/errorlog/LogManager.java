// Stand-in for the error-log library `errorlog` (not served by any registry): only the members this app calls.
package errorlog;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

/**
 * Keeps the network-error log files waiting for upload, by log type. Files are registered with
 * addLogFile; after a failed upload, uploading pauses for an hour.
 */
public class LogManager {

    /** Kinds of error log, each with its upload path on the app server. */
    public enum LogType {
        NET_ERROR("cuser/uploadneterrorlog"),
        CRASH("cuser/uploadcrashlog");

        private final String uploadPath;

        LogType(String uploadPath) {
            this.uploadPath = uploadPath;
        }
    }

    private static final long RETRY_PAUSE_MS = 60 * 60 * 1000L;
    private static final LogManager INSTANCE = new LogManager();

    private final Map<LogType, ArrayList<CharSequence>> files = new EnumMap<>(LogType.class);
    private long lastUploadFailTime;
    private String publicNetIpAddress;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addLogFile(LogType type, String path) {
        ArrayList<CharSequence> list = files.get(type);
        if (list == null) {
            list = new ArrayList<>();
            files.put(type, list);
        }
        if (!list.contains(path)) {
            list.add(path);
        }
    }

    /** True when some file waits and no upload failed within the last hour. */
    public synchronized boolean isShouldUpload() {
        if (System.currentTimeMillis() - lastUploadFailTime < RETRY_PAUSE_MS) {
            return false;
        }
        for (ArrayList<CharSequence> list : files.values()) {
            if (!list.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public synchronized ArrayList<CharSequence> getNeedUploadFiles(LogType type) {
        ArrayList<CharSequence> list = files.get(type);
        return list == null ? new ArrayList<CharSequence>() : new ArrayList<>(list);
    }

    public String getUploadUrl(LogType type) {
        return type.uploadPath;
    }

    /** Deletes an uploaded file and forgets it. */
    public synchronized void deleteFile(String path) {
        if (path == null) {
            return;
        }
        new File(path).delete();
        for (ArrayList<CharSequence> list : files.values()) {
            list.remove(path);
        }
    }

    public synchronized void setLastUploadFailTime() {
        lastUploadFailTime = System.currentTimeMillis();
    }

    /** The device's public address as last seen; null when the network changed. */
    public void setPublicNetIpAddress(String address) {
        publicNetIpAddress = address;
    }

    public String getPublicNetIpAddress() {
        return publicNetIpAddress;
    }
}
