/*
 * Reads and updates jokes in one SQLite table named jokes, which has the columns id, title,
 * content and is_favorite, through a DatabaseHelper opened on ice_jokes.db. search, queryPage and
 * getFavorites each open a writable database and walk a cursor, turning each row into a Joke by
 * column positions 0 to 3, then close the cursor and the database. updateFavorite writes
 * is_favorite for one id. onUpgrade only raises the static refreshFlag for other code to read.
 */
package com.ixtenia.icejokes.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public final class JokeDatabase extends DatabaseHelper {

    /**
     * Static, so it is shared by all instances; onUpgrade sets it and nothing in this class clears
     * it.
     */
    public static boolean refreshFlag = false;

    /**
     * The tables getFavorites scans, which here is only jokes.
     */
    private String[] tables = { "jokes" };

    private Context context;

    public JokeDatabase(Context context) {
        super(context, "ice_jokes.db");
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // This column order fixes the indexes 0 to 3 that the readers pass to getInt and
        // getString.
        String SQL = "CREATE TABLE " + "jokes" + " (" + 
                "id"  + " INTEGER primary key autoincrement, " +
                " " + "title" + " text, " +
                " " + "content" + " text, " +
                " " + "is_favorite" + " int)";
        db.execSQL(SQL);
    }

    @Override
    public final void onUpgrade() {
        refreshFlag = true;
    }

    public final ArrayList search(String keywords) {
        ArrayList jokes = new ArrayList();

        String[] columns = null;
        Cursor cursor = null;

        SQLiteDatabase dataBase = getWritableDatabase();
        String newString = null;
        try {
            // Re-decodes the keyword's bytes in the default charset as UTF-8; on Android the
            // default charset is UTF-8, so the text comes back unchanged.
            newString = new String(keywords.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String where = "title like ?";
        // The keyword is bound as an argument and wrapped in %, so "cat" matches any title
        // containing cat; a % or _ typed into the keyword still acts as a LIKE wildcard.
        cursor = dataBase.query(true, "jokes", columns, where, new String[] { "%" + newString + "%" }, null, null, null, null);
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
        }
        // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop never runs and
        // an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Joke joke = new Joke();
            joke.setJokeId(cursor.getInt(0));
            joke.setTitle(cursor.getString(1));
            joke.setContent(cursor.getString(2));
            joke.setFavorite(cursor.getInt(3));
            jokes.add(joke);
            cursor.moveToNext();
        }
        cursor.close();
        dataBase.close();

        return jokes;
    }

    public final ArrayList queryPage(String tableName, int pageSize, int pageNum) {
        ArrayList jokes = new ArrayList();

        SQLiteDatabase dataBase = getWritableDatabase();
        // The offset is (pageNum - 1) * pageSize, so pages count from 1: pageSize 20 and pageNum 3
        // give Limit 20 Offset 40, which are rows 41 to 60.
        Cursor cursor = dataBase.rawQuery("select * from " + tableName + " Limit " + String.valueOf(pageSize) + " Offset " + (pageNum - 1) * pageSize, null);
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Joke joke = new Joke();
            joke.setJokeId(cursor.getInt(0));
            joke.setTitle(cursor.getString(1));
            joke.setContent(cursor.getString(2));
            joke.setFavorite(cursor.getInt(3));
            jokes.add(joke);
            cursor.moveToNext();
        }
        cursor.close();
        dataBase.close();

        return jokes;
    }

    /**
     * The value is stored as given; the int affinity of the column turns "1" into 1, and
     * getFavorites selects only is_favorite=1.
     */
    public final void updateFavorite(Joke joke, String isFavorite) {
        String whereClause = "id=?";
        String[] whereArgs = new String[1];
        String jokeId = String.valueOf(joke.getJokeId());
        whereArgs[0] = jokeId;
        String[] columns = null;
        Cursor cursor = null;

        SQLiteDatabase dataBase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_favorite", isFavorite);
        // Checks first that the id exists: the update runs once for each matching row, so an
        // unknown id changes nothing and a matched id is updated once.
        cursor = dataBase.query(true, "jokes", columns, "id=" + jokeId, null, null, null, null, null);
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            dataBase.update("jokes", values, whereClause, whereArgs);
            cursor.moveToNext();
        }
        cursor.close();
        dataBase.close();
    }

    public final ArrayList getFavorites() {
        ArrayList favoriteJokes = new ArrayList();
        String[] columns = null;
        Cursor cursor = null;

        SQLiteDatabase dataBase = getWritableDatabase();
        // Walks every name in tables and appends the favorites of each into one list.
        int tablesSize = tables.length;
        for (int i = 0; i < tablesSize; i++) {
            String table = tables[i];
            cursor = dataBase.query(true, table, columns, "is_favorite=1", null, null, null, null, null);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Joke joke = new Joke();
                joke.setJokeId(cursor.getInt(0));
                joke.setTitle(cursor.getString(1));
                joke.setContent(cursor.getString(2));
                joke.setFavorite(cursor.getInt(3));
                favoriteJokes.add(joke);
                cursor.moveToNext();
            }
        }
        // With the single table, this closes the one cursor opened in the loop.
        cursor.close();
        dataBase.close();
        return favoriteJokes;
    }
}
