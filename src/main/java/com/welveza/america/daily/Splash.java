/*
 * Shows a splash screen, pushes this app's fixed settings into the shared MyApplication, then
 * opens DailyActivity. The work runs on a background HandlerThread created in onStart. Message 0,
 * after 100 ms, copies the database name, ad ids, titles, messages, image ids, number limits and
 * billing values into MyApplication. Message 1, after 1000 ms, starts DailyActivity and finishes
 * this activity. The flags isBackPressed and isNextActvityCalled block a second launch or a launch
 * after onDestroy, and onDestroy also quits the looper.
 */
package com.welveza.america.daily;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.quanolix.DailyActivity;
import com.quanolix.MyApplication;

import java.lang.ref.WeakReference;

public class Splash extends  Activity {
    /**
     * Set only in onDestroy; when true, message 1 does not launch the next screen.
     */
    private boolean isBackPressed = false;
    /**
     * Passed to MyApplication; DataBaseHelper reads the same flag to choose whether the table and
     * lists include Item_Cat.
     */
    boolean isHasCategory=false;

    /**
     * onStart posts both messages again on every start, so this flag keeps DailyActivity from
     * being launched twice.
     */
    private boolean isNextActvityCalled;
    private HandlerClass mHandler;
        String dataBaseName="americalottodaily";

    String top_title = "Lotto America";
    final String MasterName="My Lucky Lotto America numbers for today are:: \n\nDownload Lotto America Daily now to generate your lucky numbers everyday!";
    final String about_master="Download Lotto America Daily now to generate your lucky numbers everyday!";

