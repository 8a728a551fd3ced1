/*
 * Holds a profile id and its stats so that run() can forward both to onStatsUpdated.
 */
package de.lantario.yogavpn.shuhang

import com.github.shadowsocks.q.j_2

internal class TrafficUpdatedAction(
    private val owner: VpnServiceConnection.ServiceCallback,
    private val profileId: Long,
    private val stats: j_2
) {
    fun run() = owner.onStatsUpdated(profileId, stats)
}
