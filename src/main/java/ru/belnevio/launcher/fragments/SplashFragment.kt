/*
 * Runs the launcher's startup sequence and decides where the app goes next. Each time the page
 * starts and no decision has been made, it checks runtime permissions through a chain of dialogs,
 * the system request and the settings page. It then handles the notification opt-in and a one-time
 * FCM token fetch, and finally loads server links. The result of the links request is written to
 * isUpdateNeeded, and a collector started in onViewCreated turns that value into navigation.
 * Progress through the chain is kept in showDialogSettings and in the preferences
 * "settings_opened", "NOTIFICATIONS" and "FIRST_START".
 */
package ru.belnevio.launcher.fragments

import android.Manifest
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.belnevio.mobile.BuildConfig
import com.belnevio.mobile.databinding.FragmentInstallBinding
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import permission.auron.com.permissionhelper.FragmentManagePermission
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.belnevio.launcher.App
import ru.belnevio.launcher.config.main_permissions
import ru.belnevio.launcher.config.targetClientVersion
import ru.belnevio.launcher.config.URL_SERVERS
import ru.belnevio.launcher.config.URL_MONITORING
import ru.belnevio.launcher.config.URL_FILES_DATA
import ru.belnevio.launcher.config.URL_TECH_SUPPORT
import ru.belnevio.launcher.config.URL_CLIENT
import ru.belnevio.launcher.config.URL_GAME_FILES
import ru.belnevio.launcher.config.URL_SITE
import ru.belnevio.launcher.config.URL_FORUM
import ru.belnevio.launcher.config.URL_DONATE
import ru.belnevio.launcher.config.URL_TELEGRAM
import ru.belnevio.launcher.config.URL_YOUTUBE
import ru.belnevio.launcher.config.URL_VK
import ru.belnevio.launcher.config.URL_DISCORD
import ru.belnevio.launcher.config.UPDATING_LAUNCHER
import ru.belnevio.launcher.network.ApiService
import ru.belnevio.launcher.network.models.Links
import ru.belnevio.launcher.utils.PagesManager
import ru.belnevio.launcher.utils.Preferences
import ru.belnevio.launcher.utils.Utils
import ru.belnevio.launcher.utils.dialog.CreateDialog
import ru.belnevio.launcher.utils.dialog.PopupDialog
import ru.belnevio.launcher.utils.dialog.Styles
import ru.belnevio.launcher.utils.dialog.listener.OnDialogButtonClickListener
import kotlin.system.exitProcess

/**
 * The page must stay attached while the chain runs, because most steps call requireContext or
 * requireActivity, which throw once it is detached.
 */
class SplashFragment : FragmentManagePermission() {
    lateinit var binding: FragmentInstallBinding
    /**
     * Set after the rationale dialog is shown, so the next denial goes straight to the settings
     * dialog. It is cleared when that dialog is shown, so it acts once per arming.
     */
    private var showDialogSettings = false
    /**
     * Read on the main thread by the loading-dots loop every 500 ms, so changing it from loadData
     * updates the visible caption on the next tick.
     */
    var text = "Загрузка данных"

    /**
     * If any permission was denied, the result goes back to checkAndRequestPermissions, which may
     * show a rationale or settings dialog. The notification step runs only when every requested
     * permission was granted.
     */
    private val requestPermissionLauncher =
        registerForActivityResult<Array<String>, Map<String, Boolean>>(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted: Map<String, Boolean> ->
            if (isGranted.values.contains(false)) {
                checkAndRequestPermissions()
            } else {
                requestPostNotificationPermission()
            }
        }

    /**
     * null means not decided yet, and onStart keeps restarting the permission chain only in that
     * state. loadData sets true when a newer launcher version exists and false otherwise, and the
     * collector in onViewCreated navigates on either value.
     */
    val isUpdateNeeded = MutableStateFlow<Boolean?>(null)

    /**
     * Shared by requestPermissions and secondRequestPermissions. The positive button launches the
     * system request for main_permissions. The negative button ends the whole process.
     */
    private val onDialogButtonClickListener: OnDialogButtonClickListener by lazy { object : OnDialogButtonClickListener() {
        override fun onPositiveClicked(dialog: Dialog) {
            super.onPositiveClicked(dialog)
            requestPermissionLauncher.launch(main_permissions)
        }

        override fun onNegativeClicked(dialog: Dialog?) {
            super.onNegativeClicked(dialog)
            exitProcess(0)
        }
    }}

