package ru.belnevio.launcher.fragments

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import ru.belnevio.launcher.file_manager.models.DownloadInfo
import ru.belnevio.launcher.file_manager.models.FileManagerState

/**
 * Collects file manager states and applies each one to the install fragment's views.
 */
class InstallFragmentCollector (
    private val fragment: InstallFragment,
    private val scope: CoroutineScope) : FlowCollector<FileManagerState>{
    override suspend fun emit(value: FileManagerState) {
        when (value) {

            is FileManagerState.CheckFiles -> {
                // StatusTextUpdate sets statusText, so it runs once per phase and repeated
                // CheckFiles emissions skip it.
                if (fragment.statusText != "Проверка файлов игры") {
                    withContext(Dispatchers.Main) {
                        StatusTextUpdate(fragment).invoke()
                    }
                }

                // With zero files the counters and bar are left as they were rather than showing
                // "0/0".
                if (value.countOfFiles > 0) {
                    withContext(Dispatchers.Main) {
                        CheckFilesProgressUpdate(fragment, value).invoke()
                    }
                }
            }

            is FileManagerState.Download -> {
                if (fragment.statusText != "Загрузка файлов") {
                    withContext(Dispatchers.Main) {
                        fragment.setLoadingFilesStatus()
                    }

                }
                // Rebuilt on every emission; game files show the stop button, unlike the APK
                // branch below.
                DownloadInfo(value.totalBytes.toLong(),value.percent,
                    value.downloadedBytes.toLong(), value.isPause, showStopButton = true)
                    .also { fragment.setDownloadInfo(it) }
            }

            is FileManagerState.Success -> {
                if (value.showAppUpdate) {
                    // While the service is bound (page paused) the install waits for the page to
                    // resume.
                    fragment.waitAndInstallApk()
                    // The activity finishes once the install has been started.
                    withContext(Dispatchers.Main) { fragment.requireActivity().finish() }
                } else {
                    // The config is saved and the loader closed before any game launch below.
                    fragment.saveLustConfig()
                    fragment.fileManager.closeLoader()

                    // Null arguments leave the fragment open; type -2 starts the game, others open the
                    // server list.
                    fragment.arguments?.let { bundle ->
                        withContext(Dispatchers.Main) { fragment.openPageFromBundle(bundle) }
                    }
                }

            }

            is FileManagerState.DownloadAPK -> {
                if (fragment.statusText != "Загрузка обновления приложения") {
                    withContext(Dispatchers.Main) {
                        fragment.setUpdatingAppStatus()
                    }

                }
                // Unlike game files, the APK download passes speed and hides the stop button.
                DownloadInfo(value.totalBytes.toLong(),value.progress,
                    value.downloadedBytes.toLong(), value.isPause, value.speed.toLong(), false)
                    .also { fragment.setDownloadInfo(it) }
            }

            is FileManagerState.Error -> {
                // Failures while showing the error are logged instead of propagating to the flow;
                // requireActivity throws when the fragment is not attached.
                try {
                    withContext(Dispatchers.Main) {
                        fragment.showFileErrorDialog(value)
                    }
                } catch (e: Exception) {
                    Log.e("InstallFragment", e.localizedMessage, e)
                }

            }

            else -> {

            }
        }
    }
}
