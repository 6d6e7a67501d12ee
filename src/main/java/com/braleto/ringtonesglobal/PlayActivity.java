/*
 * Plays one ringtone chosen in ListActivity or FavoriteActivity and lets the user seek, mark it as
 * a favorite, or install it as the default phone, alarm or notification tone. onCreate reads the
 * title and source screen from the intent, derives the raw resource name, prepares playback
 * through ZPlayer and wires the buttons. A Handler-posted runnable refreshes the seek bar every
 * 100 ms, keeping timeElapsed current for the seek buttons. Set_Tone copies the resource to
 * storage, registers it in MediaStore and applies it through RingtoneManager.
 */
package com.braleto.ringtonesglobal;

import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PlayActivity extends BaseActivity {

	private static InterstitialAd interstitial;
	private MediaPlayer mediaPlayer;
	/**
	 * Counts play presses across all instances, since it is static; the play handler shows an
	 * interstitial on every fourth press and resets the count to 0.
	 */
	protected static int kac = 0;

	private ZSharedP fav;
	private ZSFav favlist;

	private SeekBar seekbar;
	// finalTime stores the total time of the song
	private double timeElapsed = 0, finalTime = 0;
	public TextView duration;

	/**
	 * Seek step for the fast-forward and rewind buttons, in milliseconds like timeElapsed and
	 * finalTime.
	 */
	private int forwardTime = 2000;
	private int backwardTime = 2000;

	int mp3Resource;
	public TextView songName;

	private Handler durationHandler = new Handler();
	ImageView play, pause, ff, rew, favorite;
	ImageView setphone, setalarm, setnotif;

	AdRequest adRequest;
	static String _deviceID = "YOUR_TEST_DEVICE_ID";

	/**
	 * 1 when this tone is a favorite and the button shows the remove icon, 0 when it shows the add
	 * icon; the favorite handler flips it.
	 */
	int basiliMi;
	/**
	 * Raw resource name derived from the title, also the base of the file names Set_Tone writes.
	 */
	String kim;
	/**
	 * Source screen from the intent; "myfavori" means FavoriteActivity, anything else leads back
	 * to ListActivity.
	 */
	String nerden;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.activity_play, frameLayout);

		ZPlayer.stopAudio();
		setTitle("Rintones Global Music Player");
		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId("ca-app-pub-0000000000000000/2222222222");

		displayInterstitial();

		AdView mAdView = findViewById(R.id.adView);

		AdRequest adRequest2 = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(_deviceID).build();
		mAdView.loadAd(adRequest2);

		songName = findViewById(R.id.songName);

		// The intent must carry the "muzikAdi" title and the "nerden" source string; both are used
		// directly below.
		Bundle Bnd = getIntent().getExtras();

		String RngTone = Bnd.getString("muzikAdi");
		nerden = Bnd.getString("nerden");

		// Turns the visible title into a resource name, e.g. "Ringtones 5" becomes "ringtones5"
		// and "No Favorite" becomes "nofavorite".
		kim = RngTone.toLowerCase().trim().replace(" ", "");

		// The placeholder row has no sound, so it opens ListActivity and skips all player and
		// button setup.
		if (kim.equals("nofavorite")) {
					
		        Intent i = new Intent();
		        i.setClass(PlayActivity.this, ListActivity.class);		        
		        startActivity(i);
			
		} else {

			// The id found by name is handed to ZPlayer, which returns the MediaPlayer used by the
			// pause and seek handlers.
			mp3Resource = getResources().getIdentifier(kim, "raw",
					getApplication().getPackageName());
			mediaPlayer = ZPlayer.media(this, mp3Resource);

			finalTime = ZPlayer.duration();
			duration = findViewById(R.id.songDuration);
			seekbar = findViewById(R.id.seekBar);

			// finalTime is treated as milliseconds: for 75000 it shows 1 min and 75 - 60 = 15 sec.
			duration.setText(String.format(
					"%d min, %d sec",
					TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
					TimeUnit.MILLISECONDS.toSeconds((long) finalTime)
							- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
									.toMinutes((long) finalTime))));
            songName.setText(RngTone);
			// Setting the maximum to the duration lets a playback position in milliseconds be used
			// directly as progress.
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);

			// adding click listeners
			play = findViewById(R.id.media_play);
			play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
