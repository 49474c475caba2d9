package ru.belnevio.launcher.fragments

/**
 * Sets the "Проверка файлов игры" message as the fragment's status text
 * and shows it in the loading text view.
 */
internal class StatusTextUpdate(
    private val fragment: InstallFragment
) {

    fun invoke() {
        // Stored on the fragment so each LoadingTextUpdate tick restores this text.
        fragment.statusText = "Проверка файлов игры"

        fragment.binding.loadingText.text = fragment.statusText
    }
}
