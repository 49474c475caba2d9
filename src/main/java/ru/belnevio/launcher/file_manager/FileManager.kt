/*
 * Checks game files against server hashes, downloads the ones that fail through Fetch, unpacks
 * downloaded zips and checks again, and separately downloads and installs the launcher APK. All
 * progress lives in one FileManagerState flow. startCheckAndDownloadFiles fills a CheckFiles
 * state, and the collector on state starts the download once the counter completes.
 * fetchListener's onStarted turns the state into Download, and onCompleted unpacks the zips and
 * restarts the check, so rounds repeat until nothing mismatches. Every read-copy-write of the
 * state made by the check coroutines runs on the main dispatcher, so parallel checks don't lose
 * counter updates.
 */
package ru.belnevio.launcher.file_manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import ru.belnevio.launcher.App
import ru.belnevio.launcher.config.GAME_PATH
import ru.belnevio.launcher.config.PATH_DOWNLOADS
import ru.belnevio.launcher.config.URL_CLIENT
import ru.belnevio.launcher.config.URL_GAME_FILES
import ru.belnevio.launcher.file_manager.models.FileManagerState
import ru.belnevio.launcher.file_manager.models.FileToDownload
import ru.belnevio.launcher.file_manager.models.Files
import ru.belnevio.launcher.utils.checkSha256
import ru.belnevio.launcher.utils.unzipFileAndDeleteZipFileIntoZipPackage
import ru.belnevio.launcher.utils.writeLog

class FileManager(context: Context, private val scope: CoroutineScope) {

    private val TAG = "FileManager"

    private val _state: MutableStateFlow<FileManagerState> = MutableStateFlow(FileManagerState.CheckFiles())
    /**
     * The onEach side effect runs only while state has a collector, because WhileSubscribed stops
     * the upstream with no subscribers. A collector that subscribes later still receives the
     * latest CheckFiles value and can trigger the download then.
     */
    val state: StateFlow<FileManagerState> = _state.onEach {
        // once the check counter reaches the last file, download the missing files, largest first
        if (it is FileManagerState.CheckFiles && it.index == it.countOfFiles - 1) {
            val filesToDownload = it.filesToDownload
            // time is set when the check starts, so this logs how long the hashing took.
            Log.v(TAG, "check files time->${System.currentTimeMillis() - time}")
            if (filesToDownload.isNotEmpty()) {
                val filePathsToDownload = filesToDownload
                    .sortedByDescending { item -> item.size }
                    .map { item -> item.path }
                startDownload(filePathsToDownload)
            } else
            _state.value = FileManagerState.Success(showAppUpdate = false)
        }
    }.stateIn(scope, started = SharingStarted.WhileSubscribed(), initialValue = FileManagerState.CheckFiles())

    /**
     * Start time of the latest check; it is only read for the timing log in state.
     */
    private var time = 0L

