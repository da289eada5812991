// Stand-in for the ad SDK's base activity: it shows no ads. It asks for permissions through
// android.app.Activity.
package com.lafonapps.common.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.Toast;

import lib.util.permission.PermissionCallback;

public class BaseActivity extends Activity {
    private static final int PERMISSION_REQUEST = 1;
    private PermissionCallback permissionCallback;
    private int permissionMessage;

    /** Where the ad SDK would put its banner; the stand-in puts nothing there. */
    protected ViewGroup getBannerViewContainer() {
        return null;
    }

    /** Runs the callback once all the permissions are granted; shows the message when refused. */
    public void checkPermission(PermissionCallback callback, int messageRes, String... permissions) {
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionCallback = callback;
                permissionMessage = messageRes;
                requestPermissions(permissions, PERMISSION_REQUEST);
                return;
            }
        }
        callback.onGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || permissionCallback == null) {
            return;
        }
        // An empty result means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionCallback.onGranted();
        } else {
            Toast.makeText(this, permissionMessage, Toast.LENGTH_LONG).show();
        }
    }
}
