/*
 * Shows one pager page per day of generated lottery numbers and lets the user mark favorites,
 * share the current numbers, toggle a daily alarm and open a slide menu, while showing banner and
 * full-screen ads unless the "IsSubscriptionDone" preference is set. onResume loads settings and
 * opens the database. It then calls generateLotteryNums to add numbers for days not yet stored,
 * and only after that builds the pager and menu listeners, because the pages read what generation
 * adds. Delayed UI work goes through mHandler message codes, so that a slide-out animation can
 * play before a view is hidden or an ad is shown. The shared flags isSlideMenuOpen and
 * isShareMenuOpen decide whether a tap closes a menu or acts. isShared makes onResume skip the
 * rebuild after returning from sharing or the alarm screen.
 */
package com.quanolix;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.ListAdapter;
import com.quanolix.lottery.R;
import com.quanolix.moreapps.FacebookClass;
import com.db.DataBaseHelper;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Deprecation warnings are suppressed for the whole activity, which uses ProgressDialog and the
 * no-argument Handler constructor.
 */
@SuppressWarnings("deprecation")
public class DailyActivity extends BaseActivity {

	/** Handler message codes */
	private static final int IS_SET_ONTOUCH = 0;
	private static final int OPEN_ANIMATION = 1;
	private static final int LOAD_FULL_SCREEN_AD = 2;
	private static final int REMOVE_MEDIA_PLAYER = 3;
	private static final int VEIW_GONE = 4;
	private static final int ON_ACTIVITY_RESULT = 6;
	/**
	 * The two ad codes share one handler branch; progressBar picks one of them only to choose the
	 * delay, 3 s or 4 s.
	 */
	private static final int SHOW_FULL_SCREEN_AD = 101;
	private static final int SHOW_LOADED_FULL_SCREEN_AD = 102;

	/**
	 * Shows whether the current page is a favorite; it is refreshed through updateFavImage and by
	 * AddFavorite.
	 */
	private ImageButton favImage;
	/**
	 * True while share_itemList is on screen, whether it holds share options or the one-row volume
	 * list.
	 */
	private boolean isShareMenuOpen;
	/**
	 * Recreated on every onResume and attached to the tappable areas of each page, so a touch on
	 * the page background closes any open menu.
	 */
	private OnTouchListener listenIntance;
	private ListView share_itemList;
	/**
	 * Non-null only between progressBar and cancelProgressBar.
	 */
	private ProgressDialog mProgressDialog = null;

	private FacebookClass mFacebookClass;
	MyPagerAdapter pageAdapter;
	/**
	 * Created at most once, by the LOAD_FULL_SCREEN_AD branch while it is null; onDestroy clears
	 * it.
	 */
	private InterstitialAd interstitial = null;

	private boolean isResumeApp = false;

