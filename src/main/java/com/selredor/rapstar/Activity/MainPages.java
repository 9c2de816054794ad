/*
 * Hosts the game's main screens as fragments in one container (mainPageContainer), choosing which
 * to open at creation from static page flags that other code sets before starting this activity.
 * Every page method replaces the container's fragment with a new instance and pushes a back stack
 * entry, so back pops page by page until one remains, then clears all flags and finishes. The
 * header bar shows reputation, money, energy and tokens from MainActivity.save, which onCreate
 * fills from one of StartPage's four saves if none is loaded. Background music runs as a service,
 * started on resume and stopped on pause unless StartPage.nextActivityFlag is set.
 */
package com.selredor.rapstar.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selredor.rapstar.Classes.BackgroundMusicService;
import com.selredor.rapstar.R;

public class MainPages extends AppCompatActivity {

    /**
     * Fragment manager set in onCreate; every page method and onBackPressed use it, so none of
     * them may run before onCreate.
     */
    FragmentManager fm;
    /**
     * Holds only the transaction begun most recently; each page method overwrites it and commits
     * it before returning.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Header bar text views, all written by resetMainBar.
     */
    TextView money,fans,energyCount,tokenCount;
    ProgressBar progressBar;
    /**
     * Page selectors read only in onCreate; being static they outlive this activity and are reset
     * only when back is pressed at the last page.
     */
    public static boolean albumPage,skillPage,profilePage,ratingPage,awardsPage,studioPage,recordingPage,worksPage,
    labelsPage,itemPage,upgradePage,newsPage,buisinesPage,marketingPage,clipsRecordingPage,clipsMarketingPage,allMarketsPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_pages);
        // Cleared on entry so that onPause stops the music unless the flag is set true again
        // before this screen is left.
        StartPage.nextActivityFlag = false;
        
        money = findViewById(R.id.moneyRatingBar);
        fans =  findViewById(R.id.fansRatingBar);
        energyCount = findViewById(R.id.mainEnergyCount);
        progressBar = findViewById(R.id.mainPageEnergyProgressBar);
        // Loads a save only when none is set: saveID 1, 2 or 3 picks save1 to save3, and any other
        // value, 0 included, falls through to save4.
        if (MainActivity.save == null){
            if (MainActivity.saveID == 1) MainActivity.save = StartPage.save1;
            else if (MainActivity.saveID == 2) MainActivity.save = StartPage.save2;
            else if (MainActivity.saveID == 3) MainActivity.save = StartPage.save3;
            else MainActivity.save = StartPage.save4;
        }
        progressBar.setMax(MainActivity.save.getActor().energyMax);
        tokenCount = findViewById(R.id.reclameTokenCount);
        fm = getSupportFragmentManager();
        // Each true flag pushes its own back stack entry, so if several are set, all are stacked
        // and the last one in this order is shown.
        // A re-created activity gets its pages back from the fragment manager's saved state.
        if (savedInstanceState == null) {
            if (allMarketsPage) startMarketsPage();
            if (albumPage) startAlbumPage();
            if (skillPage) startSkillPage();
            if (profilePage) startProfilePage();
            if (ratingPage) startRatingPage();
            if (studioPage) startStudioPage();
            if (recordingPage) startRecordingPage();
            if (worksPage) startWorksPage();
            if (labelsPage) startLabelsPage();
            if (itemPage) startItemPage();
            if (upgradePage) startUpgradePage();
            if (awardsPage) startAwardsPage();
            if (newsPage) startNewsPage();
            if (buisinesPage) startBusinesPage();
            if (marketingPage) marketingPage();
            if (clipsRecordingPage) clipsPage();
            if (clipsMarketingPage) clipMarketingPage();
        }

        // Runs last because it needs all four text views and the progress bar found above, plus a
        // non-null save from the block at 35.
        resetMainBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With the flag true, as onBackPressed sets it, the music service keeps running into the
        // next screen; otherwise leaving or backgrounding this screen stops it.
        if (!StartPage.nextActivityFlag){
            stopService(new Intent(this, BackgroundMusicService.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counterpart of onPause, so music resumes whenever this screen returns to the foreground
        // while music is switched on.
        if (StartPage.musicOn) startService(new Intent(this, BackgroundMusicService.class));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Example: albums opened by flag, then addTracksAlbumPage gives two entries; the first
        // back pops to the albums page, the second takes the else branch. The flags are cleared
        // there so a later start of this activity opens no page; nextActivityFlag is set so the
        // onPause that follows finish keeps the music playing.
        if (fm.getBackStackEntryCount() > 1){
            fm.popBackStackImmediate();
        }else {
            skillPage = false;
            profilePage = false;
            ratingPage = false;
            awardsPage = false;
            albumPage = false;
            studioPage = false;
            recordingPage = false;
            worksPage = false;
            labelsPage = false;
            itemPage = false;
            upgradePage = false;
            newsPage = false;
            buisinesPage = false;
            marketingPage = false;
            clipsRecordingPage = false;
            clipsMarketingPage = false;
            allMarketsPage = false;
            finish();
            StartPage.nextActivityFlag = true;
        }
    }
    
    public void resetMainBar(){
        // Reputation is shown as a bare number and money with a trailing dollar sign; the energy
        // text fills two placeholders of a string resource with count and max.
        fans.setText(""+MainActivity.save.getActor().getReputation());
        money.setText(MainActivity.save.getActor().getMoney()+"$");
        energyCount.setText(getString(R.string.energy_main_page_count, MainActivity.save.getActor().energyCount, MainActivity.save.getActor().energyMax));
        // Max is set before progress because ProgressBar clamps progress to the current max, so an
        // energyCount above energyMax shows a full bar.
        progressBar.setMax(MainActivity.save.getActor().energyMax);
        progressBar.setProgress(MainActivity.save.getActor().energyCount);
        tokenCount.setText(""+MainActivity.save.getActor().reclameToken);
    }

    //PAGES//
    public void startAlbumPage(){
        // replace drops whatever fragment sits in the container and adds this new one;
        // addToBackStack lets back restore the previous page. commit is asynchronous, so the page
        // appears on a later main-thread pass.
        AlbumsActivity albumsActivity = new AlbumsActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,albumsActivity);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void addTracksAlbumPage(){
        // Not tied to any flag, so it opens only when other code calls it on this activity.
        AlbumTracksActivity albumTracksActivity = new AlbumTracksActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,albumTracksActivity);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void startSkillPage(){
        // Opened either by the skillPage flag or directly by outside callers, since it is public.
        SkillsActivity skillsActivity = new SkillsActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,skillsActivity);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void startProfilePage(){
        Profile profile = new Profile();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,profile);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void startRatingPage(){
        // Each call makes a fresh fragment, so opening a page twice stacks two instances and back
        // must pass both.
        RatingActivity ratingPageFragment = new RatingActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,ratingPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void startAwardsPage(){
        AwardsActivity awardsPageFragment = new AwardsActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,awardsPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void startStudioPage(){
        StudioActivity studioPageFragment = new StudioActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,studioPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void recordingTrackPage(){
        // Shows RecordingActivity, which differs from the RecordingTracks fragment that the
        // recordingPage flag opens through startRecordingPage.
        RecordingActivity recordingPageFragment = new RecordingActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,recordingPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void recordingClipPage(){
        // No flag leads here; outside callers open the clip recording fragment directly, while the
        // clipsRecordingPage flag opens ClipsActivity instead.
        ClipsRecordActivity  clipsRecordActivity = new ClipsRecordActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,clipsRecordActivity);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void recordingProgressPage(){
        // Like the other recording pages it adds a back stack entry, so back from the progress
        // page returns to the page shown before it.
        RecordingProgressActivity recordingProgressActivity = new RecordingProgressActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,recordingProgressActivity);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void startLabelsPage(){
        LabelsActivity labelsPageFragment = new LabelsActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,labelsPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void startWorksPage(){
        WorkActivity workPageFragment = new WorkActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,workPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void startRecordingPage(){
        RecordingTracks recordingPageFragment = new RecordingTracks();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,recordingPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void startItemPage(){
        // Target of the itemPage flag; public, so other code can also open the market directly.
        MarketActivity itemsPageFragment = new MarketActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,itemsPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void startUpgradePage(){
        UpturnMarketActivity upgradePageFragment = new UpturnMarketActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,upgradePageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void startNewsPage(){
        NewsActivity newsPageFragment = new NewsActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,newsPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void startMarketsPage(){
       // allMarketsPage is checked first in onCreate, so when other flags are also set this page
       // lies at the bottom of the stack.
       AllMarketFragment allMarketFragment = new AllMarketFragment();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,allMarketFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    private void startBusinesPage(){
        // Target of the flag spelled buisinesPage; the method and fragment names spell the word
        // differently.
        BusinessFragment businesPageFragment = new BusinessFragment();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,businesPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void marketingPage(){
        // Shares its name with the marketingPage flag; inside onCreate the call form picks this
        // method and the bare name picks the flag.
        Marketing marketingPageFragment = new Marketing();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,marketingPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void clipMarketingPage(){
        ClipMarketingActivity clipMarketingPageFragment = new ClipMarketingActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,clipMarketingPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void homesMarketPage(){
        // Not tied to any flag; callers elsewhere open the homes market directly, and back returns
        // to their page.
        HomesActivity homesPageFragment = new HomesActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,homesPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void transportMarketPage(){
        // Same pattern as homesMarketPage: public, flagless, and pushed onto the back stack.
        TransportMarketActivity transportMarketPageFragment = new TransportMarketActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,transportMarketPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void clipsPage(){
        // Target of the clipsRecordingPage flag, which despite its name opens ClipsActivity rather
        // than ClipsRecordActivity.
        ClipsActivity clipsPageFragment = new ClipsActivity();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,clipsPageFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * type is passed unchanged to the list fragment's constructor.
     */
    public void startProfileList(int type){
        // A new list fragment is built on every call, so lists of different types opened one after
        // another stack up and back walks through them in reverse.
        ProfileeListActivity profileeListActivity = new ProfileeListActivity(type);
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mainPageContainer,profileeListActivity);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    //PAGES//

}
