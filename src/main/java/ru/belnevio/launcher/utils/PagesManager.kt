/*
 * Switches the launcher's screens inside a host activity. For Pages.GAME, setPage starts the GTASA
 * activity and finishes the host. For any other page it shows a fragment in fragment_container,
 * reusing one found by the page's enum name as tag or else building one through getFragmentByPage.
 * The manager holds no state of its own; the passed activity's fragment manager is the only record
 * of which pages exist.
 */
package ru.belnevio.launcher.utils

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.rockstargames.gtasa.GTASA

import es.dmoral.toasty.R

import ru.belnevio.launcher.fragments.HomeFragment
import ru.belnevio.launcher.fragments.InstallFragment
import ru.belnevio.launcher.fragments.SelectServerFragment
import ru.belnevio.launcher.fragments.SettingsFragment
import ru.belnevio.launcher.fragments.SplashFragment

class PagesManager {
    companion object {
        var instance : PagesManager? = null

        /**
         * Creates the instance on the first call and hands back the same one after that.
         */
        fun getInstancePM() : PagesManager? {
            if(instance == null){
                instance = PagesManager()
            }

            return instance
        }
    }

    fun setPage(activity: AppCompatActivity, page: Pages, bundle: Bundle = Bundle()){
        if(page == Pages.GAME){
            val intent = Intent(activity.applicationContext, GTASA::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)

            // The launcher activity closes once the game starts, and the early return keeps GAME
            // away from getFragmentByPage, which throws for it.
            activity.finish()

            return
        }

        val fm = activity.supportFragmentManager

        // The enum name serves as both fragment tag and back-stack name, so a second setPage(HOME)
        // finds the HOME fragment made by the first call instead of building a new one.
        var fragment = fm.findFragmentByTag(page.name)

        if(fragment == null){
            fragment = getFragmentByPage(page)
            fragment.arguments = bundle

            // The same two animations are passed for enter, exit, pop enter and pop exit, so Back
            // plays the same transitions as moving forward.
            fm.beginTransaction().setCustomAnimations(
                    com.belnevio.mobile.R.anim.animation_in_container,
                    com.belnevio.mobile.R.anim.animation_out_container,
                    com.belnevio.mobile.R.anim.animation_in_container,
                    com.belnevio.mobile.R.anim.animation_out_container,
            )
                    .replace(com.belnevio.mobile.R.id.fragment_container, fragment, page.name)
                    .addToBackStack(page.name)
                    .setReorderingAllowed(true)
                    .commit()
        }else{
            // A reused fragment is swapped in without addToBackStack, so Back does not undo this
            // switch, unlike the branch above.
            fragment.arguments = bundle
            fm.beginTransaction().setCustomAnimations(
                    com.belnevio.mobile.R.anim.animation_in_container,
                    com.belnevio.mobile.R.anim.animation_out_container,
                    com.belnevio.mobile.R.anim.animation_in_container,
                    com.belnevio.mobile.R.anim.animation_out_container,
            )
                    .replace(com.belnevio.mobile.R.id.fragment_container, fragment)
                    .setReorderingAllowed(true)
                    .commit()
        }
    }

    private fun getFragmentByPage(page: Pages) : Fragment{
        when(page){
            Pages.INIT -> return SplashFragment()
            Pages.HOME -> return HomeFragment()
            Pages.SELECT_SERVER -> return SelectServerFragment()
            Pages.SETTINGS -> return SettingsFragment()
            Pages.DOWNLOAD -> return InstallFragment()
            // setPage returns early for GAME and is the only caller of this private method, so
            // this throw is never reached from it and only keeps the when exhaustive.
            Pages.GAME -> throw Throwable("Try getFragmentByPage page=GAME isNotAllowed")
        }
    }

    enum class Pages{
        INIT,
        HOME,
        SELECT_SERVER,
        SETTINGS,
        DOWNLOAD,
        GAME
    }
}
