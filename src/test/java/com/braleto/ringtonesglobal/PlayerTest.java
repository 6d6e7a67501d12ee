/*
 * Robolectric tests of the player screen, reached as a user reaches it: a list row is tapped
 * through NavigationTest's helpers and the resulting intent starts PlayActivity. Before a tone is
 * opened, register gives ShadowMediaPlayer a length for that raw resource. The tests then idle the
 * main looper so that playback time, the seek bar and the remaining-time text advance. Other tests
 * cover the favourite toggle and its store, and setting a tone as the phone, alarm or notification
 * sound, including the failure cases where the file or the media-store row cannot be created.
 */
package com.braleto.ringtonesglobal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The player screen, opened from the list as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/** The host's decoder: tells it the length of raw ringtones<tone>. */
	static void register(int tone, int ms) {
		// Looks up the raw resource id by the name ringtones<tone>, so tone 12 maps to
		// R.raw.ringtones12 without listing each id.
		int id = RuntimeEnvironment.getApplication().getResources()
				.getIdentifier("ringtones" + tone, "raw", "com.braleto.ringtonesglobal");
		// ShadowMediaPlayer prepares only sources it has media info for. The key is this
		// android.resource URI built from the id, so the player must open the tone by that same
		// URI for the length to apply. The length is ms, with a preparation delay of 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
				"android.resource://com.braleto.ringtonesglobal/" + id),
				new ShadowMediaPlayer.MediaInfo(ms, 0));
	}

	/** Opens "Ringtones <tone>" from the list, whose length the host knows as ms. */
	private PlayActivity open(int tone, int ms) {
		register(tone, ms);
		// Tones count from 1 and rows from 0, so tone n is row n - 1.
		Intent intent = NavigationTest.tapRow(NavigationTest.start(ListActivity.class, null),
				tone - 1);
		return NavigationTest.start(PlayActivity.class, intent);
	}

	private static String text(PlayActivity player, int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	private static void tap(PlayActivity player, int id) {
		player.findViewById(id).performClick();
		// Idles the looper after each click so that work the click posts to the main thread runs
		// before the test checks anything.
		ShadowLooper.idleMainLooper();
	}

	private static int icon(PlayActivity player) {
		// Reads which drawable resource the favourite icon was built from, to tell addfav from
		// remfav.
		return shadowOf(((ImageView) player.findViewById(R.id.imgfav)).getDrawable())
				.getCreatedFromResId();
	}

	private static void idle(int ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	@Before
	public void reset() {
		// PlayActivity.kac is a static counter of plays, so it is zeroed to start each test's
		// count from nothing.
		ZMusicListAdapter.positi = 0;
		PlayActivity.kac = 0;
	}

	@Test
	public void screenShowsTitleLengthAndSeekRange() {
		PlayActivity player = open(12, 95000);
		assertEquals("Ringtones 12", text(player, R.id.songName));
		// 95000 ms shows as "1 min, 35 sec", since 95 s is 60 + 35, and the seek bar's maximum is
		// the length in ms.
		assertEquals("1 min, 35 sec", text(player, R.id.songDuration));
		assertEquals(95000, ((SeekBar) player.findViewById(R.id.seekBar)).getMax());
	}

	@Test
	public void controlsPlayFollowPauseAndAskForAnAdEveryFourthPlay() {
		PlayActivity player = open(7, 95000);
		SeekBar seek = player.findViewById(R.id.seekBar);
		tap(player, R.id.media_play);
		assertTrue(ZPlayer.mediaPlayer.isPlaying());
		// After 10 s of looper time the seek bar is within 100 of 10000. The text shows the time
		// left: 95 - 10 = 85 s, shown as "1 min, 25 sec".
		idle(10000);
		assertEquals(10000, seek.getProgress(), 100);
		assertEquals("1 min, 25 sec", text(player, R.id.songDuration));

		tap(player, R.id.media_pause);
		assertFalse(ZPlayer.mediaPlayer.isPlaying());
		// The first play left kac at 1. Plays 2, 3 and 4 give 2, 3 and then 0, so the counter
		// wraps at four.
		for (int k = 2; k <= 4; k++) {
			tap(player, R.id.media_play);
			tap(player, R.id.media_pause);
			assertEquals(k % 4, PlayActivity.kac);
		}
	}

	@Test
	public void ffAndRewStayWithinTheTone() {
		// With a 3000 ms tone, steps are 2000 ms. rew at 0 stays at 0 and ff goes to 2000. Another
		// ff would reach 4000 > 3000 and is ignored, and rew from 2000 would land on 0 and is
		// ignored too.
		PlayActivity player = open(3, 3000);
		tap(player, R.id.media_rew);
		assertEquals(0, ZPlayer.mediaPlayer.getCurrentPosition());
		tap(player, R.id.media_ff);
		assertEquals(2000, ZPlayer.mediaPlayer.getCurrentPosition());
		tap(player, R.id.media_ff);
		assertEquals(2000, ZPlayer.mediaPlayer.getCurrentPosition());
		tap(player, R.id.media_rew);
		assertEquals(2000, ZPlayer.mediaPlayer.getCurrentPosition());

		// ff is ignored from 2000, so 500 ms of play moves the tone to about 2500, and one rew
		// then lands near 500.
		tap(player, R.id.media_ff);
		tap(player, R.id.media_play);
		idle(500);
		tap(player, R.id.media_pause);
		tap(player, R.id.media_rew);
		assertEquals(500, ZPlayer.mediaPlayer.getCurrentPosition(), 100);
	}

	@Test
	public void favouriteToggleStoresTheToneAndTheFavouritesScreenFollows() {
		PlayActivity player = open(5, 4000);
		assertEquals(R.drawable.addfav, icon(player));
		tap(player, R.id.imgfav);
		assertEquals(R.drawable.remfav, icon(player));
		assertEquals("This Ringtone was added to My Favorites", ShadowToast.getTextOfLatestToast());
		FavoriteActivity favorite = NavigationTest.start(FavoriteActivity.class, null);
		Intent fromFavourites = NavigationTest.tapRow(favorite, 0);
		assertEquals("Ringtones 5", fromFavourites.getStringExtra("muzikAdi"));
		// Reopening the tone from the list shows remfav, so the icon follows the stored
		// favourites, not the earlier tap.
		assertEquals(R.drawable.remfav, icon(open(5, 4000)));

		// Opened from favourites, the tone still shows remfav. Toggling it off removes it, and the
		// favourites screen falls back to its "No Favorite" row.
		PlayActivity again = NavigationTest.start(PlayActivity.class, fromFavourites);
		assertEquals(R.drawable.remfav, icon(again));
		tap(again, R.id.imgfav);
		assertEquals(R.drawable.addfav, icon(again));
		assertEquals("This Ringtone was removed from My Favorites",
				ShadowToast.getTextOfLatestToast());
		favorite = NavigationTest.start(FavoriteActivity.class, null);
		assertEquals("No Favorite", NavigationTest.row(favorite, 0).getmuzikAdi());
	}

	@Test
	public void favouriteStoreRules() {
		ZSharedP store = new ZSharedP();
		// Before anything is stored, loadFavorites returns null rather than an empty list, and
		// removing from that empty store keeps it null.
		assertNull(store.loadFavorites(app));
		store.removeFavorite(app, new ZSFav("Ringtones 1"));
		assertNull(store.loadFavorites(app));

		store.addFavorite(app, new ZSFav("Ringtones 1"));
		store.addFavorite(app, new ZSFav("Ringtones 2"));
		// Adding the same title again does not add a second copy, and removing an absent title
		// changes nothing, so the count stays 2.
		store.addFavorite(app, new ZSFav("Ringtones 1"));
		store.removeFavorite(app, new ZSFav("Ringtones 9"));
		assertEquals(2, store.loadFavorites(app).size());
		store.removeFavorite(app, new ZSFav("Ringtones 1"));
		assertEquals("Ringtones 2", store.loadFavorites(app).get(0).getRing());
		assertEquals(1, store.loadFavorites(app).size());
	}

	@Test
	public void setToneWritesTheFileAndMakesItTheDefault() throws Exception {
		PlayActivity player = open(12, 1000);
		byte[] tone;
		try (InputStream in = app.getResources().openRawResource(R.raw.ringtones12)) {
			tone = in.readAllBytes();
		}
		Object[][] kinds = {
				{ R.id.setPhone, "_Phone", Settings.System.RINGTONE, "Default Phone Ringtones has been Set" },
				{ R.id.setAlarm, "_Alarm", Settings.System.ALARM_ALERT, "Default Alarm has been Set" },
				{ R.id.setNotif, "_Notification", Settings.System.NOTIFICATION_SOUND,
						"Default Notification has been Set" } };
		for (Object[] kind : kinds) {
			tap(player, (Integer) kind[0]);
			File file = new File("/sdcard/SampleMusic/ringtones12" + kind[1] + ".ogg");
			assertArrayEquals(tone, Files.readAllBytes(file.toPath()));
			List<InsertStatement> inserts = shadowOf(app.getContentResolver())
					.getInsertStatements();
			// Only the last insert is checked, because inserts from earlier kinds stay in the
			// resolver's list.
			ContentValues row = inserts.get(inserts.size() - 1).getContentValues();
			assertEquals(file.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
			assertEquals("ringtones12" + kind[1], row.getAsString(MediaStore.MediaColumns.TITLE));
			assertTrue(Settings.System.getString(app.getContentResolver(), (String) kind[2])
					.startsWith("content://media/"));
			assertEquals(kind[3], ShadowToast.getTextOfLatestToast());
		}
	}

	/** A media store that takes no new rows. */
	public static class RefusingMediaStore extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		/**
		 * insert returns null, so every new media-store row is refused.
		 */
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void setToneSaysErrorWhenTheToneCannotBeWrittenOrStored() {
		PlayActivity player = open(13, 1000);
		File blocked = new File("/sdcard/SampleMusic/ringtones13_Alarm.ogg");
		// Removes any file left at that path, then makes a directory there so writing the tone
		// file fails. The finally block removes it again.
		blocked.delete();
		blocked.mkdirs();
		try {
			tap(player, R.id.setAlarm);
			assertEquals("Error", ShadowToast.getTextOfLatestToast());
		} finally {
			blocked.delete();
		}

		// A ringtone setting stored first shows that a refused insert leaves the setting as it
		// was.
		String before = "content://media/internal/audio/media/7";
		Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, before);
		// Registers the refusing provider under the media authority, so the phone-tone insert
		// returns null and the screen shows "Error".
		Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
		tap(player, R.id.setPhone);
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
		assertEquals(before, Settings.System.getString(app.getContentResolver(),
				Settings.System.RINGTONE));
	}
}
