/*
 * Opens and caches a writable SQLite database by name, building its schema through subclass hooks.
 * getWritableDatabase reuses the cached handle while it is open and writable; otherwise it opens
 * the file, runs onCreate or onUpgrade in one transaction when the stored version differs from 1,
 * and swaps the new handle into the cache, closing the old one.
 */
package com.ixtenia.icejokes.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixtenia.icejokes.utils.ContentUtils;

import java.io.File;

public abstract class DatabaseHelper {
	private static final String tag = DatabaseHelper.class.getSimpleName();
	
	private final Context context;
	
    private final String name;
    
    private final SQLiteDatabase.CursorFactory factory;
    
    private final int version;
    
    private SQLiteDatabase database = null;
    
    /**
     * Set while a database is being opened, so a hook that calls getWritableDatabase again fails
     * fast instead of opening twice.
     */
    private boolean opening = false;

    public DatabaseHelper(final Context context, final String name) {
    	this.context = context;
    	this.name = name;
    	this.factory = null;
    	this.version = 1;
    }
    
    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade();

    public final synchronized SQLiteDatabase getWritableDatabase() {
        // A handle closed by a caller fails isOpen, so the next call opens a fresh one.
        if (database != null && database.isOpen() && !database.isReadOnly()) {
            return database;
        }

        if (opening) {
            throw new IllegalStateException("getWritableDatabase called recursively");
        }

        boolean succeeded = false;
        SQLiteDatabase db = null;
        try {
            opening = true;

            // A null name gives an in-memory database.
            if (name == null) {
                db = SQLiteDatabase.create(null);
            } else {
            	File dbFile = ContentUtils.getDatabaseFile(context, name);
            	// When getDatabaseFile yields no file, the database lives in the app's private
            	// database directory under the plain name.
            	if (dbFile!=null) {
            		db = SQLiteDatabase.openOrCreateDatabase(dbFile.getPath(), factory);
            	} else {
            		db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, factory);
            	}
            }

            int version = db.getVersion();
            if (version != this.version) {
                db.beginTransaction();
                try {
                    // Version 0 marks a newly created file, so onCreate builds the schema; any
                    // other mismatch calls onUpgrade. setVersion shares the transaction, so if a
                    // hook throws the version stays unchanged and the next open retries.
                    if (version == 0) {
                        onCreate(db);
                    } else {
                        onUpgrade();
                    }
                    db.setVersion(this.version);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            succeeded = true;
            return db;
        } finally {
            opening = false;
            if (succeeded) {
                if (database != null) {
                    try { 
                    	database.close(); 
                    } catch (Exception e) { 
                    	
                    }
                }
                database = db;
            } else {
                if (db != null) db.close();
            }
        }
    }
}