if(kac<3) kac++; else {PlayActivity.displayInterstitial(); kac=0;}
					
					ZPlayer.playAudio();						
					timeElapsed = mediaPlayer.getCurrentPosition();
					seekbar.setProgress((int) timeElapsed);
					durationHandler.postDelayed(updateSeekBarTime, 100);
				}
			});

			pause = findViewById(R.id.media_pause);
			pause.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mediaPlayer.pause();
				}
			});

			ff = findViewById(R.id.media_ff);
			ff.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Seeks only when the target stays within the track: at 74000 of 75000 ms,
					// 76000 passes the end and the press is ignored.
					if ((timeElapsed + forwardTime) <= finalTime) {
						timeElapsed = timeElapsed + forwardTime;
						mediaPlayer.seekTo((int) timeElapsed);
					}
				}
			});

			rew = findViewById(R.id.media_rew);
			rew.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The result must stay above 0, so at 1500 ms a rewind does nothing rather
					// than seeking to the start.
					if ((timeElapsed - backwardTime) > 0) {
						timeElapsed = timeElapsed - backwardTime;
						mediaPlayer.seekTo((int) timeElapsed);
					}
				}
			});

			favorite = findViewById(R.id.imgfav);

		
			favlist = new ZSFav(RngTone);
			// Opened from the favorites list means the tone is already stored, so storage is not
			// read.
			if (nerden.equals("myfavori")) {
				favorite.setImageDrawable(getResources().getDrawable(
						R.drawable.remfav));
				basiliMi = 1;

			} else {
				int b = 0;
				ZSharedP fav = new ZSharedP();
				ArrayList<ZSFav> favs = fav.loadFavorites(this);

				if (favs != null) {

					for (int i = 0; i < favs.size(); i++) {

						// Membership is decided by ZSFav.equals against the entry built from the
						// title.
						if (favs.get(i).equals(favlist))
							b = 1;

					}
				}

				if (b == 0) {
					favorite.setImageDrawable(getResources().getDrawable(
							R.drawable.addfav));
					basiliMi = 0;
				} else {
					favorite.setImageDrawable(getResources().getDrawable(
							R.drawable.remfav));
					basiliMi = 1;
				}
			}

			favorite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each press flips basiliMi, updates the stored favorites through ZSharedP and
					// swaps the icon, so icon and storage stay in step.
					if (basiliMi == 0) {
						basiliMi = 1;
						fav = new ZSharedP();
						fav.addFavorite(PlayActivity.this, favlist);

						favorite.setImageDrawable(getResources().getDrawable(
								R.drawable.remfav));

						Toast.makeText(PlayActivity.this,
								"This Ringtone was added to My Favorites",
								Toast.LENGTH_LONG).show();

					} else {
						basiliMi = 0;
						fav = new ZSharedP();
						fav.removeFavorite(PlayActivity.this, favlist);

						favorite.setImageDrawable(getResources().getDrawable(
								R.drawable.addfav));

						Toast.makeText(PlayActivity.this,
								"This Ringtone was removed from My Favorites",
								Toast.LENGTH_LONG).show();

					}
				}
			});

			
			

			setphone = findViewById(R.id.setPhone);			
			
			setphone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the RingType ordinal, which Set_Tone maps back through values(), and
					// a name that yields e.g. ringtones5_Phone.ogg; an interstitial follows only
					// on success.
					if (Set_Tone(kim, kim + "_Phone", RingType.Phone.ordinal()))
					{
						Toast.makeText(getApplicationContext(),"Default Phone Ringtones has been Set", Toast.LENGTH_LONG).show();
						PlayActivity.displayInterstitial();}
					else
						Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
				}
			});

			setalarm = findViewById(R.id.setAlarm);
			setalarm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Set_Tone(kim, kim + "_Alarm", RingType.Alarm.ordinal()))
					{
						Toast.makeText(getApplicationContext(),"Default Alarm has been Set",Toast.LENGTH_LONG) .show();
						PlayActivity.displayInterstitial();}
					else
						Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
				}
			});

			setnotif = findViewById(R.id.setNotif);
			setnotif.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Set_Tone(kim, kim + "_Notification",
							RingType.Notification.ordinal()))
							{Toast.makeText(getApplicationContext(),"Default Notification has been Set", Toast.LENGTH_LONG).show();
							PlayActivity.displayInterstitial();}
					else
						Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
				}
			});
		}
	}
                   
	/**
	 * Set_Tone receives these as ordinals and indexes values() with them, so reordering the
	 * constants changes which default each button sets.
	 */
	enum RingType {
		Notification, Phone, Alarm
	};

	/**
	 * Copies the named raw resource to /sdcard/SampleMusic/<Sound_Name>.ogg, registers it in
	 * MediaStore and makes it the default tone for the given type. Returns false when reading the
	 * resource or writing the file throws IOException, or when MediaStore takes no row.
	 */
	public boolean Set_Tone(String _Sound, String Sound_Name, int Tip) {
		int Res_Sound = getApplication().getResources().getIdentifier(_Sound,
				"raw", getApplication().getPackageName());
		InputStream fIn = getApplication().getResources().openRawResource(
				Res_Sound);
		byte[] buffer = null;
		try {

			int size = fIn.available();
			buffer = new byte[size];
			fIn.read(buffer);
			fIn.close();
		} catch (IOException e) {
			return false;
		}
		String path = "/sdcard/SampleMusic/";

		String filename = Sound_Name + ".ogg";
		boolean exists = (new File(path)).exists();

		if (!exists) {
			new File(path).mkdirs();
		}
		File soundFile = new File(new File(path), filename);
		try {
			// An existing file of the same name is reused and the stream overwrites its contents.
			soundFile.createNewFile();
			FileOutputStream save = new FileOutputStream(soundFile);
			try {
				save.write(buffer);
				save.flush();
			} finally {
				save.close();
			}
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		}
		getApplication().sendBroadcast(
				new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
						.parse("file://" + path + filename)));

		File file = new File(path, filename);

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, Sound_Name);

		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST, "Sample Studio");
		// The entry is flagged as ringtone, notification and alarm, so the same row serves
		// whichever default is set below.
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, true);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file
				.getAbsolutePath());
		// Removing any existing row for the same path before inserting keeps repeated sets of one
		// tone from adding duplicate entries.
		getApplication().getContentResolver().delete(
				uri,
				MediaStore.MediaColumns.DATA + "=?",
				new String[] { file.getAbsolutePath() });

		Uri newUri = getApplication().getContentResolver().insert(uri, values);
		if (newUri == null)
			return false;

		RingType ringType = RingType.values()[Tip];
		switch (ringType) {
		case Notification:
			RingtoneManager.setActualDefaultRingtoneUri(getApplication(),
					RingtoneManager.TYPE_NOTIFICATION, newUri);
			break;
		case Phone:
			RingtoneManager.setActualDefaultRingtoneUri(getApplication(),
					RingtoneManager.TYPE_RINGTONE, newUri);
			break;
		case Alarm:
			RingtoneManager.setActualDefaultRingtoneUri(getApplication(),
					RingtoneManager.TYPE_ALARM, newUri);
			break;
		}
		return true;
	}
/**
 * Stops playback and the seek bar's update loop, and returns to the screen named by "nerden".
 */
@Override
	public void onBackPressed() {
		ZPlayer.stopAudio();
		// Removes the pending refresh; otherwise the runnable would keep re-posting itself every
		// 100 ms after leaving.
		durationHandler.removeCallbacks(updateSeekBarTime);
		Intent i = new Intent(); 
		if (nerden.equals("myfavori"))
				i.setClass(this, FavoriteActivity.class);
			else
				i.setClass(this, ListActivity.class);
		startActivity(i); 
	   super.onBackPressed();
	}

	/**
	 * Re-posts itself every 100 ms, reading the player position into timeElapsed and showing the
	 * remaining time: at 30000 of 75000 ms it shows 0 min, 45 sec.
	 */
	private Runnable updateSeekBarTime = new Runnable() {
		public void run() {

			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			
			double timeRemaining = finalTime - timeElapsed;
			duration.setText(String.format(
					"%d min, %d sec",
					TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
					TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining)
							- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
									.toMinutes((long) timeRemaining))));
			durationHandler.postDelayed(this, 100);
		}
	};
    

	/**
	 * Reads the last interstitial assigned in onCreate and shows it only if it already reports
	 * loaded right after loadAd.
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
