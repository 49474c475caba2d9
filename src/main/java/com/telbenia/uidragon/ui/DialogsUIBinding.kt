/*
 * Looks up a dialog layout's views once from the given root: the title, a scrollable description
 * list, an input field with its password switcher, and the submit and cancel buttons. All lookups
 * run in the constructor, so a missing id or a view of a different type makes construction throw
 * instead of failing on first use.
 */
package com.telbenia.uidragon.ui

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.belnevio.mobile.R

import ru.belnevio.launcher.utils.custom_views.TabletTextView

class DialogsUIBinding(val root: LinearLayout) {
     val titleDialog : TextView = root.findViewById(R.id.titleDialog)
     val descriptionScroll : NestedScrollView = root.findViewById(R.id.descriptionScroll)
     val containerDescriptionList : LinearLayout = root.findViewById(R.id.containerDescriptionList)
     val dialogVisibleContainer : LinearLayout = root.findViewById(R.id.dialogVisibleContainer)
     val inputContainer : LinearLayout = root.findViewById(R.id.inputContainer)
     val descriptionText : TabletTextView = root.findViewById(R.id.descriptionText)
     val inputEditText : EditText = root.findViewById(R.id.inputEditText)
     val passwordSwitcher: ImageView =
        root.findViewById(R.id.passwordSwitcher)
     val submitBtn : TextView= root.findViewById(R.id.submitBtn)
     val cancelBtn : TextView = root.findViewById(R.id.cancelBtn)
}
