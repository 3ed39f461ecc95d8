// Stand-in for kotlinx-coroutines' internal Symbol (with a kind): a named sentinel.
package app.coroutines

class Symbol(symbol: String, kind: Int)
