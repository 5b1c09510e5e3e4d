/*
 * UI hooks for the voice dialog, implemented by VRDlgActivity: states, volume and app switching.
 */
package com.cytatia.voice;

public interface VRDialogCallback {
    void showIdle();

    void switchApp(int commandType);

    void showMessage(String msg);

    void showRecognizing();

    void showPrompt(String prompt);

    void updateVolume(int volume);
}
