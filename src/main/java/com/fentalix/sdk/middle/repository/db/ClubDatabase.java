/*
 * Room database for the push_news table at schema version 1, handed out as a lazily built
 * singleton for the whole process.
 */
package com.fentalix.sdk.middle.repository.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fentalix.sdk.middle.repository.bean.PushNewsBean;

import app.core.PushNewsAccess;

@Database(entities = {
        PushNewsBean.class
}, version = 1)
abstract public class ClubDatabase extends RoomDatabase {

    public abstract PushNewsAccess getPushNewsDao();

    // volatile makes the double-checked locking in getInstance publish a fully built database to
    // other threads.
    private static volatile ClubDatabase instance;
    private static final String DATABASE_NAME = "hope_club.db";

    protected ClubDatabase() {
    }

    private static ClubDatabase buildDatabase(Context context) {
        // allowMainThreadQueries stops Room from throwing when the DAO is used on the UI thread.
        return Room.databaseBuilder(context, ClubDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .build();
    }

    public static ClubDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ClubDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton never holds on to an
                    // Activity.
                    instance = ClubDatabase.buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

}
