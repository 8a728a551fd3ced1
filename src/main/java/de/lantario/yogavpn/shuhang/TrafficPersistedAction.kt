/*
 * Defers onBandwidthChanged for one profile id until run() is called.
 */
package de.lantario.yogavpn.shuhang

internal class TrafficPersistedAction(
    private val owner: VpnServiceConnection.ServiceCallback,
    private val profileId: Long
) {
    fun run() = owner.onBandwidthChanged(profileId)
}