	/**
	 * Here the message's what field carries a page index, not a code. getQuotesPos maps that index
	 * to the value stored in isFavItem, which picks the selected or unselected star.
	 */
	private Handler updateFavImage = new Handler() {

		@Override
		public void handleMessage(Message m) {
			try {
				favImage.setImageResource(myApplication.isFavItem
						.contains(getQuotesPos(m.what)) ? R.drawable.favorites_selected
						: R.drawable.favorites_unselected);
			} catch (Exception e) {
				Log.e(TAG, "updateFavImage Exception: " + e);
				e.printStackTrace();
			}

		}
	};
	@SuppressWarnings("unused")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message m) {
			// Most codes are posted with a short delay, so that an animation started just before
			// can finish before its view is hidden.
			switch (m.what) {
			case IS_SET_ONTOUCH:
				// Posted about 200 ms after the slide menu's close animation starts; it clears the
				// flag and hides the menu, rebuilding it first if it was dropped in onPause.
				isSlideMenuOpen = false;
				if (img_animation == null)
					slideMenuDisplay();
				if (img_animation != null)
					img_animation.setVisibility(View.GONE);
				break;
			case OPEN_ANIMATION:
				// The menu view is made visible together with starting its slide-in animation, and
				// the flag is set only after both.
				rightSwipe = AnimationUtils.loadAnimation(DailyActivity.this,
						R.anim.left_to_right);
				if (img_animation == null)
					slideMenuDisplay();
				img_animation.startAnimation(rightSwipe);
				img_animation.setVisibility(View.VISIBLE);
				isSlideMenuOpen = true;

				break;
			case VEIW_GONE:
				// Hides the share or volume list once its slide-out has had 200 ms to run.
				if (share_itemList != null) {
					isShareMenuOpen = false;
					share_itemList.setVisibility(View.GONE);
				}

				break;
			case ON_ACTIVITY_RESULT:
				try {
					// Shares the numbers of the current page; the page index is wrapped by
					// total_record, so page 12 with 10 records uses entry 2. isShared stops
					// onResume from rebuilding the pager when the user comes back.
					mFacebookClass = new FacebookClass(DailyActivity.this,
							DailyActivity.this);
					mFacebookClass.facebooklogin(
							MyApplication.item_details
									.get((selectedPage % MyApplication.total_record)),
							1);
					isShared = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case LOAD_FULL_SCREEN_AD:
				// Posted 100 ms after each onResume; the null check keeps a single interstitial
				// for the activity's life.
				if (interstitial == null) {
					disFullScreenAd();
				}

				break;

			case SHOW_FULL_SCREEN_AD:
			case SHOW_LOADED_FULL_SCREEN_AD:
				// The subscription is checked again at show time, and the progress dialog is
				// dismissed whether or not an ad was shown.
				if (interstitial != null
						&& !myApplication.getSharedPreferences().getBoolean(
								"IsSubscriptionDone", false)) {
					interstitial.show();
				}
				cancelProgressBar();
				break;

			case REMOVE_MEDIA_PLAYER:

				// Nulling the player after release means a second REMOVE_MEDIA_PLAYER does
				// nothing.
				if (myMediaPlayer != null) {
					myMediaPlayer.stop();
					myMediaPlayer.release();
					myMediaPlayer = null;
				}
				break;

			default:
				break;
			}
		}

	};

	/**
	 * Builds the banner in code and appends it to mainLayout. Work on the view is wrapped in
	 * runOnUiThread.
	 */
	protected void displayAd() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					adView = new AdView(DailyActivity.this);
					adView.setAdUnitId(myApplication.getAdUnitId());

					adView.setAdSize(AdSize.SMART_BANNER);
					LinearLayout ll = (LinearLayout) findViewById(R.id.mainLayout);
					ll.addView(adView);

					/**
					 * Limit the ad content rating
					 */
					Bundle extras = new Bundle();
					// This network extra limits served ads to the PG content rating.
					extras.putString("max_ad_content_rating", "PG");

					AdRequest adRequest = new AdRequest.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.setGender(AdRequest.GENDER_UNKNOWN).build();

					adView.loadAd(adRequest);

					adView.loadAd(adRequest);

					// The banner stays hidden until onAdLoaded fires, so an empty ad slot never
					// takes up layout space.
					adView.setVisibility(View.GONE);
					adView.setAdListener(new AdListener() {
						public void onAdLoaded() {
							adView.setVisibility(View.VISIBLE);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, "displayAd Exception: " + e);
				}
			}
		});

	}

	/**
	 * Subscribers return early, leaving interstitial null, so the show branch in mHandler skips
	 * them.
	 */
	private void disFullScreenAd() {

		if (myApplication.getSharedPreferences().getBoolean(
				"IsSubscriptionDone", false)) {
			return;
		}

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(myApplication.getAdUnitIdForFs());

		/**
		 * Limit the ad content rating
		 */
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "PG");

		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.setGender(AdRequest.GENDER_UNKNOWN).build();

		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdOpened() {
				// Closes the "Generating" dialog as soon as the ad covers the screen.
				cancelProgressBar();
				super.onAdOpened();
			}

			@Override
			public void onAdLoaded() {
			}
		});

	}

	/**
	 * Schedules the interstitial first and then shows a blocking dialog. Because the delay is 3000
	 * ms when an ad is already loaded and 4000 ms otherwise, a slow ad gets an extra second to
	 * finish loading.
	 */
	private void progressBar() {

		/**
		 * Displaying the FullScreen Ad after 3 seconds if already loaded,
		 * otherwise after 4 seconds
		 */
		if (interstitial != null && interstitial.isLoaded()) {
			mHandler.sendEmptyMessageDelayed(SHOW_LOADED_FULL_SCREEN_AD,
					3 * 1000);
		} else {
			mHandler.sendEmptyMessageDelayed(SHOW_FULL_SCREEN_AD,
					4 * 1000);
		}

		mProgressDialog = ProgressDialog.show(this, "",
				"Generating Lucky Numbers...", true);
		// Back presses and outside touches cannot close the dialog; it closes only through
		// cancelProgressBar, which runs on the ad message, when the ad opens, or on
		// onUserLeaveHint.
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
	}

	private void cancelProgressBar() {
		try {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			// Also drops a pending LOAD_FULL_SCREEN_AD, so an interstitial is not created after
			// the user has left.
			mHandler.removeMessages(LOAD_FULL_SCREEN_AD);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			// The banner is refreshed on every start, so a subscription bought in the meantime
			// removes it.
			loadBannerAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumeApp = false;

		try {
			// The singletons are fetched again here, so the activity is rebound to them each time
			// it becomes visible.
			myApplication = MyApplication.getInstance();
			/**
			 * Call here IAP classs
			 */
			inAppPurchase = InAppPurchase.getInstance();
			inAppPurchase.setContext(this);

			if (myApplication.getTop_title() == null
					|| myApplication.getApp_icon() == 0) {
				finish();
			}

			// A comma-separated list of image resource ids; its length is the modulus used to pick
			// each page's picture.
			masterImgArray = myApplication.getMasterImgNames().split(",");
			total_length = masterImgArray.length;

			// Skipped after sharing or visiting the alarm screen, so the pager keeps its page and
			// no new numbers are generated.
			if (!isShared) {
				try {

					database = DataBaseHelper.getInstance(this);
					// onResume already runs on the UI thread, so runOnUiThread runs this block at
					// once rather than later.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (database != null)
								database.openDataBase();

							// Generation must come before initializedUIComponents, because the
							// pages read item_details and total_record, which generateLotteryNums
							// extends.
							calculateDays(DailyActivity.this);

							/** for Generate Lucky Numbers */
							generateLotteryNums();

							/**
							 * Initialized the UI Component
							 */
							initializedUIComponents();

							/**
							 * Read the List of Favorites
							 */
							myApplication.readFavtItem();
						}
					});
				} catch (Exception e) {
					myApplication
							.displayToast(getApplicationContext(),
									"OnResume: " + e, 1);
					Log.e(TAG, "Exception onResume(): " + e);
					e.printStackTrace();
				}

			}

			// Reset so that the next ordinary resume rebuilds everything.
			isShared = false;
			if (myApplication.isNotification()) {
				// The alarm icon is set here so it reflects any change made in TimeActivity.
				alarm_btn.setImageResource(R.drawable.alarm_yes_logo);
			} else {
				alarm_btn.setImageResource(R.drawable.alarm_no_logo);
			}

			mHandler.sendEmptyMessageDelayed(LOAD_FULL_SCREEN_AD, 100);
			listenIntance = new OnTouchListener();
			/**
			 * To Query the item which product are purchased.
			 */
			inAppPurchase.queryPurchasedItems();
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Subscribers have any existing banner destroyed and hidden. Otherwise an existing banner is
	 * resumed, and a new one is built only when none exists.
	 */
	private void loadBannerAd() {

		if (myApplication.getSharedPreferences().getBoolean(
				"IsSubscriptionDone", false)) {
			if (adView != null) {
				adView.destroy();
				adView.setVisibility(View.GONE);
			}
		}

		else if (adView != null) {
			adView.resume();
		} else {
			displayAd();
		}
	}

	@Override
	public void onPause() {
		isResumeApp = true;
		if (adView != null) {
			// Pausing the banner stops its refresh while the activity is hidden.
			adView.pause();
		}
		super.onPause();
		if (!isSlideMenuOpen)
			if (img_animation != null)
				img_animation.setVisibility(View.GONE);

		// Dropping the menu view makes the next open or close rebuild it through slideMenuDisplay.
		img_animation = null;
	}

	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}

		adView = null;
		interstitial = null;

		super.onDestroy();
		/** for GooglePlay IAP */
		try {
			Log.d(TAG, "Destroying helper.");
			inAppPurchase = InAppPurchase.getInstance();
			inAppPurchase.setContext(this);
			// The purchase helper is disposed once and then nulled, which also makes
			// onActivityResult ignore late purchase results.
			if (inAppPurchase.mHelper != null) {
				inAppPurchase.mHelper.dispose();
				inAppPurchase.mHelper = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Request code 10101 is routed to the in-app purchase helper; every other result goes
			// to the Facebook callback manager on mFacebookClass. Any exception is only logged.
			if (10101 == requestCode) {
				Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode
						+ "," + data);
				inAppPurchase = InAppPurchase.getInstance();

				if (inAppPurchase.mHelper == null)
					return;

				// Pass on the activity result to the helper for handling
				if (!inAppPurchase.mHelper.handleActivityResult(requestCode,
						resultCode, data)) {
					// not handled, so handle it ourselves

					super.onActivityResult(requestCode, resultCode, data);
				} else {
					Log.d(TAG, "onActivityResult handled by IABUtil.");
				}
			} else {
				Log.d("FacebookSampleActivity", "Facebook session opened");
				/**
				 * For Facebook Intent call back
				 */
				mFacebookClass.callbackManager.onActivityResult(requestCode,
						resultCode, data);
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception: OnActivityResult: " + e);

		}

	}

	@Override
	public void onBackPressed() {

		/**
		 * Clicking on Back Button stop playing the audio
		 */

		mHandler.sendEmptyMessageDelayed(REMOVE_MEDIA_PLAYER, 100);
		super.onBackPressed();
	}

	/**
	 * Runs when the user leaves with Home or a similar action, so favorites are written to storage
	 * before the process may be killed.
	 */
	@Override
	protected void onUserLeaveHint() {
		/**
		 * For Storing Favorites
		 */
		myApplication = MyApplication.getInstance();
		myApplication.writeFavItem();

		super.onUserLeaveHint();

		/**
		 * For Stopping Audio
		 */
		mHandler.sendEmptyMessageDelayed(REMOVE_MEDIA_PLAYER, 100);
		cancelProgressBar();

	}

	/**
	 * Returns false, so touches still reach the views beneath; it only closes whichever menu is
	 * open.
	 */
	private class OnTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			/**
			 * When Background value is click Slide Menu should be close.
			 */
			if (isSlideMenuOpen || isShareMenuOpen) {
				isSlideMenuOpen = false;
				Animation leftSwipe = AnimationUtils.loadAnimation(
						DailyActivity.this, R.anim.right_to_left);
				if (img_animation == null) {
					slideMenuDisplay();
				}

				// The share list is hidden through VEIW_GONE and the slide menu through
				// IS_SET_ONTOUCH, each 200 ms after its slide-out starts.
				if (isShareMenuOpen) {
					mHandler.sendEmptyMessageDelayed(VEIW_GONE, 200);
					share_itemList.startAnimation(leftSwipe);
				} else {
					img_animation.startAnimation(leftSwipe);
					mHandler.sendEmptyMessageDelayed(IS_SET_ONTOUCH, 200);
				}

				isShareMenuOpen = false;
			}

			return false;
		}

	}

	/**
	 * SlideMenu Displaying
	 * 
	 * @param v
	 */

	public void onSlideMenu(View v) {

		// Opening the slide menu first slides away an open share list; the menu itself opens 10 ms
		// later through OPEN_ANIMATION.
		if (isShareMenuOpen) {
			Animation leftSwipe = AnimationUtils.loadAnimation(
					DailyActivity.this, R.anim.right_to_left);
			mHandler.sendEmptyMessageDelayed(VEIW_GONE, 200);
			share_itemList.startAnimation(leftSwipe);
		}

		mHandler.sendEmptyMessageDelayed(OPEN_ANIMATION, 10);

	}

	/**
	 * CODE FOR SHARE OPTIONS
	 * 
	 * @param option
	 */
	private void DisplayShareList(int option) {
		String shareMsg = "";

		myApplication = MyApplication.getInstance();
		// The current numbers, for example "3,17,22,40,51,9", become ': "3 - 17 - 22 - 40 - 51 -
		// 9" '. This text then replaces the first "::" in the master name.
		String str = ": \""
				+ MyApplication.item_details
						.get((selectedPage % MyApplication.total_record))
						.replaceAll(",", " - ") + "\" ";
		str = myApplication.getMastername().replaceFirst("::", str);

		// With categories the message is only the page's category plus " says". Otherwise it is a
		// lottery message chosen by page modulo the message count, followed by the built text.
		if (myApplication.isHasCategory())
			shareMsg = myApplication.item_cats
					.get((selectedPage % MyApplication.total_record))
					+ " says";
		else
			shareMsg = myApplication.getLotteryMessages()[(selectedPage % myApplication
					.totalLotterMessage())].trim() + "\n\n" + str;

		shareMsg = shareMsg + "\n https://play.google.com/store/apps/details?id="
				+ getPackageName();
		// Option numbers follow the row order of mShareOptions as shown by onClickShare.
		switch (option) {
		case 0:
			/**
			 * WhatsApp
			 */
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
			sendIntent.setType("text/*");
			sendIntent.setPackage("com.whatsapp");

			// The installed check comes first, so a missing target app produces a toast instead of
			// an ActivityNotFoundException.
			boolean isAppInstalled = isAppInstalled(this, "com.whatsapp");

			if (isAppInstalled) {
				startActivity(sendIntent);
			} else {
				myApplication
						.displayToast(this,
								"Sorry, WhataApp is not installed in your phone!",
								0);
			}

			isShared = true;

			break;
		case 1:
			try {
				mFacebookClass = new FacebookClass(DailyActivity.this, this);
				mFacebookClass.facebooklogin(shareMsg, 1);
				isShared = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		case 2:
			/**
			 * Share on Others
			 */
			ShareOnOthers(shareMsg);
			isShared = true;
			break;

		case 3:
			@SuppressWarnings("static-access")
			ClipboardManager clipboard = (ClipboardManager) this
					.getSystemService(this.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("text", shareMsg);
			if (clipboard != null) {
				clipboard.setPrimaryClip(clip);
			}
			myApplication.displayToast(DailyActivity.this,
					myApplication.mCopyClipboard, 0);
			clip = null;
			break;
		}

		// Every option ends by sliding the share list away and hiding it 200 ms later.
		Animation leftSwipe = AnimationUtils.loadAnimation(DailyActivity.this,
				R.anim.right_to_left);

		mHandler.sendEmptyMessageDelayed(VEIW_GONE, 200);
		share_itemList.startAnimation(leftSwipe);

	}



	/**
	 * getApplicationInfo throws NameNotFoundException for an unknown package, which is treated as
	 * not installed.
	 */
	public static boolean isAppInstalled(Context ctx, String packagename) {
		PackageManager pm = ctx.getPackageManager();
		try {
			pm.getApplicationInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return false;
	}

	/**
	 * Share Button Click
	 * 
	 * @param v
	 */

	public void onClickShare(View v) {
		// Showing the list also sets isSlideMenuOpen, so a second tap while it is open returns
		// here; background touches or a row tap close it instead.
		if (isSlideMenuOpen) {
			return;
		}
		Animation leftSwipe = AnimationUtils.loadAnimation(
				DailyActivity.this, R.anim.right_to_left);

		try{
			if (isShareMenuOpen) {

				mHandler.sendEmptyMessageDelayed(VEIW_GONE, 200);
				share_itemList.startAnimation(leftSwipe);
				isSlideMenuOpen = false;
				return;
			}

			if (img_animation == null) {
				slideMenuDisplay();
			}

			if (isSlideMenuOpen) {
				img_animation.startAnimation(leftSwipe);
				mHandler.sendEmptyMessageDelayed(IS_SET_ONTOUCH, 200);
			}

			share_itemList = (ListView) findViewById(R.id.share_itemList_view);

			/** For Share Option */
			int index = myApplication.mShareOptions.length;

			ArrayList<String> stringList = new ArrayList<String>(
					Arrays.asList(myApplication.mShareOptions).subList(0, index));

			adapter = new ListAdapter(this, stringList,
					myApplication.mShareOptionIcon);

			share_itemList.setAdapter(adapter);

			share_itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					try {
						isSlideMenuOpen = false;
						isShareMenuOpen = false;
						// Both flags are cleared before sharing, so the touch listener does not
						// try to close the list a second time.
						DisplayShareList(position);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			rightSwipe = AnimationUtils.loadAnimation(DailyActivity.this,
					R.anim.left_to_right);
			if (share_itemList != null) {
				share_itemList.startAnimation(rightSwipe);
				share_itemList.setVisibility(View.VISIBLE);
			}
			isSlideMenuOpen = true;
			isShareMenuOpen = true;

		}catch(Resources.NotFoundException e){
			e.printStackTrace();
		}
		
	}

	/**
	 * Builds one explicit text intent for each handler of text/plain, skipping packages whose name
	 * contains either listed string. The first intent becomes the chooser's target and the rest
	 * are passed as EXTRA_INITIAL_INTENTS. If no handler exists at all, nothing happens.
	 */
	private void ShareOnOthers(String message) {
		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.setType("text/plain");
		PackageManager pm = getPackageManager();
		List<ResolveInfo> resInfo = pm.queryIntentActivities(share, 0);
		if (!resInfo.isEmpty()) {
			for (ResolveInfo info : resInfo) {
				String packageName = info.activityInfo.packageName;
				if (packageName.contains("com.facebook.katana")
						|| packageName.contains("com.whatsapp")) {
					continue;
				}
				Intent targetedShare = new Intent();
				targetedShare.setComponent(new ComponentName(packageName,
						info.activityInfo.name));
				targetedShare.setAction(Intent.ACTION_SEND);
				targetedShare.setType("text/*");

				targetedShare.putExtra(Intent.EXTRA_TEXT, message);
				targetedShare.setPackage(packageName);
				targetedShareIntents.add(targetedShare);
			}
			if (!targetedShareIntents.isEmpty()) {
				Intent chooserIntent = Intent.createChooser(
						targetedShareIntents.remove(0), "Share via");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						targetedShareIntents
								.toArray(new Parcelable[targetedShareIntents
										.size()]));
				startActivity(chooserIntent);
			} else
				myApplication.displayToast(this, "Do not Have Intent", 0);
		}
	}

	/** Added Favorite Numbers **/
	public void AddFavorite(View v) {
		// Favorite, alarm and volume taps are ignored while a menu is open.
		if (isSlideMenuOpen) {
			return;
		}

		try {
			int pos = getQuotesPos(selectedPage);

			if (myApplication.isFavItem.contains(pos)) {
				// Casting to Integer makes remove drop the matching value; an int argument would
				// remove by index instead.
				myApplication.isFavItem.remove((Integer) pos);

				myApplication.displayToast(this, "Numbers removed from favorite.",
						1);

			} else {
				myApplication.isFavItem.add(pos);
				myApplication.displayToast(this, "Numbers added to favorite.",
						1);
			}

			favImage.setImageResource(myApplication.isFavItem.contains(pos) ? R.drawable.favorites_selected
					: R.drawable.favorites_unselected);

		} catch (Exception e) {
			e.printStackTrace();
		}
		/**
		 * Showing InterstitialAds Ads
		 */
		ShowInterstitialAds.getInstance().showInterstitial();
	}

	public void onClickAlarm(View v) {
		if (isSlideMenuOpen) {
			return;
		}

		try {
			// Turning the alarm off happens here. Turning it on opens TimeActivity with isShared
			// set, so the pager is kept, and onResume then refreshes the icon.
			if (myApplication.isNotification()) {
				alarm_btn.setImageResource(R.drawable.alarm_no_logo);
				myApplication.setNotification(false);

			} else {
				isShared = true;
				startActivity(new Intent(DailyActivity.this, TimeActivity.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Adds one entry for each day not yet stored. For example, diffDays 12 and total_record 10
	 * give tempDay 2, so two new lines are appended to item_details and inserted into the
	 * database, and total_record becomes 12. Each entry always holds six comma-separated numbers.
	 */
	private void generateLotteryNums() {
		int tempDay = (diffDays - MyApplication.total_record);
		ArrayList<Integer> list;
		Random random;
		int generatedNo = 0;
		int item_size = 5;
		String item = "";

		if (myApplication.isNoSpecialNum()) {
			item_size = 6;
		}

		if (tempDay > 0) {

			for (int i = 0; i < tempDay; i++) {
				item = "";
				list = new ArrayList<Integer>();
				random = new Random();

				// Draws distinct numbers in 1..getLotteryFirst5No(), logging and redrawing each
				// repeat; a draw of 7, 23, 7, 41 keeps "7,23,41". The loop finishes only if that
				// range holds at least item_size values.
				while (list.size() < item_size) {
					generatedNo = random.nextInt(myApplication
							.getLotteryFirst5No()) + 1;

					if (!list.contains(generatedNo)) {

						list.add(generatedNo);

						if (list.size() == 1)
							item = generatedNo + "";
						else
							item += "," + generatedNo;
					} else
						Log.e(TAG, " Generated random : " + generatedNo);
				}

				Random r = new Random();
				if (!myApplication.isNoSpecialNum()) {
					// The special number comes from its own range and is not checked against the
					// first five, so it may repeat one of them.
					generatedNo = r.nextInt(myApplication.getLotterySixthNo()) + 1;
					item = item + "," + generatedNo;

				}

				MyApplication.item_details.add(item);
				/** To insert the Lottery Number into the Database */
				database.insertData(item);
			}

			// The flag makes the last page hide its numbers behind the generate button until the
			// reveal animation clears it.
			myApplication.setGenLuckyNo(true);
			MyApplication.total_record = diffDays;

		}
	}

	/**
	 * Callers pass a position already wrapped by total_record, so the index stays within
	 * item_details.
	 */
	private String[] getLotteryNums(int i) {
		/** Fetching the data from the List <item_details> */
		return MyApplication.item_details.get(i).split(",");
	}

	/**
	 * Volume Button Click
	 * 
	 * @param v
	 */

	public void onClickVolume(View v) {
		if (isSlideMenuOpen) {
			return;
		}

		// The volume list reuses share_itemList and the share flags, so the same close paths
		// (touch listener, VEIW_GONE) apply to it.
		Animation leftSwipe = AnimationUtils.loadAnimation(
				DailyActivity.this, R.anim.right_to_left);

		try{
			if (img_animation == null) {
				slideMenuDisplay();
			}

			if (isShareMenuOpen) {

				mHandler.sendEmptyMessageDelayed(VEIW_GONE, 200);
				share_itemList.startAnimation(leftSwipe);
				isSlideMenuOpen = false;
				return;
			}

			if (isSlideMenuOpen) {
				img_animation.startAnimation(leftSwipe);
				mHandler.sendEmptyMessageDelayed(IS_SET_ONTOUCH, 200);
			}

			share_itemList = (ListView) findViewById(R.id.share_itemList_view);

			// A one-row list with an empty label and icon -1; tapping it hides the list.
			ArrayList<String> stringList = new ArrayList<String>();
			stringList.add("");
			adapter = new ListAdapter(this, stringList, new int[] { -1 });

			share_itemList.setAdapter(adapter);

			share_itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					try {
						isSlideMenuOpen = false;
						isShareMenuOpen = false;
						mHandler.sendEmptyMessageDelayed(VEIW_GONE, 200);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			rightSwipe = AnimationUtils.loadAnimation(DailyActivity.this,
					R.anim.left_to_right);
			if (share_itemList != null) {
				share_itemList.startAnimation(rightSwipe);
				share_itemList.setVisibility(View.VISIBLE);
			}
			isSlideMenuOpen = true;
			isShareMenuOpen = true;

		}catch(Resources.NotFoundException e){
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Binds the pager and the slide-menu rows; any failure is shown as a toast and logged instead
	 * of stopping the activity.
	 */
	private void initializedUIComponents() {

		try {

			ViewPager viewPager;

			/** For Displaying the Image on the Slider */
			favImage = (ImageButton) findViewById(R.id.start_logo);

			viewPager = (ViewPager) findViewById(R.id.viewPager);

			pageAdapter = new MyPagerAdapter();
			pageAdapter.setContext(this);
			viewPager.setAdapter(pageAdapter);

			// The adapter has diffDays pages, so asking for index diffDays lands on the last page,
			// diffDays - 1, which is today.
			viewPager.setCurrentItem(diffDays);

			// Sets the star for the starting page; onPageSelected repeats this on every swipe.
			updateFavImage.sendEmptyMessage(selectedPage);
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int pos) {

					selectedPage = pos;
					updateFavImage.sendEmptyMessage(selectedPage);
				}
			});

			RelativeLayout homeButton = (RelativeLayout) findViewById(R.id.layout_home);
			homeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					isSlideMenuOpen = false;
					Animation leftSwipe = AnimationUtils.loadAnimation(
							DailyActivity.this, R.anim.right_to_left);
					if (img_animation == null) {
						slideMenuDisplay();
					}
					img_animation.startAnimation(leftSwipe);
					mHandler.sendEmptyMessageDelayed(IS_SET_ONTOUCH, 200);
				}
			});

			RelativeLayout layout_favtItem = (RelativeLayout) findViewById(R.id.layout_favtItem);
			layout_favtItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					isSlideMenuOpen = false;

					// With no favorites, the menu closes and an information dialog is shown
					// instead of opening an empty favorites screen.
					if (myApplication.isFavItem.size() == 0) {
						Animation leftSwipe = AnimationUtils.loadAnimation(
								DailyActivity.this, R.anim.right_to_left);
						if (img_animation == null) {
							slideMenuDisplay();
						}

						img_animation.startAnimation(leftSwipe);

						mHandler.sendEmptyMessageDelayed(IS_SET_ONTOUCH, 200);
						myApplication.displayFavtInfo(false, DailyActivity.this,
								DailyActivity.this);
						return;
					}
					myApplication.readFavtItem();
					// Audio is stopped before switching to the favorites screen.
					mHandler.sendEmptyMessageDelayed(REMOVE_MEDIA_PLAYER, 100);

					Intent intent = new Intent(DailyActivity.this,
							MyFavoriteActivity.class);
					startActivity(intent);
				}
			});

			RelativeLayout layout_rateApp = (RelativeLayout) findViewById(R.id.layout_rateApp);
			layout_rateApp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeSlideMenu();
					myApplication = MyApplication.getInstance();
					myApplication.displayDialog(DailyActivity.this);

				}
			});

		} catch (Exception e) {
			myApplication.displayToast(getApplicationContext(),
					"initializedUICOmponents: " + e, 0);

			Log.e(TAG, "Excet initializedUI: " + e);
			e.printStackTrace();
		}

	}

	private void closeSlideMenu() {
		Animation leftSwipe = null;
		// If starting the close animation throws, slideMenuDisplay rebuilds the menu and the
		// animation is started again.
		try {
			isSlideMenuOpen = false;
			leftSwipe = AnimationUtils.loadAnimation(DailyActivity.this,
					R.anim.right_to_left);
			img_animation.startAnimation(leftSwipe);

			mHandler.sendEmptyMessageDelayed(IS_SET_ONTOUCH, 200);
		} catch (Exception e) {

			slideMenuDisplay();
			img_animation.startAnimation(leftSwipe);

			if (layout_scroll != null)
				layout_scroll.setVerticalScrollBarEnabled(false);
			Log.e(TAG, "closeSlideMenu Exception:" + e);
		}
	}

	/**
	 * Each page position is one day. Its numbers come from item_details at position modulo
	 * total_record, its message from a rotating list, and its picture from masterImgArray.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		private Button image_6;
		private LayoutInflater inflater;
		private Context mContext;
		private final String LOG_TAG = getClass().getName();

		@Override
		public int getCount() {

			// getCount also sets an unset selectedPage of -1 to the last page, for example 29 when
			// diffDays is 30.
			if (selectedPage == -1)
				selectedPage = diffDays - 1;

			return diffDays;
		}

		public void setContext(Context mContext) {
			this.mContext = mContext;
		}

		@Override
		@NonNull
		public Object instantiateItem(@NonNull ViewGroup container,
				final int position) {

			View view = null;
			ImageView master_image, arrow_left, arrow_right;
			try {
				if (view == null)
					inflater = (LayoutInflater) mContext
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				view = inflater.inflate(R.layout.layout_text, null);
				// All three tappable areas of a page get the shared listener, so tapping the page
				// closes open menus.
				view.findViewById(R.id.layout_to_click).setOnTouchListener(
						listenIntance);
				view.findViewById(R.id.layout_toClick).setOnTouchListener(
						listenIntance);
				view.findViewById(R.id.layout_clickable).setOnTouchListener(
						listenIntance);

				TextView date = (TextView) view.findViewById(R.id.date);
				date.setTypeface(tf_italic);
				// The stored month is a number used as an index into months, followed by the
				// stored day.
				date.setText(months[Integer
						.parseInt(MyApplication.item_month[position])]
						+ " " + MyApplication.item_day[position]);

				TextView textView = (TextView) view
						.findViewById(R.id.text_item);
				textView.setTypeface(tf_bold);
				// Messages repeat by position; with 7 messages, page 9 shows message 2.
				textView.setText(myApplication.getLotteryMessages()[(position % myApplication
						.totalLotterMessage())].trim());

				TextView top_title = (TextView) view
						.findViewById(R.id.top_title);
				top_title.setTypeface(tf_regu);
				top_title.setText(myApplication.getTop_title());

				// Six values are expected, indexes 0 to 5, which generateLotteryNums guarantees
				// for each entry.
				final String[] nums = getLotteryNums((position % MyApplication.total_record));
				final LinearLayout lottery_layout = (LinearLayout) view
						.findViewById(R.id.lottery_layout);

				/**
				 * Set image and no value
				 */
				final Button image_1 = (Button) view.findViewById(R.id.image_1);
				image_1.setText(nums[0]);
				image_1.setTypeface(tf_regu);

				final Button image_2 = (Button) view.findViewById(R.id.image_2);
				image_2.setText(nums[1]);
				image_2.setTypeface(tf_regu);

				final Button image_3 = (Button) view.findViewById(R.id.image_3);
				image_3.setText(nums[2]);
				image_3.setTypeface(tf_regu);

				final Button image_4 = (Button) view.findViewById(R.id.image_4);
				image_4.setText(nums[3]);
				image_4.setTypeface(tf_regu);

				final Button image_5 = (Button) view.findViewById(R.id.image_5);
				image_5.setText(nums[4]);
				image_5.setTypeface(tf_regu);

				image_6 = (Button) view.findViewById(R.id.image_6);
				// Without a special number, the sixth value is shown on image_7 and image_6 is
				// hidden, so that styling can differ.
				if (myApplication.isNoSpecialNum()) {
					image_6.setVisibility(View.GONE);
					image_6 = (Button) view.findViewById(R.id.image_7);
					image_6.setVisibility(View.VISIBLE);
				}

				image_6.setText(nums[5]);
				image_6.setTypeface(tf_regu);

				/** The sixth button of this page, kept for the reveal timer */
				final Button pageImage_6 = image_6;

				master_image = (ImageView) view.findViewById(R.id.master_image);
				arrow_right = (ImageView) view.findViewById(R.id.arrow_right);
				arrow_right.setBackgroundResource(myApplication
						.getArrow_right_image());

				arrow_left = (ImageView) view.findViewById(R.id.arrow_left);
				arrow_left.setBackgroundResource(myApplication
						.getArrow_left_image());

				final ImageView gen_lukcy_no = (ImageView) view
						.findViewById(R.id.gen_lukcy_no);

				// Only the last page (today) can hold hidden numbers. When isGenLuckyNo is set,
				// its six buttons are made fully transparent and the generate button is shown in
				// place of the row.
				if (diffDays == (position + 1)) {

					arrow_right.setVisibility(View.INVISIBLE);
					if (myApplication.isGenLuckyNo()) {

						image_1.setAlpha(0);
						image_2.setAlpha(0);
						image_3.setAlpha(0);
						image_4.setAlpha(0);
						image_5.setAlpha(0);
						image_6.setAlpha(0);

						gen_lukcy_no.setVisibility(View.VISIBLE);
						lottery_layout.setVisibility(View.INVISIBLE);

					} else {
						lottery_layout.setVisibility(View.VISIBLE);
						gen_lukcy_no.setVisibility(View.GONE);
					}

					updateFavImage.sendEmptyMessage(selectedPage);
				} else {
					arrow_right.setVisibility(View.VISIBLE);
					lottery_layout.setVisibility(View.VISIBLE);
				}

				if (position == 0) {
					arrow_left.setVisibility(View.INVISIBLE);
				}

				System.gc();

				/** Reveal the numbers one after another */
				CountDownTimer revealSixthTimer = new CountDownTimer(500, 100) {
					public void onTick(long millisUntilFinished) {
					}

					public void onFinish() {
						pageImage_6.setAlpha(1);
						myApplication.setGenLuckyNo(false);
					}
				};

				CountDownTimer revealFifthTimer = new CountDownTimer(700, 100) {
					public void onTick(long millisUntilFinished) {
					}

					public void onFinish() {
						image_5.setAlpha(1);
						revealSixthTimer.start();
					}
				};

				CountDownTimer revealFourthTimer = new CountDownTimer(700, 100) {
					public void onTick(long millisUntilFinished) {
					}

					public void onFinish() {
						image_4.setAlpha(1);
						revealFifthTimer.start();
					}
				};

				CountDownTimer revealThirdTimer = new CountDownTimer(700, 100) {
					public void onTick(long millisUntilFinished) {
					}

					public void onFinish() {
						image_3.setAlpha(1);
						revealFourthTimer.start();
					}
				};

				CountDownTimer revealSecondTimer = new CountDownTimer(700, 100) {
					public void onTick(long millisUntilFinished) {
					}

					public void onFinish() {
						image_2.setAlpha(1);
						revealThirdTimer.start();
					}
				};

				CountDownTimer revealFirstTimer = new CountDownTimer(500, 100) {
					public void onTick(long millisUntilFinished) {
					}

					public void onFinish() {
						image_1.setAlpha(1);
						revealSecondTimer.start();
					}
				};

				gen_lukcy_no.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Checked again at tap time; it also calls progressBar, whose dialog and
						// ad run at the same time as the reveal.
						if (diffDays == (position + 1)) {
							lottery_layout.setVisibility(View.VISIBLE);
							revealFirstTimer.start();
							gen_lukcy_no.setVisibility(View.GONE);

							progressBar();
						}
					}
				});

				// The picture index wraps the same way; with 5 images, page 12 uses image 2, whose
				// entry is parsed as a drawable resource id.
				int pos = position % total_length;

				master_image.setImageResource(Integer
						.parseInt(masterImgArray[pos]));
				master_image.setScaleType(ImageView.ScaleType.FIT_XY);

				container.addView(view);

				return view;

			} catch (Exception e) {
				e.printStackTrace();
				myApplication.displayToast(getApplicationContext(),
						"instantiateItem: " + e, 0);
				Log.e(LOG_TAG, "Exception occured: " + e);
				// A failed page returns null, so the pager gets no view for that position.
				return null;
			}

		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position,
				Object object) {
			// The page view was added to the container in instantiateItem, so removing it here
			// frees the page when the pager drops it.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {

			// Each page object is its own view, so a plain identity check is enough.
			return v == obj;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page when notifyDataSetChanged is
			// called, rather than keep old views.
			return POSITION_NONE;
		}

		/**
		 * No pager state is saved or restored; the starting page is set from diffDays each time
		 * the pager is built.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

	}

}
