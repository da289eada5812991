// Stand-in for the ad SDK's permission callback.
package lib.util.permission;

public interface PermissionCallback {
    void onGranted();
}
