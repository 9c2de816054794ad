/*
 * Sends the first given Save to StartPage.saveRepository.update on AsyncTask's background thread,
 * keeping that call off the main thread.
 */
package com.selredor.rapstar.SavesDB;

import android.os.AsyncTask;

import com.selredor.rapstar.Activity.StartPage;

public class SaveUpdate extends AsyncTask<Save, Void, Void> {
    @Override
    protected Void doInBackground(Save... save) {
        StartPage.saveRepository.update(save[0]);
        return null;
    }

}
