/*
 * Launcher helpers: flatten a server file-tree response into relative paths with hashes and sizes,
 * list local files, extract a downloaded zip next to itself, check files against SHA-256 digests,
 * and append entries to a log file, plus small view helpers for click animations, popups, unit
 * conversion and screen-percentage offsets. Tree data flows from getFilesFromResponseByPackage
 * into the recursive addFilesFromListToFiles, which builds each path from its parent folders. The
 * zip extractor uses isInsideDirectory and extractFile, checkSha256 relies on File.sha256, and all
 * three report through writeLog. The only state they share is logs.txt under APP_PATH.
 */
package ru.belnevio.launcher.utils

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.util.TypedValueCompat

import com.belnevio.mobile.BuildConfig
import com.belnevio.mobile.R
import com.meldarex.gui.GUIManager

import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipFile

import ru.belnevio.launcher.config.APP_PATH
import ru.belnevio.launcher.file_manager.models.Files
import ru.belnevio.launcher.network.models.FileInfo
import ru.belnevio.launcher.network.models.FilesResponse
import ru.belnevio.launcher.utils.dialog.CreateDialog
import ru.belnevio.launcher.utils.dialog.PopupDialog
import ru.belnevio.launcher.utils.dialog.Styles

/**
 * An empty pack takes every top-level folder, and a non-empty one takes only the folder with that
 * name. Top-level "file" entries are added in both cases, without any prefix. Entries of any other
 * type are ignored. A folder with null data adds nothing.
 */
fun FilesResponse.getFilesFromResponseByPackage(pack: String = ""): MutableList<Files> {
    val files = mutableListOf<Files>()

    game.forEach { fileInfo ->
        when (fileInfo.type) {
            "dir" -> {
                if (pack == "") {
                    // A folder "a" holding folder "b" with file "c" ends up as "a/b/c". The
                    // recursion adds each level's name plus a slash to the prefix.
                    fileInfo.data?.let { addFilesFromListToFiles(it, files, "${fileInfo.name}/") }
                }
                if (pack == fileInfo.name) {
                    fileInfo.data?.let {
                        addFilesFromListToFiles(
                            it,
                            files,
                            "${fileInfo.name}/"
                        )
                    }
                }
            }

            "file" -> {
                // A missing hash becomes an empty string, and a missing size becomes 0.
                files.add(
                    Files(
                        fileInfo.name,
                        fileInfo.hash ?: "",
                        fileInfo.size?.toLong() ?: 0
                    )
                )
            }
        }
    }

    return files
}

/**
 * Appends to the caller's list in place, depth first. It returns nothing, so files must be the
 * list the caller reads afterwards.
 */
fun addFilesFromListToFiles(
    list: List<FileInfo>,
    files: MutableList<Files>,
    path: String
) {
    list.forEach { fileInfo ->
        when (fileInfo.type) {
            "dir" -> {
                fileInfo.data?.let {
                    addFilesFromListToFiles(
                        it,
                        files,
                        "$path${fileInfo.name}/"
                    )
                }
            }

            "file" -> {
                files.add(
                    Files(
                        "$path${fileInfo.name}",
                        fileInfo.hash ?: "",
                        fileInfo.size?.toLong() ?: 0
                    )
                )
            }
        }
    }
}

/**
 * Walks the tree recursively and collects only regular files, never folder paths. The contains
 * check skips duplicates, so a list that is passed in again keeps each path once. listFiles gives
 * null for a missing or unreadable folder, and then nothing is added.
 */
fun setAllFilesInPackageToList(packagePath: String, filesPaths: MutableList<String>) {
    File(packagePath).listFiles()?.also {
        for (file in it) {
            if (!file.isDirectory && !filesPaths.contains(file.path)) {
                filesPaths.add(file.path)
            }
            if (file.isDirectory) {
                setAllFilesInPackageToList(file.path, filesPaths)
            }
        }
    }
}

/**
 * Plays the click animation once, right away, and calls the listener only when it ends. A click
 * made while the animation runs is therefore delayed by the animation's length.
 */
fun View.loadAnimation(onClickListener: View.OnClickListener) {
    AnimationUtils.loadAnimation(context, R.anim.btn_click).apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                onClickListener.onClick(this@loadAnimation)
            }
        })
    }.also {
        startAnimation(it)
    }
}

/**
 * Installs a click listener, so each click loads a fresh animation. beforeAnimation runs as the
 * animation starts, and onClickListener runs when it ends. With a null listener the click only
 * animates.
 */
fun View.attachButtonAnimation(
    onClickListener: View.OnClickListener?,
    beforeAnimation: (() -> Unit)? = null
) {
    setOnClickListener {
        AnimationUtils.loadAnimation(context, R.anim.btn_click).apply {
            // Overrides whatever duration the animation resource sets.
            duration = 100L
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    beforeAnimation?.invoke()
                }

                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    onClickListener?.onClick(this@attachButtonAnimation)
                }
            })
        }.also {
            startAnimation(it)
        }
    }
}

