package com.evsavel.aiselfrecordsdk.component.interf;

import com.evsavel.aiselfrecordsdk.component.model.BusinessResult;

/**
 * Outcome of an AI self-recording started by the host: completed (with the video file) or failed.
 */
public interface VideoRecordEvent {

    void onRecordCompleted(BusinessResult businessResult);

    void onError(BusinessResult businessResult);
}
