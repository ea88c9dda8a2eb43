/*
 * One class implements ten callback interfaces; each method casts the stored target b_3 to the
 * type it needs and hands the work to that object. Only onItemClick and onActivityResult read the
 * code a_4, and each sends every unlisted code to its else branch. The other methods ignore a_4
 * and expect one fixed target type. If a code is paired with a target of the wrong type, or a
 * method is called on an instance built for another interface, the call fails with
 * ClassCastException. Several branches open screens, start network requests or write preferences,
 * and they run on the thread that delivers the callback.
 */
package com.google.android.material.navigation

import loading.LoadingDialog
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.os.Process
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.documentfile.provider.DocumentFile
import com.weltatra.ztdh.app.read.AppContextHolder
import castmanager.CastManager as DlnaController
import com.bytedance.sdk.djx.IDJXReportDelegate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.library.net.bean.BalanceBean
import com.library.net.bean.CheckTypeBack
import com.library.net.bean.DetailBodyBean
import com.library.net.bean.RankListBack
import com.library.net.bean.VideoBack
import com.library.net.bean.WelfareBean
import com.library.net.http.ApiFactory
import com.library.net.http.TokenInterceptor
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.activity.SplashActivity
import com.weltatra.ztdh.app.activity.book.BookDetailActivity
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity
import com.weltatra.ztdh.app.activity.cash.TXActivity
import com.weltatra.ztdh.app.activity.login.WxBindPasswordActivity
import com.weltatra.ztdh.app.activity.search.SearchActivity
import com.weltatra.ztdh.app.activity.search.SearchInputActivity
import com.weltatra.ztdh.app.activity.setting.AboutusActivity
import com.weltatra.ztdh.app.activity.video.DeviceListener
import com.weltatra.ztdh.app.activity.video.DramaDetailActivity
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity
import com.weltatra.ztdh.app.activity.video.VideoTypeListActivity
import com.weltatra.ztdh.app.app.App
import com.weltatra.ztdh.app.base.DataRepository
import com.weltatra.ztdh.app.base.RepositoryHolder
import com.weltatra.ztdh.app.databinding.FragmentCollectBinding
import com.weltatra.ztdh.app.fragment.MoneyFragment
import com.weltatra.ztdh.app.fragment.RankContentFragment
import com.weltatra.ztdh.app.fragment.SearchRankFragment
import com.weltatra.ztdh.app.fragment.collect.CollectHomement
import com.weltatra.ztdh.app.fragment.collect.DzHomement
import com.weltatra.ztdh.app.fragment.collect.HistoryHomement
import app.functions.BinaryFunction
import com.weltatra.ztdh.app.read.BookInfoEditActivity
import com.weltatra.ztdh.app.read.CoverChangeCallback
import com.weltatra.ztdh.app.read.BookSourceDebugActivity
import com.weltatra.ztdh.app.read.CacheActivity
import com.weltatra.ztdh.app.read.CacheStore
import com.weltatra.ztdh.app.read.DocumentFileHelper
import com.weltatra.ztdh.app.read.EffectiveReplacesDialog
import com.weltatra.ztdh.app.read.FileResult
import com.weltatra.ztdh.app.read.FileUtils
import com.weltatra.ztdh.app.read.FontSelectDialog
import com.weltatra.ztdh.app.read.GroupCallback
import com.weltatra.ztdh.app.read.GroupEditDialog
import com.weltatra.ztdh.app.read.NoStackTraceException
import com.weltatra.ztdh.app.read.PreferenceHelper
import com.weltatra.ztdh.app.read.PreferenceUtils
import com.weltatra.ztdh.app.read.StorageRequestCallback
import com.weltatra.ztdh.app.read.UriResult
import com.weltatra.ztdh.app.view.CodeEditText
import app.rx.VideoDetailConsumer
import castdevice.CastDevice as DlnaDevice
import dlna.DeviceBinding
import castcontrol.CastController as DeviceConnection
import dlna.EmptyDeviceConnection
import app.home.callback.ErrorHandler
import holder.JCDJHolder
import holder.JCPHBHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.chad.library.adapter.base.listener.OnItemClickListener as Callback
import app.listener.DispatchingListener
import common.PageIdResolver
import app.network.UpnpServiceImpl
import common.NetworkUtils

