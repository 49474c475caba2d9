package ru.belnevio.launcher.fragments

import kotlin.jvm.internal.Ref

/**
 * Single tick that updates the loading text and shows the next entry of
 * [strings], wrapping around at the end; returns the index shown.
 */
internal class LoadingTextUpdate(
    private val count: Ref.IntRef,
    private val strings: List<String>,
    private val fragment: InstallFragment
) {

    fun invoke(): Int {
        // Wraps around at the end. With 3 strings, count 3 resets to 0 and strings[0] is shown. An
        // empty list throws at strings[0].
        if (count.element == strings.size) {
            if (fragment.binding.loadingText.text.toString() != fragment.statusText) {
                fragment.binding.loadingText.text = fragment.statusText
            }
            fragment.binding.pointsText.text = strings[0]
            count.element = 0
        }
        if (fragment.binding.loadingText.text.toString() != fragment.statusText) {
            fragment.binding.loadingText.text = fragment.statusText
        }
        fragment.binding.pointsText.text = strings[count.element]
        // Returns the index just shown, then advances count for the next tick.
        return count.element++
    }
}
