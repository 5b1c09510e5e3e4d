/*
 * Stand-in for cn.kuwo.player.api.PlayerState of the Kuwo car music app's player API (another app
 * on the device): the commands a caller sends to its player.
 */
package cn.kuwo.player.api;

public enum PlayerState {
	STATE_PLAY, STATE_PAUSE, STATE_PRE, STATE_NEXT
}
