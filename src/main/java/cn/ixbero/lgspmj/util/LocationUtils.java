/*
 * Reports whether location is switched on by asking the system LocationManager, reached through
 * the app context, whether the network or GPS provider is enabled.
 */
package cn.ixbero.lgspmj.util;

import android.content.Context;
import android.location.LocationManager;

import com.blankj.utilcode.util.Utils;

/**
 * @des 位置工具
 */
public final class LocationUtils {

    public static boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);

        // One enabled provider is enough for true.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

}
