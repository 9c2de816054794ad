/*
 * Lists the record labels in the current save one page at a time and lets the player sign or end a
 * contract with the shown label. onCreateView adds labels to the save by respect tier, wires the
 * buttons and draws the first page. resetDisplay re-reads the save's label list and redraws the
 * page, so each click handler changes the save first and then calls it. Signing adds contract
 * albums to the actor; ending removes them and posts a message. The static helpers work on
 * MainActivity.save only, so they can be called without this fragment.
 */
package com.selredor.rapstar.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.Labels;
import com.selredor.rapstar.Classes.Messages;
import com.selredor.rapstar.R;

import java.util.List;
import java.util.Objects;

public class LabelsActivity extends Fragment {

    FrameLayout backButton;
    /**
     * This static copy is taken once, when the class loads, so onCreateView and resetDisplay
     * reload it from the save of the game in play before each use.
     */
    static List<Labels> labelsList = MainActivity.save.getLabelsList();
    TextView labelName;
    TextView albumsCount;
    TextView albumsPoint;
    TextView albumsTracks;
    TextView albumsMoney;
    TextView contractDays;
    TextView styleContact;
    TextView salePercent;
    TextView fineMoney;
    /**
     * One-based position of the shown label: the label read is labelsList.get(page - 1), and page
     * runs from 1 to the list size.
     */
    int page = 1;
    Button selectContract;
    ImageView nextButton;
    ImageView prevButton;


    // Removes all contract albums and frees their tracks
    static void deleteContractAlbums(){
        // The index is read against the live size on each pass because albums are removed while
        // looping.
        for (int i = 0; i<MainActivity.save.getActor().getAlbumsList().size(); i++){
                if (MainActivity.save.getActor().getAlbumsList().get(i).isContract){
                    for (int k = 0 ; k< MainActivity.save.getActor().getAlbumsList().get(i).getTracks().size(); k++){
                        // Marks every track of the contract album as out of an album before the
                        // album is dropped, so those tracks can be placed elsewhere.
                        MainActivity.save.getActor().getAlbumsList().get(i).getTracks().get(k).setInAlbum(false);
                    }
                    MainActivity.save.getActor().getAlbumsList().remove(i);
                    // Steps back after remove so the album that slid into slot i is checked too;
                    // without this, two contract albums side by side would leave the second
                    // behind.
                    i--;
                }
            }
        }

