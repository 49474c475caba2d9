package ru.belnevio.launcher.fragments

import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import ru.belnevio.launcher.MainActivity
import ru.belnevio.launcher.R
import ru.belnevio.launcher.file_manager.models.DownloadInfo
import ru.belnevio.launcher.file_manager.models.FileManagerState

/**
 * Collects file manager states and applies each one to the install fragment's views and service
 * binder.
 */
class InstallFragmentCollector (
    private val fragment: InstallFragment,
    private val scope: CoroutineScope) : FlowCollector<FileManagerState>{
    override suspend fun emit(value: FileManagerState) {
        when (value) {

            is FileManagerState.CheckFiles -> {
                // statusText is set inside this block, so the layout reset runs once per phase and
                // repeated CheckFiles emissions skip it.
                if (fragment.statusText != "Проверка файлов игры") {
                    withContext(Dispatchers.Main) {
                        fragment.statusPrefix.text = "Статус:"
                        fragment.statusText = "Проверка файлов игры"
                        fragment.fileProgress.text = null
                        fragment.statusSuffix.setTextColor(ResourcesCompat.getColor(fragment.resources,
                            R.color.primary,
                            null)
                        )
                        fragment.statusSuffix.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        fragment.fileProgress.gravity =  Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        fragment.infoProgress.gravity =  Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        // Only this state replaces infoProgress's layout params; later states
                        // change its gravity but keep these full-width params.
                        fragment.infoProgress.layoutParams =
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply { gravity =  Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL }
                        fragment.updateImageView.isInvisible = true
                        fragment.statusSuffixMargin.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        // setMinWidth takes pixels; the download, APK and error states reset it to
                        // 0.
                        fragment.statusSuffixMargin.minWidth = 500
                        fragment.statusSuffixMargin.setPadding(2,2,2,2)
                    }
                }

                // With zero files the counters and bar are left as they were rather than showing
                // "0/0".
                if (value.countOfFiles > 0) {
                    withContext(Dispatchers.Main) {
                        fragment.progressBar.isVisible = true

                        fragment.fileProgress.text =
                            "0/${value.countOfFiles}"

                        fragment.statusSuffix.text =
                            "0%"

                        @Suppress("DEPRECATION")
                        fragment.fileProgress.setTextColor(fragment.requireActivity().resources
                            .getColor(R.color.primary, null)
                        )
                        // false skips the animation, so the bar jumps back to empty.
                        fragment.progressBar.setProgress(0, false)
                    }
                }
            }

            is FileManagerState.Download -> {
                if (fragment.statusText != "Загрузка файлов") {
                    withContext(Dispatchers.Main) {
                        fragment.statusSuffixMargin.minWidth = 0
                        fragment.statusPrefix.text = "Статус:"
                        fragment.statusText = "Загрузка файлов"
                        fragment.statusSuffix.setTextColor(ResourcesCompat.getColor(fragment.resources,
                            R.color.primary,
                            null)
                        )
                        fragment.fileProgress.isVisible = true
                        fragment.infoProgress.isVisible = true
                        fragment.progressBar.isVisible = true
                        fragment.statusSuffix.gravity = Gravity.END + Gravity.CENTER_VERTICAL
                        fragment.infoProgress.gravity = Gravity.START + Gravity.CENTER_VERTICAL
                    }

                }
                // Rebuilt on every emission; isGameFiles marks this as game data, unlike the APK
                // branch below.
                DownloadInfo(value.totalBytes.toLong(),value.percent,
                    value.downloadedBytes.toLong(), value.isPause, isGameFiles = true)
                    .also { fragment.setDownloadInfo(it) }
            }

            is FileManagerState.Success -> {
                if (value.showAppUpdate) {
                    // Without a bound service, installAPK is called directly; otherwise the
                    // install runs in the background and reports progress through the binder.
                    if (!fragment.bound) {
                        fragment.fileManager.installAPK()
                    } else {
                        // Launched in scope and not awaited, so finish() below runs without
                        // waiting for the install.
                        scope.launch(Dispatchers.Default) {
                            withContext(Dispatchers.Main) {
                                // Set before the first progress callback so the status shows even
                                // if none arrives.
                                fragment.binder.setStatus("Установка обновления")
                                fragment.binder.setProgressText(null)
                            }
                            fragment.fileManager.installAPKInBackground {
                                withContext(Dispatchers.Main) {
                                    fragment.binder.setStatus("Установка обновления")
                                    fragment.binder.setProgressText("${it.percent}%")
                                    fragment.binder.setProgressMax(it.max)
                                    fragment.binder.setProgress(it.progress)
                                }
                            }

                        }
                    }
                    // The activity finishes in both branches once the install has been started.
                    fragment.requireActivity().finish()
                } else {
                    // The config is saved and the loader closed before any game launch below.
                    fragment.saveLustConfig()
                    fragment.fileManager.closeLoader()

                    // Null or empty arguments, or any Launch_state other than "launch_game", leave
                    // the fragment open.
                    fragment.arguments?.let { bundle ->
                        withContext(Dispatchers.Main) {
                            if (!bundle.isEmpty) {
                                when (bundle.getString("Launch_state")) {
                                    "launch_game" -> {
                                        val intent = Intent(fragment.requireContext(),
                                            MainActivity::class.java).apply {
                                            // All incoming arguments are forwarded, and game_name
                                            // is added on top of them.
                                            putExtras(bundle)
                                            putExtra("game_name", "samp")
                                        }
                                        fragment.startActivity(intent)
                                        fragment.requireActivity().finish()
                                    }
                                }
                            }
                        }
                    }
                }

            }

            is FileManagerState.DownloadAPK -> {
                if (fragment.statusText != "Загрузка обновления приложения") {
                    withContext(Dispatchers.Main) {
                        fragment.statusSuffixMargin.minWidth = 0
                        fragment.statusPrefix.text = "Статус:"
                        fragment.statusText = "Загрузка обновления приложения"
                        fragment.statusSuffix.setTextColor(ResourcesCompat.getColor(fragment.resources,
                            R.color.primary,
                            null)
                        )
                        fragment.fileProgress.isVisible = true
                        fragment.infoProgress.isVisible = true
                        fragment.progressBar.isVisible = true
                        fragment.statusSuffix.gravity = Gravity.END + Gravity.CENTER_VERTICAL
                        fragment.infoProgress.gravity = Gravity.START + Gravity.CENTER_VERTICAL
                    }

                }
                // Unlike game files, the APK download passes speed and isGameFiles = false.
                DownloadInfo(value.totalBytes.toLong(),value.progress,
                    value.downloadedBytes.toLong(), value.isPause, value.speed.toLong(), false)
                    .also { fragment.setDownloadInfo(it) }
            }

            is FileManagerState.Error -> {
                // Failures while showing the error are logged instead of propagating to the flow;
                // fragment.resources throws when the fragment is not attached.
                try {
                    withContext(Dispatchers.Main) {
                        fragment.statusSuffixMargin.minWidth = 0
                        fragment.statusPrefix.text = "Ошибка"
                        // A null message shows as an empty status.
                        fragment.statusText = value.errorMsg ?: ""
                        fragment.statusSuffix.setTextColor(ResourcesCompat.getColor(fragment.resources,
                            R.color.danger,
                            null)
                        )
                        fragment.statusSuffix.text = "Повторить"
                        // Each error replaces the previous listener, so a single retry handler is
                        // ever attached.
                        fragment.statusSuffix.setOnClickListener {
                            fragment.downloadResFiles()
                        }
                        fragment.updateImageView.isInvisible = true
                        fragment.statusSuffix.isVisible = true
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
