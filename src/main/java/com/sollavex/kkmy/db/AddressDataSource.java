package com.sollavex.kkmy.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sollavex.kkmy.model.AddrItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The local table of regions (provinces, cities, areas): each row has an id, its parent's id (0 for a province),
 * its administrative code and its name. The data comes from the app's asset "address.db" when the app ships one
 * (copied into the app's databases on first use); otherwise the table starts empty.
 */
public class AddressDataSource {
	public static final String DB_NAME = "address.db";
	static final String TABLE = "address";

	private final Context context;
	private final Helper helper;

	public AddressDataSource(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		copyAssetIfMissing();
		helper = new Helper(this.context);
	}

	private void copyAssetIfMissing() {
		File db = context.getDatabasePath(DB_NAME);
		if (db.exists()) {
			return;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(DB_NAME);
			db.getParentFile().mkdirs();
			out = new FileOutputStream(db);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			// No bundled table: the helper creates an empty one.
			close(out);
			db.delete();
		} finally {
			close(in);
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** The regions whose parent is parentId (0: the provinces), in table order. */
	public ArrayList<AddrItem> queryByParentId(int parentId) {
		ArrayList<AddrItem> items = new ArrayList<AddrItem>();
		Cursor c = helper.getReadableDatabase().query(TABLE, new String[] { "addr_id", "addr_code", "addr_name" },
				"parent_id = ?", new String[] { String.valueOf(parentId) }, null, null, "addr_id");
		try {
			while (c.moveToNext()) {
				AddrItem item = new AddrItem();
				item.setAddrId(c.getInt(0));
				String code = c.getString(1);
				item.setAddrCode(code == null || code.length() == 0 ? 0 : Integer.parseInt(code));
				item.setAddrName(c.getString(2));
				items.add(item);
			}
		} finally {
			c.close();
		}
		return items;
	}

	public ArrayList<AddrItem> queryAddrList(int parentId) {
		return queryByParentId(parentId);
	}

	public ArrayList<AddrItem> getAddrList(int parentId) {
		return queryByParentId(parentId);
	}

	public ArrayList<AddrItem> getAddrItems(int parentId) {
		return queryByParentId(parentId);
	}

	/** The administrative code of the region, or null. */
	public String getCodeById(int id) {
		return queryColumn("addr_code", id);
	}

	/** The name of the region, or null. */
	public String getNameById(int id) {
		return queryColumn("addr_name", id);
	}

	private String queryColumn(String column, int id) {
		Cursor c = helper.getReadableDatabase().query(TABLE, new String[] { column }, "addr_id = ?",
				new String[] { String.valueOf(id) }, null, null, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	/** Adds or replaces a region. */
	public void save(int id, int parentId, String code, String name) {
		android.content.ContentValues v = new android.content.ContentValues();
		v.put("addr_id", id);
		v.put("parent_id", parentId);
		v.put("addr_code", code);
		v.put("addr_name", name);
		helper.getWritableDatabase().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private static class Helper extends SQLiteOpenHelper {
		Helper(Context context) {
			super(context, DB_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
					+ " (addr_id INTEGER PRIMARY KEY, parent_id INTEGER, addr_code TEXT, addr_name TEXT)");
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			super.onOpen(db);
			if (!db.isReadOnly()) {
				onCreate(db);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
