package com.selredor.rapstar.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.selredor.rapstar.Classes.BackgroundMusicService;
import com.selredor.rapstar.R;
import com.selredor.rapstar.SavesDB.AppDatabase;
import com.selredor.rapstar.SavesDB.Save;
import com.selredor.rapstar.SavesDB.SaveDataSource;
import com.selredor.rapstar.SavesDB.SaveRepository;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher: four save slots. A stored slot continues its game on the main screen; an empty
 * slot starts a new game with the player's creation.
 */
public class StartPage extends AppCompatActivity {

    /**
     * Set just before this app moves to another of its screens, so that onPause keeps the music
     * playing through the switch.
     */
    public static boolean nextActivityFlag = false;
    /**
     * Music plays until the player turns it off with the main tab's toggle.
     */
    public static boolean musicOn = true;
    /**
     * Written by GDPRresult when the consent screens close.
     */
    public static boolean resultGDPR, saveGDPR;
    /**
     * The stored game of each slot, null for an empty slot.
     */
    public static Save save1, save2, save3, save4;
    public static SaveRepository saveRepository;

    TextView[] slots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);

        AppDatabase database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "saves").build();
        saveRepository = new SaveRepository(new SaveDataSource(database.saveDao()));

        slots = new TextView[]{findViewById(R.id.saveSlot1), findViewById(R.id.saveSlot2),
                findViewById(R.id.saveSlot3), findViewById(R.id.saveSlot4)};
        for (int i = 0; i < slots.length; i++) {
            final int slot = i + 1;
            slots[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSlot(slot);
                }
            });
        }

        // The consent screens open once, until an answer is stored.
        if (!getSharedPreferences("appodeal", Context.MODE_PRIVATE).contains("result_gdpr")) {
            nextActivityFlag = true;
            startActivity(new Intent(this, GDPRactivity.class));
        }
    }

    private void openSlot(int slot) {
        Save stored = getSlot(slot);
        MainActivity.saveID = slot;
        nextActivityFlag = true;
        if (stored != null && stored.getActor() != null) {
            MainActivity.save = stored;
            MainActivity.loading = true;
            startActivity(new Intent(this, MainActivity.class));
        } else {
            MainActivity.save = new Save(slot);
            MainActivity.loading = false;
            startActivity(new Intent(this, CreationPlayer.class));
        }
    }

    private static Save getSlot(int slot) {
        if (slot == 1) return save1;
        if (slot == 2) return save2;
        if (slot == 3) return save3;
        return save4;
    }

    /**
     * Reads the stored games off the main thread and shows them in their slots.
     */
    private void loadSlots() {
        saveRepository.getAll().subscribeOn(Schedulers.io()).subscribe(new Consumer<List<Save>>() {
            @Override
            public void accept(final List<Save> saves) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSlots(saves);
                    }
                });
            }
        });
    }

    private void showSlots(List<Save> saves) {
        save1 = save2 = save3 = save4 = null;
        for (Save save : saves) {
            if (save.getId() == 1) save1 = save;
            else if (save.getId() == 2) save2 = save;
            else if (save.getId() == 3) save3 = save;
            else if (save.getId() == 4) save4 = save;
        }
        for (int i = 0; i < slots.length; i++) {
            Save save = getSlot(i + 1);
            if (save != null && save.getActor() != null) {
                slots[i].setText(getString(R.string.start_slot_game, i + 1, save.getActor().getName()));
            } else {
                slots[i].setText(getString(R.string.start_slot_empty, i + 1));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSlots();
        StartPage.nextActivityFlag = false;
        if (musicOn)
            startService(new Intent(this, BackgroundMusicService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!nextActivityFlag)
            stopService(new Intent(this, BackgroundMusicService.class));
    }
}
