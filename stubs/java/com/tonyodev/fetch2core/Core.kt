// Stand-in for part of the Fetch download library (fetch2core, not available to this build): the
// types FileManager's Fetch calls use.
package com.tonyodev.fetch2core

fun interface Func<R> {
    fun call(result: R)
}

/** One block of a download; this stand-in downloads each file as a single block. */
class DownloadBlock(val downloadId: Int)
