/*
 * Runs in the coroutine launched by App.initSdks: installs a global URL handler backed by the
 * shared HTTP client, starts GMS provider installation as a concurrent job in the given scope,
 * forces BookCover to initialize, purges expired cache rows, old search results and temp files,
 * and renumbers book source order once it drifts past plus or minus 99999.
 */
package com.weltatra.ztdh.app.app

import com.weltatra.ztdh.app.data.appDb
import com.weltatra.ztdh.app.read.BackgroundJobs
import com.weltatra.ztdh.app.read.BookCover
import com.weltatra.ztdh.app.read.CacheDirs
import com.weltatra.ztdh.app.read.FileUtils
import com.weltatra.ztdh.app.read.HttpClientProvider
import com.weltatra.ztdh.app.read.PreferenceUtils
import com.weltatra.ztdh.app.read.StoragePaths
import com.weltatra.ztdh.app.read.UrlStreamHandlerFactory
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 启动后的后台初始化与清理任务
internal suspend fun App.startupTask(scope: CoroutineScope) {
    // The JVM accepts this factory only once; a second call throws an Error.
    URL.setURLStreamHandlerFactory(UrlStreamHandlerFactory(HttpClientProvider.getClient()))
    scope.launch { installGmsProvider() }
    // 触发 BookCover 初始化
    BookCover.javaClass
    // 清除过期数据
    appDb.cacheDao.clearDeadline(System.currentTimeMillis())
    if (PreferenceUtils.getBoolean(this, "autoClearExpired", true)) {
        // Search results older than one day are removed, e.g. the cutoff is now minus 86400000 ms.
        val clearTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1L)
        appDb.searchBookDao.clearExpired(clearTime)
    }
    CacheDirs.clearInvalid()
    BackgroundJobs.clearCache()
    FileUtils.delete(StoragePaths.getTempDir(), true)
    FileUtils.delete(StoragePaths.tempPath, true)
    // 排序值超出范围时按当前顺序重新编号
    if (appDb.bookSourceDao.maxOrder > 99999 || appDb.bookSourceDao.minOrder < -99999) {
        val sources = appDb.bookSourceDao.allPart
        // Orders such as 100000, 5, -3 become 0, 1, 2, following allPart's list order.
        sources.forEachIndexed { index, bookSourcePart ->
            bookSourcePart.customOrder = index
        }
        // 将所有的书籍源更新到数据库中
        appDb.bookSourceDao.upOrder(sources)
    }
}
