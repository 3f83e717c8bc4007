/*
 * Keeps the ad settings as rows of text in a single SQLite table, with one column per entry of
 * COLUMNS. COLUMNS sets the table's columns, the order in which insertad pairs its arguments with
 * them, and the order in which showad returns them. Adding or moving a setting therefore means
 * changing the array, the insertad parameters and the readers' indexes together. insertad adds a
 * row, deletead removes every row, and showad hands the caller an open cursor over all of them.
 */
package com.dorronor.videoeditor.Common_Ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local cache of the ad settings from the config server. showad() returns the columns in the
 * argument order of insertad(), which SplashActivity.Localload() reads by index.
 */
public class RaiseSql extends SQLiteOpenHelper {

    private static final String TABLE = "ads";
    private static final String[] COLUMNS = {"admob_banner", "admob_inter", "admob_banner1",
            "admob_inter1", "admob_native", "fb_banner", "fb_inter", "fb_banner1", "fb_inter1",
            "fb_native", "web_link", "adfreq"};

    public RaiseSql(Context context) {
        super(context, "raise_ads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Joining with " TEXT, " and then appending " TEXT" types every column as text, giving
        // "CREATE TABLE ads (admob_banner TEXT, admob_inter TEXT, ..., adfreq TEXT)", so adfreq is
        // stored as a string too.
        db.execSQL("CREATE TABLE " + TABLE + " (" + String.join(" TEXT, ", COLUMNS) + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertad(String admob_banner, String admob_inter, String admob_banner1,
                         String admob_inter1, String admob_native, String fb_banner,
                         String fb_inter, String fb_banner1, String fb_inter1, String fb_native,
                         String web_link, String adfreq) {
        String[] values = {admob_banner, admob_inter, admob_banner1, admob_inter1, admob_native,
                fb_banner, fb_inter, fb_banner1, fb_inter1, fb_native, web_link, adfreq};
        ContentValues row = new ContentValues();
        // Argument i goes to COLUMNS[i], so values must list the parameters in the same order and
        // count as COLUMNS.
        for (int i = 0; i < COLUMNS.length; i++) {
            row.put(COLUMNS[i], values[i]);
        }
        // Each call adds another row and never replaces one; only deletead clears the older rows.
        getWritableDatabase().insert(TABLE, null, row);
    }

    public void deletead() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public Cursor showad() {
        // Null selection, grouping and order return every row, in no order the query guarantees;
        // the caller owns the cursor and must close it.
        return getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, null);
    }
}
