/*
 * Returns whatever the owner's repository fetch yields, null included.
 */
package app.flow

internal suspend fun prefetchSuspendLambda(
    owner: FlowOwner
): Any? {
    return owner.repository.fetch()
}
