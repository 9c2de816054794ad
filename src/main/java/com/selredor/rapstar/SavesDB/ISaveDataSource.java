/*
 * Lists the operations on stored Save records: a stream of all saves, lookup by id, insert, update
 * and delete.
 */
package com.selredor.rapstar.SavesDB;

import io.reactivex.Flowable;

import java.util.List;

public interface ISaveDataSource {

    Flowable<List<Save>> getAll();
    Save getById(long saveId);
    void insert(Save save);
    void update(Save save);
    void delete(Save save);
}
