package w9

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object a0_2 {
    @JvmField
    val a = v2.a_2("NO_THREAD_ELEMENTS", 7)

    @JvmField
    val b: s0.s_2 = s0.s_2.n

    @JvmField
    val c: s0.s_2 = s0.s_2.o

    @JvmField
    val d: s0.s_2 = s0.s_2.p

    @JvmStatic
    fun a(context: CoroutineContext, oldState: Any?) {
        // The sentinel a means there is nothing to restore.
        if (oldState === a) return
        if (oldState !is c0_2) {
            val element = context.fold(null, c)!!
            // this path always ends in an exception
            element as ThreadContextElement<*>
            throw NullPointerException()
        }
        val elements = oldState.b
        val lastIndex = elements.size - 1
        // An empty element array returns normally, while any element throws.
        if (lastIndex >= 0) {
            val element = elements[lastIndex]
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun b(context: CoroutineContext, countOrElement: Any?): Any? {
        val zero: Any = 0
        var state = countOrElement
        // Only a null input consults the context; any given value is used as is.
        if (state == null) {
            state = context.fold(zero, b)!!
        }
        val result: Any?
        if (state === zero) {
            // A zero count maps to the sentinel a, which a() then skips.
            result = a
        } else {
            if (state !is Int) {
                state as ThreadContextElement<*>
                throw NullPointerException()
            }
            result = context.fold(c0_2(context, state), d)
        }
        return result
    }
}