    // Generates new offers for every label without an active contract
    public static void resetContract(){
        for (int i = 0; i<MainActivity.save.getLabelsList().size(); i++){
            Labels label = MainActivity.save.getLabelsList().get(i);
            if (!label.startContract){
                // Builds fresh terms from the actor's current respect; labels with a running
                // contract keep their terms.
                label.createNewContract(MainActivity.save.getActor().getRespect());
                // Removes and re-adds the same object at the same index, so the list order, and so
                // the page each label sits on, stays the same.
                MainActivity.save.getLabelsList().remove(i);
                MainActivity.save.getLabelsList().add(i, label);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_labels, container, false);

        backButton = view.findViewById(R.id.backButtonLabels);
        labelName =view.findViewById(R.id.labelName);
        albumsCount = view.findViewById(R.id.AlbumsCountContract);
        albumsPoint = view.findViewById(R.id.AlbumsPointContract);
        albumsTracks = view.findViewById(R.id.AlbumsTracksContract);
        albumsMoney= view.findViewById(R.id.AlbumsMoneyContract);
        contractDays = view.findViewById(R.id.contractData);
        styleContact= view.findViewById(R.id.AlbumsStyleContract);
        salePercent = view.findViewById(R.id.AlbumsSalePercent);
        fineMoney = view.findViewById(R.id.fineMoneyContract);

        nextButton = view.findViewById(R.id.nextContract);
        prevButton = view.findViewById(R.id.prevContract);

        selectContract = view.findViewById(R.id.selectContract);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireNonNull throws if the fragment is no longer attached to an activity,
                // which must be a MainPages for the cast to hold.
                Objects.requireNonNull((MainPages) getActivity()).onBackPressed();
            }
        });

        String[] labelNames = new String[]{"Respect Records",
                "Vazgolder",
                "Panic Soldiers",
                "Paradox Production",
                "Onlyhype",
                "Zasadom Production",
                "Ring King",
                "Shadow Records",
                "Red Star Mafia",
                "Good Boys Records"};

        // Each tier below checks labelsList.size(), which stays current because each tier's
        // resetDisplay call reloads labelsList from the save.
        labelsList = MainActivity.save.getLabelsList();
        // More labels unlock as respect grows
        if (labelsList.isEmpty()) {
            MainActivity.save.getLabelsList().add(new Labels(labelNames[4], 1, 0, 0, 18));
            MainActivity.save.getLabelsList().add(new Labels(labelNames[2], 1, 0, 0, 24));
            MainActivity.save.getLabelsList().add(new Labels(labelNames[5], 1, 0, 0, 19));
            MainActivity.save.getLabelsList().add(new Labels(labelNames[3], 1, 0, 0, 10));
            resetContract();
            resetDisplay();
        }
        // Tiers stack in one pass: a first open at respect 5 adds 4 labels, then 2 more since 4 <
        // 5, then 2 more since 6 < 7, and stops at 8 because respect is not above 5.
        if (MainActivity.save.getActor().getRespect() >3 && labelsList.size()<5){
            MainActivity.save.getLabelsList().add(new Labels(labelNames[9], 2, 0,0,0));
            MainActivity.save.getLabelsList().add(new Labels(labelNames[8], 2, 0,0,0));
            resetContract();
            resetDisplay();
        }
        if (MainActivity.save.getActor().getRespect()> 4 && labelsList.size()<7){
            MainActivity.save.getLabelsList().add(new Labels(labelNames[7], 3, 0,0,0));
            MainActivity.save.getLabelsList().add(new Labels(labelNames[6], 3, 0,0,0));
            resetContract();
            resetDisplay();
        }
        if (MainActivity.save.getActor().getRespect() >5 && labelsList.size()<9){
            MainActivity.save.getLabelsList().add(new Labels(labelNames[1], 4, 0,0,0));
            MainActivity.save.getLabelsList().add(new Labels(labelNames[0], 4, 0,0,0));
            resetContract();
            resetDisplay();
        }
        resetDisplay();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last label; resetDisplay also hides the arrow there.
                if (page<labelsList.size()){
                    page++;
                }
                resetDisplay();
            }
        });


        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (page>1){
                    page--;
                }
                resetDisplay();
            }
        });

        selectContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the ad call so the handler acts on the label that was shown when the
                // button was pressed.
                final Labels label = labelsList.get(page-1);
                // The interstitial is shown only if one has already loaded; showing does not hold
                // back the contract change below.
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    Appodeal.show(Objects.requireNonNull(getActivity()), Appodeal.INTERSTITIAL);
                }
                if (!label.startContract){
                    MainActivity.save.getLabelsList().get(page-1).startContract = true;
                    // Creates one album per required album, named after the label with a number,
                    // such as "#1" and "#2" for a count of 2.
                    for (int i = 0; i<label.contractAlbumCount; i++){
                        Albums album = new Albums(labelsList.get(page - 1).name + " #" + (i + 1));
                        album.isContract = true;
                        album.minCountTracks = label.contractTracksCount;
                        // Turns the whole-number percent into a fraction, so a salePercent of 30
                        // stores 0.3.
                        album.contractSellsCount = label.salePercent/100.0;
                        album.ratingExpectations = 90;
                        MainActivity.save.getActor().getAlbumsList().add(album);
                    }
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.contract_off_message);
                    builder.setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog's Yes reads page when it is clicked, so it acts on the
                            // page shown at that moment.
                            MainActivity.save.getLabelsList().get(page-1).startContract = false;
                            deleteContractAlbums();
                            // Inserted at index 0 so the newest message is first in the actor's
                            // list.
                            MainActivity.save.getActor().messagesList.add(0,
                                    new Messages(Messages.CONTRACT_END, MainActivity.save.getLabelsList().get(page - 1), false,
                                            getContext()));
                            // Called after the message is built, so the message is made from the
                            // label before contractIsFalse runs.
                            MainActivity.save.getLabelsList().get(page-1).contractIsFalse();
                            resetDisplay();
                        }
                    });
                    builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                // This runs straight away and does not wait for the dialog's answer. A new
                // contract shows the dismiss text at once; an ended one is redrawn on Yes.
                resetDisplay();
            }
        });
        return view;
    }

    public void resetDisplay(){
        // Reloads the list each time so pages match the save after labels are added or contracts
        // change.
        labelsList = MainActivity.save.getLabelsList();

        // With 4 labels, page 4 hides the next arrow and pages 1 to 3 show it.
        if (page >=labelsList.size()){
            nextButton.setVisibility(View.INVISIBLE);
        }else {
            nextButton.setVisibility(View.VISIBLE);
        }

        if (page == 1){
            prevButton.setVisibility(View.INVISIBLE);
        }else {
            prevButton.setVisibility(View.VISIBLE);
        }

        // page must be between 1 and the list size; a page past the end would throw here.
        Labels label= labelsList.get(page -1);

        labelName.setText(label.getName());
        albumsCount.setText(getString(R.string.contract_album_count, label.getContractAlbumCount()));
        albumsPoint.setText(getString(R.string.contract_point, label.getContractMinPoint()));
        albumsTracks.setText(getString(R.string.contract_track_count, label.getContractTracksCount()));
        albumsMoney.setText(getString(R.string.contract_money, label.contractMoney));
        contractDays.setText(getString(R.string.contract_days, label.getContractDays()));
        // contractStyle is used as an index into the save's style names, so it must be within that
        // array.
        styleContact.setText(getString(R.string.contract_style, MainActivity.save.arrayStyles[label.contractStyle]));
        salePercent.setText(getString(R.string.sale_percent_text, label.salePercent));
        fineMoney.setText(getString(R.string.fine_contract_money, label.fineMoney));

        // This loop only ever sets the save's flag to true when some label has a running contract;
        // nothing here sets it back to false.
        for (Labels label2: labelsList) {
            if (label2.startContract){
                MainActivity.save.startContract = true;
            }
        }

        // While a contract is active, only its label's button stays usable
        if (MainActivity.save.startContract){
            // When no contract is flagged, the button's enabled state is left as it was.
            if (!label.startContract){
                selectContract.setEnabled(false);
            }else {
                selectContract.setEnabled(true);
            }
        }

        // The same button signs or ends a contract, so its text follows the shown label's state.
        if (label.startContract){
            selectContract.setText(R.string.dismis_contract);
        }else {
            selectContract.setText(R.string.select_contract);
        }
    }

}
