/*
 * Saves a status message into statusText, then displays it in loadingText.
 */
package ru.belnevio.launcher.fragments

suspend fun InstallFragment.setLoadingFilesStatus() {
    statusText = "Загрузка файлов"
    binding.loadingText.setText(statusText)
}
