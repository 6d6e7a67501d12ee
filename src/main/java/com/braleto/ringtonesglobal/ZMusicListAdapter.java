/*
 * Backs a list view with ZMusicList rows: getView inflates R.layout.list only when no recycled row
 * is given, keeps its four child views in a ViewHolder stored as the view's tag, and fills them
 * from musicList at the row's position. Tapping a row stores its index in the static positi,
 * starts PlayActivity with the row's muzikAdi and a "nerden" extra, then calls
 * ListActivity.displayInterstitial.
 */
package com.braleto.ringtonesglobal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ZMusicListAdapter extends BaseAdapter {

	Context mContext;
	LayoutInflater inflater;
	/**
	 * Static, so shared by every adapter instance; holds the index of the last tapped row.
	 */
	protected static int positi;
	protected static int kac = 0;
	private List<ZMusicList> musicList = null;
	/**
	 * Copy of the list's elements taken at construction, so later changes to musicList do not
	 * reach it.
	 */
	private ArrayList<ZMusicList> arraylist;

	public ZMusicListAdapter(Context context, List<ZMusicList> musicList) {
		mContext = context;
		this.musicList = musicList;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<ZMusicList>();
		this.arraylist.addAll(musicList);
	}

	public class ViewHolder {
		ImageView solimage;
		TextView muzikadi;
		TextView altyazi;
		ImageView sagimage;
	}

	@Override
	public int getCount() {
		return musicList.size();
	}

	@Override
	public ZMusicList getItem(int position) {
		return musicList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// A null view means a new row is inflated and its holder attached; otherwise the holder
		// saved in the tag is reused.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list, null);
			holder.solimage = view.findViewById(R.id.imageView1);
			holder.muzikadi = view.findViewById(R.id.textView1);
			holder.altyazi = view.findViewById(R.id.textView2);
			holder.sagimage = view.findViewById(R.id.imageView2);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Set the results into the row views
		holder.solimage.setImageResource(musicList.get(position).getSolImage());
		holder.sagimage.setImageResource(musicList.get(position).getSagImage());
		holder.muzikadi.setText(musicList.get(position).getmuzikAdi());
		holder.altyazi.setText(musicList.get(position).getAltyazi());

		// Listen for ListView Item Click
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The listener captures the final position parameter, so each row reports the
				// index it was bound to.
				positi = position;

				Intent intent = new Intent();
				intent.setClass(mContext, PlayActivity.class);
				Bundle Bnd = new Bundle();
				Bnd.putString("muzikAdi", musicList.get(position).getmuzikAdi());

				// The "nerden" extra is "list" for a ListActivity context and "myfavori" for any
				// other context.
				if (mContext instanceof ListActivity) {
					Bnd.putString("nerden", "list");
				} else {
					Bnd.putString("nerden", "myfavori");
				}

				intent.putExtras(Bnd);
				mContext.startActivity(intent);
				ListActivity.displayInterstitial();
			}
		});
		return view;
	}

}
