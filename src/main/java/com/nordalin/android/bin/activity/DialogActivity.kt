package com.nordalin.android.bin.activity

import android.os.Bundle
import android.text.Html
import android.view.Window
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.DialogButton
import lookup.KeyLookup
import app.ui.listeners.ClickDispatcher
import com.nordalin.android.systemmoncon.R
import androidx.appcompat.app.AppCompatActivity

class DialogActivity : AppCompatActivity() {
    companion object {
        const val defaultFlags = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setFinishOnTouchOutside(false)
        setContentView(R.layout.com_nordalin_android_bin_dialog_activity)

        val appDialogTitle = findViewById<TextView>(R.id.dialog_title)
        appDialogTitle.text = KeyLookup.getOrDefault("?", "44749f14ef5c21d92af1d7b102d6bf5a") as String

        val appDialogContent = findViewById<TextView>(R.id.dialog_content)
        // The stored text writes HTML tags with {{ and }} instead of < and >.
        appDialogContent.text = Html.fromHtml(
            (KeyLookup.getOrDefault("?", "25c6844f5be0f06a33a451b21a711628") as String)
                .replace("{{", "<").replace("}}", ">"), Html.FROM_HTML_MODE_LEGACY
        )

        val appDialogButtonsLayout = findViewById<LinearLayout>(R.id.dialog_buttons_layout)
        appDialogButtonsLayout.orientation = LinearLayout.HORIZONTAL
        // Drops any children the layout already holds, so only the stored buttons show.
        appDialogButtonsLayout.removeAllViews()
        // Each stored button gets its own view, label, color and listener. An empty list leaves
        // the row empty.
        val buttons = (KeyLookup.getOrDefault(null, "7c02c0c5881f0eb8d79ab5a446ee3e9b") as List<DialogButton>)
        for (button in buttons) {
            // Inflated against the row for its layout params but not attached, since addView runs
            // after the view is set up.
            val buttonView = LayoutInflater.from(appDialogButtonsLayout.context).inflate(
                R.layout.com_nordalin_android_bin_dialog_activity_button,
                appDialogButtonsLayout,
                false
            ) as Button
            buttonView.text = button.label
            buttonView.setTextColor(buttonView.context.getColor(button.colorRes))
            buttonView.setOnClickListener(ClickDispatcher(1, button, this))
            appDialogButtonsLayout.addView(buttonView)
        }
    }

    /**
     * Back is ignored and outside touches do not finish, so leaving is left to the button
     * listeners.
     */
    override fun onBackPressed() {}

    override fun onPause() {
        super.onPause()
        // Zero for both resources turns off the transition animations.
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(0, 0)
    }
}
