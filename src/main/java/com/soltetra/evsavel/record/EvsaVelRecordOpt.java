/*
 * Holds the values only, through paired accessors, with defaults set in the field initialisers:
 * stream mode, MP4 file type, dynamic clip mode, strict timestamps and a text alpha of 100, while
 * every other number starts at 0 and most strings start null. The three JSON builder methods do
 * not touch the fields; each turns only its own arguments into one request block, so the caller
 * decides which stored values go in. Two stream lists can be held, one directly and one inside the
 * layout option, and nothing here ties them together.
 */
package com.soltetra.evsavel.record;

import com.soltetra.evsavel.util.json.JSONObject;

import java.util.List;

/**
 * Settings of one recording: who and which streams are recorded, layout, file type and place,
 * picture and text watermarks, encoding parameters and the check flags (MD5, SM3, exception
 * handling, strict timestamps).
 */
public class EvsaVelRecordOpt {

    /** What is recorded. */
    public enum EvsaVelRecordContent {
        /**
         * Default of the content field; the constants keep declaration order, so their ordinal()
         * values are 0, 1 and 2.
         */
        BRAC_RECORD_DEFAULT_CONTENT,
        BRAC_RECORD_AUDIO,
        BRAC_RECORD_VIDEO
    }

    /** Where the recording is made: on this device, from the stream, or on the server. */
    public enum EvsaVelRecordMode {
        /**
         * The mode field starts at BRAC_RECORD_STREAM_MODE, not at this first constant.
         */
        BRAC_RECORD_LOCAL_MODE,
        BRAC_RECORD_STREAM_MODE,
        BRAC_RECORD_SERVER_MODE
    }

    /** File format; the core option takes type - 1. */
    public enum EvsaVelRecordFileType {
        /**
         * The only file type; with type 1 the core option value works out as 1 - 1 = 0.
         */
        BRAC_RECORD_FILE_TYPE_MP4(1);

        /**
         * Public and final, so callers read it directly, e.g. getFileType().type.
         */
        public final int type;

        EvsaVelRecordFileType(int type) {
            this.type = type;
        }
    }

    /** MP4 clip mode while recording; the core option takes clipMode - 2. */
    public enum EvsaVelRecordClipMode {
        /**
         * The only clip mode and also the field's default; 2 - 2 gives a core option value of 0.
         */
        BRAC_RECORD_CLIPMODE_DYNAMIC(2);

        public final int clipMode;

        EvsaVelRecordClipMode(int clipMode) {
            this.clipMode = clipMode;
        }
    }

    /** Picture layouts of a composed recording. */
    public enum EvsaVelRecordLayoutType {
        /**
         * Fifteen layouts; the recordlayout field that holds one starts null, so no layout is
         * picked until setRecordlayout is called. This enum is separate from the int named
         * recordlayout in EvsaVelRecordLayoutOpt.
         */
        BRAC_RECORD_LAYOUT_SINGLE_VIEW,
        BRAC_RECORD_LAYOUT_DOUBLE_VIEW,
        BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW,
        BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW_RIGHT_UP,
        BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW_LEFT_DOWN,
        BRAC_RECORD_LAYOUT_DOUBLE_PIP_VIEW_LEFT_UP,
        BRAC_RECORD_LAYOUT_DOUBLE_PIP_SINGLE_VIEW,
        BRAC_RECORD_LAYOUT_THREE_VIEW,
        BRAC_RECORD_LAYOUT_THREE_VIEW_AND_VIEW,
        BRAC_RECORD_LAYOUT_THREE_VIEW_AND_PIP_VIEW,
        BRAC_RECORD_LAYOUT_FOUR_VIEW,
        BRAC_RECORD_LAYOUT_FOUR_VIEW_AND_PIP_VIEW,
        BRAC_RECORD_LAYOUT_EIGHT_VIEW,
        BRAC_RECORD_LAYOUT_NINE_VIEW,
        BRAC_RECORD_LAYOUT_SIXTEEN_VIEW
    }