    /**
     * The positive button opens this package's app-details settings page. When the user comes
     * back, onStart runs the permission check again because isUpdateNeeded is still null.
     */
    private val openSettingsDialogClickListener: OnDialogButtonClickListener by lazy { object : OnDialogButtonClickListener() {
        override fun onPositiveClicked(dialog: Dialog) {
            super.onPositiveClicked(dialog)
            // If the page is already detached, nothing opens and the dialog just closes.
            activity?.let {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", requireContext().packageName, null)
                    addCategory(Intent.CATEGORY_DEFAULT)
                    addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
                }
                it.startActivity(intent)
            }
        }

        override fun onNegativeClicked(dialog: Dialog?) {
            super.onNegativeClicked(dialog)
            exitProcess(0)
        }


    } }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInstallBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar, download text and info label stay hidden on this page, and only the
        // loading caption and dots are shown.
        binding.progress.visibility = View.GONE
        binding.downloadText.visibility = View.GONE
        binding.infoTV.visibility = View.GONE
        // Both the dots loop and the collector are tied to lifecycleScope, so they are cancelled
        // with the fragment. Neither finishes on its own before that.
        lifecycleScope.launch(Dispatchers.Default) {
            // Animated loading dots, cycled every 500 ms
            launch(Dispatchers.IO) {
                // index cycles through 0, 1, 2, 3, giving "", ".", "..", "...". After "..." index
                // becomes 4, is reset to 0, and the next tick shows "" again.
                val points = listOf("", ".", "..", "...")
                var index = 0
                delay(500)
                while (true) {
                    // View updates must run on the main thread, so each tick switches there from
                    // the IO loop.
                    withContext(Dispatchers.Main) {
                        if (index == points.size) {
                            binding.loadingText.text = text
                            binding.pointsText.text = points[0]
                            index = 0
                        }
                        binding.loadingText.text = text
                        binding.pointsText.text = points[index]
                        index++
                    }
                    delay(500)
                }
            }
            // StateFlow delivers the null start value and then only changes, so the collector
            // ignores null, and setting the same Boolean twice does not navigate twice.
            isUpdateNeeded.collect {
                if (it == true) {
                    val bundle = Bundle().apply {
                        // Tells the download page to update the launcher rather than some other
                        // kind of download.
                        putInt("type", UPDATING_LAUNCHER)
                    }
                    PagesManager.getInstancePM()?.setPage(
                        requireActivity() as AppCompatActivity,
                        PagesManager.Pages.DOWNLOAD, bundle
                    )
                } else if (it == false) {
                    PagesManager.getInstancePM()?.setPage(
                        requireActivity() as AppCompatActivity,
                        PagesManager.Pages.HOME
                    )
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // onStart also runs when the user returns from the settings app, which restarts the check
        // there. Once a decision exists, returning to this page does not ask again.
        if (isUpdateNeeded.value == null) checkAndRequestPermissions()
    }

    private fun checkAndRequestPermissions() {
        if (showDialogSettings) {
            // Cleared before the dialog, so the settings dialog appears once per arming and later
            // passes check the permissions again.
            showDialogSettings = false
            requestPermissionFromSettings()
            return
        }
        // Keeps only the permissions not yet granted. For example, if two of three are granted,
        // one entry is left.
        val listPermissions = main_permissions.toMutableList()
        listPermissions.removeIf {
            ContextCompat.checkSelfPermission(
                requireContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        // With nothing missing, the flow moves on to the notification step.
        if (listPermissions.isEmpty()) {
            requestPostNotificationPermission()
            return
        }
        // Every branch for a missing permission returns, so only the first permission still
        // missing decides which dialog is shown.
        for (permission in listPermissions) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The system reports that a rationale should be shown after an earlier denial. The
                // rationale dialog is shown and the flag is armed so the next denial leads to the
                // settings dialog.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        permission
                    )
                ) {
                    secondRequestPermissions()
                    showDialogSettings = true
                    return
                } else {
                    // Without a rationale, the permission is either being asked for the first time
                    // or asking is no longer possible. Once the settings dialog has been shown,
                    // the stored "settings_opened" flag makes every later pass go to settings
                    // again.
                    context?.applicationContext?.let {
                        if (Preferences.getBoolean(it, "settings_opened", false)) {
                            requestPermissionFromSettings()
                            return
                        }
                    }
                    requestPermissions()
                    return
                }
            }
        }
    }

    private fun requestPermissions() {
        // The message depends on the SDK level. From Android 13 it mentions only audio recording,
        // and below that it also mentions file access.
        createPopupDialog(
            Styles.IOS,
            "Информация",
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "Приложению требуется " +
                    "разрешение на запись аудио (для работы голосового чата в игре)."
            else "Приложению требуется " +
                    "разрешение на доступ к файлам " +
                    "и запись аудио (для работы голосового чата в игре).",
            false, "Хорошо"
        ).showDialog(onDialogButtonClickListener)
    }

    private fun secondRequestPermissions() {
        createPopupDialog(
            Styles.IOS,
            "Информация",
            "Приложению требуются все разрешения для " +
                    "корректной работы!",
            false,
            "Запросить разрешения",
            "Закрыть приложение"
        ).showDialog(onDialogButtonClickListener)
    }

    /**
     * Saving "settings_opened" here means that on later launches, a missing permission with no
     * rationale goes straight to this dialog.
     */
    private fun requestPermissionFromSettings() {
        context?.applicationContext?.let {
            Preferences.putBoolean(it, "settings_opened", true)
        }
        createPopupDialog(
            Styles.IOS,
            "Информация",
            "Приложению необходимо " +
                    "иметь все разрешения, которое " +
                    "оно запрашивает!\n" +
                    "Теперь Вы можете выдать разрешения " +
                    "только в настройках.",
            false,
            "Открыть настройки",
            "Закрыть приложение"
        ).showDialog(openSettingsDialogClickListener)
    }

    /**
     * The button texts default to null, so callers name only the buttons they want, as loadData
     * does with dismissButtonText alone. None of these dialogs can be cancelled.
     */
    private fun createPopupDialog(
        style: Styles,
        title: String,
        description: String,
        isCancelable: Boolean,
        positiveButtonText: String? = null,
        negativeButtonText: String? = null,
        dismissButtonText: String? = null
    ): CreateDialog {
        return PopupDialog.getInstance(requireActivity() as AppCompatActivity)
            .setStyle(style)
            .setHeading(title)
            .setDescription(description)
            .setCancelable(isCancelable)
            .setPositiveButtonText(positiveButtonText)
            .setNegativeButtonText(negativeButtonText)
            .setDismissButtonText(dismissButtonText)
    }

    /**
     * Once "NOTIFICATIONS" is stored, this step skips to requestFCM. Otherwise the opt-in dialog
     * appears only on Android 13 and later, and only while POST_NOTIFICATIONS is not granted. In
     * every other case the flow continues without a dialog.
     */
    private fun requestPostNotificationPermission() {
        val isRequestedNotifications = Preferences.getBoolean(
            requireContext().applicationContext,
            "NOTIFICATIONS", false
        )
        if (!isRequestedNotifications) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ) {
                createPopupDialog(
                    Styles.IOS,
                    "Информация",
                    "Рекомендуем разрешить приложению отправку уведомлений,\n" +
                            "чтобы не пропустить важные новости проекта!",
                    false,
                    "Хорошо"
                ).showDialog(object : OnDialogButtonClickListener() {
                    override fun onPositiveClicked(dialog: Dialog) {
                        super.onPositiveClicked(dialog)
                        // Notification channels exist only from Android 8.0. Below that, only the
                        // flag is stored before going on to FCM.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            createNotificationChanel()
                        else {
                            Preferences.putBoolean(
                                requireContext().applicationContext,
                                "NOTIFICATIONS", true
                            )
                            requestFCM()
                        }
                    }
                }); return
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    createNotificationChanel()
                else {
                    Preferences.putBoolean(
                        requireContext().applicationContext,
                        "NOTIFICATIONS", true
                    )
                    requestFCM()
                }
            }
        } else requestFCM()
    }

    /**
     * Creates the channel with id "DragonMobile" at high importance, stores the "NOTIFICATIONS"
     * flag, and then goes on to FCM. The order matters, because requestFCM leads on to loadData.
     */
    private fun createNotificationChanel() {
        val name = "Основной канал уведомлений"
        val description = "Этот канал предназначен для получения уведомлений о новостях проекта"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel("DragonMobile", name, importance).apply {
            this.description = description
        }
        val notificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
        Preferences.putBoolean(
            requireContext().applicationContext,
            "NOTIFICATIONS", true
        )
        requestFCM()
    }

    private fun requestFCM() {
        // The token is fetched only while "FIRST_START" is unset. The flag is written right after
        // the request is started, not when it succeeds, so a failed fetch is not tried again on
        // later starts.
        if (!Preferences.getBoolean(requireContext().applicationContext, "FIRST_START")) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String> ->
                if (!task.isSuccessful) {
                    Utils.writeLog(
                        activity,
                        'e',
                        "FCM Reg failed: " + task.exception
                    )
                    return@addOnCompleteListener
                }
                // The page may be gone by now, so the application context stores the token.
                Preferences.putString(
                    App.instance,
                    "USER_FCM_REG_KEY",
                    task.result
                )
                Utils.writeLog(activity, 'i', "FCM reg success!")
            }
            Preferences.putBoolean(requireContext().applicationContext, "FIRST_START", true)
        }
        // Runs whether or not a token was requested, because the token result comes back on its
        // own and nothing waits for it.
        loadData()
    }

    private fun loadData() {
        val apiService = ApiService.getInstance().apiService
        // The request is asynchronous. Its callbacks can arrive after the page is detached, which
        // is why the isAdded and activity checks appear below.
        apiService.links.enqueue(object : Callback<Links?> {
            override fun onResponse(call: Call<Links?>, response: Response<Links?>) {
                if (response.isSuccessful) {
                    // A successful response with an empty body returns here. isUpdateNeeded
                    // stays null and the splash screen remains.
                    val links = response.body() ?: return
                    // These global config values are overwritten on every successful load. A null
                    // link becomes the string "null" through Kotlin's toString on nullable values.
                    targetClientVersion = links.targetClientVersion
                    URL_SERVERS = links.urlServers.toString()
                    URL_MONITORING = links.urlMonitoring.toString()
                    URL_FILES_DATA = links.urlFilesData.toString()
                    URL_TECH_SUPPORT = links.urlTechSupport.toString()
                    URL_CLIENT = links.urlClient.toString()
                    URL_GAME_FILES = links.urlFiles.toString()
                    URL_SITE = links.urlSite.toString()
                    URL_FORUM = links.urlForum.toString()
                    URL_DONATE = links.urlDonate.toString()
                    URL_TELEGRAM = links.urlTG.toString()
                    URL_YOUTUBE = links.urlYT.toString()
                    URL_VK = links.urlVK.toString()
                    URL_DISCORD = links.urlDiscord.toString()
                    // If the activity is already gone, this block is skipped and isUpdateNeeded
                    // stays null.
                    activity?.runOnUiThread {
                        text = "Проверка обновлений"
                        // Throws if the server sent no targetClientVersion. For example, with a
                        // target of 12 and a build of 11 the update dialog is shown, and with a
                        // target of 11 the app goes to the home page.
                        if (targetClientVersion!! > BuildConfig.VERSION_CODE) {
                            createPopupDialog(
                                Styles.ALERT,
                                "Обновление",
                                "Вышла новая версия лаунчера!",
                                false,
                                dismissButtonText = "Обновить"
                            ).showDialog(object: OnDialogButtonClickListener() {
                                override fun onDismissClicked(dialog: Dialog) {
                                    super.onDismissClicked(dialog)
                                    // The dialog cannot be cancelled and has only this button, so
                                    // the update path starts only when the user taps it.
                                    isUpdateNeeded.value = true
                                }
                            })

                        } else {
                            isUpdateNeeded.value = false
                        }
                    }
                } else {
                    // No state is emitted on an HTTP error, so navigation depends only on the
                    // error dialog, shown while the page is still attached.
                    if (isAdded) App.showErrorDialog(
                        requireActivity() as AppCompatActivity,
                        "Не получается установить " +
                                "соединение с сервером. Попробуйте позднее.",
                        true
                    )
                    // The HTTP error is logged even when the page is detached and no dialog was
                    // shown.
                    Utils.writeLog(
                        activity,
                        'e',
                        "Ошибка загрузки данных: " + response.errorBody()
                    )
                }
            }

            override fun onFailure(call: Call<Links?>, th: Throwable) {
                Utils.writeLog(
                    activity,
                    'e',
                    "Ошибка загрузки данных: " + th.message
                )
                // A page already left shows no dialog.
                if (!isAdded) return
                // Checks the connection after the failure so the user sees a different message for
                // no internet than for a server that is down.
                val isInternetConnected = Utils.isInternetConnected(requireContext().applicationContext)
                if (!isInternetConnected) {
                    App.showErrorDialog(
                        requireActivity() as AppCompatActivity,
                        "Нет подключения к интернету", true
                    )
                } else {
                    App.showErrorDialog(
                        requireActivity() as AppCompatActivity,
                        "Ошибка подключения к серверу. " +
                                "Сервер недоступен.", true
                    )
                }
            }
        })
    }
}
