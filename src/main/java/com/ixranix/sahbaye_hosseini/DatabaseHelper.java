package com.ixranix.sahbaye_hosseini;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The poems database. The poems and categories ship as assets/poems.sql and are loaded into it the
 * first time any screen opens it; the user's favorites, activation and settings live beside them.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, "poems.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One statement a line.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("poems.sql"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty())
                    db.execSQL(line);
            }
        } catch (IOException e) {
            throw new IllegalStateException("assets/poems.sql can't be read", e);
        }
        database = db;
        createTables();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createDatabase() {
        getWritableDatabase();
    }

    public void openDatabase() {
        database = getWritableDatabase();
    }

    public void openReadable() {
        database = getReadableDatabase();
    }

    public void openWritable() {
        database = getWritableDatabase();
    }

    public void createTables() {
        database.execSQL("CREATE TABLE IF NOT EXISTS favorites (article_id TEXT PRIMARY KEY)");
        database.execSQL("CREATE TABLE IF NOT EXISTS activation (activation_key TEXT, mobile TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS settings (id INTEGER PRIMARY KEY, value INTEGER, name TEXT)");
    }

    /**
     * Columns: 0 id, 1 title, 2 body, 4 poet's name, 9 sabk (the audio file's path), 10 state.
     */
    public Cursor getAllPoems() {
        return database.rawQuery("SELECT * FROM app_contents ORDER BY id", null);
    }

    /**
     * The poems whose state isn't "8", the state that the free version can't open.
     */
    public Cursor getFreePoems() {
        return database.rawQuery("SELECT * FROM app_contents WHERE state <> ? ORDER BY id", new String[]{"8"});
    }

    /**
     * Columns: 0 id, 1 title, 4 subtitle.
     */
    public Cursor getCategories() {
        return database.rawQuery("SELECT * FROM app_categories ORDER BY id", null);
    }

    /**
     * Columns: 0 id, 1 title, 2 sabk, 3 state of each saved poem.
     */
    public Cursor getFavorites() {
        return database.rawQuery("SELECT c.id, c.title, c.sabk, c.state FROM favorites f"
                + " JOIN app_contents c ON c.id = f.article_id ORDER BY c.id", null);
    }

    public String getPoemField(String id, int column, String table) {
        try (Cursor cursor = database.query(table, null, "id = ?", new String[]{id}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(column) : "";
        }
    }

    public boolean isFavorite(String id) {
        return DatabaseUtils.queryNumEntries(database, "favorites", "article_id = ?", new String[]{id}) > 0;
    }

    public long addFavorite(String id) {
        ContentValues values = new ContentValues();
        values.put("article_id", id);
        return database.insert("favorites", null, values);
    }

    public int removeFavorite(String id) {
        return database.delete("favorites", "article_id = ?", new String[]{id});
    }

    /**
     * True once the server has confirmed an activation and it was saved.
     */
    public boolean isPurchased() {
        return DatabaseUtils.queryNumEntries(database, "activation") > 0;
    }

    public void saveActivation(String key, String mobile) {
        ContentValues values = new ContentValues();
        values.put("activation_key", key);
        values.put("mobile", mobile);
        database.insert("activation", null, values);
    }

    public void updateSetting(int id, int value, String name) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("value", value);
        values.put("name", name);
        database.insertWithOnConflict("settings", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
