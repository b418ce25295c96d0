/*
 * Shows the user's saved favorite number records in a ViewPager, one page per favorite, and lets
 * the user remove the current one, share its text, toggle notifications and open a slide menu.
 * onResume reads the favorites through MyApplication and builds the pager with
 * initializedUIComponents. Most view changes, such as hiding menus, loading the ad and writing
 * favorites, are posted to mHandler as short-delay what codes so that slide animations can run
 * first. The members share selectedPage, the two menu-open flags, isShared (skip the next reload)
 * and isFavtWriteDone (skip the write on leaving). Favorite entries in MyApplication.isFavItem map
 * to records in MyApplication.item_details by modulo total_record.
 */
package com.quanolix;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ListAdapter;
import com.quanolix.lottery.R;
import com.quanolix.moreapps.FacebookClass;
import com.quanolix.moreapps.Utility;
import com.db.DataBaseHelper;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteActivity extends Activity {

	/**
	 * Runtime class name, used as the log tag.
	 */
	final String TAG = getClass().getName();

	private ImageButton alarm_btn;
	
	private Typeface tf_italic, tf_bold, tf_regu;
	
	private AdView adView;

	/**
	 * Number of entries in masterImgArray; instantiateItem takes position modulo this to pick each
	 * page's background.
	 */
	private int total_length;
	/**
	 * Drawable resource ids from getMasterImgNames, split at commas; each one is parsed with
	 * Integer.parseInt when a page is built.
	 */
	private String[] masterImgArray;
	
	/**
	 * Favorite count; it is refreshed from isFavItem.size() in onResume, AddFavorite and
	 * initializedUIComponents, and the pager's getCount returns it.
	 */
	private int total_favt;
	
	/**
	 * Set before leaving for a share target or the time screen, so onUserLeaveHint posts no
	 * favorites write (message 5) for that departure; onUserLeaveHint sets it back to false
	 * afterwards.
	 */
	protected boolean isFavtWriteDone;
	
	/*Facebook sharing*/
	private FacebookClass mFacebookClass;
	
	/**
	 * Replaced by a new adapter on every initializedUIComponents call.
	 */
	MyPagerAdapter myPagerAdapter;
	/**
	 * Set on the clickable layouts of every page; it closes an open menu and lets the touch
	 * continue.
	 */
	private OnTouchListener listenIntance;
	private Animation rightSwipe; //animation
	/**
	 * Slide menu container. slideMenuDisplay looks it up lazily and onPause clears it, so it is
	 * found again after each resume.
	 */
	private RelativeLayout img_animation;
	/**
	 * Shows either the share options or the single volume entry; message 4 hides it.
	 */
	private ListView share_itemList;
	private boolean isShareMenuOpen;

	/**
	 * Index of the visible pager page into isFavItem. -1 means unset, and getCount then points it
	 * at the last page.
	 */
	private int selectedPage=-1;
	private ScrollView layout_scroll;
	
	/**
	 * True while the screen is left for a share target or the time screen; the next onResume skips
	 * the favorites reload and clears it.
	 */
	private boolean isShared=false;
	private MyApplication myApplication;
	private ListAdapter adapter;
	/**
	 * Stopped and released by message 3 when it is non-null.
	 */
	private MediaPlayer myMediaPlayer =null;

	/**
	 * True while either the slide menu or the share list is showing; the button handlers return
	 * early while it is set.
	 */
	public boolean isSlideMenuOpen=false;
	DataBaseHelper database;

	private Utility mUtility;
	/**
	 * Only the layout, singletons and fonts are set up here; favorites, the pager and the alarm
	 * icon are filled in onResume so they refresh each time the screen comes back.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
				
		mUtility  = Utility.getInstance();
		myApplication  = MyApplication.getInstance();
		myApplication.setDataName();
		
		alarm_btn = (ImageButton) findViewById(R.id.alarm_logo);
		/* load Typeface for TextView */
		loadFont();
	}
	/**
	 * On the first call after a resume (img_animation null) it finds the menu layout, hides the
	 * two ad-free rows and rebuilds the menu rows through Utility.listView. On later calls it only
	 * hides the menu and the scroll view when the menu is closed. In both cases it refreshes
	 * Utility's adapter if one exists, and exceptions are only logged.
	 */
	protected void slideMenuDisplay() {
		try {
			if(img_animation==null){
				img_animation = (RelativeLayout) findViewById(R.id.anim_layout);
				LinearLayout parent_listLayout = (LinearLayout) findViewById(R.id.listIds);
				findViewById(R.id.layout_adFree).setVisibility(View.GONE);
				findViewById(R.id.layout_adFree_line).setVisibility(View.GONE);
				// The container is emptied before Utility.listView fills it, so each rebuild
				// starts from no rows.
				parent_listLayout.removeAllViews();
				mUtility.listView(this, null,this, parent_listLayout);
			}else if(!isSlideMenuOpen){
				img_animation.setVisibility(View.GONE);			
				if (layout_scroll != null)
					layout_scroll.setVisibility(View.GONE);
			}
			
			if(mUtility.adapter!=null)
				mUtility.adapter.notifyDataSetChanged();
				
		} catch (Exception e) {
			Log.e(TAG,"slideMenuDisplay Exception"+e);
		}
	}




	/*
	 * load Font Style from assets
	 * */
	protected void loadFont() {
		// All three faces load the same asset. On failure the same loads are tried once more; a
		// second failure is only logged, and any face not yet assigned stays null.
		try {
			tf_bold = Typeface.createFromAsset(getAssets(), "myfont.ttf");
			tf_italic = Typeface.createFromAsset(getAssets(), "myfont.ttf");
			tf_regu = Typeface.createFromAsset(getAssets(), "myfont.ttf");
		} catch (Exception e) {
			Log.e(TAG, "loadFont Exception: " + e);
			try {
				tf_bold = Typeface.createFromAsset(getAssets(), "myfont.ttf");
				tf_italic = Typeface.createFromAsset(getAssets(), "myfont.ttf");
				tf_regu = Typeface.createFromAsset(getAssets(), "myfont.ttf");
			} catch (Exception e2) {
				Log.e(TAG, "loadFont Exception: " + e2);
			}
		}
	}
	
	
	/**
	 * Creates a smart-banner AdView, appends it to mainLayout and requests an ad with a
	 * content-rating extra and unknown gender. The view stays GONE until onAdLoaded makes it
	 * visible, so no blank banner space shows while the request is pending or after it fails.
	 */
	protected void displayAd() {
	runOnUiThread(new Runnable() {
		@Override
		public void run() {
	
				/* Code for Ads */
				adView = new AdView(MyFavoriteActivity.this);
				adView.setAdUnitId(myApplication.getAdUnitId());
				adView.setAdSize(AdSize.SMART_BANNER);
				// Add the AdView to the view hierarchy.
				LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
				layout.addView(adView);
				Bundle extras = new Bundle();
				extras.putString("max_ad_content_rating", "PG");
				AdRequest adRequest = new AdRequest.Builder()
				    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
				    .setGender(AdRequest.GENDER_UNKNOWN)
				    .build();
			    adView.loadAd(adRequest);
		        adView.setVisibility(View.GONE);
		        adView.setAdListener(new AdListener() {
		            @Override
		            public void onAdLoaded() {
		                adView.setVisibility(View.VISIBLE);
		            }
		        });
		        
		}
		});
	}
	
	/**
	 * Finishes when the app title or icon is missing, and reloads the background image list.
	 * Unless it is returning from a share or the time screen, it opens the database when
	 * item_details is empty, reads the favorites and rebuilds the pager. It then syncs the alarm
	 * icon and posts message 2 for the ad.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			myApplication = MyApplication.getInstance();
			if(myApplication.getTop_title()==null || myApplication.getApp_icon() ==0 ){
				finish();
			}
			
			masterImgArray=myApplication.getMasterImgNames().split(",");
			total_length=masterImgArray.length;
			if(!isShared){
				/*fetching the favorite item details*/
				try {
						
				if(MyApplication.item_details.size()==0){
					database = DataBaseHelper.getInstance(this);
					database.openDataBase();
				}
				slideMenuDisplay();
				myApplication.readFavtItem();
				total_favt=myApplication.isFavItem.size();
				// Asking for page total_favt, one past the end, lets ViewPager clamp to the last
				// page: with 4 favorites, item 4 becomes page 3, the same page getCount gives
				// selectedPage when it is -1.
				initializedUIComponents(total_favt);
				} catch (Exception e) {
					myApplication.displayToast(getApplicationContext(), "OnResume: "+ e, Toast.LENGTH_SHORT);
					Log.e(TAG,"Exception onResume(): "+e);
					e.printStackTrace();
				}
			}
			// Cleared on every resume, so only the first resume after a share or the time screen
			// skips the reload.
			isShared=false;
			
			 /*Alarm Button*/
			if(myApplication.isNotification())
				alarm_btn.setImageResource(R.drawable.alarm_yes_logo);
			else 
				alarm_btn.setImageResource(R.drawable.alarm_no_logo);	
			
			// Message 2 either removes the ad for subscribers or resumes the existing ad or
			// creates one.
			mHandler.sendEmptyMessageDelayed(2, 100);	
			listenIntance = new OnTouchListener();
			
		} catch (Exception e) {
		e.printStackTrace();
		}
	}
	/**
	 * Pauses the ad and hides the slide menu if it is closed. img_animation is always dropped, so
	 * slideMenuDisplay looks the menu up again on next use.
	 */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
		if(!isSlideMenuOpen)
			if(img_animation!=null)
				img_animation.setVisibility(View.GONE);		
		img_animation=null;
	}
	@Override
	public void onDestroy() {
		 // Destroy the AdView.
	    if (adView != null) {
	      adView.destroy();
	    }
	    adView=null;
	    super.onDestroy();
	}
	 /**
	  * Every result except request code 10101 is passed to mFacebookClass.callbackManager, which
	  * case 1 of DisplayShareList creates; any exception from that call, including when it was
	  * never created, is only logged.
	  */
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        if(10101 != requestCode){
	        	try {
	    			Log.d("FacebookSampleActivity", "Facebook session opened");
	    			mFacebookClass.callbackManager.onActivityResult(requestCode, resultCode, data);
	    		} catch (Exception e) {
	    			Log.e(TAG, "Exception: OnActivityResult: "+e);		
	    		}
	    	}
	    }

	 /**
	  * Posts message 3 (stop media) and message 5 (write favorites) before finishing. The handler
	  * runs them after this method returns, so the favorites are saved even though the activity is
	  * closing.
	  */
	 @Override
		public void onBackPressed() {
			
				mHandler.sendEmptyMessageDelayed(3, 100);
				isFavtWriteDone=true;
			mHandler.sendEmptyMessageDelayed(5, 1);
					super.onBackPressed();
		}
	
	 /**
	  * Posts one favorites write unless a share or alarm path already set the flag, then resets
	  * the flag so the next departure writes again; message 3 stops any media player.
	  */
	 @Override
		protected void onUserLeaveHint() {
			if(!isFavtWriteDone){
				isFavtWriteDone=true;
				mHandler.sendEmptyMessageDelayed(5, 1);
			}
				super.onUserLeaveHint();
			mHandler.sendEmptyMessageDelayed(3, 100);
			isFavtWriteDone=false;
		}
	
	
	/******************* OnClick slide menu button******************/
	public void onSlideMenu(View v){
		// If the share list is open it slides out and message 4 hides it after 200 ms; message 1
		// then opens the slide menu after 10 ms.
		if(isShareMenuOpen){
			Animation leftSwipe = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
			mHandler.sendEmptyMessageDelayed(4, 200);
			share_itemList.startAnimation(leftSwipe);
		}
		mHandler.sendEmptyMessageDelayed(1, 10);
			
	}
	/**************************** DisplayShareList *******************************/
	private void DisplayShareList(int position) {
		// Builds one text from the current favorite and sends it by list position: 0 to a fixed
		// messaging package, 1 through mFacebookClass, 2 to a chooser, 3 to the clipboard. Cases 0
		// to 2 set isShared and isFavtWriteDone (case 1 only if no exception) so coming back skips
		// the reload and leaving skips the write. Every path then slides the list out and hides it
		// with message 4.
		myApplication = MyApplication.getInstance();
		// The record text of the selected favorite with commas turned into " - " and wrapped in
		// quotes; record 3,7,12 gives : "3 - 7 - 12". It replaces the first "::" in the master
		// name.
		String masterNum =": \""+MyApplication.item_details.get(getPosition(selectedPage)).replaceAll(",", " - ")+"\" ";
		String lotteryName =myApplication.getMastername().replaceFirst("::", masterNum);

		// With categories, the text is the record's category plus " says". Otherwise it is a
		// lottery message picked by selectedPage modulo the message count, a blank line, then
		// lotteryName. Both forms end with this package's store link.
		String mStrShareMessage=(myApplication.isHasCategory()?myApplication.item_cats.get(getPosition(selectedPage))
								+" says":myApplication.getLotteryMessages()[selectedPage % myApplication.totalLotterMessage()].trim()
								+"\n\n"+lotteryName)+"\n https://play.google.com/store/apps/details?id="+getPackageName();
		
		switch (position) {
		case 0: //for WhatsApp
			isFavtWriteDone=true;
			Intent whatsAppIntent = new Intent();
			whatsAppIntent.setAction(Intent.ACTION_SEND);
			whatsAppIntent.putExtra(Intent.EXTRA_TEXT,mStrShareMessage);		
			whatsAppIntent.setType("text/*");
			whatsAppIntent.setPackage("com.whatsapp");
			
			// The send starts only when the package is installed; otherwise a toast is shown.
			// isShared is set either way.
			if(isAppInstalled(this, "com.whatsapp"))
			startActivity(whatsAppIntent);
			else 
				myApplication.displayToast(this, "Sorry, WhataApp is not installed in your phone!", Toast.LENGTH_SHORT);
			isShared=true;
		break;
		case 1: //for FaceBook
			try {
				isFavtWriteDone=true;
				mFacebookClass = new FacebookClass(this,this);
				mFacebookClass.facebooklogin(mStrShareMessage,1);
				isShared=true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2://SHARE ON OTHERS
			isFavtWriteDone=true;
			ShareOnOthers(mStrShareMessage);
			isShared=true;
		break;
		case 3://for copy to clipBoard
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
			ClipData clip = ClipData.newPlainText("text",mStrShareMessage);
			clipboard.setPrimaryClip(clip);
			myApplication.displayToast(this, myApplication.mCopyClipboard, Toast.LENGTH_SHORT);
		break;
		}
		
		Animation leftSwipe = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
		mHandler.sendEmptyMessageDelayed(4, 200);
		share_itemList.startAnimation(leftSwipe);
	}
	
	
    /**
     * A NameNotFoundException from the package manager means the package is absent, so the method
     * returns false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
	    try {
	        context.getPackageManager().getApplicationInfo(packageName, 0);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	} 	
	
	/*
	 * Onclick Share Button
	 * */
	public void onClickShare (View v){
		// Returns at once while either menu is open. Otherwise it fills share_itemList from
		// mShareOptions and mShareOptionIcon, sends item clicks to DisplayShareList, slides the
		// list in and marks both flags open, so page touches and the other buttons treat it as an
		// open menu.
		if(isSlideMenuOpen)
			return;
		
		Animation aniSwipe = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
		try {
			if(isShareMenuOpen){
				mHandler.sendEmptyMessageDelayed(4, 200);
				share_itemList.startAnimation(aniSwipe);
				isSlideMenuOpen=false;
				return;
			}
			
			if(isSlideMenuOpen){
				img_animation.startAnimation(aniSwipe);
				mHandler.sendEmptyMessageDelayed(0, 200);
			}
			share_itemList = (ListView) findViewById(R.id.share_itemList_view);
			ArrayList<String> listItem = new ArrayList<String>();
			int total_length = myApplication.mShareOptions.length;
			for(int i=0;total_length>i;i++){
				listItem.add(myApplication.mShareOptions[i]);
			}
			
			adapter = new ListAdapter(this, listItem,myApplication.mShareOptionIcon);
			share_itemList.setAdapter(adapter);
			share_itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> a, View v, int position, long id) {
					try {
						// Both flags are cleared before dispatch; DisplayShareList slides the list
						// out itself.
						isSlideMenuOpen=false;
						isShareMenuOpen=false;
						DisplayShareList(position);
					} catch (Exception e) {

						e.printStackTrace();
					}
				}
			});

			rightSwipe = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
			if(share_itemList!=null){
				share_itemList.startAnimation(rightSwipe);
				share_itemList.setVisibility(View.VISIBLE);
			}
			isSlideMenuOpen=true;
			isShareMenuOpen=true;
			
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
	
	

	/**
	 * Lists every activity that accepts a plain-text ACTION_SEND, skips the two packages served by
	 * options 0 and 1, and builds one explicit intent per remaining activity. If none remain a
	 * toast is shown; if no activity matched at all, nothing happens.
	 */
	private void ShareOnOthers(String msg) {
		
		List<Intent> targetShareIntents=new ArrayList<Intent>();
		final Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		final PackageManager pm = getPackageManager();
		List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntent, 0);
		
		if (!resInfos.isEmpty()) {
			System.out.println("Have package");
			for (ResolveInfo resInfo : resInfos) {

				String packageName = resInfo.activityInfo.packageName;
				Log.i("Package Name", packageName);

				// contains, not equals, also skips any package whose name includes either string.
				if (packageName.contains("com.facebook.katana") || packageName.contains("com.whatsapp")) {
					continue; 
				}

				Intent intent = new Intent();
				intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/*");
				intent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
				intent.setPackage(packageName);

				targetShareIntents.add(intent);

			}
			
			if (!targetShareIntents.isEmpty()) {
				// remove(0) makes the first intent the chooser's main target so it is not listed
				// again among the initial intents; the chooser then shows only these explicit
				// targets.
				Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Share via");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,targetShareIntents.toArray(new Parcelable[]{}));
				startActivity(chooserIntent);
			} else 
				myApplication.displayToast(this, "Do not Have Intent", Toast.LENGTH_SHORT);

		}
	}
	/*
	 * onClick for removing the selected item from favorites
	 * */
	public void AddFavorite(View v){
		// Removes isFavItem at selectedPage when that index is in range. If that was the only
		// favorite (the count is taken before removal), message 7 shows the favorite info screen
		// and writes the list. Otherwise the pager is rebuilt, and the change is saved only when a
		// later departure posts message 5.
		if(isSlideMenuOpen)
			return;
	try {
				total_favt = myApplication.isFavItem.size();

				if(selectedPage< total_favt && selectedPage!=-1){
				myApplication.isFavItem.remove(selectedPage);
				}
				if(total_favt ==1){
					mHandler.sendEmptyMessageDelayed(7, 1);
				}else{
				// The pager reopens one page before the removed one. Removing page 0 asks for -1,
				// which ViewPager clamps to 0. selectedPage is set to that page, since no page-change
				// callback comes when the pager stays on page 0.
				int removedPage=selectedPage;
				// Example: with 3 favorites on page 2, page 2 is removed, selectedPage becomes 1,
				// and the pager reopens at page 1 of the remaining 2.
				selectedPage=Math.max(removedPage-1, 0);
				initializedUIComponents(removedPage-1);	
				myApplication.displayToast(this, "Numbers removed from favorite.", Toast.LENGTH_LONG);
				}	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	/****************
	 * Start TimeActicity
	 * *****/
	public void onClickAlarm(View v) {
		// With notifications on, a tap turns them off and swaps the icon. With them off it opens
		// TimeActivity, setting isShared and isFavtWriteDone so coming back skips the reload and
		// leaving skips the favorites write; onResume syncs the icon when that screen returns.
		if(isSlideMenuOpen)
			return;
		
		try {
			if (myApplication.isNotification()) {
				alarm_btn.setImageResource(R.drawable.alarm_no_logo);
				myApplication.setNotification(false);
			} else{
				/*start time activity, for setting NOTIFICATION*/
				isShared=true;
				isFavtWriteDone=true;
				Intent intent = new Intent(MyFavoriteActivity.this,TimeActivity.class);
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}
	/*
	 * getPosition of the record for a favorite item
	 * - favoriteIndex , index in the favorite list
	 * */
	private int getPosition(int favoriteIndex) {
		// Turns a favorite index into a record index: the stored value modulo
		// MyApplication.total_record, so a stored 57 with 50 records gives 7.
		int position;
		position = (myApplication.isFavItem.get(favoriteIndex) % MyApplication.total_record); //give actual position

		return position;
	}


	//*splitting the lottery numbers of a record
	private String[] getLotteryNumber(int position) {
		// instantiateItem reads fields 0 to 5 of the result, so a record with fewer than six
		// comma-separated fields throws there and the page shows the error toast.
		String item_detail[]= MyApplication.item_details.get(position).split(",");
		return item_detail;
	}





	/* CLick Volume Button
	 * */
	public void onClickVolume(View v) {
		// Uses share_itemList with one blank entry and icon -1; tapping the entry only clears both
		// flags and posts message 4 to hide the list. The open and close steps are the same as in
		// onClickShare.
		if(isSlideMenuOpen)
			return;

		Animation aniSwipe = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
		try {
			if(isShareMenuOpen){
				mHandler.sendEmptyMessageDelayed(4, 200);
				share_itemList.startAnimation(aniSwipe);
				isSlideMenuOpen=false;
				return;
			}

			if(isSlideMenuOpen){
				img_animation.startAnimation(aniSwipe);
				mHandler.sendEmptyMessageDelayed(0, 200);
			}
			share_itemList = (ListView) findViewById(R.id.share_itemList_view);
			ArrayList<String> listItem = new ArrayList<String>();
			listItem.add("");
			int []infoIcons={-1};
			adapter = new ListAdapter(this, listItem,infoIcons);
			share_itemList.setAdapter(adapter);
			share_itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> a, View v, int position, long id) {
					try {
						isSlideMenuOpen=false;
						isShareMenuOpen=false;
						mHandler.sendEmptyMessageDelayed(4, 200);
					} catch (Exception e) {

						e.printStackTrace();
					}
				}
			});

			rightSwipe = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
			if(share_itemList!=null){
				share_itemList.startAnimation(rightSwipe);
				share_itemList.setVisibility(View.VISIBLE);
			}
			isSlideMenuOpen=true;
			isShareMenuOpen=true;

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}


	/******************************* viewPager Adapter******************************/
	private class MyPagerAdapter extends PagerAdapter {
		/**
		 * One page per favorite, with total_favt pages. saveState returns null and restoreState
		 * ignores its input, so no pager state is kept. POSITION_NONE from getItemPosition makes
		 * notifyDataSetChanged rebuild every page instead of keeping the old ones.
		 */
		private final String LOG_TAG = getClass().getName();
		private Context mContext;
		private LayoutInflater inflater;
		private Button image_6;
		private ImageView master_image;
		private ImageView arrow_right;
		private ImageView arrow_left;
		/**
		 * Holds the most recently inflated page; each instantiateItem call overwrites it and the
		 * view fields above.
		 */
		private View view;

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		/**
		 * The first count while selectedPage is -1 sets it to the last page, the same page
		 * onResume's setCurrentItem(total_favt) clamps to.
		 */
		@Override
		public int getCount() {
			if (selectedPage ==-1)
				selectedPage =(total_favt)-1;
			return total_favt;
		}

		public void setContext(Context context) {
			mContext = context;
		}

		/**
		 * Inflates a new page each time and fills the counter, a message, the six number buttons,
		 * the arrows and the background image, then adds the page to the container. Any exception
		 * shows a toast and returns null.
		 */
		@Override
		public Object instantiateItem(ViewGroup container,final int position) {
			try {
				// The inflater is fetched only while view is still null, which is on the first
				// page; later calls reuse it.
				if (view == null) {
					inflater= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				}
				view = inflater.inflate(R.layout.layout_text, null);
				view.findViewById(R.id.layout_to_click).setOnTouchListener(listenIntance);
				view.findViewById(R.id.layout_toClick).setOnTouchListener(listenIntance);
				view.findViewById(R.id.layout_clickable).setOnTouchListener(listenIntance);

				TextView date = (TextView) view.findViewById(R.id.date);
				date.setTypeface(tf_italic);
				// One-based counter over the current favorite count; the second page of 4 shows 2
				// / 4.
				date.setText((position+1)+" / "+myApplication.isFavItem.size());

				TextView text_item = (TextView) view.findViewById(R.id.text_item);/*set supportText*/
				text_item.setTypeface(tf_bold);
				text_item.setText(myApplication.getLotteryMessages()[position % myApplication.totalLotterMessage()]);

				TextView masterNameTv = (TextView) view.findViewById(R.id.top_title);
				masterNameTv.setTypeface(tf_regu);
				masterNameTv.setText("My Favorites");

				String[] mStrLotteryItem =  getLotteryNumber(getPosition(position));

				Button image_1 = (Button) view.findViewById(R.id.image_1);
				image_1.setText(mStrLotteryItem[0]);
				image_1.setTypeface(tf_regu);

				Button image_2 = (Button) view.findViewById(R.id.image_2);
				image_2.setText(mStrLotteryItem[1]);
				image_2.setTypeface(tf_regu);

				Button image_3 = (Button) view.findViewById(R.id.image_3);
				image_3.setText(mStrLotteryItem[2]);
				image_3.setTypeface(tf_regu);

				Button image_4 = (Button) view.findViewById(R.id.image_4);
				image_4.setText(mStrLotteryItem[3]);
				image_4.setTypeface(tf_regu);

				Button image_5 = (Button) view.findViewById(R.id.image_5);
				image_5.setText(mStrLotteryItem[4]);
				image_5.setTypeface(tf_regu);

				image_6 = (Button) view.findViewById(R.id.image_6);


				// With no special number, button 7 takes the sixth value and button 6 is hidden;
				// from here on image_6 refers to button 7.
				if(myApplication.isNoSpecialNum()){
					image_6.setVisibility(View.GONE);
					image_6 = (Button) view.findViewById(R.id.image_7);
					image_6.setVisibility(View.VISIBLE);
				}

				image_6.setText(mStrLotteryItem[5]);
				image_6.setTypeface(tf_regu);
					/*set background for arrow image*/
				master_image = (ImageView) view.findViewById(R.id.master_image);
				arrow_right = (ImageView) view.findViewById(R.id.arrow_right);
				arrow_right.setBackgroundResource(myApplication.getArrow_right_image());

				arrow_left = (ImageView) view.findViewById(R.id.arrow_left);
				arrow_left.setBackgroundResource(myApplication.getArrow_left_image());
				// The right arrow is hidden on the last page or when there is only one page, and
				// the left arrow on the first page; with 3 favorites, page 0 hides the left arrow
				// and page 2 the right one.
				if(total_favt == (position+1) || total_favt == 1)
				    arrow_right.setVisibility(View.INVISIBLE);
				else
					arrow_right.setVisibility(View.VISIBLE);
			
				if(position == 0 || total_favt == 1)
				   arrow_left.setVisibility(View.INVISIBLE);

				System.gc();
			// The background cycles through the image list: with 3 images, position 4 uses entry
			// 1, parsed as a resource id.
			master_image.setImageResource(Integer.parseInt(masterImgArray[(position) % total_length]));
			master_image.setScaleType(ImageView.ScaleType.FIT_XY);

			container.addView(view);
			return view;
			} catch (Exception e) {
				myApplication.displayToast(getApplicationContext(),"instantiateItem: "+ e, Toast.LENGTH_SHORT);
				Log.e(LOG_TAG,"Exception occured: "+e);
				e.printStackTrace();
				return null;
			}
		}

		@Override
		public void destroyItem(ViewGroup container,int position, Object view) {
			container.removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view returned by instantiateItem is itself the key object.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}

	}
	
/**
 * If a menu is open, the touch closes it: the share list slides out and message 4 hides it, or
 * else the slide menu slides out and message 0 hides it. Returning false leaves the touch
 * unconsumed, so swipes and clicks on the page still work.
 */
private class OnTouchListener implements View.OnTouchListener{
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(isSlideMenuOpen || isShareMenuOpen){
				isSlideMenuOpen=false;
				Animation aniSwipe = AnimationUtils.loadAnimation(MyFavoriteActivity.this, R.anim.right_to_left);
				if(isShareMenuOpen) {
					mHandler.sendEmptyMessageDelayed(4, 200);
					share_itemList.startAnimation(aniSwipe);

				}else{
					img_animation.startAnimation(aniSwipe);
					mHandler.sendEmptyMessageDelayed(0, 200);
				}
				isShareMenuOpen=false;
			}
			
			return false;
		}
		
	}
	/**********************************/

	private void initializedUIComponents(int selectedItemPosition) {
		// Builds a new adapter and opens it at selectedItemPosition, which ViewPager clamps into
		// the page range. The page-change listener keeps selectedPage on the visible page. It also
		// switches the bottom icons to favorite mode and sets the home, favorite and rate rows;
		// the favorite row only closes the slide menu.
		try {
		total_favt = myApplication.isFavItem.size();

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
			myPagerAdapter = new MyPagerAdapter();
			myPagerAdapter.setContext(this);
			viewPager.setAdapter(myPagerAdapter);
			viewPager.setCurrentItem(selectedItemPosition);
			myPagerAdapter.notifyDataSetChanged();
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					selectedPage=position;
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});

			findViewById(R.id.image_atHome).setVisibility(View.GONE);
			findViewById(R.id.image_atFavorite).setVisibility(View.VISIBLE);
			
			RelativeLayout mToHomeLayout = (RelativeLayout) findViewById(R.id.layout_home);
			mToHomeLayout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Finishing returns to the screen below in the back stack.
				finish();
			}
		});	/*OnCLick Layout*/
			
			
			RelativeLayout onClickFavtItem = (RelativeLayout) findViewById(R.id.layout_favtItem);
			onClickFavtItem.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					isSlideMenuOpen=false;				
					Animation leftSwipe = AnimationUtils.loadAnimation(MyFavoriteActivity.this, R.anim.right_to_left);
					img_animation.startAnimation(leftSwipe);
					mHandler.sendEmptyMessageDelayed(0, 200);
				}
			});	
			
			RelativeLayout onClickRateApp = (RelativeLayout) findViewById(R.id.layout_rateApp);
			onClickRateApp.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					closeSlideMenu();
					myApplication = MyApplication.getInstance();
					myApplication.displayDialog(MyFavoriteActivity.this);
					ShowInterstitialAds.getInstance().showInterstitial();
				}
			});
				
		} catch (Exception e) {
			myApplication.displayToast(getApplicationContext(), "initializedUICOmponents: " + e, Toast.LENGTH_SHORT);
			Log.e(TAG, "initializedUIC: "+e);
			e.printStackTrace();
		}
	}
	
		
		/**
		 * Slides the menu out and posts message 0 to hide it after 200 ms. If that throws, for
		 * example when onPause has cleared img_animation, it rebuilds the menu with
		 * slideMenuDisplay and starts the animation again.
		 */
		private void closeSlideMenu() {
			Animation leftSwipe = null;
		try {
			isSlideMenuOpen=false;				
		 leftSwipe = AnimationUtils.loadAnimation(MyFavoriteActivity.this, R.anim.right_to_left);
			img_animation.startAnimation(leftSwipe);
			mHandler.sendEmptyMessageDelayed(0, 200);
			
		} catch (Exception e) {			
			slideMenuDisplay();
			img_animation.startAnimation(leftSwipe);
			if (layout_scroll != null)
				layout_scroll.setVerticalScrollBarEnabled(false);
			Log.e(TAG,"closeSlideMenu Exception:"+e);
		}
	}
         
		/******************
		 * Handler Class
		 **********************/

		Handler mHandler = new Handler() {
			// The delays let animations finish before views change: 0 hides the slide menu, 1
			// opens it, 2 handles the ad, 3 releases the media player, 4 hides the share list, 5
			// writes favorites, and 7 shows favorite info and then writes favorites. Other codes
			// are ignored.
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0: // close slide menu
					isSlideMenuOpen=false;
					if(img_animation!=null)
						img_animation.setVisibility(View.GONE);
				break;
				case 1: // open slide menu
					rightSwipe = AnimationUtils.loadAnimation(MyFavoriteActivity.this, R.anim.left_to_right);
					// The menu is built first when onPause has cleared it, so the animation below
					// has a view.
					if(img_animation==null)
					slideMenuDisplay();
					img_animation.startAnimation(rightSwipe);
					img_animation.setVisibility(View.VISIBLE);
					isSlideMenuOpen=true;
			
				break;
				case 2: // load ad
					// When the stored subscription flag is set, any existing banner is destroyed
					// and hidden; otherwise the existing banner resumes, or the first one is
					// created.
					if(myApplication.getSharedPreferences().getBoolean("IsSubscriptionDone", false)){
					if(adView!=null){
						adView.destroy();
						adView.setVisibility(View.GONE);}
					}else{
						if(adView!=null)
							adView.resume();
						else
							displayAd();

					}
					break;
				case 4: // hide share list
					if(share_itemList!=null){
						isShareMenuOpen=false;
						share_itemList.setVisibility(View.GONE);
						}
				break;
				case 3: // stop media player
					
					if(myMediaPlayer!=null){			
						myMediaPlayer.stop();
						myMediaPlayer.release();
						myMediaPlayer=null;
						}
				break;
				case 5: // write favorite items
					myApplication = MyApplication.getInstance();
					myApplication.writeFavItem();
				break;
				case 7: // display selected item
					myApplication.displayFavtInfo(true, MyFavoriteActivity.this,MyFavoriteActivity.this);
					myApplication = MyApplication.getInstance();
					myApplication.writeFavItem();
				break;
				}
			  }
			};


}
