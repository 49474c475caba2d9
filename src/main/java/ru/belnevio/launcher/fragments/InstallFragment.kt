/*
 * Drives the install screen: depending on the "type" argument it either starts a launcher APK
 * download or requests the file list from the server and passes the response to
 * FilesResponseHandler. A background coroutine animates the status dots and collects FileManager
 * state through InstallFragmentCollector, and setDownloadInfo updates the progress views and,
 * while bound, a notification from FileManagerBindService. The service is bound only when the
 * fragment pauses during a download, and it is unbound on resume and on destroy. saveLustConfig
 * stores the current config on disk, and getFilesToDelete compares that saved copy with the next
 * server config to find local files to remove.
 */
package ru.belnevio.launcher.fragments

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.belnevio.mobile.databinding.FragmentInstallBinding
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.belnevio.launcher.App
import ru.belnevio.launcher.config.GAME_PATH
import ru.belnevio.launcher.config.PATH_DOWNLOADS
import ru.belnevio.launcher.config.UPDATING_LAUNCHER
import ru.belnevio.launcher.config.URL_FILES_DATA
import ru.belnevio.launcher.file_manager.FileManager
import ru.belnevio.launcher.file_manager.FileManagerBindService
import ru.belnevio.launcher.file_manager.models.DownloadInfo
import ru.belnevio.launcher.file_manager.models.FileManagerState
import ru.belnevio.launcher.file_manager.models.Files
import ru.belnevio.launcher.network.ApiService
import ru.belnevio.launcher.network.models.FilesResponse
import ru.belnevio.launcher.utils.Utils
import ru.belnevio.launcher.utils.byteToKBytePerSecondString
import ru.belnevio.launcher.utils.byteToMByteString
import ru.belnevio.launcher.utils.createPopupDialog
import ru.belnevio.launcher.utils.dialog.Styles
import ru.belnevio.launcher.utils.getFilesFromResponseByPackage
import ru.belnevio.launcher.utils.removeEndZip
import ru.belnevio.launcher.utils.setAllFilesInPackageToList

class InstallFragment : Fragment() {

    /**
     * Both lateinit fields are assigned in onCreateView, so every method that touches them must
     * run after it.
     */
    internal lateinit var binding: FragmentInstallBinding
    internal lateinit var fileManager: FileManager
    /**
     * Config currently being applied; saveLustConfig writes it out and then resets it to null.
     */
    internal var currentConfig: FilesResponse? = null
    /**
     * checkUpdatesAndStartGame switches this to the file-check message before sending its request.
     */
    internal var statusText = "Загрузка файлов"

    internal val dialogClickListener by lazy { DialogClickListener(this@InstallFragment) }

    /**
     * Lazy, so context is read at the first bind in onPause, while the fragment is still attached.
     */
    private val fileLoopBoundServiceIntent: Intent by lazy {
        Intent(context, FileManagerBindService::class.java)
    }
    /**
     * Set before bindService and cleared before unbindService, so repeated pause or resume calls
     * neither bind twice nor unbind a connection that is not bound.
     */
    internal var bound: Boolean = false
    /**
     * Every use is null-safe, so notification calls made before a service is assigned are skipped.
     */
    internal var fileLoopBoundService: FileManagerBindService? = null

