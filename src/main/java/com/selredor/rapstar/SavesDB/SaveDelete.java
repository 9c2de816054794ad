/*
 * Deletes one save through StartPage.saveRepository on AsyncTask's background thread.
 */
package com.selredor.rapstar.SavesDB;

import android.os.AsyncTask;

import com.selredor.rapstar.Activity.StartPage;

public class SaveDelete extends AsyncTask<Save, Void, Void> {

    @Override
    protected Void doInBackground(Save... saves) {
        // Uses only the first Save given to execute; an empty call throws.
        StartPage.saveRepository.delete(saves[0]);
            return null;
    }
}
