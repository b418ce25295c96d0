/*
 * Keeps the lottery app's settings, as an Application subclass whose getters and setters use one
 * SharedPreferences file named after the app label. onCreate works out how many days February has
 * this year, saves a default reminder time on first run, stores itself as the shared instance,
 * opens the database helper and schedules the daily reminder alarm that RecieveBroastCast handles.
 * Most getters read preferences again on every call, while a few keep the value in a field after
 * the first read. It also saves the favourites list as a JSON array of ints, and it has toast and
 * dialog helpers that screens call.
 */
package com.quanolix;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.quanolix.lottery.R;
import com.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

public class MyApplication extends Application {

    private final String TAG = getClass().getName();

    /**
     * Set to the running application in onCreate, and other classes reach the settings through
     * getInstance.
     */
    private static MyApplication instance = null;
    private boolean isNotification;
    private int notification_type;
    private int app_icon;
    public static final int NOTIFICATION_TYPE_SOUND_VIBRAT = 0;
    public static final int NOTIFICATION_TYPE_SOUND = 1;
    public static final int NOTIFICATION_TYPE_VIBRAT = 2;

    private int arrow_left_image;
    private int arrow_right_image;

    public static String[] item_day;
    public static String[] item_month;
    public static String[] item_year;
    public static ArrayList<String> item_details = new ArrayList<>();
    private int bg1_image;
    private int bg2_image;
    private int bottom_bar_image;
    private String top_title = null;
    private boolean isHasCategory;

    public ArrayList<String> item_cats = new ArrayList<>();
    private String adUnitId = "";
    private String share_msg;
    private String rateGooglePlay_msg;
    private String about_master;
    private String mastername;
    private String masterImgNames;
    private String dataBaseName;
    private String applicationName = "";
    private String dataBaseName_db = "";

    private String[] lotteryMessages = null;
    private boolean isGenLuckyNo;
    private int lotteryFirst5No;
    private int lotterySixthNo;
    private boolean noSpecialNum;
    /**
     * Both are created on first use by getSharedPreferences and getEditor. Setters share one
     * Editor, so when one setter calls apply or commit, it also writes any edits still pending on
     * that Editor.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Set by getLotteryMessages, and it stays 0 until that method has run.
     */
    private int totalLotteryMessage;

    /**
     * Holds the default time as hour, minute and a marker. setAlarm overwrites it with the stored
     * string split on colons and reads only the first two parts, as a 24-hour clock.
     */
    public String[] arrayOfTime = {"8", "31", "AM"};
    private String alaramTime_str;
    /**
     * Number of days in February of the year when onCreate ran.
     */
    public static int leapYear_noOfFeb;
    public static int total_record;

    /**
     * Favourite values, loaded by readFavtItem and saved by writeFavItem as a JSON array.
     */
    public ArrayList<Integer> isFavItem = new ArrayList<>();
    public String txt_notification = "Get ready to win! Pray for your lucky";
    public String txt_notification_sub = "Number";
    private DataBaseHelper database;

    String no_favt_item = "Currently there are no favorites. Add Numbers to Favorites.";
    protected String mCopyClipboard = "Numbers successfully copied to clipboard";
    public String instrtForInformation = "Sit in a quiet place. Gently close your eyes and visualize your life surrounded by wealth, harmony, luxury and richness. Repeat this affirmation 3- 5 times very slowly, savoring each moment with glorious abundance. Enjoy and smile as you saythese affirmations. Feel them. Gently open your eyes when you're done & tap on the button to generate your lucky numbers.";
    protected String[] mShareOptions = {"Share on WhatsApp", "Share on Facebook", "Share on Others", "Copy to Clipboard"};
    protected int[] mShareOptionIcon = {R.drawable.watsapp, R.drawable.facebook, R.drawable.share_others, R.drawable.copy_clipboard};
    private String in_app_productsId;
    private String in_app_billPublicKey;

    public MyApplication() {
    }

