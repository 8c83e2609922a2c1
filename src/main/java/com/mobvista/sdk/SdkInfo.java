/*
 * Reads the app id and key from the manifest's application meta-data. If the package lookup fails
 * or no meta-data is declared, an empty Bundle is used instead.
 */
package com.mobvista.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app id and key that the app declares as meta-data in its manifest.
 */
public final class SdkInfo {
    /**
     * Starts as an empty Bundle, so the getters still work without meta-data: getAppId returns 0
     * and getAppKey returns null.
     */
    private Bundle metaData = new Bundle();

    public SdkInfo(Context context) {
        try {
            Bundle declared = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (declared != null) {
                metaData = declared;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final int getAppId() {
        return metaData.getInt("sdk_app_id");
    }

    public final String getAppKey() {
        return metaData.getString("sdk_app_key");
    }
}
