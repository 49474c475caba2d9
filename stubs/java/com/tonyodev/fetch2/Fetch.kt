// Stand-in for the Fetch download library (com.tonyodev.fetch2, not available to this build): the
// calls FileManager makes, downloading for real over OkHttp and reporting on the main thread.
package com.tonyodev.fetch2

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * Fetch's Priority also has LOW, below NORMAL; this stub has only NORMAL and HIGH, and schedule
 * ranks them by declaration order, so HIGH always wins.
 */
enum class Priority { NORMAL, HIGH }

/** Kept on the request only: this stand-in does not watch the network type. */
enum class NetworkType { ALL }

/**
 * Fetch's Error is an enum of fixed codes with numeric values; here it is a class that holds a
 * code's name and its cause. A successful add returns a new Error("NONE") with no throwable, so
 * enqueue tests throwable rather than comparing objects.
 */
class Error(val name: String, val throwable: Throwable? = null)

class Request(val url: String, val file: String) {
    val id = 31 * url.hashCode() + file.hashCode()
    var priority = Priority.NORMAL
    var networkType = NetworkType.ALL
}

/** What listeners get: a download's state when the event happened. */
class Download(val request: Request, val downloaded: Long, val total: Long) {
    val id get() = request.id
    val file get() = request.file
}

interface FetchListener {
    fun onAdded(download: Download)
    fun onQueued(download: Download, waitingOnNetwork: Boolean)
    fun onWaitingNetwork(download: Download)
    fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int)
    fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onResumed(download: Download)
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onCancelled(download: Download)
    fun onRemoved(download: Download)
    fun onDeleted(download: Download)
}

class FetchConfiguration private constructor(val concurrentLimit: Int, val progressInterval: Long) {
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var limit = 1
        private var interval = 2000L

        /** No network watching here: a failed transfer reports onError. */
        fun enableRetryOnNetworkGain(@Suppress("UNUSED_PARAMETER") enabled: Boolean) = this
        fun setDownloadConcurrentLimit(limit: Int) = apply { this.limit = maxOf(1, limit) }
        fun setProgressReportingInterval(ms: Long) = apply { interval = ms }
        fun build() = FetchConfiguration(limit, interval)
    }
}

class Fetch private constructor(private val config: FetchConfiguration) {
    companion object Impl {
        fun getInstance(fetchConfiguration: FetchConfiguration) = Fetch(fetchConfiguration)
    }

    private enum class State { QUEUED, RUNNING, PAUSED, DONE, GONE }

    private class Job(val request: Request) {
        @Volatile var state = State.QUEUED
        @Volatile var active = false // a worker thread still owns it
        @Volatile var call: Call? = null
        @Volatile var downloaded = 0L
        @Volatile var total = -1L
        fun snap() = Download(request, downloaded, total)
    }

    private class HttpStatus(val code: Int) : IOException("HTTP $code")

    private val client = OkHttpClient()
    private val pool = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArraySet<FetchListener>()
    private val jobs = LinkedHashMap<Int, Job>() // guarded by this
    @Volatile private var closed = false

    fun addListener(listener: FetchListener) = apply { listeners.add(listener) }

    fun enqueue(requests: List<Request>, func: Func<List<Pair<Request, Error>>>? = null) = apply {
        val results = requests.map { it to add(it) }
        func?.let { main.post { it.call(results) } }
        schedule()
    }

    /**
     * Fetch's single-request enqueue takes a success callback before the error callback; this stub
     * takes only the error callback and posts it to the main thread only when add refused the
     * request.
     */
    fun enqueue(request: Request, func2: Func<Error>? = null) = apply {
        val error = add(request)
        if (error.throwable != null) func2?.let { main.post { it.call(error) } }
        schedule()
    }

    fun pauseAll() = apply {
        val paused = synchronized(this) {
            jobs.values.filter { it.state == State.QUEUED || it.state == State.RUNNING }
                .onEach { it.state = State.PAUSED; it.call?.cancel() }.map { it.snap() }
        }
        paused.forEach { d -> post { onPaused(d) } }
    }

    fun resumeAll() = apply {
        val resumed = synchronized(this) {
            jobs.values.filter { it.state == State.PAUSED }.onEach { it.state = State.QUEUED }.map { it.snap() }
        }
        resumed.forEach { d -> post { onResumed(d); onQueued(d, false) } }
        schedule()
    }

    /** Forgets every download and keeps its file, as Fetch does. */
    fun removeAll() = apply {
        val gone = synchronized(this) { jobs.values.toList().also { jobs.clear() } }
        gone.forEach {
            it.state = State.GONE
            it.call?.cancel()
            val d = it.snap()
            post { onRemoved(d) }
        }
    }

