/*
 * Keeps favourite questions in the xUtils database reached through DbHelper. A favourite is
 * matched on titleCode plus examinationType, so the same titleCode under another examination type
 * counts as a separate favourite. collect toggles the favourite: it deletes a matching row, or
 * copies the question's fields into a new Collect stamped with the current time. getCollectList
 * returns the rows newest first.
 */
package com.leon.core.utils;

import com.db.DbHelper;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.leon.core.model.Collect;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites: a question is collected when a Collect row has its titleCode and examinationType.
 */
public class DBUtils {

    private static final DBUtils instance = new DBUtils();

    public static DBUtils getInstance() {
        return instance;
    }

    /**
     * Runs a query on each call; nothing is cached.
     */
    public boolean isCollect(SubjectEntity entity) {
        return find(entity) != null;
    }

    /**
     * Adds the question to the favourites, or removes it when it is there.
     */
    public void collect(SubjectEntity entity) {
        try {
            Collect collect = find(entity);
            // A matching row means the question is already collected, so this call removes it;
            // calling collect twice leaves the table as it was.
            if (collect != null) {
                DbHelper.getInstance().getDb().delete(collect);
                return;
            }
            collect = new Collect();
            collect.setType(entity.getType());
            collect.setSubjectMatter(entity.getSubjectMatter());
            collect.setOptionContent(entity.getOptionContent());
            collect.setAnswer(entity.getAnswer());
            collect.setFileUrl(entity.getFileUrl());
            collect.setTitleCode(entity.getTitleCode());
            collect.setExaminationType(entity.getExaminationType());
            collect.setReply(entity.getReply());
            collect.setWrongSubject(entity.getIsWrongSubject());
            // Milliseconds since the epoch; getCollectList orders on this column.
            collect.setDate_time(System.currentTimeMillis());
            // Writes the row and sets the generated id back on the object.
            DbHelper.getInstance().getDb().saveBindingId(collect);
        } catch (DbException e) {
            // Every method here rethrows DbException unchecked, so a database failure reaches the
            // caller as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public List<Collect> getCollectList() {
        try {
            List<Collect> list = DbHelper.getInstance().getDb().selector(Collect.class).orderBy("date_time", true).findAll();
            // findAll can give null when the table has no rows; that becomes an empty list so
            // callers can iterate without a check.
            return list == null ? new ArrayList<>() : list;
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    private Collect find(SubjectEntity entity) {
        try {
            return DbHelper.getInstance().getDb().selector(Collect.class)
                    .where(WhereBuilder.b("titleCode", "=", entity.getTitleCode())
                            .and("examinationType", "=", entity.getExaminationType()))
                    .findFirst();
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }
}