/**
 * Shared implementation of several callback interfaces; [a_4] selects the handler that runs for [b_3].
 */
class b(
    @JvmField val b_3: Any,
    @JvmField val a_4: Int
) : CanvasCompat.CanvasOperation, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>, Callback, CodeEditText.OnTextFinishListener, IDJXReportDelegate, TokenInterceptor.OnTokenExpiredListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<Any?> {

    // com.google.android.datatransport.Transformer
    override fun apply(o1: Any?): Any? {
        // The logger is passed as the first argument to EventGDTLogger's static a. Input that is
        // not a SessionEvent throws ClassCastException.
        return EventGDTLogger.a(b_3 as EventGDTLogger, o1 as SessionEvent)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Any code not listed below, such as 6 or 23, reaches the else branch, which casts b_3 to
        // JCPHBHolder.
        when (a_4) {
            4 -> BookDetailActivity.onRecommendItemClick(b_3 as BookDetailActivity, adapter, position)
            5 -> ComicDetailActivity.onRecommendItemClick(b_3 as ComicDetailActivity, adapter, position)
            7 -> {
                // This is a single-choice list: every BalanceBean is unchecked first, then the
                // clicked one is checked. For example, clicking position 2 of four entries leaves
                // only index 2 checked and sets selectedPosition to 2.
                val activity = b_3 as TXActivity
                val balanceList = activity.balanceList
                for (bean in balanceList) {
                    (bean as BalanceBean).isCheck = false
                }
                (balanceList[position] as BalanceBean).isCheck = true
                activity.selectedPosition = position
                // The whole list is refreshed because the row that was checked before may be
                // anywhere.
                adapter.notifyDataSetChanged()
            }
            9 -> SearchActivity.handleItemClick(b_3 as SearchActivity, position)
            10 -> SearchInputActivity.handleItemClick(b_3 as SearchInputActivity, position)
            11 -> AboutusActivity.handleItemClick(b_3 as AboutusActivity, adapter, position)
            13 -> {
                val popupView = b_3 as VideoDetailActivity.MovieTPFullScreenPopupView
                val activity = popupView.activity as VideoDetailActivity
                // The previous device is disconnected before it is replaced. Clicking the device
                // that is already selected still disconnects it, then selects it again.
                val previousDevice = activity.mediaSession
                if (previousDevice != null) {
                    DlnaController.disconnectDevice(previousDevice)
                }
                activity.mediaSession = adapter.data[position] as DlnaDevice
                adapter.notifyDataSetChanged()
                val device = activity.mediaSession!!
                val listener = DeviceListener(popupView)
                val serviceManager = DlnaController.serviceManager
                // If there is no service manager, service stays null and the activity gets
                // EmptyDeviceConnection instead of a binding.
                val service = if (serviceManager != null) {
                    (serviceManager as UpnpServiceImpl).serviceHolder.service
                } else {
                    null
                }
                // Reuse the connection already opened for this device, if any
                val connection: DeviceConnection
                if (service == null) {
                    connection = EmptyDeviceConnection
                } else {
                    val connections = DlnaController.connections
                    // connections is keyed by device, so picking the same device again reuses its
                    // DeviceBinding. In that case the listener built above is not used, and the
                    // binding keeps the listener it was created with.
                    var existing = connections[device]
                    if (existing == null) {
                        val controlPoint = service.controlPoint
                        existing = DeviceBinding(controlPoint, device, listener)
                        connections[device] = existing
                    }
                    connection = existing
                }
                // dansBuilder is assigned on every path, so it never keeps the connection of the
                // device that was replaced.
                activity.dansBuilder = connection
            }
            14 -> {
                val activity = b_3 as VideoTypeListActivity
                NetworkUtils.openVideo(activity, activity.videoList[position] as VideoBack)
            }
            16 -> {
                val fragment = b_3 as MoneyFragment
                // Nothing opens when checkAvailable() is false. Otherwise a VideoBack that carries
                // only the item's id is built and passed to openVideo.
                if (NetworkUtils.checkAvailable()) {
                    val back = VideoBack()
                    back.id = (fragment.videoData[position] as WelfareBean.ShortBean).id
                    NetworkUtils.openVideo(fragment.context, back)
                }
            }
            18 -> {
                val fragment = b_3 as SearchRankFragment
                val back = adapter.data[position] as RankListBack
                // The first letter of typeId picks the destination. S fetches details over the
                // network first, N opens book details, C opens comic details, and anything else
                // opens video details. For example, "N12" starts BookDetailActivity with the
                // extras id and typeId.
                if (back.typeId.startsWith("S")) {
                    val typeId = back.typeId
                    val movieId = back.movieId
                    // The loading dialog is shown before the request is sent.
                    LoadingDialog.show(fragment.context, true)
                    val bean = DetailBodyBean()
                    bean.id = movieId
                    bean.typeId = typeId
                    val repository = RepositoryHolder.repository
                    val user = repository.userInfo
                    // A user who is not logged in sends an empty userId instead of null.
                    bean.userId = if (user != null) "${user.id}" else ""
                    bean.toString()
                    // The request runs on the io scheduler and delivers its result on the main
                    // thread. Success goes to VideoDetailConsumer with the movie id, typeId and 7;
                    // errors go to ErrorHandler with 2.
                    fragment.getApiService().videoDetail(bean).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(VideoDetailConsumer(fragment, movieId, typeId, 7), ErrorHandler(fragment, 2))
                } else if (back.typeId.startsWith("N")) {
                    val intent = Intent(fragment.context, BookDetailActivity::class.java)
                    intent.putExtra("id", back.movieId)
                    intent.putExtra("typeId", back.typeId)
                    fragment.startActivity(intent)
                } else if (back.typeId.startsWith("C")) {
                    val intent = Intent(fragment.context, ComicDetailActivity::class.java)
                    intent.putExtra("id", back.movieId)
                    intent.putExtra("typeId", back.typeId)
                    fragment.startActivity(intent)
                } else {
                    // Only this branch uses the extra keys vid and movieType instead of id and
                    // typeId.
                    val intent = Intent(fragment.context, VideoDetailActivity::class.java)
                    intent.putExtra("vid", back.movieId)
                    intent.putExtra("movieType", back.typeId)
                    fragment.startActivity(intent)
                }
            }
            19 -> {
                val homement = b_3 as CollectHomement
                val back = adapter.data[position] as VideoBack
                // An entry named "浏览历史" does not open a video. It switches the parent pager to
                // page 1.
                if (back.name.equals("浏览历史")) {
                    (homement.parentTab.binding as FragmentCollectBinding).viewPager2.currentItem = 1
                } else {
                    NetworkUtils.openVideo(homement.context, back)
                }
            }
            20 -> {
                val homement = b_3 as DzHomement
                NetworkUtils.openVideo(homement.context, homement.items[position] as VideoBack)
            }
            21 -> {
                val homement = b_3 as HistoryHomement
                NetworkUtils.openVideo(homement.context, homement.items[position] as VideoBack)
            }
            22 -> {
                // Both holder types give the chosen child entry to their fragment's
                // onChildSelected, indexed by the clicked position.
                val fragment = (b_3 as JCDJHolder).fragment
                fragment.onChildSelected(fragment.childList[position] as CheckTypeBack.ChildrenDTO.ChildrenBean)
            }
            else -> {
                val fragment = (b_3 as JCPHBHolder).fragment
                fragment.onChildSelected(fragment.childList[position] as CheckTypeBack.ChildrenDTO.ChildrenBean)
            }
        }
    }

    // androidx.activity.result.ActivityResultCallback
    override fun onActivityResult(o1: Any?) {
        // Codes not listed below reach the else branch, which expects a GroupEditDialog and a
        // nullable FileResult.
        when (a_4) {
            24 -> {
                val activity = b_3 as BookInfoEditActivity
                val fileResult = o1 as FileResult
                val uri = fileResult.uri
                // A null uri ends the handler with no effect.
                if (uri != null) {
                    val success = CoverChangeCallback(activity, uri)
                    try {
                        // A uri that is not a content uri asks for storage permissions first. The
                        // uri and the success callback go to StorageRequestCallback, and the
                        // handler returns at once, leaving any reading to that callback.
                        if (!FileUtils.isContentScheme(uri)) {
                            val request = DispatchingListener()
                            request.permissions(
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            )
                            request.message(R.string.get_storage_per)
                            request.callback(StorageRequestCallback(activity, uri, success))
                            request.request()
                            return
                        }
                        // For content uris, a null DocumentFile becomes an exception so that it
                        // reaches the toast in the catch block.
                        val file = DocumentFile.fromSingleUri(activity, uri)
                            ?: throw NoStackTraceException("未获取到文件")
                        val fileDoc = DocumentFileHelper.toFileDoc(file)
                        // use closes the stream after the callback returns, even if the callback
                        // throws.
                        val stream = activity.contentResolver.openInputStream(uri)!!
                        stream.use {
                            success.invoke(fileDoc, it)
                        }
                    } catch (e: Exception) {
                        // Errors are shown in a toast and then ignored. A SecurityException is
                        // rethrown after its toast.
                        FileUtils.toast(activity, "读取Uri出错\n" + e.localizedMessage)
                        if (e is SecurityException) {
                            throw e
                        }
                    }
                }
            }
            25 -> {
                val activity = b_3 as BookSourceDebugActivity
                val text = o1 as String?
                if (text != null) {
                    // A null result string is skipped.
                    activity.handleResult(text)
                }
            }
            26 -> {
                val activity = b_3 as CacheActivity
                val uriResult = o1 as UriResult
                val uri = uriResult.uri
                var path = ""
                var selected = false
                // Content uris are stored as their full string and other uris as their path, under
                // the activity's exportKey in CacheStore. A non-content uri with a null path
                // stores nothing, and selected stays false.
                if (uri != null) {
                    if (FileUtils.isContentScheme(uri)) {
                        val cache = CacheStore.get()
                        val key = activity.exportKey
                        val value = uri.toString()
                        cache.put(key, value)
                        path = uri.toString()
                        selected = true
                    } else {
                        val filePath = uri.path
                        if (filePath != null) {
                            CacheStore.get().put(activity.exportKey, filePath)
                            path = filePath
                            selected = true
                        }
                    }
                }
                if (selected) {
                    // Custom export needs enableCustomExport to be true and exportType to equal 1.
                    // For example, enabled with exportType 0 still calls startExport.
                    val customExport = PreferenceUtils.getBoolean(AppContextHolder.getContext(), "enableCustomExport", false) &&
                        PreferenceUtils.getInt(AppContextHolder.getContext(), 0, "exportType") == 1
                    val requestCode = uriResult.requestCode
                    if (customExport) {
                        activity.startCustomExport(requestCode, path)
                    } else {
                        activity.startExport(requestCode, path)
                    }
                }
            }
            27 -> {
                val dialog = b_3 as EffectiveReplacesDialog
                val activityResult = o1 as ActivityResult
                // -1 is Activity.RESULT_OK; any other result code leaves changed as it was.
                if (activityResult.resultCode == -1) {
                    dialog.changed = true
                }
            }
            28 -> {
                val dialog = b_3 as FontSelectDialog
                val uriResult = o1 as UriResult
                val uri = uriResult.uri
                if (uri != null) {
                    // The chosen folder is saved under fontFolder before the fonts load. Tree uris
                    // are read through DocumentFile, and if that gives null, a real file path is
                    // tried. Loading is skipped when neither works.
                    if (FileUtils.isContentScheme(uri)) {
                        PreferenceHelper.putPrefString(dialog, "fontFolder", uri.toString())
                        val file = DocumentFile.fromTreeUri(dialog.requireContext(), uri)
                        if (file != null) {
                            dialog.loadFontsFromDoc(DocumentFileHelper.toFileDoc(file))
                        } else {
                            val context = dialog.requireContext()
                            val realPath = FileUtils.getRealPath(context, uri)
                            if (realPath != null) {
                                dialog.loadFontsFromPath(realPath)
                            }
                        }
                    } else {
                        // For a plain uri, the same path is both saved and used to load the fonts.
                        // A null path does neither.
                        val path = uri.path
                        if (path != null) {
                            PreferenceHelper.putPrefString(dialog, "fontFolder", path)
                            dialog.loadFontsFromPath(path)
                        }
                    }
                }
            }
            else -> {
                val dialog = b_3 as GroupEditDialog
                val fileResult = o1 as FileResult?
                if (fileResult != null) {
                    val uri = fileResult.uri
                    if (uri != null) {
                        // Reading goes to FileUtils.readUri with a GroupCallback that also
                        // receives the whole FileResult.
                        FileUtils.readUri(dialog, uri, GroupCallback(dialog, fileResult))
                    }
                }
            }
        }
    }

    // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The tab's title is the name at the same index in the fragment's typeList, so typeList
        // needs at least as many entries as there are tabs.
        tab.setText(((b_3 as RankContentFragment).typeList[position] as CheckTypeBack).name)
    }

    // com.bytedance.sdk.djx.IDJXReportDelegate
    override fun onEnter(context: Context, id: Long) {
        // The context and id are passed unchanged to DramaDetailActivity.handleEnter.
        DramaDetailActivity.handleEnter(b_3 as DramaDetailActivity, context, id)
    }

    // com.weltatra.ztdh.app.view.CodeEditText.OnTextFinishListener
    override fun onTextFinish(charSequence: CharSequence, length: Int) {
        // length is not used; only the entered characters reach bindPhone.
        WxBindPasswordActivity.bindPhone(b_3 as WxBindPasswordActivity, charSequence)
    }

    // com.library.net.http.TokenInterceptor.OnTokenExpiredListener
    override fun onTokenExpired() {
        // Locking on the repository lets one thread at a time run the logout. A later caller skips
        // it if getToken then returns an empty token.
        val dataRepository = b_3 as DataRepository
        synchronized(dataRepository) {
            if (!TextUtils.isEmpty(PageIdResolver.getToken(PreferenceManager.getDefaultSharedPreferences(App.instance)))) {
                // commit writes the cleared token synchronously, so the change is saved before the
                // process ends below.
                val edit = PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
                edit.putString("login_header_token", "")
                edit.commit()
                // Cached welfare data, user data and withdrawal settings are cleared along with
                // the in-memory header token.
                dataRepository.welfare = null
                dataRepository.userInfo = null
                dataRepository.withdrawalConfig = null
                ApiFactory.apiHeaderToken = ""
                val intent = Intent(App.instance, SplashActivity::class.java)
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity
                // from the application context.
                intent.addFlags(268435456)
                App.instance.startActivity(intent)
                // The process ends right after SplashActivity is requested, so no in-memory state
                // from the old session remains.
                Process.killProcess(Process.myPid())
                System.exit(0)
            }
        }
    }

    // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    override fun run(canvas: Canvas) {
        (b_3 as NavigationView).draw(canvas)
    }

    // com.google.android.gms.tasks.SuccessContinuation
    override fun then(o1: Any?): Task<Any?> {
        // The fetch response and the fetched ConfigContainer are passed to ConfigFetchHandler.b,
        // and the result is cast to Task<Any?> without a check.
        return ConfigFetchHandler.b(b_3 as ConfigFetchHandler.FetchResponse, o1 as ConfigContainer) as Task<Any?>
    }

    // com.google.android.gms.tasks.Continuation
    override fun then(task: Task<Any?>): Any? {
        // Here b_3 is itself a Task; it is passed to FirebaseRemoteConfig.d together with the task
        // that has just completed.
        return FirebaseRemoteConfig.d(b_3 as Task<*>, task)
    }
}
