/*
 * Single activity that inflates its view binding, lets the back button finish it, and asks
 * PagesManager to show the INIT page. Each time it resumes, it hides the status and navigation
 * bars in sticky immersive mode and, on API 28 and up, lets content extend into the display
 * cutout.
 */
package ru.belnevio.launcher

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.belnevio.mobile.databinding.ActivityMainBinding
import ru.belnevio.launcher.utils.PagesManager

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        Log.d("MainActivity", "OnCreate")
        setContentView(binding.root)

        // This callback replaces the default back handling and simply finishes the activity.
        onBackPressedDispatcher.addCallback(this) { finish() }

        // Safe call: no page is set if PagesManager has no instance.
        PagesManager.getInstancePM()?.setPage(this, PagesManager.Pages.INIT)
    }

    override fun onResume() {
        super.onResume()

        // Скрываем экранные панели (navigation bar и status bar)
        window.decorView.systemUiVisibility =
            SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            SYSTEM_UI_FLAG_IMMERSIVE or
            SYSTEM_UI_FLAG_FULLSCREEN or
            SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            SYSTEM_UI_FLAG_LAYOUT_STABLE or
            SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

        // layoutInDisplayCutoutMode exists only from API 28 (P), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) window.attributes.layoutInDisplayCutoutMode =
            LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
