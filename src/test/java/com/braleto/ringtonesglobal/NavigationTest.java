/*
 * Robolectric tests that drive the app's screens from the ringtone list: drawer taps, list rows,
 * back presses, and the favourites, rate and share screens. The helpers start a screen through its
 * whole lifecycle, tap a drawer item or a list row, and read the next started intent from
 * Robolectric. Nothing opens the target on its own, so each test starts the next screen by hand
 * with that intent and checks where the step led. PlayerTest reuses start, tapRow, rows and row to
 * reach the player the same way.
 */
package com.braleto.ringtonesglobal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** Drawer, list, favourites, rate and share screens, driven from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * ZMusicListAdapter.positi and ZPlayer.mediaPlayer are static, so values left by one test's
	 * taps or playback would carry into the next unless they are cleared here.
	 */
	@Before
	public void reset() {
		ZMusicListAdapter.positi = 0;
		ZPlayer.mediaPlayer = null;
	}

	/**
	 * setup() runs create, start, post-create, resume and visible, so the returned screen has its
	 * layout, adapters and listeners in place. A null intent starts it as a plain launch.
	 */
	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps row i of the screen's list and returns the intent it starts. */
	static Intent tapRow(Activity activity, int i) {
		ListView list = rows(activity);
		// Builds a fresh row view from the adapter and clicks it, so only a click listener set on
		// the row view itself can react. The ListView's item listener is not involved.
		list.getAdapter().getView(i, null, list).performClick();
		// getNextStartedActivity removes and returns the oldest start not yet read, so successive
		// calls walk through the starts in order.
		return shadowOf(activity).getNextStartedActivity();
	}

	static Intent tapDrawer(BaseActivity activity, int item) {
		// Passes the item index as both position and id, with no view. BaseActivity's listener
		// uses only the position to pick the screen from SCREENS.
		activity.mDrawerList.performItemClick(null, item, item);
		return shadowOf(activity).getNextStartedActivity();
	}

	static ListView rows(Activity activity) {
		return activity.findViewById(R.id.list1);
	}

	static ZMusicList row(Activity activity, int i) {
		return (ZMusicList) rows(activity).getAdapter().getItem(i);
	}

	/**
	 * Opening and closing the drawer run as scroll animations. Forty steps of 20 ms, 800 ms of
	 * main-looper time, each followed by computeScroll, let the animation reach its end so
	 * isDrawerOpen reports the final state.
	 */
	static void settle(DrawerLayout drawer) {
		for (int i = 0; i < 40; i++) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			drawer.computeScroll();
		}
	}

	@Test
	public void drawerStartsEachScreen() {
		ListActivity list = start(ListActivity.class, null);
		// The drawer shows listArray's four entries, and index 3 is Share.
		assertEquals(4, list.mDrawerList.getAdapter().getCount());
		assertEquals("Share", list.mDrawerList.getAdapter().getItem(3));

		Intent favourites = tapDrawer(list, 1);
		assertEquals(FavoriteActivity.class.getName(), favourites.getComponent().getClassName());
		FavoriteActivity favorite = start(FavoriteActivity.class, favourites);
		// The favourites title matches drawer entry 1. The test expects the checked drawer row to
		// follow the tap on item 1, which BaseActivity stored in its static position.
		assertEquals("My Favorites", favorite.getTitle().toString());
		assertEquals(1, favorite.mDrawerList.getCheckedItemPosition());

		assertEquals(RateActivity.class.getName(),
				tapDrawer(favorite, 2).getComponent().getClassName());
		assertEquals(ShareActivity.class.getName(),
				tapDrawer(favorite, 3).getComponent().getClassName());
		assertEquals(ListActivity.class.getName(),
				tapDrawer(favorite, 0).getComponent().getClassName());
		// The list screen also carries the ad view.
		assertNotNull(list.findViewById(R.id.adView));
	}

	@Test
	public void backTogglesTheDrawerOnListAndFavourites() {
		for (BaseActivity screen : new BaseActivity[] { start(ListActivity.class, null),
				start(FavoriteActivity.class, null) }) {
			DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
			// The first back press opens the drawer and the second closes it, and neither finishes
			// the screen. settle between presses lets each animation end before the check.
			screen.onBackPressed();
			settle(drawer);
			assertTrue(drawer.isDrawerOpen(screen.mDrawerList));
			screen.onBackPressed();
			settle(drawer);
			assertFalse(drawer.isDrawerOpen(screen.mDrawerList));
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void rowOpensThePlayerAndTheListReturnsToIt() {
		// Row 40 is the 41st tone, so its title is "Ringtones 41": titles count from 1 while rows
		// count from 0.
		Intent play = tapRow(start(ListActivity.class, null), 40);
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("Ringtones 41", play.getStringExtra("muzikAdi"));
		// nerden names the screen the player came from: "list" here, "myfavori" when opened from
		// favourites.
		assertEquals("list", play.getStringExtra("nerden"));
		assertEquals(40, ZMusicListAdapter.positi);

		// positi keeps the tapped row, and a newly started list screen scrolls so that row 40 is
		// the first one visible.
		assertEquals(40, rows(start(ListActivity.class, null)).getFirstVisiblePosition());
	}

	@Test
	public void rowIconsRepeatSol1ToSol4() {
		ListActivity list = start(ListActivity.class, null);
		// Icons cycle with period four: rows 0 to 3 get sol1 to sol4, and row 4 wraps back to
		// sol1.
		int[] expected = { R.drawable.sol1, R.drawable.sol2, R.drawable.sol3, R.drawable.sol4,
				R.drawable.sol1 };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], (int) row(list, i).getSolImage());
		}
	}

	@Test
	public void favouritesWithNothingStoredLeadBackToTheList() {
		start(ListActivity.class, null);
		FavoriteActivity favorite = start(FavoriteActivity.class, null);
		// With nothing stored, the favourites screen shows a single placeholder row instead of an
		// empty list.
		ZMusicList only = row(favorite, 0);
		assertEquals(1, rows(favorite).getAdapter().getCount());
		assertEquals("No Favorite", only.getmuzikAdi());
		assertEquals(":(", only.getAltyazi());
		assertEquals(R.drawable.nomusic, (int) only.getSolImage());

		Intent play = tapRow(favorite, 0);
		assertEquals("myfavori", play.getStringExtra("nerden"));
		// The player opened from the placeholder at once starts the list screen, with no tap
		// needed.
		PlayActivity player = start(PlayActivity.class, play);
		Intent next = shadowOf(player).getNextStartedActivity();
		assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Ringtones", start(ListActivity.class, next).getTitle().toString());
	}

	@Test
	public void favouritesListStoredTonesInOrder() {
		start(ListActivity.class, null);
		// Favourites are saved against the application context, so a FavoriteActivity created
		// afterwards reads them.
		ZSharedP store = new ZSharedP();
		store.addFavorite(RuntimeEnvironment.getApplication(), new ZSFav("Ringtones 9"));
		store.addFavorite(RuntimeEnvironment.getApplication(), new ZSFav("Ringtones 3"));
		FavoriteActivity favorite = start(FavoriteActivity.class, null);
		// Rows follow the order the tones were added, not their numbers: Ringtones 9 is row 0 and
		// Ringtones 3 is row 1.
		assertEquals(2, rows(favorite).getAdapter().getCount());
		Intent play = tapRow(favorite, 1);
		assertEquals("Ringtones 3", play.getStringExtra("muzikAdi"));
		assertEquals("myfavori", play.getStringExtra("nerden"));
		assertEquals("Ringtones 9", row(favorite, 0).getmuzikAdi());
	}

	@Test
	public void backFromThePlayerStopsItAndReturnsWhereItCameFrom() {
		ListActivity list = start(ListActivity.class, null);
		// Gives the shadow player a length for ringtones3, the tone on row 2, so it can prepare
		// and play it.
		PlayerTest.register(3, 5000);
		for (String from : new String[] { "list", "myfavori" }) {
			// Row 2's intent is reused with nerden overwritten, so the same tone is tested from
			// both origins.
			Intent intent = tapRow(list, 2).putExtra("nerden", from);
			PlayActivity player = start(PlayActivity.class, intent);
			player.findViewById(R.id.media_play).performClick();
			// Back while playing must stop the shared ZPlayer and end the seek-bar updates, then
			// start the screen named by nerden.
			player.onBackPressed();
			assertFalse(ZPlayer.isplayingAudio);
			// The seek bar's update loop ends with the screen.
			assertEquals(Duration.ZERO, ShadowLooper.shadowMainLooper().getNextScheduledTaskTime());
			Class<?> back = from.equals("list") ? ListActivity.class : FavoriteActivity.class;
			assertEquals(back.getName(),
					shadowOf(player).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void rateOpensTheStoreAndBackGoesToTheList() {
		// Rate acts as soon as it is created: it starts an ACTION_VIEW for the store page, and
		// back then starts the list.
		RateActivity rate = start(RateActivity.class, tapDrawer(start(ListActivity.class, null), 2));
		Intent store = shadowOf(rate).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.braleto.ringtonesglobal", store.getDataString());
		rate.onBackPressed();
		Intent next = shadowOf(rate).getNextStartedActivity();
		assertEquals("Ringtones", start(ListActivity.class, next).getTitle().toString());
	}

	@Test
	public void shareSendsTheStoreLinkAndBackGoesToTheList() {
		ShareActivity share = start(ShareActivity.class,
				tapDrawer(start(ListActivity.class, null), 3));
		// Share also acts on creation. It starts a chooser wrapping a plain-text SEND whose
		// subject and text carry the app name and store link.
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Ringtones Global", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=com.braleto.ringtonesglobal",
				send.getStringExtra(Intent.EXTRA_TEXT));
		share.onBackPressed();
		assertEquals(ListActivity.class.getName(),
				shadowOf(share).getNextStartedActivity().getComponent().getClassName());
	}
}
