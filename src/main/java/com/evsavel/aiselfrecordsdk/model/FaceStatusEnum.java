package com.evsavel.aiselfrecordsdk.model;

/** States of the liveness check that have a spoken prompt. */
public enum FaceStatusEnum {
    Liveness_Eye,
    Liveness_Mouth,
    Liveness_HeadDown,
    Liveness_HeadLeftRight,
    Liveness_OK,
    Error_Timeout
}
