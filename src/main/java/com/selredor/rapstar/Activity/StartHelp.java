/*
 * Runs a paged help screen: a shared page counter picks the title, picture and text that
 * resetDisplay puts into the views, and the buttons move that counter or leave the screen. The
 * static helpMain flag chooses the mode once in onCreate. In the first-run tour, next and back
 * walk pages 1 to 7, and next on page 7 or cancel opens MainActivity. Otherwise only back is shown
 * and it closes the screen. StartPage.nextActivityFlag is cleared on creation and set just before
 * going to MainActivity, so onPause stops the background music only when the user leaves without
 * entering the game.
 */
package com.selredor.rapstar.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import com.selredor.rapstar.Classes.BackgroundMusicService;
import com.selredor.rapstar.R;

public class StartHelp extends AppCompatActivity {
    // ключ-флаг вводу до игрового окна
    public static boolean helpMain = true;
    // значение страници Хелп
    public static int count = 1;
    // текстовые окошки
    TextView tittle,nextButtonText,prewButtonText,helpText,cancelButton;
    // ImageView для вставки инфографики
    ImageView helpImage;
    // сами кнопки
    FrameLayout nextButton,backButton;
    // ViewFliper с содержимым страницы помощи
    ViewFlipper flipper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_help);

        // сбрасываем флаг перехода, чтобы при уходе с экрана музыка остановилась
        StartPage.nextActivityFlag = false;

        // инициализация всех виджетов
        flipper = findViewById(R.id.helpFlipper);
        tittle = findViewById(R.id.helpPageTitle);
        nextButtonText = findViewById(R.id.nextHelpTextButton);
        prewButtonText = findViewById(R.id.backHelpTextButton);
        helpText = findViewById(R.id.helpPageText);
        helpImage = findViewById(R.id.helpPageImage);
        cancelButton = findViewById(R.id.cancelHelpButton);
        nextButton = findViewById(R.id.nextHelpButton);
        backButton = findViewById(R.id.backHelpButton);

        // Runs before the listeners are set, so the first page and the button states are right in
        // both modes.
        resetDisplay();

        if (!helpMain) {
            // если не первый вход, то кнопка назад закрывает окно, а кнопки далее и отмена не нужны
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });
            // INVISIBLE keeps the space of the hidden buttons in the layout, unlike GONE.
            cancelButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);


        }


        else {

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Page 7 is the last page this button reaches: from 1 it counts up to 7, and a
                    // press on page 7 opens the game instead, so it never shows pages 8 to 10.
                    if (count < 7){
                        count ++;
                        resetDisplay();
                    } else {
                        Intent intent = new Intent(StartHelp.this, MainActivity.class);startActivity(intent);
                        // Set after startActivity but before this activity's onPause runs, so the
                        // music is not stopped on the way into the game.
                        StartPage.nextActivityFlag = true;
                    }
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No lower bound here; resetDisplay hides this button on page 1, which keeps
                    // count from going below 1 in this mode.
                    count --;
                    resetDisplay();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StartHelp.this, MainActivity.class);startActivity(intent);
                    StartPage.nextActivityFlag = true;
                }
            });

        }

    }

    /**
     * остановка звука
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Cleared in onCreate and set only by the two paths into MainActivity, so any other exit,
        // such as going to the home screen, stops the music.
        if (!StartPage.nextActivityFlag){
            Intent intent = new Intent(this, BackgroundMusicService.class);
            stopService(intent);
        }
    }

    /**
     * продолжение воспроизведения музыки
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Starts the service again each time the screen comes back, as long as the music setting
        // in StartPage is on.
        if (StartPage.musicOn){
            Intent intent = new Intent(this, BackgroundMusicService.class);
            startService(intent);
        }
    }

    /**
     * смена текста в превью при нажатии на кнопку
     */
    void resetDisplay() {
        // небольшое напил для последнего окна
        if (helpMain) {
            // Page 7 is the last of the tour, so its next button is labelled as the way into the
            // game; for example, count going from 6 to 7 switches the label.
            if (count == 7) {
                nextButtonText.setText(R.string.in_game_button);
            } else {
                nextButtonText.setText(R.string.next_help_button);
            }
            if (count == 1){
                backButton.setVisibility(View.INVISIBLE);
            } else {
                backButton.setVisibility(View.VISIBLE);
            }
        }

        // Each page value sets all three views; a value outside 1 to 10 leaves the previous page's
        // content in place.
        if (count == 1) {
            tittle.setText(R.string.hello_help_title);
            helpImage.setImageResource(R.drawable.help_start_icon);
            helpText.setText(R.string.start_text_help);
        }

        if (count == 2) {
            tittle.setText(R.string.energy_skill);
            helpImage.setImageResource(R.drawable.skill_energy);
            helpText.setText(R.string.energy_text_help);
        }

        if (count == 3) {
            tittle.setText(R.string.profile_skilz);
            helpImage.setImageResource(R.drawable.help_skill_icon);
            helpText.setText(R.string.text_skills_help);

        }
        if (count == 4) {
            tittle.setText(R.string.topic_money);
            helpImage.setImageResource(R.drawable.help_money_icon);
            helpText.setText(R.string.money_help_text);
        }

        if (count == 5) {
            tittle.setText(R.string.help_reclame_title);
            helpImage.setImageResource(R.drawable.reclame_token);
            helpText.setText(R.string.help_reclame_text);
        }

        if (count == 6) {
            tittle.setText(R.string.help_end_title);
            helpImage.setImageResource(R.drawable.help_start_icon);
            helpText.setText(R.string.help_end_text);
        }

        if (count == 7) {
            tittle.setText(R.string.prestege_title);
            helpImage.setImageResource(R.drawable.prestige_icon);
            helpText.setText(R.string.text_prestege_help);
        }

        // Pages 8 to 10 need count above 7, which the next button on this screen never produces.
        if (count == 8) {
            tittle.setText(R.string.help_tracks_title);
            helpImage.setImageResource(R.drawable.help_music_icon);
            helpText.setText(R.string.text_track_help);
        }

        if (count == 9) {
            tittle.setText(R.string.albums_main_button);
            helpImage.setImageResource(R.drawable.album_disc);
            helpText.setText(R.string.start_help_albums);
        }

        if (count == 10) {
            tittle.setText(R.string.clips_text);
            helpImage.setImageResource(R.drawable.clip_icon);
            helpText.setText(R.string.start_help_clips);
        }
    }

}
