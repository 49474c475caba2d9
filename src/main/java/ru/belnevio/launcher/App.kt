/*
 * Application subclass that, on start, stores itself in a static field, creates the external
 * files, downloads and game directories, and starts piping logcat output into a file. Its
 * companion offers popup helpers built on PopupDialog. Each sets a style, heading, text and button
 * labels, and its closing action does nothing extra, ends the process, or sends the given activity
 * to the HOME page through PagesManager. The instance accessor reads a lateinit field set in
 * onCreate, so it only works after onCreate has run.
 */
package ru.belnevio.launcher

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import okhttp3.OkHttpClient
import ru.belnevio.launcher.config.APP_PATH
import ru.belnevio.launcher.config.GAME_PATH
import ru.belnevio.launcher.config.PATH_DOWNLOADS
import ru.belnevio.launcher.utils.PagesManager
import ru.belnevio.launcher.utils.Utils
import ru.belnevio.launcher.utils.dialog.PopupDialog
import ru.belnevio.launcher.utils.dialog.Styles
import ru.belnevio.launcher.utils.dialog.listener.OnDialogButtonClickListener

class App : MultiDexApplication() {

    var isAlreadyCheckedFiles = false

    override fun attachBaseContext(base: Context) {
        MultiDex.install(this)
        super.attachBaseContext(base)
    }

    companion object {
        /**
         * Assigned in onCreate; reading it before then, directly or through instance, throws
         * UninitializedPropertyAccessException.
         */
        lateinit var inst: App

        /**
         * Success popup with only a dismiss label. The positive and negative texts are set to
         * null, and the dismiss handler adds nothing beyond the base listener.
         */
        fun showSuccessDialog(a: AppCompatActivity?, text: String) {
            PopupDialog.getInstance(a)
                    .setStyle(Styles.SUCCESS)
                    .setHeading("Успешно")
                    .setDescription(text)
                    .setPositiveButtonText(null)
                    .setNegativeButtonText(null)
                    .setDismissButtonText("Закрыть")
                    .setCancelable(true)
                    .showDialog(object : OnDialogButtonClickListener() {
                        override fun onDismissClicked(dialog: Dialog) {
                            super.onDismissClicked(dialog)
                        }
                    })
        }

        /**
         * Built the same way as showSuccessDialog except for the ALERT style and the information
         * heading.
         */
        fun showAlertDialog(a: AppCompatActivity?, text: String) {
            PopupDialog.getInstance(a)
                    .setStyle(Styles.ALERT)
                    .setHeading("Информация")
                    .setDescription(text)
                    .setPositiveButtonText(null)
                    .setNegativeButtonText(null)
                    .setDismissButtonText("Закрыть")
                    .setCancelable(true)
                    .showDialog(object : OnDialogButtonClickListener() {
                        override fun onDismissClicked(dialog: Dialog) {
                            super.onDismissClicked(dialog)
                        }
                    })
        }

        /**
         * Unlike the two helpers above, the activity here is non-nullable because it is passed on
         * to PagesManager.setPage. isCloseApp defaults to false.
         */
        fun showErrorDialog(a: AppCompatActivity, text: String, isCloseApp: Boolean = false) {
            PopupDialog.getInstance(a)
                    .setStyle(Styles.FAILED)
                    .setHeading("Ошибка")
                    .setDescription(text)
                    .setPositiveButtonText(null)
                    .setNegativeButtonText(null)
                    .setDismissButtonText("Закрыть")
                    .setCancelable(true)
                    .showDialog(object : OnDialogButtonClickListener() {
                        override fun onDismissClicked(dialog: Dialog) {
                            super.onDismissClicked(dialog)
                            // exitProcess(0) ends the whole process at once. Otherwise the safe
                            // call skips navigation when PagesManager has no instance.
                            if (isCloseApp) exitProcess(0)
                            else PagesManager.getInstancePM()?.setPage(a, PagesManager.Pages.HOME)
                        }
                    })
        }

        /**
         * Not cancelable, with only a positive button whose handler returns the activity to HOME.
         * The message reports no internet connection.
         */
        fun showDialogNoInternet(a: AppCompatActivity) {
            PopupDialog.getInstance(a)
                    .setStyle(Styles.IOS)
                    .setHeading("Ошибка")
                    .setDescription("Нет подключения к интернету")
                    .setPositiveButtonText("Закрыть")
                    .setNegativeButtonText(null)
                    .setCancelable(false)
                    .showDialog(object : OnDialogButtonClickListener() {
                        override fun onPositiveClicked(dialog: Dialog) {
                            super.onPositiveClicked(dialog)
                            PagesManager.getInstancePM()?.setPage(a, PagesManager.Pages.HOME)
                        }
                    })
        }

        /**
         * Identical to showDialogNoInternet except for the message, which says the server is
         * unavailable.
         */
        fun showDialogServerError(a: AppCompatActivity) {
            PopupDialog.getInstance(a)
                    .setStyle(Styles.IOS)
                    .setHeading("Ошибка")
                    .setDescription("Ошибка подключения к серверу. Сервер недоступен.")
                    .setPositiveButtonText("Закрыть")
                    .setNegativeButtonText(null)
                    .setCancelable(false)
                    .showDialog(object : OnDialogButtonClickListener() {
                        override fun onPositiveClicked(dialog: Dialog) {
                            super.onPositiveClicked(dialog)
                            PagesManager.getInstancePM()?.setPage(a, PagesManager.Pages.HOME)
                        }
                    })
        }

        /**
         * Same again, with a message asking the user to try later.
         */
        fun showDialogServerErrorTryAgainLater(a: AppCompatActivity) {
            PopupDialog.getInstance(a)
                    .setStyle(Styles.IOS)
                    .setHeading("Ошибка")
                    .setDescription("Не получается установить соединение с сервером. Попробуйте позднее.")
                    .setPositiveButtonText("Закрыть")
                    .setNegativeButtonText(null)
                    .setCancelable(false)
                    .showDialog(object : OnDialogButtonClickListener() {
                        override fun onPositiveClicked(dialog: Dialog) {
                            super.onPositiveClicked(dialog)
                            PagesManager.getInstancePM()?.setPage(a, PagesManager.Pages.HOME)
                        }
                    })
        }

        /**
         * Read-only view of inst, so it throws the same way if read before onCreate.
         */
        val instance: App
        get() = inst
    }


