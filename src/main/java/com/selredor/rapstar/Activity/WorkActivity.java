/*
 * Shows the job list and a rewarded-video button. When the view is created, a background timer
 * checks once a second whether a rewarded video is loaded; when one is, it switches the button's
 * background on the UI thread and stops checking. It adds jobs to the shared save's workList
 * according to the actor's respect, hands that same list to a RecyclerView adapter, and registers
 * rewarded-video callbacks that pause and resume the background music service and grant a token.
 * The timer is cancelled when the view is destroyed.
 */
package com.selredor.rapstar.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.AppLovinSdkUtils;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.selredor.rapstar.Adapters.WorkAdapter2;
import com.selredor.rapstar.Classes.BackgroundMusicService;
import com.selredor.rapstar.Classes.SpacesItemDecorator;
import com.selredor.rapstar.Classes.Work;
import com.selredor.rapstar.R;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class WorkActivity extends Fragment {
    RecyclerView list;
    WorkAdapter2 adapter;
    FrameLayout backButton;
    ConstraintLayout reclameButton;
    /**
     * Created anew on each view creation and shared between the polling task and onDestroyView,
     * which cancels it.
     */
    Timer timer;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root is not attached here; the returned view is
        // attached by the fragment.
        View view = inflater.inflate(R.layout.activity_work, null);
        list = view.findViewById(R.id.workListView);
        backButton = view.findViewById(R.id.backButtonWorks);
        reclameButton = view.findViewById(R.id.reclameButton);
        // Gray marks the button as not ready until the poll below sees a loaded video.
        reclameButton.setBackgroundColor(Color.GRAY);
        // Poll every second until a rewarded video is loaded, then highlight the ad button
        timer = new Timer();
        // The first check runs after 1000 ms and then every 1000 ms, on the Timer's own thread
        // rather than the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)){
                    // View changes must happen on the UI thread, so the background change is
                    // posted there.
                    AppLovinSdkUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The posted code can run after the fragment is detached, when
                            // getResources would throw, so it only runs while the fragment is
                            // added.
                            if(isAdded()){
                                reclameButton.setBackground(getResources().getDrawable(R.drawable.button2));
                            }
                        }
                    });
                    // Cancelling from inside the task ends the polling after the first success, so
                    // the highlight is set once and never changed back.
                    timer.cancel();
                }
            }
        }, 1000, 1000);
        // These objects are rebuilt on every view creation, so the contains checks below match
        // them by List.contains, which compares with Work.equals.
        Work work1 = new Work(1,getString(R.string.work_name1),15, 3,1, 10);
        Work work2 = new Work(2,getString(R.string.work_name2),50, 5,2, 15);
        Work work3 = new Work(3,getString(R.string.work_name3),500, 10,3, 20);
        Work work4 = new Work(4,getString(R.string.work_name4),8000, 15,4, 25);
        Work work5 = new Work(5,getString(R.string.work_name5),60000, 20,5, 50);
        Work work6 = new Work(6,getString(R.string.work_name6),500000, 25,6, 75);
        Work work7 = new Work(7,getString(R.string.work_name7),2500000, 35,7, 100);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        reclameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Load state is checked again at click time because it can change after the poll
                // has stopped.
                if(Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)){
                    Appodeal.show(Objects.requireNonNull(getActivity()), Appodeal.REWARDED_VIDEO);
                } else {
                    Toast.makeText(getActivity(), R.string.no_load_reclame, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Unlock jobs according to the actor's respect level
        if(!MainActivity.save.workList.contains(work1)) {
            MainActivity.save.workList.add(work1);
        }
        if(MainActivity.save.getActor().getRespect() > 1) {
            if (!MainActivity.save.workList.contains(work2)) {
                MainActivity.save.workList.add(work2);
            }
        }
        if(MainActivity.save.getActor().getRespect() > 2) {
            if (!MainActivity.save.workList.contains(work3)) {
                MainActivity.save.workList.add(work3);
            }
        }
        if(MainActivity.save.getActor().getRespect() > 3){
            if(!MainActivity.save.workList.contains(work4)) {
                MainActivity.save.workList.add(work4);
            }
        }
        if(MainActivity.save.getActor().getRespect() > 4) {
            if (!MainActivity.save.workList.contains(work5)) {
                MainActivity.save.workList.add(work5);
            }
        }
        if(MainActivity.save.getActor().getRespect() > 5){
            if(!MainActivity.save.workList.contains(work6)) {
                MainActivity.save.workList.add(work6);
            }
        }
        if(MainActivity.save.getActor().getRespect() > 6){
            if(!MainActivity.save.workList.contains(work7)) {
                MainActivity.save.workList.add(work7);
            }
        }
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WorkAdapter2();
        // The adapter gets the shared save list, so the rows reflect the jobs added just above.
        adapter.setItems(MainActivity.save.workList);
        list.setAdapter(adapter);
        list.addItemDecoration(new SpacesItemDecorator(10));

        // The callbacks reach the host activity through getActivity, so they depend on the
        // fragment still being attached when they fire.
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded(boolean precache) {

            }

            @Override
            public void onRewardedVideoFailedToLoad() {
                // The callback stays registered after this page is left, when there is no activity.
                if (getActivity() != null) Toast.makeText(getActivity(),R.string.error_reward_offline,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoShown() {
                // Music is stopped while the video plays and restarted in onRewardedVideoClosed.
                Objects.requireNonNull(getActivity()).stopService(new Intent(getActivity(), BackgroundMusicService.class));
            }

            @Override
            public void onRewardedVideoFinished(double amount, String name) {

                Toast.makeText(getActivity(),R.string.token_reward_message,Toast.LENGTH_SHORT).show();
                // The token is added to the shared actor, then the host's main bar is redrawn; the
                // cast throws if the host activity is not a MainPages.
                MainActivity.save.getActor().reclameToken++;
                ((MainPages) Objects.requireNonNull(getActivity())).resetMainBar();
            }

            @Override
            public void onRewardedVideoClosed(boolean finished) {
                // The music is restarted only when the music setting is on, so a player who turned
                // it off is not overridden.
                if(StartPage.musicOn) {
                    Objects.requireNonNull(getActivity()).startService(new Intent(getActivity(), BackgroundMusicService.class));
                }
            }

            @Override
            public void onRewardedVideoExpired() {

            }

            @Override
            public void onRewardedVideoClicked() {

            }
        });


    return view;    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The poll for a loaded video ends with the page's view.
        timer.cancel();
    }

}
