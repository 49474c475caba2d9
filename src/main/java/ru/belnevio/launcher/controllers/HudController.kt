/*
 * Drives a game HUD whose views already exist in the layout. Its root is looked up once, from the
 * view GUIManager returns, when the controller is constructed, and the controller keeps references
 * to its buttons, bars and text. The setters write health, armor, cash, a star count, a weapon
 * icon and an ammo count straight into those views, and keep no state of their own. The four
 * buttons only pass themselves and an empty block to Utils.loadAnimation. Most GUIView overrides
 * do nothing, and setVisible also reads a boolean shared preference to show or hide an extra
 * image.
 */
package ru.belnevio.launcher.controllers

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belnevio.mobile.R
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.meldarex.gui.GUIManager
import com.meldarex.gui.gui_controller.GUIView
import ru.belnevio.launcher.config.X2_PREFERENSES
import ru.belnevio.launcher.utils.Utils

class HudController() : GUIView(TOKEN_HUD) {
    /**
     * Resolved during construction, so hud_interfase must already be present in GUIManager's view.
     * Otherwise findViewById gives null and assigning it to this non-null View throws at once.
     */
    val view: View = GUIManager.getInstance().getNVInstance().findViewById(R.id.hud_interfase)
    private val shopButton : ImageButton = view.findViewById(R.id.shop_button)
    private val backpackButton : ImageButton = view.findViewById(R.id.backpack_button)
    private val menuButton : LinearLayout = view.findViewById(R.id.menu_button)
    private val weaponButton : ImageView = view.findViewById(R.id.weapon_button)
    private val cashTextView : TextView = view.findViewById(R.id.cash_count_text)
    private val hpProgressBar : CircularProgressBar = view.findViewById(R.id.hp_progress)
    private val armorProgressBar : CircularProgressBar = view.findViewById(R.id.armor_progress)

    /**
     * Each tap only hands the tapped view and an empty block to Utils.loadAnimation, so no button
     * triggers any other action yet.
     */
    init {
        shopButton.setOnClickListener {
            Utils.loadAnimation(it) {

            }
        }
        backpackButton.setOnClickListener {
            Utils.loadAnimation(it) {

            }
        }
        menuButton.setOnClickListener {
            Utils.loadAnimation(it) {

            }
        }
        weaponButton.setOnClickListener {
            Utils.loadAnimation(it) {

            }
        }
    }

    /**
     * The value is logged, then given to the bar unchanged, with no scaling or clamping here. Its
     * meaning depends on the bar's own maximum.
     */
    fun setArmor(armor:Float) {
        Log.d("HudController", "setArmor armor->$armor")
        armorProgressBar.progress = armor
    }

    /**
     * Works like setArmor, but for the health bar.
     */
    fun setHp(health:Float) {
        Log.d("HudController", "setHp health->$health")
        hpProgressBar.progress = health
    }

    /**
     * Groups digits in threes with spaces. The string is reversed so grouping starts from the last
     * digit, and a space is put before every third character after the first. For example, 1234567
     * reverses to "7654321", builds "765 432 1" and reverses back to "1 234 567". Zero gives "0".
     */
    fun setCash(cash:Long) {
        var formattedCash = ""
        // The index counts from the rightmost digit, so a space lands before indices 3, 6, 9 and
        // so on.
        cash.toString().reversed().forEachIndexed { index, c ->
            formattedCash += if(index % 3 == 0 && index != 0) " $c" else c.toString()
        }
        cashTextView.text = formattedCash.reversed()
    }

