/*
 * Turns control calls into channel frames and forwards them to whatever ProtocolSource
 * ConnectivityHelper has set. The source is volatile and is swapped as links come and go.
 */
package com.draroren.connectivity.proxy;

import com.draroren.connectivity.protocol.ProtocolSource;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.connectivity.proxy.enums.TTSPlayState;
import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;

/**
 * The one implementation of the control proxies that ConnectivityHelper.getProxy hands out. Each
 * call becomes a frame to the car (type 1: resent until acked), dropped while there is no link.
 * Channels: 1 application [type, 1 start | 0 stop], 2 music [state], 3 navigation [tts state],
 * 4 voice recognition [command]; the codes are the enums' ordinals.
 */
public class CtlProxy implements IApplicationCtlProxy, IMusicCtlProxy, INaviCtlProxy, IVRCtlProxy {
	static final byte CHANNEL_APPLICATION = 1;
	static final byte CHANNEL_MUSIC = 2;
	static final byte CHANNEL_NAVI = 3;
	static final byte CHANNEL_VR = 4;
	private volatile ProtocolSource source;

	public void setProtocolSource(ProtocolSource source) {
		this.source = source;
	}

	private void send(byte channel, byte... payload) {
		// Read once, so a concurrent swap to null cannot slip in between the check and the send. A
		// null source drops the frame silently.
		ProtocolSource current = source;
		if (current != null) {
			current.send(channel, (byte) 1, payload);
		}
	}

	@Override
	public void notifyApplicationStarted(ApplicationType type) {
		// The ordinal goes on the wire, so reordering ApplicationType changes the codes sent. For
		// example, starting the constant at position 2 sends [2, 1].
		send(CHANNEL_APPLICATION, (byte) type.ordinal(), (byte) 1);
	}

	@Override
	public void notifyApplicationStopped(ApplicationType type) {
		send(CHANNEL_APPLICATION, (byte) type.ordinal(), (byte) 0);
	}

	@Override
	public void notifyPlaybackStateChanged(MusicPlayState state) {
		send(CHANNEL_MUSIC, (byte) state.ordinal());
	}

	@Override
	public void notifyTTSPlayState(TTSPlayState state) {
		send(CHANNEL_NAVI, (byte) state.ordinal());
	}

	@Override
	public void StartVR() {
		// Uses the same VoiceRecgCtlCommand ordinals that FrameParser reads back on channel 4, so
		// the car's reply names the command it answers.
		send(CHANNEL_VR, (byte) VoiceRecgCtlCommand.On.ordinal());
	}

	@Override
	public void StopVR() {
		send(CHANNEL_VR, (byte) VoiceRecgCtlCommand.Off.ordinal());
	}
}
