/*
 * Implements the AppDatabase contract on top of a single SQLite table named Save, whose rows are
 * keyed by an integer id. createOpenHelper wraps a RoomOpenHelper delegate whose hooks create,
 * drop, open, migrate and validate that table, then passes the result to the open-helper factory
 * from the builder's configuration. createInvalidationTracker registers Save so observers hear
 * about writes to it. clearAllTables empties the table inside a transaction and then compacts the
 * file. saveDao lazily builds one SaveDao_Impl that every caller shares. The CREATE statement in
 * createAllTables and the column map in onValidateSchema describe the same table, and they have to
 * change together.
 */
package com.selredor.rapstar.SavesDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room.databaseBuilder finds this class by appending the _Impl suffix to the AppDatabase name, so
 * the class name and package have to keep that form for construction to work.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the DAO once saveDao builds it. volatile lets a thread that reads it without the lock
  // see a fully constructed SaveDao_Impl after another thread has published it.
  private volatile SaveDao _saveDao;

  // The RoomDatabase base calls this during init with the builder's configuration. The helper it
  // returns is the path every connection goes through, so the delegate hooks below run when a file
  // is first opened, created or found at another version.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 6 given to the Delegate is the schema version kept in the file's user_version. When a
    // file holds another version, RoomOpenHelper runs the migrations from the configuration. If
    // none fit and destructive fallback is allowed, it uses dropAllTables followed by
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only on a brand-new file or right after a destructive drop. Columns marked INTEGER
        // NOT NULL reject a null insert, and all other columns accept null. The six prefixes
        // energy_, flow_, mast_, mast2_, music_ and text_ each carry the same six suffixes: name,
        // level, exp, endEXP, id and lvlPoint. Any change here must be mirrored in
        // onValidateSchema, or the freshly made table fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Save` (`AllTopicTracks` TEXT, `dayMoneyDelete` INTEGER NOT NULL, `actualStyle` INTEGER NOT NULL, `actualTopic` INTEGER NOT NULL, `allTrackNames` TEXT, `arrayStyles` TEXT, `awardsList` TEXT, `beatmakerMoney` INTEGER NOT NULL, `beatmakerWorkDays` INTEGER NOT NULL, `betmaker` INTEGER NOT NULL, `day` INTEGER NOT NULL, `daysNoRelease` INTEGER NOT NULL, `dissDayRelease` INTEGER NOT NULL, `dissPlayerPosition` INTEGER NOT NULL, `dissReactDays` INTEGER NOT NULL, `dissStatus` INTEGER NOT NULL, `expLVL` INTEGER NOT NULL, `flowUpFlag` INTEGER NOT NULL, `gameOverFlag` INTEGER NOT NULL, `id` INTEGER NOT NULL, `labelsList` TEXT, `lastDayFans` INTEGER NOT NULL, `lastDayMoney` INTEGER NOT NULL, `month` INTEGER NOT NULL, `newsList` TEXT, `playerList` TEXT, `pointMax` INTEGER NOT NULL, `pointsLimitLVL` INTEGER NOT NULL, `soundEngineer` INTEGER NOT NULL, `soundEngineerMoney` INTEGER NOT NULL, `soundEngineerWorkDays` INTEGER NOT NULL, `startContract` INTEGER NOT NULL, `stylesNames` TEXT, `textUpFlag` INTEGER NOT NULL, `topicNames` TEXT, `trackNames` TEXT, `trainingCount` INTEGER NOT NULL, `trainingDaysPoints` INTEGER NOT NULL, `trainingPointsLVL` INTEGER NOT NULL, `trainingPower` INTEGER NOT NULL, `workList` TEXT, `year` INTEGER NOT NULL, `albumsList` TEXT, `energyCount` INTEGER, `energyMax` INTEGER, `fameName` TEXT, `imageID` INTEGER, `imagePers` INTEGER, `money` INTEGER, `name` TEXT, `ratingPosition` INTEGER, `reclameToken` INTEGER, `releaseList` TEXT, `messagesList` TEXT, `clipsList` TEXT, `tracksOld` TEXT, `albumsOld` TEXT, `clipsOld` TEXT, `reputation` INTEGER, `respect` INTEGER, `sex` INTEGER, `trackList` TEXT, `homeLvl` INTEGER, `bikeLvl` INTEGER, `motobikeLvl` INTEGER, `autoLvl` INTEGER, `jeepLvl` INTEGER, `yachtLvl` INTEGER, `airplaneLvl` INTEGER, `influenceCount` INTEGER, `influenceMax` INTEGER, `energy_name` TEXT, `energy_level` INTEGER, `energy_exp` INTEGER, `energy_endEXP` INTEGER, `energy_id` INTEGER, `energy_lvlPoint` INTEGER, `flow_name` TEXT, `flow_level` INTEGER, `flow_exp` INTEGER, `flow_endEXP` INTEGER, `flow_id` INTEGER, `flow_lvlPoint` INTEGER, `mast_name` TEXT, `mast_level` INTEGER, `mast_exp` INTEGER, `mast_endEXP` INTEGER, `mast_id` INTEGER, `mast_lvlPoint` INTEGER, `mast2_name` TEXT, `mast2_level` INTEGER, `mast2_exp` INTEGER, `mast2_endEXP` INTEGER, `mast2_id` INTEGER, `mast2_lvlPoint` INTEGER, `music_name` TEXT, `music_level` INTEGER, `music_exp` INTEGER, `music_endEXP` INTEGER, `music_id` INTEGER, `music_lvlPoint` INTEGER, `text_name` TEXT, `text_level` INTEGER, `text_exp` INTEGER, `text_endEXP` INTEGER, `text_id` INTEGER, `text_lvlPoint` INTEGER, `brandName` TEXT, `changePrice` INTEGER, `costPrice` INTEGER, `famePoint` REAL, `famePointMax` REAL, `lvl` INTEGER, `price` INTEGER, `productionVolume` INTEGER, `qualityLVL` INTEGER, `qualityMAX` INTEGER, `salesVolume` INTEGER, `totalMoney` INTEGER, `volumeMAX` INTEGER, `studioLvl` INTEGER, `studioItem` TEXT, `itemsList` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds Room's identity string for this schema in a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed at 42, and INSERT OR REPLACE overwrites that row on re-creation
        // instead of adding a second one. RoomOpenHelper compares this stored string with the
        // first string passed to its constructor below, so the two literals must stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cec11d0894ccae58755eba5493ee20fe')");
      }

      // Used on destructive migration: all saved rows are lost before createAllTables rebuilds the
      // table.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Save`");
        // mCallbacks is null when the builder registered no callbacks, which is why each loop over
        // it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each registered callback hears about the destructive migration in registration
            // order, after Save is already gone.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so callbacks can insert starting data into a
      // table that already exists.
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
        // Sets the base class's database reference before anything else, so later calls through
        // the base class find an open connection.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection before user callbacks run, so any
        // query or write a callback makes goes through a ready tracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes triggers carrying Room's FTS sync name prefix, so a migration does not fire them
        // while it rewrites tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Empty: a migration that succeeds needs no further step from this delegate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this to check that the table in the file matches this schema, for
      // example after migrations have run. The expected TableInfo is built by hand here and
      // compared with the one read back from SQLite.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The 123 here matches the number of columns put into the map below.
        final HashMap<String, TableInfo.Column> _columnsSave = new HashMap<String, TableInfo.Column>(123);
        // Column arguments, in order: name, declared type, whether it is NOT NULL, position in the
        // primary key (0 means not part of it), default value (none), and where the definition
        // came from. For example, AllTopicTracks is TEXT, nullable and not a key.
        _columnsSave.put("AllTopicTracks", new TableInfo.Column("AllTopicTracks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Every INTEGER column from dayMoneyDelete through year has notNull set to true, matching
        // the NOT NULL marks in the CREATE statement. Every TEXT column is false.
        _columnsSave.put("dayMoneyDelete", new TableInfo.Column("dayMoneyDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("actualStyle", new TableInfo.Column("actualStyle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("actualTopic", new TableInfo.Column("actualTopic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("allTrackNames", new TableInfo.Column("allTrackNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("arrayStyles", new TableInfo.Column("arrayStyles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("awardsList", new TableInfo.Column("awardsList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("beatmakerMoney", new TableInfo.Column("beatmakerMoney", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("beatmakerWorkDays", new TableInfo.Column("beatmakerWorkDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("betmaker", new TableInfo.Column("betmaker", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("daysNoRelease", new TableInfo.Column("daysNoRelease", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("dissDayRelease", new TableInfo.Column("dissDayRelease", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("dissPlayerPosition", new TableInfo.Column("dissPlayerPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("dissReactDays", new TableInfo.Column("dissReactDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("dissStatus", new TableInfo.Column("dissStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("expLVL", new TableInfo.Column("expLVL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("flowUpFlag", new TableInfo.Column("flowUpFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("gameOverFlag", new TableInfo.Column("gameOverFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only key column, at position 1, which matches PRIMARY KEY(`id`). A second
        // non-zero position would describe a composite key instead.
        _columnsSave.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("labelsList", new TableInfo.Column("labelsList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("lastDayFans", new TableInfo.Column("lastDayFans", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("lastDayMoney", new TableInfo.Column("lastDayMoney", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("newsList", new TableInfo.Column("newsList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("playerList", new TableInfo.Column("playerList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("pointMax", new TableInfo.Column("pointMax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("pointsLimitLVL", new TableInfo.Column("pointsLimitLVL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("soundEngineer", new TableInfo.Column("soundEngineer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("soundEngineerMoney", new TableInfo.Column("soundEngineerMoney", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("soundEngineerWorkDays", new TableInfo.Column("soundEngineerWorkDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("startContract", new TableInfo.Column("startContract", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("stylesNames", new TableInfo.Column("stylesNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("textUpFlag", new TableInfo.Column("textUpFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("topicNames", new TableInfo.Column("topicNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("trackNames", new TableInfo.Column("trackNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("trainingCount", new TableInfo.Column("trainingCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("trainingDaysPoints", new TableInfo.Column("trainingDaysPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("trainingPointsLVL", new TableInfo.Column("trainingPointsLVL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("trainingPower", new TableInfo.Column("trainingPower", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("workList", new TableInfo.Column("workList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("albumsList", new TableInfo.Column("albumsList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From energyCount to the end of the map, every column has notNull set to false, matching
        // the columns declared without NOT NULL.
        _columnsSave.put("energyCount", new TableInfo.Column("energyCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("energyMax", new TableInfo.Column("energyMax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("fameName", new TableInfo.Column("fameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("imageID", new TableInfo.Column("imageID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("imagePers", new TableInfo.Column("imagePers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("money", new TableInfo.Column("money", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("ratingPosition", new TableInfo.Column("ratingPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("reclameToken", new TableInfo.Column("reclameToken", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("releaseList", new TableInfo.Column("releaseList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("messagesList", new TableInfo.Column("messagesList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("clipsList", new TableInfo.Column("clipsList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("tracksOld", new TableInfo.Column("tracksOld", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("albumsOld", new TableInfo.Column("albumsOld", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("clipsOld", new TableInfo.Column("clipsOld", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("reputation", new TableInfo.Column("reputation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("respect", new TableInfo.Column("respect", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("sex", new TableInfo.Column("sex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("trackList", new TableInfo.Column("trackList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("homeLvl", new TableInfo.Column("homeLvl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("bikeLvl", new TableInfo.Column("bikeLvl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("motobikeLvl", new TableInfo.Column("motobikeLvl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("autoLvl", new TableInfo.Column("autoLvl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("jeepLvl", new TableInfo.Column("jeepLvl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("yachtLvl", new TableInfo.Column("yachtLvl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("airplaneLvl", new TableInfo.Column("airplaneLvl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("influenceCount", new TableInfo.Column("influenceCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("influenceMax", new TableInfo.Column("influenceMax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The prefixed groups follow the same pattern as the CREATE statement. A group's six
        // columns have to appear here with the same types, or the comparison fails.
        _columnsSave.put("energy_name", new TableInfo.Column("energy_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("energy_level", new TableInfo.Column("energy_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("energy_exp", new TableInfo.Column("energy_exp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("energy_endEXP", new TableInfo.Column("energy_endEXP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("energy_id", new TableInfo.Column("energy_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("energy_lvlPoint", new TableInfo.Column("energy_lvlPoint", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("flow_name", new TableInfo.Column("flow_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("flow_level", new TableInfo.Column("flow_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("flow_exp", new TableInfo.Column("flow_exp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("flow_endEXP", new TableInfo.Column("flow_endEXP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("flow_id", new TableInfo.Column("flow_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("flow_lvlPoint", new TableInfo.Column("flow_lvlPoint", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("mast_name", new TableInfo.Column("mast_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("mast_level", new TableInfo.Column("mast_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("mast_exp", new TableInfo.Column("mast_exp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("mast_endEXP", new TableInfo.Column("mast_endEXP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("mast_id", new TableInfo.Column("mast_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("mast_lvlPoint", new TableInfo.Column("mast_lvlPoint", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("mast2_name", new TableInfo.Column("mast2_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("mast2_level", new TableInfo.Column("mast2_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("mast2_exp", new TableInfo.Column("mast2_exp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("mast2_endEXP", new TableInfo.Column("mast2_endEXP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("mast2_id", new TableInfo.Column("mast2_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("mast2_lvlPoint", new TableInfo.Column("mast2_lvlPoint", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("music_name", new TableInfo.Column("music_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("music_level", new TableInfo.Column("music_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("music_exp", new TableInfo.Column("music_exp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("music_endEXP", new TableInfo.Column("music_endEXP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("music_id", new TableInfo.Column("music_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("music_lvlPoint", new TableInfo.Column("music_lvlPoint", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("text_name", new TableInfo.Column("text_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("text_level", new TableInfo.Column("text_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("text_exp", new TableInfo.Column("text_exp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("text_endEXP", new TableInfo.Column("text_endEXP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("text_id", new TableInfo.Column("text_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("text_lvlPoint", new TableInfo.Column("text_lvlPoint", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("brandName", new TableInfo.Column("brandName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("changePrice", new TableInfo.Column("changePrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("costPrice", new TableInfo.Column("costPrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // famePoint and famePointMax are the only REAL columns. If the file declares them with
        // another type, validation fails just as it would for a missing column.
        _columnsSave.put("famePoint", new TableInfo.Column("famePoint", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("famePointMax", new TableInfo.Column("famePointMax", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("lvl", new TableInfo.Column("lvl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("productionVolume", new TableInfo.Column("productionVolume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("qualityLVL", new TableInfo.Column("qualityLVL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("qualityMAX", new TableInfo.Column("qualityMAX", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("salesVolume", new TableInfo.Column("salesVolume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("totalMoney", new TableInfo.Column("totalMoney", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("volumeMAX", new TableInfo.Column("volumeMAX", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("studioLvl", new TableInfo.Column("studioLvl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("studioItem", new TableInfo.Column("studioItem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSave.put("itemsList", new TableInfo.Column("itemsList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, so a table in the file that declares any will compare
        // unequal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSave = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are expected either.
        final HashSet<TableInfo.Index> _indicesSave = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSave = new TableInfo("Save", _columnsSave, _foreignKeysSave, _indicesSave);
        // Reads the live table's columns from SQLite. If the table does not exist, the result has
        // no columns and cannot equal the expected info.
        final TableInfo _existingSave = TableInfo.read(_db, "Save");
        // Any difference in a column's name, type, nullability or key position, or in the foreign
        // keys, makes this comparison false.
        if (! _infoSave.equals(_existingSave)) {
          // The message names the table and the Save entity class, then prints the expected and
          // found descriptions one after the other so the mismatch can be compared by eye.
          // RoomOpenHelper turns a false result into an IllegalStateException, and the open fails.
          return new RoomOpenHelper.ValidationResult(false, "Save(com.selredor.rapstar.SavesDB.Save).\n"
                  + " Expected:\n" + _infoSave + "\n"
                  + " Found:\n" + _existingSave);
        }
        // A true result lets the open or migration finish.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cec11d0894ccae58755eba5493ee20fe", "45c9fc9f6b4b5738c288875487c6dff3");
    // The database file name and context come from the builder's configuration. The callback sends
    // every open, create and upgrade event to the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen by the builder creates the helper. No connection exists yet: the hooks
    // run only on the first request for a readable or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS tables, so no shadow-table mapping is needed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // There are no database views, so no view depends on Save.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Save is the only table the tracker watches, so observers registered on it are told when
    // writes change it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Save");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the delete and VACUUM below can take a long time.
    super.assertNotMainThread();
    // Fetching the writable database can open the file for the first time, running the create,
    // migrate and validate hooks above before the delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than straight to the connection, so the
      // invalidation tracker sees the deletion and notifies observers of Save.
      super.beginTransaction();
      // With no WHERE clause every row goes, but the table, its schema, the version and the
      // identity row all stay in place.
      _db.execSQL("DELETE FROM `Save`");
      // Without this mark, endTransaction in the finally block would roll the delete back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back in every case, even when the delete throws, so the connection is
      // never left inside this transaction.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file so the following VACUUM
      // can reclaim the freed pages. Only the side effect matters, so the returned cursor is
      // closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If a caller invoked clearAllTables within its
      // own outer transaction, the connection is still in that transaction here, so the rows are
      // cleared but the file is not compacted.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the space left by the deleted rows goes back to the
        // filesystem.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SaveDao saveDao() {
    // Fast path: once the DAO exists, callers get it without taking the lock.
    if (_saveDao != null) {
      return _saveDao;
    } else {
      // Locks on the database instance, so the slow path of saveDao is serialised.
      synchronized(this) {
        // The second check matters when two threads pass the first check together: only the first
        // to take the lock creates the DAO, and the other reuses it.
        if(_saveDao == null) {
          // The DAO receives this database and runs its statements through it.
          _saveDao = new SaveDao_Impl(this);
        }
        return _saveDao;
      }
    }
  }
}
