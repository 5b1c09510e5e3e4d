/*
 * Stand-in for cn.kuwo.player.api.PlayerStatusListener of the Kuwo car music app's player API:
 * told each state the player reports.
 */
package cn.kuwo.player.api;

public interface PlayerStatusListener {
	void onPlayerStatusChanged(PlayerStatus status);
}
