/*
 * Shows the voice-recognition dialog and switches it between idle, recognizing, message and prompt
 * layouts. onCreate binds VoiceManagerService through the local-binder path and then builds the
 * views. initViews wires the buttons and hint list and enters the idle state. Volume updates swap
 * the microphone layout for a level icon. Back and destroy stop work through the service when it
 * is bound, clear its dialog callback and reset its running flag.
 */
package com.cytatia.voice;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class VRDlgActivity extends Activity implements VRDialogCallback {
    private View dividerView;
    private RotateAnimation rotateAnim;
    private TextView recognizeText;
    private ImageView voiceImage;
    private Button repeatButton;
    private ImageView recognizeImage;
    private Button cancelButton;
    private View recognizeLayout;
    private ListView hintList;
    /**
     * Pixel width of the cancel button, read once in initViews and reused by every layout change.
     */
    private int buttonWidth;
    private TextView messageText;
    /**
     * Starts null because binding completes after onCreate, so onBackPressed and onDestroy check
     * it before use.
     */
    VoiceManagerService service;
    private ServiceConnection connection;

    public VRDlgActivity() {
        super();
        // Created once so the same connection object is passed to bindService and unbindService.
        this.connection = new VoiceServiceConnection(this);
    }

    /**
     * Maps a volume level to one of ten icons in bands of three. Up to 3 gives ic_voice0, 4 to 6
     * gives ic_voice1, and so on up to 25 to 27 for ic_voice8; above 27 keeps the initial
     * ic_voice9. For example, 20 passes 18 but not 21, so ic_voice6 is returned. Negative values
     * fall into the first band.
     */
    private int iconForVolume(int volume) {
        int volumeIcon = VoiceDrawableIds.ic_voice9;
        if(volume <= 3) {
            volumeIcon = VoiceDrawableIds.ic_voice0;
        }
        else if(volume <= 6) {
            volumeIcon = VoiceDrawableIds.ic_voice1;
        }
        else if(volume <= 9) {
            volumeIcon = VoiceDrawableIds.ic_voice2;
        }
        else if(volume <= 12) {
            volumeIcon = VoiceDrawableIds.ic_voice3;
        }
        else if(volume <= 15) {
            volumeIcon = VoiceDrawableIds.ic_voice4;
        }
        else {
            if(volume > 18) {
                if(volume > 21) {
                    if(volume > 24) {
                        if(volume > 27) {
                            return volumeIcon;
                        }

                        return VoiceDrawableIds.ic_voice8;
                    }

                    volumeIcon = VoiceDrawableIds.ic_voice7;
                    return volumeIcon;
                }

                return VoiceDrawableIds.ic_voice6;
            }

            volumeIcon = VoiceDrawableIds.ic_voice5;
        }

        return volumeIcon;
    }

    private void initViews() {
        this.hintList = (ListView) this.findViewById(VoiceViewIds.voice_hint_list);
        this.recognizeText = (TextView) this.findViewById(VoiceViewIds.text_recognize);
        this.messageText = (TextView) this.findViewById(VoiceViewIds.text_message);
        this.voiceImage = (ImageView) this.findViewById(VoiceViewIds.img_voice);
        this.recognizeImage = (ImageView) this.findViewById(VoiceViewIds.img_recognize);
        this.cancelButton = (Button) this.findViewById(VoiceViewIds.button_cancel);
        this.repeatButton = (Button) this.findViewById(VoiceViewIds.button_repeat);
        this.dividerView = this.findViewById(VoiceViewIds.button_divider);
        this.recognizeLayout = this.findViewById(VoiceViewIds.layout_recognize);
        this.repeatButton.setOnClickListener(new StartClickListener(this));
        ((Button) this.findViewById(VoiceViewIds.button_cancel)).setOnClickListener(new CloseClickListener(this));
        // Each string of the voice_hint array becomes one row of the hint list.
        this.hintList.setAdapter(new ArrayAdapter(this, VoiceLayoutIds.vr_dlg_hint_list_item_layout, 
                this.getResources().getStringArray(VoiceMiscIds.voice_hint)));
        this.buttonWidth = this.getResources().getDimensionPixelSize(VoiceDimenIds.vr_dialog_button_width);
        // Full turn about the view's own centre. Each turn takes 600 ms, and it loops forever at
        // constant speed. showRecognizing starts it and the other states clear it.
        this.rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.rotateAnim.setDuration(600);
        this.rotateAnim.setRepeatCount(Animation.INFINITE);
        this.rotateAnim.setInterpolator(new LinearInterpolator());
        // Idle layout uses buttonWidth, so this call must come after the dimension lookup.
        this.showIdle();
    }

    @Override
    public void showIdle() {
        this.voiceImage.setVisibility(View.GONE);
        this.recognizeLayout.setVisibility(View.VISIBLE);
        this.recognizeImage.clearAnimation();
        this.recognizeImage.setBackgroundResource(VoiceDrawableIds.ic_default_voice);
        this.recognizeText.setVisibility(View.VISIBLE);
        this.recognizeText.setText(VoiceStringIds.vr_dialog_title_text);
        this.messageText.setText("");
        this.repeatButton.setVisibility(View.GONE);
        this.dividerView.setVisibility(View.GONE);
        this.findViewById(VoiceViewIds.left_cancel_side).setVisibility(View.VISIBLE);
        this.findViewById(VoiceViewIds.right_cancel_side).setVisibility(View.VISIBLE);
        // Fresh layout params replace the old ones, so the centre rule drops the RIGHT_OF rule set
        // by the message and prompt states.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.buttonWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        this.cancelButton.setLayoutParams(params);
    }

    // Brings the other media app's task back to front when switching between them, then closes the dialog.
    @Override
    public void switchApp(int commandType) {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the three most recent tasks are fetched; index 0 is the most recent and indexes 1
        // and 2 are the tasks behind it.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(3);
        switch(commandType) {
            case 0: {
                // Command 0 brings task 2 forward only when task 1's base activity name contains
                // the first string and task 2's contains the second; command 1 checks the reverse
                // pairing. With fewer than three tasks nothing moves.
                if(taskList.size() > 2
                        && taskList.get(1).baseActivity.getClassName().contains("kaola") 
                        && taskList.get(2).baseActivity.getClassName().contains("dalink")) {
                    am.moveTaskToFront(taskList.get(2).id, 0);
                }
                break;
            }
            case 1: {
                if(taskList.size() > 2
                        && taskList.get(1).baseActivity.getClassName().contains("dalink") 
                        && taskList.get(2).baseActivity.getClassName().contains("kaola")) {
                    am.moveTaskToFront(taskList.get(2).id, 0);
                }
                break;
            }
        }
        // The dialog closes for any command type, including values other than 0 and 1.
        this.finish();
    }

    @Override
    public void showMessage(String message) {
        this.voiceImage.setVisibility(View.GONE);
        this.recognizeText.setVisibility(View.GONE);
        this.recognizeLayout.setVisibility(View.VISIBLE);
        this.recognizeImage.setBackgroundResource(VoiceDrawableIds.ic_default_voice);
        this.messageText.setText(message);
        this.repeatButton.setVisibility(View.VISIBLE);
        this.dividerView.setVisibility(View.VISIBLE);
        this.findViewById(VoiceViewIds.left_cancel_side).setVisibility(View.GONE);
        this.findViewById(VoiceViewIds.right_cancel_side).setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.buttonWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.RIGHT_OF, VoiceViewIds.button_divider);
        this.cancelButton.setLayoutParams(params);
        this.recognizeImage.clearAnimation();
    }

    @Override
    public void showRecognizing() {
        this.voiceImage.setVisibility(View.GONE);
        this.recognizeLayout.setVisibility(View.VISIBLE);
        this.recognizeImage.setBackgroundResource(VoiceDrawableIds.ic_voice_recognizing);
        this.recognizeText.setVisibility(View.VISIBLE);
        this.recognizeText.setText(VoiceStringIds.vr_dialog_recognizing);
        this.recognizeImage.startAnimation(this.rotateAnim);
    }

    @Override
    public void updateVolume(int volume) {
        if(volume > 4) {
            this.recognizeLayout.setVisibility(View.GONE);
            this.recognizeText.setVisibility(View.GONE);
            this.voiceImage.setVisibility(View.VISIBLE);
        }

        this.voiceImage.setImageResource(this.iconForVolume(volume));
    }

    @Override 
    public void showPrompt(String prompt) {
        this.voiceImage.setVisibility(View.GONE);
        this.recognizeText.setVisibility(View.GONE);
        this.recognizeLayout.setVisibility(View.VISIBLE);
        this.recognizeImage.setBackgroundResource(VoiceDrawableIds.ic_default_voice);
        this.messageText.setText(prompt);
        this.repeatButton.setVisibility(View.VISIBLE);
        this.dividerView.setVisibility(View.VISIBLE);
        this.findViewById(VoiceViewIds.left_cancel_side).setVisibility(View.GONE);
        this.findViewById(VoiceViewIds.right_cancel_side).setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.buttonWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.RIGHT_OF, VoiceViewIds.button_divider);
        this.cancelButton.setLayoutParams(params);
        this.recognizeImage.clearAnimation();
    }

    @Override
    public void onBackPressed() {
        if(this.service != null) {
            this.service.stopUnderstanding();
            this.service.stopVR();
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, VoiceManagerService.class);
        // onBind only checks that this extra is non-null, so its value does not matter; its
        // presence selects LocalBinder.
        intent.putExtra("flag_key_local_binder", "whatever");
        // BIND_AUTO_CREATE creates the service if needed; the connection arrives later, so service
        // is still null for the rest of onCreate.
        this.bindService(intent, this.connection, BIND_AUTO_CREATE);
        this.setFinishOnTouchOutside(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(VoiceLayoutIds.vr_dialog_layout);
        // initViews looks up views by id, so the content view must already be set.
        this.initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.recognizeImage.clearAnimation();
        if(this.service != null) {
            // Clearing the callback drops the service's reference to this activity.
            this.service.setDialogCallback(null);
        }

        this.unbindService(this.connection);
        // Resets the static flag that startUnderstanding sets.
        VoiceManagerService.running = false;
    }
}
