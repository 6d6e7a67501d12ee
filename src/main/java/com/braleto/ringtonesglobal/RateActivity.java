/*
 * Sends the user to this app's store listing by starting a market view intent as soon as the
 * screen is created, after stopping any playing audio; if no app handles that intent it shows an
 * "Error" toast. Back stops audio and reopens ListActivity.
 */
package com.braleto.ringtonesglobal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

public class RateActivity extends BaseActivity {



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZPlayer.stopAudio();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri
				.parse("market://details?id=com.braleto.ringtonesglobal"));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void onBackPressed() {
		ZPlayer.stopAudio();
		Intent i = new Intent();
       i.setClass(this, ListActivity.class);
		startActivity(i); 
	   super.onBackPressed();
	}
}
