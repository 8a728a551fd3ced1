/*
 * Defers an onStateChanged call; run() looks the state index up in c0.values(), so an out-of-range
 * index throws.
 */
package de.lantario.yogavpn.shuhang

import com.github.shadowsocks.bg.c0

internal class StateChangedAction(
    private val owner: VpnServiceConnection.ServiceCallback,
    private val state: Int,
    private val msg: String?,
    private val profileName: String?
) {
    fun run() = owner.onStateChanged(c0.values()[state], msg, profileName)
}
