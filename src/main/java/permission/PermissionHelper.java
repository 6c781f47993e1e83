package permission;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionHelper {

  /** The request code that the customization screen's onRequestPermissionsResult handles. */
  public static final int REQUEST_CODE = 1234;

  private PermissionHelper() {}

  /** PERMISSION_GRANTED (0) when the storage permission, needed to read the wallpaper, is held. */
  public static int checkPermission(Activity activity) {
    return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  public static void requestPermissions(Activity activity, String[] permissions) {
    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
  }
}
