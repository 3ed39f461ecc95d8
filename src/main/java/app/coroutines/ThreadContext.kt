/*
 * Switches a thread's state when a coroutine context is entered and exits it again.
 * updateThreadContext counts the context's elements with the countAll fold unless a count is
 * given, then returns either the NO_THREAD_ELEMENTS sentinel or a ThreadState built by the
 * updateState fold. That return value is what restoreThreadContext expects as oldState afterwards.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object ThreadContext {
    @JvmField
    val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS", 7)

    @JvmField
    val countAll: ThreadContextFold = ThreadContextFold.countAll

    @JvmField
    val findOne: ThreadContextFold = ThreadContextFold.findOne

    @JvmField
    val updateState: ThreadContextFold = ThreadContextFold.updateState

    @JvmStatic
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        // The sentinel NO_THREAD_ELEMENTS means there is nothing to restore.
        if (oldState === NO_THREAD_ELEMENTS) return
        if (oldState !is ThreadState) {
            val element = context.fold(null, findOne)!!
            // this path always ends in an exception
            element as ThreadContextElement<*>
            throw NullPointerException()
        }
        val elements = oldState.elements
        // The last saved element is taken first: with three elements lastIndex is 2, and with none
        // it is -1, so nothing is read.
        val lastIndex = elements.size - 1
        if (lastIndex >= 0) {
            val element = elements[lastIndex]
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
        val zero: Any = 0
        var state = countOrElement
        // A null countOrElement means no count was supplied, so the elements are counted by
        // folding from zero.
        if (state == null) {
            state = context.fold(zero, countAll)!!
        }
        val result: Any?
        if (state === zero) {
            // A zero count maps to the sentinel NO_THREAD_ELEMENTS, which restoreThreadContext then skips.
            result = NO_THREAD_ELEMENTS
        } else {
            if (state !is Int) {
                state as ThreadContextElement<*>
                throw NullPointerException()
            }
            // The fold starts from a ThreadState holding the context and the count, and
            // updateState accumulates into it.
            result = context.fold(ThreadState(context, state), updateState)
        }
        return result
    }
}
