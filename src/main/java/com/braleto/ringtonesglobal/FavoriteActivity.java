/*
 * Shows the saved favorite ringtones as a list inside the drawer layout supplied by BaseActivity,
 * with a banner ad and an interstitial. onCreate stops any playing audio, builds the rows in
 * loadSomeData from ZSharedP's stored favorites, then binds them through ZMusicListAdapter and
 * scrolls to the adapter's static positi. When nothing is stored, a single "No Favorite" row is
 * shown; PlayActivity recognises that title and opens ListActivity instead of playing.
 */
package com.braleto.ringtonesglobal;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FavoriteActivity extends BaseActivity {

	

	private static InterstitialAd interstitial;
	Integer[] sagImage, solImage;
	ListView list;
	ZMusicListAdapter adapter;
	ArrayList<ZMusicList> arraylist = new ArrayList<ZMusicList>();
	AdRequest adRequest;
	static String _deviceID = "YOUR_TEST_DEVICE_ID";
	private DrawerLayout mDrawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.activity_list, frameLayout);

		mDrawerLayout = findViewById(R.id.drawer_layout);

		// Uses the position value inherited from BaseActivity as it stands, so the checked drawer
		// item and the title follow whatever it holds.
		mDrawerList.setItemChecked(position, true);
		setTitle(listArray[position]);

		AdView mAdView = findViewById(R.id.adView);

		AdRequest adRequest2 = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(_deviceID).build();
		mAdView.loadAd(adRequest2);

		// The interstitial is static and replaced on every onCreate, so displayInterstitial must
		// run after the ad unit id is set here.
		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		displayInterstitial();
		ZPlayer.stopAudio();
		loadSomeData();

		ListView list = findViewById(R.id.list1);
		adapter = new ZMusicListAdapter(this, arraylist);
		list.setAdapter(adapter);
		list.setSelection(ZMusicListAdapter.positi);
	}

	
	/**
	 * Back never leaves this screen: it closes the drawer when open and otherwise opens it.
	 */
	@Override
	public void onBackPressed() {
		if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
			mDrawerLayout.closeDrawer(mDrawerList);

		} else {
			mDrawerLayout.openDrawer(mDrawerList);
		}
	}
	
	private void loadSomeData() {
		

		sagImage = new Integer[] { R.drawable.go };
		solImage = new Integer[] { R.drawable.sol1, R.drawable.nomusic };

		arraylist = new ArrayList<ZMusicList>();

		
		ZMusicList muzik;

		ZSharedP fav = new ZSharedP();
		ArrayList<ZSFav> favs = fav.loadFavorites(this);

		// A null result and an empty list both end up as the single placeholder row with the
		// nomusic image.
		if (favs != null) {
			if (favs.size() == 0) {
				muzik = new ZMusicList("No Favorite", ":(", sagImage[0],
						solImage[1]);
				arraylist.add(muzik);
			} else {
				for (int i = 0; i < favs.size(); i++) {

					// Each stored favorite's getRing text becomes the row title, which
					// PlayActivity later turns into a raw resource name.
					muzik = new ZMusicList(favs.get(i).getRing(),
							"Click to play/set", sagImage[0], solImage[0]);
					arraylist.add(muzik);

				}
			}
		} else {
			muzik = new ZMusicList("No Favorite", ":(", sagImage[0],
					solImage[1]);
			arraylist.add(muzik);
		}

	}

	public static void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.

		// Reklamı göster.
		AdRequest adReq = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(_deviceID).build();
		interstitial.loadAd(adReq);
		if (interstitial.isLoaded()) {
			interstitial.show();
		}

	}
}