    /**
     * Returns the object that onCreate stored. If onCreate has not run yet, a plain new object is
     * made and kept instead.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // A year is a leap year if it divides by 400, or by 4 but not by 100. For example,
            // 2000 gives 29, 2024 gives 29 and 2100 gives 28.
            if ((year % 400 != 0) && ((year % 4 != 0) || (year % 100 == 0))) {
                leapYear_noOfFeb = 28;
            } else {
                leapYear_noOfFeb = 29;
            }

            // The return value is unused; the call fills the mastername field from preferences.
            getMastername();

            // On first run no time is stored, so the default "8:31:AM" is saved here before
            // setAlarm reads it and splits it.
            if (getAlaramTime_str().length() == 0) {
                setAlaramTime_str(arrayOfTime[0] + ":" + arrayOfTime[1] + ":" + arrayOfTime[2]);
            }
            instance = this;
            // database must be set before setLotteryMessages is called, because that method calls
            // it directly.
            database = new DataBaseHelper(this);
            // Runs on every process start, so the repeating reminder is armed again from the
            // stored time.
            setAlarm(this);

        } catch (Exception e) {
            // Any failure is only logged, and the steps after the failing one are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Builds the database file name. If the stored dataBaseName_db has non-blank text, it is used
     * with ".db" added, so "lotto" gives "lotto.db". Otherwise the app name is used, for example
     * "My_App.db". The result is saved through setDataBaseName.
     */
    public void setDataName() {
        if (getDataBaseName_db() != null && getDataBaseName_db().trim().length() > 0) {
            setDataBaseName(getDataBaseName_db() + ".db");
        } else {
            setDataBaseName(getApplicationName() + ".db");
        }
    }

    public String getTop_title() {
        // Cached after the first read, so a changed title is seen only if it goes through
        // setTop_title.
        if (top_title == null) {
            SharedPreferences sharedPreferences = getSharedPreferences();
            top_title = sharedPreferences.getString("top_title", "Master Say's");
        }
        return top_title;
    }

    public void setTop_title(String top_title) {
        getEditor().putString("top_title", top_title);
        getEditor().apply();
        this.top_title = top_title;
    }

