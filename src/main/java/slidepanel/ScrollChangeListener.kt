package slidepanel

import android.view.View
import panel.PanelState
import scroll.ScrollPosition

/** Content scrolling in the panel locks the panel for the rest of that gesture. */
class ScrollChangeListener(private val state: PanelState, private val position: ScrollPosition) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY != position.y) state.locked = true
        position.y = scrollY
    }
}
