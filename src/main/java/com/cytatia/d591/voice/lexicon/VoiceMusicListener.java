/*
 * Answers music queries and commands that arrive through the connectivity protocol, using the
 * shared MusicController. State queries are answered from the controller's stored playState code.
 * Commands are translated into controller calls, which go to the current target player.
 * MusicController.bindServices registers this listener, and unbindServices removes it.
 */
package com.cytatia.d591.voice.lexicon;

import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.protocol.listener.IMusicListener;
import com.draroren.connectivity.proxy.IMusicCtlProxy;
import com.draroren.connectivity.proxy.enums.MusicCtlCommand;
import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.connectivity.proxy.enums.MusicQueryType;
import com.draroren.connectivity.proxy.enums.ProxyType;

class VoiceMusicListener implements IMusicListener{
    final MusicController controller;
    VoiceMusicListener(MusicController controller){
        this.controller = controller;
    }
    @Override
    public void onQuery(final MusicQueryType musicQueryType) {
        // Only play-state queries get a reply. A playState outside 0 to 2 sends nothing.
        if (musicQueryType == MusicQueryType.PlayState) {
            IMusicCtlProxy musicCtlProxy = ((IMusicCtlProxy) ConnectivityHelper.getProxy(ProxyType.musicCtlProxy));
            // 0 = playing, 1 = paused, 2 = stopped
            if (controller.playState == 0) {
                musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Play);
            } else if (1 == controller.playState) {
                musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Pause);
            } else if (2 == controller.playState) {
                musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Stop);
            }
        }
    }

    @Override
    public void onItemSelect(int listIndex, int itemQueueIndex, int itemIndex) {
    }

    @Override
    public void onMusicOperationRequestReceived(final MusicCtlCommand musicCtlCommand) {
        try{
        // Toggle rule: code 0 (playing) pauses, and any other code plays. For example, a stored 2
        // after a stop leads to play().
        if (musicCtlCommand == MusicCtlCommand.playpause) {
            if (controller.playState == 0) {
                controller.pause();
            } else {
                controller.play();
            }

        } else if (musicCtlCommand == MusicCtlCommand.stop) {
            controller.stop();
        } else if (musicCtlCommand == MusicCtlCommand.preitem) {
            controller.previous();
        } else if (musicCtlCommand == MusicCtlCommand.nextitem) {
            controller.next();
        } else if (musicCtlCommand == MusicCtlCommand.ffstart) {

        } else if (musicCtlCommand == MusicCtlCommand.fbstart) {

        } else if (musicCtlCommand == MusicCtlCommand.switchcyclemode) {

        } else if (musicCtlCommand == MusicCtlCommand.switchrandommode) {

        } else if (musicCtlCommand == MusicCtlCommand.stopFFFB) {

        } else if (musicCtlCommand == MusicCtlCommand.play) {
            controller.play();
        } else if (musicCtlCommand == MusicCtlCommand.pause) {
            controller.pause();
        }
        }catch (Exception e){

        }
    }

    @Override
    public void onListItems(int listIndex, int queueIndex, int startItemIndex, int numberOfItems) {
    }

    @Override
    public void onChangeDisplayIndex(int firstDisplayedItemQueueIndex, int firstDisplayedItemIndex, int itemCount) {
    }
}
