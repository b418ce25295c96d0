/*
 * Wraps the in-app billing helper as a process-wide singleton that keeps the stored
 * "IsSubscriptionDone" preference in line with the ad-free subscription. Callers call setContext
 * first, which also loads the product id and the MyApplication reference, and then
 * initiateInAppPurchase. Once setup succeeds, the inventory is queried and mGotInventoryListener
 * writes the flag as true or false. The purchase flow is launched from outside with
 * mPurchaseFinishedListener, which shows a dialog on a zero response code and sets the flag when
 * the purchased SKU matches.
 */
package com.quanolix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.util.IabHelper;
import com.util.IabResult;
import com.util.Inventory;
import com.util.Purchase;

public class InAppPurchase
{
	/** helper for in-app billing **/
	IabHelper mHelper;

	private boolean isOwn;

	/**
	 * the SKUs for all the items
	 * */
	static String SKU_INFINITE = "make_ad_free_app";

	// request code for the purchase flow
	static final int RC_REQUEST = 10101;

	private Context context;
	private final String TAG = "QuanolixActivty_inApp";
	private static InAppPurchase instance;
	private MyApplication myApplication;

	/** make a constructor private **/
	private InAppPurchase()
	{

	}

	/**
	 * Lazily creates the single instance on the first call; the instance keeps the last context
	 * passed to setContext.
	 */
	public static InAppPurchase getInstance()
	{
		if (instance == null)
			instance = new InAppPurchase();
		return instance;
	}

	public Context getContext()
	{
		return context;
	}

	public void setContext(Context context)
	{
		myApplication = MyApplication.getInstance();
		// Overwrites the static SKU with the id configured in MyApplication, so after this call
		// every listener compares purchases against that id.
		SKU_INFINITE = myApplication.getIn_app_productsId();
		this.context = context;
	}

	public void consumeAsync()
	{
		Log.d(TAG, "Setup successful. Querying inventory.");
	}

	/**
	 * for display dialog
	 * */
	private void displayDialog(String msg)
	{
		try
		{
			AlertDialog alert = new AlertDialog.Builder(context)
					.setTitle("Alert")
					.setMessage(msg)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog,
													int which)
								{

								}
							}).create();

			if (!alert.isShowing())
				alert.show();
		} catch (Exception e)
		{
			// Any failure to build or show the dialog is only printed.
			e.printStackTrace();
		}
	}

	/**
	 * to initiate in-app purchases
	 * */
	public void initiateInAppPurchase()
	{
		try
		{
			// myApplication is set only by setContext, so calling this first throws inside the try
			// and leaves mHelper unchanged.
			String in_app_billPublicKey = myApplication
					.getIn_app_billPublicKey();
			String base64EncodedPublicKey = in_app_billPublicKey;

			Log.d(TAG, "Creating IAB helper.");
			mHelper = new IabHelper(context, base64EncodedPublicKey);

			mHelper.enableDebugLogging(false);
			Log.d(TAG, "Starting setup.");
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
			{
				public void onIabSetupFinished(IabResult result)
				{
					Log.d(TAG, "Setup finished.");

					// A failed setup is only logged and no inventory query runs, so the stored
					// flag keeps its previous value.
					if (!result.isSuccess())
					{
						complain("Problem setting up in-app billing: "
								+ result);
						return;
					}

					// Have we been disposed of in the meantime? If so,
					// quit.
					if (mHelper == null)
						return;

					// IAB is fully set up. Now, let's get an inventory of
					// stuff we own.
					try
					{
						mHelper.queryInventoryAsync(mGotInventoryListener);
					} catch (IabHelper.IabAsyncInProgressException e)
					{
						complain("Error querying inventory. Another async operation in progress.");
					}
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory)
		{
			try
			{
				Purchase purchase = inventory
						.getPurchase(SKU_INFINITE);
				
				// Purchase state 0 counts as owned; any other state, or no purchase for the SKU,
				// writes false, so a lapsed subscription clears the flag at the next query.
				if (purchase != null
						&& purchase.getPurchaseState() == 0)
				{
					myApplication.getEditor().putBoolean("IsSubscriptionDone",
							true);
					myApplication.getEditor().apply();
				} else
				{
					myApplication.getEditor().putBoolean("IsSubscriptionDone",
							false);
					myApplication.getEditor().apply();
				}
			} catch (Exception e)
			{

				e.printStackTrace();
			}
		}
	};

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			try
			{
				Log.d(TAG, "Purchase finished: " + result.isFailure() + " : "
						+ result.getResponse() + " : " + result
						+ ", purchase: " + purchase);
				/*
				 * Alert if transaction is successful
				 */
				if (result.getResponse() == 0)
				{
					// The dialog depends on the response code alone and is shown before the
					// disposal and failure checks below.
					displayDialog("Subscription Successful");
				}
				// if we were disposed of in the meantime, quit.
				if (mHelper == null)
					return;

				if (result.isFailure())
				{
					return;
				}
				if (!verifyDeveloperPayload(purchase))
				{
					complain("Error purchasing. Authenticity verification failed.");
					return;
				}

				// Only a purchase of the configured SKU sets the flag, written through the shared
				// editor with apply.
				if (purchase.getSku().equals(SKU_INFINITE))
				{
					myApplication.getEditor().putBoolean("IsSubscriptionDone",
							true);
					myApplication.getEditor().apply();

				}
			} catch (Exception e)
			{

				e.printStackTrace();
			}
		}
	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
	{
		public void onConsumeFinished(Purchase purchase, IabResult result)
		{
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			// Consumption results reach the user only through alert and the log; no stored state
			// changes here.
			if (result.isSuccess())
			{
				Log.d(TAG, "Consumption successful. Provisioning.");
				alert("Consumption successful. Provisioning");
			} else
			{
				complain("Error while consuming: " + result);
			}
			Log.d(TAG, "End consumption flow.");
		}
	};

	/** Verifies the developer payload of a purchase; every purchase is accepted. */
	private boolean verifyDeveloperPayload(Purchase p)
	{
		p.getDeveloperPayload();
		return true;
	}

	private void complain(String message)
	{
		Log.e(TAG, "**** TrivialDrive Error: " +
				message);

	}

	private void alert(String message)
	{
		AlertDialog.Builder bld = new AlertDialog.Builder(context);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	private boolean isAsyncInProgress()
	{
		// Reads the helper's field directly, so mHelper must not be null; queryPurchasedItems
		// checks that first.
		return this.mHelper.mAsyncInProgress;
	}

	private boolean isSetupDone()
	{
		return this.mHelper.mSetupDone;
	}

	public void queryPurchasedItems()
	{
		// Re-queries the inventory only when setup has finished and no other async call is
		// running, so the flag can be refreshed on demand; a clash that still occurs is only
		// logged.
		if (this.mHelper != null && isSetupDone() && !isAsyncInProgress())
		{
			try
			{
				this.mHelper.queryInventoryAsync(this.mGotInventoryListener);
			} catch (IabHelper.IabAsyncInProgressException e)
			{
				complain("Error querying inventory. Another async operation in progress.");
			}
		}
	}

}
