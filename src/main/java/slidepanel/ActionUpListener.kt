package slidepanel

import com.nordalin.android.systemmoncon.components.systempanel.SlideFromTopActivity
import panel.PanelState

/** The end of a touch on the panel: unlocks [gestureState] and lets [panel] snap open or shut. */
class ActionUpListener(@JvmField val gestureState: PanelState, @JvmField val panel: SlideFromTopActivity)
