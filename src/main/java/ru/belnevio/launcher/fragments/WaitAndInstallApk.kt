package ru.belnevio.launcher.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun InstallFragment.waitAndInstallApk() {
    // poll until the fragment is no longer bound, then install on the main thread
    while (bound) delay(100)
    // switches to Main whatever dispatcher the caller uses; returns once installAPK does.
    withContext(Dispatchers.Main) { fileManager.installAPK() }
}
