/*
 * Shows the launcher's home screen, where the player enters a character name and then starts the
 * game, opens settings or opens a community link. The name field is loaded from Preferences under
 * "NICKNAME", trimmed to letters and underscores as the player types, and saved on every change,
 * so onClick reads the stored value rather than the field. Pressing play checks that name against
 * a fixed pattern, then looks in GAME_PATH for the required subfolders to choose between the
 * server-selection and download pages through PagesManager. The background video plays between
 * onResume and onPause.
 */
package ru.belnevio.launcher.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.belnevio.mobile.R
import com.belnevio.mobile.databinding.FragmentHomeBinding
import java.io.File
import ru.belnevio.launcher.App
import ru.belnevio.launcher.config.CorePackages
import ru.belnevio.launcher.config.GAME_PATH
import ru.belnevio.launcher.config.START_GAME
import ru.belnevio.launcher.config.URL_DISCORD
import ru.belnevio.launcher.config.URL_TELEGRAM
import ru.belnevio.launcher.config.URL_VK
import ru.belnevio.launcher.utils.PagesManager
import ru.belnevio.launcher.utils.Preferences
import ru.belnevio.launcher.utils.Utils
import ru.belnevio.launcher.utils.loadAnimation

class HomeFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so it can only be read after the view exists; the listeners and
     * the video calls below all run after that point.
     */
    private lateinit var binding: FragmentHomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.play.setOnClickListener(this)
        binding.settings.setOnClickListener(this)
        binding.telegram.setOnClickListener(this)
        binding.vk.setOnClickListener(this)
        binding.discord.setOnClickListener(this)
        binding.nickET.setText(Preferences.getString(requireActivity(), "NICKNAME", ""))
        binding.nickET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Stores the raw text before filtering. When afterTextChanged replaces the text,
                // this runs again and overwrites the stored value with the filtered one.
                Preferences.putString(requireContext(), "NICKNAME", s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                val input = s.toString()
                val filteredInput = StringBuilder()

                // Keeps only letters and underscores, so "Ab1_Cd " becomes "Ab_Cd".
                // Character.isLetter also accepts non-Latin letters, which survive here but fail
                // the pattern checked when play is pressed.
                for (char in input) {
                    if (Character.isLetter(char) || char == '_') {
                        filteredInput.append(char)
                    }
                }

                // Проверка на изменение строки
                if (input != filteredInput.toString()) {
                    // setText runs this watcher again, but the second pass finds nothing to
                    // remove, so the text is only replaced once.
                    binding.nickET.setText(filteredInput.toString())
                    // Moves the cursor to the end, since setText resets its position.
                    binding.nickET.setSelection(filteredInput.length)
                }

            }
        })
    }

    override fun onClick(v: View) {
        // The dispatch on the clicked view runs inside the block handed to loadAnimation.
        v.loadAnimation {
            when (v) {
                binding.play -> {
                    val servers = buildString {
                        repeat(8) { pos ->
                            append("Item $pos Column 1\tItem $pos Column 2\tItem $pos Column 3\n")
                        }
                    }.substringBeforeLast("\n")
                    val nickname = Preferences.getString(requireActivity(), "NICKNAME", "")

                    // The name must be one capital letter followed by at least one lowercase
                    // letter, an underscore, and then the same again. "Abc_Def" passes, while
                    // "abc_def", "Abc" and "AbcDef" fail and fall to the alert branch.
                    if (!nickname.isNullOrEmpty() && nickname.matches("([A-Z]{1})([a-z]+)_([A-Z]{1})([a-z]+)".toRegex()) && !nickname.replace(
                            "\\s".toRegex(),
                            ""
                        ).isEmpty()
                    ) {
                        val bundle = Bundle().apply {
                            putInt("type", START_GAME)
                        }
                        // listFiles returns null when GAME_PATH is missing or unreadable, which
                        // makes the comparison false and leads to the download page. Only
                        // subdirectories are counted, and their full paths are compared, so each
                        // CorePackages path must equal one of them exactly.
                        val checker = File(GAME_PATH).listFiles { file ->
                            file.isDirectory
                        }?.map { file -> file.path }?.containsAll(CorePackages.entries.map { corePackage -> corePackage.path }) == true
                        if (checker)
                            // Both pages receive the same bundle, with type set to START_GAME.
                            PagesManager.getInstancePM()?.setPage(
                                requireActivity() as AppCompatActivity,
                                PagesManager.Pages.SELECT_SERVER,
                                bundle
                            )
                        else PagesManager.getInstancePM()?.setPage(
                            requireActivity() as AppCompatActivity,
                            PagesManager.Pages.DOWNLOAD,
                            bundle
                        )
                    } else {
                        // Clears both the field and the stored name, so the next press of play
                        // fails the check again until a valid name is entered.
                        binding.nickET.setText("")
                        Preferences.putString(requireActivity(), "NICKNAME", "")
                        App.showAlertDialog(
                            requireActivity() as AppCompatActivity,
                            "Необходимо ввести имя персонажа!"
                        )
                    }
                }

                binding.settings -> PagesManager.getInstancePM()?.setPage(
                    requireActivity() as AppCompatActivity,
                    PagesManager.Pages.SETTINGS
                )

                binding.telegram -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(URL_TELEGRAM)))
                binding.vk -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(URL_VK)))
                binding.discord -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(URL_DISCORD)))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts on every resume, because onPause stops the playback.
        Utils.startVideo(binding.backgroundVideo, R.raw.home_background)
    }

    override fun onPause() {
        super.onPause()
        binding.backgroundVideo.stopPlayback()
    }

}
