package com.braleto.ringtonesglobal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class RateActivity extends BaseActivity {



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZPlayer.stopAudio();
		// Opens this app's store page with the market: scheme.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri
				.parse("market://details?id=com.braleto.ringtonesglobal"));
		startActivity(intent);
	}
	/**
	 * Back always goes to ListActivity.
	 */
	@Override
	public void onBackPressed() {
		ZPlayer.stopAudio();
		Intent i = new Intent();
       i.setClass(this, ListActivity.class);
		startActivity(i); 
	   super.onBackPressed();
	}
}
