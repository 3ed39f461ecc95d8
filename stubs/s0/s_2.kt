// Stand-in for kotlinx-coroutines' internal ThreadContextKt fold operations countAll (n), findOne (o)
// and updateState (p), merged under the shrunk s0.s_2. The ThreadState stand-in records no values, so
// updateState passes the state on.
package s0

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class s_2 private constructor(private val kind: Int) : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? = when (kind) {
        0 -> if (element is ThreadContextElement<*>) (acc as? Int ?: 1).let { if (it == 0) element else it + 1 } else acc
        1 -> acc ?: element as? ThreadContextElement<*>
        else -> acc
    }

    companion object {
        @JvmField
        val n = s_2(0)

        @JvmField
        val o = s_2(1)

        @JvmField
        val p = s_2(2)
    }
}
