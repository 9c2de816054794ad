/*
 * Sits in front of an ISaveDataSource such as SaveDataSource and passes operations on to it,
 * keeping one shared instance in a static field.
 */
package com.selredor.rapstar.SavesDB;

import io.reactivex.Flowable;

import java.util.List;

public class SaveRepository implements ISaveDataSource {

    private ISaveDataSource mLocalDataSource;
    private static SaveRepository mInstance ;

    public SaveRepository(ISaveDataSource mLocalDataSource) {
        this.mLocalDataSource = mLocalDataSource;
    }

    /**
     * Only the first call builds the repository; later calls receive that same object, and their
     * argument is not used.
     */
    public static SaveRepository getInstance(ISaveDataSource mLocalDataSource){
        if (mInstance == null){
            mInstance = new SaveRepository(mLocalDataSource);
        }
        return mInstance;
    }

    /**
     * Returns the source's Flowable unchanged, so emissions and threading follow the source.
     */
    @Override
    public Flowable<List<Save>> getAll() {
        return mLocalDataSource.getAll();
    }

    @Override
    public Save getById(long saveId) {
        return mLocalDataSource.getById(saveId);
    }

    @Override
    public void insert(Save save) {
        mLocalDataSource.insert(save);

    }

    @Override
    public void update(Save save) {
        mLocalDataSource.insert(save);
    }

    @Override
    public void delete(Save save) {
        mLocalDataSource.delete(save);

    }
}