    private val boundServiceConnection: ServiceConnection by lazy { BoundServiceConnection(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInstallBinding.inflate(layoutInflater, container, false)

        // A new FileManager is made with each view; onDestroy calls closeLoader on it.
        fileManager = FileManager(requireActivity() as AppCompatActivity, lifecycleScope)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments neither branch runs, and the screen only shows state and the
        // animation.
        arguments?.let {
            when (it.getInt("type")) {
                UPDATING_LAUNCHER -> {
                    fileManager.downloadAPK()
                }

                else -> {
                    lifecycleScope.launch(Dispatchers.IO) {
                        checkUpdatesAndStartGame()
                    }
                }
            }
        }

        lifecycleScope.launch(Dispatchers.Default) {
            val animationList = listOf("", ".", "..", "...")
            // Mutable holder for the current index into animationList, passed to
            // LoadingTextAnimator so the position persists between steps.
            val indexOfNextImage = Ref.IntRef()

            // Анимация точек после текста статуса
            launch(Dispatchers.IO) {
                LoadingTextAnimator(indexOfNextImage, animationList, this@InstallFragment).run()
            }

            // state exposes a value, so it is a StateFlow whose collect never returns; this
            // coroutine and its animator child run until lifecycleScope is cancelled.
            fileManager.state.collect(InstallFragmentCollector(this@InstallFragment, this))
        }
    }

    override fun onResume() {
        super.onResume()

        // Back in the foreground the progress is visible on screen again, so the service and its
        // notification are released.
        unbindFileService()
    }

    override fun onPause() {
        super.onPause()
        bindToFileService()
    }

    private fun bindToFileService() {
        // Only a game or APK download keeps a service bound in the background; pausing in any
        // other state binds nothing.
        if (fileManager.state.value is FileManagerState.Download || fileManager.state.value is FileManagerState.DownloadAPK) {
            if (!bound) {
                bound = true
                // Bound through the application context so the binding does not hold the activity;
                // unbinding uses the same context and connection.
                context?.applicationContext?.bindService(
                    fileLoopBoundServiceIntent,
                    boundServiceConnection,
                    Context.BIND_AUTO_CREATE
                )
            }
        }
    }

    private fun unbindFileService() {
        if (bound) {
            bound = false
            // Hidden before unbinding, while the service reference is still available here.
            fileLoopBoundService?.hideNotification()

            context?.applicationContext?.unbindService(boundServiceConnection)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs before closeLoader, so a destroy while paused mid-download also releases the
        // service.
        unbindFileService()
        fileManager.closeLoader()
    }

    // Сохранение текущего конфига файлов
    internal suspend fun saveLustConfig() {
        withContext(Dispatchers.IO) {
            runCatching {
                // Written under a fixed name in PATH_DOWNLOADS, which getFilesFromStorage reads
                // back.
                File("${PATH_DOWNLOADS}lustConfig.txt").printWriter().use {
                    // Every ".zip" in the JSON text is removed, so a saved path such as
                    // "maps/a.zip" becomes "maps/a", matching server paths after removeEndZip.
                    it.println(Gson().toJson(currentConfig).replace(".zip", ""))
                }

                // Cleared only after a successful write; on failure the config stays set and the
                // error is only printed.
                currentConfig = null

            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    private fun checkUpdatesAndStartGame() {
        statusText = "Проверка файлов игры"

        // On Android, Retrofit delivers these callbacks on the main thread, which is why onFailure
        // can show dialogs directly.
        ApiService.getInstance().apiService.getFiles(URL_FILES_DATA)
            .enqueue(object : Callback<FilesResponse> {
                override fun onResponse(
                    call: Call<FilesResponse>,
                    response: Response<FilesResponse>
                ) {
                    // An error status or an empty body is shown as a failed request.
                    if (!response.isSuccessful || response.body() == null)
                        return onFailure(call, IOException("HTTP ${response.code()}"))
                    // Handling of the response moves to a background dispatcher, off the callback
                    // thread.
                    lifecycleScope.launch(Dispatchers.Default) {
                        FilesResponseHandler(response, this@InstallFragment).invoke()
                    }
                }

                override fun onFailure(call: Call<FilesResponse>, th: Throwable) {
                    Utils.writeLog(activity, 'e',"Ошибка загрузки данных о файлах: ${th.message}")
                    // A page already left shows no dialog.
                    if (!isAdded) return
                    // A missing connection gives the no-internet dialog; otherwise the server is
                    // reported as failing.
                    if (!Utils.isInternetConnected(requireActivity())) {
                        App.showDialogNoInternet(requireActivity() as AppCompatActivity)
                    } else {
                        App.showDialogServerErrorTryAgainLater(requireActivity() as AppCompatActivity)
                    }
                }
            })
    }

    internal suspend fun setDownloadInfo(downloadInfo: DownloadInfo) {
        // Views and the notification are updated on the main thread, whatever dispatcher the
        // caller uses.
        withContext(Dispatchers.Main) {
            if (bound) {
                // The notification appears only while bound, that is while paused during a
                // download; the speed part is left out when speed is 0.
                fileLoopBoundService?.showNotification(
                    "Идет скачивание... - ${"%.2f".format(downloadInfo.percent)}%\n" +
                            "${downloadInfo.downloadedBytes.byteToMByteString()}" +
                            "/${downloadInfo.totalBytes.byteToMByteString()}" +
                            if (downloadInfo.speed != 0L) " Скорость: ${downloadInfo.speed.byteToKBytePerSecondString()}" else ""
                )
            }

            try {
                with(binding) {
                    // For example, percent 42.567 shows as "42.57%", while the bar gets 42 because
                    // toInt truncates.
                    downloadText.text = "${"%.2f".format(downloadInfo.percent)}%"
                    progress.progress = downloadInfo.percent.toInt()

                    infoTV.text = (
                            if (downloadInfo.speed != 0L) downloadInfo.speed
                                .byteToKBytePerSecondString() else ""
                            ) +
                            " ${downloadInfo.downloadedBytes.byteToMByteString()}" +
                            " / ${downloadInfo.totalBytes.byteToMByteString()}"

                    with(binding.pauseButton) {
                        if (downloadInfo.showStopButton) {
                            // The listener is attached only on the change to visible, so repeated
                            // progress updates do not reattach it.
                            if (visibility != View.VISIBLE) {
                                visibility = View.VISIBLE
                                setOnClickListener { clickListener ->
                                    Utils.loadAnimation(clickListener) {
                                        // pauseOrResumeDownload runs before the question is shown;
                                        // dialogClickListener receives the answer.
                                        fileManager.pauseOrResumeDownload()
                                        createPopupDialog(
                                            requireActivity() as AppCompatActivity,
                                            Styles.IOS,
                                            "Загрузка",
                                            "Вы уверены что хотите прекратить загрузку?",
                                            false,
                                            "Да",
                                            "Нет"
                                        ).showDialog(dialogClickListener)
                                    }
                                }
                            }
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
            } catch (e: Exception) {
                // An error while updating views is printed and not passed on to the caller.
                e.printStackTrace()
            }
        }
    }

    // Локальные файлы, которых нет в конфиге с сервера
    private fun getFilesToDelete(configFromServer: FilesResponse): List<String> {
        val filePathsFromServer = mutableListOf<String>()
        val filePathsFromStorage = mutableListOf<String>()
        // Both sides become full paths without .zip so they compare as plain strings: server path
        // "maps/a.zip" becomes GAME_PATH followed by "maps/a".
        filePathsFromServer.addAll(configFromServer.getFilesFromResponseByPackage().map { "$GAME_PATH${it.path.removeEndZip()}" })
        filePathsFromStorage.addAll(getFilesFromStorage().map { "$GAME_PATH${it.path.removeEndZip()}" })
        // The storage list is also handed to setAllFilesInPackageToList with GAME_PATH before
        // filtering.
        setAllFilesInPackageToList(GAME_PATH, filePathsFromStorage)

        // What remains are local paths with no matching server entry, FilesToSave kept; these are
        // the ones deleted.
        filePathsFromStorage.removeIf(FilesToDeleteFilter(filePathsFromServer))

        return filePathsFromStorage
    }

    private fun getFilesFromStorage(): List<Files> {
        val file = File("${PATH_DOWNLOADS}lustConfig.txt")
        // When no config has been saved yet, there is nothing to compare against and nothing is
        // deleted.
        if (!file.exists()) {
            return emptyList()
        }

        // JSON that parses to null also gives an empty list; read or parse exceptions are not
        // caught here.
        return Gson().fromJson(
            file.bufferedReader().use { it.readText() },
            FilesResponse::class.java
        )?.getFilesFromResponseByPackage() ?: return emptyList()
    }

    internal fun deleteFiles(configFromServer: FilesResponse) {
        val delFiles = getFilesToDelete(configFromServer)

        // FileManager receives the full paths produced by getFilesToDelete.
        fileManager.deleteFiles(delFiles)
    }
}
