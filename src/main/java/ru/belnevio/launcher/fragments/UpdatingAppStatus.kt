/*
 * Saves the app-update status message into statusText and displays it in loadingText.
 */
package ru.belnevio.launcher.fragments

suspend fun InstallFragment.setUpdatingAppStatus() {
    statusText = "Загрузка обновления приложения"
    binding.loadingText.setText(statusText)
}
