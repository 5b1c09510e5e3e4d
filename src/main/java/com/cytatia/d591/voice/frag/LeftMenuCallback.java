/*
 * Lets a host replace the left menu's home and back actions.
 */
package com.cytatia.d591.voice.frag;

public interface LeftMenuCallback {

	void goHome();

	void goBack();
}
