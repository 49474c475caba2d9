package ru.belnevio.launcher.fragments

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Coroutine loop that updates the loading text on the main thread
 * once per 500 ms.
 */
internal class LoadingTextAnimator(
    private val count: Ref.IntRef,
    private val strings: List<String>,
    private val fragment: InstallFragment
) {

    /**
     * Never returns by itself. It stops only when the calling coroutine is cancelled.
     */
    suspend fun run() {
        while (true) {
            // Views are updated only on the main dispatcher.
            withContext(Dispatchers.Main) {
                LoadingTextUpdate(count, strings, fragment).invoke()
            }
            delay(500)
        }
    }
}
