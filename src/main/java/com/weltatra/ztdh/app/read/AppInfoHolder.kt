package com.weltatra.ztdh.app.read

import androidx.core.content.pm.PackageInfoCompat

/** Version name and code of the installed app, read from the package manager once. */
object AppInfoHolder {

    class AppInfo(val versionName: String, val versionCode: Long)

    val appInfo: AppInfo by lazy {
        val context = AppContextHolder.getContext()
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        AppInfo(packageInfo.versionName ?: "", PackageInfoCompat.getLongVersionCode(packageInfo))
    }
}
