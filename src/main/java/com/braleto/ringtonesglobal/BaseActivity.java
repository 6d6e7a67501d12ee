package com.braleto.ringtonesglobal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Parent of every screen: a navigation drawer beside the content frame that each screen inflates
 * its own layout into.
 */
public class BaseActivity extends Activity {

	protected FrameLayout frameLayout;
	protected ListView mDrawerList;
	// Index of the last chosen drawer item; static, so the screen it starts reads it.
	protected static int position;
	protected String[] listArray = { "Ringtones", "My Favorites", "Rate", "Share" };
	// The screen each drawer item starts, in listArray's order.
	private static final Class<?>[] SCREENS = { ListActivity.class, FavoriteActivity.class,
			RateActivity.class, ShareActivity.class };
	private DrawerLayout mDrawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		frameLayout = findViewById(R.id.content_frame);
		mDrawerLayout = findViewById(R.id.drawer_layout);
		mDrawerList = findViewById(R.id.left_drawer);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_activated_1, listArray));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				position = pos;
				mDrawerLayout.closeDrawer(mDrawerList);
				startActivity(new Intent(BaseActivity.this, SCREENS[pos]));
			}
		});
	}
}
