/*
 * Receives Kaola player state codes over Binder, records them in the shared MusicController and
 * forwards them to the connectivity music-control proxy. KaolaServiceConnection registers it with
 * the Kaola service once bound. Whenever a code 0 arrives, Kaola becomes the player that
 * controller commands go to. VoiceMusicListener later reads the stored playState to answer state
 * queries and to choose between play and pause.
 */
package com.cytatia.d591.voice.lexicon;

import android.util.Log;

import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IMusicCtlProxy;
import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.kaola.IKaolaMusicPlayListener;

class KaolaPlaybackListener  extends  IKaolaMusicPlayListener.Stub{
    final MusicController controller;
    KaolaPlaybackListener(MusicController controller){
        this.controller = controller;
    }
    @Override
    public void onPlaybackStateChanged(int playstatus) {
        // 0 = playing, 1 = paused, 2 = stopped
        if(playstatus == 0){
            // Playing makes Kaola the target; pause or stop are stored only while it is the
            // target.
            controller.playerType = PlayerType.Kaola;
        }
        if (controller.playerType == PlayerType.Kaola)
            controller.playState = playstatus;

        // The proxy hears every known code, even when Kaola is not the target, so another player's
        // stored state and the reported state can differ.
        IMusicCtlProxy musicCtlProxy = ((IMusicCtlProxy) ConnectivityHelper.getProxy(ProxyType.musicCtlProxy));
            Log.i("Music onPlaybackStateChanged", "mKaolaMusicPlayListener:" + playstatus);
            if (playstatus == 0) {
                musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Play);
            } else if (1 == playstatus) {
                musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Pause);
            } else if (2 == playstatus) {
                musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Stop);
            }

    }
    /**
     * Index, filter and cycle-mode changes are not tracked.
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
