/*
 * Stores and reads rows of the `nataleprofile` SQLite table through Room, implementing
 * DaoNataleProfiles over one RoomDatabase. The constructor builds one insert adapter, one update
 * adapter and three shared prepared statements, which the write methods reuse. Each write method
 * is wrapped in an RxJava Single whose work runs only when it is subscribed, inside a transaction
 * of its own. Reads return either LiveData that re-runs its query whenever the invalidation
 * tracker reports a change to `nataleprofile`, or a Single that fails when no row matches. The
 * bind positions in the writes and the column names looked up in the reads must both follow the
 * table's eighteen columns, so a schema change has to be made in every such place.
 */
package com.talbeto.astrobot.model.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unchecked and deprecation warnings are suppressed for the whole class; the class is final and
 * has no state beyond the database and the statement holders built once in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoNataleProfiles_Impl implements DaoNataleProfiles {
  // Every adapter, shared statement, transaction and invalidation-tracked query in this class goes
  // through this one database instance.
  private final RoomDatabase __db;

  // Turns an entity into one INSERT row; it is reused across calls and is used only by insert.
  private final EntityInsertionAdapter<EntityNataleProfiles> __insertionAdapterOfEntityNataleProfiles;

  // Writes every column of an existing row, matched by id; it is used only by update.
  private final EntityDeletionOrUpdateAdapter<EntityNataleProfiles> __updateAdapterOfEntityNataleProfiles;

  // Holds the DELETE-by-id statement; each use must pair acquire with release so that later calls
  // can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSingleProfile;

  // Holds the five-column UPDATE used by updateProfileValidity, under the same acquire and release
  // rule.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProfileValidity;

  // Holds the UPDATE that replaces only the wheelsvg column, under the same acquire and release
  // rule.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProfileWheelSvg;

  public DaoNataleProfiles_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter binds placeholders 1 to 18 in the column order written in the SQL below.
    this.__insertionAdapterOfEntityNataleProfiles = new EntityInsertionAdapter<EntityNataleProfiles>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so the database picks the row id, and
        // insertAndReturnId then reports that id; any other id is inserted as given. OR ABORT
        // makes a constraint violation, such as an id already in use, throw and undo this
        // statement.
        return "INSERT OR ABORT INTO `nataleprofile` (`id`,`picture`,`name`,`birthdate`,`birthtime`,`placename`,`placeid`,`longitude`,`latitude`,`country_code`,`admin1_code`,`population`,`timezone`,`natale`,`wheel`,`valid`,`cultura`,`wheelsvg`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityNataleProfiles value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPicture());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getBirthdate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBirthdate());
        }
        if (value.getBirthtime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBirthtime());
        }
        if (value.getPlacename() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlacename());
        }
        stmt.bindLong(7, value.getPlaceid());
        // longitude and latitude are checked against null before they are bound as doubles, so a
        // missing coordinate is stored as NULL and does not fail while unboxing.
        if (value.getLongitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLatitude());
        }
        if (value.getCountry_code() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountry_code());
        }
        if (value.getAdmin1_code() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAdmin1_code());
        }
        // population is bound as a long when present; the read methods bring it back through
        // getInt, so values beyond the int range would not round-trip.
        if (value.getPopulation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPopulation());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimezone());
        }
        if (value.getNatale() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNatale());
        }
        if (value.getWheel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWheel());
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0; the reads turn any
        // nonzero value back into true.
        _tmp = value.isValid() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getCultura() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCultura());
        }
        if (value.getWheelsvg() == null) {
          stmt.bindNull(18);
        } else {
          // The wheel SVG is stored as a BLOB of raw bytes, not as text.
          stmt.bindBlob(18, value.getWheelsvg());
        }
      }
    };
    // The update adapter binds the same eighteen values as the insert adapter, plus a nineteenth
    // for the WHERE clause.
    this.__updateAdapterOfEntityNataleProfiles = new EntityDeletionOrUpdateAdapter<EntityNataleProfiles>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including id, and the row is found by the id in placeholder
        // 19. OR ABORT throws and undoes the statement on a constraint violation.
        return "UPDATE OR ABORT `nataleprofile` SET `id` = ?,`picture` = ?,`name` = ?,`birthdate` = ?,`birthtime` = ?,`placename` = ?,`placeid` = ?,`longitude` = ?,`latitude` = ?,`country_code` = ?,`admin1_code` = ?,`population` = ?,`timezone` = ?,`natale` = ?,`wheel` = ?,`valid` = ?,`cultura` = ?,`wheelsvg` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityNataleProfiles value) {
        // Positions 1 to 18 use the same order and the same null handling as the insert adapter's
        // bind; the two must change together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPicture());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getBirthdate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBirthdate());
        }
        if (value.getBirthtime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBirthtime());
        }
        if (value.getPlacename() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlacename());
        }
        stmt.bindLong(7, value.getPlaceid());
        if (value.getLongitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLatitude());
        }
        if (value.getCountry_code() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountry_code());
        }
        if (value.getAdmin1_code() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAdmin1_code());
        }
        if (value.getPopulation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPopulation());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimezone());
        }
        if (value.getNatale() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNatale());
        }
        if (value.getWheel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWheel());
        }
        final int _tmp;
        _tmp = value.isValid() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getCultura() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCultura());
        }
        if (value.getWheelsvg() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindBlob(18, value.getWheelsvg());
        }
        // Placeholder 19 takes the same getId value as placeholder 1, so this update finds the row
        // by id and leaves its id unchanged.
        stmt.bindLong(19, value.getId());
      }
    };
    this.__preparedStmtOfDeleteSingleProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the row with the given id; no other table is touched.
        final String _query = "DELETE FROM nataleprofile WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProfileValidity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites these five columns of one row together and leaves name, birth data, place
        // data and picture as they are.
        final String _query = "UPDATE nataleprofile SET valid = ?, natale = ?, wheel =?, cultura =?, wheelsvg = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProfileWheelSvg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces only the SVG bytes of one row; binding null clears them.
        final String _query = "UPDATE nataleprofile SET wheelsvg = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insert(final EntityNataleProfiles nataleProfile) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfEntityNataleProfiles.insertAndReturnId(nataleProfile);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final EntityNataleProfiles nataleProfile) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfEntityNataleProfiles.handle(nataleProfile);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteSingleProfile(final int id) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingleProfile.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSingleProfile.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updateProfileValidity(final int id, final boolean valid,
      final String natale, final String wheel, final String cultura, final byte[] wheelsvg) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfileValidity.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = valid ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (natale == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, natale);
        }
        _argIndex = 3;
        if (wheel == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, wheel);
        }
        _argIndex = 4;
        if (cultura == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cultura);
        }
        _argIndex = 5;
        if (wheelsvg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, wheelsvg);
        }
        _argIndex = 6;
        // The id goes last because it fills the WHERE placeholder, which comes after the five SET
        // placeholders.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateProfileValidity.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updateProfileWheelSvg(final int id, final byte[] wheelsvg) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfileWheelSvg.acquire();
        int _argIndex = 1;
        if (wheelsvg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, wheelsvg);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateProfileWheelSvg.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<EntityNataleProfiles>> getAllProfiles() {
    final String _sql = "SELECT * FROM nataleprofile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"nataleprofile"}, false, new Callable<List<EntityNataleProfiles>>() {
      @Override
      public List<EntityNataleProfiles> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, so the code does not depend on
          // the column order that SELECT * returns; a missing column throws and does not map data
          // silently into the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
          final int _cursorIndexOfBirthtime = CursorUtil.getColumnIndexOrThrow(_cursor, "birthtime");
          final int _cursorIndexOfPlacename = CursorUtil.getColumnIndexOrThrow(_cursor, "placename");
          final int _cursorIndexOfPlaceid = CursorUtil.getColumnIndexOrThrow(_cursor, "placeid");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfAdmin1Code = CursorUtil.getColumnIndexOrThrow(_cursor, "admin1_code");
          final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "population");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfNatale = CursorUtil.getColumnIndexOrThrow(_cursor, "natale");
          final int _cursorIndexOfWheel = CursorUtil.getColumnIndexOrThrow(_cursor, "wheel");
          final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
          final int _cursorIndexOfCultura = CursorUtil.getColumnIndexOrThrow(_cursor, "cultura");
          final int _cursorIndexOfWheelsvg = CursorUtil.getColumnIndexOrThrow(_cursor, "wheelsvg");
          // The list is sized from the row count up front, and it is empty, not null, when the
          // table has no rows.
          final List<EntityNataleProfiles> _result = new ArrayList<EntityNataleProfiles>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EntityNataleProfiles _item;
            final int _tmpPicture;
            _tmpPicture = _cursor.getInt(_cursorIndexOfPicture);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBirthdate;
            if (_cursor.isNull(_cursorIndexOfBirthdate)) {
              _tmpBirthdate = null;
            } else {
              _tmpBirthdate = _cursor.getString(_cursorIndexOfBirthdate);
            }
            final String _tmpBirthtime;
            if (_cursor.isNull(_cursorIndexOfBirthtime)) {
              _tmpBirthtime = null;
            } else {
              _tmpBirthtime = _cursor.getString(_cursorIndexOfBirthtime);
            }
            final String _tmpPlacename;
            if (_cursor.isNull(_cursorIndexOfPlacename)) {
              _tmpPlacename = null;
            } else {
              _tmpPlacename = _cursor.getString(_cursorIndexOfPlacename);
            }
            final int _tmpPlaceid;
            _tmpPlaceid = _cursor.getInt(_cursorIndexOfPlaceid);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpAdmin1_code;
            if (_cursor.isNull(_cursorIndexOfAdmin1Code)) {
              _tmpAdmin1_code = null;
            } else {
              _tmpAdmin1_code = _cursor.getString(_cursorIndexOfAdmin1Code);
            }
            final Integer _tmpPopulation;
            if (_cursor.isNull(_cursorIndexOfPopulation)) {
              _tmpPopulation = null;
            } else {
              _tmpPopulation = _cursor.getInt(_cursorIndexOfPopulation);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpNatale;
            if (_cursor.isNull(_cursorIndexOfNatale)) {
              _tmpNatale = null;
            } else {
              _tmpNatale = _cursor.getString(_cursorIndexOfNatale);
            }
            final String _tmpWheel;
            if (_cursor.isNull(_cursorIndexOfWheel)) {
              _tmpWheel = null;
            } else {
              _tmpWheel = _cursor.getString(_cursorIndexOfWheel);
            }
            final boolean _tmpValid;
            final int _tmp;
            // Any nonzero stored value reads as true; NULL reads as 0 through getInt and so as
            // false.
            _tmp = _cursor.getInt(_cursorIndexOfValid);
            _tmpValid = _tmp != 0;
            final String _tmpCultura;
            if (_cursor.isNull(_cursorIndexOfCultura)) {
              _tmpCultura = null;
            } else {
              _tmpCultura = _cursor.getString(_cursorIndexOfCultura);
            }
            final byte[] _tmpWheelsvg;
            if (_cursor.isNull(_cursorIndexOfWheelsvg)) {
              _tmpWheelsvg = null;
            } else {
              _tmpWheelsvg = _cursor.getBlob(_cursorIndexOfWheelsvg);
            }
            // The constructor takes name before picture and does not take id, so its argument
            // order differs from the column order; the id is set afterwards through setId.
            _item = new EntityNataleProfiles(_tmpName,_tmpPicture,_tmpBirthdate,_tmpBirthtime,_tmpPlacename,_tmpPlaceid,_tmpLongitude,_tmpLatitude,_tmpCountry_code,_tmpAdmin1_code,_tmpPopulation,_tmpTimezone,_tmpNatale,_tmpWheel,_tmpValid,_tmpCultura,_tmpWheelsvg);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // When the callable is garbage-collected, the shared query object goes back to Room's
        // pool.
        _statement.release();
      }
    });
  }

  @Override
  public Single<EntityNataleProfiles> getProfile(final int id) {
    final String _sql = "SELECT * FROM nataleprofile WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<EntityNataleProfiles>() {
      @Override
      public EntityNataleProfiles call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
          final int _cursorIndexOfBirthtime = CursorUtil.getColumnIndexOrThrow(_cursor, "birthtime");
          final int _cursorIndexOfPlacename = CursorUtil.getColumnIndexOrThrow(_cursor, "placename");
          final int _cursorIndexOfPlaceid = CursorUtil.getColumnIndexOrThrow(_cursor, "placeid");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfAdmin1Code = CursorUtil.getColumnIndexOrThrow(_cursor, "admin1_code");
          final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "population");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfNatale = CursorUtil.getColumnIndexOrThrow(_cursor, "natale");
          final int _cursorIndexOfWheel = CursorUtil.getColumnIndexOrThrow(_cursor, "wheel");
          final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
          final int _cursorIndexOfCultura = CursorUtil.getColumnIndexOrThrow(_cursor, "cultura");
          final int _cursorIndexOfWheelsvg = CursorUtil.getColumnIndexOrThrow(_cursor, "wheelsvg");
          final EntityNataleProfiles _result;
          // Only the first row is mapped; any further rows with the same id would be ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpPicture;
            _tmpPicture = _cursor.getInt(_cursorIndexOfPicture);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBirthdate;
            if (_cursor.isNull(_cursorIndexOfBirthdate)) {
              _tmpBirthdate = null;
            } else {
              _tmpBirthdate = _cursor.getString(_cursorIndexOfBirthdate);
            }
            final String _tmpBirthtime;
            if (_cursor.isNull(_cursorIndexOfBirthtime)) {
              _tmpBirthtime = null;
            } else {
              _tmpBirthtime = _cursor.getString(_cursorIndexOfBirthtime);
            }
            final String _tmpPlacename;
            if (_cursor.isNull(_cursorIndexOfPlacename)) {
              _tmpPlacename = null;
            } else {
              _tmpPlacename = _cursor.getString(_cursorIndexOfPlacename);
            }
            final int _tmpPlaceid;
            _tmpPlaceid = _cursor.getInt(_cursorIndexOfPlaceid);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpAdmin1_code;
            if (_cursor.isNull(_cursorIndexOfAdmin1Code)) {
              _tmpAdmin1_code = null;
            } else {
              _tmpAdmin1_code = _cursor.getString(_cursorIndexOfAdmin1Code);
            }
            final Integer _tmpPopulation;
            if (_cursor.isNull(_cursorIndexOfPopulation)) {
              _tmpPopulation = null;
            } else {
              _tmpPopulation = _cursor.getInt(_cursorIndexOfPopulation);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpNatale;
            if (_cursor.isNull(_cursorIndexOfNatale)) {
              _tmpNatale = null;
            } else {
              _tmpNatale = _cursor.getString(_cursorIndexOfNatale);
            }
            final String _tmpWheel;
            if (_cursor.isNull(_cursorIndexOfWheel)) {
              _tmpWheel = null;
            } else {
              _tmpWheel = _cursor.getString(_cursorIndexOfWheel);
            }
            final boolean _tmpValid;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfValid);
            _tmpValid = _tmp != 0;
            final String _tmpCultura;
            if (_cursor.isNull(_cursorIndexOfCultura)) {
              _tmpCultura = null;
            } else {
              _tmpCultura = _cursor.getString(_cursorIndexOfCultura);
            }
            final byte[] _tmpWheelsvg;
            if (_cursor.isNull(_cursorIndexOfWheelsvg)) {
              _tmpWheelsvg = null;
            } else {
              _tmpWheelsvg = _cursor.getBlob(_cursorIndexOfWheelsvg);
            }
            _result = new EntityNataleProfiles(_tmpName,_tmpPicture,_tmpBirthdate,_tmpBirthtime,_tmpPlacename,_tmpPlaceid,_tmpLongitude,_tmpLatitude,_tmpCountry_code,_tmpAdmin1_code,_tmpPopulation,_tmpTimezone,_tmpNatale,_tmpWheel,_tmpValid,_tmpCultura,_tmpWheelsvg);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          // _result is null only when the cursor had no rows, and this turns that case into the
          // exception that fails the Single.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getCountProfile() {
    final String _sql = "SELECT COUNT(*) FROM nataleprofile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"nataleprofile"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Column 0 is the only column of the aggregate result.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getMinProfileId() {
    final String _sql = "SELECT MIN(id) FROM nataleprofile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"nataleprofile"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Column 0 holds the aggregate; an empty cursor and a NULL value both emit null.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because every column maps directly to a long, double, String,
  // boolean-as-int or byte array and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
