/*
 * Builds the studio menu screen. onCreateView binds six navigation tiles to one shared click
 * handler, shows the current style and topic read from the global MainActivity.save, and shows an
 * alarm icon when a studio item needs attention. The same label refresh runs again in onStart,
 * onResume and updateFragment, so the labels follow changes to the save while the fragment lives.
 * Each tile raises one static page flag on MainPages and then starts that activity, and the help
 * icon launches StartHelp the same way through static fields.
 */
package com.selredor.rapstar.MainMenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.MainPages;
import com.selredor.rapstar.Activity.StartHelp;
import com.selredor.rapstar.Activity.StartPage;
import com.selredor.rapstar.R;

import java.util.Objects;

public class RecordFragment extends Fragment implements View.OnClickListener, FragmentUpdater {
    FrameLayout recordButton;
    FrameLayout albumsButton;
    FrameLayout itemStudioButton;
    FrameLayout rewards;
    FrameLayout rating;
    FrameLayout clips;
    TextView actualStyle;
    TextView actualTopic;
    ImageView alarmIcon;
    ImageView helpButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.studio_main_fragment, container, false);
        recordButton = v.findViewById(R.id.recordingMainButton);
        albumsButton = v.findViewById(R.id.albumsMainButton);
        itemStudioButton = v.findViewById(R.id.studioItemButton);
        rewards = v.findViewById(R.id.newsButton);
        actualStyle = v.findViewById(R.id.actualityStyleText);
        actualTopic = v.findViewById(R.id.actualityTopicText);
        alarmIcon = v.findViewById(R.id.alarmStudioIcon);
        helpButton = v.findViewById(R.id.helpStudioFragmentButton);
        rating = v.findViewById(R.id.ratingButton);
        clips = v.findViewById(R.id.clipsButton);
        recordButton.setOnClickListener(this);
        albumsButton.setOnClickListener(this);
        itemStudioButton.setOnClickListener(this);
        rewards.setOnClickListener(this);
        rating.setOnClickListener(this);
        clips.setOnClickListener(this);
        // actualStyle and actualTopic are indexes into arrayStyles and AllTopicTracks, so they
        // must lie within those arrays' bounds; for example, actualStyle 2 passes arrayStyles[2]
        // as the format argument.
        actualStyle.setText(getActivity().getString(R.string.style_actyality_text, MainActivity.save.arrayStyles[MainActivity.save.actualStyle]));
        actualTopic.setText(getActivity().getString(R.string.actuality_topic_text, MainActivity.save.AllTopicTracks[MainActivity.save.actualTopic]));
        // The alarm shows when any of the first three studio items is at level 0, so the list must
        // hold at least three items or get(2) throws. This check ignores the heals count, unlike
        // the one in onResume.
        if (MainActivity.save.getStudio().getStudioItem().get(0).getLevel() == 0 ||
                MainActivity.save.getStudio().getStudioItem().get(1).getLevel() == 0 ||
                MainActivity.save.getStudio().getStudioItem().get(2).getLevel() == 0) {
            alarmIcon.setVisibility(View.VISIBLE);
        } else alarmIcon.setVisibility(View.INVISIBLE);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help is set up through static fields on StartHelp before the launch, because the
                // intent itself carries no extras.
                StartHelp.helpMain=true;
                StartHelp.count=2;
                Intent intent = new Intent(getActivity(), StartHelp.class);
                startActivity(intent);
                StartPage.nextActivityFlag = true;
            }
        });

        return v;
    }

    @Override
    public void onClick(View v) {
        // Every case starts the same MainPages intent with no extras, so the only thing that tells
        // the launches apart is which static MainPages flag was set just before.
        switch (v.getId()) {
            case R.id.recordingMainButton:
                MainPages.recordingPage = true;
                startActivity(new Intent(getActivity(), MainPages.class));
                StartPage.nextActivityFlag = true;
                break;
            case R.id.albumsMainButton:
                MainPages.albumPage = true;
                startActivity(new Intent(getActivity(), MainPages.class));
                StartPage.nextActivityFlag = true;
                break;
            case R.id.studioItemButton:
                MainPages.studioPage = true;
                startActivity(new Intent(getActivity(), MainPages.class));
                StartPage.nextActivityFlag = true;
                break;
            case R.id.newsButton:
                MainPages.awardsPage = true;
                startActivity(new Intent(getActivity(), MainPages.class));
                StartPage.nextActivityFlag = true;
                break;
            case R.id.ratingButton:
                MainPages.ratingPage = true;
                startActivity(new Intent(getActivity(), MainPages.class));
                StartPage.nextActivityFlag = true;
                break;
            case R.id.clipsButton:
                MainPages.clipsRecordingPage = true;
                startActivity(new Intent(getActivity(), MainPages.class));
                StartPage.nextActivityFlag = true;
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onStart on every return to the foreground, so its wider test, which
        // also flags any of the first three items with zero heals, decides the icon state the user
        // finally sees; for example, an item at level 1 with heals 0 shows the alarm here although
        // onStart hid it.
        actualStyle.setText(getActivity().getString(R.string.style_actyality_text, MainActivity.save.arrayStyles[MainActivity.save.actualStyle]));
        actualTopic.setText(getActivity().getString(R.string.actuality_topic_text, MainActivity.save.AllTopicTracks[MainActivity.save.actualTopic]));
        if (MainActivity.save.getStudio().getStudioItem().get(0).getLevel() == 0 ||
                MainActivity.save.getStudio().getStudioItem().get(1).getLevel() == 0 ||
                MainActivity.save.getStudio().getStudioItem().get(2).getLevel() == 0 ||
                MainActivity.save.getStudio().getStudioItem().get(0).getHeals() == 0 ||
                MainActivity.save.getStudio().getStudioItem().get(1).getHeals() == 0 ||
                MainActivity.save.getStudio().getStudioItem().get(2).getHeals() == 0) {
            alarmIcon.setVisibility(View.VISIBLE);
        } else alarmIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStart() {
        // The label refresh is repeated here because onCreateView is not called again when the
        // fragment only restarts; requireNonNull fails at once if the fragment is not attached to
        // an activity.
        super.onStart();
        actualStyle.setText(Objects.requireNonNull(getActivity()).getString(R.string.style_actyality_text, MainActivity.save.arrayStyles[MainActivity.save.actualStyle]));
        actualTopic.setText(getActivity().getString(R.string.actuality_topic_text, MainActivity.save.AllTopicTracks[MainActivity.save.actualTopic]));
        if (MainActivity.save.getStudio().getStudioItem().get(0).getLevel() == 0 ||
                MainActivity.save.getStudio().getStudioItem().get(1).getLevel() == 0 ||
                MainActivity.save.getStudio().getStudioItem().get(2).getLevel() == 0) {
            alarmIcon.setVisibility(View.VISIBLE);
        } else alarmIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateFragment() {
        // Called from outside the lifecycle, possibly before onCreateView has run, so each label
        // is set only if its view was already found; an attached activity is still needed for
        // getString.
        if (actualStyle!=null)
        actualStyle.setText(Objects.requireNonNull(getActivity()).getString(R.string.style_actyality_text, MainActivity.save.arrayStyles[MainActivity.save.actualStyle]));
        if (actualTopic!=null)
        actualTopic.setText(Objects.requireNonNull(getActivity()).getString(R.string.actuality_topic_text, MainActivity.save.AllTopicTracks[MainActivity.save.actualTopic]));
    }
}
