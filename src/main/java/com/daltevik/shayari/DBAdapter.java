package com.daltevik.shayari;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps the app's SQLite database: categories, shayari rows with a favorite flag, and top shayari
 * by type.
 */
public class DBAdapter {

	public static final String
	KEY_Cat_ID = "Cat_ID",
	KEY_Cat_Name = "Cat_Name";
	
	public static final String
	KEY_SH_ID="SH_ID",
	KEY_SH_Data="SH_Data",
	KEY_SH_Cat="SH_Cat",
	KEY_SH_Fav="SH_Fav";
	
	
	
	public static final String
	KEY_HSH_ID="HSH_ID",
	KEY_HSH_Text="HSH_Text";
	
	public static final String
	KEY_Top_ID = "Top_ID",
	KEY_Data = "Data",
	KEY_Type= "Type";

	private static final String TAG = "DBAdapter";
	
	private static final String 
	DATABASE_NAME = "mydbshayari3",
	
    DATABASE_TABLE_Cat = "Shayari_Category",
    DATABASE_TABLE_Data = "Shayari_Data",
    DATABASE_TABLE_ShayariHindi="Shayari_Hindi",
    
    DATABASE_TABLE_TopShayari="TopShayari";
	
	/**
	 * Raising the version runs onUpgrade, which drops only the category table and recreates it
	 * empty.
	 */
	private static final int DATABASE_VERSION = 1;
	 //SQL command to create a database table.
    private static final String DATABASE_CREATE = "create table "+DATABASE_TABLE_Cat+" ("+
    														KEY_Cat_ID+" integer primary key autoincrement,"+
    														KEY_Cat_Name+" text not null "+
    														");";
	private final Context context; 
	
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	public DBAdapter(Context ctx) 
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}
			
	private static class DatabaseHelper extends SQLiteOpenHelper 
	{
		DatabaseHelper(Context context) 
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			// Only the category table is created here. Queries on the other tables rely on them
			// already existing.
			try
			{
				db.execSQL(DATABASE_CREATE);	
			}
			catch(SQLException e)
			{
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			Log.w(TAG, "Upgrading database from version " + oldVersion 
					+ " to "+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS "+DATABASE_TABLE_Cat);
			onCreate(db);
		}
	}    
	
	//---opens the database---
	public DBAdapter open() throws SQLException 
	{
		// Must be called before any query or update, since db is null until then.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	//---closes the database---    
	public void close() 
	{
		// Closes the helper's database. open() can reopen it later.
		DBHelper.close();
	}
	
	//---retrieves all the item---
	public Cursor getAllCategory() 
	{
	
		
		return db.query(DATABASE_TABLE_Cat, new String[] {KEY_Cat_ID,
				KEY_Cat_Name
				}, null, null, null, null, null);

	}
	

	public Cursor getShayari(long ID) 
	{
			
		Cursor mCursor =db.query(DATABASE_TABLE_Data, new String[] {KEY_SH_ID,KEY_SH_Data}, 
					KEY_SH_ID +"=" +ID, null, null, null, null,null);
	    
		if (mCursor != null) {
	        // The cursor is left on the first row. With no match it is empty and moveToFirst
	        // returns false.
	        mCursor.moveToFirst();
	    }
	    return mCursor;
	}
	
	public Cursor getHindiShayari(long ID) 
	{
			
		Cursor mCursor =db.query(DATABASE_TABLE_ShayariHindi, new String[] {KEY_HSH_ID,KEY_HSH_Text}, 
					KEY_HSH_ID +"=" +ID, null, null, null, null,null);
	    
		if (mCursor != null) {
	        mCursor.moveToFirst();
	    }
	    return mCursor;
	}

	public Cursor getShayarifromCategory(long Cat_ID) 
	{
			
		// Unlike the other getters, this cursor is left before the first row, so callers position
		// it themselves.
		return db.query(DATABASE_TABLE_Data, new String[] {KEY_SH_ID,
				KEY_SH_Data}, 
				KEY_SH_Cat +"=" +Cat_ID, null, null, null, null, null);
	}
	
	// Returns All the Fav. Records
		public Cursor getFavText() throws SQLException 
		{
			
			
			// Distinct query: favorites are the rows whose SH_Fav equals 1.
			Cursor mCursor =db.query(true, DATABASE_TABLE_Data, new String[] {KEY_SH_ID,KEY_SH_Data}, 
					KEY_SH_Fav+" = 1 ", null, null, null, null, null);
			
			if (mCursor != null) {
		        mCursor.moveToFirst();
		    }
			return mCursor;
		}
	// Returns all Top Shayari records of the given type
	public Cursor getAllTop50(long key) throws SQLException 
	{
		
			
		// Type is compared numerically, and the cursor is left on the first row.
		Cursor mCursor =db.query(true, DATABASE_TABLE_TopShayari, new String[] {KEY_Top_ID,KEY_Data}, 
					KEY_Type+"="+key+" ", null, null, null, null, null);
		
		if (mCursor != null) {
	        mCursor.moveToFirst();
	    }
		return mCursor;
	}
	
	// Returns the Top Shayari record with the given ID and type
			public Cursor getTop50(long ID,long key) throws SQLException 
			{
			
			Cursor mCursor =db.query(true, DATABASE_TABLE_TopShayari, new String[] {KEY_Top_ID,KEY_Data}, 
					KEY_Top_ID+"="+ID+" AND Type = "+key+" ", null, null, null, null, null);
			
			if (mCursor != null) {
		        mCursor.moveToFirst();
		    }
			return mCursor;
		}

	
	
	

	
	// Mark as favorite
		public boolean insertFavorites(long rowId) {

			ContentValues args = new ContentValues();
			args.put(KEY_SH_Fav, 1);
			// Returns true only if a row matched, so an unknown ID gives false.
			return db.update(DATABASE_TABLE_Data, args, KEY_SH_ID +"="+rowId, null) > 0;
		}

	// Remove from Favorites
		public boolean RemoveFavorites(long rowId) {

			ContentValues args = new ContentValues();
			args.put(KEY_SH_Fav, 0);
			// Sets SH_Fav back to 0. Repeated calls leave the same value and still return true
			// while the row exists.
			return db.update(DATABASE_TABLE_Data, args, KEY_SH_ID +"="+rowId, null) > 0;
		}
	
   		
}