    /**
     * Star 6 is greyed first and each branch sets stars 1 to 5 explicitly, so a lower count greys
     * stars lit earlier. Any count outside 1 to 6, including 0 or negative, greys all six.
     */
    fun setStars(countOfStars:Int) {
        view.findViewById<ImageView>(R.id.star_6).setImageResource(R.drawable.gray_star)
        when(countOfStars) {
            1 -> {
                view.findViewById<ImageView>(R.id.star_1).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_2).setImageResource(R.drawable.gray_star)
                view.findViewById<ImageView>(R.id.star_3).setImageResource(R.drawable.gray_star)
                view.findViewById<ImageView>(R.id.star_4).setImageResource(R.drawable.gray_star)
                view.findViewById<ImageView>(R.id.star_5).setImageResource(R.drawable.gray_star)
            }
            2 -> {
                view.findViewById<ImageView>(R.id.star_1).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_2).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_3).setImageResource(R.drawable.gray_star)
                view.findViewById<ImageView>(R.id.star_4).setImageResource(R.drawable.gray_star)
                view.findViewById<ImageView>(R.id.star_5).setImageResource(R.drawable.gray_star)
            }
            3 -> {
                view.findViewById<ImageView>(R.id.star_1).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_2).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_3).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_4).setImageResource(R.drawable.gray_star)
                view.findViewById<ImageView>(R.id.star_5).setImageResource(R.drawable.gray_star)
            }
            4 -> {
                view.findViewById<ImageView>(R.id.star_1).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_2).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_3).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_4).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_5).setImageResource(R.drawable.gray_star)
            }
            5 -> {
                view.findViewById<ImageView>(R.id.star_1).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_2).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_3).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_4).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_5).setImageResource(R.drawable.gold_star)
            }
            6 -> {
                view.findViewById<ImageView>(R.id.star_1).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_2).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_3).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_4).setImageResource(R.drawable.gold_star)
                view.findViewById<ImageView>(R.id.star_5).setImageResource(R.drawable.gold_star)
                // Only this branch lights star 6, undoing the grey set before the when.
                view.findViewById<ImageView>(R.id.star_6).setImageResource(R.drawable.gold_star)
            }
            else -> {
                view.findViewById<ImageView>(R.id.star_1).setImageResource(R.drawable.gray_star)
                view.findViewById<ImageView>(R.id.star_2).setImageResource(R.drawable.gray_star)
                view.findViewById<ImageView>(R.id.star_3).setImageResource(R.drawable.gray_star)
                view.findViewById<ImageView>(R.id.star_4).setImageResource(R.drawable.gray_star)
                view.findViewById<ImageView>(R.id.star_5).setImageResource(R.drawable.gray_star)
            }
        }
    }

    /**
     * Types 0 to 1 and 10 to 12 hide the ammo icon as INVISIBLE, which keeps its space, and the
     * ammo count as GONE, which frees its space. Every other type, including unknown ones, shows
     * both.
     */
    fun setWeaponType(type:Int) {
        when(type) {
            in 0..1, in 10..12 -> {
                view.findViewById<ImageView>(R.id.cartridges_view).visibility = View.INVISIBLE
                view.findViewById<TextView>(R.id.cartridges_text_view).visibility = View.GONE
            }
            else -> {
                view.findViewById<ImageView>(R.id.cartridges_view).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.cartridges_text_view).visibility = View.VISIBLE
            }
        }
        // Maps each type to an icon. Types 44 and 45 share one icon. Types 19 to 21, negative
        // types and types above 46 fall to the fist icon, the same as 0.
        view.findViewById<ImageView>(R.id.weapon_image).setImageResource(
            when(type) {
                0 -> R.drawable.fist
                1 -> R.drawable.bras_icon
                2 -> R.drawable.golfclubicon
                3 -> R.drawable.nitestickicon
                4 -> R.drawable.knifecuricon
                5 -> R.drawable.baticon
                6 -> R.drawable.shovelicon
                7 -> R.drawable.poolcueicon
                8 -> R.drawable.katanaicon
                9 -> R.drawable.chnsawicon
                10 -> R.drawable.gun_dildo1icon
                11 -> R.drawable.gun_dildo2icon
                12 -> R.drawable.gun_vibe1icon
                13 -> R.drawable.gun_vibe2icon
                14 -> R.drawable.floweraicon
                15 -> R.drawable.gun_caneicon
                16 -> R.drawable.grenadeicon
                17 -> R.drawable.tear_gas_icon
                18 -> R.drawable.molotovicon
                22 -> R.drawable.colt45icon
                23 -> R.drawable.silencedicon
                24 -> R.drawable.desert_eagleicon
                25 -> R.drawable.chromegunicon
                26 -> R.drawable.sawnofficon
                27 -> R.drawable.shotgspaicon
                28 -> R.drawable.micro_uziicon
                29 -> R.drawable.mp5lngicon
                30 -> R.drawable.ak47icon
                31 -> R.drawable.m4icon
                32 -> R.drawable.tec9icon
                33 -> R.drawable.cuntgunicon
                34 -> R.drawable.sniper_icon
                35 -> R.drawable.rocketlaicon
                36 -> R.drawable.heatseekicon
                37 -> R.drawable.flameicon
                38 -> R.drawable.minigunicon
                39 -> R.drawable.satchelicon
                40 -> R.drawable.bombicon
                41 -> R.drawable.spraycan_icon
                42 -> R.drawable.fire_exicon
                43 -> R.drawable.cameraicon
                44, 45 -> R.drawable.irgogglesicon
                46 -> R.drawable.gun_paraicon
                else -> R.drawable.fist
            }
        )
    }

    /**
     * Only sets the text; whether it is seen depends on the visibility that setWeaponType last
     * chose.
     */
    fun setWeaponCount(count:Int) {
        view.findViewById<TextView>(R.id.cartridges_text_view).text = count.toString()
    }

    /**
     * On every call, reads the boolean stored under X2_PREFERENSES in the private preferences file
     * of the same name, defaulting to false, and shows x2_image only when it is true. This runs
     * when hiding as well as when showing.
     */
    override fun setVisible(status: Boolean) {
        view.findViewById<ImageView>(R.id.x2_image).visibility = if(view.context.applicationContext.getSharedPreferences(
                X2_PREFERENSES,
                Context.MODE_PRIVATE
            ).getBoolean(X2_PREFERENSES, false)) View.VISIBLE else View.INVISIBLE
        view.visibility = if(status) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Returns false no matter what visibility setVisible has set on the view.
     */
    override fun getVisible(): Boolean {
        return false
    }

    override fun onHeightChanged(newHeight: Int, oldHeight: Int) {
        return
    }

    override fun onFocusDismiss() {
        return
    }

    override fun isViewEnabled(): Boolean {
        return true
    }

    override fun onHide() {
        return
    }

    /**
     * Ignores all six arguments and builds nothing, since the HUD views exist from construction.
     */
    override fun onShow(data: Any, data1: Any, data2: Any, data3: Any, data4: Any, data5: Any) {
        return
    }

    /**
     * Returns the root found at construction, which is never null.
     */
    override fun getCurrentMainView(): View? {
        return view
    }

}
