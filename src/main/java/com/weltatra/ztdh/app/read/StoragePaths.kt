package com.weltatra.ztdh.app.read

import java.io.File

/** Scratch folders, emptied at each start by startupTask. */
object StoragePaths {

    /** temp under the internal cache folder. */
    fun getTempDir(): File = File(AppContextHolder.getContext().cacheDir, "temp")

    /** temp under the external cache folder, or the internal one when there is no external storage. */
    val tempPath: String
        get() {
            val context = AppContextHolder.getContext()
            val cacheDir = context.externalCacheDir ?: context.cacheDir
            return File(cacheDir, "temp").absolutePath
        }
}
