package com.jalvirex.mobile.account.activitys;

/**
 * Face photo screen that Function60008 opens. It takes the same extras as CameraActivity
 * (CAMERA_TYPE 8437760 take a photo / 8437761 pick from the album, uuid, user_id, rodam, md5,
 * img_type, url, jsessionid, clientinfo, funcNo) and uploads the picture the same way.
 */
public class FaceCameraActivity extends CameraActivity {
}
