/*
 * Starts the app as a launcher would: it asks the package manager which activity in this package
 * handles MAIN with the LAUNCHER category. It loads that class by name and runs it through
 * Robolectric's full setup. It then prints the title and each row's two text fields, checking that
 * rows run from Ringtones 1 to Ringtones 64 in order and that the launcher is ListActivity.
 */
package com.braleto.ringtonesglobal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: resolves the launcher from the manifest, creates it and prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsTheRingtoneList() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.braleto.ringtonesglobal");
		// get(0) takes the first match, so if no launcher is declared in the manifest the list is
		// empty and this throws.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> start = Class.forName(launcher.activityInfo.name)
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(start, main).setup().get();

		System.out.println(activity.getTitle());
		ListView list = activity.findViewById(R.id.list1);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			String title = ((TextView) row.findViewById(R.id.textView1)).getText().toString();
			System.out.println(title + " - "
					+ ((TextView) row.findViewById(R.id.textView2)).getText());
			// Row i must read "Ringtones " plus i + 1, so row 0 is Ringtones 1 and row 63 is
			// Ringtones 64.
			assertEquals("Ringtones " + (i + 1), title);
		}
		assertEquals(ListActivity.class, start);
		assertEquals("Ringtones", activity.getTitle().toString());
		assertEquals(64, adapter.getCount());
	}
}
