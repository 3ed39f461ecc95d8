// Stand-in for kotlinx-coroutines' internal Symbol (merged under the shrunk v2.a_2 with a kind): a
// named sentinel.
package v2

class a_2(symbol: String, kind: Int)
