/*
 * Wraps a callback so that a later run() invokes its onConnected().
 */
package de.lantario.yogavpn.shuhang

internal class BinderDiedAction(private val owner: VpnServiceConnection.ServiceCallback) {
    fun run() = owner.onConnected()
}