    fun close() {
        synchronized(this) {
            closed = true
            jobs.values.forEach { it.state = State.GONE; it.call?.cancel() }
            jobs.clear()
        }
        listeners.clear()
        pool.shutdown()
    }

    private fun post(event: FetchListener.() -> Unit) {
        main.post { if (!closed) listeners.forEach(event) }
    }

    private fun add(r: Request): Error {
        if (r.url.toHttpUrlOrNull() == null) return Error("INVALID_URL", IllegalArgumentException("Bad URL: ${r.url}"))
        val job = Job(r)
        synchronized(this) {
            // Fetch throws from its calls once closed. This stub instead hands
            // FETCH_INSTANCE_IS_CLOSED to the enqueue callback. addListener still accepts a
            // listener after close, but post never calls it.
            if (closed) return Error("FETCH_INSTANCE_IS_CLOSED", IllegalStateException("Fetch is closed"))
            jobs.put(r.id, job)?.let { it.state = State.GONE; it.call?.cancel() }
        }
        val d = job.snap()
        post { onAdded(d); onQueued(d, false) }
        return Error("NONE")
    }

    /** Starts queued jobs, highest priority first, while fewer than the limit run. */
    @Synchronized
    private fun schedule() {
        while (!closed && jobs.values.count { it.active } < config.concurrentLimit) {
            val next = jobs.values.filter { it.state == State.QUEUED && !it.active }
                .maxByOrNull { it.request.priority } ?: return
            next.state = State.RUNNING
            next.active = true
            pool.execute { run(next) }
        }
    }

    private fun run(job: Job) {
        try {
            transfer(job)
            val d = synchronized(this) {
                if (job.state != State.RUNNING) null else job.snap().also { job.state = State.DONE }
            }
            if (d != null) post { onProgress(d, 0, 0); onCompleted(d) }
        } catch (e: Exception) {
            val failed = synchronized(this) { (job.state == State.RUNNING).also { if (it) job.state = State.DONE } }
            if (failed) {
                val d = job.snap()
                val error = Error(when (e) {
                    is HttpStatus -> if (e.code == 404) "HTTP_NOT_FOUND" else "REQUEST_NOT_SUCCESSFUL"
                    is SocketTimeoutException -> "CONNECTION_TIMED_OUT"
                    is UnknownHostException -> "UNKNOWN_HOST"
                    is ConnectException -> "NO_NETWORK_CONNECTION"
                    is IOException -> "UNKNOWN_IO_ERROR"
                    else -> "UNKNOWN"
                }, e)
                post { onError(d, error, e) }
            }
        } finally {
            job.active = false
            schedule()
        }
    }

    /** Writes the file; after a pause it asks for the rest and restarts if the server sends it all. */
    private fun transfer(job: Job) {
        val file = File(job.request.file)
        val from = job.downloaded.takeIf { it > 0 && it != job.total && file.length() == it } ?: 0L
        val builder = okhttp3.Request.Builder().url(job.request.url)
        if (from > 0) builder.header("Range", "bytes=$from-")
        val call = client.newCall(builder.build())
        job.call = call
        if (job.state != State.RUNNING) return
        call.execute().use { response ->
            if (!response.isSuccessful) throw HttpStatus(response.code)
            val body = response.body!!
            val append = from > 0 && response.code == 206
            job.downloaded = if (append) from else 0L
            job.total = body.contentLength().let { if (it < 0) -1L else job.downloaded + it }
            val started = job.snap()
            post { onStarted(started, listOf(DownloadBlock(started.id)), 1) }
            file.parentFile?.mkdirs()
            if (job.state != State.RUNNING) return
            FileOutputStream(file, append).use { out ->
                val input = body.byteStream()
                val buffer = ByteArray(8192)
                var last = System.currentTimeMillis()
                var lastBytes = job.downloaded
                while (job.state == State.RUNNING) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    job.downloaded += n
                    val now = System.currentTimeMillis()
                    if (now - last >= config.progressInterval) {
                        val speed = (job.downloaded - lastBytes) * 1000 / (now - last)
                        val eta = if (speed > 0 && job.total > 0) (job.total - job.downloaded) * 1000 / speed else -1L
                        val d = job.snap()
                        post { onProgress(d, eta, speed) }
                        last = now
                        lastBytes = job.downloaded
                    }
                }
            }
            if (job.total < 0) job.total = job.downloaded
        }
    }
}
