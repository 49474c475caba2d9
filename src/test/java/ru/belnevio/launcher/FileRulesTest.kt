/*
 * Pins down the file rules behind the download page under Robolectric: hash checks, which game
 * files a stale-file filter keeps, unpacking an archive in place, progress arithmetic, and how
 * FileManager's check and download rounds end. Most tests build a FileManager on a MainScope,
 * launch a collector on its state, start a check and poll with TestHost.idleUntil for a target
 * state. The progress test instead reaches the private _state and fetchListener by reflection and
 * feeds the listener Fetch Download events it builds itself. tearDown clears the throttle property
 * and stops the test server so neither carries into the next test.
 */
package ru.belnevio.launcher

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.security.MessageDigest
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.belnevio.launcher.config.APP_PATH
import ru.belnevio.launcher.config.GAME_PATH
import ru.belnevio.launcher.config.URL_GAME_FILES
import ru.belnevio.launcher.file_manager.FileManager
import ru.belnevio.launcher.file_manager.models.FileManagerState
import ru.belnevio.launcher.file_manager.models.FileToDownload
import ru.belnevio.launcher.file_manager.models.Files as GameFile
import ru.belnevio.launcher.fragments.FilesToDeleteFilter
import ru.belnevio.launcher.utils.checkSha256
import ru.belnevio.launcher.utils.unzipFileAndDeleteZipFileIntoZipPackage

/** The rules the DOWNLOAD page rests on. */
@RunWith(RobolectricTestRunner::class)
class FileRulesTest {
    /**
     * Runs after every test, failed ones included, so a throttle or server set up by one test
     * never reaches the next.
     */
    @After
    fun tearDown() {
        System.clearProperty("api.bytesPerSecond")
        TestHost.stopServer()
    }

    @Test
    fun hashCheckMatchesContentInAnyCase() {
        // The file goes into APP_PATH while checkSha256 is given only its name, so the test relies
        // on names being resolved against that folder.
        val file = File(APP_PATH, "hash-test.txt").apply { writeText("abc") }
        // The test takes this lower-case hex as the SHA-256 of the text written above.
        val sha = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"

        assertTrue(checkSha256(sha, file.name))
        // Upper-case hex must still match, so the comparison ignores case.
        assertTrue(checkSha256(sha.uppercase(), file.name))
        // Replacing every 'b' with 'c' keeps the length but changes the digest, which must be
        // rejected.
        assertFalse(checkSha256(sha.replace('b', 'c'), file.name))
        file.delete()
        // Once the file is gone the correct hash fails too, so a missing file counts as a mismatch
        // rather than throwing.
        assertFalse(checkSha256(sha, file.name))
    }

    @Test
    fun staleChoiceKeepsServerFilesAndSavedSettings() {
        // Only data/gta.dat is on the server list, so the other kept paths below must pass on the
        // rules for saved settings and logs alone.
        val keep = FilesToDeleteFilter(listOf("${GAME_PATH}data/gta.dat"))

        // Each path doubles as the assertion message, so a failure names the path that was wrongly
        // dropped.
        listOf("data/gta.dat", "SAMP/settings.ini", "gta_sa.set", "gtasatelem.set", "SAMP/chat.log")
            .forEach { assertTrue(it, keep("$GAME_PATH$it")) }
        // A game file that is neither listed by the server nor a saved setting is left for
        // deletion.
        assertFalse(keep("${GAME_PATH}data/old.dat"))
    }

    @Test
    fun zipUnpackedNextToItselfSkippingEntriesOutside() {
        val dir = Files.createTempDirectory("unzip").toFile()
        // The archive sits in pack/, so unpacking next to itself puts its entries in pack/ and not
        // directly in dir.
        val zip = File(dir, "pack/pack.txt.zip").apply { parentFile.mkdirs() }
        ZipOutputStream(zip.outputStream()).use { out ->
            listOf("pack.txt", "sub/inner.txt", "../evil.txt").forEach { out.putNextEntry(ZipEntry(it)); out.write(it.toByteArray()) }
        }

        // Unpacks into the zip's own folder and then deletes the zip, as the assertions below
        // check.
        unzipFileAndDeleteZipFileIntoZipPackage(zip.path)
        assertEquals("pack.txt", File(dir, "pack/pack.txt").readText())
        assertEquals("sub/inner.txt", File(dir, "pack/sub/inner.txt").readText())
        // The ../evil.txt entry would resolve to dir itself; its absence shows that an entry
        // escaping the target folder is skipped rather than written.
        assertFalse(File(dir, "evil.txt").exists())
        assertFalse(zip.exists())
        dir.deleteRecursively()
    }

