// Stand-in for kotlinx-coroutines' internal ThreadContextKt fold operations countAll, findOne and
// updateState. The ThreadState stand-in records no values, so updateState passes the state on.
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadContextFold private constructor(private val kind: Int) : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? = when (kind) {
        0 -> if (element is ThreadContextElement<*>) (acc as? Int ?: 1).let { if (it == 0) element else it + 1 } else acc
        1 -> acc ?: element as? ThreadContextElement<*>
        else -> acc
    }

    companion object {
        @JvmField
        val countAll = ThreadContextFold(0)

        @JvmField
        val findOne = ThreadContextFold(1)

        @JvmField
        val updateState = ThreadContextFold(2)
    }
}