    /**
     * Starts at 0, not at the -1 that EvsaVelSnapshotOpt.userId defaults to and that marks the
     * local user there.
     */
    private int userID;
    private String fileName;
    private String category;
    /**
     * Null until set; toString leaves this field out.
     */
    private String encryptionKey;
    private int statusnotify;
    private String tagFilename;
    private String localFilePath;
    private String strJson;
    /**
     * False by default; one of the seven fields toString prints.
     */
    private boolean tagFlag;
    /**
     * Width and heigh start at 0; setRecordParam does not read them and takes width and height as
     * its own arguments.
     */
    private int width;
    private int heigh;
    /**
     * Empty rather than null by default; setPicWatermark also turns null into an empty string, so
     * both cases give an empty imagepath in the JSON.
     */
    private String imagepath = "";
    /**
     * Alpha, positions and overlay size of the picture watermark all start at 0.
     */
    private int picAlpha;
    private int picPosx;
    private int picPosy;
    private int overlayimgwidth;
    private int overlayimgheight;
    /**
     * Null until set; setTextWatermark writes a null fontcolor as an empty string.
     */
    private String fontcolor;
    /**
     * The only watermark number with a nonzero default, so text and picture watermarks start with
     * different alphas (100 against 0); setTextWatermark takes alpha as an argument, so this value
     * matters only if the caller passes getTextAlpha().
     */
    private int textAlpha = 100;
    private int textPosx;
    private int textPosy;
    private int fontsize;
    /**
     * Starts empty, unlike fontfile, which starts null; through setTextWatermark both reach the
     * JSON as an empty string.
     */
    private String text = "";
    private String fontfile;
    /**
     * Encoding values all start at 0; setRecordParam writes whatever ints the caller passes, these
     * or others.
     */
    private int videobitrate;
    private int audiobitrate;
    private int fps;
    private int channels;
    private int samplepersec;
    private String recordExParam;
    private int recordFlags;
    /**
     * Null until set and kept apart from the list inside evsaVelRecordLayoutOPt, so the two lists
     * can hold different streams.
     */
    private List<EvsaVelRecordStreamOpt> streamlist;
    /**
     * Null until set; its getRecordlayout returns an int, while the recordlayout field of this
     * class holds an EvsaVelRecordLayoutType.
     */
    private EvsaVelRecordLayoutOpt evsaVelRecordLayoutOPt;
    /**
     * Content, mode, file type and clip mode start non-null, but their setters accept null and
     * replace the default with it.
     */
    private EvsaVelRecordContent content = EvsaVelRecordContent.BRAC_RECORD_DEFAULT_CONTENT;
    private EvsaVelRecordMode mode = EvsaVelRecordMode.BRAC_RECORD_STREAM_MODE;
    private EvsaVelRecordFileType fileType = EvsaVelRecordFileType.BRAC_RECORD_FILE_TYPE_MP4;
    private EvsaVelRecordClipMode recordClipMode = EvsaVelRecordClipMode.BRAC_RECORD_CLIPMODE_DYNAMIC;
    /**
     * Null by default, and toString then prints null for it.
     */
    private EvsaVelRecordLayoutType recordlayout;
    /**
     * The MD5, SM3 and exception flags all start false.
     */
    private boolean openMD5;
    private boolean openSM3;
    private boolean dealException;
    /**
     * The only boolean field that starts true.
     */
    private boolean strict = true;
    /**
     * Starts at 0, which the getter's note reads as device time.
     */
    private int useservertTime;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public int getStatusnotify() {
        return statusnotify;
    }

    public void setStatusnotify(int statusnotify) {
        this.statusnotify = statusnotify;
    }

    public String getTagFilename() {
        return tagFilename;
    }

