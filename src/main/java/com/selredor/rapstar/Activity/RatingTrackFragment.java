/*
 * Offers a static getDialog that returns an unshown AlertDialog for a given activity, picking the
 * content layout by request code. The caller shows the dialog and reads its views.
 */
package com.selredor.rapstar.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.selredor.rapstar.R;

public class RatingTrackFragment extends DialogFragment {

    /**
     * Request codes compared in getDialog, each matched by at most one branch.
     */
    static  int RATING_TRACK = 1;
    static int ALBUM_NAME = 3;
    static int ADD_TRACK_TO_ALBUM = 4;
    static int RESULT_SALES = 5;
    static int SKILLS_UP = 6;
    static int ADD_TOPIC_AND_STYLES = 7;



    /**
     * A code with no branch yields a plain dialog with no custom view. Layouts are inflated with a
     * null parent, and the dialog supplies the parent when it is shown.
     */
    public static AlertDialog getDialog(Activity activity, int requestType){

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        @SuppressLint("InflateParams") View convertView;


        if (requestType == RATING_TRACK){

            convertView = activity.getLayoutInflater().inflate(R.layout.rating_track_activity, null);
            builder.setView(convertView);
        }


        if (requestType == ALBUM_NAME){

            convertView = activity.getLayoutInflater().inflate(R.layout.dialog_album_name, null);
            builder.setView(convertView);
        }

        if (requestType == RESULT_SALES){

            convertView = activity.getLayoutInflater().inflate(R.layout.result_sales_dialog, null);
            builder.setView(convertView);

            // The OK button's listener is empty. AlertDialog dismisses itself after any of its own
            // buttons is clicked.
            builder.setPositiveButton(R.string.positive_batton_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });

        }

        if (requestType == SKILLS_UP){

            convertView = activity.getLayoutInflater().inflate(R.layout.skills_up_dialog, null);
            builder.setView(convertView);
        }

        if (requestType == ADD_TOPIC_AND_STYLES){

            convertView = activity.getLayoutInflater().inflate(R.layout.add_tracks_dialog, null);
            builder.setView(convertView);

            // No buttons are set and back press or an outside tap is ignored, so this dialog
            // closes only through a dismiss call.
            builder.setCancelable(false);


        }


        return builder.create();

    }
}
