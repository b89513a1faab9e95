/*
 * Holds one notice's fields, turns a raw byte count into a size label, and derives a cache file
 * name from the MD5 digest of the notice URL.
 */
package com.evtanix.android.component;

import java.security.MessageDigest;

/**
 * 公告解读实体类
 */
public class CompanyNoticeContentModel {
    
    public static final int BYTES_PER_MB = 1024 * 1024;
    public static final int BYTES_PER_KB = 1024;
    
    public String noticeId;//公告id
    // 公告时间
    public String noticeTime;
    // 公告标题
    public String noticeTitle;
    public String noticeUrl;
    // 解读内容
    public String noticeSummary;
    /**
     * 当fileType为1或者3时打开网页
     */
    public String fileTypeCode;
    public String fileSizeText = null;

    /**
     * For example, "3145728" gives "3MB" and "512000" gives "500KB"; integer division truncates,
     * so "1000" gives "0KB". Null, blank or non-numeric input throws NumberFormatException inside
     * the try, leaving null.
     */
    public void  setFileSize(String size){
        if(size == null || "".equals(size.trim())){
            fileSizeText = null;
        }
        try {
            int fileSize = Integer.valueOf(size);
            if(fileSize <=0){
                fileSizeText = null;
            }else if(fileSize  >= BYTES_PER_MB){
                fileSizeText = fileSize/BYTES_PER_MB + "MB";
            }else {
                fileSizeText = fileSize/BYTES_PER_KB + "KB";
            }
        }catch (NumberFormatException e){
            //它不是一个数字，不处理
              fileSizeText = null;
        }
    }

    public String getFileName() {
        if (noticeUrl != null) {
            return toMd5FileName(noticeUrl);
        }
        // Reached only when noticeUrl is null, so a null file name is returned.
        return noticeUrl;
    }

    public final String toMd5FileName(String str) {
        try {
            MessageDigest e = MessageDigest.getInstance("MD5");
            e.update(str.getBytes());
            byte b[] = e.digest();
            StringBuffer sb = new StringBuffer();
            // Each of the 16 digest bytes is added as a signed decimal with no separator, so bytes
            // 12 and -7 give "12-7"; if hashing fails, the input is returned unchanged.
            for (byte b1 : b) {
                sb.append(b1);
            }
            return sb.toString() + ".PDF";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