    @Test
    fun progressSumsEveryFileAgainstTheTotal() {
        val scope = MainScope()
        val manager = FileManager(RuntimeEnvironment.getApplication(), scope)
        // _state is read by reflection so the test can seed a CheckFiles state without running a
        // real check.
        @Suppress("UNCHECKED_CAST")
        val state = field(manager, "_state") as MutableStateFlow<FileManagerState>
        val listener = field(manager, "fetchListener") as FetchListener
        // Builds a Fetch Download for a path under GAME_PATH with the given downloaded and total
        // byte counts.
        val event = { path: String, done: Long, total: Long -> Download(Request("http://h/$path", GAME_PATH + path), done, total) }
        // Seeds two files of 100 and 700 bytes; the expected total of 800 is their sum.
        state.value = FileManagerState.CheckFiles(1, 2, listOf(FileToDownload("a", 100), FileToDownload("b", 700)))

        listener.onStarted(event("b", 0, 700), emptyList(), 1)
        listener.onProgress(event("a", 100, 100), 0, 0)
        listener.onProgress(event("b", 300, 700), 0, 0)
        // The events moved the state from CheckFiles to Download. File a is done at 100 and b is
        // at 300, so 400 of 800 bytes gives 50 percent.
        val download = state.value as FileManagerState.Download
        assertEquals(listOf(800.0, 400.0, 50.0), listOf(download.totalBytes, download.downloadedBytes, download.percent))

        // In DownloadAPK the listener reports the APK alone: 250 of 1000 bytes gives 25 percent,
        // and the speed argument of onProgress, 40, becomes the fourth field.
        state.value = FileManagerState.DownloadAPK()
        listener.onProgress(event("x.apk", 250, 1000), 0, 40)
        assertEquals(FileManagerState.DownloadAPK(25.0, 250.0, 1000.0, 40.0), state.value)
        scope.cancel()
    }

    @Test
    fun checkCountsFilesWithoutHashOrOutsideTheFolder() {
        val scope = MainScope()
        val manager = FileManager(RuntimeEnvironment.getApplication(), scope)
        scope.launch { manager.state.collect {} }
        // One file has an empty hash and one climbs out of GAME_PATH with ../; neither stops the
        // run from ending in Success without an update prompt within three seconds.
        manager.startCheckAndDownloadFiles(listOf(GameFile("nohash.txt", "", 1), GameFile("../outside.txt", "ab", 1)))
        assertTrue(TestHost.idleUntil(3000) { manager.state.value == FileManagerState.Success(showAppUpdate = false) })
        scope.cancel()
    }

    @Test
    fun laterDownloadRoundKeepsFilesOfEarlierRounds() {
        val served = Files.createTempDirectory("served").toFile()
        listOf("a", "b").forEach { File(served, "rules/$it.txt").apply { parentFile.mkdirs() }.writeText(it.repeat(10)) }
        // URL_GAME_FILES is a writable global, pointed here at the files/ path of the local test
        // server serving the folder built above.
        URL_GAME_FILES = TestHost.startServer(files = served.toPath()).baseUrl() + "files/"
        // Slows the served bytes so the second round's Download state lasts long enough to be
        // observed.
        System.setProperty("api.bytesPerSecond", "10")
        val scope = MainScope()
        val manager = FileManager(RuntimeEnvironment.getApplication(), scope)
        scope.launch { manager.state.collect {} }
        // b never matches its hash, so a second round downloads b alone
        manager.startCheckAndDownloadFiles(listOf(GameFile("rules/a.txt", sha("a".repeat(10)), 10), GameFile("rules/b.txt", "00", 10)))
        // The second round must list only b, and a must still be on disk, so a new round does not
        // delete files finished in an earlier one.
        assertTrue(TestHost.idleUntil { (manager.state.value as? FileManagerState.Download)?.downloadedFiles?.map { it.path } == listOf("rules/b.txt") })
        assertTrue(File(GAME_PATH, "rules/a.txt").exists())

        // b never passes its hash, so the loader is closed before the scope is cancelled and the
        // test folders removed.
        manager.closeLoader()
        scope.cancel()
        listOf(served, File(GAME_PATH, "rules")).forEach { it.deleteRecursively() }
    }

    /**
     * Lower-case hex SHA-256 of the text, two digits per byte, giving a its real digest.
     */
    private fun sha(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Reads a private field by name; getDeclaredField throws if that field is renamed, so the
     * progress test breaks loudly.
     */
    private fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
}
