/*
 * Implements ISaveDataSource by handing each call straight to a SaveDao, with no extra logic. It
 * keeps one shared instance in a static field.
 */
package com.selredor.rapstar.SavesDB;

import io.reactivex.Flowable;

import java.util.List;

public class SaveDataSource implements ISaveDataSource {
    private SaveDao saveDao;
    private static SaveDataSource mInstance ;

    public SaveDataSource(SaveDao saveDao) {
        this.saveDao = saveDao;
    }

    /**
     * Builds the instance on the first call only; later calls return that same object and ignore
     * their argument.
     */
    public static SaveDataSource getInstance(SaveDao saveDao){
        if(mInstance == null){
            mInstance = new SaveDataSource(saveDao);
        }
        return mInstance;
    }

    @Override
    public Flowable<List<Save>> getAll() {
        return saveDao.getAll();
    }

    @Override
    public Save getById(long saveId) {
        return saveDao.getById(saveId);
    }

    @Override
    public void insert(Save save) {
        saveDao.insert(save);
    }

    @Override
    public void update(Save save) {
        saveDao.update(save);
    }

    @Override
    public void delete(Save save) {
        saveDao.delete(save);
    }
}
