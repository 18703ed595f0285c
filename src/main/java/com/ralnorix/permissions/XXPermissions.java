package com.ralnorix.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

public class XXPermissions {

	/**
	 * true when every given permission is granted.
	 */
	public static boolean isHasPermission(Context context, String... permissions) {
		for (String permission : permissions) {
			if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
