/*
 * Stand-in for cn.kuwo.player.api.PlayerStatus of the Kuwo car music app's player API: the state
 * its player reports.
 */
package cn.kuwo.player.api;

public enum PlayerStatus {
	PLAYING, PAUSE, STOP
}
