/*
 * Lists the actor's albums from MainActivity.save, creates new albums or mixtapes through a
 * dialog, and runs open, delete and marketing actions from a per-row context menu. Each change
 * goes through the save's actor. resetList then rebuilds the adapter and re-checks the cap on
 * unreleased albums. Row taps and the context menu both write the static itemPosition, which the
 * chosen action uses as its index into the albums list.
 */
package com.selredor.rapstar.Activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.selredor.rapstar.Adapters.AlbumsArrayAdapter;
import com.selredor.rapstar.Classes.Albums;
import com.selredor.rapstar.Classes.Tracks;
import com.selredor.rapstar.R;

import java.util.Objects;

public class AlbumsActivity extends Fragment {
    FrameLayout newAlbum;
    ListView albumListView;
    FrameLayout backButton;
    ImageView helpAlbumButton;
    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them;
     * each context action reads it.
     */
    static int itemPosition = 0;
    /**
     * Updated on every key event in the name field and read again when create is pressed, so the
     * press sees the current text.
     */
    String albumName = "";
    /**
     * True while the mixtape toggle is selected; reset to false each time the create dialog opens.
     */
    boolean mixtapeFlag = false;
    /**
     * Static copy of itemPosition, taken when marketing is chosen.
     */
    static int releasePosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_albums, container, false);
        newAlbum = rootView.findViewById(R.id.addAlbumTrack);
        albumListView = rootView.findViewById(R.id.albumsListView);
        backButton = rootView.findViewById(R.id.backButtonLabels);
        helpAlbumButton = rootView.findViewById(R.id.albumHelpButton);
        // Runs after the view lookups because resetList uses both albumListView and newAlbum.
        resetList();

        registerForContextMenu(albumListView);
        albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A plain tap records the row and opens the same menu a long press would, so both
                // lead to one set of actions.
                itemPosition = position;
                view.showContextMenu();
            }
        });

        noAddAlbums();
        newAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newAlbum();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainPages) Objects.requireNonNull(getActivity())).onBackPressed();
            }
        });
        helpAlbumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help screen is set up through StartHelp's static fields, not intent extras,
                // so they are assigned before startActivity.
                StartHelp.helpMain = false;
                StartHelp.count = 9;
                Intent intent = new Intent(getActivity(), StartHelp.class);
                startActivity(intent);
            }
        });

        return rootView;
    }

    /**
     * The create button is GONE once three or more albums are unreleased and visible again below
     * that; for example 3 unreleased gives GONE, and deleting one leaves 2 and VISIBLE.
     */
    public void noAddAlbums() {
        if (noReleaseAlbumCount() >= 3) {
            newAlbum.setVisibility(View.GONE);
        }
        else {
            if (newAlbum.getVisibility() == View.GONE) {
                newAlbum.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An empty albums list gives 0, which keeps the create button visible.
     */
    public int noReleaseAlbumCount() {
        int count = 0;
        for (Albums a: MainActivity.save.getActor().getAlbumsList()) {
            if (!a.isRelease()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Item ids 6 (open), 7 (delete) and 5 (marketing) must match the cases in
     * onContextItemSelected. Delete is offered only for albums that are neither released nor under
     * contract.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // Taken from the menu info so the index is right even for a long press, which skips the
        // tap handler.
        itemPosition = info.position;

        menu.add(0, 6, 0, R.string.open_menu);
        if (!MainActivity.save.getActor().getAlbumsList().get(itemPosition).isRelease() && !MainActivity.save.getActor().getAlbumsList().get(itemPosition).isContract) {
            menu.add(0, 7, 0, R.string.menu_album_delete);
        }
        menu.add(0, 5, 0, getString(R.string.menu_album_marketing));
    }


    @SuppressLint("ResourceAsColor")
    private void newAlbum() {
        // The views are looked up only after show(), since the dialog builds its content when
        // first shown.
        final AlertDialog dialog = RatingTrackFragment.getDialog(getActivity(), RatingTrackFragment.ALBUM_NAME);
        dialog.show();
        final EditText albumNameEdit = dialog.findViewById(R.id.albumEditText);
        final ConstraintLayout createAlbumButton = dialog.findViewById(R.id.createAlbumButton);
        final ToggleButton mixtape = dialog.findViewById(R.id.mixtapeButton);
        final ToggleButton album = dialog.findViewById(R.id.albumButtonToggle);
        TextView reclameCount = dialog.findViewById(R.id.createAlbumReclameCount);
        ImageView helpMixtapeButton = dialog.findViewById(R.id.helpMixtapeButton);
        ImageView albumNameToken = dialog.findViewById(R.id.imageAlbumNameToken);

        // mixtapeFlag is a field, so each opening resets it and both toggles to the album choice
        // instead of keeping the last dialog's choice.
        mixtapeFlag = false;
        album.setChecked(true);
        mixtape.setChecked(false);
        album.setTextColor(getResources().getColor(R.color.accent_material_dark_1));
        mixtape.setTextColor(Color.GRAY);
        albumNameToken.setVisibility(View.INVISIBLE);
        reclameCount.setVisibility(View.INVISIBLE);
        Objects.requireNonNull(mixtape).setVisibility(View.VISIBLE);
        Objects.requireNonNull(helpMixtapeButton).setVisibility(View.VISIBLE);
        album.setVisibility(View.VISIBLE);

        // The two toggles act as radio buttons: pressing either checks it, unchecks the other,
        // recolours both and sets mixtapeFlag.
        mixtape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mixtape.setChecked(true);
                album.setChecked(false);
                mixtape.setTextColor(getResources().getColor(R.color.accent_material_dark_1));
                album.setTextColor(Color.GRAY);
                mixtapeFlag = true;
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                album.setChecked(true);
                mixtape.setChecked(false);
                album.setTextColor(getResources().getColor(R.color.accent_material_dark_1));
                mixtape.setTextColor(Color.GRAY);
                mixtapeFlag = false;
            }
        });
        helpMixtapeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
                builder.setTitle(R.string.help_tittle);
                builder.setMessage(R.string.mixtape_help_message);
                builder.setPositiveButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        createAlbumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name shows a toast and leaves the dialog open; any other text,
                // including only spaces, creates the album.
                albumName = albumNameEdit.getText().toString();
                if (!albumName.equals("")) {
                    Albums newA;
                    // For example, the name Night becomes Mixtape: Night, with mixtape set to
                    // true.
                    if (mixtapeFlag) {
                        newA = new Albums("Mixtape: " + albumName);
                    }
                    else {
                        newA = new Albums(albumName);
                    }
                    newA.mixtape = mixtapeFlag;
                    // resetList then rebuilds the list and re-checks the cap, hiding the create
                    // button if this makes the third unreleased album.
                    MainActivity.save.getActor().setAlbums(newA);
                    dialog.dismiss();
                    resetList();
                }
                else {
                    Toast.makeText(getContext(), R.string.album_name_message, Toast.LENGTH_SHORT).show();
                }
            }
        });
        albumNameEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                albumName = albumNameEdit.getText().toString();
                // The key still reaches the field.
                return false;
            }
        });
    }

    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 5:
                // The album and album mode are passed to the marketing page through Marketing's
                // static fields before it opens.
                releasePosition = itemPosition;
                Marketing.albumMarketing = true;
                Marketing.album = MainActivity.save.getActor().getAlbumsList().get(itemPosition);
                Objects.requireNonNull((MainPages) getActivity()).marketingPage();
                break;
            case 6:
                Objects.requireNonNull((MainPages) getActivity()).addTracksAlbumPage();
                break;
            case 7:
                // Each track whose albumID matches this album's id is unlinked, so no track keeps
                // pointing at the deleted album.
                for (int i = 0; i < MainActivity.save.getActor().getTrackList().size(); i++) {
                    if (MainActivity.save.getActor().getTrackList().get(i).albumID.equals(MainActivity.save.getActor().getAlbumsList().get(itemPosition).id)) {
                        MainActivity.save.getActor().getTrackList().get(i).setInAlbum(false);
                        MainActivity.save.getActor().getTrackList().get(i).albumID = "";
                        MainActivity.save.getActor().getAlbumsList().get(itemPosition).resetTrackList();
                    }
                }
                // Deleting an announced album costs reputation: ratingExpectations / 100 * 0.3 *
                // reputation, truncated to int. With expectations 50 and reputation 150 that gives
                // 22.5, so 22 is lost, leaving 128.
                if (MainActivity.save.getActor().getAlbumsList().get(itemPosition).isAnons()) {
                    double penalty = MainActivity.save.getActor().getAlbumsList().get(itemPosition).ratingExpectations;
                    penalty = penalty / 100 * 0.3 * MainActivity.save.getActor().getReputation();
                    int lostReputation = (int) penalty;
                    MainActivity.save.getActor().setReputation(MainActivity.save.getActor().getReputation() - lostReputation);
                }
                // Removal comes last because the unlinking and the penalty above still index the
                // album at itemPosition.
                MainActivity.save.getActor().getAlbumsList().remove(itemPosition);
                resetList();
                break;
        }
        return true;

    }

    /**
     * Each album's resetTrackList runs first, then a new adapter is bound directly over the
     * actor's albums list and the button cap is re-checked.
     */
    public void resetList() {
        for (int i = 0; i < MainActivity.save.getActor().getAlbumsList().size(); i++) {
            MainActivity.save.getActor().getAlbumsList().get(i).resetTrackList();
        }
        AlbumsArrayAdapter adapter = new AlbumsArrayAdapter(getActivity(), 0, MainActivity.save.getActor().getAlbumsList());
        albumListView.setAdapter(adapter);
        noAddAlbums();
        noReleaseAlbumCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume shows album changes made on pages opened from the menu.
        resetList();
    }
}
