package app.dialog

import events.GlobalEventListener

/** A button of DialogActivity: its label and text colour; a tap sends the event [id] to [listener]. */
class DialogButton(val label: String, val colorRes: Int, val id: String, val listener: GlobalEventListener?)
