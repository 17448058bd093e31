package com.taltalia.qvlib.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QvPermissionUtilsTest {

    private final List<String> events = new ArrayList<>();
    private final QvPermissionUtils.RequestPermission listener = new QvPermissionUtils.RequestPermission() {
        @Override
        public void onRequestPermissionSuccess() {
            events.add("success");
        }

        @Override
        public void onRequestPermissionFailure(List<String> permissions) {
            events.add("failure " + permissions);
        }

        @Override
        public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
            events.add("never " + permissions);
        }
    };

    @Test
    public void grantedPermissionSucceedsWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        QvPermissionUtils.launchCamera(activity, listener);

        assertEquals("[success]", events.toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedPermissionIsReported() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        QvPermissionUtils.launchCamera(activity, listener);

        Intent asking = shadowOf(activity).getNextStartedActivity();
        QvPermissionActivity prompt = Robolectric.buildActivity(QvPermissionActivity.class, asking).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // the user refuses
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("[failure [" + Manifest.permission.CAMERA + "]]", events.toString());
        assertTrue(prompt.isFinishing());
    }
}
