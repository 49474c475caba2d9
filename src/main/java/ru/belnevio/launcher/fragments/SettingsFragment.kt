/*
 * A settings screen that loads the game's INI settings file into seek bars, toggles and choice
 * buttons, and writes each change back as a single key. onViewCreated calls loadSettings first to
 * fill the widgets from the file, creating an empty file if it is absent. Only after that does it
 * attach listeners: seek bars save when the thumb is released, toggles save on each checked
 * change, and buttons route through onClick. Every key is a two-element array of INI section and
 * option, and the file at GAME_SETTINGS is the only shared state, read through INIUtils and
 * rewritten through Wini. The four section buttons switch which of four layouts is visible.
 */
package ru.belnevio.launcher.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.belnevio.mobile.R
import com.belnevio.mobile.databinding.FragmentSettingsBinding

import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths

import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.deleteRecursively

import org.ini4j.Wini

import ru.belnevio.launcher.App
import ru.belnevio.launcher.config.GAME_PATH
import ru.belnevio.launcher.config.GAME_SETTINGS
import ru.belnevio.launcher.utils.INIUtils
import ru.belnevio.launcher.utils.PagesManager
import ru.belnevio.launcher.utils.Utils
import ru.belnevio.launcher.utils.dialog.PopupDialog
import ru.belnevio.launcher.utils.dialog.Styles
import ru.belnevio.launcher.utils.dialog.listener.OnDialogButtonClickListener

/**
 * The fragment is its own OnClickListener, so every button registered at the end of onViewCreated
 * lands in the single onClick dispatcher, which tells the buttons apart by view identity.
 */
