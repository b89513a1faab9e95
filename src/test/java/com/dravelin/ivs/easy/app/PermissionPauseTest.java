/*
 * Drives the two camera activities through Robolectric lifecycles while ShadowReadyDetector makes
 * the detector's init return 0 and camera id 0 is registered as front-facing. Each test resumes
 * the activity, sees a permission request and pauses as the dialog would. It then grants the
 * permissions, resumes and pauses again. Only that last pause, with nothing left to ask, must
 * finish the activity and report fail code 10. Results reach the tests through static setters, so
 * tearDown clears both to keep a callback from outliving its test.
 */
package com.dravelin.ivs.easy.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.RectF;
import android.hardware.Camera;

import com.dravelin.ivs.easy.IVSLiveResult;
import com.dravelin.ivs.easy.IVSRecordResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/** The face checks keep running while their permission dialog pauses them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowReadyDetector.class, instrumentedPackages = "com.dravelin.ivs.alg")
public class PermissionPauseTest {
    /**
     * Fail codes in arrival order, added by the static callbacks. Its content after each pause
     * shows whether that pause ended the run.
     */
    final List<Integer> fails = new ArrayList<>();

    /**
     * Both result setters are static, so a callback left set would receive results from activities
     * in later tests.
     */
    @After
    public void tearDown() {
        ATGarraDorActivity.setLiveResult(null);
        LiveRecordActivity.setResultCallback(null);
    }

    /**
     * Adds camera id 0 as front-facing to the shadow camera list, so a lookup for a front camera
     * finds it.
     */
    static void addFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    public void actionCheckSurvivesPermissionDialog() {
        Application app = RuntimeEnvironment.getApplication();
        addFrontCamera();
        ATGarraDorActivity.setLiveResult(new IVSLiveResult() {
            public void onFail(int c, String m) { fails.add(c); }
            public void onResult(boolean live, RectF r, byte[] d) {}
        });
        ActivityController<ATGarraDorActivity> c = Robolectric.buildActivity(ATGarraDorActivity.class,
                new Intent(app, ATGarraDorActivity.class).putExtra("actionList", "1")).create().start().resume();
        ATGarraDorActivity a = c.get();
        // Camera permission is not granted yet, so the resume must already have asked for it. The
        // pause that follows stands for the dialog covering the activity.
        assertNotNull(shadowOf(a).getLastRequestedPermission());
        // The surface is created before the permission is granted, so the check must cope with a
        // surface that exists while it may not yet open the camera.
        a.surfaceCreated(null); // the surface appears while the dialog is up
        c.pause(); // the permission dialog covers the screen
        assertFalse(a.isFinishing());
        assertTrue(fails.toString(), fails.isEmpty());
        // Only the camera is granted here. The record test grants audio as well.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        c.resume();
        assertFalse(a.isFinishing());
        assertTrue(fails.toString(), fails.isEmpty());
        // The permission is granted and no request is pending, so this pause cannot be the dialog.
        c.pause(); // a real interruption still ends the run with code 10
        assertTrue(a.isFinishing());
        assertEquals(List.of(10), fails);
    }

    @Test
    public void recordSurvivesPermissionDialog() {
        Application app = RuntimeEnvironment.getApplication();
        addFrontCamera();
        LiveRecordActivity.setResultCallback(new IVSRecordResult() {
            public void onFail(int c, String m) { fails.add(c); }
            public void onResult(RectF r, byte[] i, String p) {}
        });
        ActivityController<LiveRecordActivity> c = Robolectric.buildActivity(LiveRecordActivity.class,
                new Intent(app, LiveRecordActivity.class)).create().start().resume();
        LiveRecordActivity a = c.get();
        // As in the action test, resume must have requested permissions before this first pause.
        assertNotNull(shadowOf(a).getLastRequestedPermission());
        c.pause();
        assertFalse(a.isFinishing());
        assertTrue(fails.toString(), fails.isEmpty());
        // Camera and audio are granted together before the second resume.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        c.resume();
        assertFalse(a.isFinishing());
        // With both permissions granted, this pause must finish the activity and report code 10
        // exactly once.
        c.pause();
        assertTrue(a.isFinishing());
        assertEquals(List.of(10), fails);
    }
}
