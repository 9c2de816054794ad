/*
 * Inserts the first Save passed in through the start page's shared repository, on the background
 * thread of AsyncTask.
 */
package com.selredor.rapstar.SavesDB;

import android.os.AsyncTask;

import com.selredor.rapstar.Activity.StartPage;

public class SaveInsert extends AsyncTask<Save, Void, Void> {

    @Override
    protected Void doInBackground(Save... saves) {
            StartPage.saveRepository.insert(saves[0]);
            return null;
    }
}
