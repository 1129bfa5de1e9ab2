package androidx.appcompat.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The favourites, in their own file favorite.db, so they survive a new download of database.db.
 * Table favorite holds the final_data columns 0-12 and main_title (13), one row per final_id.
 */
public class FavoriteDbHelper {
    private static FavoriteDbHelper instance;

    private final Context context;
    /** The open favorite.db; null until e() first runs. */
    public SQLiteDatabase b;

    private FavoriteDbHelper(Context context) {
        this.context = context;
    }

    public static FavoriteDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FavoriteDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** Opens favorite.db, creating the file and its table when missing. */
    public void e() {
        if (b == null || !b.isOpen()) {
            b = context.openOrCreateDatabase("favorite.db", Context.MODE_PRIVATE, null);
            b.execSQL("CREATE TABLE IF NOT EXISTS favorite (final_id TEXT UNIQUE ON CONFLICT REPLACE,"
                    + " final_manual_id TEXT, main_id TEXT, sub_id TEXT, final_title TEXT, final_header TEXT,"
                    + " final_image TEXT, final_description TEXT, final_demo TEXT, final_extra TEXT, final_data TEXT,"
                    + " final_status TEXT, favorite TEXT, main_title TEXT)");
        }
    }

    /** The favourites, searched like final_data, ordered so that rows of one main_title come together. */
    public Cursor getFavorites(String filter) {
        if (filter.equals("")) {
            return b.rawQuery("SELECT * FROM favorite ORDER BY main_title ASC", null);
        }
        String like = "%" + filter + "%";
        return b.rawQuery("SELECT * FROM favorite WHERE final_title LIKE ? OR final_description LIKE ?"
                        + " OR final_header LIKE ? OR final_demo LIKE ? OR final_extra LIKE ? OR final_data LIKE ?"
                        + " OR final_status LIKE ? ORDER BY main_title ASC",
                new String[]{like, like, like, like, like, like, like});
    }

    public void delete(String finalId) {
        b.delete("favorite", "final_id = ?", new String[]{finalId});
    }

    public void add(androidx.transition.e item, String mainTitle) {
        ContentValues values = new ContentValues();
        values.put("final_id", item.a);
        values.put("final_manual_id", item.b);
        values.put("main_id", item.c);
        values.put("sub_id", item.d);
        values.put("final_title", item.e);
        values.put("final_header", item.f);
        values.put("final_image", item.g);
        values.put("final_description", item.h);
        values.put("final_demo", item.i);
        values.put("final_extra", item.j);
        values.put("final_data", item.k);
        values.put("final_status", item.l);
        values.put("favorite", "1");
        values.put("main_title", mainTitle);
        b.insert("favorite", null, values);
    }

    /** Sets the row's flag; a "0" row is purged when the favourites screen loads next. */
    public void setFavorite(String finalId, String flag) {
        ContentValues values = new ContentValues();
        values.put("favorite", flag);
        b.update("favorite", values, "final_id = ?", new String[]{finalId});
    }
}
