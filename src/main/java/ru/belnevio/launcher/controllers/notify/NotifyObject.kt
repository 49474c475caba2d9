/*
 * Shows one in-app notification with a countdown. show() sets the icon, colour, coloured text and
 * buttons for the type, then slides the container up. When the slide-up ends, the countdown drains
 * the progress bar from 100 to 0 over timer milliseconds. A button tap or the end of the countdown
 * calls sendResult, which starts the slide-down through onHide and reports at most one result to
 * the listener. When the slide-down ends, the container is hidden, its animations are cleared and
 * the listener is asked to update.
 */
package ru.belnevio.launcher.controllers.notify

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.belnevio.mobile.R

import ru.belnevio.launcher.controllers.NotifyController
import ru.belnevio.launcher.utils.attachButtonAnimation

class NotifyObject(
    private val timer: Int,
    val type: NotifyTypes,
    private val description: String,
    val data: Int,
    val notificationListener : NotifyController.NotifyResultListener,
    private val binding : NotifyBinding) {
    /**
     * Turns true when hiding starts, not when the notification appears; the shared listener reads
     * it to tell the end of the slide-up from the end of the slide-down.
     */
    var isShowed = false
    /**
     * Set by a button press, so the end of the countdown sends no timeout result, including the
     * end that cancel() triggers.
     */
    private var lockProgress = false
    /**
     * Guards onResult, so the listener hears at most one result for each notification.
     */
    private var resultSent = false

    private val defaultDuration = 400L

    /**
     * Serves both the slide-up and the slide-down, because reverse attaches this same listener to
     * the new animation.
     */
    private val animatorShowingListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            if (binding.containerNotify.visibility == View.INVISIBLE)
                binding.containerNotify.visibility = View.VISIBLE
        }

        // After the slide-up (hiding not yet started) the countdown begins; after the slide-down
        // the container is hidden and the controller is asked to update.
        override fun onAnimationEnd(animation: Animation) {
            if (!isShowed)
                animatorProgress.start()
            else {
                binding.containerNotify.visibility = View.INVISIBLE
                dropListeners()
                notificationListener.onRequestUpdate()
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}


    }

    private var animatorShowing: Animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.ui_notify_slide_up).apply {
        setAnimationListener(animatorShowingListener)
        // fillAfter keeps the container at its end position after the slide finishes instead of
        // snapping back.
        fillAfter = true
        fillBefore = true
        duration = defaultDuration
    }

    /**
     * Counts from 100 down to 0 over timer ms. For example, timer 5000 drains the bar in five
     * seconds, and timer 0 ends at once, timing out as soon as the slide-up ends.
     */
    private val animatorProgress: ValueAnimator = ValueAnimator.ofInt(100, 0).apply {
        addUpdateListener {
            binding.ui_notify_progress.setProgress(it.animatedValue as Int, false)
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Reaching 0 with no button pressed counts as a dismissal, reported with isSuccess
            // false.
            override fun onAnimationEnd(animation: Animator) { if (!lockProgress) sendResult(type, data, false) }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
        duration = timer.toLong()
    }

    private fun dropListeners() {
        binding.ui_notify_text.clearAnimation()
        binding.containerNotify.clearAnimation()
        binding.ui_notify_btn_action.clearAnimation()
        binding.ui_notify_btn_success.clearAnimation()
        binding.ui_notify_btn_cancel.clearAnimation()
    }

    /**
     * Hides first and then reports. A second call, such as a double tap, stops at both the onHide
     * check and the resultSent check, so nothing repeats.
     */
    private fun sendResult(type : NotifyTypes, data : Int, isSuccess : Boolean) {
        onHide()
        if (!resultSent) {
            resultSent = true
            notificationListener.onResult(type, data, isSuccess)
        }
    }

    // A pressed button stops the countdown from sending its own result
    private val preAnimationHandler : () -> Unit = { lockProgress = true }

    private val onCancelBtnListener = View.OnClickListener { sendResult(type, data, false) }
    private val onSuccessBtnListener = View.OnClickListener { sendResult(type, data, true) }

    /**
     * Each click plays btn_click for 100 ms on animationView. beforeAnimation runs when it starts
     * and the click listener runs only when it ends, so the lock is set before the result is sent.
     */
    fun View.attachButtonAnimation(onClickListener: View.OnClickListener?, animationView: View, beforeAnimation: (() -> Unit)? = null) {
        setOnClickListener {
            val clickAnimation = AnimationUtils.loadAnimation(context, R.anim.btn_click).apply {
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
            }
            animationView.startAnimation(clickAnimation)
        }
    }

    fun show() {
        // The bar starts full, and it drains only after the slide-up ends.
        binding.ui_notify_progress.setProgress(100)

        if (type == NotifyTypes.Action) {
            // Action has no button row; tapping either the text or the action button reports
            // success.
            binding.ui_notify_container_btn.layoutParams.height = 0

            binding.ui_notify_btn_action.visibility = View.VISIBLE

            binding.ui_notify_text.attachButtonAnimation(onSuccessBtnListener, binding.containerNotify, preAnimationHandler)
            binding.ui_notify_btn_action.attachButtonAnimation(onSuccessBtnListener, preAnimationHandler)
        } else if (type == NotifyTypes.Make) {
            // Make shows the success and cancel row, which reports true or false.
            binding.ui_notify_btn_action.visibility = View.INVISIBLE
            binding.ui_notify_container_btn.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            binding.ui_notify_btn_success.attachButtonAnimation(onSuccessBtnListener, preAnimationHandler)
            binding.ui_notify_btn_cancel.attachButtonAnimation(onCancelBtnListener, preAnimationHandler)
        } else {
            // For other types, tapping the text is the only way to report success; otherwise the
            // countdown dismisses the notification.
            binding.ui_notify_text.attachButtonAnimation(onSuccessBtnListener, binding.containerNotify, preAnimationHandler)
            binding.ui_notify_container_btn.layoutParams.height = 0
            binding.ui_notify_btn_action.visibility = View.INVISIBLE
        }

        // The heights were changed on layoutParams in place, which takes effect only after a
        // layout pass.
        binding.ui_notify_container_btn.requestLayout()
        binding.ui_notify_btn_action.requestLayout()

        binding.ui_notify_progress.setIndicatorColor(ContextCompat.getColor(binding.containerNotify.context, type.color))
        binding.ui_notify_icon.setImageResource(type.iconRes)

        // {RRGGBB} markers switch the colour of the following text
        val htmlText = description.replace("\\{([A-Fa-f0-9]{6})\\}".toRegex()) { matchResult -> "</span><span style=\"color: #${matchResult.groupValues[1]}\">" }
        val coloredText = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.ui_notify_text.text = coloredText

        binding.containerNotify.startAnimation(animatorShowing)
    }

    /**
     * If this is called directly while the countdown runs and no button was pressed, cancel()
     * below ends the countdown, which reports isSuccess false.
     */
    fun onHide() {
        // Hides once: isShowed is set before cancel(), so the hide it triggers returns here.
        if (isShowed) return
        isShowed = true
        animatorProgress.cancel()

        reverse(animatorShowing)
    }

    private fun reverse(animation : Animation) {
        // Swaps in slide_down with the same listener and fill settings. Because isShowed is
        // already true, its end takes the hide branch.
        animatorShowing = AnimationUtils.loadAnimation(binding.root.context, R.anim.ui_notify_slide_down).apply {
            setAnimationListener(animatorShowingListener)

            fillAfter = true
            fillBefore = true
            duration = defaultDuration
        }
        binding.containerNotify.startAnimation(animatorShowing)
    }
}
