/*
 * Process-wide controller that routes voice music commands to one of three players: the bound
 * local media service, the bound Kaola service or the Kuwo SDK player. bindServices binds both
 * services and registers the Kuwo and protocol listeners; unbindServices releases them. The
 * connection and listener helpers write the package-private service, playerType and playState
 * fields. Commands read playerType at call time, so whichever player last started playing receives
 * them.
 */
package com.cytatia.d591.voice.lexicon;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;

import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.protocol.listener.IMusicListener;
import com.draroren.kaola.IKaolaMusicPlayListener;
import com.draroren.kaola.IKaolaMusicPlayService;
import com.draroren.music.IMediaPlaybackListener;
import com.draroren.music.IMediaPlaybackService;

import cn.kuwo.player.api.KuwoPlayer;
import cn.kuwo.player.api.PlayerState;
import cn.kuwo.player.api.PlayerStatusListener;

public class MusicController {
    static final String TAG = MusicController.class.getSimpleName();
    /**
     * Created on the first getInstance call and never replaced, so the context given then stays in
     * use.
     */
    private static MusicController instance;
    /**
     * Starts as Local; playback listeners switch it when their player reports playing.
     */
    PlayerType playerType = PlayerType.Local;
    // 0 = playing, 1 = paused, 2 = stopped
    int playState = 2;
    /**
     * Null until the matching connection delivers the binder, and null again after disconnect or
     * unbindServices.
     */
    IMediaPlaybackService localService;
    IKaolaMusicPlayService kaolaService;

    private KuwoPlayer kuwoPlayer;
    private Context context;
    /**
     * These helpers are built in field initializers with this, before the constructor body runs;
     * they only keep the reference for later callbacks.
     */
    private ServiceConnection localConnection = new LocalServiceConnection(this);
    IMediaPlaybackListener localListener = new LocalPlaybackListener(this);

    private ServiceConnection kaolaConnection = new KaolaServiceConnection(this);
    IKaolaMusicPlayListener kaolaListener = new KaolaPlaybackListener(this);
    private PlayerStatusListener kuwoListener = new KuwoPlaybackListener(this);
    private IMusicListener musicListener = new VoiceMusicListener(this);
    private MusicController(Context context) {
        this.context = context;
    }

    /**
     * 获取单例
     */
    public static synchronized MusicController getInstance(Context context) {
        // Later calls get the same instance; their context argument is ignored.
        if (instance == null) {
            instance = new MusicController(context);
        }
        return instance;
    }

    /**
     * Each command goes to exactly one backend chosen by playerType. A RemoteException from a
     * bound service is swallowed, so a failed remote call returns without notice.
     */
    public void previous() {
        try {

            if (playerType == PlayerType.Local) {
                localService.previous();
            } else if (playerType == PlayerType.Kaola) {
                kaolaService.previous();
            } else if (playerType == PlayerType.Kuwo) {
                kuwoPlayer.setPlayerState(context, PlayerState.STATE_PRE);
            }

        } catch (RemoteException e) {
        }
    }

    public void next() {
        try {

            if (playerType == PlayerType.Local) {
                localService.next();
            } else if (playerType == PlayerType.Kaola) {
                kaolaService.next();
            } else if (playerType == PlayerType.Kuwo) {
                kuwoPlayer.setPlayerState(context, PlayerState.STATE_NEXT);
            }

        } catch (RemoteException e) {
        }
    }

    public boolean bindServices(Context context) {
        // The action is the app package plus the interface's simple name, for example
        // com.example.app.IMediaPlaybackService, and setPackage limits resolution to this app.
        Intent intent = new Intent(this.context.getPackageName() + "." + IMediaPlaybackService.class.getSimpleName());
        intent.setPackage(this.context.getPackageName());
        this.context.bindService(intent, localConnection, Context.BIND_AUTO_CREATE);
        Intent kaolaIntent = new Intent(this.context.getPackageName() + "." + IKaolaMusicPlayService.class.getSimpleName());
        kaolaIntent.setPackage(this.context.getPackageName());

        // Only the Kaola bindService result is returned; the local bind result is not kept.
        boolean kaolaBound = this.context.bindService(kaolaIntent, kaolaConnection, Context.BIND_AUTO_CREATE);

        // The Kuwo player is obtained here, so Kuwo-targeted commands need bindServices to have
        // run first.
        kuwoPlayer = KuwoPlayer.getInstance(this.context, "auto");
        kuwoPlayer.registerStatusListener(this.context, kuwoListener);

        // After this, protocol music queries and commands reach VoiceMusicListener.
        ConnectivityHelper.registerProtocolListener(musicListener);

        return kaolaBound;
    }

    /**
     * Resumes or starts playback on the current target; Kuwo gets STATE_PLAY through its SDK.
     */
    public void play() {
        try {

            if (playerType == PlayerType.Local) {
                localService.play();
            } else if (playerType == PlayerType.Kaola) {
                kaolaService.play();
            } else if (playerType == PlayerType.Kuwo) {
                kuwoPlayer.setPlayerState(context, PlayerState.STATE_PLAY);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Unbinds through the stored context, which bound them, not the argument. Service references
     * are cleared afterwards, so commands sent after this throw until bindServices runs again.
     */
    public void unbindServices(Context context) {
        this.context.unbindService(localConnection);
        this.context.unbindService(kaolaConnection);
        ConnectivityHelper.unregisterProtocolListener(musicListener);

        kuwoPlayer.unregisterStatusListener(this.context);
        kuwoPlayer.release(this.context);
        localService = null;
        kaolaService = null;
        kuwoPlayer = null;
        Log.i(TAG, "MediaController服务已解绑");
    }

    /**
     * Pauses the current target; Kuwo takes STATE_PAUSE.
     */
    public void pause() {
        try {
            if (playerType == PlayerType.Local) {
                localService.pause();
            } else if (playerType == PlayerType.Kaola) {
                kaolaService.pause();
            } else if (playerType == PlayerType.Kuwo) {
                kuwoPlayer.setPlayerState(context, PlayerState.STATE_PAUSE);
            }
        } catch (RemoteException e) {

        }
    }

    /**
     * Local and Kaola receive stop(), while Kuwo receives STATE_PAUSE.
     */
    public void stop() {
        try {
            if (playerType == PlayerType.Local) {
                localService.stop();
            } else if (playerType == PlayerType.Kaola) {
                kaolaService.stop();
            } else if (playerType == PlayerType.Kuwo) {
                kuwoPlayer.setPlayerState(context, PlayerState.STATE_PAUSE);
            }
        } catch (RemoteException e) {
        }
    }


}
