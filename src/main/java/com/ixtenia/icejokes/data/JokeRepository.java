/*
 * Static data access for jokes, backed by one shared JokeDatabase. The constructor only stores the
 * activity and creates that database in static fields, so it must run before any static method, as
 * WelcomeThread does. Page, search and favorite lists are delegated to JokeDatabase; lookups by
 * id, counting, random picks and favorite writes run SQL here, each opening the database and
 * closing it again. The joke count is cached in a static field.
 */
package com.ixtenia.icejokes.data;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtenia.icejokes.utils.ContentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public final class JokeRepository {
    /**
     * Cached row count; 0 means not yet counted, so an empty table is counted again on each call.
     */
    private static int jokeCount = 0;

    private static Activity activity;

    private static JokeDatabase jokeDatabase;

    public JokeRepository(Activity activity) {
        JokeRepository.activity = activity;
        jokeDatabase = new JokeDatabase(activity);
    }

    public static ArrayList queryJokesPage(int countPerPage, int currentPage) {
        ArrayList jokes = new ArrayList();

        jokes = jokeDatabase.queryPage("jokes", countPerPage, currentPage);

        return jokes;
    }

    public static ArrayList searchJokes(String searchStr) {
        ArrayList jokes = new ArrayList();
        
        jokes = jokeDatabase.search(searchStr);

        return jokes;
    }
    
    public static void initDatabase() {
        Context context = activity;
        
        // When ContentUtils yields no file, the app's standard database path is used.
        File databaseFile = ContentUtils.getDatabaseFile(context, "ice_jokes.db");
        if (databaseFile==null) {
            databaseFile = context.getDatabasePath("ice_jokes.db");
        }
        
        if (!databaseFile.exists()) {
            try{
                // Copy errors are printed to stderr and not rethrown.
                ContentUtils.copyAssetDatabase(context, databaseFile, "ice_jokes_");
            } catch (Exception e) {
                System.err.println(e);
            }
        } else {
            // The database is opened and closed once before refreshFlag is read; when the flag is
            // set afterward, the file is deleted and copied again from the assets.
            new JokeDatabase(context).getWritableDatabase().close();
            if (JokeDatabase.refreshFlag) {
                databaseFile.delete();
                try{
                    ContentUtils.copyAssetDatabase(context, databaseFile, "ice_jokes_");
                } catch (Exception e) {
                    System.err.println(e);
                }
            }
        }
    }

    public static void updateFavorite(Joke joke) {
        JokeDatabase sqliteHelper = jokeDatabase;
        String selection = String.valueOf(joke.getJokeId());

        SQLiteDatabase db = sqliteHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("is_favorite", joke.getFavorite());

        // The update runs once per row whose id matches, so with no matching row nothing is
        // written; the id is inlined in the query but bound as a parameter in the update.
        Cursor cursor = db.query(true, "jokes", null, "id=" + selection, null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            db.update("jokes", values, "id=?" , new String[]{selection});
            cursor.moveToNext();
        }

        cursor.close();
        db.close();
    }

    public static Joke randomJoke() {
        if (jokeCount == 0) {
            jokeCount = countJokes();
        }

        // Seeded with the current date, so the same joke is picked for the whole day
        Calendar calendar = Calendar.getInstance();
        // Year, zero-based month and day are concatenated as decimal digits and parsed as the
        // seed.
        String timeStr = "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.MONTH) + calendar.get(Calendar.DAY_OF_MONTH);
        Random rand = new Random(Long.valueOf(timeStr));

        // Ids run from 1 to count; throws when the table is empty because the count stays 0.
        int jokeId = rand.nextInt(jokeCount) + 1;

        return findJokeById(String.valueOf(jokeId));
    }

    public static Joke findJokeById(String selection) {
        JokeDatabase sqliteHelper = jokeDatabase;
        Joke item = new Joke();
      
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        
        String sql = "select * from jokes where id = " + selection;
        Cursor cursor = db.rawQuery(sql, null);
      
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
        }
        cursor.moveToFirst();
        // Columns are read by position: 0 id, 1 title, 2 content, 3 favorite flag. With no
        // matching row the returned Joke keeps its defaults; with several, the last one wins.
        while (!cursor.isAfterLast()) {
            item.setJokeId(cursor.getInt(0));
            item.setTitle(cursor.getString(1));
            item.setContent(cursor.getString(2));
            item.setFavorite(cursor.getInt(3));
      
            cursor.moveToNext();
        }
      
        cursor.close();
        db.close();
      
        return item;
    }

    public static Joke randomJokeByTime() {
        if (jokeCount == 0) {
            jokeCount = countJokes();
        }

        long milliseconds = System.currentTimeMillis();
        // Seeded with the current milliseconds, so unlike randomJoke each call can pick a
        // different joke.
        Random rand = new Random(milliseconds);

        int itemId = rand.nextInt(jokeCount) + 1;

        return findJokeById(String.valueOf(itemId));
    }

    public static int countJokes() {
        int count = 0;
        if (jokeCount == 0) {
            JokeDatabase sqliteHelper = jokeDatabase;
            SQLiteDatabase db = sqliteHelper.getWritableDatabase();

            String sql = "select count(*) from jokes";
            Cursor cursor = db.rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
            db.close();

            jokeCount = count;
        }
        return jokeCount;
    }

    public static ArrayList getFavoriteJokes() {
        ArrayList jokes = new ArrayList();

        jokes = jokeDatabase.getFavorites();

        return jokes;
    }
}
