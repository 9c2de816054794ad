/*
 * Stores and loads Save rows for the save slots. Insert, update and delete each run one prepared
 * statement inside a transaction on __db. Insert and update share __bindSave, so both write the
 * same 123 positions in the same order. getAll defers its query until subscription, while getById
 * queries at once on the calling thread, and both pass the open cursor to __readSaves. That method
 * rebuilds each embedded object only when __allNull finds one of its columns set, and __readSkills
 * does the same for each Skills group. One instance of each converter serves both the write path
 * and the read path.
 */
package com.selredor.rapstar.SavesDB;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selredor.rapstar.Classes.BusinessMarket;
import com.selredor.rapstar.Classes.Player;
import com.selredor.rapstar.Classes.RecordingStudio;
import com.selredor.rapstar.Classes.Skills;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written SaveDao in the style of Room's generated code, since the annotation processor is not
 * run. It maps Save to the 123 columns created by AppDatabase_Impl, in the same order: Save's own
 * fields, then Player actor (no prefix) with its six Skills (prefixes energy_, flow_, mast_,
 * mast2_, music_, text_), then BusinessMarket business1 and RecordingStudio studio (no prefix).
 * Lists and arrays are stored as Gson JSON text through the converters of this package. Every
 * embedded column is nullable; an embedded object that is null is written as NULLs, and a group of
 * columns that are all NULL reads back as null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SaveDao_Impl implements SaveDao {
  // The database that every query and transaction here runs on. The three adapters are created
  // against it in the constructor, so it is assigned before them.
  private final RoomDatabase __db;

  // Runs INSERT OR REPLACE with positions 1 to 123 filled by __bindSave from the Save passed to
  // insert.
  private final EntityInsertionAdapter<Save> __insertionAdapterOfSave;

  // Binds only the id, so delete removes whatever row has that id and ignores every other field of
  // the Save it is given.
  private final EntityDeletionOrUpdateAdapter<Save> __deletionAdapterOfSave;

  // Fills the 123 SET positions through __bindSave and the WHERE id at 124, so an update writes
  // exactly what an insert of the same Save would.
  private final EntityDeletionOrUpdateAdapter<Save> __updateAdapterOfSave;

  // Each converter turns one field type into JSON text and back. This one serves AllTopicTracks at
  // position 1 and arrayStyles at 6, and each column is read with the same converter that wrote
  // it.
  private final ArrayConverter __arrayConverter = new ArrayConverter();

  // Serves four name lists: allTrackNames, stylesNames, topicNames and trackNames, at positions 5,
  // 33, 35 and 36.
  private final ArrayStringConverter __arrayStringConverter = new ArrayStringConverter();

  private final AwardsConverter __awardsConverter = new AwardsConverter();

  // Turns boolean fields into the integer bound with bindLong, and back again with toFlags. It
  // covers nine columns: betmaker, dissStatus, flowUpFlag, gameOverFlag, soundEngineer,
  // startContract and textUpFlag of Save, plus the Player's sex and BusinessMarket's changePrice.
  private final BooleanConverter __booleanConverter = new BooleanConverter();

  private final LabelsConverter __labelsConverter = new LabelsConverter();

  private final NewsConverter __newsConverter = new NewsConverter();

  // playerList is a whole list kept as text in column 26. The actor is different: its Player and
  // Skills fields are spread over columns 43 to 107.
  private final PlayerListConverter __playerListConverter = new PlayerListConverter();

  private final WorkConverter __workConverter = new WorkConverter();

  private final AlbumsListConverter __albumsListConverter = new AlbumsListConverter();

  // Used for two Player columns, releaseList at position 53 and trackList at 62, on both the bind
  // side and the read side.
  private final TrackListConverter __trackListConverter = new TrackListConverter();

  private final MessagesConverter __messagesConverter = new MessagesConverter();

  private final ClipsConverter __clipsConverter = new ClipsConverter();

  private final TracksOldConverter __tracksOldConverter = new TracksOldConverter();

  private final AlbumsOldConverter __albumsOldConverter = new AlbumsOldConverter();

  private final ClipsOldConverter __clipsOldConverter = new ClipsOldConverter();

  // Used for both studio lists, studioItem at position 122 and itemsList at 123.
  private final ItemsConverter __itemsConverter = new ItemsConverter();

  public SaveDao_Impl(RoomDatabase __db) {
    // Each adapter below pairs a SQL string from createQuery with a bind method. Room prepares the
    // statement and calls bind with the Save handed to insert or handle.
    this.__db = __db;
    // OR REPLACE: SaveRepository.update calls insert, so a row with the same id is replaced.
    this.__insertionAdapterOfSave = new EntityInsertionAdapter<Save>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholders must line up with __bindSave: 123 names, 123
        // question marks, and the n-th name filled by the bind at position n. A new field needs
        // its name, a placeholder and a bind at the matching position, and the UPDATE needs the
        // same change.
        return "INSERT OR REPLACE INTO `Save` (`AllTopicTracks`,`dayMoneyDelete`,`actualStyle`,"
            + "`actualTopic`,`allTrackNames`,`arrayStyles`,`awardsList`,`beatmakerMoney`,"
            + "`beatmakerWorkDays`,`betmaker`,`day`,`daysNoRelease`,`dissDayRelease`,"
            + "`dissPlayerPosition`,`dissReactDays`,`dissStatus`,`expLVL`,`flowUpFlag`,"
            + "`gameOverFlag`,`id`,`labelsList`,`lastDayFans`,`lastDayMoney`,`month`,"
            + "`newsList`,`playerList`,`pointMax`,`pointsLimitLVL`,`soundEngineer`,"
            + "`soundEngineerMoney`,`soundEngineerWorkDays`,`startContract`,`stylesNames`,"
            + "`textUpFlag`,`topicNames`,`trackNames`,`trainingCount`,`trainingDaysPoints`,"
            + "`trainingPointsLVL`,`trainingPower`,`workList`,`year`,`albumsList`,"
            + "`energyCount`,`energyMax`,`fameName`,`imageID`,`imagePers`,`money`,`name`,"
            + "`ratingPosition`,`reclameToken`,`releaseList`,`messagesList`,`clipsList`,"
            + "`tracksOld`,`albumsOld`,`clipsOld`,`reputation`,`respect`,`sex`,`trackList`,"
            + "`homeLvl`,`bikeLvl`,`motobikeLvl`,`autoLvl`,`jeepLvl`,`yachtLvl`,`airplaneLvl`,"
            + "`influenceCount`,`influenceMax`,`energy_name`,`energy_level`,`energy_exp`,"
            + "`energy_endEXP`,`energy_id`,`energy_lvlPoint`,`flow_name`,`flow_level`,"
            + "`flow_exp`,`flow_endEXP`,`flow_id`,`flow_lvlPoint`,`mast_name`,`mast_level`,"
            + "`mast_exp`,`mast_endEXP`,`mast_id`,`mast_lvlPoint`,`mast2_name`,`mast2_level`,"
            + "`mast2_exp`,`mast2_endEXP`,`mast2_id`,`mast2_lvlPoint`,`music_name`,"
            + "`music_level`,`music_exp`,`music_endEXP`,`music_id`,`music_lvlPoint`,"
            + "`text_name`,`text_level`,`text_exp`,`text_endEXP`,`text_id`,`text_lvlPoint`,"
            + "`brandName`,`changePrice`,`costPrice`,`famePoint`,`famePointMax`,`lvl`,`price`,"
            + "`productionVolume`,`qualityLVL`,`qualityMAX`,`salesVolume`,`totalMoney`,"
            + "`volumeMAX`,`studioLvl`,`studioItem`,`itemsList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Save value) {
        __bindSave(stmt, value);
      }
    };
    this.__deletionAdapterOfSave = new EntityDeletionOrUpdateAdapter<Save>(__db) {
      @Override
      public String createQuery() {
        // Matches by id alone; an id with no row deletes nothing and raises no error.
        return "DELETE FROM `Save` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Save value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfSave = new EntityDeletionOrUpdateAdapter<Save>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the INSERT's column order, with id included at position 20, so
        // __bindSave fills it unchanged; id is set to the same value it is matched on. OR ABORT
        // stops this one statement on a constraint failure, and an id with no row changes nothing.
        return "UPDATE OR ABORT `Save` SET `AllTopicTracks` = ?,`dayMoneyDelete` = ?,"
            + "`actualStyle` = ?,`actualTopic` = ?,`allTrackNames` = ?,`arrayStyles` = ?,"
            + "`awardsList` = ?,`beatmakerMoney` = ?,`beatmakerWorkDays` = ?,`betmaker` = ?,"
            + "`day` = ?,`daysNoRelease` = ?,`dissDayRelease` = ?,`dissPlayerPosition` = ?,"
            + "`dissReactDays` = ?,`dissStatus` = ?,`expLVL` = ?,`flowUpFlag` = ?,"
            + "`gameOverFlag` = ?,`id` = ?,`labelsList` = ?,`lastDayFans` = ?,"
            + "`lastDayMoney` = ?,`month` = ?,`newsList` = ?,`playerList` = ?,`pointMax` = ?,"
            + "`pointsLimitLVL` = ?,`soundEngineer` = ?,`soundEngineerMoney` = ?,"
            + "`soundEngineerWorkDays` = ?,`startContract` = ?,`stylesNames` = ?,"
            + "`textUpFlag` = ?,`topicNames` = ?,`trackNames` = ?,`trainingCount` = ?,"
            + "`trainingDaysPoints` = ?,`trainingPointsLVL` = ?,`trainingPower` = ?,"
            + "`workList` = ?,`year` = ?,`albumsList` = ?,`energyCount` = ?,`energyMax` = ?,"
            + "`fameName` = ?,`imageID` = ?,`imagePers` = ?,`money` = ?,`name` = ?,"
            + "`ratingPosition` = ?,`reclameToken` = ?,`releaseList` = ?,`messagesList` = ?,"
            + "`clipsList` = ?,`tracksOld` = ?,`albumsOld` = ?,`clipsOld` = ?,`reputation` = ?,"
            + "`respect` = ?,`sex` = ?,`trackList` = ?,`homeLvl` = ?,`bikeLvl` = ?,"
            + "`motobikeLvl` = ?,`autoLvl` = ?,`jeepLvl` = ?,`yachtLvl` = ?,`airplaneLvl` = ?,"
            + "`influenceCount` = ?,`influenceMax` = ?,`energy_name` = ?,`energy_level` = ?,"
            + "`energy_exp` = ?,`energy_endEXP` = ?,`energy_id` = ?,`energy_lvlPoint` = ?,"
            + "`flow_name` = ?,`flow_level` = ?,`flow_exp` = ?,`flow_endEXP` = ?,`flow_id` = ?,"
            + "`flow_lvlPoint` = ?,`mast_name` = ?,`mast_level` = ?,`mast_exp` = ?,"
            + "`mast_endEXP` = ?,`mast_id` = ?,`mast_lvlPoint` = ?,`mast2_name` = ?,"
            + "`mast2_level` = ?,`mast2_exp` = ?,`mast2_endEXP` = ?,`mast2_id` = ?,"
            + "`mast2_lvlPoint` = ?,`music_name` = ?,`music_level` = ?,`music_exp` = ?,"
            + "`music_endEXP` = ?,`music_id` = ?,`music_lvlPoint` = ?,`text_name` = ?,"
            + "`text_level` = ?,`text_exp` = ?,`text_endEXP` = ?,`text_id` = ?,"
            + "`text_lvlPoint` = ?,`brandName` = ?,`changePrice` = ?,`costPrice` = ?,"
            + "`famePoint` = ?,`famePointMax` = ?,`lvl` = ?,`price` = ?,`productionVolume` = ?,"
            + "`qualityLVL` = ?,`qualityMAX` = ?,`salesVolume` = ?,`totalMoney` = ?,"
            + "`volumeMAX` = ?,`studioLvl` = ?,`studioItem` = ?,`itemsList` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Save value) {
        __bindSave(stmt, value);
        // The WHERE parameter follows the 123 SET parameters.
        stmt.bindLong(124, value.id);
      }
    };
  }

  @Override
  public void insert(final Save save) {
    // Room's guard against calling this blocking method while a suspending transaction is open on
    // the database.
    __db.assertNotSuspendingTransaction();
    // If the write throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the transaction back, leaving the table as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSave.insert(save);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, and commits only when the success flag was set just before.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Save save) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; the number of deleted rows it reports is not
      // passed back to the caller.
      __deletionAdapterOfSave.handle(save);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Save save) {
    // Same transaction pattern as insert and delete: the change commits only when handle returns
    // without throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE with all 124 parameters. When no row has this id, nothing is written and
      // no error follows, whereas insert would add the row.
      __updateAdapterOfSave.handle(save);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the list of all saves once per subscription, then completes. Unlike Room's reactive
   * queries it does not emit again when the table changes. The query is acquired and released
   * inside each run, so subscribing more than once is safe.
   */
  @Override
  public Flowable<List<Save>> getAll() {
    // SELECT * returns every column, and __readSaves finds each one by name, so the table's column
    // order does not matter when reading.
    final String _sql = "SELECT * FROM Save";
    // fromCallable runs the query only when someone subscribes, runs it again for each subscriber,
    // and does so on the thread chosen with subscribeOn. The list it returns is never null, as
    // fromCallable needs, and is empty for an empty table.
    return Flowable.fromCallable(new Callable<List<Save>>() {
      @Override
      public List<Save> call() throws Exception {
        // Taken from Room's pool with zero arguments, because the query has no placeholders. The
        // outer finally gives it back even if reading fails.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        try {
          __db.assertNotSuspendingTransaction();
          // false means the cursor is not first copied into memory, and null means there is no
          // cancellation signal, so rows are read straight from the database while the cursor is
          // open.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            return __readSaves(_cursor);
          } finally {
            // Closed before the statement is released, the reverse of the order in which they were
            // opened.
            _cursor.close();
          }
        } finally {
          _statement.release();
        }
      }
    });
  }

  @Override
  public Save getById(final long id) {
    // Unlike getAll, this runs at once on the calling thread and returns the Save itself rather
    // than a stream.
    final String _sql = "SELECT * FROM Save WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Position 1 is the query's only placeholder, bound as a long to match the parameter.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Save> _rows = __readSaves(_cursor);
      // When the id matches several rows the first wins, and when it matches none the result is
      // null; for example, getById(7) on a table holding slots 1 to 4 returns null.
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled statement goes back, as in getAll.
      _statement.release();
    }
  }

  /**
   * Binds the 123 columns at positions 1 to 123, in the order of the CREATE TABLE in
   * AppDatabase_Impl. Shared by the insert and the update statement.
   */
  private void __bindSave(SupportSQLiteStatement stmt, Save value) {
    // Each converter result is checked before binding because bindString takes no null. A null
    // result becomes SQL NULL at its position, and the matching to-method later receives the null
    // that getString returns for it.
    final String _tmpAllTopicTracks = __arrayConverter.fromArray(value.AllTopicTracks);
    if (_tmpAllTopicTracks == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, _tmpAllTopicTracks);
    }
    // Primitive fields are bound with bindLong straight from the object, so their columns never
    // hold NULL; int values widen to long without loss.
    stmt.bindLong(2, value.dayMoneyDelete);
    stmt.bindLong(3, value.actualStyle);
    stmt.bindLong(4, value.actualTopic);
    final String _tmpAllTrackNames = __arrayStringConverter.fromNameList(value.allTrackNames);
    if (_tmpAllTrackNames == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmpAllTrackNames);
    }
    final String _tmpArrayStyles = __arrayConverter.fromArray(value.arrayStyles);
    if (_tmpArrayStyles == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmpArrayStyles);
    }
    final String _tmpAwardsList = __awardsConverter.fromAwardsList(value.awardsList);
    if (_tmpAwardsList == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, _tmpAwardsList);
    }
    stmt.bindLong(8, value.beatmakerMoney);
    stmt.bindLong(9, value.beatmakerWorkDays);
    stmt.bindLong(10, __booleanConverter.fromFlags(value.isBetmaker()));
    stmt.bindLong(11, value.day);
    stmt.bindLong(12, value.daysNoRelease);
    // Fields without public access are read through their getters, such as getDissDayRelease here
    // and getExpLVL below. __readSaves writes them back through the matching setters.
    stmt.bindLong(13, value.getDissDayRelease());
    stmt.bindLong(14, value.dissPlayerPosition);
    stmt.bindLong(15, value.dissReactDays);
    stmt.bindLong(16, __booleanConverter.fromFlags(value.isDissStatus()));
    stmt.bindLong(17, value.getExpLVL());
    stmt.bindLong(18, __booleanConverter.fromFlags(value.flowUpFlag));
    stmt.bindLong(19, __booleanConverter.fromFlags(value.gameOverFlag));
    // The id sits among the data columns at position 20, and an UPDATE binds it a second time at
    // 124 for its WHERE clause.
    stmt.bindLong(20, value.id);
    final String _tmpLabelsList = __labelsConverter.fromLabelsList(value.getLabelsList());
    if (_tmpLabelsList == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, _tmpLabelsList);
    }
    stmt.bindLong(22, value.lastDayFans);
    stmt.bindLong(23, value.lastDayMoney);
    stmt.bindLong(24, value.month);
    final String _tmpNewsList = __newsConverter.fromNewsList(value.newsList);
    if (_tmpNewsList == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, _tmpNewsList);
    }
    final String _tmpPlayerList = __playerListConverter.fromPlayerList(value.playerList);
    if (_tmpPlayerList == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindString(26, _tmpPlayerList);
    }
    stmt.bindLong(27, value.getPointMax());
    stmt.bindLong(28, value.getPointsLimitLVL());
    stmt.bindLong(29, __booleanConverter.fromFlags(value.isSoundEngineer()));
    stmt.bindLong(30, value.soundEngineerMoney);
    stmt.bindLong(31, value.soundEngineerWorkDays);
    stmt.bindLong(32, __booleanConverter.fromFlags(value.startContract));
    final String _tmpStylesNames = __arrayStringConverter.fromNameList(value.stylesNames);
    if (_tmpStylesNames == null) {
      stmt.bindNull(33);
    } else {
      stmt.bindString(33, _tmpStylesNames);
    }
    stmt.bindLong(34, __booleanConverter.fromFlags(value.textUpFlag));
    final String _tmpTopicNames = __arrayStringConverter.fromNameList(value.topicNames);
    if (_tmpTopicNames == null) {
      stmt.bindNull(35);
    } else {
      stmt.bindString(35, _tmpTopicNames);
    }
    final String _tmpTrackNames = __arrayStringConverter.fromNameList(value.getTrackNames());
    if (_tmpTrackNames == null) {
      stmt.bindNull(36);
    } else {
      stmt.bindString(36, _tmpTrackNames);
    }
    stmt.bindLong(37, value.getTrainingCount());
    stmt.bindLong(38, value.getTrainingDaysPoints());
    stmt.bindLong(39, value.getTrainingPointsLVL());
    stmt.bindLong(40, value.trainingPower);
    final String _tmpWorkList = __workConverter.fromWorkList(value.workList);
    if (_tmpWorkList == null) {
      stmt.bindNull(41);
    } else {
      stmt.bindString(41, _tmpWorkList);
    }
    stmt.bindLong(42, value.year);
    // The actor spans positions 43 to 107: its own 29 columns at 43 to 71, then six Skills groups
    // of six columns each at 72 to 107.
    final Player _tmpActor = value.getActor();
    if (_tmpActor != null) {
      final String _tmpAlbumsList = __albumsListConverter.fromAlbumList(_tmpActor.getAlbumsList());
      if (_tmpAlbumsList == null) {
        stmt.bindNull(43);
      } else {
        stmt.bindString(43, _tmpAlbumsList);
      }
      // energyCount, energyMax and the other Player numbers are bound even when they are zero, so
      // any stored actor leaves non-NULL columns. That is what lets __readSaves tell a present
      // actor from a null one.
      stmt.bindLong(44, _tmpActor.energyCount);
      stmt.bindLong(45, _tmpActor.energyMax);
      if (_tmpActor.fameName == null) {
        stmt.bindNull(46);
      } else {
        stmt.bindString(46, _tmpActor.fameName);
      }
      stmt.bindLong(47, _tmpActor.imageID);
      stmt.bindLong(48, _tmpActor.getImagePers());
      // Money goes in through bindLong and comes back through getLong into setMoney.
      stmt.bindLong(49, _tmpActor.getMoney());
      if (_tmpActor.getName() == null) {
        stmt.bindNull(50);
      } else {
        stmt.bindString(50, _tmpActor.getName());
      }
      stmt.bindLong(51, _tmpActor.ratingPosition);
      stmt.bindLong(52, _tmpActor.reclameToken);
      final String _tmpReleaseList = __trackListConverter.fromTrackList(_tmpActor.releaseList);
      if (_tmpReleaseList == null) {
        stmt.bindNull(53);
      } else {
        stmt.bindString(53, _tmpReleaseList);
      }
      final String _tmpMessagesList = __messagesConverter.fromMessagesList(_tmpActor.messagesList);
      if (_tmpMessagesList == null) {
        stmt.bindNull(54);
      } else {
        stmt.bindString(54, _tmpMessagesList);
      }
      final String _tmpClipsList = __clipsConverter.fromClipsList(_tmpActor.clipsList);
      if (_tmpClipsList == null) {
        stmt.bindNull(55);
      } else {
        stmt.bindString(55, _tmpClipsList);
      }
      final String _tmpTracksOld = __tracksOldConverter.fromTrackOldList(_tmpActor.tracksOld);
      if (_tmpTracksOld == null) {
        stmt.bindNull(56);
      } else {
        stmt.bindString(56, _tmpTracksOld);
      }
      final String _tmpAlbumsOld = __albumsOldConverter.fromAlbumsOldList(_tmpActor.albumsOld);
      if (_tmpAlbumsOld == null) {
        stmt.bindNull(57);
      } else {
        stmt.bindString(57, _tmpAlbumsOld);
      }
      final String _tmpClipsOld = __clipsOldConverter.fromClipsOldList(_tmpActor.clipsOld);
      if (_tmpClipsOld == null) {
        stmt.bindNull(58);
      } else {
        stmt.bindString(58, _tmpClipsOld);
      }
      stmt.bindLong(59, _tmpActor.getReputation());
      stmt.bindLong(60, _tmpActor.getRespect());
      // sex is a boolean and goes through __booleanConverter, like the Save flags.
      stmt.bindLong(61, __booleanConverter.fromFlags(_tmpActor.sex));
      final String _tmpTrackList = __trackListConverter.fromTrackList(_tmpActor.getTrackList());
      if (_tmpTrackList == null) {
        stmt.bindNull(62);
      } else {
        stmt.bindString(62, _tmpTrackList);
      }
      stmt.bindLong(63, _tmpActor.homeLvl);
      stmt.bindLong(64, _tmpActor.bikeLvl);
      stmt.bindLong(65, _tmpActor.motobikeLvl);
      stmt.bindLong(66, _tmpActor.autoLvl);
      stmt.bindLong(67, _tmpActor.jeepLvl);
      stmt.bindLong(68, _tmpActor.yachtLvl);
      stmt.bindLong(69, _tmpActor.airplaneLvl);
      stmt.bindLong(70, _tmpActor.influenceCount);
      stmt.bindLong(71, _tmpActor.influenceMax);
      // Skills group k starts at position 72 + 6k, taking the groups in the order energy, flow,
      // mastering, mastering2, music, text; for example, k = 3 (mastering2) gives positions 90 to
      // 95. Inside a group the order is name, level, exp, endEXP, id, lvlPoint.
      final Skills _tmpEnergy = _tmpActor.energy;
      if (_tmpEnergy != null) {
        if (_tmpEnergy.getName() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, _tmpEnergy.getName());
        }
        stmt.bindLong(73, _tmpEnergy.getLevel());
        stmt.bindLong(74, _tmpEnergy.getExp());
        stmt.bindLong(75, _tmpEnergy.getEndEXP());
        stmt.bindLong(76, _tmpEnergy.getId());
        stmt.bindLong(77, _tmpEnergy.lvlPoint);
      } else {
        // A null Skills leaves its six positions NULL. The actor's own numbers are still bound, so
        // on reading the Player loads and only this Skills comes back null.
        for (int _i = 72; _i <= 77; _i++) {
          stmt.bindNull(_i);
        }
      }
      final Skills _tmpFlow = _tmpActor.flow;
      if (_tmpFlow != null) {
        if (_tmpFlow.getName() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, _tmpFlow.getName());
        }
        stmt.bindLong(79, _tmpFlow.getLevel());
        stmt.bindLong(80, _tmpFlow.getExp());
        stmt.bindLong(81, _tmpFlow.getEndEXP());
        stmt.bindLong(82, _tmpFlow.getId());
        stmt.bindLong(83, _tmpFlow.lvlPoint);
      } else {
        for (int _i = 78; _i <= 83; _i++) {
          stmt.bindNull(_i);
        }
      }
      // The mastering field is stored under the prefix mast_, and mastering2 under mast2_ below.
      final Skills _tmpMastering = _tmpActor.mastering;
      if (_tmpMastering != null) {
        if (_tmpMastering.getName() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, _tmpMastering.getName());
        }
        stmt.bindLong(85, _tmpMastering.getLevel());
        stmt.bindLong(86, _tmpMastering.getExp());
        stmt.bindLong(87, _tmpMastering.getEndEXP());
        stmt.bindLong(88, _tmpMastering.getId());
        stmt.bindLong(89, _tmpMastering.lvlPoint);
      } else {
        for (int _i = 84; _i <= 89; _i++) {
          stmt.bindNull(_i);
        }
      }
      final Skills _tmpMastering2 = _tmpActor.mastering2;
      if (_tmpMastering2 != null) {
        if (_tmpMastering2.getName() == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindString(90, _tmpMastering2.getName());
        }
        stmt.bindLong(91, _tmpMastering2.getLevel());
        stmt.bindLong(92, _tmpMastering2.getExp());
        stmt.bindLong(93, _tmpMastering2.getEndEXP());
        stmt.bindLong(94, _tmpMastering2.getId());
        stmt.bindLong(95, _tmpMastering2.lvlPoint);
      } else {
        for (int _i = 90; _i <= 95; _i++) {
          stmt.bindNull(_i);
        }
      }
      final Skills _tmpMusic = _tmpActor.music;
      if (_tmpMusic != null) {
        if (_tmpMusic.getName() == null) {
          stmt.bindNull(96);
        } else {
          stmt.bindString(96, _tmpMusic.getName());
        }
        stmt.bindLong(97, _tmpMusic.getLevel());
        stmt.bindLong(98, _tmpMusic.getExp());
        stmt.bindLong(99, _tmpMusic.getEndEXP());
        stmt.bindLong(100, _tmpMusic.getId());
        stmt.bindLong(101, _tmpMusic.lvlPoint);
      } else {
        for (int _i = 96; _i <= 101; _i++) {
          stmt.bindNull(_i);
        }
      }
      final Skills _tmpText = _tmpActor.text;
      if (_tmpText != null) {
        if (_tmpText.getName() == null) {
          stmt.bindNull(102);
        } else {
          stmt.bindString(102, _tmpText.getName());
        }
        stmt.bindLong(103, _tmpText.getLevel());
        stmt.bindLong(104, _tmpText.getExp());
        stmt.bindLong(105, _tmpText.getEndEXP());
        stmt.bindLong(106, _tmpText.getId());
        stmt.bindLong(107, _tmpText.lvlPoint);
      } else {
        for (int _i = 102; _i <= 107; _i++) {
          stmt.bindNull(_i);
        }
      }
    } else {
      // Player columns and the columns of its six Skills.
      for (int _i = 43; _i <= 107; _i++) {
        // Positions 43 to 107 are 65 in all: the 29 Player columns plus 6 × 6 Skills columns. With
        // all of them NULL, the whole actor reads back as null.
        stmt.bindNull(_i);
      }
    }
    // business1 spans positions 108 to 120, with brandName first. famePoint and famePointMax are
    // bound with bindDouble and read with getDouble; the rest are integers or the changePrice
    // flag.
    final BusinessMarket _tmpBusiness1 = value.business1;
    if (_tmpBusiness1 != null) {
      if (_tmpBusiness1.brandName == null) {
        stmt.bindNull(108);
      } else {
        stmt.bindString(108, _tmpBusiness1.brandName);
      }
      // changePrice is the one flag inside business1, stored as an integer like the Save flags.
      stmt.bindLong(109, __booleanConverter.fromFlags(_tmpBusiness1.changePrice));
      stmt.bindLong(110, _tmpBusiness1.costPrice);
      stmt.bindDouble(111, _tmpBusiness1.famePoint);
      stmt.bindDouble(112, _tmpBusiness1.famePointMax);
      stmt.bindLong(113, _tmpBusiness1.lvl);
      stmt.bindLong(114, _tmpBusiness1.price);
      stmt.bindLong(115, _tmpBusiness1.productionVolume);
      stmt.bindLong(116, _tmpBusiness1.qualityLVL);
      stmt.bindLong(117, _tmpBusiness1.qualityMAX);
      stmt.bindLong(118, _tmpBusiness1.salesVolume);
      stmt.bindLong(119, _tmpBusiness1.totalMoney);
      stmt.bindLong(120, _tmpBusiness1.volumeMAX);
    } else {
      // All 13 positions NULL is how a missing business1 is stored and how it is recognised on
      // reading.
      for (int _i = 108; _i <= 120; _i++) {
        stmt.bindNull(_i);
      }
    }
    // The studio takes the last three positions: its level at 121 and its two item lists at 122
    // and 123.
    final RecordingStudio _tmpStudio = value.getStudio();
    if (_tmpStudio != null) {
      stmt.bindLong(121, _tmpStudio.getStudioLvl());
      final String _tmpStudioItem = __itemsConverter.fromItemList(_tmpStudio.getStudioItem());
      if (_tmpStudioItem == null) {
        stmt.bindNull(122);
      } else {
        stmt.bindString(122, _tmpStudioItem);
      }
      final String _tmpItemsList = __itemsConverter.fromItemList(_tmpStudio.getItemsList());
      if (_tmpItemsList == null) {
        stmt.bindNull(123);
      } else {
        stmt.bindString(123, _tmpItemsList);
      }
    } else {
      for (int _i = 121; _i <= 123; _i++) {
        stmt.bindNull(_i);
      }
    }
  }

  /**
   * Reads every remaining row of the cursor. Objects are rebuilt through their constructors, so
   * each value a constructor or setter computes on its own is overwritten afterwards with the
   * stored one.
   */
  private List<Save> __readSaves(Cursor _cursor) {
    // Every column index is looked up by name once, before the loop, and reused for each row.
    // getColumnIndexOrThrow throws if any of the 123 names is missing from the result.
    final int _cursorIndexOfAllTopicTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "AllTopicTracks");
    final int _cursorIndexOfDayMoneyDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "dayMoneyDelete");
    final int _cursorIndexOfActualStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "actualStyle");
    final int _cursorIndexOfActualTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTopic");
    final int _cursorIndexOfAllTrackNames = CursorUtil.getColumnIndexOrThrow(_cursor, "allTrackNames");
    final int _cursorIndexOfArrayStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "arrayStyles");
    final int _cursorIndexOfAwardsList = CursorUtil.getColumnIndexOrThrow(_cursor, "awardsList");
    final int _cursorIndexOfBeatmakerMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "beatmakerMoney");
    final int _cursorIndexOfBeatmakerWorkDays = CursorUtil.getColumnIndexOrThrow(_cursor, "beatmakerWorkDays");
    final int _cursorIndexOfBetmaker = CursorUtil.getColumnIndexOrThrow(_cursor, "betmaker");
    final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
    final int _cursorIndexOfDaysNoRelease = CursorUtil.getColumnIndexOrThrow(_cursor, "daysNoRelease");
    final int _cursorIndexOfDissDayRelease = CursorUtil.getColumnIndexOrThrow(_cursor, "dissDayRelease");
    final int _cursorIndexOfDissPlayerPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "dissPlayerPosition");
    final int _cursorIndexOfDissReactDays = CursorUtil.getColumnIndexOrThrow(_cursor, "dissReactDays");
    final int _cursorIndexOfDissStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dissStatus");
    final int _cursorIndexOfExpLVL = CursorUtil.getColumnIndexOrThrow(_cursor, "expLVL");
    final int _cursorIndexOfFlowUpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flowUpFlag");
    final int _cursorIndexOfGameOverFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "gameOverFlag");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfLabelsList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelsList");
    final int _cursorIndexOfLastDayFans = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDayFans");
    final int _cursorIndexOfLastDayMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDayMoney");
    final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
    final int _cursorIndexOfNewsList = CursorUtil.getColumnIndexOrThrow(_cursor, "newsList");
    final int _cursorIndexOfPlayerList = CursorUtil.getColumnIndexOrThrow(_cursor, "playerList");
    final int _cursorIndexOfPointMax = CursorUtil.getColumnIndexOrThrow(_cursor, "pointMax");
    final int _cursorIndexOfPointsLimitLVL = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsLimitLVL");
    final int _cursorIndexOfSoundEngineer = CursorUtil.getColumnIndexOrThrow(_cursor, "soundEngineer");
    final int _cursorIndexOfSoundEngineerMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "soundEngineerMoney");
    final int _cursorIndexOfSoundEngineerWorkDays = CursorUtil.getColumnIndexOrThrow(_cursor, "soundEngineerWorkDays");
    final int _cursorIndexOfStartContract = CursorUtil.getColumnIndexOrThrow(_cursor, "startContract");
    final int _cursorIndexOfStylesNames = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesNames");
    final int _cursorIndexOfTextUpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "textUpFlag");
    final int _cursorIndexOfTopicNames = CursorUtil.getColumnIndexOrThrow(_cursor, "topicNames");
    final int _cursorIndexOfTrackNames = CursorUtil.getColumnIndexOrThrow(_cursor, "trackNames");
    final int _cursorIndexOfTrainingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingCount");
    final int _cursorIndexOfTrainingDaysPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingDaysPoints");
    final int _cursorIndexOfTrainingPointsLVL = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingPointsLVL");
    final int _cursorIndexOfTrainingPower = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingPower");
    final int _cursorIndexOfWorkList = CursorUtil.getColumnIndexOrThrow(_cursor, "workList");
    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
    final int _cursorIndexOfAlbumsList = CursorUtil.getColumnIndexOrThrow(_cursor, "albumsList");
    final int _cursorIndexOfEnergyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "energyCount");
    final int _cursorIndexOfEnergyMax = CursorUtil.getColumnIndexOrThrow(_cursor, "energyMax");
    final int _cursorIndexOfFameName = CursorUtil.getColumnIndexOrThrow(_cursor, "fameName");
    final int _cursorIndexOfImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "imageID");
    final int _cursorIndexOfImagePers = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePers");
    final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfRatingPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingPosition");
    final int _cursorIndexOfReclameToken = CursorUtil.getColumnIndexOrThrow(_cursor, "reclameToken");
    final int _cursorIndexOfReleaseList = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseList");
    final int _cursorIndexOfMessagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "messagesList");
    final int _cursorIndexOfClipsList = CursorUtil.getColumnIndexOrThrow(_cursor, "clipsList");
    final int _cursorIndexOfTracksOld = CursorUtil.getColumnIndexOrThrow(_cursor, "tracksOld");
    final int _cursorIndexOfAlbumsOld = CursorUtil.getColumnIndexOrThrow(_cursor, "albumsOld");
    final int _cursorIndexOfClipsOld = CursorUtil.getColumnIndexOrThrow(_cursor, "clipsOld");
    final int _cursorIndexOfReputation = CursorUtil.getColumnIndexOrThrow(_cursor, "reputation");
    final int _cursorIndexOfRespect = CursorUtil.getColumnIndexOrThrow(_cursor, "respect");
    final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
    final int _cursorIndexOfTrackList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackList");
    final int _cursorIndexOfHomeLvl = CursorUtil.getColumnIndexOrThrow(_cursor, "homeLvl");
    final int _cursorIndexOfBikeLvl = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeLvl");
    final int _cursorIndexOfMotobikeLvl = CursorUtil.getColumnIndexOrThrow(_cursor, "motobikeLvl");
    final int _cursorIndexOfAutoLvl = CursorUtil.getColumnIndexOrThrow(_cursor, "autoLvl");
    final int _cursorIndexOfJeepLvl = CursorUtil.getColumnIndexOrThrow(_cursor, "jeepLvl");
    final int _cursorIndexOfYachtLvl = CursorUtil.getColumnIndexOrThrow(_cursor, "yachtLvl");
    final int _cursorIndexOfAirplaneLvl = CursorUtil.getColumnIndexOrThrow(_cursor, "airplaneLvl");
    final int _cursorIndexOfInfluenceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "influenceCount");
    final int _cursorIndexOfInfluenceMax = CursorUtil.getColumnIndexOrThrow(_cursor, "influenceMax");
    final int _cursorIndexOfEnergyName = CursorUtil.getColumnIndexOrThrow(_cursor, "energy_name");
    final int _cursorIndexOfEnergyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "energy_level");
    final int _cursorIndexOfEnergyExp = CursorUtil.getColumnIndexOrThrow(_cursor, "energy_exp");
    final int _cursorIndexOfEnergyEndEXP = CursorUtil.getColumnIndexOrThrow(_cursor, "energy_endEXP");
    final int _cursorIndexOfEnergyId = CursorUtil.getColumnIndexOrThrow(_cursor, "energy_id");
    final int _cursorIndexOfEnergyLvlPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "energy_lvlPoint");
    final int _cursorIndexOfFlowName = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_name");
    final int _cursorIndexOfFlowLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_level");
    final int _cursorIndexOfFlowExp = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_exp");
    final int _cursorIndexOfFlowEndEXP = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_endEXP");
    final int _cursorIndexOfFlowId = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_id");
    final int _cursorIndexOfFlowLvlPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_lvlPoint");
    final int _cursorIndexOfMasteringName = CursorUtil.getColumnIndexOrThrow(_cursor, "mast_name");
    final int _cursorIndexOfMasteringLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "mast_level");
    final int _cursorIndexOfMasteringExp = CursorUtil.getColumnIndexOrThrow(_cursor, "mast_exp");
    final int _cursorIndexOfMasteringEndEXP = CursorUtil.getColumnIndexOrThrow(_cursor, "mast_endEXP");
    final int _cursorIndexOfMasteringId = CursorUtil.getColumnIndexOrThrow(_cursor, "mast_id");
    final int _cursorIndexOfMasteringLvlPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "mast_lvlPoint");
    final int _cursorIndexOfMastering2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "mast2_name");
    final int _cursorIndexOfMastering2Level = CursorUtil.getColumnIndexOrThrow(_cursor, "mast2_level");
    final int _cursorIndexOfMastering2Exp = CursorUtil.getColumnIndexOrThrow(_cursor, "mast2_exp");
    final int _cursorIndexOfMastering2EndEXP = CursorUtil.getColumnIndexOrThrow(_cursor, "mast2_endEXP");
    final int _cursorIndexOfMastering2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "mast2_id");
    final int _cursorIndexOfMastering2LvlPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "mast2_lvlPoint");
    final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
    final int _cursorIndexOfMusicLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "music_level");
    final int _cursorIndexOfMusicExp = CursorUtil.getColumnIndexOrThrow(_cursor, "music_exp");
    final int _cursorIndexOfMusicEndEXP = CursorUtil.getColumnIndexOrThrow(_cursor, "music_endEXP");
    final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
    final int _cursorIndexOfMusicLvlPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "music_lvlPoint");
    final int _cursorIndexOfTextName = CursorUtil.getColumnIndexOrThrow(_cursor, "text_name");
    final int _cursorIndexOfTextLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "text_level");
    final int _cursorIndexOfTextExp = CursorUtil.getColumnIndexOrThrow(_cursor, "text_exp");
    final int _cursorIndexOfTextEndEXP = CursorUtil.getColumnIndexOrThrow(_cursor, "text_endEXP");
    final int _cursorIndexOfTextId = CursorUtil.getColumnIndexOrThrow(_cursor, "text_id");
    final int _cursorIndexOfTextLvlPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "text_lvlPoint");
    final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
    final int _cursorIndexOfChangePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "changePrice");
    final int _cursorIndexOfCostPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "costPrice");
    final int _cursorIndexOfFamePoint = CursorUtil.getColumnIndexOrThrow(_cursor, "famePoint");
    final int _cursorIndexOfFamePointMax = CursorUtil.getColumnIndexOrThrow(_cursor, "famePointMax");
    final int _cursorIndexOfLvl = CursorUtil.getColumnIndexOrThrow(_cursor, "lvl");
    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
    final int _cursorIndexOfProductionVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "productionVolume");
    final int _cursorIndexOfQualityLVL = CursorUtil.getColumnIndexOrThrow(_cursor, "qualityLVL");
    final int _cursorIndexOfQualityMAX = CursorUtil.getColumnIndexOrThrow(_cursor, "qualityMAX");
    final int _cursorIndexOfSalesVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "salesVolume");
    final int _cursorIndexOfTotalMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMoney");
    final int _cursorIndexOfVolumeMAX = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeMAX");
    final int _cursorIndexOfStudioLvl = CursorUtil.getColumnIndexOrThrow(_cursor, "studioLvl");
    final int _cursorIndexOfStudioItem = CursorUtil.getColumnIndexOrThrow(_cursor, "studioItem");
    final int _cursorIndexOfItemsList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsList");
    // getCount sizes the list up front. moveToNext starts from the cursor's current position, so a
    // fresh cursor yields every row in the order the query returned them.
    final List<Save> _result = new ArrayList<Save>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final Player _tmpActor;
      // The actor is built when any of its 65 columns is non-NULL. Because __bindSave binds the
      // Player numbers as plain integers, a saved actor never lands in the else branch; only a row
      // written with a null actor does.
      if (!__allNull(_cursor,
          _cursorIndexOfAlbumsList, _cursorIndexOfEnergyCount, _cursorIndexOfEnergyMax,
          _cursorIndexOfFameName, _cursorIndexOfImageID, _cursorIndexOfImagePers,
          _cursorIndexOfMoney, _cursorIndexOfName, _cursorIndexOfRatingPosition,
          _cursorIndexOfReclameToken, _cursorIndexOfReleaseList, _cursorIndexOfMessagesList,
          _cursorIndexOfClipsList, _cursorIndexOfTracksOld, _cursorIndexOfAlbumsOld,
          _cursorIndexOfClipsOld, _cursorIndexOfReputation, _cursorIndexOfRespect,
          _cursorIndexOfSex, _cursorIndexOfTrackList, _cursorIndexOfHomeLvl, _cursorIndexOfBikeLvl,
          _cursorIndexOfMotobikeLvl, _cursorIndexOfAutoLvl, _cursorIndexOfJeepLvl,
          _cursorIndexOfYachtLvl, _cursorIndexOfAirplaneLvl, _cursorIndexOfInfluenceCount,
          _cursorIndexOfInfluenceMax, _cursorIndexOfEnergyName, _cursorIndexOfEnergyLevel,
          _cursorIndexOfEnergyExp, _cursorIndexOfEnergyEndEXP, _cursorIndexOfEnergyId,
          _cursorIndexOfEnergyLvlPoint, _cursorIndexOfFlowName, _cursorIndexOfFlowLevel,
          _cursorIndexOfFlowExp, _cursorIndexOfFlowEndEXP, _cursorIndexOfFlowId,
          _cursorIndexOfFlowLvlPoint, _cursorIndexOfMasteringName, _cursorIndexOfMasteringLevel,
          _cursorIndexOfMasteringExp, _cursorIndexOfMasteringEndEXP, _cursorIndexOfMasteringId,
          _cursorIndexOfMasteringLvlPoint, _cursorIndexOfMastering2Name,
          _cursorIndexOfMastering2Level, _cursorIndexOfMastering2Exp,
          _cursorIndexOfMastering2EndEXP, _cursorIndexOfMastering2Id,
          _cursorIndexOfMastering2LvlPoint, _cursorIndexOfMusicName, _cursorIndexOfMusicLevel,
          _cursorIndexOfMusicExp, _cursorIndexOfMusicEndEXP, _cursorIndexOfMusicId,
          _cursorIndexOfMusicLvlPoint, _cursorIndexOfTextName, _cursorIndexOfTextLevel,
          _cursorIndexOfTextExp, _cursorIndexOfTextEndEXP, _cursorIndexOfTextId,
          _cursorIndexOfTextLvlPoint)) {
        // Each group is checked on its own, so one NULL group gives a null Skills while the others
        // load.
        final Skills _tmpEnergy = __readSkills(_cursor, _cursorIndexOfEnergyName,
            _cursorIndexOfEnergyLevel, _cursorIndexOfEnergyExp, _cursorIndexOfEnergyEndEXP,
            _cursorIndexOfEnergyId, _cursorIndexOfEnergyLvlPoint);
        final Skills _tmpFlow = __readSkills(_cursor, _cursorIndexOfFlowName,
            _cursorIndexOfFlowLevel, _cursorIndexOfFlowExp, _cursorIndexOfFlowEndEXP,
            _cursorIndexOfFlowId, _cursorIndexOfFlowLvlPoint);
        final Skills _tmpMastering = __readSkills(_cursor, _cursorIndexOfMasteringName,
            _cursorIndexOfMasteringLevel, _cursorIndexOfMasteringExp, _cursorIndexOfMasteringEndEXP,
            _cursorIndexOfMasteringId, _cursorIndexOfMasteringLvlPoint);
        final Skills _tmpMastering2 = __readSkills(_cursor, _cursorIndexOfMastering2Name,
            _cursorIndexOfMastering2Level, _cursorIndexOfMastering2Exp, _cursorIndexOfMastering2EndEXP,
            _cursorIndexOfMastering2Id, _cursorIndexOfMastering2LvlPoint);
        final Skills _tmpMusic = __readSkills(_cursor, _cursorIndexOfMusicName,
            _cursorIndexOfMusicLevel, _cursorIndexOfMusicExp, _cursorIndexOfMusicEndEXP,
            _cursorIndexOfMusicId, _cursorIndexOfMusicLvlPoint);
        final Skills _tmpText = __readSkills(_cursor, _cursorIndexOfTextName,
            _cursorIndexOfTextLevel, _cursorIndexOfTextExp, _cursorIndexOfTextEndEXP,
            _cursorIndexOfTextId, _cursorIndexOfTextLvlPoint);
        // Name, sex and imageID are read first because the Player constructor takes them. The
        // constructor also takes the Skills in its own order (flow, text, music, mastering,
        // mastering2, energy), which differs from the column order.
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpSex = __booleanConverter.toFlags(_cursor.getInt(_cursorIndexOfSex));
        final int _tmpImageID = _cursor.getInt(_cursorIndexOfImageID);
        // The constructor refills energyCount from the default energyMax and derives imagePers;
        // both are set from the row below.
        _tmpActor = new Player(_tmpName, _tmpSex, _tmpFlow, _tmpText, _tmpMusic, _tmpMastering,
            _tmpMastering2, _tmpEnergy, _tmpImageID);
        _tmpActor.setAlbumsList(__albumsListConverter.toAlbumsList(_cursor.getString(_cursorIndexOfAlbumsList)));
        _tmpActor.energyCount = _cursor.getInt(_cursorIndexOfEnergyCount);
        _tmpActor.energyMax = _cursor.getInt(_cursorIndexOfEnergyMax);
        _tmpActor.fameName = _cursor.getString(_cursorIndexOfFameName);
        _tmpActor.setImagePers(_cursor.getInt(_cursorIndexOfImagePers));
        // Assigned after setMoney so the stored token wins even if setMoney changes it.
        _tmpActor.setMoney(_cursor.getLong(_cursorIndexOfMoney));
        _tmpActor.reclameToken = _cursor.getInt(_cursorIndexOfReclameToken);
        _tmpActor.ratingPosition = _cursor.getInt(_cursorIndexOfRatingPosition);
        // releaseList and trackList both come back through __trackListConverter, matching how they
        // were written.
        _tmpActor.releaseList = __trackListConverter.toTrackList(_cursor.getString(_cursorIndexOfReleaseList));
        _tmpActor.messagesList = __messagesConverter.toMessagesList(_cursor.getString(_cursorIndexOfMessagesList));
        _tmpActor.clipsList = __clipsConverter.toClipsList(_cursor.getString(_cursorIndexOfClipsList));
        _tmpActor.tracksOld = __tracksOldConverter.toTrackOldList(_cursor.getString(_cursorIndexOfTracksOld));
        _tmpActor.albumsOld = __albumsOldConverter.toAlbumsOldList(_cursor.getString(_cursorIndexOfAlbumsOld));
        _tmpActor.clipsOld = __clipsOldConverter.toClipsOldList(_cursor.getString(_cursorIndexOfClipsOld));
        // Reputation comes back through getLong and respect through getInt before going to their
        // setters.
        _tmpActor.setReputation(_cursor.getLong(_cursorIndexOfReputation));
        _tmpActor.setRespect(_cursor.getInt(_cursorIndexOfRespect));
        _tmpActor.setTrackList(__trackListConverter.toTrackList(_cursor.getString(_cursorIndexOfTrackList)));
        // The seven level fields from homeLvl to airplaneLvl are plain assignments, in column
        // order 63 to 69.
        _tmpActor.homeLvl = _cursor.getInt(_cursorIndexOfHomeLvl);
        _tmpActor.bikeLvl = _cursor.getInt(_cursorIndexOfBikeLvl);
        _tmpActor.motobikeLvl = _cursor.getInt(_cursorIndexOfMotobikeLvl);
        _tmpActor.autoLvl = _cursor.getInt(_cursorIndexOfAutoLvl);
        _tmpActor.jeepLvl = _cursor.getInt(_cursorIndexOfJeepLvl);
        _tmpActor.yachtLvl = _cursor.getInt(_cursorIndexOfYachtLvl);
        _tmpActor.airplaneLvl = _cursor.getInt(_cursorIndexOfAirplaneLvl);
        _tmpActor.influenceCount = _cursor.getInt(_cursorIndexOfInfluenceCount);
        _tmpActor.influenceMax = _cursor.getInt(_cursorIndexOfInfluenceMax);
      } else {
        // A null actor is what the start screen reads as an empty slot: showSlots prints the
        // empty-slot text, and openSlot starts CreationPlayer with a new Save.
        _tmpActor = null;
      }
      final BusinessMarket _tmpBusiness1;
      // BusinessMarket is built when any of its 13 columns is non-NULL. costPrice and the other
      // numbers are bound as plain values, so a stored business1 comes back as an object.
      if (!__allNull(_cursor,
          _cursorIndexOfBrandName, _cursorIndexOfChangePrice, _cursorIndexOfCostPrice,
          _cursorIndexOfFamePoint, _cursorIndexOfFamePointMax, _cursorIndexOfLvl,
          _cursorIndexOfPrice, _cursorIndexOfProductionVolume, _cursorIndexOfQualityLVL,
          _cursorIndexOfQualityMAX, _cursorIndexOfSalesVolume, _cursorIndexOfTotalMoney,
          _cursorIndexOfVolumeMAX)) {
        // The constructor runs resetMAX, which changes qualityMAX, volumeMAX and famePointMax;
        // every column is assigned after it.
        _tmpBusiness1 = new BusinessMarket(_cursor.getString(_cursorIndexOfBrandName));
        _tmpBusiness1.changePrice = __booleanConverter.toFlags(_cursor.getInt(_cursorIndexOfChangePrice));
        _tmpBusiness1.costPrice = _cursor.getInt(_cursorIndexOfCostPrice);
        // The two fame values are doubles, so a stored fraction such as 2.5 survives, which getInt
        // would not preserve.
        _tmpBusiness1.famePoint = _cursor.getDouble(_cursorIndexOfFamePoint);
        _tmpBusiness1.famePointMax = _cursor.getDouble(_cursorIndexOfFamePointMax);
        _tmpBusiness1.lvl = _cursor.getInt(_cursorIndexOfLvl);
        _tmpBusiness1.price = _cursor.getInt(_cursorIndexOfPrice);
        _tmpBusiness1.productionVolume = _cursor.getInt(_cursorIndexOfProductionVolume);
        _tmpBusiness1.qualityLVL = _cursor.getInt(_cursorIndexOfQualityLVL);
        _tmpBusiness1.qualityMAX = _cursor.getInt(_cursorIndexOfQualityMAX);
        _tmpBusiness1.salesVolume = _cursor.getInt(_cursorIndexOfSalesVolume);
        _tmpBusiness1.totalMoney = _cursor.getInt(_cursorIndexOfTotalMoney);
        _tmpBusiness1.volumeMAX = _cursor.getInt(_cursorIndexOfVolumeMAX);
      } else {
        _tmpBusiness1 = null;
      }
      final RecordingStudio _tmpStudio;
      // studioLvl is bound with bindLong whenever a studio exists, so a stored studio always has a
      // non-NULL column here and is rebuilt.
      if (!__allNull(_cursor, _cursorIndexOfStudioLvl, _cursorIndexOfStudioItem,
          _cursorIndexOfItemsList)) {
        // The constructor fills studioItem with starting items; the stored lists replace them.
        _tmpStudio = new RecordingStudio();
        _tmpStudio.setStudioLvl(_cursor.getInt(_cursorIndexOfStudioLvl));
        _tmpStudio.setStudioItem(__itemsConverter.toItemList(_cursor.getString(_cursorIndexOfStudioItem)));
        _tmpStudio.setItemsList(__itemsConverter.toItemList(_cursor.getString(_cursorIndexOfItemsList)));
      } else {
        _tmpStudio = null;
      }
      // Save is built from the id alone. The plain fields follow, and the three embedded objects,
      // each possibly null, are attached last.
      final Save _item = new Save(_cursor.getInt(_cursorIndexOfId));
      _item.AllTopicTracks = __arrayConverter.toArray(_cursor.getString(_cursorIndexOfAllTopicTracks));
      _item.dayMoneyDelete = _cursor.getLong(_cursorIndexOfDayMoneyDelete);
      _item.actualStyle = _cursor.getInt(_cursorIndexOfActualStyle);
      _item.actualTopic = _cursor.getInt(_cursorIndexOfActualTopic);
      _item.allTrackNames = __arrayStringConverter.toNameList(_cursor.getString(_cursorIndexOfAllTrackNames));
      _item.arrayStyles = __arrayConverter.toArray(_cursor.getString(_cursorIndexOfArrayStyles));
      _item.awardsList = __awardsConverter.toAwardsList(_cursor.getString(_cursorIndexOfAwardsList));
      _item.beatmakerMoney = _cursor.getInt(_cursorIndexOfBeatmakerMoney);
      _item.beatmakerWorkDays = _cursor.getInt(_cursorIndexOfBeatmakerWorkDays);
      // setBetmaker and the other setters receive the stored value as read. A setter that also
      // changes a second field needs that field assigned after it.
      _item.setBetmaker(__booleanConverter.toFlags(_cursor.getInt(_cursorIndexOfBetmaker)));
      _item.day = _cursor.getInt(_cursorIndexOfDay);
      _item.daysNoRelease = _cursor.getInt(_cursorIndexOfDaysNoRelease);
      _item.setDissDayRelease(_cursor.getInt(_cursorIndexOfDissDayRelease));
      _item.dissPlayerPosition = _cursor.getInt(_cursorIndexOfDissPlayerPosition);
      _item.setDissStatus(__booleanConverter.toFlags(_cursor.getInt(_cursorIndexOfDissStatus)));
      // setDissStatus restarts dissReactDays at 30, so the stored count goes in after it.
      _item.dissReactDays = _cursor.getInt(_cursorIndexOfDissReactDays);
      // expLVL, pointMax, pointsLimitLVL and the three training counters go through setters, with
      // the stored numbers passed in as read.
      _item.setExpLVL(_cursor.getInt(_cursorIndexOfExpLVL));
      _item.flowUpFlag = __booleanConverter.toFlags(_cursor.getInt(_cursorIndexOfFlowUpFlag));
      _item.gameOverFlag = __booleanConverter.toFlags(_cursor.getInt(_cursorIndexOfGameOverFlag));
      // labelsList goes out through getLabelsList and comes back through setLabelsList, with
      // __labelsConverter on both sides.
      _item.setLabelsList(__labelsConverter.toLabelList(_cursor.getString(_cursorIndexOfLabelsList)));
      // lastDayFans, lastDayMoney and dayMoneyDelete are the Save fields read with getLong; the
      // other Save counters use getInt.
      _item.lastDayFans = _cursor.getLong(_cursorIndexOfLastDayFans);
      _item.lastDayMoney = _cursor.getLong(_cursorIndexOfLastDayMoney);
      _item.month = _cursor.getInt(_cursorIndexOfMonth);
      _item.newsList = __newsConverter.toNewsList(_cursor.getString(_cursorIndexOfNewsList));
      _item.playerList = __playerListConverter.toPlayerList(_cursor.getString(_cursorIndexOfPlayerList));
      _item.setPointMax(_cursor.getInt(_cursorIndexOfPointMax));
      _item.setPointsLimitLVL(_cursor.getInt(_cursorIndexOfPointsLimitLVL));
      // soundEngineer, like betmaker, is a flag restored through its setter; its money and
      // work-day counters follow as plain fields.
      _item.setSoundEngineer(__booleanConverter.toFlags(_cursor.getInt(_cursorIndexOfSoundEngineer)));
      _item.soundEngineerMoney = _cursor.getInt(_cursorIndexOfSoundEngineerMoney);
      _item.soundEngineerWorkDays = _cursor.getInt(_cursorIndexOfSoundEngineerWorkDays);
      _item.startContract = __booleanConverter.toFlags(_cursor.getInt(_cursorIndexOfStartContract));
      _item.stylesNames = __arrayStringConverter.toNameList(_cursor.getString(_cursorIndexOfStylesNames));
      _item.textUpFlag = __booleanConverter.toFlags(_cursor.getInt(_cursorIndexOfTextUpFlag));
      _item.topicNames = __arrayStringConverter.toNameList(_cursor.getString(_cursorIndexOfTopicNames));
      // setTrackNames receives the list read back from column 36, the counterpart of getTrackNames
      // in __bindSave.
      _item.setTrackNames(__arrayStringConverter.toNameList(_cursor.getString(_cursorIndexOfTrackNames)));
      _item.setTrainingCount(_cursor.getInt(_cursorIndexOfTrainingCount));
      _item.setTrainingDaysPoints(_cursor.getInt(_cursorIndexOfTrainingDaysPoints));
      _item.setTrainingPointsLVL(_cursor.getInt(_cursorIndexOfTrainingPointsLVL));
      _item.trainingPower = _cursor.getInt(_cursorIndexOfTrainingPower);
      _item.workList = __workConverter.toWorkList(_cursor.getString(_cursorIndexOfWorkList));
      _item.year = _cursor.getInt(_cursorIndexOfYear);
      _item.setActor(_tmpActor);
      _item.business1 = _tmpBusiness1;
      _item.setStudio(_tmpStudio);
      _result.add(_item);
    }
    // Empty, not null, when the cursor had no rows.
    return _result;
  }

  /**
   * Reads one embedded Skills from its six columns, or null when all six are NULL. Skills has no
   * id setter, so name, level, exp, endEXP and id go through the constructor.
   */
  private static Skills __readSkills(Cursor _cursor, int _nameIndex, int _levelIndex,
      int _expIndex, int _endExpIndex, int _idIndex, int _lvlPointIndex) {
    // level, exp, endEXP, id and lvlPoint are bound as numbers whenever the Skills exists, so a
    // stored Skills reads back as an object even when its name was null.
    if (__allNull(_cursor, _nameIndex, _levelIndex, _expIndex, _endExpIndex, _idIndex,
        _lvlPointIndex)) {
      return null;
    }
    // exp and endEXP are read with getLong, and level and id with getInt, the widths the
    // constructor takes.
    final Skills _skills = new Skills(_cursor.getString(_nameIndex), _cursor.getInt(_levelIndex),
        _cursor.getLong(_expIndex), _cursor.getLong(_endExpIndex), _cursor.getInt(_idIndex));
    _skills.setLvlPoint(_cursor.getInt(_lvlPointIndex));
    return _skills;
  }

  /**
   * True when every given column of the current row is NULL, which is how a null embedded object
   * is stored.
   */
  private static boolean __allNull(Cursor _cursor, int... _indices) {
    // Returns false at the first non-NULL column. It returns true only when every listed column is
    // NULL, or when no column is listed.
    for (int _index : _indices) {
      if (!_cursor.isNull(_index)) {
        return false;
      }
    }
    return true;
  }
}
