/*
 * Sets up a media provider with one song and binds the app's playback service to get the local
 * PlaybackController; the PlayManager singleton serves as the radio. The tests start players in a
 * chosen order, send voice commands through the rig or car keys through rig.car, and then compare
 * the local queue position, the radio's index and the state reports the car received. tearDown
 * stops the radio because the singleton outlives each test.
 */
package com.cytatia.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.draroren.connectivity.proxy.enums.MusicCtlCommand;
import com.draroren.connectivity.proxy.enums.MusicQueryType;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;
import com.draroren.music.PlaybackController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.kuwo.player.api.KuwoPlayer;
import cn.kuwo.player.api.PlayerState;

/**
 * Transport commands by voice and from the car's music keys reach the player that last reported
 * playing (the local player, the online radio or the Kuwo app); the players' states reach the car.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaControlTest {
	private VoiceRig rig;
	private PlayManager radio;
	private PlaybackController local;

	@Before
	public void setUp() throws Exception {
		// Every media source reports a 60000 ms duration and prepares with no delay, so players
		// start at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Robolectric.setupContentProvider(VoiceRig.Rows.class, "media");
		VoiceRig.Rows.set("_id", "_data", "title", "artist", "album", "album_id");
		// The single row, with id 1, is the song that both queue entries point to.
		VoiceRig.Rows.add(1, "/sdcard/Music/1.mp3", "歌", "歌手", "专辑", 1);
		rig = new VoiceRig();
		rig.app.bindService(new Intent("com.cytatia.d591.dalink.IMediaPlaybackService").setPackage(rig.app.getPackageName()),
				new ServiceConnection() {
					public void onServiceConnected(ComponentName name, IBinder binder) {
						local = (PlaybackController) binder;
					}

					public void onServiceDisconnected(ComponentName name) {
					}
				}, Context.BIND_AUTO_CREATE);
		// Idling lets onServiceConnected assign local before any test uses it.
		VoiceRig.idle();
		radio = PlayManager.getInstance();
	}

	@After
	public void tearDown() throws Exception {
		radio.stop();
		VoiceRig.idle();
		rig.close();
	}

	private void playRadio() {
		List<PlayInfo> programmes = new ArrayList<PlayInfo>();
		for (int i = 0; i < 3; i++) {
			PlayInfo info = new PlayInfo();
			info.setCid("r1");
			info.setAid("r1-" + i);
			info.setPlayurl("http://host/r1/" + i + ".mp3");
			programmes.add(info);
		}
		radio.play(rig.app, programmes, "3");
		radio.start();
		VoiceRig.idle();
	}

	private void say(String operation) throws Exception {
		rig.startVoice();
		rig.say("{\"rc\":0,\"text\":\"…\",\"service\":\"mediaCtrl\",\"operation\":\"" + operation + "\"}");
	}

	@Test
	public void voiceCommandReachesPlayerThatLastReportedPlaying() throws Exception {
		// A queue holding the same song twice, starting at position 0, so one NEXT moves it to
		// position 1.
		local.playAt(rig.app, new long[] { 1, 1 }, 0);
		playRadio();
		// Each player sends one state report to the car when it starts.
		assertEquals(Arrays.asList("2 1 [0]", "2 1 [0]"), rig.heardAll());
		say("NEXT");
		// The radio reported playing last, so NEXT advanced it and left the local queue alone.
		assertEquals(1, radio.getCurrentIndex());
		assertEquals(0, local.getQueuePosition());

		local.playAt(rig.app, new long[] { 1, 1 }, 0);
		say("NEXT");
		// Now the local player reported last, so it advances and the radio stays at index 1.
		assertEquals(1, local.getQueuePosition());
		assertEquals(1, radio.getCurrentIndex());

		// the user starts the Kuwo app's player: it is the one playing now
		KuwoPlayer.getInstance(rig.app, "auto").setPlayerState(rig.app, PlayerState.STATE_PLAY);
		say("PAUSE");
		// PAUSE went to the KuwoPlayer, so the radio and the local player both keep playing.
		assertTrue(radio.isPlaying());
		assertTrue(local.isPlaying());
		List<String> heard = rig.heardAll();
		assertEquals("2 1 [1]", heard.get(heard.size() - 1));
	}

	@Test
	public void carMusicKeysAndPlayStateQueryReachThePlayer() throws Exception {
		local.playAt(rig.app, new long[] { 1, 1 }, 0);
		assertEquals(Arrays.asList("2 1 [0]"), rig.heardAll());
		// A car key carries the ordinal of a MusicCtlCommand.
		rig.car.send(2, 1, MusicCtlCommand.playpause.ordinal());
		VoiceRig.until("the player paused", () -> !local.isPlaying());
		assertEquals(Arrays.asList("2 1 [1]"), rig.heardAll());

		rig.car.send(2, 0, MusicQueryType.PlayState.ordinal());
		// A play-state query is answered with the player's current report.
		assertEquals("2 1 [1]", rig.heard());

		rig.car.send(2, 1, MusicCtlCommand.play.ordinal());
		VoiceRig.until("the player playing", () -> local.isPlaying());
		rig.car.send(2, 1, MusicCtlCommand.nextitem.ordinal());
		VoiceRig.until("the next song", () -> local.getQueuePosition() == 1);
		rig.car.send(2, 1, MusicCtlCommand.stop.ordinal());
		VoiceRig.until("the player stopped", () -> !local.isPlaying());
		assertEquals(Arrays.asList("2 1 [0]", "2 1 [0]", "2 1 [2]"), rig.heardAll());
	}

	@Test
	public void anotherPlayersPauseLeavesTheTargetsStateForTheCarsKeys() throws Exception {
		local.playAt(rig.app, new long[] { 1, 1 }, 0);
		playRadio();
		local.pause();
		// local.pause adds a third report, but the radio reported playing after local did, so the
		// car's playpause still reaches the radio.
		assertEquals(Arrays.asList("2 1 [0]", "2 1 [0]", "2 1 [1]"), rig.heardAll());
		rig.car.send(2, 1, MusicCtlCommand.playpause.ordinal());
		VoiceRig.until("the radio paused", () -> !radio.isPlaying());
	}
}
