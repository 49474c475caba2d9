/*
 * Builds and shows a Dialog from settings gathered through chained setters, choosing one of four
 * layout bindings by style. Each setter returns this same builder, and showDialog reads the fields
 * only when it is called, so setters must come first. A button press calls the matching
 * OnDialogButtonClickListener method and then closes the dialog.
 */
package ru.belnevio.launcher.utils.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.belnevio.mobile.R
import com.belnevio.mobile.databinding.DialogIosBinding
import com.belnevio.mobile.databinding.DialogLottieBinding
import com.belnevio.mobile.databinding.DialogStandardBinding
import com.belnevio.mobile.databinding.DialogSuccessFailedAlertBinding
import ru.belnevio.launcher.utils.dialog.listener.OnDialogButtonClickListener

class CreateDialog(private val context: Context?) {
    /**
     * If setStyle is never called, the iOS layout is used, and the dialog stays cancelable unless
     * setCancelable(false) is called.
     */
    private var style = Styles.IOS
    private var heading: String? = null
    private var description: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var dismissText: String? = null
    private var cancelable = true

    fun setStyle(style: Styles) = apply { this.style = style }
    fun setHeading(heading: String?) = apply { this.heading = heading }
    fun setDescription(description: String?) = apply { this.description = description }
    fun setPositiveButtonText(text: String?) = apply { positiveText = text }
    fun setNegativeButtonText(text: String?) = apply { negativeText = text }
    fun setDismissButtonText(text: String?) = apply { dismissText = text }
    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    /**
     * A button whose text is null is hidden; a click calls the listener, then dismisses.
     */
    fun showDialog(listener: OnDialogButtonClickListener) {
        // With a null context, nothing is shown and the listener is never called.
        val context = context ?: return
        val dialog = Dialog(context)
        val inflater = LayoutInflater.from(context)

        // This local helper captures the dialog, so each button's handler can pass it on and then
        // dismiss it.
        fun TextView.button(text: String?, onClick: (Dialog) -> Unit) {
            if (text == null) {
                visibility = View.GONE
                return
            }
            this.text = text
            setOnClickListener {
                onClick(dialog)
                // Dismissal comes after the callback, so the listener receives the dialog while it
                // is still showing.
                dialog.dismiss()
            }
        }

        val root = when (style) {
            Styles.SUCCESS, Styles.FAILED, Styles.ALERT ->
                DialogSuccessFailedAlertBinding.inflate(inflater).apply {
                    tvHeading.text = heading
                    tvDescription.text = description
                    // ALERT reaches the else branch and gets the warning animation.
                    lottieIcon.setAnimation(
                        when (style) {
                            Styles.SUCCESS -> R.raw.success
                            Styles.FAILED -> R.raw.failed
                            else -> R.raw.warning
                        }
                    )
                    lottieIcon.playAnimation()
                    // These three styles show only the dismiss button, and any positive or
                    // negative text is ignored.
                    btnDismiss.button(dismissText, listener::onDismissClicked)
                }.root

            Styles.STANDARD -> DialogStandardBinding.inflate(inflater).apply {
                tvHeading.text = heading
                tvDescription.text = description
                btnPositive.button(positiveText, listener::onPositiveClicked)
                btnNegative.button(negativeText, listener::onNegativeClicked)
            }.root

            // This layout uses none of the heading, description or button settings.
            Styles.LOTTIE_ANIMATION -> DialogLottieBinding.inflate(inflater).root

            else -> DialogIosBinding.inflate(inflater).apply {
                tvHeading.text = heading
                tvDescription.text = description
                btnPositive.button(positiveText, listener::onPositiveClicked)
                btnNegative.button(negativeText, listener::onNegativeClicked)
            }.root
        }

        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(cancelable)
        dialog.show()
    }
}
