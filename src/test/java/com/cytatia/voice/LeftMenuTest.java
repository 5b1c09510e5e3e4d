/*
 * Hosts LeftMenuFragment in a bare Activity, which gives the fragment no host callback, and
 * observes it through a VoiceRig that each test opens and closes. The first test drives the voice,
 * color, home and back controls. The second reports the voice service as gone and then removes the
 * fragment while unbinding is set to throw.
 */
package com.cytatia.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.cytatia.d591.voice.frag.LeftMenuFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The left menu of the map and player screens: voice starts a voice command; without a host
 * callback, home opens the launcher and back closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuTest {
	private VoiceRig rig;

	@Before
	public void setUp() throws Exception {
		rig = new VoiceRig();
	}

	@After
	public void tearDown() throws Exception {
		// Closing the rig releases what it set up, so the next test starts fresh.
		rig.close();
	}

	@Test
	public void voiceButtonStartsVoiceAndMenuActsOnItsScreen() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		LeftMenuFragment menu = new LeftMenuFragment();
		screen.getFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
		// Queued main-thread work runs before any button is clicked.
		VoiceRig.idle();

		screen.findViewById(VoiceViewIds.voice_btn).performClick();
		// The rig records the message the car side receives from the voice button.
		assertEquals("4 1 [0]", rig.heard());

		menu.setMenuColor(0xff336699);
		View bar = (View) screen.findViewById(VoiceViewIds.back_btn).getParent();
		// setMenuColor paints the bar that holds back_btn with a solid color.
		assertEquals(0xff336699, ((ColorDrawable) bar.getBackground()).getColor());

		screen.findViewById(VoiceViewIds.home_btn).performClick();
		// Without a host callback, home starts CarActivity.
		assertEquals("com.cytatia.d591.dalink.CarActivity",
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(VoiceViewIds.back_btn).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void menuLeavesItsScreenAfterTheVoiceServiceDied() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		LeftMenuFragment menu = new LeftMenuFragment();
		screen.getFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
		VoiceRig.idle();
		// The connection is a private field, so reflection is used to report its service as
		// disconnected.
		Field connection = LeftMenuFragment.class.getDeclaredField("connection");
		connection.setAccessible(true);
		((ServiceConnection) connection.get(menu)).onServiceDisconnected(null);
		// the connection is no longer registered: unbinding it again throws, as on a device
		shadowOf(rig.app).setUnbindServiceShouldThrowIllegalArgument(true);
		// Because a repeated unbind now throws, this removal passes only if the fragment does not
		// unbind again after the disconnect.
		screen.getFragmentManager().beginTransaction().remove(menu).commitNow();
	}
}
