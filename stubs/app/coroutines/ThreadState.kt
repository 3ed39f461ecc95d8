// Stand-in for kotlinx-coroutines' internal ThreadState: the thread context elements of a coroutine.
package app.coroutines

import kotlin.coroutines.CoroutineContext

class ThreadState(context: CoroutineContext, n: Int) {
    val elements = arrayOfNulls<Any>(n)
}
