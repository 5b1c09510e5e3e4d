/*
 * Exercises the local music browser, ListMusicActivity, with Robolectric. setUp registers four
 * songs, two albums and two artists with MusicHost, gives song 2's file a duration through
 * ShadowMediaMetadataRetriever, builds the activity and drains MusicHost so background loading has
 * finished before a test reads a list. Tests read rows straight from adapters, tap rows and tabs,
 * drain again after every action that posts work, then check the static musicService playlist and
 * state, the next started Intent and saved preferences.
 */
package com.cytatia.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class ListMusicActivityTest {

	private ActivityController<ListMusicActivity> controller;
	private ListMusicActivity activity;

	@Before
	public void setUp() throws Exception {
		MusicHost.start();
		// Durations are in milliseconds: 185000 shows as 3:05, null means unknown, and song 4's
		// 15000 is short enough to be left out of the song list.
		MusicHost.song(1, "Banana", "Ann", 10, "Alpha", 100, 185000L);
		MusicHost.song(2, "apple", "Bob", 11, "Beta", 101, null);
		MusicHost.song(3, "Cherry", "Ann", 10, "Alpha", 100, null);
		MusicHost.song(4, "Date", "Bob", 11, "Beta", 101, 15000L);
		MusicHost.album(100, "Alpha", "Ann");
		MusicHost.album(101, "Beta", "Bob");
		// The last argument is the stored song count; Ann's stored 5 is later recounted to her 2
		// songs.
		MusicHost.artist(10, "Ann", 5);
		MusicHost.artist(11, "Bob", 1);
		// Song 2 has no stored duration, so its 125000 ms is measured from its file and shows as
		// 2:05.
		ShadowMediaMetadataRetriever.addMetadata("/sdcard/Music/2.mp3",
				MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
		controller = Robolectric.buildActivity(ListMusicActivity.class).setup();
		activity = controller.get();
		// Drained so that the loads and measurements queued during setup finish before a test
		// reads a list.
		MusicHost.drain();
	}

	private ListView songList() {
		return (ListView) activity.songFragment.getView().findViewById(IdResources.listview);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String[] rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		String[] rows = new String[adapter.getCount()];
		for (int i = 0; i < rows.length; i++) {
			// Each row is built fresh with no convert view and flattened to
			// title/summary/duration, so order and text are compared as strings.
			View row = adapter.getView(i, null, list);
			rows[i] = text(row, IdResources.list_item_title) + "/" + text(row, IdResources.list_item_sumarry) + "/"
					+ text(row, IdResources.list_item_duration);
		}
		return rows;
	}

	@Test
	public void songsListedInTitleOrderWithMeasuredDurations() {
		ListView list = songList();
		// The row with an unknown duration was measured in the background; the short one is left out.
		assertArrayEquals(new String[] {"apple/Bob/2:05", "Banana/Ann/3:05", "Cherry/Ann/0:00"}, rows(list));
		// A file without a duration is marked measured, so it is not queued again.
		assertEquals(-1L, activity.preferences.getLong("3", 0));
		rows(list);
		assertFalse(activity.pendingDurationIds.contains("3"));
	}

	@Test
	public void tapOnSongPlaysTheListFromThatRowAndOpensPlayer() {
		ListView list = songList();
		// Tapping row 1 (Banana, id 1) queues the whole list in display order, {2, 1, 3}, and
		// plays id 1; only that row's playing icon is visible.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		MusicHost.drain();

		assertTrue(ListMusicActivity.musicService.isPlaying());
		assertArrayEquals(new long[] {2, 1, 3}, ListMusicActivity.musicService.getPlayList());
		assertEquals(1, ListMusicActivity.musicService.getAudioId());
		assertEquals(MusicPlayingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		View playing = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, playing.findViewById(IdResources.list_item_icon).getVisibility());
		assertEquals(View.INVISIBLE,
				list.getAdapter().getView(0, null, list).findViewById(IdResources.list_item_icon).getVisibility());
	}

	@Test
	public void albumTrackTapPlaysThatAlbum() {
		activity.findViewById(IdResources.tv_albumtab_title).performClick();
		ExpandableListView list = (ExpandableListView) activity.albumFragment.getView()
				.findViewById(IdResources.expandlist);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals("Alpha", text(adapter.getGroupView(0, false, null, list), IdResources.list_item_title));
		list.expandGroup(0);
		// Children are numbered from 1 in the title, so child index 1 of Alpha reads 2.Cherry.
		View child = adapter.getChildView(0, 1, true, null, list);
		assertEquals("2.Cherry", text(child, IdResources.list_item_title));

		// Flat position 2 is that same child: group 0 takes position 0 and its children take 1 and
		// 2. The playlist is Alpha's tracks {1, 3} and starts at id 3.
		list.performItemClick(child, 2, 0);
		MusicHost.drain();
		assertEquals(MusicPlayingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertArrayEquals(new long[] {1, 3}, ListMusicActivity.musicService.getPlayList());
		assertEquals(3, ListMusicActivity.musicService.getAudioId());
		assertTrue(ListMusicActivity.musicService.isPlaying());
	}

	@Test
	public void artistGroupIsRecountedAndTrackTapPlaysThatArtist() {
		activity.findViewById(IdResources.tv_artisttab_title).performClick();
		ExpandableListView list = (ExpandableListView) activity.artistFragment.getView()
				.findViewById(IdResources.expandlist);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// The group first shows the stored count of 5, and after draining shows Ann's actual 2
		// songs.
		assertEquals("5首歌曲", text(adapter.getGroupView(0, false, null, list), IdResources.list_item_sumarry));
		MusicHost.drain();
		assertEquals("2首歌曲", text(adapter.getGroupView(0, false, null, list), IdResources.list_item_sumarry));

		list.expandGroup(0);
		// Flat position 1 is Ann's first track, so playback starts at id 1 within her playlist {1,
		// 3}.
		list.performItemClick(adapter.getChildView(0, 0, false, null, list), 1, 0);
		MusicHost.drain();
		assertArrayEquals(new long[] {1, 3}, ListMusicActivity.musicService.getPlayList());
		assertEquals(1, ListMusicActivity.musicService.getAudioId());
		assertTrue(ListMusicActivity.musicService.isPlaying());
	}

	@Test
	public void tabIsShownMarkedSavedAndRestored() {
		activity.findViewById(IdResources.tv_artisttab_title).performClick();
		MusicHost.drain();
		assertFalse(activity.artistFragment.isHidden());
		assertTrue(activity.songFragment.isHidden());
		assertTrue(activity.albumFragment.isHidden());
		// The selected tab takes one background and the others another; the artist tab index 2 is
		// saved when the activity is destroyed and restored on the next start.
		assertEquals(DrawableRes.sel_bottom_btn_bg, shadowOf(
				activity.findViewById(IdResources.tv_artisttab_title).getBackground()).getCreatedFromResId());
		assertEquals(DrawableRes.sel_res_focus, shadowOf(
				activity.findViewById(IdResources.tv_songtab_title).getBackground()).getCreatedFromResId());

		controller.pause().stop().destroy();
		assertEquals(2, activity.getSharedPreferences("Music", Context.MODE_PRIVATE).getInt("tab_index", 0));
		activity = Robolectric.buildActivity(ListMusicActivity.class).setup().get();
		MusicHost.drain();
		assertFalse(activity.artistFragment.isHidden());
		assertTrue(activity.songFragment.isHidden());
	}

	@Test
	public void nowPlayingStripFollowsPlayStateAndOpensPlayer() {
		TextView station = (TextView) activity.findViewById(IdResources.tv_playStation);
		AnimationDrawable animation = (AnimationDrawable) ((ImageButton) activity
				.findViewById(IdResources.img_playAnim)).getDrawable();
		assertEquals("播放", station.getText().toString());

		// The strip reads the service state after draining: playing shows a running animation,
		// pausing stops it and restores the idle text.
		ListMusicActivity.musicService.playAt(activity, new long[] {1, 2}, 0);
		MusicHost.drain();
		assertEquals("播放中", station.getText().toString());
		assertTrue(animation.isRunning());

		ListMusicActivity.musicService.pause();
		MusicHost.drain();
		assertEquals("播放", station.getText().toString());
		assertFalse(animation.isRunning());

		activity.findViewById(IdResources.ll_playStation).performClick();
		assertEquals(MusicPlayingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resumesBeforeAlbumsAndArtistsHaveLoaded() {
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(ListMusicActivity.class).setup();
		// A pause and resume before anything is drained checks that resuming does not need albums
		// or artists loaded; draining afterwards still shows both albums.
		controller.pause().resume();
		MusicHost.drain();
		assertEquals(2, ((ExpandableListView) controller.get().albumFragment.getView()
				.findViewById(IdResources.expandlist)).getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void backReturnsToCarScreen() {
		// Back finishes the screen and starts the car activity with the LocalMusic action.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("LocalMusic", intent.getAction());
		assertEquals("com.cytatia.d591.dalink.CarActivity", intent.getComponent().getClassName());
	}
}
