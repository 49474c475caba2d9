/*
 * Covers the splash step under Robolectric: reaching HOME after the links are fetched, the update
 * dialog for a newer client, connection and HTTP errors, leaving before any answer, and a missing
 * permission. Each test starts the test server in one mode, launches the launcher and polls with
 * idleUntil for a page or a dialog text; the server is stopped after every test.
 */
package ru.belnevio.launcher

import android.app.NotificationManager
import android.content.Context
import android.view.View
import com.belnevio.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.belnevio.launcher.config.URL_SERVERS
import ru.belnevio.launcher.fragments.HomeFragment
import ru.belnevio.launcher.fragments.InstallFragment
import ru.belnevio.launcher.fragments.SplashFragment

@RunWith(RobolectricTestRunner::class)
class SplashFragmentTest {
    @After
    fun tearDown() = TestHost.stopServer()

    @Test
    fun startFetchesLinksAndOpensHome() {
        TestHost.startServer()
        val activity = TestHost.startLauncher().get()

        assertTrue(TestHost.idleUntil { TestHost.page(activity) is HomeFragment })
        // URL_SERVERS is filled in during start and points at servers.json.
        assertTrue(URL_SERVERS.endsWith("/servers.json"))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Start also creates the launcher's notification channel.
        assertNotNull(manager.getNotificationChannel("DragonMobile"))
    }

    @Test
    fun newerClientShowsUpdateDialogLeadingToDownload() {
        // Version code 105 brings up the update dialog, whose btn_dismiss opens DOWNLOAD with type
        // 2.
        TestHost.startServer(clientVersionCode = 105)
        val activity = TestHost.startLauncher().get()

        assertTrue(TestHost.idleUntil { TestHost.dialogText() == "Вышла новая версия лаунчера!" })
        TestHost.dialog()!!.findViewById<View>(R.id.btn_dismiss).performClick()
        assertTrue(TestHost.idleUntil { TestHost.page(activity) is InstallFragment })
        assertEquals(2, TestHost.page(activity)!!.requireArguments().getInt("type"))
    }

    @Test
    fun serverDownShowsUnavailableDialog() {
        // Starting and then stopping the server leaves nothing answering, which gives the
        // unavailable dialog rather than try-later.
        TestHost.startServer()
        TestHost.stopServer()
        TestHost.startLauncher()

        assertTrue(TestHost.idleUntil { TestHost.dialogText() == "Ошибка подключения к серверу. Сервер недоступен." })
    }

    @Test
    fun httpErrorShowsTryLaterDialog() {
        // An HTTP error gives the try-later dialog instead.
        TestHost.startFailingServer()
        TestHost.startLauncher()

        assertTrue(TestHost.idleUntil {
            TestHost.dialogText() == "Не получается установить соединение с сервером. Попробуйте позднее."
        })
    }

    @Test
    fun leavingBeforeTheAnswersShowsNothing() {
        TestHost.startFailingServer(dropAfterMs = 2000)
        // the token request and the links request both fail once the launcher is gone
        Steps.leave(TestHost.startLauncher())
        // Requests failing after the launcher is gone must not show a dialog.
        assertNull(TestHost.dialog())
    }

    @Test
    fun missingPermissionAsksFirst() {
        TestHost.startServer()
        // With grant = false the permission dialog comes first and the page stays on splash.
        val activity = TestHost.startLauncher(grant = false).get()

        assertTrue(TestHost.idleUntil { TestHost.dialog() != null })
        assertTrue(TestHost.dialogText()!!.startsWith("Приложению требуется"))
        assertTrue(TestHost.page(activity) is SplashFragment)
    }
}
