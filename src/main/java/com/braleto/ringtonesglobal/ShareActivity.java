/*
 * Stops any playing audio and immediately opens the system chooser to share a plain-text store
 * link for the app under a fixed subject. Back stops audio again and reopens ListActivity before
 * the default back handling.
 */
package com.braleto.ringtonesglobal;

import android.content.Intent;
import android.os.Bundle;

public class ShareActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ZPlayer.stopAudio();
		Intent shareIntent = new Intent(
				android.content.Intent.ACTION_SEND);

		shareIntent.setType("text/plain");

		// Subject line
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Ringtones Global");

		// Message
		String shareMessage = "https://play.google.com/store/apps/details?id=com.braleto.ringtonesglobal";

		shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
		// createChooser makes the system ask for a target app each time rather than reusing a
		// default.
		startActivity(Intent.createChooser(shareIntent, "Ringtones Global"));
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
