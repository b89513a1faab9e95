/*
 * Opens one camera through the legacy Android Camera API, keeps it in a single static field, and
 * tears it down again. openCamera picks a camera by facing, with the other facing as fallback,
 * rotates its preview to match the display and applies a fixed preview size. startPreview then
 * attaches a surface and a frame callback to that same camera, and release undoes both. Because
 * the camera lives in one static field, only one can be held at a time, and each openCamera call
 * replaces it. The Context passed to the orientation helpers must be an Activity.
 */
package dravelin.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.List;

public class CameraUtils {

    /**
     * The one open camera shared by openCamera, configure, startPreview and release; null when
     * nothing is open.
     */
    private static Camera camera;
    /**
     * Computes the degrees for setDisplayOrientation by turning the display rotation into degrees
     * and combining it with the sensor's mounting angle. For a front camera the sum is mirrored:
     * sensor 270 and display rotation 90 give (270+90)%360 = 0, then (360-0)%360 = 0. For a back
     * camera, sensor 90 and rotation 90 give (90-90+360)%360 = 0. The context is cast to Activity
     * to reach the window manager, so any other Context throws.
     */
    private static int getDisplayOrientation(Context context, int cameraId){
        int defOrientation = ((Activity) context).getWindowManager()
                .getDefaultDisplay().getRotation();
        int degree = 0;
        switch (defOrientation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
            default:
                degree = 0;
                break;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degree) % 360;
            // The front image is mirrored, so the angle is turned the other way; the outer %360
            // keeps 0 as 0 rather than 360.
            result = (360 - result) % 360;
        } else {  // back-facing

            // Adding 360 before the modulo keeps the result non-negative when the display rotation
            // exceeds the sensor angle, e.g. 90 - 180 + 360 = 270.
            result = (info.orientation - degree + 360) % 360;

        }
        return result;
    }

    /**
     * Returns the index of the camera opened, -1 when the device reports neither a front nor a
     * back camera, or -2 when opening or setup threw. The preferred facing is tried first and the
     * other facing is the fallback, so a device with only a front camera still opens it when
     * usebackCamera is true. A non-Activity context also ends in -2, because the cast inside
     * getDisplayOrientation throws within the try.
     */
    public static int openCamera(Context context, boolean usebackCamera){

        int cameraIndex;
        if(usebackCamera){
            cameraIndex = findBackCamera();
            if(cameraIndex == -1){
                cameraIndex = findFrontCamera();
            }
        }else{
            cameraIndex = findFrontCamera();
            if(cameraIndex == -1){
                cameraIndex = findBackCamera();
            }
        }
        int cameraId = cameraIndex;
        if (cameraIndex == -1) {
            return cameraIndex;
        } else {
            Camera opened = null;
            try {
                // Kept in a local as well as the static field so the catch block can tell whether
                // open got far enough to need releasing.
                camera = opened = Camera.open(cameraIndex);
                int degree = getDisplayOrientation(context, cameraIndex);
                camera.setDisplayOrientation(degree);
                // Requests a fixed 640x480 preview; if setParameters rejects it, the exception
                // lands in the catch below and the call returns -2.
                configure(640, 480);
            } catch (Exception e) {
                e.printStackTrace();
                if (opened != null) {
                    // release also nulls the static field, so a failed open leaves no camera held.
                    release();
                }
                cameraId = -2;
            }
        }
        Log.i("CameraUtils", "cameraId = " + cameraId);
        return cameraId;
    }

    /**
     * Clears the frame callback, stops the preview, releases the camera and nulls the field, in
     * that order. With no open camera it does nothing, so repeated calls are harmless.
     */
    public static void release() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Scans camera indices upward and returns the first front-facing one, or -1 when there is none
     * or the device reports zero cameras. One CameraInfo object is reused for every index.
     */
    private static int findFrontCamera() {
        int cameraIndex = -1;
        int cameraNum = -1;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraNum = Camera.getNumberOfCameras();
        for(int i = 0; i < cameraNum ; i++){
            Camera.getCameraInfo(i, cameraInfo);
            if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
                cameraIndex = i;
                Log.i("CameraUtils", "cameraIndex = " + cameraIndex);
                break;
            }
        }

        return cameraIndex;
    }

    /**
     * Uses the same rotation lookup as getDisplayOrientation, but applies the mirrored
     * front-camera formula whatever the camera's facing. Example: sensor 90 and display rotation 0
     * give (90+0)%360 = 90, then (360-90)%360 = 270.
     */
    public static int getCameraOrientation(Context context, int cameraId) {
        int defOrientation = ((Activity) context).getWindowManager()
                .getDefaultDisplay().getRotation();
        int degree = 0;
        switch (defOrientation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
            default:
                degree = 0;
                break;
        }

        // Get the camera orientation
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Log.i("CameraUtils", "cameraInfo = " + info.orientation + "degree = " + degree);
        int result;
        result = (info.orientation + degree) % 360;
        result = (360 - result) % 360; // compensate the mirror
        return result;
    }

    /**
     * Does nothing unless openCamera has stored a camera; failures from binding the surface or
     * starting the preview are only printed.
     */
    public static void startPreview(Camera.PreviewCallback previewCallback, SurfaceHolder surfaceHolder){
        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.setPreviewCallback(previewCallback);
                camera.startPreview();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same scan as findFrontCamera, for back-facing cameras: the lowest matching index, or -1.
     */
    private static int findBackCamera() {
        int cameraIndex = -1;
        int cameraNum = -1;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraNum = Camera.getNumberOfCameras();
        for(int i = 0; i < cameraNum ; i++){
            Camera.getCameraInfo(i, cameraInfo);
            if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK){
                cameraIndex = i;
                Log.i("CameraUtils", "cameraIndex = " + cameraIndex);
                break;
            }
        }

        return cameraIndex;
    }


    /**
     * Works on the static camera, so it must run after Camera.open has set it. Supported sizes are
     * only logged; the requested size is set whether or not it is among them. Continuous-video
     * focus is chosen only when the camera lists it.
     */
    private static void configure(int expectedWidth, int expectedHeight) throws RuntimeException {
        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> cameraSizes = params.getSupportedPreviewSizes();
        for (Camera.Size size : cameraSizes) {
            LogUtils.i("CameraUtils", "support preview size: " + size.width + "x" + size.height);
        }
        params.setPreviewSize(expectedWidth, expectedHeight);
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(params);
    }

}
