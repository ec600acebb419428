/*
 * Wraps a single xUtils DbManager opened by init(dbName) and hands out per-table Manager objects.
 * Each Manager is an inner class, so it reads the outer db field on every call. init must
 * therefore run before any Manager method, or db is null. Every DbException is rethrown as an
 * IllegalStateException.
 */
package com.db;

import android.app.Application;

import com.lansato.lxhmjk.entity.ExamsEntity;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.entity.SubjectTextEntity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The app database (xUtils): one manager per table.
 */
public class DbHelper {

    /**
     * Created eagerly, so getInstance() never returns null; only db depends on init.
     */
    private static final DbHelper instance = new DbHelper();

    private DbManager db;

    public static DbHelper getInstance() {
        return instance;
    }

    public void init(Application application, String dbName) {
        try {
            // A failure to open the database stops start-up with an unchecked exception instead of
            // leaving db null silently.
            db = x.getDb(new DbManager.DaoConfig().setDbName(dbName));
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    public DbManager getDb() {
        return db;
    }

    /**
     * A new Manager is returned on each call; it only holds the entity class, so creating one is
     * cheap.
     */
    public Manager<SubjectEntity> getSubjectDbManager() {
        return new Manager<>(SubjectEntity.class);
    }

    public Manager<ExamsEntity> getExamsDbManager() {
        return new Manager<>(ExamsEntity.class);
    }

    public Manager<SubjectTextEntity> getSubjectTextDbManager() {
        return new Manager<>(SubjectTextEntity.class);
    }

    /**
     * Reads and writes the rows of one table; database errors are reported as runtime errors.
     */
    public class Manager<T> {

        private final Class<T> type;

        private Manager(Class<T> type) {
            this.type = type;
        }

        /**
         * xUtils can return null for an empty table; callers get an empty list instead.
         */
        public List<T> loadAll() {
            try {
                List<T> list = db.findAll(type);
                return list == null ? new ArrayList<>() : list;
            } catch (DbException e) {
                throw new IllegalStateException(e);
            }
        }

        public void insert(T entity) {
            try {
                // saveBindingId inserts the row and writes the generated id back into the entity,
                // so a later update(entity) targets that row.
                db.saveBindingId(entity);
            } catch (DbException e) {
                throw new IllegalStateException(e);
            }
        }

        public void update(T entity) {
            try {
                db.update(entity);
            } catch (DbException e) {
                throw new IllegalStateException(e);
            }
        }

        public void deleteAll() {
            try {
                // Deletes every row of the table for this type.
                db.delete(type);
            } catch (DbException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
