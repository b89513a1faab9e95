/*
 * Callback for when a user cancels or retries an attachment's image upload.
 */
package com.torvotra.ui.common;

import com.torvotra.ui.broker.Attachment;

public interface IUploadImageListener {
    void onCancel(UploadImageView image, Attachment attachment);

    void onReupload(UploadImageView image, Attachment attachment);
}
