/*
 * Installs the security provider shipped in Google Play services by loading its
 * ProviderInstallerImpl class from the GMS package and calling the static insertProvider
 * reflectively; any exception along the way is printed and ignored.
 */
package com.weltatra.ztdh.app.app

import android.content.Context
import android.content.pm.ApplicationInfo
import com.weltatra.ztdh.app.read.AppContextHolder

/**
 * 通过反射调用 GMS 的 ProviderInstallerImpl.insertProvider 安装安全提供者
 */
internal suspend fun App.installGmsProvider() {
    val context: Context = AppContextHolder.getContext()
    try {
        val gmsAppInfo = context.packageManager.getApplicationInfo("com.google.android.gms", 0)
        // A GMS package without FLAG_SYSTEM is skipped, so only a system-installed copy is loaded.
        if (gmsAppInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
            return
        }
        // CONTEXT_INCLUDE_CODE gives this context a class loader for the GMS package's code.
        val providerInstallerImplPackageContext =
            context.createPackageContext(
                "com.google.android.gms",
                Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY
            )
        val cls =
            providerInstallerImplPackageContext.getClassLoader()
                .loadClass("com.google.android.gms.common.security.ProviderInstallerImpl")
        cls.getMethod("insertProvider", Context::class.java)
            .invoke(null, providerInstallerImplPackageContext)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