fun createPopupDialog(
    activity: AppCompatActivity,
    style: Styles,
    title: String,
    description: String,
    isCancelable: Boolean,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    dismissButtonText: String? = null
): CreateDialog {
    // Each setter's result feeds the next, and the object from the last call is what the caller
    // receives.
    return PopupDialog
        .getInstance(activity)
        .setStyle(style)
        .setHeading(title)
        .setDescription(description)
        .setCancelable(isCancelable)
        .setPositiveButtonText(positiveButtonText)
        .setNegativeButtonText(negativeButtonText)
        .setDismissButtonText(dismissButtonText)
}

/**
 * Converts using the current display metrics, so the result follows the device density and font
 * scale.
 */
fun spToPx(context: Context, sp: Float): Float {
    return TypedValueCompat.spToPx(
        sp,
        context.resources.displayMetrics
    )
}

fun dpToPx(context: Context, dp: Float): Float {
    return TypedValueCompat.dpToPx(
        dp,
        context.resources.displayMetrics
    )
}

fun TextView.setHtmlCompactText(it: String) {
    // Flag 0 is HtmlCompat's legacy mode. The text passes through GUIManager.transformColorsChat
    // before it is parsed.
    text = HtmlCompat.fromHtml(GUIManager.transformColorsChat(it), 0)
}

fun View.animateTranslationY(dy: Float, duration: Long = 100L) =
    animate().translationY(dy).setUpdateListener { requestLayout() }.setDuration(duration).start()

private const val BUFFER_SIZE = 4096

/**
 * Extracts into the zip's own folder, so "/x/y/p.zip" unpacks into "/x/y/". The zip is deleted
 * only after every entry has been handled. Any exception skips the delete, leaves the zip in
 * place, and is logged instead of thrown.
 */
fun unzipFileAndDeleteZipFileIntoZipPackage(zipFilePath: String) {
    try {
        val destDirectory: String = zipFilePath.substringBeforeLast("/") + "/"
        File(destDirectory).takeIf { !it.exists() }?.mkdirs()
        val destDir = File(destDirectory).canonicalFile

        ZipFile(zipFilePath).use { zip ->
            zip.entries().toList().forEach { entry ->
                val filePath = destDirectory + entry.name
                // Entries whose names resolve outside the destination, such as ones that use "..",
                // are logged and skipped.
                if (!isInsideDirectory(destDir, File(filePath))) {
                    Log.e("Decompress", "Skipping entry outside destination: ${entry.name}")
                    return@forEach
                }
                zip.getInputStream(entry).use { input ->
                    if (!entry.isDirectory) {
                        // An archive need not list a file's folders as entries of their own.
                        File(filePath).parentFile?.mkdirs()
                        extractFile(input, filePath)
                    } else {
                        val dir = File(filePath)
                        dir.mkdirs()
                    }
                }
            }
        }

        File(zipFilePath).takeIf { it.exists() }?.delete()
    } catch (exception: Exception) {
        if (BuildConfig.DEBUG) {
            exception.localizedMessage?.let { writeLog('e', it) }
        }
        Log.e("Decompress", exception.message, exception)
    }
}

/**
 * Both paths are canonical, so ".." and symbolic links are resolved before the comparison. The
 * separator is appended so that a sibling does not match: with base "/x/y", "/x/yz/f" fails while
 * "/x/y/f" passes.
 */
private fun isInsideDirectory(baseDir: File, target: File): Boolean {
    val targetFile = target.canonicalFile
    return targetFile == baseDir ||
        targetFile.path.startsWith(baseDir.path.trimEnd(File.separatorChar) + File.separator)
}

/**
 * Overwrites any existing file. The input stream is left open for the caller's use block to close.
 */
private fun extractFile(inputStream: InputStream, destFilePath: String) {
    BufferedOutputStream(FileOutputStream(destFilePath)).use { bos ->
        val bytesIn = ByteArray(BUFFER_SIZE)
        var read: Int

        while (inputStream.read(bytesIn).also { read = it } != -1) {
            bos.write(bytesIn, 0, read)
        }
    }
}

