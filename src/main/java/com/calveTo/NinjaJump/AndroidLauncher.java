/*
 * Hosts the libGDX game in a full-screen Android activity and implements the game's platform
 * hooks: interstitial ads, Play Games achievements, leaderboard and sign-in. onCreate builds the
 * game view, starts loading an interstitial and builds the GoogleApiClient. onStart connects the
 * client and onStop disconnects it. A failed connection opens the sign-in screen only after
 * startLeaderBoard or startAchievements has set hasClick, so launching the app never prompts by
 * itself. onActivityResult then reconnects, and gameOver records results only while the client is
 * connected.
 */
package com.calveTo.NinjaJump;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;

public class AndroidLauncher extends AndroidApplication implements
		GamePlat,
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener
{
	/**
	 * Request code for the sign-in resolution; onActivityResult handles only this code.
	 */
	private static final int RC_SIGN_IN = 0;
	private GoogleApiClient mGoogleApiClient;
	/**
	 * True while the sign-in resolution screen is open; it blocks new resolutions and manual
	 * connects until onActivityResult clears it.
	 */
	private boolean mIntentInProgress = false;
	/**
	 * Set after a successful sign-in result or a resolution that could not start; once true,
	 * onConnectionFailed never starts a resolution again.
	 */
	private boolean hasConned = false;
	private ConnectionResult mConnectionResult;
	private static final int REQUEST_ACHIEVEMENTS = 2;
	private static final int RC_LEADERBOARD = 1;
	/**
	 * Set by the first request for a leaderboard or achievements screen; until then sign-in
	 * failures are stored but not resolved.
	 */
	private boolean hasClick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		RelativeLayout mLayout = new RelativeLayout(this);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//Hide the title bar and status bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// The game receives this activity as its GamePlat, so its platform calls land in the
		// methods below.
		View gameView = initializeForView(new NinjaJump(this));
		mLayout.addView(gameView);
		setContentView(mLayout);

		if(interstitial == null)
		{
			//new admob
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed()
				{
					// Loading the next ad as soon as one closes keeps one ready for the following
					// showInterstitial.
					super.onAdClosed();
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitial.loadAd(adRequest);
				}
			});

			// First load at startup, so an ad may already be ready the first time one is
			// requested.
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			interstitial.loadAd(adRequest);
		}

		// Requests Games and Plus with their sign-in scopes; results arrive at this activity's
		// onConnected, onConnectionSuspended and onConnectionFailed.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				// add the games-specific options
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Games.API, Games.GamesOptions
						.builder()
						.setShowConnectingPopup(true)
						.build())
				.addApi(Plus.API)
				.addScope(Games.SCOPE_GAMES)
				.addScope(Plus.SCOPE_PLUS_LOGIN)
				.build();
	}

	private InterstitialAd interstitial = null;
	@Override
	public void showInterstitial()
	{
		// Posted through the activity's handler so the ad calls run on the Android UI thread
		// instead of the calling thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// 显示插页广告
				if (interstitial.isLoaded())
				{
					interstitial.show();
				}
				else
				{
					// A load that failed is asked again, or no ad would ever load after it.
					interstitial.loadAd(new AdRequest.Builder().build());
				}
			}
		});
	}

	@Override
	public void showAds()
	{

	}

	@Override
	public void hideAds()
	{

	}

	@Override
	public void gameOver(int score)
	{
		// While the client is not connected nothing is unlocked, counted or submitted.
		if(mGoogleApiClient.isConnected())
		{
			// Thresholds are nested: a score of 250 unlocks the 60, 120 and 240 achievements but
			// not the 480 one; below 60 none unlock.
			if (score >= 60)
			{
				Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_a_good_start));

				if(score >= 120)
				{
					Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_better_and_better));

					if(score >= 240)
					{
						Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_petty_good));

						if(score >=480)
						{
							Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_master));
						}
					}
				}
			}

			// Each finished game adds one step to all five incremental achievements, whatever the
			// score.
			Games.Achievements.increment(mGoogleApiClient, getString(R.string.achievement_im_like_this_game), 1);
			Games.Achievements.increment(mGoogleApiClient, getString(R.string.achievement_more_and_more_i_like_this_game), 1);
			Games.Achievements.increment(mGoogleApiClient, getString(R.string.achievement_im_getting_addicted_to_this_game), 1);
			Games.Achievements.increment(mGoogleApiClient, getString(R.string.achievement_i_cant_stop_playing), 1);
			Games.Achievements.increment(mGoogleApiClient, getString(R.string.achievement_im_totally_addicted_to_this_game), 1);

			Games.Leaderboards.submitScore(mGoogleApiClient, getString(R.string.leaderboard_time), score);
		}

	}


	protected void onStart() {
		super.onStart();
		// A failure here reaches onConnectionFailed, which stays silent unless hasClick is set.
		mGoogleApiClient.connect();
	}

	protected void onStop() {
		super.onStop();
		// Only a connected client is disconnected; a connect still in progress is left running.
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}



	@Override
	public void onConnectionSuspended(int cause) {
		// A suspended connection is reconnected at once.
		mGoogleApiClient.connect();
	}

	public void onConnected(Bundle connectionHint)
	{

	}

	public void onConnectionFailed(ConnectionResult result)
	{
		// Stored for resolveSignInError, which reads it from this field.
		mConnectionResult = result;

		if (!mIntentInProgress && !hasConned)
		{
			resolveSignInError();
		}
	}


	/**
	 * Starts the sign-in resolution, but only after the user has asked for a Play Games screen.
	 */
	private void resolveSignInError()
	{
		if (mConnectionResult.hasResolution())
		{
			try
			{
				// Only SIGN_IN_REQUIRED is resolved, and only after a user request; other
				// resolvable errors are left alone.
				if(mConnectionResult.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED && hasClick)
				{
					// Set before starting, so failures reported while the screen is open don't
					// start a second one.
					mIntentInProgress = true;
					mConnectionResult.startResolutionForResult(this, RC_SIGN_IN);
				}
			}
			catch (IntentSender.SendIntentException e)
			{
				// When the resolution cannot start, hasConned stops any further automatic
				// attempts.
				mIntentInProgress = false;
				hasConned = true;
			}
		}
	}

	protected void onActivityResult(int requestCode, int responseCode,
	      Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);

	      switch (requestCode) {
	         case RC_SIGN_IN:
	            mIntentInProgress = false;
	            // If a connect is already running, its outcome comes through the callbacks
	            // instead.
	            if (!mGoogleApiClient.isConnecting()) {
	               // A cancelled sign-in leaves hasConned false, so a later failed connect can
	               // prompt again because hasClick stays true.
	               if (responseCode == RESULT_OK) {
						hasConned = true;
	               		mGoogleApiClient.connect();
	               }
	            }
	            break;
	      }
	}

	@Override
	public void startLeaderBoard()
	{
		// Marks a user request, so a sign-in failure from the connect below opens the sign-in
		// screen.
		hasClick = true;

		if(mGoogleApiClient.isConnected())
		{
			// The screen opens only when already connected; after signing in, another call is
			// needed to show it.
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
					getString(R.string.leaderboard_time)), RC_LEADERBOARD);
		}
		else if (!mGoogleApiClient.isConnecting() && !mIntentInProgress)
		{
			// Starts a connect unless one, or a sign-in screen, is already underway.
			mGoogleApiClient.connect();
		}
	}

	@Override
	public void startAchievements()
	{
		// Same flow as startLeaderBoard, ending in the achievements screen.
		hasClick = true;

		if (mGoogleApiClient.isConnected())
		{
			startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), REQUEST_ACHIEVEMENTS);
		}
		else if (!mGoogleApiClient.isConnecting() && !mIntentInProgress)
		{
			mGoogleApiClient.connect();
		}
	}
	

}
