package com.mobvista.sdk.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * Permissions are checked once, in the constructor. locationManager stays null unless fine or
 * coarse location was granted at that time.
 */
public final class LocationHelper {

	private LocationManager locationManager;
	private int finePermission;
	private int coarsePermission;
	private Context context;

	public LocationHelper(Context context) {
		this.context = context;
		finePermission = this.context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
		coarsePermission = this.context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
		if ((finePermission == PackageManager.PERMISSION_GRANTED) || (coarsePermission == PackageManager.PERMISSION_GRANTED)) {
			locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		}
	}

	/**
	 * 获取用户手机的最新的地理位置信息
	 */
	public final Location getLastLocation() {
		// Prefers GPS when fine permission is held and GPS is enabled, then network with coarse
		// permission. Otherwise it returns null; a cached fix can also be null.
		if (locationManager != null) {
			if ((finePermission == PackageManager.PERMISSION_GRANTED) && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
				return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			} else if ((coarsePermission == PackageManager.PERMISSION_GRANTED) && (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
				return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		}
		return null;
	}
}