fun AppCompatActivity.getHeight(): Int {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

fun setTranslationYByPercentage(view: View, percentage: Int) {
    // Values outside 0..100 throw IllegalArgumentException.
    require(percentage in 0..100) { "Percentage should be between 0 and 100." }

    val displayMetrics = DisplayMetrics()
    // Takes the screen size from the window manager of GUIManager's nvInstance, not from the
    // view's own context.
    GUIManager.getInstance().nvInstance.windowManager.defaultDisplay.getMetrics(displayMetrics)
    val screenHeight = displayMetrics.heightPixels

    // With a 1920-pixel-high screen and 25 percent, this is 1920 * 0.25 = 480.
    val y = (screenHeight * (percentage / 100.0f)).toInt()
    view.translationY = y.toFloat()
}

fun setTranslationXByPercentage(view: View, percentage: Int) {
    require(percentage in 0..100) { "Percentage should be between 0 and 100." }

    val displayMetrics = DisplayMetrics()
    GUIManager.getInstance().nvInstance.windowManager.defaultDisplay.getMetrics(displayMetrics)
    val screenWidth = displayMetrics.widthPixels

    val x = (screenWidth * (percentage / 100.0f)).toInt()
    view.translationX = x.toFloat()
}

// Converts an ARGB color to a "{BBGGRR}" color tag; alpha is dropped
fun convertToABGRFormat(dwColor: Int): String {
    // The shift followed by masking with 0xFF isolates each byte, even when the sign bit is set.
    // For 0xFF112233 the channels are red 11, green 22 and blue 33, which gives "{332211}".
    val alpha = (dwColor shr 24) and 0xFF
    val red = (dwColor shr 16) and 0xFF
    val green = (dwColor shr 8) and 0xFF
    val blue = dwColor and 0xFF

    val hexAlpha = "%02X".format(alpha)
    val hexRed = "%02X".format(red)
    val hexGreen = "%02X".format(green)
    val hexBlue = "%02X".format(blue)

    return "{$hexBlue$hexGreen$hexRed}"
}

/**
 * The path is appended to APP_PATH as given. The result is false for an empty digest, a null path,
 * a missing file, a null computed digest or any exception. The comparison ignores case, so
 * uppercase hex matches.
 */
fun checkSha256(sha256: String, updateFilePath: String?): Boolean {
    return try {
        if (!TextUtils.isEmpty(sha256) && null != updateFilePath) {
            val filePath = "$APP_PATH$updateFilePath"
            val file = File(filePath)
            if (!file.exists()) {
                return false
            }
            val calculatedDigest = file.sha256()
            if (BuildConfig.DEBUG) {
                writeLog('i', "Calculated digest: $calculatedDigest,filePath:$updateFilePath")
                writeLog('i', "Provided digest: $sha256")
            }
            calculatedDigest.equals(sha256, ignoreCase = true)
        } else {
            if (BuildConfig.DEBUG) {
                writeLog('e', "SHA256 string empty or updateFile null")
            }
            false
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Cuts at the last ".zip", so "a.zip" becomes "a". A string without ".zip" comes back unchanged.
 */
fun String.removeEndZip(): String = this.substringBeforeLast(".zip")

/**
 * Uses integer division, so 1536 bytes gives "1 KB/s".
 */
fun Long.byteToKBytePerSecondString(): String = "${this / 1024} KB/s"

/**
 * 1572864 bytes gives "1.50 MB". The format uses the default locale, so the decimal separator can
 * be a comma.
 */
fun Long.byteToMByteString(): String = String.format("%.2f MB", this / 1024.0 / 1024.0)

/**
 * Returns null when the digest or the file cannot be opened. A read error is rethrown as a
 * RuntimeException, and the stream is closed in every case.
 */
fun File.sha256(): String? {
    val digest: MessageDigest
    try {
        digest = MessageDigest.getInstance("SHA256")
    } catch (e: NoSuchAlgorithmException) {
        writeLog('e', "Exception while getting digest: ${e.message}")
        return null
    }
    val inputStream: InputStream
    try {
        inputStream = FileInputStream(this)
    } catch (e: FileNotFoundException) {
        writeLog('e', "Exception while getting FileInputStream: ${e.message}")
        return null
    }

    val buffer = ByteArray(8192)
    var read: Int
    try {
        while (inputStream.read(buffer).also { read = it } > 0) {
            digest.update(buffer, 0, read)
        }
        val sha256sum = digest.digest()
        val output = BigInteger(1, sha256sum).toString(16)
        // BigInteger drops leading zero bytes, so padding restores the full 64 hex digits.
        return output.padStart(64, '0')
    } catch (e: IOException) {
        throw RuntimeException("Unable to process file for SHA256", e)
    } finally {
        try {
            inputStream.close()
        } catch (e: IOException) {
            writeLog('e', "Exception on closing SHA256 input stream: ${e.message}")
        }
    }
}

/**
 * Appends one line per call, prefixed with a type label and the time. A type other than 'e', 'i'
 * or 'w' writes no label. If the file is missing and cannot be created, nothing is written.
 * IOExceptions go only to Logcat.
 */
fun writeLog(type: Char, message: String) {
    val file = File("$APP_PATH/logs.txt")
    try {
        val dateNow: Date = Date()
        val formatForDateNow = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH)

        when {
            file.exists() -> {
                BufferedWriter(FileWriter(file, true)).use { output ->
                    when (type) {
                        'e' -> output.write("\nERROR: ")
                        'i' -> output.write("\nINFO: ")
                        'w' -> output.write("\nWARNING: ")
                    }
                    output.write("${formatForDateNow.format(dateNow)} - $message")
                    output.flush()
                }
            }

            file.createNewFile() -> {
                // Writes the first entry without the leading newline that appended entries use.
                BufferedWriter(FileWriter(file, false)).use { output ->
                    when (type) {
                        'e' -> output.write("ERROR: ")
                        'i' -> output.write("INFO: ")
                        'w' -> output.write("WARNING: ")
                    }
                    output.write("${formatForDateNow.format(dateNow)} - $message")
                    output.flush()
                }
            }
        }
    } catch (e: IOException) {
        Log.e("LOG", e.toString())
    }
}