class SettingsFragment : Fragment(), OnClickListener {
    /**
     * Assigned in onCreateView, so any method that touches the binding before the view exists
     * throws UninitializedPropertyAccessException; this includes loadSettings and saveParameter's
     * callers.
     */
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Each key array holds the INI section at index 0 and the option name at index 1, and every
     * read and write unpacks it that way. For example, maxFPS becomes section "gui", option
     * "fps_max".
     */
    val maxFPS = arrayOf("gui", "fps_max")
    private val fpsCounter = arrayOf("gui", "fps_counter")
    private val chatVisibility = arrayOf("gui", "chat_visibility")
    private val nicksVisibility = arrayOf("gui", "nicks_visibility")
    private val hudVisibility = arrayOf("gui", "hud_visibility")
    private val timeVisibility = arrayOf("gui", "time_visibility")
    private val familiesVisibility = arrayOf("gui", "families_visibility")
    private val fontSize = arrayOf("gui", "font_size")
    /**
     * Stored as a boolean: true highlights the Buttons choice and false highlights the JoyStick
     * choice, both when loading and when clicking.
     */
    private val controlMethodAuto = arrayOf("control", "auto")
    private val controlButtonsLocation = arrayOf("control", "buttons_location")
    val resolution = arrayOf("graphics", "resolution")
    val brightness = arrayOf("graphics", "brightness")
    val drawRange = arrayOf("graphics", "draw_distance")
    val specEffects = arrayOf("graphics", "special_effects")
    val shadowQuality = arrayOf("graphics", "shadow_quality")
    val vegetationQuality = arrayOf("graphics", "vegetation_quality")
    val carsQuality = arrayOf("graphics", "cars_quality")
    val generalSound = arrayOf("sound", "volume")
    val effectsVolume = arrayOf("sound", "volume_effects")
    val voiceVolume = arrayOf("sound", "volume_voice")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentSettingsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading runs before any listener is attached, so the progress and isChecked values set
        // from the file do not trigger saveParameter and write the same values straight back.
        loadSettings()
        //Ограничения для версии Android 8 и выше
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above the bar cannot go below 28. On older versions there is no
            // minimum, and the listener's clamp to 30 is the only lower bound.
            binding.maxFPSSb.min = 28
        }

        // The handler clamps the max-FPS bar to 30..120. Assigning a different progress inside
        // onProgressChanged makes SeekBar call the listener again with the clamped value, which
        // then passes through unchanged. Example: a drag to 25 is set to 30, and the label reads
        // "30".
        binding.maxFPSSb.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                //Ограничения для seekBar
                seekBar.progress = if (seekBar.progress < 30) {
                    30
                } else if (seekBar.progress > 120) {
                    120
                } else {
                    seekBar.progress
                }
                // The label follows every change while dragging, but the file is written only once
                // per gesture, when the thumb is released.
                binding.maxFPSValue.text = seekBar.progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.maxFPSValue.text = seekBar.progress.toString()
                // The stored value is the clamped progress as an Int, so the file never holds a
                // value below 30 from this bar.
                saveParameter(maxFPS[0], maxFPS[1], seekBar.progress)
            }
        })

        // All ten percentage bars from here on share one scheme. Progress below 2 is raised to 2,
        // which acts as the off position and is labelled "0%". Values 3..100 are shown and saved
        // as they are. Example: a drag to 1 becomes 2 with "0%", and a drag to 45 shows "45%".
        binding.resolutionSb.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = if (seekBar.progress < 2) {
                    2
                } else if (seekBar.progress > 100) {
                    binding.resolutionValue.text = "${seekBar.progress}%"
                    100
                } else {
                    binding.resolutionValue.text = "${seekBar.progress}%"
                    seekBar.progress
                }
                // At exactly 2 the else branch has just written "2%". This line overwrites it with
                // "0%", so the off position never shows its real progress.
                if (seekBar.progress <= 2) binding.resolutionValue.text = "0%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Position 2 is saved as 0, not 2. On reload the label reads "0%", and atLeastTwo
                // puts the thumb back at 2.
                if (seekBar.progress <= 2) {
                    binding.resolutionValue.text = "0%"
                    saveParameter(resolution[0], resolution[1], 0)
                } else {
                    binding.resolutionValue.text = "${seekBar.progress}%"
                    // Any position from 3 upward is written unchanged, so the stored range for
                    // this key is 0 or 3..100.
                    saveParameter(resolution[0], resolution[1], seekBar.progress)
                }
            }
        })

        // Brightness uses the same clamp and the same save-0-at-position-2 rule as resolution,
        // under the graphics brightness key.
        binding.brightnessSb.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = if (seekBar.progress < 2) {
                    2
                } else if (seekBar.progress > 100) {
                    binding.brightnessValue.text = "${seekBar.progress}%"
                    100
                } else {
                    binding.brightnessValue.text = "${seekBar.progress}%"
                    seekBar.progress
                }
                if (seekBar.progress <= 2) binding.brightnessValue.text = "0%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.progress <= 2) {
                    binding.brightnessValue.text = "0%"
                    saveParameter(brightness[0], brightness[1], 0)
                } else {
                    binding.brightnessValue.text = "${seekBar.progress}%"
                    saveParameter(brightness[0], brightness[1], seekBar.progress)
                }
            }
        })

        // Draw distance follows the resolution scheme. Its loaded fallback is 100, so an empty
        // file puts this thumb at the top.
        binding.drawingRangeSb.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = if (seekBar.progress < 2) {
                    2
                } else if (seekBar.progress > 100) {
                    binding.drawingRangeValue.text = "${seekBar.progress}%"
                    100
                } else {
                    binding.drawingRangeValue.text = "${seekBar.progress}%"
                    seekBar.progress
                }
                if (seekBar.progress <= 2) binding.drawingRangeValue.text = "0%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.progress <= 2) {
                    binding.drawingRangeValue.text = "0%"
                    saveParameter(drawRange[0], drawRange[1], 0)
                } else {
                    binding.drawingRangeValue.text = "${seekBar.progress}%"
                    saveParameter(drawRange[0], drawRange[1], seekBar.progress)
                }
            }
        })

        // Special effects follow the resolution scheme and write the graphics special_effects key
        // on release.
        binding.specEffectsSb.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = if (seekBar.progress < 2) {
                    2
                } else if (seekBar.progress > 100) {
                    binding.specEffectsValue.text = "${seekBar.progress}%"
                    100
                } else {
                    binding.specEffectsValue.text = "${seekBar.progress}%"
                    seekBar.progress
                }
                if (seekBar.progress <= 2) binding.specEffectsValue.text = "0%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.progress <= 2) {
                    binding.specEffectsValue.text = "0%"
                    saveParameter(specEffects[0], specEffects[1], 0)
                } else {
                    binding.specEffectsValue.text = "${seekBar.progress}%"
                    saveParameter(specEffects[0], specEffects[1], seekBar.progress)
                }
            }
        })

        // Shadow quality follows the resolution scheme. A release at position 2 stores 0, and on
        // reload atLeastTwo puts the thumb back at 2.
        binding.shadowQualitySb.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = if (seekBar.progress < 2) {
                    2
                } else if (seekBar.progress > 100) {
                    binding.shadowQualityValue.text = "${seekBar.progress}%"
                    100
                } else {
                    binding.shadowQualityValue.text = "${seekBar.progress}%"
                    seekBar.progress
                }
                if (seekBar.progress <= 2) binding.shadowQualityValue.text = "0%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.progress <= 2) {
                    binding.shadowQualityValue.text = "0%"
                    saveParameter(shadowQuality[0], shadowQuality[1], 0)
                } else {
                    binding.shadowQualityValue.text = "${seekBar.progress}%"
                    saveParameter(shadowQuality[0], shadowQuality[1], seekBar.progress)
                }
            }
        })

        // Vegetation quality follows the resolution scheme under the graphics vegetation_quality
        // key.
        binding.vegetationQualitySb.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = if (seekBar.progress < 2) {
                    2
                } else if (seekBar.progress > 100) {
                    binding.vegetationQualityValue.text = "${seekBar.progress}%"
                    100
                } else {
                    binding.vegetationQualityValue.text = "${seekBar.progress}%"
                    seekBar.progress
                }
                if (seekBar.progress <= 2) binding.vegetationQualityValue.text = "0%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.progress <= 2) {
                    binding.vegetationQualityValue.text = "0%"
                    saveParameter(vegetationQuality[0], vegetationQuality[1], 0)
                } else {
                    binding.vegetationQualityValue.text = "${seekBar.progress}%"
                    saveParameter(vegetationQuality[0], vegetationQuality[1], seekBar.progress)
                }
            }
        })

        // Car quality follows the resolution scheme under the graphics cars_quality key.
        binding.carsQualitySb.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = if (seekBar.progress < 2) {
                    2
                } else if (seekBar.progress > 100) {
                    binding.carsQualityValue.text = "${seekBar.progress}%"
                    100
                } else {
                    binding.carsQualityValue.text = "${seekBar.progress}%"
                    seekBar.progress
                }
                if (seekBar.progress <= 2) binding.carsQualityValue.text = "0%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.progress <= 2) {
                    binding.carsQualityValue.text = "0%"
                    saveParameter(carsQuality[0], carsQuality[1], 0)
                } else {
                    binding.carsQualityValue.text = "${seekBar.progress}%"
                    saveParameter(carsQuality[0], carsQuality[1], seekBar.progress)
                }
            }
        })

        // The master volume bar follows the same scheme under the sound section, so a release at
        // the off position stores volume 0.
        binding.generalSoundSb.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = if (seekBar.progress < 2) {
                    2
                } else if (seekBar.progress > 100) {
                    binding.generalSoundValue.text = "${seekBar.progress}%"
                    100
                } else {
                    binding.generalSoundValue.text = "${seekBar.progress}%"
                    seekBar.progress
                }
                if (seekBar.progress <= 2) binding.generalSoundValue.text = "0%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.progress <= 2) {
                    binding.generalSoundValue.text = "0%"
                    saveParameter(generalSound[0], generalSound[1], 0)
                } else {
                    binding.generalSoundValue.text = "${seekBar.progress}%"
                    saveParameter(generalSound[0], generalSound[1], seekBar.progress)
                }
            }
        })

        // Effects volume follows the same scheme under the sound volume_effects key.
        binding.effectsVolumeSb.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = if (seekBar.progress < 2) {
                    2
                } else if (seekBar.progress > 100) {
                    binding.effectsVolumeValue.text = "${seekBar.progress}%"
                    100
                } else {
                    binding.effectsVolumeValue.text = "${seekBar.progress}%"
                    seekBar.progress
                }
                if (seekBar.progress <= 2) binding.effectsVolumeValue.text = "0%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.progress <= 2) {
                    binding.effectsVolumeValue.text = "0%"
                    saveParameter(effectsVolume[0], effectsVolume[1], 0)
                } else {
                    binding.effectsVolumeValue.text = "${seekBar.progress}%"
                    saveParameter(effectsVolume[0], effectsVolume[1], seekBar.progress)
                }
            }
        })

        // Voice volume follows the same scheme under the sound volume_voice key.
        binding.voiceVolumeSb.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.progress = if (seekBar.progress < 2) {
                    2
                } else if (seekBar.progress > 100) {
                    binding.voiceVolumeValue.text = "${seekBar.progress}%"
                    100
                } else {
                    binding.voiceVolumeValue.text = "${seekBar.progress}%"
                    seekBar.progress
                }
                if (seekBar.progress <= 2) binding.voiceVolumeValue.text = "0%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.progress <= 2) {
                    binding.voiceVolumeValue.text = "0%"
                    saveParameter(voiceVolume[0], voiceVolume[1], 0)
                } else {
                    binding.voiceVolumeValue.text = "${seekBar.progress}%"
                    saveParameter(voiceVolume[0], voiceVolume[1], seekBar.progress)
                }
            }
        })

        // Toggles save a Boolean on every checked change, not only on user taps. After reset calls
        // loadSettings again, any toggle whose loaded value differs from its current state writes
        // that value back immediately.
        binding.fpsCounterTB.setOnCheckedChangeListener { _, b: Boolean ->
            saveParameter(
                fpsCounter[0],
                fpsCounter[1],
                b
            )
        }
        binding.chatVisibilityTB.setOnCheckedChangeListener { _, b: Boolean ->
            saveParameter(
                chatVisibility[0],
                chatVisibility[1],
                b
            )
        }
        binding.nicksVisibilityTB.setOnCheckedChangeListener { _, b: Boolean ->
            saveParameter(
                nicksVisibility[0],
                nicksVisibility[1],
                b
            )
        }
        binding.hudVisibilityTB.setOnCheckedChangeListener { _, b: Boolean ->
            saveParameter(
                hudVisibility[0],
                hudVisibility[1],
                b
            )
        }
        binding.timeVisibilityTB.setOnCheckedChangeListener { _, b: Boolean ->
            saveParameter(
                timeVisibility[0],
                timeVisibility[1],
                b
            )
        }
        binding.familiesVisibilityTB.setOnCheckedChangeListener { _, b: Boolean ->
            saveParameter(
                familiesVisibility[0],
                familiesVisibility[1],
                b
            )
        }

        // Thirteen views share this fragment as their click listener. Each one is matched in
        // onClick by reference, so a view added here also needs its own branch there.
        binding.back.setOnClickListener(this)
        binding.main.setOnClickListener(this)
        binding.control.setOnClickListener(this)
        binding.graphics.setOnClickListener(this)
        binding.sound.setOnClickListener(this)
        binding.fontDefault.setOnClickListener(this)
        binding.fontMedium.setOnClickListener(this)
        binding.fontBig.setOnClickListener(this)
        binding.reinstall.setOnClickListener(this)
        binding.reset.setOnClickListener(this)
        binding.controlMethodAutoJoyStick.setOnClickListener(this)
        binding.controlMethodAutoButtons.setOnClickListener(this)
        binding.buttonLocation.setOnClickListener(this)

        // The main section is always shown first. The last section that was open is not stored
        // anywhere.
        setActiveSection(0)
    }

    /**
     * The choice is saved before the UI changes. Both buttons are then reset to the plain
     * background, so exactly one ends up highlighted: Buttons for true, JoyStick for false, the
     * same mapping loadSettings uses.
     */
    private fun changeControlMethodAuto(b: Boolean) {
        saveParameter(controlMethodAuto[0], controlMethodAuto[1], b)
        binding.controlMethodAutoJoyStick.setBackgroundResource(R.drawable.ic_settings_button)
        binding.controlMethodAutoButtons.setBackgroundResource(R.drawable.ic_settings_button)
        when (b) {
            true -> {
                binding.controlMethodAutoButtons.setBackgroundResource(R.drawable.ic_settings_button_active_font)
            }

            false -> {
                binding.controlMethodAutoJoyStick.setBackgroundResource(R.drawable.ic_settings_button_active_font)
            }
        }
    }

    /**
     * Font size is stored as 0, 1 or 2. Each value is saved before the highlight is redrawn. Any
     * other value would still be saved but would leave all three buttons plain, because none of
     * the when branches matches.
     */
    private fun changeFontSize(i: Int) {
        saveParameter(fontSize[0], fontSize[1], i)
        binding.fontDefault.setBackgroundResource(R.drawable.ic_settings_button)
        binding.fontMedium.setBackgroundResource(R.drawable.ic_settings_button)
        binding.fontBig.setBackgroundResource(R.drawable.ic_settings_button)
        when (i) {
            0 -> {
                binding.fontDefault.setBackgroundResource(R.drawable.ic_settings_button_active_font)
            }

            1 -> {
                binding.fontMedium.setBackgroundResource(R.drawable.ic_settings_button_active_font)
            }

            2 -> {
                binding.fontBig.setBackgroundResource(R.drawable.ic_settings_button_active_font)
            }
        }
    }

    /**
     * The method reads every key from GAME_SETTINGS and pushes the values into the widgets. If the
     * file is missing, it creates an empty one first, so all values come from the fallbacks passed
     * to the getters. Reset also calls this method after deleting the file.
     */
    @SuppressLint("SetTextI18n")
    fun loadSettings() {
        val f = File(GAME_SETTINGS)
        if (!f.exists()) {
            // The non-null assertion means GAME_SETTINGS must be a path with a parent directory; a
            // bare file name would throw here.
            val dir = Paths.get(f.parent!!)
            if (!Files.exists(dir)) {
                // Directories are created only on API 26 and above. On older versions, the
                // following createNewFile depends on the parent directory already existing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.createDirectories(dir)
                }
            }
            f.createNewFile()
        }
        // The third argument of each getter is the value passed for a key that is not read from
        // the file. Max FPS gets 60, resolution 70, brightness 60, font size 0, the control method
        // true, and the rest 100 or true.
        val w = INIUtils(f)
        val fpsMAX = w.getInt(maxFPS[0], maxFPS[1], 60)

        val resolution1 = w.getInt(resolution[0], resolution[1], 70)
        val brightness1 = w.getInt(brightness[0], brightness[1], 60)
        val drawingRange = w.getInt(drawRange[0], drawRange[1], 100)
        val speceffects = w.getInt(specEffects[0], specEffects[1], 100)
        val shadowQuality1 = w.getInt(shadowQuality[0], shadowQuality[1], 100)
        val vegetationQuality1 = w.getInt(vegetationQuality[0], vegetationQuality[1], 100)
        val carsQuality1 = w.getInt(carsQuality[0], carsQuality[1], 100)

        val generalVolume = w.getInt(generalSound[0], generalSound[1], 100)
        val volumeEffects = w.getInt(effectsVolume[0], effectsVolume[1], 100)
        val volumeVoice = w.getInt(voiceVolume[0], voiceVolume[1], 100)

        val sizeFont = w.getInt(fontSize[0], fontSize[1], 0)

        val methodAutoControl = w.getBoolean(controlMethodAuto[0], controlMethodAuto[1], true)

        // The stored FPS goes to the bar without the 30..120 clamp. SeekBar limits progress to its
        // own range, but the label shows the raw stored number.
        binding.maxFPSSb.progress = fpsMAX
        binding.maxFPSValue.text = fpsMAX.toString()

        binding.fpsCounterTB.isChecked = w.getBoolean(fpsCounter[0], fpsCounter[1], true)
        binding.chatVisibilityTB.isChecked = w.getBoolean(chatVisibility[0], chatVisibility[1], true)
        binding.nicksVisibilityTB.isChecked =
            w.getBoolean(nicksVisibility[0], nicksVisibility[1], true)
        binding.hudVisibilityTB.isChecked = w.getBoolean(hudVisibility[0], hudVisibility[1], true)
        binding.timeVisibilityTB.isChecked = w.getBoolean(timeVisibility[0], timeVisibility[1], true)
        binding.familiesVisibilityTB.isChecked =
            w.getBoolean(familiesVisibility[0], familiesVisibility[1], true)

        // All three font buttons are reset before one is highlighted. A stored size outside 0..2
        // therefore leaves none of them active.
        binding.fontDefault.setBackgroundResource(R.drawable.ic_settings_button)
        binding.fontMedium.setBackgroundResource(R.drawable.ic_settings_button)
        binding.fontBig.setBackgroundResource(R.drawable.ic_settings_button)

        when (sizeFont) {
            0 -> {
                binding.fontDefault.setBackgroundResource(R.drawable.ic_settings_button_active_font)
            }

            1 -> {
                binding.fontMedium.setBackgroundResource(R.drawable.ic_settings_button_active_font)
            }

            2 -> {
                binding.fontBig.setBackgroundResource(R.drawable.ic_settings_button_active_font)
            }
        }

        // The control-method buttons follow the same reset-then-highlight order. Because the key
        // is a boolean, one of the two is always active after loading.
        binding.controlMethodAutoButtons.setBackgroundResource(R.drawable.ic_settings_button)
        binding.controlMethodAutoJoyStick.setBackgroundResource(R.drawable.ic_settings_button)

        when (methodAutoControl) {
            true -> {
                binding.controlMethodAutoButtons.setBackgroundResource(R.drawable.ic_settings_button_active_font)
            }

            false -> {
                binding.controlMethodAutoJoyStick.setBackgroundResource(R.drawable.ic_settings_button_active_font)
            }
        }

        // atLeastTwo raises any value below 3 to the off position 2, while the label keeps the
        // raw stored number. Example: a stored 0 gives progress 2 and the text "0%"; a stored 70
        // gives 70 and "70%".
        binding.resolutionSb.progress = atLeastTwo(resolution1)
        binding.resolutionValue.text = "$resolution1%"

        binding.brightnessSb.progress = atLeastTwo(brightness1)
        binding.brightnessValue.text = "$brightness1%"

        binding.drawingRangeSb.progress = atLeastTwo(drawingRange)
        binding.drawingRangeValue.text = "$drawingRange%"

        binding.specEffectsSb.progress = atLeastTwo(speceffects)
        binding.specEffectsValue.text = "$speceffects%"

        binding.shadowQualitySb.progress = atLeastTwo(shadowQuality1)
        binding.shadowQualityValue.text = "$shadowQuality1%"

        binding.vegetationQualitySb.progress = atLeastTwo(vegetationQuality1)
        binding.vegetationQualityValue.text = "$vegetationQuality1%"

        binding.carsQualitySb.progress = atLeastTwo(carsQuality1)
        binding.carsQualityValue.text = "$carsQuality1%"

        binding.generalSoundSb.progress = atLeastTwo(generalVolume)
        binding.generalSoundValue.text = "$generalVolume%"

        binding.effectsVolumeSb.progress = atLeastTwo(volumeEffects)
        binding.effectsVolumeValue.text = "$volumeEffects%"

        binding.voiceVolumeSb.progress = atLeastTwo(volumeVoice)
        binding.voiceVolumeValue.text = "$volumeVoice%"
    }

    //Значение для SeekBar не меньше 2
    private fun atLeastTwo(s: Int) = if (s > 2) s else 2

    //Сохранение параметра
    fun saveParameter(section: String?, option: String?, value: Any?) {
        val config = File(GAME_SETTINGS)
        if (config.exists()) try {
            val w = Wini(config)
            w.put(section, option, value)
            w.store()
        } catch (e: IOException) {
            Utils.writeLog(requireActivity(), 'e', e.message)
        }
    }

    /**
     * All four tab buttons and layouts are reset first, then only the selected one is highlighted
     * and shown. Indexes 0 to 3 map to main, control, graphics and sound; any other value leaves
     * every section hidden.
     */
    private fun setActiveSection(i: Int) {
        binding.main.setBackgroundResource(R.drawable.ic_settings_button)
        binding.control.setBackgroundResource(R.drawable.ic_settings_button)
        binding.graphics.setBackgroundResource(R.drawable.ic_settings_button)
        binding.sound.setBackgroundResource(R.drawable.ic_settings_button)
        Utils.HideLayout(binding.mainLayout, true)
        Utils.HideLayout(binding.controlLayout, true)
        Utils.HideLayout(binding.graphicsLayout, true)
        Utils.HideLayout(binding.soundLayout, true)
        when (i) {
            0 -> {
                binding.main.setBackgroundResource(R.drawable.ic_settings_button_active)
                Utils.ShowLayout(binding.mainLayout, true)
            }

            1 -> {
                binding.control.setBackgroundResource(R.drawable.ic_settings_button_active)
                Utils.ShowLayout(binding.controlLayout, true)
            }

            2 -> {
                binding.graphics.setBackgroundResource(R.drawable.ic_settings_button_active)
                Utils.ShowLayout(binding.graphicsLayout, true)
            }

            3 -> {
                binding.sound.setBackgroundResource(R.drawable.ic_settings_button_active)
                Utils.ShowLayout(binding.soundLayout, true)
            }
        }
    }

    /**
     * The branch for the clicked view runs inside the lambda passed to Utils.loadAnimation. Views
     * are matched with === against the binding's instances, so only the views registered in
     * onViewCreated reach a branch.
     */
    override fun onClick(view: View) {
        Utils.loadAnimation(view) {
            if (view === binding.back) {
                // The safe call skips navigation when getInstancePM returns null. The cast assumes
                // the host activity is an AppCompatActivity.
                PagesManager.getInstancePM()?.setPage(requireActivity() as AppCompatActivity, PagesManager.Pages.HOME)
            } else if (view === binding.main) {
                setActiveSection(0)
            } else if (view === binding.control) {
                setActiveSection(1)
            } else if (view === binding.graphics) {
                setActiveSection(2)
            } else if (view === binding.sound) {
                setActiveSection(3)
            } else if (view === binding.fontDefault) {
                changeFontSize(0)
            } else if (view === binding.fontMedium) {
                changeFontSize(1)
            } else if (view === binding.fontBig) {
                changeFontSize(2)
            } else if (view === binding.reinstall) {
                // The reinstall confirmation deletes the game folder only when the positive button
                // is pressed. A negative answer or a cancel changes nothing.
                PopupDialog.getInstance(requireActivity())
                    .setStyle(Styles.IOS)
                    .setHeading("Вы уверены?")
                    .setDescription("Вы уверены, что хотите переустановить файлы игры?\nФайлы будут загружены заново.")
                    .setPositiveButtonText("Да")
                    .setNegativeButtonText("Нет")
                    .setCancelable(true)
                    .showDialog(object : OnDialogButtonClickListener() {
                        @OptIn(ExperimentalPathApi::class)
                        override fun onPositiveClicked(dialog: Dialog) {
                            super.onPositiveClicked(dialog)
                            val folder = Paths.get(GAME_PATH)
                            if (Files.exists(folder)) {
                                // The flag in App.instance is cleared before the folder is
                                // deleted, so it is already false even if deleteRecursively throws
                                // partway through.
                                App.instance.isAlreadyCheckedFiles = false
                                folder.deleteRecursively()
                            }
                        }

                        override fun onNegativeClicked(dialog: Dialog) {
                            super.onNegativeClicked(dialog)
                        }
                    })
            } else if (view === binding.reset) {
                PopupDialog.getInstance(requireActivity())
                    .setStyle(Styles.IOS)
                    .setHeading("Вы уверены?")
                    .setDescription("Вы уверены? Настройки будут сброшены до стандартных.")
                    .setPositiveButtonText("Да")
                    .setNegativeButtonText("Нет")
                    .setCancelable(true)
                    .showDialog(object : OnDialogButtonClickListener() {
                        override fun onPositiveClicked(dialog: Dialog) {
                            super.onPositiveClicked(dialog)
                            // Reset deletes the settings file and calls loadSettings, which
                            // creates a new empty file and refills every widget from the getter
                            // fallbacks. If the file was already gone, neither step runs and the
                            // widgets keep their current values.
                            val f = File(GAME_SETTINGS)
                            if (f.exists()) {
                                f.delete()
                                loadSettings()
                            }
                        }

                        override fun onNegativeClicked(dialog: Dialog) {
                            super.onNegativeClicked(dialog)
                        }
                    })
            } else if (view === binding.controlMethodAutoButtons) {
                // A tap on Buttons stores true for the control method and a tap on JoyStick stores
                // false.
                changeControlMethodAuto(true)
            } else if (view === binding.controlMethodAutoJoyStick) {
                changeControlMethodAuto(false)
            } else if (view === binding.buttonLocation) {
                // This button only opens an information dialog and saves nothing. The dialog gets
                // null as its negative text and cannot be cancelled, so only its single positive
                // button is left to close it.
                PopupDialog.getInstance(requireActivity())
                    .setStyle(Styles.IOS)
                    .setHeading("Информация")
                    .setDescription("Смена расположения кнопок сейчас на стадии разработки")
                    .setPositiveButtonText("Закрыть")
                    .setNegativeButtonText(null)
                    .setCancelable(false)
                    .showDialog(object : OnDialogButtonClickListener() {
                        override fun onPositiveClicked(dialog: Dialog) {
                            super.onPositiveClicked(dialog)
                        }
                    })
            }
        }
    }
}
