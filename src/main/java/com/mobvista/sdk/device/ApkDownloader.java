/*
 * Scans a folder for .apk files whose packages are not installed yet and adds each one to an
 * AdList as an AdItem. Nothing is fetched over the network. Files that are not APKs, cannot be
 * parsed as an archive, or belong to an installed package are skipped. Each item carries the
 * package name, icon, label and file path.
 */
package com.mobvista.sdk.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mobvista.sdk.AdList;
import com.mobvista.sdk.model.AdItem;

import java.io.File;

/**
 * Finds the APKs already downloaded into a folder whose apps are not installed yet.
 */
public final class ApkDownloader {
    private final Context context;

    public ApkDownloader(Context context) {
        this.context = context;
    }

    public final void download(File dir, AdList list) {
        File[] files = dir.listFiles();
        // listFiles returns null when the folder is missing or is not a directory; the list is
        // then left unchanged.
        if (files == null) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        for (File file : files) {
            PackageInfo archive = file.getName().endsWith(".apk")
                    ? packageManager.getPackageArchiveInfo(file.getPath(), 0) : null;
            if (archive == null || isInstalled(packageManager, archive.packageName)) {
                continue;
            }
            ApplicationInfo app = archive.applicationInfo;
            // Pointing both source paths at the archive lets loadIcon and loadLabel read the
            // resources from the APK file itself.
            app.sourceDir = file.getPath();
            app.publicSourceDir = file.getPath();
            list.add(new AdItem(archive.packageName, app.loadIcon(packageManager),
                    app.loadLabel(packageManager).toString(), file.getPath()));
        }
    }

    private static boolean isInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
