/*
 * Receives Kuwo player status changes and makes Kuwo the controller's target when it starts
 * playing. It maps playing, pause and stop to the connectivity proxy's play states and to the
 * shared playState codes 0, 1 and 2. MusicController.bindServices registers it on the KuwoPlayer
 * instance.
 */
package com.cytatia.d591.voice.lexicon;

import android.util.Log;

import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IMusicCtlProxy;
import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.connectivity.proxy.enums.ProxyType;

import cn.kuwo.player.api.PlayerStatus;
import cn.kuwo.player.api.PlayerStatusListener;

class KuwoPlaybackListener  implements PlayerStatusListener {
    final MusicController controller;
    KuwoPlaybackListener(MusicController controller){
        this.controller = controller;
    }
    @Override
    public void onPlayerStatusChanged(PlayerStatus playstatus) {
        if(playstatus == PlayerStatus.PLAYING){
            controller.playerType = PlayerType.Kuwo;
        }


        // As with the other players, the proxy is notified even when Kuwo is not the current
        // target.
        IMusicCtlProxy musicCtlProxy = ((IMusicCtlProxy) ConnectivityHelper.getProxy(ProxyType.musicCtlProxy));
            Log.i("Music onPlaybackStateChanged", "mKuwoMusicPlayListener:" + playstatus);
            // Statuses other than playing, pause and stop leave playState unchanged and send
            // nothing to the proxy; pause and stop are stored only while Kuwo is the target.
            if (PlayerStatus.PLAYING == playstatus) {
                musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Play);
                // Playing is stored with no guard because the branch at the top has just made Kuwo
                // the target.
                controller.playState = 0;
            } else if (PlayerStatus.PAUSE == playstatus) {
                musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Pause);
                if (controller.playerType == PlayerType.Kuwo)
                    controller.playState = 1;
            } else if (PlayerStatus.STOP == playstatus) {
                musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Stop);
                if (controller.playerType == PlayerType.Kuwo)
                    controller.playState = 2;
        }
    }
}
