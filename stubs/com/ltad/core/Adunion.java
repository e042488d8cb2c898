/*
 * Stand-in for the ad SDK, which is not to be had here: it shows no ad, it records and prints
 * what the game asks of it (banner position shown or closed, interstitial placement).
 */
package com.ltad.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Adunion {
	private static Adunion instance;
	/** What was asked, in order: "banner N", "banner closed", "interstitial NAME". */
	public final List<String> asked = new ArrayList<String>();
	public int bannerPosition = -1;

	public static Adunion getInstance(Activity activity) {
		if (instance == null) {
			instance = new Adunion();
		}
		return instance;
	}

	private void record(String what) {
		asked.add(what);
		System.out.println("Adunion: " + what);
	}

	public void showBannerAd(int pos) {
		bannerPosition = pos;
		record("banner " + pos);
	}

	public void closeBannerAd() {
		bannerPosition = -1;
		record("banner closed");
	}

	public void showInterstitialAd(String placement) {
		record("interstitial " + placement);
	}
}
