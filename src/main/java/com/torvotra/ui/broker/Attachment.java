/*
 * Plain mutable holder for an attachment's file path, image URL, bucket, key and numeric file
 * type, with no behaviour of its own.
 */
package com.torvotra.ui.broker;

public class Attachment {
    public String filePath;
    public String imgUrl;
    public String bucket;
    public String key;
    public int file_type;
}
