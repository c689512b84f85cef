/*
 * Stores push news rows in the push_news table through Room and reads them back. The constructor
 * builds an insert adapter that binds a PushNewsBean to an INSERT OR REPLACE statement. insert
 * runs it inside a transaction, and getPushNews reads one row by id and maps its columns onto a
 * new bean.
 */
package com.fentalix.sdk.middle.repository.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentalix.sdk.middle.repository.bean.PushNewsBean;

import java.util.Collections;
import java.util.List;

import app.core.PushNewsAccess;

/**
 * Room implementation of PushNewsAccess. Column names must match ClubDatabase_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PushNewsDao implements PushNewsAccess {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PushNewsBean> __insertionAdapterOfPushNewsBean;

    public PushNewsDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPushNewsBean = new EntityInsertionAdapter<PushNewsBean>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, an insert that clashes with an existing row's key replaces that
                // row instead of failing.
                return "INSERT OR REPLACE INTO `push_news` (`id`,`title`,`desc`,`img_url`,`detail_url`,`create_time`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PushNewsBean value) {
                // Positions 1 to 6 follow the column list above; the news id goes through
                // bindString directly, which does not take null, unlike the nullable text columns.
                stmt.bindString(1, value.getNewsId());
                bindNullable(stmt, 2, value.getTitle());
                bindNullable(stmt, 3, value.getDescription());
                bindNullable(stmt, 4, value.getImgUrl());
                bindNullable(stmt, 5, value.getDetailUrl());
                // create_time is bound as a long, so it is never NULL.
                stmt.bindLong(6, value.getCreateTime());
            }
        };
    }

    // Binds SQL NULL for a null string; SupportSQLiteProgram covers both the insert statement and
    // the read query.
    private static void bindNullable(SupportSQLiteProgram stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(final PushNewsBean pushNewsBean) {
        // Room's check that this call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPushNewsBean.insert(pushNewsBean);
            // Without this mark, endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public PushNewsBean getPushNews(final String newsId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM push_news WHERE id = ? LIMIT 1", 1);
        // A null id binds NULL, and id = NULL matches no row, so the method then returns null.
        bindNullable(_statement, 1, newsId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final PushNewsBean _result = new PushNewsBean();
            _result.setNewsId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
            _result.setTitle(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")));
            _result.setDescription(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "desc")));
            _result.setImgUrl(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "img_url")));
            _result.setDetailUrl(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "detail_url")));
            _result.setCreateTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "create_time")));
            return _result;
        } finally {
            // Closes the cursor and releases the pooled query on every path, including the early
            // null return.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
