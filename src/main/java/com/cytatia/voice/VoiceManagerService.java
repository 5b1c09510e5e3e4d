/*
 * Runs speech understanding and synthesis for the voice dialog and links them to a connectivity
 * proxy layer and the binder interfaces. onCreate creates the speech engines and registers this
 * service for recognition-state notices. It also builds the dispatcher and parser around the
 * handler, listens for connectivity changes and binds music services; onDestroy undoes these
 * steps. startUnderstanding opens VRDlgActivity, silences speech and starts a fresh understanding
 * session. Recognition-state notices are forwarded to the handler as messages.
 */
package com.cytatia.voice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.protocol.listener.IVRStateNotifyListener;
import com.draroren.connectivity.proxy.INaviCtlProxy;
import com.draroren.connectivity.proxy.IVRCtlProxy;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.connectivity.proxy.enums.TTSPlayState;
import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.cytatia.d591.voice.lexicon.MusicController;

public class VoiceManagerService extends Service implements IVRStateNotifyListener {
    static final String TAG = VoiceManagerService.class.getSimpleName();
    /**
     * Static flag set when understanding starts and cleared when the dialog activity is destroyed;
     * shared by every instance.
     */
    public static boolean running;
    final Handler handler;
    private MusicController musicController;
    IVRItemSelectedListener itemSelectedListener;
    IVRApplicationListener applicationListener;
    private DispatchCallback protocolListener;
    private BroadcastReceiver networkReceiver;
    private InitListener understanderInitListener;
    private InitListener synthesizerInitListener;
    private SpeechSynthesizer synthesizer;
    private LocalBinder localBinder;
    Context appContext;
    SemanticParser parser;
    VRDialogCallback dialogCallback;
    IVRPageFlipListener pageFlipListener;
    private SynthesizerListener synthesizerListener;
    /**
     * Stub handed to clients that bind without the local-binder extra.
     */
    private final IVoiceManager.Stub binder;
    private VoiceDispatcher dispatcher;
    private SpeechUnderstanderListener understanderListener;
    private SpeechUnderstander understander;

    /**
     * Only objects that need no Context are built here; the speech engines and connectivity setup
     * wait for onCreate.
     */
    public VoiceManagerService() {
        super();
        this.appContext = null;
        this.understander = null;
        this.synthesizer = null;
        this.itemSelectedListener = null;
        this.pageFlipListener = null;
        this.applicationListener = null;
        this.binder = new VoiceManagerBinder(this);
        this.understanderInitListener = new SpeechInitListener(this);
        this.synthesizerInitListener = new SpeechInitListener(this);
        this.understanderListener = new UnderstanderListenerImpl(this);
        this.synthesizerListener = new SynthesizerListenerImpl(this);
        this.handler = new ServiceHandler(this);
        this.protocolListener = new ProtocolListenerImpl(this);
        this.localBinder = new LocalBinder(this);
    }

    void notifyTtsState(TTSPlayState ttsState) {
        ((INaviCtlProxy) ConnectivityHelper.getProxy(ProxyType.naviCtlProxy)).notifyTTSPlayState(ttsState);
    }

    /**
     * Reapplies the synthesizer settings before every utterance, then starts speaking with
     * synthesizerListener receiving progress.
     */
    final void speak(String text, int volume) {
        this.configureSynthesizer();
        this.synthesizer.startSpeaking(text, this.synthesizerListener);
    }

    /**
     * Settings apply only when the understander exists, and startUnderstanding reapplies them
     * before each session.
     */
    private void configureUnderstander() {
        if(this.understander != null) {
            this.understander.setParameter("language", "zh_cn");
            this.understander.setParameter("accent", "mandarin");
            this.understander.setParameter("vad_bos", "8000");
            this.understander.setParameter("vad_eos", "2000");
            this.understander.setParameter("asr_ptt", "1");
            // Each session's audio is written to a file under external storage.
            this.understander.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");
            this.understander.setParameter("audio_source", "6");
        }
    }

    /**
     * The full settings are rewritten on each speak call; nothing happens while the synthesizer is
     * null.
     */
    private void configureSynthesizer() {
        if(this.synthesizer != null) {
            this.synthesizer.setParameter("params", null);
            this.synthesizer.setParameter("engine_type", "cloud");
            this.synthesizer.setParameter("voice_name", "xiaoyan");
            this.synthesizer.setParameter("speed", "50");
            this.synthesizer.setParameter("pitch", "50");
            this.synthesizer.setParameter("volume", "100");
            this.synthesizer.setParameter("stream_type", "3");
        }
    }

