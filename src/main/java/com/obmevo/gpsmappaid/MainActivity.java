/*
 * Base activity for screens that show ads and close-time prompts. Subclasses configure it through
 * the protected fields and then call initAdView, which shows banner and full-screen ads only in
 * the free edition. Pause, resume and destroy are forwarded to whichever banners were found.
 * Closing goes through backAction, which may first show a review dialog or a share chooser and set
 * done, so that the next back press closes the screen. Counters kept in shared preferences, keyed
 * by the activity class, pace the review prompt, the full-screen ad and the share prompt.
 */
package com.obmevo.gpsmappaid;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.obmevo.gpsmappaid.nearestplaces.store.ReviewStore;
import com.obmevo.gpsmappaid.utils.DialogUtils;
import com.obmevo.gpsmappaid.utils.ReviewUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends FragmentActivity {
	
	private AdView adView;
	private AdView adView1;
	private SharedPreferences sharePref;
	private SharedPreferences.Editor editor;
	/**
	 * Set once a close-time prompt has been shown; from then on backAction closes directly.
	 */
	private boolean done;
	/**
	 * Stays true once the hardware back key has been pressed, and then backAction closes through
	 * the system back handling instead of finish.
	 */
	private boolean isBackPress;
	protected boolean askReviewOnClose;
	protected boolean askRecommendOnClose;
	protected int askReviewAfterEveryXuses=2;
	protected  int showFullScreenAdsAfter=1;
	protected boolean showFullScreenAds;
	protected int recommendAfter=3;

	/**
	 * sharePref and editor are set up in every edition, since the close-time prompts read them.
	 * The ads are set up only when the app is free.
	 */
	protected void initAdView(FragmentActivity activity,int adViewId1,int adViewId2) {
		   sharePref = activity.getSharedPreferences(activity.getClass().getCanonicalName(), MODE_PRIVATE);
			editor = sharePref.edit();
		 if (AppInfo.isFree()) {
			// Look up the AdView as a resource and load a request.
				// Create an ad request.
				AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addKeyword("sporting goods")
					.build();
				// Each banner lookup sits in its own try, so a view id that finds no view (such as
				// 0) leaves that field null without stopping the other banner; the lifecycle
				// methods check for null.
				try{
					adView = findViewById(adViewId1);
					adView.setVisibility(View.GONE);
					// Set an AdListener.
					adView.setAdListener(new AdViewListener(adView));
				    adView.loadAd(adRequest);
				}catch(Exception e){
					
				}
				try{
					adView1 = findViewById(adViewId2);
					adView1.setVisibility(View.GONE);
					// Set an AdListener.
					adView1.setAdListener(new AdViewListener(adView1));
					adView1.loadAd(adRequest);
				}catch(Exception e){
					
				}
				
				// The fields are read here, so subclasses must set showFullScreenAds and
				// showFullScreenAdsAfter before calling, and showFullScreenAdsAfter must not be
				// zero. The counter only advances when full-screen ads are on.
				if (showFullScreenAds && getFullScrAdsCount() % showFullScreenAdsAfter == 0) {
					initFullScreenAds();
				}
		 }
	}
	/**
	 * With askReviewAfterEveryXuses at 2, a stored 0 gives count 1, stores 1 and returns false; a
	 * stored 1 gives count 2, stores 1 again and returns true, so every call after the first
	 * returns true.
	 */
	private boolean isReviewToAsk(){
		int reviewcount = sharePref.getInt("REVIEW_TO_ASK", 0);
		int count=++reviewcount;
		if (reviewcount % askReviewAfterEveryXuses == 0) {
			reviewcount = 1;
		}
		editor.putInt("REVIEW_TO_ASK", reviewcount);
		// Commit the edits!
		editor.commit();

		return (count >= askReviewAfterEveryXuses);
	}
	
	/**
	 * Uses the same counting scheme as isReviewToAsk, as does getRecommendCount. With a step of 3
	 * the stored value goes 1, 2, 1, 2, 1 and the returned counts go 1, 2, 3, 2, 3, so the ad or
	 * share prompt fires on the third time and then every second time.
	 */
	private int getFullScrAdsCount() {
		int adsCount = sharePref.getInt("COUNT", 0);
		int count=++adsCount;
		if (adsCount % showFullScreenAdsAfter == 0) {
			adsCount = 1;
		}
		editor.putInt("COUNT", adsCount);
		// Commit the edits!
		editor.commit();
		return count;
	}
	private int getRecommendCount() {
		int recommendCount = sharePref.getInt("RECOMMEND_COUNT", 0);
		int count=++recommendCount;
		if (recommendCount % recommendAfter == 0) {
			recommendCount = 1;
		}
		editor.putInt("RECOMMEND_COUNT", recommendCount);
		// Commit the edits!
		editor.commit();
		return count;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try{
		if (adView != null) {
			adView.resume();
		}}
		catch(Exception e){
			
		}
		try{
		if (adView1 != null) {
			adView1.resume();
		}
		}catch(Exception e){
			
		}
		
	}

	private void initFullScreenAds() {
		InterstitialAd interstitialAds = new InterstitialAd(this);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addKeyword("sporting goods")
		.build();

		CharSequence admobId = getResources().getText(R.string.admob_id);
		interstitialAds.setAdUnitId(admobId.toString());
		interstitialAds.setAdListener(new AdFullScreenListener(interstitialAds));
		interstitialAds.loadAd(adRequest);
	}

	private class AdFullScreenListener extends AdListener {

		private InterstitialAd interstitialAd;

		public AdFullScreenListener(InterstitialAd interstitialAd) {
			this.interstitialAd = interstitialAd;
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			if (interstitialAd.isLoaded()) {
				// The interstitial is shown as soon as it has loaded, and then the subclass hook
				// runs.
				interstitialAd.show();
			}
			onAdLoad();
		}

	}

	private class AdViewListener extends AdListener {

		private final AdView adView;

		public AdViewListener(AdView adView) {
			this.adView = adView;
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			// Banners start hidden in initAdView and appear only once an ad arrives; a failed load
			// hides them again and calls onAdUnload.
			adView.setVisibility(View.VISIBLE);
			onAdLoad();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			adView.setVisibility(View.GONE);
			onAdUnload();
		}

	}
	@Override
	public void onPause() {
		try{
		if (adView != null) {
			adView.pause();
		}}
		catch(Exception e){
			
		}
		try{
		if (adView1 != null) {
			adView1.pause();
		}
		}catch(Exception e){
			}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		try{
		if (adView != null) {
			adView.destroy();
		}}
		catch(Exception e){
			
		}
		try{
		if (adView1 != null) {
			adView1.destroy();
		}
		}catch(Exception e){
			
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		isBackPress=true;
		backAction();
	}

	public void backAction(){
		if (done) {
			if(isBackPress){
				super.onBackPressed();
			}else 
				finish();
		} else {
			ReviewStore store=  new ReviewStore(this);
			// The conditions are checked left to right, so the review counter only advances when
			// askReviewOnClose is set. The in-use flag is set when a search is started from
			// NearestPlacesActivity.
			if (askReviewOnClose && isReviewToAsk() && !store.isReviewAsked()&& store.isAppInUse()) {
				done = true;
				// This id must match the one onCreateDialog checks.
				showDialog(342532526);
			} else if(askRecommendOnClose){
				done=true;
				if(getRecommendCount()%recommendAfter==0){
					recommendToFriends();
				}else{
					if(isBackPress){
						super.onBackPressed();
					}else 
						finish();
				}
			}else{
				if(isBackPress){
					super.onBackPressed();
				}else 
					finish();
			}
		}
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		if(id==342532526){
			return DialogUtils.reviewDialog(this,DialogUtils.REVIEW_TITLE,DialogUtils.REVIEW_MSG,id);
		}
		return super.onCreateDialog(id);
	}
	private void recommendToFriends() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey my new app " + AppInfo.getAppName());
		final String link="https://play.google.com/store/apps/details?id=com.obmevo.gpsmappaid";
		shareIntent.putExtra(Intent.EXTRA_TEXT,AppInfo.getShareMsg()+link);
		startActivity(Intent.createChooser(shareIntent, "Share "+ AppInfo.getAppName()));

	}

	/**
	 * Empty hooks for subclasses, called from the banner and full-screen ad listeners.
	 */
	protected void onAdLoad() {
	}
	
	protected void onAdUnload(){
	}
	
	public void moreApps(View view) {
		// Any exception from building the URI or starting the activity is shown as a toast with
		// its message, and the activity keeps running.
		try{
			Uri moreAppsUri = ReviewUtils.getMoreAppsUri();
			Intent intent = new Intent(Intent.ACTION_VIEW, moreAppsUri);
			startActivity(intent);
		}catch (Exception e) {
			DialogUtils.msgToast(this, e.getMessage());
		}
		
	}
	
	public void removeAds(View view) {
		try{
			Uri upgradeToPaid = ReviewUtils.getUpgradeToProUri();
			Intent intent = new Intent(Intent.ACTION_VIEW, upgradeToPaid);
			startActivity(intent);
		}catch (Exception e) {
			DialogUtils.msgToast(this, e.getMessage());
		}
	}
	
	public void share(View view) {
		recommendToFriends();
	}
	
	public void back(View view){
		backAction();
	}
}
