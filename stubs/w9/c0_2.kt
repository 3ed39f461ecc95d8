// Stand-in for kotlinx-coroutines' internal ThreadState (shrunk to w9.c0_2): b = its elements.
package w9

import kotlin.coroutines.CoroutineContext

class c0_2(context: CoroutineContext, n: Int) {
    val b = arrayOfNulls<Any>(n)
}