    /**
     * Read from preferences on every call, and 0 when nothing is stored.
     */
    public int getApp_icon() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        app_icon = sharedPreferences.getInt("app_icon", 0);
        return app_icon;
    }

    /**
     * Saves with apply, which writes in the background. Most other setters use commit, which
     * writes before it returns.
     */
    public void setApp_icon(int app_icon) {
        getEditor().putInt("app_icon", app_icon);
        getEditor().apply();
        this.app_icon = app_icon;
    }

    public boolean isNotification() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        isNotification = sharedPreferences.getBoolean("isNotification", true);
        return isNotification;
    }

    public void setNotification(boolean notification) {
        getEditor().putBoolean("isNotification", notification);
        getEditor().apply();
        this.isNotification = notification;
    }

    public int getArrow_left_image() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // The key "arrow_left_bitmap" differs from the field name, and setArrow_left_image must
        // keep using the same key.
        arrow_left_image = sharedPreferences.getInt("arrow_left_bitmap", 0);
        return arrow_left_image;
    }

    public void setArrow_left_image(int arrow_left_image) {
        getEditor().putInt("arrow_left_bitmap", arrow_left_image);
        getEditor().commit();
        this.arrow_left_image = arrow_left_image;
    }

    public int getArrow_right_image() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        arrow_right_image = sharedPreferences.getInt("arrow_right_image", 0);
        return arrow_right_image;
    }

    public void setArrow_right_image(int arrow_right_image) {
        getEditor().putInt("arrow_right_image", arrow_right_image);
        getEditor().apply();
        this.arrow_right_image = arrow_right_image;
    }

    /**
     * Defaults to false until setHasCategory stores a value.
     */
    public boolean isHasCategory() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        isHasCategory = sharedPreferences.getBoolean("isHasCategory", false);
        return isHasCategory;
    }

    public void setHasCategory(boolean hasCategory) {
        getEditor().putBoolean("isHasCategory", hasCategory);
        getEditor().commit();
        this.isHasCategory = hasCategory;
    }

    public String getAbout_master() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        about_master = sharedPreferences.getString("about_master", "");
        return about_master;
    }

    public void setAbout_master(String about_master) {
        getEditor().putString("about_master", about_master);
        getEditor().commit();
        this.about_master = about_master;
    }

    /**
     * Like most of the string getters below, it returns the empty string when the key was never
     * written.
     */
    public String getMastername() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        mastername = sharedPreferences.getString("mastername", "");
        return mastername;
    }

    public void setMastername(String mastername) {
        getEditor().putString("mastername", mastername);
        getEditor().commit();
        this.mastername = mastername;
    }

    public String getMasterImgNames() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        masterImgNames = sharedPreferences.getString("masterImgNames", "");
        return masterImgNames;
    }

    public void setMasterImgNames(String masterImgNames) {
        getEditor().putString("masterImgNames", masterImgNames);
        getEditor().commit();
        this.masterImgNames = masterImgNames;
    }

    public String getRateGooglePlay_msg() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        rateGooglePlay_msg = sharedPreferences.getString("rateGooglePlay_msg", "");
        return rateGooglePlay_msg;
    }

    public void setRateGooglePlay_msg(String rateGooglePlay_msg) {
        getEditor().putString("rateGooglePlay_msg", rateGooglePlay_msg);
        getEditor().commit();
        this.rateGooglePlay_msg = rateGooglePlay_msg;
    }

    public String getShare_msg() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        share_msg = sharedPreferences.getString("share_msg", "");
        return share_msg;
    }

    public void setShare_msg(String share_msg) {
        getEditor().putString("share_msg", share_msg);
        getEditor().commit();
        this.share_msg = share_msg;
    }

    /**
     * Empty until setDataName or setDataBaseName has stored a value.
     */
    public String getDataBaseName() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        dataBaseName = sharedPreferences.getString("dataBaseName", "");
        return dataBaseName;
    }

    public void setDataBaseName(String dataBaseName) {
        getEditor().putString("dataBaseName", dataBaseName);
        getEditor().commit();
        this.dataBaseName = dataBaseName;
    }

    public String getDataBaseName_db() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        dataBaseName_db = sharedPreferences.getString("dataBaseName_db", "");
        return dataBaseName_db;
    }

    public void setDataBaseName_db(String dataBaseName_db) {
        getEditor().putString("dataBaseName_db", dataBaseName_db);
        getEditor().commit();
        this.dataBaseName_db = dataBaseName_db;
    }


    /**
     * The ad getters and setters share the adUnitId field, so it holds whichever value was last
     * read or written; callers should use the return value.
     */
    public String getAdUnitIdForFs() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        adUnitId = sharedPreferences.getString("adUnitIdForFs", "");
        return adUnitId;
    }

    public void setAdUnitIdForFs(String adUnitId) {
        getEditor().putString("adUnitIdForFs", adUnitId);
        getEditor().commit();
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        adUnitId = sharedPreferences.getString("adUnitId", "");
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        getEditor().putString("adUnitId", adUnitId);
        getEditor().commit();
        this.adUnitId = adUnitId;
    }

    /**
     * Returns 0 when no time was ever stored. The setter keeps no field, so each call reads
     * preferences again.
     */
    public long getDailyUpdateTime() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        long dailyUpdateTime = sharedPreferences.getLong("DailyUpdateTime", 0L);
        return dailyUpdateTime;
    }

    public void setDailyUpdateTime(long dailyUpdateTime) {
        getEditor().putLong("DailyUpdateTime", dailyUpdateTime);
        getEditor().commit();
    }

    public String getAlaramTime_str() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        alaramTime_str = sharedPreferences.getString("alaramTime_str", "");
        return alaramTime_str;
    }

    public void setAlaramTime_str(String alaramTime_str) {
        getEditor().putString("alaramTime_str", alaramTime_str);
        getEditor().commit();
        this.alaramTime_str = alaramTime_str;
    }


    /**
     * Stored under "fbAppId"; nothing in this class reads it back.
     */
    public void setFBAppID(String appId) {
        getEditor().putString("fbAppId", appId);
        getEditor().commit();
    }

    //Inapp
    public String getIn_app_productsId() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        in_app_productsId = sharedPreferences.getString("in_app_productsId", "");
        return in_app_productsId;
    }

    public void setIn_app_productsId(String in_app_productsId) {
        getEditor().putString("in_app_productsId", in_app_productsId);
        getEditor().commit();
        this.in_app_productsId = in_app_productsId;
    }

    public String getIn_app_billPublicKey() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        in_app_billPublicKey = sharedPreferences.getString("in_app_billPublicKey", "");
        return in_app_billPublicKey;
    }

    public void setIn_app_billPublicKey(String in_app_billPublicKey) {
        getEditor().putString("in_app_billPublicKey", in_app_billPublicKey);
        getEditor().commit();
        this.in_app_billPublicKey = in_app_billPublicKey;
    }

    /**
     * Defaults to false until setGenLuckyNo stores a value.
     */
    public boolean isGenLuckyNo() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        isGenLuckyNo = sharedPreferences.getBoolean("isGenLuckyNo", false);
        return isGenLuckyNo;
    }

    public void setGenLuckyNo(boolean genLuckyNo) {
        getEditor().putBoolean("isGenLuckyNo", genLuckyNo);
        getEditor().commit();
        this.isGenLuckyNo = genLuckyNo;
    }

    /**
     * Cached in the field once it is non-zero, so a stored 0 is read again on every call. If no
     * value is stored, the default 58 is used.
     */
    public int getLotteryFirst5No() {
        if (lotteryFirst5No == 0) {
            SharedPreferences sharedPreferences = getSharedPreferences();
            lotteryFirst5No = sharedPreferences.getInt("lotteryFirst5No", 58);
        }
        return lotteryFirst5No;
    }

    public void setLotteryFirst5No(int lotteryFirst5No) {
        getEditor().putInt("lotteryFirst5No", lotteryFirst5No);
        getEditor().commit();
        this.lotteryFirst5No = lotteryFirst5No;
    }

    /**
     * Follows the same caching rule as getLotteryFirst5No, with a default of 34.
     */
    public int getLotterySixthNo() {
        if (lotterySixthNo == 0) {
            SharedPreferences sharedPreferences = getSharedPreferences();
            lotterySixthNo = sharedPreferences.getInt("lotterySixthNo", 34);
        }
        return lotterySixthNo;
    }

    public void setLotterySixthNo(int lotterySixthNo) {
        getEditor().putInt("lotterySixthNo", lotterySixthNo);
        getEditor().commit();
        this.lotterySixthNo = lotterySixthNo;
    }

    /**
     * Read from preferences on every call, and false until it is set.
     */
    public boolean isNoSpecialNum() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        noSpecialNum = sharedPreferences.getBoolean("isNoSpecialNum", false);
        return noSpecialNum;
    }

    public void setNoSpecialNum(boolean noSpecialNum) {
        getEditor().putBoolean("isNoSpecialNum", noSpecialNum);
        getEditor().commit();
        this.noSpecialNum = noSpecialNum;
    }

    /**
     * If database.checkAppVersion() is true, each message is trimmed and saved under "lotter_msg_"
     * plus its index, and the count is saved under "lotteryMSG_length". Otherwise the array is
     * kept only in memory for this process. When a shorter list is saved, the keys past the new
     * count stay in preferences but are not read again.
     */
    public void setLotteryMessages(String[] lotteryMessages) {

        if (database.checkAppVersion()) {
            int lmLength = lotteryMessages.length;
            for (int k = 0; k < lmLength; k++) {
                getEditor().putString("lotter_msg_" + k, lotteryMessages[k].trim());
                getEditor().commit();
            }
            getEditor().putInt("lotteryMSG_length", lotteryMessages.length);
            getEditor().commit();
            this.lotteryMessages = lotteryMessages;
        } else {
            this.lotteryMessages = lotteryMessages;
        }

    }

    public String[] getLotteryMessages() {
        if (lotteryMessages == null) {
            // With nothing stored, the count defaults to 1, so the result is an array holding one
            // empty string.
            int lmLength = getSharedPreferences().getInt("lotteryMSG_length", 1);
            lotteryMessages = new String[lmLength];
            for (int m = 0; m < lmLength; m++) {
                lotteryMessages[m] = getSharedPreferences().getString("lotter_msg_" + m, "");
            }
        }
        // Records the length on every call, cached or not, for totalLotterMessage.
        totalLotteryMessage = lotteryMessages.length;
        return lotteryMessages;
    }


    /**
     * Returns 0 until getLotteryMessages has run at least once.
     */
    public int totalLotterMessage() {
        return totalLotteryMessage;
    }


    public SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            // The file name comes from getApplicationName, so the app label with spaces turned
            // into underscores names the settings file for every getter and setter.
            sharedPreferences = getApplicationContext().getSharedPreferences(getApplicationName(), Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = getSharedPreferences().edit();
        }
        return editor;
    }

    /**
     * A duration of 0 shows a long toast in the centre of the screen. Any other value shows a
     * short toast 200 pixels below the centre.
     */
    public void displayToast(Context context, String message, int toastDuration) {
        if (toastDuration == 0) {
            Toast toast1 = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast1.setGravity(Gravity.CENTER, 0, 0);
            toast1.show();
        } else {
            Toast toast1 = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast1.setGravity(Gravity.CENTER, 0, 200);
            toast1.show();
        }
    }

    public String getApplicationName() {

        // Worked out only while the field is still empty. After that, every call returns the
        // cached name.
        if (applicationName != null && applicationName.length() == 0) {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            ApplicationInfo appInfo = null;
            try {
                appInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            // For example, the label "Daily Lottery" becomes "Daily_Lottery". If the package
            // lookup fails, "(unknown)" is used.
            applicationName = (String) (appInfo != null ? packageManager.getApplicationLabel(appInfo) : "(unknown)");
            applicationName = applicationName.replaceAll(" ", "_");
            Log.e(TAG, "applicationName: " + applicationName);
        }

        return applicationName;
    }

    /**
     * Schedules the "AlarmRepeat" broadcast to RecieveBroastCast at the stored hour and minute.
     * Each call builds a PendingIntent with the same request code and intent, so calling again
     * replaces the earlier alarm and does not add a second one.
     */
    public void setAlarm(Context context) {
        try {
            Intent intent = new Intent(getBaseContext(), RecieveBroastCast.class);
            intent.setAction("AlarmRepeat");
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, 0);

            Calendar calendar1 = Calendar.getInstance();
            Calendar rightNow = Calendar.getInstance();
            // The stored format is hour:minute[:extra], for example "8:31:AM". A string with no
            // colon throws when index 1 is read, and the catch below logs it.
            arrayOfTime = getAlaramTime_str().split(":");

            calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(arrayOfTime[0]));
            calendar1.set(Calendar.MINUTE, Integer.parseInt(arrayOfTime[1]));
            calendar1.set(Calendar.SECOND, 0);

            long time = calendar1.getTimeInMillis();

            // a time already past today moves to tomorrow
            if (time < rightNow.getTimeInMillis()) {
                // For example, with a stored 8:31 and a current time of 09:00, the alarm is set
                // for 08:31 tomorrow. At 07:00 it stays at today's 08:31.
                calendar1.add(Calendar.DAY_OF_MONTH, 1);
                time = calendar1.getTimeInMillis();
            }

            // From KitKat on, the alarm repeats about every 24 hours, and the system may shift it
            // to group wakeups. Earlier versions get a one-shot alarm that is armed again on the
            // next onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (am != null)
                    am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(), 24 * 60 * 60 * 1000L, pi);
            } else {
                if (am != null)
                    am.set(AlarmManager.RTC_WAKEUP, time, pi);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception setAlarm" + e);
            e.printStackTrace();
        }
    }

    /**
     * Loads only when the in-memory list is empty, so an emptied list is loaded from preferences
     * again on the next call. The stored text defaults to "[]". A parse failure is only logged; if
     * it happens while elements are being read, the list keeps the values read so far.
     */
    public void readFavtItem() {
        try {
            if (isFavItem.size() == 0) {
                String favtStr = getSharedPreferences().getString("favtItem", "[]");
                JSONArray jsArray = new JSONArray(favtStr);
                int len = jsArray.length();
                isFavItem = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    isFavItem.add(jsArray.getInt(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the whole list as a JSON array string, for example [3,7], and saves it with apply
     * through a new editor instead of the shared one.
     */
    public void writeFavItem() {
        JSONArray jsArray = new JSONArray();
        int len = isFavItem.size();
        for (int i = 0; i < len; i++) {
            jsArray.put(isFavItem.get(i));
        }

        SharedPreferences sharedPref = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString("favtItem", jsArray.toString());
        editor.apply();
    }

    /**
     * Shows the stored rate message. "Yes" opens this package's page through a market URI, and
     * "No" only closes the dialog.
     */
    public void displayDialog(final Context context) {
        try {
            AlertDialog dg = new AlertDialog.Builder(context)
                    .setTitle("Alert")
                    .setMessage(getRateGooglePlay_msg())
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .create();
            if (!dg.isShowing()) {
                dg.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the no-favourites notice. "Ok" finishes the given activity only when isAtFavtSceen is
     * true; otherwise it only closes the dialog.
     */
    public void displayFavtInfo(final boolean isAtFavtSceen, final Activity activity, final Context context) {
        try {
            AlertDialog dg = new AlertDialog.Builder(context)
                    .setTitle("Alert")
                    .setMessage(no_favt_item)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (isAtFavtSceen) {
                                activity.finish();
                            }
                        }
                    })
                    .create();
            if (!dg.isShowing()) {
                dg.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