    /**
     * Resets the state to a fresh CheckFiles with the server list, then launches one IO coroutine
     * per file. Each coroutine adds one to index whether its file matched or not, and adds
     * mismatching files to filesToDownload.
     */
    fun startCheckAndDownloadFiles(filesFromServer: List<Files>) {

        scope.launch(Dispatchers.Default) {

            time = System.currentTimeMillis()

            _state.value = FileManagerState.CheckFiles(
                countOfFiles = filesFromServer.size,
                allFilesList = filesFromServer
            )

            // Only the launch order depends on this sort; the checks themselves run in parallel on
            // the IO dispatcher.
            val filesFromServerSorted = filesFromServer.sortedByDescending { file -> file.size }

            for (item in filesFromServerSorted) {

                launch(Dispatchers.IO) {

                    // If the state has already left CheckFiles, for example after an error, a
                    // pending check exits without counting.
                    if (_state.value is FileManagerState.CheckFiles) {

                        // A file with no hash, or outside the game folder, is counted as checked
                        // and not downloaded, so the count still reaches the last file.
                        if (item.hash.isEmpty()) return@launch countChecked()

                        if (!isInsideGamePath(item.path)) {
                            Log.e(TAG, "Skipping file outside game folder: ${item.path}")
                            return@launch countChecked()
                        }

                        // Strips the zip suffix so the hash is compared against the unpacked
                        // result; "maps/a.zip" becomes "maps/a", while a path without ".zip" stays
                        // as it is.
                        val filePath = item.path.substringBeforeLast(".zip", item.path)

                        val checkSha256OfFile = checkSha256(item.hash, "game/$filePath")

                        if (!checkSha256OfFile) {
                            // The main dispatcher runs one block at a time and nothing suspends
                            // between the read and the write, so parallel checks can't overwrite
                            // each other's index or list.
                            withContext(Dispatchers.Main) {
                                val filesToDownload = (_state.value as FileManagerState.CheckFiles)
                                    .filesToDownload
                                    .toMutableList()
                                filesToDownload.add(FileToDownload(path = item.path, size = item.size))
                                _state.value = (_state.value as FileManagerState.CheckFiles)
                                    .copy(
                                        index = (_state.value as FileManagerState.CheckFiles).index + 1,
                                        filesToDownload = filesToDownload
                                    )
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                _state.value = (_state.value as FileManagerState.CheckFiles)
                                    .copy(
                                        index = (_state.value as FileManagerState.CheckFiles).index + 1
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same serialized increment as the check branches, for files that are counted but never
     * hashed.
     */
    private suspend fun countChecked() = withContext(Dispatchers.Main) {
        _state.value = (_state.value as FileManagerState.CheckFiles)
            .copy(index = (_state.value as FileManagerState.CheckFiles).index + 1)
    }

    /**
     * Canonicalizing resolves ".." and symlinks, so with base "/g", the path "../etc/x" gives
     * "/etc/x" and is rejected. If canonicalizing throws, the path counts as outside.
     */
    private fun isInsideGamePath(relativePath: String): Boolean = runCatching {
        val base = File(GAME_PATH).canonicalFile
        val target = File(GAME_PATH + relativePath).canonicalFile
        // The trailing separator keeps a sibling such as "/g2/x" from passing a prefix check
        // against "/g"; the base folder itself is also rejected.
        val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        target.path.startsWith(prefix)
    }.getOrDefault(false)

    /**
     * Lazy creation means the instance is built only after construction, when fetchListener,
     * declared further down, is already set. The listener is attached once, at creation.
     */
    private val loader: Fetch by lazy {
        Fetch.getInstance(
            FetchConfiguration.Builder(context)
                .enableRetryOnNetworkGain(true)
                .setDownloadConcurrentLimit(6)
                .setProgressReportingInterval(200L)
                .build()
        ).apply {
            addListener(fetchListener)
        }
    }

    private fun startDownload(filePathsToDownload: List<String>) {
        // Paths are checked again here, so only paths inside the game folder become requests.
        val requests = filePathsToDownload.filter { isInsideGamePath(it) }.map {
            Request(
                url = URL_GAME_FILES + it,
                file = GAME_PATH + it,
            ).apply {
                priority = Priority.HIGH
                networkType = NetworkType.ALL
            }
        }

        loader.apply {
            // This forgets every download the Fetch instance tracks before queuing the new set, so
            // leftover entries don't report into the new state. Their files stay on disk.
            removeAll()
            // The callback receives the requests Fetch could not enqueue; each error that has a
            // message is logged and the rest are still queued.
            enqueue(requests) { list ->
                list.forEach { (request, error) ->
                    error.throwable?.localizedMessage?.let {
                        Log.e(TAG, "Request url->${request.url}\nerror.localizedMessage->$it", error.throwable)
                    }
                }
            }
        }
    }

    /**
     * Acts only in Download state and picks the action from isPause, which onPaused and onResumed
     * keep up to date. In DownloadAPK state it does nothing.
     */
    fun pauseOrResumeDownload() {
        if (_state.value is FileManagerState.Download) {
            if ((_state.value as FileManagerState.Download).isPause) {
                loader.resumeAll()
            } else
                loader.pauseAll()
        }
    }

    /**
     * Reading loader creates the Fetch instance if it doesn't exist yet, so this call can build an
     * instance just to close it.
     */
    fun closeLoader() {
        loader.close()
    }

    /**
     * Paths are used exactly as given, not joined to GAME_PATH; missing files are skipped, and
     * each deletion logs whether it succeeded.
     */
    fun deleteFiles(filePathsToDelete: List<String>) {
        filePathsToDelete.forEach { filePath ->
            val file = File(filePath)
            if (file.exists()) {
                val delete = file.delete()
                Log.d(TAG, "Delete file ${file.path} $delete")
            }
        }
    }

    /**
     * The target file name is the last URL segment, so a URL ending in "/launcher.apk" saves to
     * PATH_DOWNLOADS + "launcher.apk".
     */
    fun downloadAPK() {
        clearDownloadsPath()
        // Dropping the game downloads keeps their callbacks from mixing with the APK download.
        loader.removeAll()
        loader.enqueue(
            Request(
                url = URL_CLIENT,
                file = PATH_DOWNLOADS + URL_CLIENT.substringAfterLast('/'),
            )
        ) { error ->
            Log.e(TAG, error.throwable?.localizedMessage, error.throwable)
        }
        // From here on, onProgress, onPaused and onCompleted take their DownloadAPK branches.
        _state.value = FileManagerState.DownloadAPK()
    }

    /**
     * Makes sure the folder exists, or removes an earlier APK so the new download writes a new
     * file.
     */
    private fun clearDownloadsPath() {
        val downloadPath = File(PATH_DOWNLOADS)
        if (!downloadPath.exists()) {
            downloadPath.mkdirs()
        } else {
            val fileApk = File(PATH_DOWNLOADS, URL_CLIENT.substringAfterLast('/'))
            if (fileApk.exists())
                fileApk.delete()
        }
    }

    fun installAPK() {
        val file = File(PATH_DOWNLOADS + URL_CLIENT.substringAfterLast('/'))

        if (file.exists()) {
            // FileProvider only returns a URI when a provider with this authority, package name
            // plus ".provider", is declared to share this folder.
            val apkUri: Uri = FileProvider.getUriForFile(App.instance, App.instance.packageName + ".provider", file)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // NEW_TASK is needed because the activity is started from the application context,
                // and the read grant lets the installer open the content URI.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                data = apkUri
            }

            App.instance.startActivity(intent)

        } else downloadAPK()
    }

    /**
     * Holds the unpack jobs for zips finished before the last file of a round, so the recheck can
     * wait for all of them.
     */
    private val unzipJobs = mutableListOf<Job>()

    private val fetchListener = object : FetchListener {
        override fun onAdded(download: Download) {

        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {

        }

        override fun onWaitingNetwork(download: Download) {

        }

        override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {

        }

        // Files are matched to state entries by comparing GAME_PATH plus the entry path with the
        // download's file path.
        override fun onCompleted(download: Download) {
            when (_state.value) {
                is FileManagerState.DownloadAPK -> {
                    _state.value = FileManagerState.Success(showAppUpdate = true)
                }

                is FileManagerState.Download -> {
                    val stateDownload = _state.value as FileManagerState.Download

                    val downloadedFiles = stateDownload.downloadedFiles.toMutableList()
                    val filesToDownload = stateDownload.filesToDownload.toMutableList()

                    downloadedFiles.replaceAll {
                        // Sets the entry to the file's full size so the progress sum counts it as
                        // done.
                        if (GAME_PATH + it.path == download.file) it.copy(size = download.total) else it
                    }
                    filesToDownload.removeIf { item -> GAME_PATH + item.path == download.file }

                    _state.value = stateDownload.copy(
                        filesToDownload = filesToDownload,
                        downloadedFiles = downloadedFiles
                    )

                    // After the last file finishes, its zip is unpacked first, in the same
                    // coroutine, and the earlier zips' unpacking is awaited. Then the full list is
                    // hashed again, so any file that still mismatches starts another download round.
                    if (filesToDownload.isEmpty()) {
                        // The last zip is unpacked inline, then the earlier unpack jobs are
                        // awaited, so hashing never sees half-unpacked files.
                        scope.launch(Dispatchers.IO) {
                            if (download.file.endsWith(".zip"))
                                unzipFileAndDeleteZipFileIntoZipPackage(download.file)

                            unzipJobs.joinAll()
                            // The full server list is checked again, and any file that still fails
                            // starts another round.
                            startCheckAndDownloadFiles(stateDownload.allFilesList)
                        }
                    } else
                        if (download.file.endsWith(".zip"))
                            // Zips that finish while others are still downloading are unpacked in
                            // the background.
                            unzipJobs += scope.launch(Dispatchers.IO) {
                                unzipFileAndDeleteZipFileIntoZipPackage(download.file)
                            }
                }

                else -> {
                    return
                }
            }
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            // Any single failed download replaces the whole state with Error, and this also stops
            // pending file checks.
            _state.value = FileManagerState.Error(error.name)
            Log.e(TAG, "Download error ${error.throwable?.localizedMessage}", throwable)
            writeLog('e', "${error.throwable?.message ?: "Error message is null"}")
            throwable?.printStackTrace()
        }

        override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
            when (_state.value) {
                is FileManagerState.DownloadAPK -> {
                    // Percent is downloaded times 100 over total, so 25 MB of 100 MB gives 25.0.
                    _state.value = (_state.value as FileManagerState.DownloadAPK)
                        .copy(
                            progress = (download.downloaded * 100).toDouble() / download.total,
                            downloadedBytes = download.downloaded.toDouble(),
                            totalBytes = download.total.toDouble(),
                            speed = downloadedBytesPerSecond.toDouble(),
                        )
                }

                is FileManagerState.Download -> {
                    val stateDownload = _state.value as FileManagerState.Download

                    val downloadedFiles = stateDownload.downloadedFiles.toMutableList()

                    // Each entry holds that file's downloaded bytes, so summing them gives the
                    // progress of the whole round.
                    downloadedFiles.replaceAll {
                        if (GAME_PATH + it.path == download.file) it.copy(size = download.downloaded) else it
                    }

                    val downloadedSize = downloadedFiles.sumOf { it.size }.toDouble()

                    // Example: with totalBytes 300 and entries at 100 and 50, percent is 50.0.
                    _state.value = stateDownload.copy(
                        downloadedFiles = downloadedFiles,
                        percent = downloadedFiles.sumOf { it.size }.toDouble() * 100 / stateDownload.totalBytes,
                        downloadedBytes = downloadedSize
                    )
                }

                else -> {
                    return
                }
            }
        }

        // The flag feeds pauseOrResumeDownload.
        override fun onPaused(download: Download) {
            when (_state.value) {
                is FileManagerState.DownloadAPK -> {
                    _state.value = (_state.value as FileManagerState.DownloadAPK)
                        .copy(isPause = true)
                }

                is FileManagerState.Download -> {
                    _state.value = (_state.value as FileManagerState.Download).copy(isPause = true)
                }

                else -> {
                    return
                }
            }
        }

        // Only the game download tracks resuming; a resumed APK download keeps isPause unchanged.
        override fun onResumed(download: Download) {
            when (_state.value) {
                is FileManagerState.Download -> {
                    _state.value = (_state.value as FileManagerState.Download)
                        .copy(isPause = false)
                }

                else -> {
                    return
                }
            }
        }

        // The first download to start in a round turns CheckFiles into Download. Each entry begins
        // at size 0, and totalBytes is the sum of the expected sizes. Later starts find Download
        // and are ignored.
        override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
            when (_state.value) {
                is FileManagerState.CheckFiles -> {
                    val downloadedFiles = (_state.value as FileManagerState.CheckFiles).filesToDownload
                        .map { it.copy(size = 0) }

                    _state.value = FileManagerState.Download(
                        allFilesList = (_state.value as FileManagerState.CheckFiles).allFilesList,
                        filesToDownload = (_state.value as FileManagerState.CheckFiles).filesToDownload,
                        downloadedFiles = downloadedFiles,
                        totalBytes = (_state.value as FileManagerState.CheckFiles).filesToDownload.sumOf { it.size }.toDouble()
                    )
                }

                else -> {
                    return
                }
            }
        }

        override fun onCancelled(download: Download) {

        }

        override fun onRemoved(download: Download) {

        }

        override fun onDeleted(download: Download) {

        }
    }
}
