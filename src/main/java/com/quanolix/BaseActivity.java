/*
 * Base screen for the app. onCreate sets the main layout, loads the asset font, starts the
 * DownloadAppsInfo service, sets up in-app billing and preloads interstitial ads. slideMenuDisplay
 * builds the slide menu, including the ad-free subscription row, on its first call and hides it on
 * later calls while isSlideMenuOpen is false. calculateDays finds a start date, which it stores in
 * shared preferences the first time, and counts the days from it to today. It then fills the
 * static day, month and year arrays on MyApplication, calling calculatePrevDays to step back
 * across month ends; the two methods share the now, day, month and year fields.
 */
package com.quanolix;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.adapter.ListAdapter;
import com.quanolix.lottery.R;
import com.quanolix.moreapps.DownloadAppsInfo;
import com.quanolix.moreapps.Utility;
import com.db.DataBaseHelper;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class BaseActivity extends Activity
{
	final String TAG = this.getClass().getName();

	Typeface tf_bold, tf_italic, tf_regu;
	ImageButton alarm_btn;
	int start_day, start_month, start_year;
	public int diffDays;

	AdView adView;

	String months[] = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG",
			"SEP", "OCT", "NOV", "DEC" };
	/**
	 * The February length is read from MyApplication when the activity object is constructed; the
	 * indexes follow Calendar's zero-based months.
	 */
	int months_days[] = { 31, MyApplication.leapYear_noOfFeb, 31, 30, 31, 30,
			31, 31, 30, 31, 30, 31 };

	int day, month, year;
	protected Calendar now;

	int selectedPage = -1;
	MyApplication myApplication;
	private SharedPreferences preferences;
	SharedPreferences.Editor editor;
	public LinearLayout listIds;
	boolean isShared = false;

	MediaPlayer myMediaPlayer = null;
	public boolean isSlideMenuOpen = false;
	ScrollView layout_scroll;
	RelativeLayout img_animation;
	String masterImgArray[];
	/** for list view **/
	ListAdapter adapter;
	InAppPurchase inAppPurchase;
	private Utility mUtility;
	Animation rightSwipe;

	DataBaseHelper database;
	protected boolean isFavtWriteDone;
	int total_length;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		myApplication = MyApplication.getInstance();
		mUtility = Utility.getInstance();
		myApplication.setDataName();
		alarm_btn = (ImageButton) findViewById(R.id.alarm_logo);

		loadFont();

		listIds = (LinearLayout) findViewById(R.id.listIds);

		Intent mIntent = new Intent(this, DownloadAppsInfo.class);
		ComponentName componentName = startService(mIntent);
		Log.d(TAG, "componentName: " + componentName);

		// setContext must run before initiateInAppPurchase, since it loads the MyApplication
		// reference and product id that billing setup reads; a failure here is only logged.
		try
		{
			/** In App Purchase **/
			inAppPurchase = InAppPurchase.getInstance();
			inAppPurchase.setContext(this);
			inAppPurchase.initiateInAppPurchase();
		} catch (Exception e)
		{
			Log.d(TAG, "initiateInAppPurchase: " + e);
		}
		ShowInterstitialAds.getInstance().loadInterstitialAds();
	}

	/** in slide menu **/
	protected void slideMenuDisplay()
	{
		// img_animation doubles as the built-once flag: the first call finds the views and wires
		// the menu, and later calls only hide the menu when isSlideMenuOpen is false.
		if (img_animation == null)
		{
			img_animation = (RelativeLayout) findViewById(R.id.anim_layout);
			// The subscription flag is read once here and captured by the click listener, so this
			// listener keeps the value it had when the menu was first built.
			final boolean IsSubscriptionDone = myApplication
					.getSharedPreferences().getBoolean("IsSubscriptionDone",
							false);
			RelativeLayout layoutAdFree = (RelativeLayout) findViewById(R.id.layout_adFree);

			if (IsSubscriptionDone)
			{
				layoutAdFree.setVisibility(View.GONE);
				View layout_adFree_line = findViewById(R.id.layout_adFree_line);
				layout_adFree_line.setVisibility(View.GONE);
			}
			layoutAdFree.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					try
					{
						Log.e(TAG, "IsSubscriptionDone: "
								+ IsSubscriptionDone);
						isSlideMenuOpen = false;
						isFavtWriteDone = true;
						isShared = true;

						/** show ability for ad free application **/
						if (!IsSubscriptionDone && inAppPurchase != null)
						{
							inAppPurchase.mHelper.launchSubscriptionPurchaseFlow(
									BaseActivity.this,
									InAppPurchase.SKU_INFINITE,
									InAppPurchase.RC_REQUEST,
									inAppPurchase.mPurchaseFinishedListener,
									"");
						}

					} catch (Exception e)
					{
						// If launching the purchase flow throws, billing is set up again so that a
						// later tap can retry.
						inAppPurchase.initiateInAppPurchase();
						e.printStackTrace();
					}
				}
			});

			listIds.removeAllViews();
			mUtility.listView(this, this, null, listIds);
			
		} else
		{
			if (!isSlideMenuOpen)
			{
				if (layout_scroll != null)
					layout_scroll.setVisibility(View.GONE);
				img_animation.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * to load font file
	 * */
	protected void loadFont()
	{
		tf_bold = Typeface.createFromAsset(getAssets(), "616.ttf");
		tf_italic = Typeface.createFromAsset(getAssets(), "616.ttf");
		tf_regu = Typeface.createFromAsset(getAssets(), "616.ttf");
	}

	/**
	 * to read the saved start date
	 * */
	protected void saveData(Context context)
	{
		try
		{
			// The application-wide preferences are used unless a database name is set, in which
			// case the private "myPrefs" file of the given context is read; missing keys give 0,
			// which calculateDays treats as no stored start date.
			preferences = myApplication.getSharedPreferences();
			if (myApplication.getDataBaseName_db().length() > 0)
				preferences = context.getSharedPreferences("myPrefs",
						Context.MODE_PRIVATE);

			start_day = preferences.getInt("start_day", 0);
			start_month = preferences.getInt("start_month", 0);
			start_year = preferences.getInt("start_year", 0);
		} catch (Exception e)
		{
			Log.e(TAG, "Exception saveData: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * to calculate days
	 * */
	public void calculateDays(Context context)
	{
		try
		{
			myApplication = MyApplication.getInstance();

			calender();
			saveData(context);
			Calendar start = Calendar.getInstance();
			Calendar end = Calendar.getInstance();
			// The first start date is four days before today. Example: the 10th of month index 4
			// gives tmp_day 6, stored as day 6, month 5; with end at day 10, month 5, the
			// difference is 4 days. If tmp_day is zero or less, e.g. on the 2nd, start_day becomes
			// months_days[4] + (-2) = 29 and start_month stays 4.
			int tmp_day = day - 4;
			/**
			 * to save start day in shared preferences
			 * */
			if (start_day == 0 && preferences != null)
			{
				start_day = tmp_day;
				start_month = month + 1;
				start_year = year;

				// January of one hard-coded year is handled on its own: a non-positive tmp_day
				// moves the start into December of the previous year.
				if (start_year == 2013 && start_month == 1)
				{
					if (tmp_day <= 0)
					{
						start_year = 2012;
						start_month = 12;
						start_day = months_days[month] + tmp_day;
					}
				} else if (tmp_day <= 0)
				{
					start_day = months_days[month] + tmp_day;
					start_month = month;
				}
				start.set(start_year, start_month, start_day);
				editor = preferences.edit();
				editor.putInt("start_day", start_day);
				editor.putInt("start_month", start_month);
				editor.putInt("start_year", start_year);
				editor.apply();
			} else
				start.set(start_year, start_month, start_day);
			// end uses month + 1, the same one-higher month convention as the stored start_month,
			// so the offset is equal on both sides of the subtraction.
			end.set(year, month + 1, day);
			long startTime = start.getTimeInMillis();
			long endTime = end.getTimeInMillis();
			long diffTime = endTime - startTime;

			/**
			 * to get no of days from start day and current day
			 * */
			long diffDays = diffTime / (1000 * 60 * 60 * 24);
			// The millisecond gap is truncated to whole days; a result below 1, such as a start
			// stored today or later, falls back to 7 days.
			this.diffDays = (int) diffDays;
			if (this.diffDays < 1)
				this.diffDays = 7;
			MyApplication.item_day = new String[this.diffDays];
			MyApplication.item_month = new String[this.diffDays];
			MyApplication.item_year = new String[this.diffDays];
			// The arrays are filled from the last index down, so the newest date comes last: with
			// 4 days and today the 10th, indexes 3 to 0 get days 10, 9, 8, 7, and the month stored
			// is Calendar's zero-based index. The loop decrements the shared day field, and when
			// it reaches 0, calculatePrevDays moves day, month and year to the last day of the
			// previous month, so afterwards these fields no longer hold today.
			for (int i = this.diffDays - 1; i >= 0; i--)
			{

				MyApplication.item_day[i] = day + "";
				MyApplication.item_month[i] = month + "";
				MyApplication.item_year[i] = year + "";
				day--;
				if (day == 0)
					calculatePrevDays();
			}
		} catch (Exception e)
		{
			Log.e(TAG, "Exception calculateDays: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * to get current date
	 * */
	private void calender()
	{

		now = Calendar.getInstance();

		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH);
		day = now.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * to calculate previous days
	 * */
	protected void calculatePrevDays()
	{
		try
		{
			// From the first of the month, so that set(MONTH) on the 29th to 31st does not roll
			// over into the month after the one asked for.
			now.set(Calendar.DAY_OF_MONTH, 1);
			int prevMonth = now.get(Calendar.MONTH);
			// day is 0 whenever calculateDays calls this, so a January date rolls to December of
			// the previous year and any other month steps back one; from March, for example, day
			// becomes February's actual length, 28 or 29.
			if (prevMonth == 0 && day == 0)
			{
				int prevYear = now.get(Calendar.YEAR);
				now.set(Calendar.YEAR, prevYear - 1);
				now.set(Calendar.MONTH, 11);

				year = now.get(Calendar.YEAR);
				month = now.get(Calendar.MONTH);
				day = now.getActualMaximum(Calendar.DAY_OF_MONTH);
			} else
			{
				now.set(Calendar.MONTH, prevMonth - 1);
				year = now.get(Calendar.YEAR);
				month = now.get(Calendar.MONTH);
				day = now.getActualMaximum(Calendar.DAY_OF_MONTH);
			}
		} catch (Exception e)
		{

			Log.e(TAG, "Exception calculatePrevDays(): " + e);
			e.printStackTrace();
		}
	}

	public int getQuotesPos(int index)
	{
		// Wraps an unbounded index onto the records, e.g. index 23 with 10 records gives 3; a
		// total_record of 0 throws ArithmeticException.
		return index % MyApplication.total_record;
	}
}
