/*
 * Declares the storage operations for Save records that SaveDataSource delegates to.
 */
package com.selredor.rapstar.SavesDB;

import io.reactivex.Flowable;

import java.util.List;

public interface SaveDao {

    Flowable<List<Save>> getAll();

    Save getById(long id);

    void insert(Save save);

    void update(Save save);

    void delete(Save save);
}
