/*
 * Checks permissions against the current process id and user id. It returns false at the first
 * permission that is not granted, and true when none are given.
 */
package com.ralnorix.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class XXPermissions {

	/**
	 * true when every given permission is granted.
	 */
	public static boolean isHasPermission(Context context, String... permissions) {
		for (String permission : permissions) {
			if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