    public void setTagFilename(String tagFilename) {
        this.tagFilename = tagFilename;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getStrJson() {
        return strJson;
    }

    public void setStrJson(String strJson) {
        this.strJson = strJson;
    }

    public boolean isTagFlag() {
        return tagFlag;
    }

    public void setTagFlag(boolean tagFlag) {
        this.tagFlag = tagFlag;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeigh() {
        return heigh;
    }

    public void setHeigh(int heigh) {
        this.heigh = heigh;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public int getPicAlpha() {
        return picAlpha;
    }

    public void setPicAlpha(int picAlpha) {
        this.picAlpha = picAlpha;
    }

    public int getPicPosx() {
        return picPosx;
    }

    public void setPicPosx(int picPosx) {
        this.picPosx = picPosx;
    }

    public int getPicPosy() {
        return picPosy;
    }

    public void setPicPosy(int picPosy) {
        this.picPosy = picPosy;
    }

    public int getOverlayimgwidth() {
        return overlayimgwidth;
    }

    public void setOverlayimgwidth(int overlayimgwidth) {
        this.overlayimgwidth = overlayimgwidth;
    }

    public int getOverlayimgheight() {
        return overlayimgheight;
    }

    public void setOverlayimgheight(int overlayimgheight) {
        this.overlayimgheight = overlayimgheight;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public void setFontcolor(String fontcolor) {
        this.fontcolor = fontcolor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public int getTextPosx() {
        return textPosx;
    }

    public void setTextPosx(int textPosx) {
        this.textPosx = textPosx;
    }

    public int getTextPosy() {
        return textPosy;
    }

    public void setTextPosy(int textPosy) {
        this.textPosy = textPosy;
    }

    public int getFontsize() {
        return fontsize;
    }

    public void setFontsize(int fontsize) {
        this.fontsize = fontsize;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontfile() {
        return fontfile;
    }

    public void setFontfile(String fontfile) {
        this.fontfile = fontfile;
    }

    public int getVideobitrate() {
        return videobitrate;
    }

    public void setVideobitrate(int videobitrate) {
        this.videobitrate = videobitrate;
    }

    public int getAudiobitrate() {
        return audiobitrate;
    }

    public void setAudiobitrate(int audiobitrate) {
        this.audiobitrate = audiobitrate;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getSamplepersec() {
        return samplepersec;
    }

    public void setSamplepersec(int samplepersec) {
        this.samplepersec = samplepersec;
    }

    public String getRecordExParam() {
        return recordExParam;
    }

    public void setRecordExParam(String recordExParam) {
        this.recordExParam = recordExParam;
    }

    public int getRecordFlags() {
        return recordFlags;
    }

    public void setRecordFlags(int recordFlags) {
        this.recordFlags = recordFlags;
    }

    public List<EvsaVelRecordStreamOpt> getStreamlist() {
        return streamlist;
    }

    /**
     * Keeps the list reference given, so the caller's later changes to it show through
     * getStreamlist.
     */
    public void setStreamlist(List<EvsaVelRecordStreamOpt> streamlist) {
        this.streamlist = streamlist;
    }

    public EvsaVelRecordLayoutOpt getEvsaVelRecordLayoutOPt() {
        return evsaVelRecordLayoutOPt;
    }

    public void setEvsaVelRecordLayoutOPt(EvsaVelRecordLayoutOpt evsaVelRecordLayoutOPt) {
        this.evsaVelRecordLayoutOPt = evsaVelRecordLayoutOPt;
    }

    public EvsaVelRecordContent getContent() {
        return content;
    }

    public void setContent(EvsaVelRecordContent content) {
        this.content = content;
    }

    public EvsaVelRecordMode getMode() {
        return mode;
    }

    /**
     * Passing null replaces the stream-mode default with null.
     */
    public void setMode(EvsaVelRecordMode mode) {
        this.mode = mode;
    }

    public EvsaVelRecordFileType getFileType() {
        return fileType;
    }

    public void setFileType(EvsaVelRecordFileType fileType) {
        this.fileType = fileType;
    }

    public EvsaVelRecordClipMode getRecordClipMode() {
        return recordClipMode;
    }

    public void setRecordClipMode(EvsaVelRecordClipMode recordClipMode) {
        this.recordClipMode = recordClipMode;
    }

    public EvsaVelRecordLayoutType getRecordlayout() {
        return recordlayout;
    }

    public void setRecordlayout(EvsaVelRecordLayoutType recordlayout) {
        this.recordlayout = recordlayout;
    }

    public boolean isOpenMD5() {
        return openMD5;
    }

    public void setOpenMD5(boolean openMD5) {
        this.openMD5 = openMD5;
    }

    public boolean isOpenSM3() {
        return openSM3;
    }

    public void setOpenSM3(boolean openSM3) {
        this.openSM3 = openSM3;
    }

    public boolean isDealException() {
        return dealException;
    }

    public void setDealException(boolean dealException) {
        this.dealException = dealException;
    }

    public boolean isStrict() {
        return strict;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    /** Whether the watermark time comes from the server (1) or this device (0). */
    public int getUseservertTime() {
        return useservertTime;
    }

    /**
     * Named setUseserverTime while the getter is getUseservertTime; both act on the same field.
     */
    public void setUseserverTime(int useservertTime) {
        this.useservertTime = useservertTime;
    }

    /** Picture watermark block of the record request. */
    public JSONObject setPicWatermark(int alpha, int posx, int posy, int overlayimgwidth, int overlayimgheight, String imagepath) {
        // Builds a new object on each call from the arguments alone and leaves the picture fields
        // unread and unchanged; passing the field defaults gives alpha, posx, posy and both sizes
        // 0 and an empty imagepath.
        JSONObject json = new JSONObject();
        json.put("alpha", alpha);
        json.put("posx", posx);
        json.put("posy", posy);
        json.put("overlayimgwidth", overlayimgwidth);
        json.put("overlayimgheight", overlayimgheight);
        // A null path becomes an empty string, so the imagepath key is present in every block.
        json.put("imagepath", imagepath == null ? "" : imagepath);
        return json;
    }

    /** Text watermark block of the record request. */
    public JSONObject setTextWatermark(String fontcolor, int alpha, int posx, int posy, int fontsize, String text, String fontfile, int useservertime) {
        // Reads only its arguments; with the field defaults passed in, alpha comes out as 100 and
        // fontcolor, text and fontfile as empty strings.
        JSONObject json = new JSONObject();
        json.put("fontcolor", fontcolor == null ? "" : fontcolor);
        json.put("alpha", alpha);
        json.put("posx", posx);
        json.put("posy", posy);
        json.put("fontsize", fontsize);
        json.put("text", text == null ? "" : text);
        json.put("fontfile", fontfile == null ? "" : fontfile);
        // Written under the key useservertime; per the getter's note, 1 means server time and 0
        // device time.
        json.put("useservertime", useservertime);
        return json;
    }

    /** Encoding block of the record request. */
    public JSONObject setRecordParam(int videobitrate, int audiobitrate, int fps, int channels, int samplepersec, int width, int height, int clipmode) {
        // All eight values are ints written as given, so there is no null case; a 0 argument stays
        // 0 in the JSON.
        JSONObject json = new JSONObject();
        json.put("videobitrate", videobitrate);
        json.put("audiobitrate", audiobitrate);
        json.put("fps", fps);
        json.put("channels", channels);
        json.put("samplepersec", samplepersec);
        json.put("width", width);
        // The key is height even though the stored field and its accessors are spelled heigh.
        json.put("height", height);
        json.put("clipmode", clipmode);
        return json;
    }

    @Override
    public String toString() {
        // Prints seven fields only; the encryption key, the watermark and encoding settings and
        // both stream lists are left out.
        return "EvsaVelRecordOpt{userID=" + userID + ", fileName=" + fileName + ", mode=" + mode
                + ", content=" + content + ", recordlayout=" + recordlayout + ", localFilePath=" + localFilePath
                + ", tagFlag=" + tagFlag + "}";
    }
}
