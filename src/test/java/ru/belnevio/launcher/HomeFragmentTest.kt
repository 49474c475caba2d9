/*
 * Drives the HOME page of MainActivity under Robolectric: how the nickname field filters typing,
 * which names Play accepts, where Play leads depending on the game folders, and restoring the
 * saved nickname. Steps.home opens the launcher at HOME; each test types, taps and then checks a
 * dialog text or waits for a fragment. Leftovers is cleaned and the test server stopped after
 * every test.
 */
package ru.belnevio.launcher

import android.content.Intent
import android.widget.EditText
import com.belnevio.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import ru.belnevio.launcher.config.CorePackages
import ru.belnevio.launcher.config.URL_VK
import ru.belnevio.launcher.fragments.HomeFragment
import ru.belnevio.launcher.fragments.InstallFragment
import ru.belnevio.launcher.fragments.SelectServerFragment
import ru.belnevio.launcher.fragments.SettingsFragment

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val leftovers = Steps.Leftovers(setAside = true)

    @After
    fun tearDown() {
        leftovers.clean()
        TestHost.stopServer()
    }

    /**
     * Clears the field and appends one character at a time so any input filter sees each keystroke
     * as typing would, then returns the field so the caller can read what was kept.
     */
    private fun type(activity: MainActivity, text: String): EditText =
        activity.findViewById<EditText>(R.id.nickET).apply { setText(""); text.forEach { this.text.append(it) } }

    @Test
    fun nicknameIsFilteredAndCheckedBeforeServerList() {
        val activity = Steps.home()
        // The digit and the spaces are dropped, leaving only letters.
        assertEquals("Ivan", type(activity, "Iv4 an ").text.toString())
        Steps.tap(activity, R.id.play)
        assertEquals("Необходимо ввести имя персонажа!", TestHost.dialogText())
        // A rejected name also empties the field.
        assertEquals("", activity.findViewById<EditText>(R.id.nickET).text.toString())
        Steps.answer("Закрыть")

        // The underscore survives while the digits and the space are removed.
        assertEquals("Ivan_Petrov", type(activity, "Ivan 1_Petrov2").text.toString())
        // With the game folders present, Play goes straight to the server list, which is opened
        // with type -1.
        Steps.gameFolders()
        Steps.tap(activity, R.id.play)
        assertEquals(-1, Steps.await<SelectServerFragment>(activity).requireArguments().getInt("type"))
    }

    @Test
    fun onlyNameSurnameFormPassesAndAMissingFolderOpensDownload() {
        val activity = Steps.home()
        // Rejected forms: a lower-case start, a one-letter first part, no underscore, three parts
        // and non-Latin letters; each name is the assertion message.
        for (bad in listOf("ivan_petrov", "I_Petrov", "IvanPetrov", "Ivan_Petrov_Ivanov", "ИванПетров")) {
            type(activity, bad)
            Steps.tap(activity, R.id.play)
            assertEquals(bad, "Необходимо ввести имя персонажа!", TestHost.dialogText())
            Steps.answer("Закрыть")
        }
        // Creates every CorePackages folder except the first, so one game folder is missing and
        // Play must lead to DOWNLOAD instead of the server list.
        CorePackages.entries.drop(1).forEach { File(it.path).mkdirs() }
        type(activity, "Ivan_Petrov")
        Steps.tap(activity, R.id.play)
        // The check of no files may end at once, so the page is looked up where it stays, the back stack.
        assertTrue(TestHost.idleUntil { activity.supportFragmentManager.findFragmentByTag("DOWNLOAD") is InstallFragment })
        // DOWNLOAD receives type -1, the same value the server list gets from Play.
        assertEquals(-1, activity.supportFragmentManager.findFragmentByTag("DOWNLOAD")!!.requireArguments().getInt("type"))
    }

    @Test
    fun savedNicknameRestoredAndButtonsOpenTheirTargets() {
        var activity = Steps.home()
        type(activity, "Anna_Lee")
        // A fresh launcher shows the nickname typed before, so it is saved while typing, without
        // pressing Play.
        activity = TestHost.startLauncher().get()
        Steps.await<HomeFragment>(activity)
        assertEquals("Anna_Lee", activity.findViewById<EditText>(R.id.nickET).text.toString())

        Steps.tap(activity, R.id.vk)
        // The link button starts an ACTION_VIEW intent for URL_VK and opens no dialog.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to URL_VK, intent.action to intent.dataString)
        assertNull(TestHost.dialog())
        Steps.tap(activity, R.id.settings)
        Steps.await<SettingsFragment>(activity)
    }
}
