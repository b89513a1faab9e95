/*
 * Holds the file names of several detection and liveness model files, plus a license file, as
 * string constants that other code can refer to.
 */
package com.evsavel.interactive.utils;

/**
 * Contains only static constants. The frame-select and motion entries hold the same file name, so
 * both refer to one model file.
 */
public class Constants {
    /**
     * 检测图片质量模型
     */
    public static final String MODEL_LIVENESS_FRAME_SELECT_FILE_NAME = "M_Liveness_Cnn_half_3.0.0_pplwp_half_compression_v2_origin.model";

    /**
     * 人脸检测模型
     */
    public static final String MODEL_RGB_DETECT_FILE_NAME = "M_Hunter_LargeFace_Gray_ppl_4.13.0_pplwp_half_compression_v2_origin.model";       //人脸检测算法模型

    /**
     * 人脸对齐模型
     */
    public static final String MODEL_ALIGN_FILE_NAME = "M_Align_occlusion_106_1.19.6_pplwp_half_compression_v2_origin.model";                             //人脸关键点对齐模型

    /**
     * 人脸动作检测模型
     */
    public static final String MODEL_MOTION_FILE_NAME = "M_Liveness_Cnn_half_3.0.0_pplwp_half_compression_v2_origin.model";                     //人脸动作检测模型

    /**
     * 活体检测模型
     */
    public static final String MODEL_LIVENESS_RGB_ANTI_SPOOFING_FILE_NAME = "IM_RGB_Liveness_General_Full_FP16_7.1.28_pplwp_half_compression_v2_origin.model";

    /**
     * 人脸算法授权文件
     */
    public static final String FACE_LICENSE_FILE_NAME = "SSID_LVENESS_INTERACTIVE.lic";

}
