package com.selredor.rapstar.SavesDB;

import androidx.room.RoomDatabase;

/**
 * The game's Room database, holding the single Save table. AppDatabase_Impl implements it by hand,
 * since Room's annotation processor is not run for this project.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract SaveDao saveDao();
}
