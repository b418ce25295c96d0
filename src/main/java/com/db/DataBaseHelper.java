/*
 * Opens a SQLite database file holding a "pediadaily" table and loads its rows into shared lists
 * on MyApplication. One shared instance is created lazily, and MyApplication's database name is
 * copied into DB_NAME before construction. openDataBase opens the file directly from its path and
 * reads every row into MyApplication.item_details, plus item_cats when the app has categories,
 * setting total_record as it goes. onCreate builds the table with or without a category column
 * based on that same flag. insertData and updates write through the helper's own writable
 * connection, and checkAppVersion tracks the installed version in preferences.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.util.Log;

import com.quanolix.MyApplication;

import java.io.IOException;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

    private final String TAG = getClass().getName();
    Bitmap bitmap;
    /**
     * Not final: getInstance overwrites it before first construction, and checkAppVersion also
     * uses it as the preferences file name.
     */
    private static String DB_NAME = "quanolix.db";

    private static final String DATABASE_TABLE_PEDIA = "pediadaily";
    private static final String KEY_NUMBER = "Item_txt";


    private Context mycontext;
    private String DB_PATH;
    /**
     * Holds either a connection opened straight from DB_PATH (openDataBase) or the helper's
     * writable one (getTotalRecord); null means none is held.
     */
    private SQLiteDatabase myDataBase = null;
    private static DataBaseHelper _dbHelper;
    private static MyApplication myApplication;


    /**
     * The literal DATABASE_TABLE_NAME is a marker that createTables replaces with the real table
     * name.
     */
    private static final String DATABASE_CREATE =
            "create table "
                    + "DATABASE_TABLE_NAME"
                    + "(Item_txt text not null, Item_ID integer primary key autoincrement);";

    private static final String DATABASE_CREATE_with_Cat =
            "create table "
                    + "DATABASE_TABLE_NAME"
                    + "(Item_ID integer primary key autoincrement, Item_txt text not null,Item_Cat text not null);";

    /**
     * DB_PATH points at the same file the helper manages, so openDataBase and the helper read one
     * database.
     */
    public DataBaseHelper(Context context) throws IOException {
        super(context, DB_NAME, null, 1);
        this.mycontext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getPath();
    }

    /**
     * Only the first call builds the instance, so MyApplication's database name must be set
     * beforehand; the context passed on later calls is ignored. If construction throws, null is
     * returned and the next call tries again.
     */
    public static DataBaseHelper getInstance(Context context) {
        if (_dbHelper == null) {
            try {
                myApplication = MyApplication.getInstance();
                DB_NAME = myApplication.getDataBaseName();
                _dbHelper = new DataBaseHelper(context);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        return _dbHelper;
    }

    /**
     * A cached positive count skips the query. On failure it closes everything and retries once
     * with a new connection. The finally block releases the cursor and connection, so none stays
     * held afterwards.
     */
    private void getTotalRecord() {
        if (MyApplication.total_record > 0) {
            return;
        }
        Cursor cursor = null;

        try {
            myDataBase = getWritableDatabase();
            cursor = myDataBase.rawQuery("select count(*) from pediadaily", null);
            cursor.moveToFirst();
            MyApplication.total_record = cursor.getInt(0);
            int no_of_ques = MyApplication.total_record;
            Log.e(TAG, "no_of_ques"+no_of_ques);
        } catch (Exception e) {
            Log.e(TAG, "Exception getTotalRecord: " + e);
            if(myDataBase!=null) close();myDataBase=null;
            myDataBase = getWritableDatabase();
            cursor = myDataBase.rawQuery("select count(*) from pediadaily", null);
            cursor.moveToFirst();
            MyApplication.total_record = cursor.getInt(0);
            int no_of_ques = MyApplication.total_record;
            Log.e(TAG, "no_of_ques"+no_of_ques);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (myDataBase != null && myDataBase.isOpen()) {
                close();
                myDataBase = null;
            }
        }

    }


    /**
     * Item_ID is filled by autoincrement; the result is the new row id, or -1 if the insert fails.
     */
    public long insertData(String strNewPerson) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_NUMBER, strNewPerson);
        return getWritableDatabase().insert(DATABASE_TABLE_PEDIA, null, initialValues);
    }

    /**
     * Example: stored 1.1 and installed "1.2" gives true and stores 1.2, and the next call returns
     * false. A first run compares against the default 0. A version name such as "1.2.3" fails
     * float parsing and yields false.
     */
    public boolean checkAppVersion() {
        SharedPreferences preferences = mycontext.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        try {
            float appVersion = Float.parseFloat(mycontext.getPackageManager().getPackageInfo(mycontext.getPackageName(), 0).versionName);
            float manifest_version = preferences.getFloat("manifest_version", 0);
            if (appVersion > manifest_version) {
                if (editor != null) {
                    editor.putFloat("manifest_version", appVersion);
                    editor.apply();
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "exception checkAppVersion: " + e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Opening directly skips onCreate, so the file must already exist at DB_PATH. On success the
     * connection stays open in myDataBase. Any error closes and clears it, so a later call reopens
     * it.
     */
    public void openDataBase() throws SQLException {

        try {
            String myPath = DB_PATH;
            if (myDataBase == null) {
                myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                        SQLiteDatabase.OPEN_READWRITE);
            }
            // A null cursor means the query failed, and the lists are then left as they were.
            Cursor cursor = selectItemDetails();
            if (cursor != null) {
                getData(cursor);
            }


        } catch (Exception ex) {
            if (myDataBase != null)
                myDataBase.close();
            myDataBase = null;
            Log.e(TAG, "Exception openDataBase" + ex);
            ex.printStackTrace();
        }

    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * With categories, "pediadaily" gives "create table pediadaily(Item_ID ..., Item_txt ...,
     * Item_Cat ...)". Relies on myApplication, which getInstance sets.
     */
    private String createTables(String DATABASE_TABLE_NAME) {
        String dataB_create;
        if (myApplication.isHasCategory()) {
            dataB_create = DATABASE_CREATE_with_Cat.replace("DATABASE_TABLE_NAME", DATABASE_TABLE_NAME);

        } else {
            dataB_create = DATABASE_CREATE.replace("DATABASE_TABLE_NAME", DATABASE_TABLE_NAME);

        }
        return dataB_create;
    }

    private Cursor selectItemDetails() {
        Cursor cursor;
        try {
            cursor = myDataBase.rawQuery("SELECT * FROM pediadaily", null);
        } catch (Exception e) {
            cursor = null;
            Log.d(TAG, "exception selectItemDetails:" + e);
        }
        return cursor;
    }


    /**
     * Fresh lists are made on each call, so reloading does not duplicate entries. item_cats is
     * filled in step with item_details, so index i matches in both. For an empty table the lists
     * stay empty and total_record is not changed.
     */
    private void getData(Cursor cursor) {
        MyApplication.item_details = new ArrayList<String>();
        myApplication.item_cats = new ArrayList<String>();
        if (cursor.moveToFirst()) {
            MyApplication.total_record = cursor.getCount();
            do {
                MyApplication.item_details.add(cursor.getString(cursor.getColumnIndex("Item_txt")));
                if (myApplication.isHasCategory()) {
                    myApplication.item_cats.add(cursor.getString(cursor.getColumnIndex("Item_Cat")));
                }


            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    private SQLiteDatabase getDataBase(boolean isEditable) {
        SQLiteDatabase db;
        if (!isEditable)
            db = this.getReadableDatabase();
        else
            db = this.getWritableDatabase();
        return db;
    }

    public int updates(String TABLE_NAME, ContentValues contentValues,
                       String WHERE, String[] WHERE_ARGS) {
        SQLiteDatabase db = getDataBase(true);
        // Returns the number of rows changed.
        int ret = db.update(TABLE_NAME, contentValues, WHERE, WHERE_ARGS);
        return ret;
    }

    /**
     * Runs only when the helper itself creates the file; errors are logged and the table may then
     * be missing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        try {
            String d_table_p = createTables(DATABASE_TABLE_PEDIA);
            db.execSQL(d_table_p);


        } catch (Exception ex) {
            Log.e(TAG, "Exception onCreate:" + ex);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
