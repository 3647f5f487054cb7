/*
 * Provides the single process-wide Room database, kept in the file "list_database", and exposes
 * its profile DAO.
 */
package com.talbeto.astrobot.model.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RoomDatabaseNatale extends  RoomDatabase {

    public abstract DaoNataleProfiles daoNataleProfiles();

    private static volatile RoomDatabaseNatale INSTANCE;

    public static RoomDatabaseNatale getINSTANCE(final Context context) {

        // A new callback is built on every call but attached only when the instance is first
        // built; its onCreate hands an empty task to a one-thread executor and shuts it down.
        RoomDatabase.Callback roomCallback = new RoomDatabase.Callback() {
            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                super.onCreate(db);
                ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                executor.shutdown();

            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                super.onOpen(db);
            }
        };

        // Double-checked locking: volatile makes the built instance visible to other threads, and
        // the second check inside the lock stops two threads from both building a database.
        if (INSTANCE == null) { //singleton
            synchronized (RoomDatabaseNatale.class) {
                if (INSTANCE == null) {
                    // The application context is used so the database does not keep a passed-in
                    // Activity alive.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            RoomDatabaseNatale.class, "list_database").addCallback(roomCallback).build();
                }
            }
        }
        return INSTANCE;
    }
}