    override fun onCreate() {
        super.onCreate()
        // Set before any other setup so later code here can reach the application through
        // App.instance.
        inst = this
        // getExternalFilesDir returns null when shared storage is unavailable; the !! then throws
        // and startup fails.
        val path = getExternalFilesDir(null)!!.path
        var dir = File(path)
        if (!dir.exists()) dir.mkdirs()

        // mkdirs also creates missing parent folders, and the exists checks skip this work on
        // later launches.
        dir = File(PATH_DOWNLOADS)
        if (!dir.exists()) dir.mkdirs()

        dir = File(GAME_PATH)
        if (!dir.exists()) dir.mkdirs()

        // Runs after the directories have been created.
        initLogger()

        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.connectTimeout(15000L, TimeUnit.SECONDS)
        builder.readTimeout(15000L, TimeUnit.SECONDS)
    }

    private fun initLogger() {
        try {
            // Deleting the old log means each launch starts with an empty file, which
            // createNewFile then recreates.
            val logcat = File("$APP_PATH/logcat.txt")
            if(logcat.exists()) logcat.delete()
            logcat.createNewFile()
            // exec starts a separate logcat process that keeps appending to the file after this
            // method returns; the Process handle is not kept.
            Runtime.getRuntime().exec("logcat -f ${logcat.absolutePath}")
        } catch (e: Exception) {
            // Any failure is logged at level 'e' through Utils.writeLog instead of crashing
            // startup.
            Utils.writeLog(this, 'e', "InitLogger error: ${e.message}")
        }
    }
}
