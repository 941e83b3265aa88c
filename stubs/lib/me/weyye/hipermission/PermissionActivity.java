// Stand-in for HiPermission (me.weyye.hipermission), written from this app's callers.
package me.weyye.hipermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * A transparent screen that asks for the permissions, reports each answer and closes.
 * It must be declared in the app's manifest.
 */
public class PermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    static PermissionCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback cb = callback;
        callback = null;
        boolean allGranted = permissions.length > 0;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                cb.onGuarantee(permissions[i], i);
            } else {
                allGranted = false;
                cb.onDeny(permissions[i], i);
            }
        }
        if (allGranted) {
            cb.onFinish();
        } else {
            cb.onClose();
        }
        finish();
    }
}
