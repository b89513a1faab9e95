// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.pptcontrol;

/** A file to download: id, address, checksum, type and the folder to save it in. */
public class DowloadBean {
    private final String fileid;
    private final String fileurl;
    private final String filemd5;
    private final String filetype;
    private final String savepath;

    public DowloadBean(String fileid, String fileurl, String filemd5, String filetype, String savepath) {
        this.fileid = fileid;
        this.fileurl = fileurl;
        this.filemd5 = filemd5;
        this.filetype = filetype;
        this.savepath = savepath;
    }

    public String getFileid() { return fileid; }
    public String getFileurl() { return fileurl; }
    public String getFilemd5() { return filemd5; }
    public String getFiletype() { return filetype; }
    public String getSavepath() { return savepath; }
}
