/*
 * Holder for one list row: title, subtitle and two drawable resource ids, set once in the
 * constructor and only read through getters afterwards. The list activities pass the go drawable
 * first and a sol drawable second.
 */
package com.braleto.ringtonesglobal;

public class ZMusicList {

	private String muzikAdi;
	private String altyazi;

	private Integer sagImage; // oynat
	private Integer solImage; // resimlerin gözükmesi

	public ZMusicList(String muzikAdi, String altyazi, Integer sagImage,
			Integer solImage) {
		this.muzikAdi = muzikAdi;
		this.altyazi = altyazi;
		this.sagImage = sagImage;
		this.solImage = solImage;
	}

	public String getmuzikAdi() {
		return muzikAdi;
	}

	public String getAltyazi() {
		return altyazi;
	}

	public Integer getSolImage() {
		return solImage;
	}

	public Integer getSagImage() {
		return sagImage;
	}
	
}