    private void startDialog() {
        Intent intent = new Intent(this, VRDlgActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when a service starts an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    /**
     * Only posts messages, so the work runs on the handler's thread. A successful On posts message
     * 7 and a successful Off posts nothing. A failed On or Off posts message 5 carrying a failure
     * text for that direction.
     */
    @Override
    public void VRStateChangedNotify(VoiceRecgCtlCommand stateCtl, boolean stateChanged) {
        if(stateChanged) {
            if(stateCtl == VoiceRecgCtlCommand.On) {
                this.handler.obtainMessage(7).sendToTarget();
            }
            else if(stateCtl == VoiceRecgCtlCommand.Off) {

            }
        }
        else if(stateCtl == VoiceRecgCtlCommand.On) {
            this.handler.obtainMessage(5, "蓝牙语音开启失败").sendToTarget();
        }
        else if(stateCtl == VoiceRecgCtlCommand.Off) {
            this.handler.obtainMessage(5, "蓝牙语音关闭失败").sendToTarget();
        }
    }

    /**
     * Does nothing when the connectivity layer has no recognition proxy.
     */
    public void startVR() {
        IVRCtlProxy proxy = (IVRCtlProxy) ConnectivityHelper.getProxy(ProxyType.vrCtlProxy);
        if(proxy != null) {
            proxy.StartVR();
        }
    }

    public void setDialogCallback(VRDialogCallback callback) {
        this.dialogCallback = callback;
    }

    public void stopVR() {
        IVRCtlProxy proxy = (IVRCtlProxy) ConnectivityHelper.getProxy(ProxyType.vrCtlProxy);
        if(proxy != null) {
            proxy.StopVR();
        }
    }

    /**
     * The flag is set and the dialog launched first. Then any running session is stopped and
     * cancelled and ongoing speech is interrupted, so the new session starts without old audio.
     * The settings are reapplied just before it starts.
     */
    public void startUnderstanding() {
        VoiceManagerService.running = true;
        this.startDialog();
        this.stopUnderstanding();
        if(this.synthesizer.isSpeaking()) {
            this.synthesizer.stopSpeaking();
        }

        this.configureUnderstander();
        this.understander.startUnderstanding(this.understanderListener);
    }

    /**
     * Stops and cancels only while a session is running; calling it when idle does nothing.
     */
    public void stopUnderstanding() {
        if(this.understander.isUnderstanding()) {
            this.understander.stopUnderstanding();
            this.understander.cancel();
        }
    }

    // In-process clients that pass the local-binder flag get the service itself; others get the AIDL stub.
    @Override
    public IBinder onBind(Intent intent) {
        return intent == null || intent.getStringExtra("flag_key_local_binder") == null ? this.binder : 
            this.localBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // appContext must be set before the parser, receiver and music controller below use it.
        this.appContext = this.getApplicationContext();
        SpeechUtility.createUtility(this.getApplicationContext(), "engine_mode=msc,appid=YOUR_APP_ID");
        // Each engine reports readiness through its own SpeechInitListener instance.
        this.understander = SpeechUnderstander.createUnderstander(this, 
                this.understanderInitListener);
        this.synthesizer = SpeechSynthesizer.createSynthesizer(this, 
                this.synthesizerInitListener);
        // Connectivity is initialised before this service registers as its listener.
        ConnectivityHelper.ConnectivityInit(this.getApplication());
        ConnectivityHelper.registerProtocolListener(this);
        // The dispatcher needs the handler built in the constructor, and the parser needs the
        // dispatcher, so these lines keep this order.
        this.dispatcher = new VoiceDispatcher(this.protocolListener, this.handler);
        this.parser = new SemanticParser(this.appContext, this.dispatcher);
        this.networkReceiver = new ConnectivityReceiver(this);
        // Connectivity broadcasts reach ConnectivityReceiver, which syncs lexicon data when a
        // network is up.
        this.registerReceiver(this.networkReceiver, 
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        this.musicController = MusicController.getInstance(this.appContext);
        this.musicController.bindServices(this.appContext);
    }

    @Override
    public void onDestroy() {
        // A running session is cancelled before the understander is destroyed, and speech is
        // stopped before the synthesizer is destroyed.
        if(this.understander.isUnderstanding()) {
            this.understander.cancel();
        }

        this.understander.destroy();
        if(this.synthesizer.isSpeaking()) {
            this.synthesizer.stopSpeaking();
        }

        this.synthesizer.destroy();
        ConnectivityHelper.unregisterProtocolListener(this);
        super.onDestroy();
        // Unregistering pairs with registerReceiver in onCreate, and unbindServices pairs with
        // bindServices.
        this.unregisterReceiver(this.networkReceiver);
        this.musicController.unbindServices(this.appContext);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the process is killed, the service restarts and the last intent is delivered again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
