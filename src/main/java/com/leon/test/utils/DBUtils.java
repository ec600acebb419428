package com.leon.test.utils;

import android.util.Log;

import com.lansato.lxhmjk.R;
import com.leon.test.model.Book;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Diary books in the app database, through xUtils' DbManager.
 */
public class DBUtils {
    private static final String TAG = "DiaryDB";
    private static DBUtils instance;

    public static synchronized DBUtils getInstance() {
        if (instance == null) {
            instance = new DBUtils();
        }
        return instance;
    }

    private DbManager getDb() throws DbException {
        return x.getDb(new DbManager.DaoConfig().setDbName(x.app().getString(R.string.dbName)));
    }

    /**
     * Inserts the book; xUtils writes the new row id back into it.
     */
    public void saveBook(Book book) {
        try {
            getDb().saveBindingId(book);
        } catch (DbException e) {
            Log.e(TAG, "saveBook", e);
        }
    }

    /**
     * The book with this id, or null.
     */
    public Book getBook(int id) {
        try {
            return getDb().findById(Book.class, id);
        } catch (DbException e) {
            Log.e(TAG, "getBook", e);
            return null;
        }
    }
}
