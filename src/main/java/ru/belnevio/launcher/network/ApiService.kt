package ru.belnevio.launcher.network

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.belnevio.launcher.config.API_LINK

class ApiService private constructor() {
    /**
     * The system property api.link, when set, replaces API_LINK (e.g. a local server). Callbacks
     * run on the main thread.
     */
    val apiService: Api = Retrofit.Builder()
        .baseUrl(System.getProperty("api.link", API_LINK))
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(Api::class.java)

    companion object {
        @JvmField
        val instance = ApiService()

        fun getInstance() = instance
    }
}
