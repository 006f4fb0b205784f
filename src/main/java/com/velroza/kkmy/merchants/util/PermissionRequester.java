/*
 * Requests runtime permissions and reports the outcome to one PermissionCallback. Callers pass
 * pairs of permission name and display label, and the labels are kept in pendingPermissions. The
 * request goes out with a fixed request code through the Activity the requester was built with,
 * and that Activity must forward onRequestPermissionsResult here. When the app targets below
 * Android M, or the device runs below M, onGranted is called at once with no request. After a
 * result, onGranted fires only if every returned permission is held; otherwise onDenied gets the
 * labels of those still missing.
 */
package com.velroza.kkmy.merchants.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限请求
 * 
 *
 */
public class PermissionRequester {
	/**
	 * Results with any other request code are ignored, so no other request in the same Activity
	 * should use this code.
	 */
	private static final int REQUEST_CODE = 1;
	
	private Context context;
	private PermissionCallback callback;
	/**
	 * Maps each permission name to its display label. Entries build up across calls and are never
	 * removed, so later requests ask again for earlier permissions.
	 */
	private Map<String,String> pendingPermissions;
	
	public PermissionRequester(Context context) {
		this.context = context;
		this.pendingPermissions = new HashMap<String,String>();
	}

	public interface PermissionCallback {
		public void onGranted();
		public void onDenied(String permissions);
	}
	
	/**
	 * Arguments alternate name and label, e.g. (CAMERA, "Camera", RECORD_AUDIO, "Mic"). Null or an
	 * odd count is ignored with no callback, and a repeated name keeps its last label.
	 */
	public void requestPermissions(String ...permissions) {
		if (permissions == null) return;
		if (permissions.length % 2 != 0) return;
		
		for (int i = 0; i < permissions.length; i += 2) {
			String key = permissions[i],
					value = permissions[i+1];
			
			pendingPermissions.put(key, value);
		}
		
		doRequestPermissions(pendingPermissions.keySet().toArray(
				new String[pendingPermissions.size()]));
	}
	
	// 申请权限
	private void doRequestPermissions(String... permissions) {
		int sdkVersion = -1;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
			sdkVersion = pi.applicationInfo.targetSdkVersion;
		} catch (PackageManager.NameNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
		}
		
		// Apps targeting below M are granted permissions at install, so the callback fires at
		// once. sdkVersion stays -1 if the package lookup fails, which also takes this branch.
		if (sdkVersion < Build.VERSION_CODES.M) {
			if (callback != null) {
				callback.onGranted();
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// context must be an Activity, or this cast throws ClassCastException.
				ActivityCompat.requestPermissions((Activity)context,permissions,REQUEST_CODE);
			} else {
				if (callback != null) {
					callback.onGranted();
				}
			}
		}
	}
	
	// 响应权限请求结果
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if (permissions == null || permissions.length == 0) {
			return;
		}
		
		if (requestCode == REQUEST_CODE) {
			for (String permission : permissions) {
				// Checks the current grant state rather than grantResults; the first missing
				// permission ends the loop and reports denial.
				if (!hasPermission(context,permission)) {
					notifyDenied();
					return;
				}
			}
			if (callback != null) {
				callback.onGranted();
			}
		}
	}
	
	/**
	 * Below M, every permission counts as granted. On M and later, apps targeting M use
	 * Context.checkSelfPermission, and older targets use the support PermissionChecker, which also
	 * considers app-op state.
	 */
	public static boolean hasPermission(Context context,String permission) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int sdkVersion = -1;
			try {
				PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
				sdkVersion = pi.applicationInfo.targetSdkVersion;
			} catch (PackageManager.NameNotFoundException e) {
				ThrowableExtension.printStackTrace(e);
			}
			
			if (sdkVersion >= Build.VERSION_CODES.M) {
				return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
			} else {
				return PermissionChecker.checkSelfPermission(context,permission) == PermissionChecker.PERMISSION_GRANTED;
			}
		} else {
			return true;
		}
	}
	
	/**
	 * Collects the labels of pending permissions that are still not granted and passes them to
	 * onDenied. If none is missing, onDenied is not called.
	 */
	private void notifyDenied() {
		if (pendingPermissions != null && pendingPermissions.size() > 0) {
			String[] permissions = pendingPermissions.keySet().toArray(
					new String[pendingPermissions.size()]);
			String permissionList = "";
			for (int i = 0; i < pendingPermissions.size(); i++) {
				if (!hasPermission(context,permissions[i])) {
					permissionList += pendingPermissions.get(permissions[i]) + "";
				}
			}
			if (!TextUtils.isEmpty(permissionList)) {
				permissionList = permissionList.substring(0,permissionList.length() - 1); 
				if (callback != null) {
					callback.onDenied(permissionList);
				}
			}
		}
	}
	
	public void setCallback(PermissionCallback callback) {
		this.callback = callback;
	}
	

}
