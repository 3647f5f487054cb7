/*
 * Gives Room the open delegate, the invalidation tracker and the DAO for a database with the
 * single table nataleprofile. The delegate creates the table with one column per field of
 * EntityNataleProfiles, drops it when the database is recreated, and starts invalidation tracking
 * on each open. onValidateSchema returns a valid result without checking the existing table. The
 * DAO is built lazily, once, and then shared.
 */
package com.talbeto.astrobot.model.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/** The database class room-compiler would generate (Room 2.8 API); Room.databaseBuilder finds it by name. */
public final class RoomDatabaseNatale_Impl extends RoomDatabaseNatale {
  /**
   * The same table name is passed to the tracker and to performClear, so both act on the same
   * table.
   */
  private static final String TABLE = "nataleprofile";
  private volatile DaoNataleProfiles dao;

  @NonNull
  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    return new RoomOpenDelegate(1, "nataleprofile-v1", "nataleprofile-v1") {
      @Override public void createAllTables(@NonNull SQLiteConnection c) {
        // int and boolean fields get INTEGER NOT NULL columns, the boxed numbers get nullable REAL
        // or INTEGER columns, strings get TEXT and the byte array a BLOB. IF NOT EXISTS leaves a
        // table that is already there untouched.
        SQLite.execSQL(c, "CREATE TABLE IF NOT EXISTS `nataleprofile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `picture` INTEGER NOT NULL, `name` TEXT, `birthdate` TEXT, `birthtime` TEXT, `placename` TEXT, `placeid` INTEGER NOT NULL, `longitude` REAL, `latitude` REAL, `country_code` TEXT, `admin1_code` TEXT, `population` INTEGER, `timezone` TEXT, `natale` TEXT, `wheel` TEXT, `valid` INTEGER NOT NULL, `cultura` TEXT, `wheelsvg` BLOB)");
      }
      @Override public void dropAllTables(@NonNull SQLiteConnection c) { SQLite.execSQL(c, "DROP TABLE IF EXISTS `nataleprofile`"); }
      @Override public void onCreate(@NonNull SQLiteConnection c) { }
      // Tracking starts on every open, so observers of nataleprofile learn of writes made through
      // this database.
      @Override public void onOpen(@NonNull SQLiteConnection c) { internalInitInvalidationTracker(c); }
      @Override public void onPreMigrate(@NonNull SQLiteConnection c) { }
      @Override public void onPostMigrate(@NonNull SQLiteConnection c) { }
      @NonNull @Override public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection c) {
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, TABLE);
  }

  @Override
  public void clearAllTables() {
    // The first argument of performClear says whether foreign keys are in use, and this single
    // table has none.
    performClear(false, TABLE);
  }

  @Override
  public DaoNataleProfiles daoNataleProfiles() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (dao == null) {
      synchronized (this) {
        if (dao == null) dao = new DaoNataleProfiles_Impl(this);
      }
    }
    return dao;
  }
}
