package ru.belnevio.launcher.config

import android.Manifest
import android.os.Build
import ru.belnevio.launcher.App

const val API_LINK = "https://203.0.113.1/"
const val MIN_MEMORY = 4000L
const val UPDATE_SERVER_INTERVAL = 5000L
const val LOADING_UPDATE_INTERVAL = 200L
/**
 * 1048576 is 1024 * 1024, one MiB.
 */
const val LOW_SPEED_CONSTANT = 1048576L
const val ERROR_INSTALLED = 1
const val SUCCESS_INSTALLED = 0
const val UPDATING_LAUNCHER = 2
const val START_GAME = -1
const val PLAY_GAME = -2
const val X2_PREFERENSES = "x2"
var URL_CLIENT:String = ""
var URL_GAME_FILES:String = ""
var URL_SERVERS:String = ""
var URL_MONITORING :String = ""
var URL_VK:String = ""
var URL_TELEGRAM:String = ""
var URL_YOUTUBE:String = ""
var URL_DISCORD:String = ""
var URL_SITE:String = ""
var URL_FORUM:String = ""
var URL_TECH_SUPPORT:String = ""
var URL_DONATE:String = ""
var URL_FILES_DATA:String = ""
/**
 * Built when this file's top-level values are first read, so App.instance must already be set
 * by then. Each path below ends with a slash, so names are appended directly.
 */
val APP_PATH = "/storage/emulated/0/Android/data/" + App.instance.packageName + "/files/"
val PATH_DOWNLOADS = "${APP_PATH}downloads/"
val GAME_PATH = "${APP_PATH}game/"
val GAME_SETTINGS = "${GAME_PATH}SAMP/settings.ini"
var targetClientVersion:Int? = null

/**
 * From Android 13 (TIRAMISU) only RECORD_AUDIO is requested. Older versions also ask for external
 * storage read and write.
 */
val main_permissions = if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.RECORD_AUDIO)
else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
