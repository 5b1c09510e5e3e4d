/*
 * Receives state codes from the local media playback service, records them in the shared
 * MusicController and forwards them to the connectivity music-control proxy.
 * LocalServiceConnection registers it once the service is bound. When this player reports code 0,
 * commands are routed to the local service. The stored playState is what VoiceMusicListener
 * reports and toggles on.
 */
package com.cytatia.d591.voice.lexicon;

import android.util.Log;

import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IMusicCtlProxy;
import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.music.IMediaPlaybackListener;

class LocalPlaybackListener extends IMediaPlaybackListener.Stub {
    final MusicController controller;
    LocalPlaybackListener(MusicController controller){
        this.controller = controller;
    }
    @Override
    public void onPlaybackStateChanged(int playstatus) {
        // 0 = playing, 1 = paused, 2 = stopped
        if(playstatus == 0){
            // Only the playing state claims the controller; pause or stop from this player is
            // stored only while it is the target.
            controller.playerType = PlayerType.Local;
        }
        if (controller.playerType == PlayerType.Local)
            controller.playState = playstatus;

        // The proxy hears every known code even while another player is the target, so the
        // reported and stored states can differ.
        IMusicCtlProxy musicCtlProxy = ((IMusicCtlProxy) ConnectivityHelper.getProxy(ProxyType.musicCtlProxy));
            Log.i("Music onPlaybackStateChanged", "mMediaPlaybackListener:" + playstatus);
            if (playstatus == 0) {
                musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Play);
            } else if (1 == playstatus) {
                musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Pause);
            } else if (2 == playstatus) {
                musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Stop);
            }
    }
    /**
     * Index, filter and cycle-mode changes are ignored.
     */
    @Override
    public void onIndexChanged(long index, long totalCount) {

    }

    @Override
    public void onFilterChanged(int filterType, int vol) {

    }

    @Override
    public void onCycleModeChanged(int cyclemode) {

    }
}
