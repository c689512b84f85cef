/*
 * Concrete database that tells Room how to create, drop and validate the push_news table, and how
 * to track changes to it. Room calls createOpenHelper when the database is set up, and the
 * callbacks there run on create, open and migration. When the database opens, onOpen stores the
 * connection and starts invalidation tracking before it notifies the user callbacks. The DAO is
 * created lazily and shared.
 */
package com.fentalix.sdk.middle.repository.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fentalix.sdk.middle.repository.db.dao.PushNewsDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.PushNewsAccess;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClubDatabase_Impl extends ClubDatabase {
    // volatile supports the lock-free fast path in getPushNewsDao.
    private volatile PushNewsAccess pushNewsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version passed to Delegate must equal the @Database version, and a stored version
        // that differs makes Room run a migration.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column types and nullability must match both PushNewsBean and
                // onValidateSchema, or validation fails on the next open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `push_news` (`id` TEXT NOT NULL, `title` TEXT, `desc` TEXT, `img_url` TEXT, `detail_url` TEXT, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, and RoomOpenHelper compares it with the hash
                // passed below to detect a changed schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd43673cbc6d886a028292ef1efc73b9c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only push_news is dropped, and registered callbacks are then told that a
                // destructive migration happened.
                _db.execSQL("DROP TABLE IF EXISTS `push_news`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is assigned before the tracker is initialized, because tracking
                // uses this same database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The boolean is notNull, and the integer is the column's primary-key position, so
                // 1 marks id as the only key column and 0 marks the rest.
                final HashMap<String, TableInfo.Column> _columnsPushNews = new HashMap<String, TableInfo.Column>(6);
                _columnsPushNews.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushNews.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushNews.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushNews.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushNews.put("detail_url", new TableInfo.Column("detail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushNews.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPushNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPushNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPushNews = new TableInfo("push_news", _columnsPushNews, _foreignKeysPushNews, _indicesPushNews);
                final TableInfo _existingPushNews = TableInfo.read(_db, "push_news");
                // Any difference in columns, types, nullability, keys or indices returns a failed
                // result with the expected and found layouts, and Room then refuses to open the
                // database.
                if (!_infoPushNews.equals(_existingPushNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "push_news(com.fentalix.sdk.middle.repository.bean.PushNewsBean).\n"
                            + " Expected:\n" + _infoPushNews + "\n"
                            + " Found:\n" + _existingPushNews);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d43673cbc6d886a028292ef1efc73b9c", "fb5bfd1d747348a1879ef3a7512d8550");
        // The file name comes from the configuration, which ClubDatabase builds with its own
        // DATABASE_NAME.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow or view tables, so push_news is the only table observed for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "push_news");
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread unless main-thread queries are allowed, and
        // ClubDatabase's builder allows them.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `push_news`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs in finally so the WAL contents are written back even after a
            // failed delete, and VACUUM runs only outside a transaction because SQLite rejects it
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PushNewsAccess getPushNewsDao() {
        // Once the DAO exists it is returned without locking, and only the first creation
        // synchronizes.
        if (pushNewsDao != null) {
            return pushNewsDao;
        } else {
            synchronized (this) {
                if (pushNewsDao == null) {
                    pushNewsDao = new PushNewsDao(this);
                }
                return pushNewsDao;
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO interface to the type converters its implementation declares.
        _typeConvertersMap.put(PushNewsAccess.class, PushNewsDao.getRequiredConverters());
        return _typeConvertersMap;
    }
}
