package com.velroza.kkmy.merchants.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroza.kkmy.merchants.response.result.ProcureHomelResult.ProcureHomeAd;

/**
 * The local record of the popup ads already shown on the procurement home page, so each popup ad (by
 * its id) is offered once. One instance per caller: getInstance opens it, close releases it.
 */
public class AdDisplayRecorder {
    private static final String DB_NAME = "ad_display.db";
    private static final String TABLE = "shown_ad";

    private final Helper helper;

    private AdDisplayRecorder(Context context) {
        helper = new Helper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static AdDisplayRecorder getInstance(Context context) {
        return new AdDisplayRecorder(context);
    }

    /** Whether the ad with this ad's id was marked shown before. */
    public boolean hasShown(ProcureHomeAd ad) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[] { "ad_id" }, "ad_id = ?",
                new String[] { String.valueOf(ad.getaId()) }, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** Records the ad as shown, with the time it was shown. */
    public void markShown(ProcureHomeAd ad) {
        ContentValues values = new ContentValues();
        values.put("ad_id", ad.getaId());
        values.put("shown_at", System.currentTimeMillis());
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void close() {
        helper.close();
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (ad_id INTEGER PRIMARY KEY, shown_at INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
