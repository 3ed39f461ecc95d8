package com.nordalin.android.bin.activity

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.DialogButton
import com.nordalin.android.systemmoncon.R
import events.GlobalEvent
import events.GlobalEventListener
import lookup.KeyLookup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogActivityTest {
    @Test
    fun showsTitleTextAndButtonsAndAButtonSendsItsEventAndFinishes() {
        val events = ArrayList<GlobalEvent>()
        KeyLookup.put("Permission", "44749f14ef5c21d92af1d7b102d6bf5a")
        KeyLookup.put("Allow {{b}}drawing over apps{{/b}}.", "25c6844f5be0f06a33a451b21a711628")
        KeyLookup.put(listOf(
            DialogButton("Cancel", android.R.color.darker_gray, "2f696053ab60c0b6b1cf3c4df59de8c0", GlobalEventListener { events.add(it) }),
            DialogButton("OK", android.R.color.holo_blue_dark, "f2ba4c6c5f11fbc5fe35172e77ed7c5b", GlobalEventListener { events.add(it) }),
        ), "7c02c0c5881f0eb8d79ab5a446ee3e9b")

        val controller = Robolectric.buildActivity(DialogActivity::class.java).setup()
        val dialog = controller.get()
        assertEquals("Permission", dialog.findViewById<TextView>(R.id.dialog_title)!!.text.toString())
        assertEquals("Allow drawing over apps.", dialog.findViewById<TextView>(R.id.dialog_content)!!.text.toString())
        val buttons = dialog.findViewById<LinearLayout>(R.id.dialog_buttons_layout)!!
        assertEquals(2, buttons.childCount)
        val ok = buttons.getChildAt(1) as Button
        assertEquals("OK", ok.text.toString())

        ok.performClick()
        assertEquals(listOf("f2ba4c6c5f11fbc5fe35172e77ed7c5b"), events.map { it.name })
        assertTrue(dialog.isFinishing)
        controller.pause().stop().destroy()
    }
}
