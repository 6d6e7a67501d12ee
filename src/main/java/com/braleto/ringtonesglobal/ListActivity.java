/*
 * Shows the fixed catalogue of 64 ringtones as a list inside BaseActivity's drawer layout, with a
 * banner ad and an interstitial. onCreate marks the first drawer item, stops any playing audio,
 * generates the rows in loadSomeData, binds them through ZMusicListAdapter and scrolls to the
 * adapter's static positi. Back toggles the drawer rather than leaving.
 */
package com.braleto.ringtonesglobal;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ListActivity extends BaseActivity {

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
	
		// This is the "Ringtones" item, also when Back or the player leads here from another one.
		position = 0;
		mDrawerList.setItemChecked(position, true);
		setTitle(listArray[position]);

		AdView mAdView = findViewById(R.id.adView);

		AdRequest adRequest2 = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(_deviceID).build();
		mAdView.loadAd(adRequest2);

		// Replacing the static interstitial before displayInterstitial matters, because that
		// method reads whichever instance was assigned last.
		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId("ca-app-pub-0000000000000000/2222222222");

		displayInterstitial();
		ZPlayer.stopAudio();
		loadSomeData();

		ListView list = findViewById(R.id.list1);
		adapter = new ZMusicListAdapter(this, arraylist);
		list.setAdapter(adapter);
		list.setSelection(ZMusicListAdapter.positi);
	}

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
		solImage = new Integer[] { R.drawable.play };

		arraylist = new ArrayList<ZMusicList>();

		// Row titles run from "Ringtones 1" to "Ringtones 64"; PlayActivity lowercases them and
		// drops spaces, so "Ringtones 5" must match a raw resource named ringtones5.
		for (int i = 1; i < 65; i++) {
			try {
				ZMusicList muzik;

				// The left image cycles through four drawables by i % 4: i = 1, 5, 9 get sol1,
				// while i = 4, 8 get sol4.
				if (i % 4 == 1)
					solImage = new Integer[] { R.drawable.sol1 };
				if (i % 4 == 2)
					solImage = new Integer[] { R.drawable.sol2 };
				if (i % 4 == 3)
					solImage = new Integer[] { R.drawable.sol3 };
				if (i % 4 == 0)
					solImage = new Integer[] { R.drawable.sol4 };

				muzik = new ZMusicList("Ringtones " + i, "Click to play/set",
						sagImage[0], solImage[0]);
				arraylist.add(muzik);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	/**
	 * Static so click handlers elsewhere can call it; the ad is shown only if it already reports
	 * loaded when checked right after loadAd.
	 */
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
