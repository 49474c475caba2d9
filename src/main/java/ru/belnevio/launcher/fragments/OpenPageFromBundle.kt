/*
 * Switches pages through the PagesManager instance: a bundle "type" equal to PLAY_GAME opens GAME,
 * and any other value opens SELECT_SERVER.
 */
package ru.belnevio.launcher.fragments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.belnevio.launcher.config.PLAY_GAME
import ru.belnevio.launcher.utils.PagesManager

suspend fun InstallFragment.openPageFromBundle(bundle: Bundle) {
    // If no PagesManager instance exists, the safe call skips navigation silently.
    PagesManager.getInstancePM()?.setPage(
        requireActivity() as AppCompatActivity,
        if (bundle.getInt("type") == PLAY_GAME) PagesManager.Pages.GAME else PagesManager.Pages.SELECT_SERVER
    )
}
