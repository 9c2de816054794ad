/*
 * Wraps an already built Save in an androidx Loader; the Save reaches listeners only when
 * getResultFromTask calls deliverResult.
 */
package com.selredor.rapstar.Classes;

import android.content.Context;

import androidx.loader.content.Loader;

import com.selredor.rapstar.SavesDB.Save;

public class SaveLoader extends Loader<Save> {

    private Save save;

    public SaveLoader(Context context, Save save) {
        super(context);
        this.save = save;
    }


    @Override
    protected void onStartLoading() {
        super.onStartLoading();
    }

    void getResultFromTask() {
        deliverResult(save);
    }
}