    String rate_googlePLay_msg =  "Rate Lotto America Daily now on Google Play Store.";
    String share_msg= "Share Lotto America Daily with your fellow devotees!";
    final String adUnitId="YOUR_AD_UNIT_ID";
    final String adUnitFscreen="YOUR_FULLSCREEN_AD_UNIT_ID";
    /**
     * Joined in message 0 into one comma-separated string for setMasterImgNames.
     */
    private int[] masterImageAray= new int[]{R.drawable.daily_4,R.drawable.daily_5};
    int app_icon=R.drawable.launch_icon;
    String base64EncodedPublicKey="YOUR_BASE64_ENCODED_PUBLIC_KEY";
    String inApp_productId="make_ad_free_americalotto";
    private static final int LOTTERY_NO_FIRST_5= 52;
    private static final int LOTTERY_NO_SIXTH= 10;
    private boolean noSpecialNum=true;
    /**
     * Handed to MyApplication as a whole array in message 0.
     */
    private String[] lotteryMessages=new String[]{"I'am a harmonious being in tune with nature. I attract good luck and prosperity everywhere I go. I have a glorious future.",
            "I attract financial abundance and prosperity wherever I go. I have a glowing rich life.",
            "I'am blessed with wealth and financial opportunities. I'am rich and prosperous.",
            "I'am the architect of my life. I have a magnificent present and future.",
            "I always attract wealth and prosperity in my life. My life is blessed with abundance and joy. I live luxuriously",
            "My life is full of abundance. Abundant Wealth and prosperity is mine !!!!",
            "I am RICH and PROPEROUS.",
            "My life is mine to create. My life is full of ABUNDANCE, WEALTH and PROPERITY.",
            "I have a healthy relationship with money. I have a great financial success. My life is full of ABUNDANCE.",
            "All of my needs are met by the Universal Spirit of abundance. I'am blessed with wealth, health, success and prosperity I always have all that I need. I embrace positivity and prosperity. Abundance is my secondnature,Abundance comes naturally to me. I'am soaking in the Sun of prosperity.",
            "I welcome with open arms, an abundance of wealth, joy, love, and prosperity into my life.",
            "The universe fills me with unlimited abundance of everything.",
            "Nature keeps me full with, prosperity, luxury, wealth and abundance.",
            "I'am money magnet.",
            "The joy in my heart constantly releases abundant wealth into my life. My life is beautiful and luxurious.",
            "My life is filled with joyous successes and rich abundance. Im soaking in richness every single day of my life.",
            "Today is rich with opportunities and I open my heart to receive them. All the positivity, good luck, wealth and abundance is mine. I'am rich",
            "Money flows freely and abundantly into my life. I am born to be prosperous. I have abundance to share and spare. I'm rich."};

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
    }

    @Override protected void onStart()
    {
        super.onStart();

        // The handler and its thread are created once per activity instance and reused on later
        // starts.
        if(mHandler==null) { //if it doen't exist, create it ...
            HandlerThread handlerThread = new HandlerThread("UIHandler");
            handlerThread.start();
            mHandler= new HandlerClass(handlerThread.getLooper(),Splash.this); //create handler on the new thread -> handleMessage() will run on that thread
        }
        // Both messages run on the same single thread in time order, so the configuration finishes
        // before the 1000 ms launch message is handled.
        mHandler.sendEmptyMessageDelayed(0, 100); //ask to start initialisation (not that since it's called on other thread, you might need to do synchronize things in onDestroy() not to destroy stuff while initialising.
        mHandler.sendEmptyMessageDelayed(1, 1000);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isBackPressed = true;

        isNextActvityCalled=true;
        if (mHandler != null)
            mHandler.getLooper().quitSafely();
}
    private void displayToast(String s) {
    }

    /**
     * Static, with only a weak reference to the activity, so pending messages and the thread do
     * not keep a destroyed Splash reachable.
     */
    private static class HandlerClass extends Handler{
        private final WeakReference<Splash> mSplashActivity;

        HandlerClass(Looper looper, Splash splashActivity) {
            super(looper);
            mSplashActivity= new WeakReference<Splash>(splashActivity);
        }

        @Override public void handleMessage(Message msg) { //this is invoked on the thread of the HandlerLoopr you passeed
            Splash splashActivity=mSplashActivity.get();
            switch (msg.what) {
                case 0: //this message is send just above
                    try {
                        // With two ids a and b the result is "a,b," with a trailing comma.
                        StringBuilder sbMasterImages = new StringBuilder();
                        for (int i = 0, mImgLenth=splashActivity.masterImageAray.length; i < mImgLenth; i++) {
                            sbMasterImages.append(splashActivity.masterImageAray[i]).append(",");
                        }
                        final MyApplication myApplication = MyApplication.getInstance();
                        myApplication.setDataBaseName_db(splashActivity.dataBaseName);
                        myApplication.setAdUnitId(splashActivity.adUnitId);
                        myApplication.setAdUnitIdForFs(splashActivity.adUnitFscreen);
                        myApplication.setMastername(splashActivity.MasterName);
                        myApplication.setAbout_master(splashActivity.about_master);
                        myApplication.setHasCategory(splashActivity.isHasCategory);
                        myApplication.setApp_icon(splashActivity.app_icon);
                        myApplication.setTop_title(splashActivity.top_title);
                        myApplication.setMasterImgNames(sbMasterImages.toString());
                        myApplication.setRateGooglePlay_msg(splashActivity.rate_googlePLay_msg);
                        myApplication.setShare_msg(splashActivity.share_msg);
                        myApplication.setArrow_left_image(R.drawable.arrow_left);
                        myApplication.setArrow_right_image(R.drawable.arrow_right);
                        myApplication.setIn_app_billPublicKey(splashActivity.base64EncodedPublicKey);
                        myApplication.setIn_app_productsId(splashActivity.inApp_productId);
                        myApplication.setLotteryFirst5No(LOTTERY_NO_FIRST_5);
                        myApplication.setLotterySixthNo(LOTTERY_NO_SIXTH);
                        myApplication.setLotteryMessages(splashActivity.lotteryMessages);
                    } catch (Exception e) {
                        Log.e("", "exception :" + e);
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    if (!splashActivity.isBackPressed && !splashActivity.isNextActvityCalled) {
                        splashActivity.isNextActvityCalled=true;
                        Intent intent = new Intent(splashActivity, DailyActivity.class);
                        // If DailyActivity is already in the task, activities above it are
                        // cleared. finish then removes the splash so Back does not return to it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        splashActivity.startActivity(intent);
                        splashActivity.finish();
                    }
                    break;
            }
        }
    }


}
