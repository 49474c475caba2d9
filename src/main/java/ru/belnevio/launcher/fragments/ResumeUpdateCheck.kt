package ru.belnevio.launcher.fragments

import ru.belnevio.launcher.file_manager.models.FileManagerState

/**
 * If the file manager is in the Success state with "showAppUpdate" set,
 * installs the APK and finishes the activity.
 */
internal class ResumeUpdateCheck(
    private val fragment: InstallFragment
) {

    /**
     * The cast to Success is guarded by the is check. The activity finishes right after the APK
     * install starts.
     */
    fun invoke() {
        if (fragment.fileManager.state.value is FileManagerState.Success &&
            (fragment.fileManager.state.value as FileManagerState.Success).showAppUpdate
        ) {
            fragment.fileManager.installAPK()
            fragment.requireActivity().finish()
        }
    }
}
