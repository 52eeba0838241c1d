/*
 * Hosts the libGDX game inside a full-screen Android activity and drives ads around it. onCreate
 * builds a relative layout holding the game view and prepares an empty banner container with
 * top-centered params. It starts the AdMob banner load only when a banner id string is set. The
 * game reports ids through trackScreen and trackEvent, which post them to a Handler so that
 * showing and hiding the banner and loading interstitials run on the main thread. The stillLoading
 * flag is shared by initInterstitial, showInterstitials and the interstitial listener, and it
 * keeps a second interstitial request from starting while one is pending.
 */
package com.draleVik.up;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.boontaran.games.superplatformer.tracker.GameTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SuperPlatformerAndroid extends AndroidApplication implements GameTracker {

	private boolean showExitAds = false;
	private StartAppAd startAppAd = new StartAppAd(this);
    private AdView adView;
    private Handler handler = new HandlerExtension();
    
    private ViewGroup bannerLayout;
    private RelativeLayout.LayoutParams adParams;
    private RelativeLayout mainLayout;
    
    private InterstitialAd interstitial;
	/**
	 * Set true when an interstitial task starts, and cleared when that ad is shown or fails to
	 * load; while it is true, initInterstitial does nothing.
	 */
	private boolean stillLoading;
    
	@Override
	protected void onCreate (Bundle savedInstanceState) {		
		
		super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView below, because Android
        // rejects requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,             
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
        mainLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.main,null);
        
        setContentView(mainLayout);
        
        // initializeForView wraps the game in a view and passes this activity as its GameTracker,
        // which is how the game's ids reach trackScreen and trackEvent.
        View gameView = initializeForView(new SuperPlatformer(this));
        mainLayout.addView(gameView);        
                
      
       	adParams =new RelativeLayout.LayoutParams(
    	        RelativeLayout.LayoutParams.WRAP_CONTENT, 
    	        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	    
     	adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
     	adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
     	
     	// The container starts empty. The AdView is put into it only once an ad loads, and
     	// showBanner and hideBanner attach or detach the container itself.
     	bannerLayout = new LinearLayout(this);
        
        // An empty banner id skips AdMob banners entirely, so adView stays null and onDestroy has
        // nothing to destroy.
        if (!getString(R.string.admob_banner_id).equals("")) {
        	new AdmobBannerTask().execute();
        }
        
        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
    }

	private void showBanner() {
		Gdx.app.log("SuperPlatformerAndroid","show banner");
		// The parent check makes repeated show calls harmless, since adding a view that already
		// has a parent throws IllegalStateException.
		if (bannerLayout.getParent()==null) mainLayout.addView(bannerLayout,adParams);
	}
	
	private void hideBanner() {
		Gdx.app.log("SuperPlatformerAndroid","hide banner");
		if (bannerLayout.getParent()!=null) mainLayout.removeView(bannerLayout);
	}
	
	/**
	 * Each call shows a StartApp ad and queues the next one. It shows the AdMob interstitial only
	 * if one has finished loading, and clearing stillLoading afterwards lets the next id 3 message
	 * request a fresh one.
	 */
	private void showInterstitials() {
		Gdx.app.log("SuperPlatformerAndroid","showInterstitials");
		startAppAd.showAd();
		startAppAd.loadAd();

		if (interstitial != null && interstitial.isLoaded()) {
	        interstitial.show();
	        stillLoading = false;
	    } else {
	        Gdx.app.log("SuperPlatformerAndroid","showInterstitials not loaded yet");
	    }
	}

	private class AdmobBannerTask extends AsyncTask<Void, Void, Void> {
	      @Override
	      protected Void doInBackground(Void... params) {
	    	  Gdx.app.log("SuperPlatformerAndroid","inside asynctask , loadAdmobBanner");
	    	  
	          return null;
	      }
	      
	      @Override
	      protected void onPostExecute(Void result) {
	    	  // The AdView is built in onPostExecute, which runs on the main thread where views
	    	  // must be created; doInBackground only logs.
	    	  adView = new AdView(SuperPlatformerAndroid.this);
			  adView.setAdSize(AdSize.BANNER);
			  adView.setAdUnitId(getString(R.string.admob_banner_id));
				
			  AdRequest adRequest = new AdRequest.Builder()
			  .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			  .build();		
			
			  adView.setAdListener(bannerListener);
			
			  adView.loadAd(adRequest);
	      }

	 }

	private class AdmobInterstitialsTask extends AsyncTask<Void, Void, AdRequest> {
	      @Override
	      protected AdRequest doInBackground(Void... params) {
	    	  // Returning null when no interstitial id is set makes onPostExecute skip loading and
	    	  // leaves interstitial null, so showInterstitials falls to its not-loaded branch.
	    	  if (getString(R.string.admob_interstitials_id).equals("")) return null;
	    	  
	    	  Gdx.app.log("SuperPlatformerAndroid","initInterstitial");
	          interstitial = new InterstitialAd(SuperPlatformerAndroid.this);
	          interstitial.setAdUnitId(getString(R.string.admob_interstitials_id));
	          
	          return new AdRequest.Builder().
			  build();
	      }
	      
	      @Override
	      protected void onPostExecute(AdRequest result) {
	    	  if (result != null) {
					interstitial.loadAd(result);
					interstitial.setAdListener(interstitialListener);
	    	  }
	      }

	 }
	
    private void initInterstitial() {
    	 if (!stillLoading) {
    		 new AdmobInterstitialsTask().execute();
    		 	// Setting the flag right after starting the task means a second id 3 message,
    		 	// arriving before the ad loads or fails, starts no duplicate request.
    		 	stillLoading = true;
    	 }
    
    }
    
    @Override
    public void trackScreen(int screen) {
    	Gdx.app.log("SuperPlatformerAndroid","trackScreen, id="+screen);
    	// Screen and event ids share one message space. HandlerExtension reacts to 1–4 and
    	// 101–104, and ignores any other id.
    	handler.sendEmptyMessage(screen);
    }
    
    @Override
    public void trackEvent(int event) {   
    	Gdx.app.log("SuperPlatformerAndroid","trackEvent, id="+event);
    	handler.sendEmptyMessage(event); 
    }
    
    @Override
	protected void onDestroy() {
	    if (adView != null) {
	        adView.destroy();
	    }
	    super.onDestroy();
	}
    
    private AdListener bannerListener = new AdListener() {
	  @Override
	  public void onAdLoaded() {
		  Gdx.app.log("SuperPlatformerAndroid","banner loaded");

		  
		  RelativeLayout.LayoutParams adViewParams =
              new RelativeLayout.LayoutParams(
                  RelativeLayout.LayoutParams.WRAP_CONTENT,
                  RelativeLayout.LayoutParams.WRAP_CONTENT);
		  adViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		  // The parent check stops the same AdView from being added twice if onAdLoaded runs
		  // again.
		  if (adView.getParent()==null) bannerLayout.addView(adView, adViewParams);
		  super.onAdLoaded();
	  }
	};
	
    private AdListener interstitialListener = new AdListener() {
	  @Override
	  public void onAdFailedToLoad(int errorCode) {
		  Gdx.app.log("SuperPlatformerAndroid","onAdFailedToLoad, code = "+errorCode);
		  // Clearing the flag after a failure lets the next id 3 message try again; a successful
		  // load leaves it set until the ad is shown.
		  stillLoading = false;
	  }
	  
	  @Override
	  public void onAdLoaded() {
		  Gdx.app.log("SuperPlatformerAndroid","onAdLoaded");
	  }
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never reaches super.onKeyDown here; it only triggers the interstitial path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {	        
			showInterstitials();
	        return false;
	    } else return super.onKeyDown(keyCode, event);
	}	


    // Turns tracker ids from the game into banner and interstitial actions on the UI thread.
    private final class HandlerExtension extends Handler{
		
		@Override
		public void handleMessage(Message msg){
          
			// Id 3 hides the banner and starts an interstitial request, while ids 101 and 4 show
			// and then reload a StartApp ad.
			if(msg.what == 1){ 
				hideBanner();
			} else if(msg.what == 2){
				showBanner();
			} else if(msg.what == 3){
				hideBanner();
				initInterstitial();
			} else if(msg.what == 102){
				showBanner();
			}  else if(msg.what == 101){
				showBanner();
				startAppAd.showAd();
				startAppAd.loadAd();
			} else if(msg.what == 103){
				showBanner();
			} else if(msg.what == 104){
				hideBanner();
			} else if(msg.what == 4){
				startAppAd.showAd();
				startAppAd.loadAd();
			}		
		} 
	
	}
}
