/*
 * Builds the market screen as a fragment. It inflates the market layout, sends back-button clicks
 * to the host activity, fills ten public static lists of Items, and attaches a fragment pager
 * adapter to the market pager. Every onCreateView call replaces all ten lists with newly built
 * ones, so code that still holds an older list keeps that old instance. The lists are assigned
 * before the adapter is set on the pager, so any page the pager builds afterwards finds them
 * non-null.
 */
package com.selredor.rapstar.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selredor.rapstar.Adapters.ItemsAdapter;
import com.selredor.rapstar.Adapters.MyFragmentPagerAdapter;
import com.selredor.rapstar.Classes.Items;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A Fragment despite its name. The back button casts the host to MainPages, so it works only
 * inside that activity and throws ClassCastException anywhere else.
 */
public class MarketActivity extends Fragment {


    /**
     * Back control from the inflated layout; its listener only forwards to the host activity.
     */
    FrameLayout backButton;


    /**
     * Microphone list of 30 entries: tiers 1 to 10 with variants 1 to 3 each, ordered by tier and
     * then variant. Entry (tier t, variant v) therefore sits at index (t-1)*3 + (v-1); for
     * example, tier 4 variant 2 is index 10 at price 1300. Like every list here, it stays null
     * until the first onCreateView runs.
     */
    public static ArrayList<Items> micro;
    /**
     * Sound card list with the same 30-entry tier and variant layout as micro; prices rise from 30
     * to 80000.
     */
    public static ArrayList<Items> soundCards;
    /**
     * Mixer list covering only tiers 1 to 5 with three variants each, so it has 15 entries and its
     * highest index is 14.
     */
    public static ArrayList<Items> mixer;
    /**
     * Soundproofing list with one entry per tier for tiers 1 to 10, so its index is simply the
     * tier minus 1.
     */
    public static ArrayList<Items> soundproofing;
    /**
     * Compressor list of 15 entries for tiers 1 to 5, using the same three-variant index rule as
     * micro.
     */
    public static ArrayList<Items> compressor;
    /**
     * Holds Items.PREAMP entries, 15 of them for tiers 1 to 5.
     */
    public static ArrayList<Items> microPreamp;
    /**
     * Holds Items.PADS entries, 15 of them for tiers 1 to 5.
     */
    public static ArrayList<Items> controller;
    /**
     * Headphones list of 30 entries for tiers 1 to 10.
     */
    public static ArrayList<Items> headphones;
    /**
     * Monitors list of 30 entries for tiers 1 to 10.
     */
    public static ArrayList<Items> monitors;
    /**
     * Holds Items.MIDI_KEYBOARD entries, 30 of them for tiers 1 to 10.
     */
    public static ArrayList<Items> keyboard;
    TextView title;
    ListView list;
    ItemsAdapter adapter;
    /**
     * Pager that shows the market pages through pagerAdapter.
     */
    ViewPager pager;
    PagerAdapter pagerAdapter;

    /**
     * Inflates the layout, wires the back button, rebuilds every list, and only then attaches the
     * pager adapter. Running this again, for example when the view is recreated, repeats all of
     * these steps, including the list rebuild.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view a parent twice.
        View view = inflater.inflate(R.layout.activity_market, container, false);
        backButton = view.findViewById(R.id.backButtonMarket);
        // A click calls the host's onBackPressed, the same handler the system back key uses, so
        // leaving the market follows the host's own back rules.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainPages) getActivity()).onBackPressed();
            }
        });

        // Items(category, tier, variant, price)
        micro = new ArrayList<>();
        // Each entry's position encodes its tier and variant order, so inserting or removing a row
        // shifts every later index in this list.
        micro.add(new Items(Items.MICROPHONE, 1, 1, 50));
        micro.add(new Items(Items.MICROPHONE, 1, 2, 100));
        micro.add(new Items(Items.MICROPHONE, 1, 3, 150));
        // Tier 2 begins at index 3, right after the three tier 1 variants.
        micro.add(new Items(Items.MICROPHONE, 2, 1, 300));
        micro.add(new Items(Items.MICROPHONE, 2, 2, 400));
        micro.add(new Items(Items.MICROPHONE, 2, 3, 500));
        micro.add(new Items(Items.MICROPHONE, 3, 1, 650));
        micro.add(new Items(Items.MICROPHONE, 3, 2, 800));
        micro.add(new Items(Items.MICROPHONE, 3, 3, 950));
        micro.add(new Items(Items.MICROPHONE, 4, 1, 1100));
        micro.add(new Items(Items.MICROPHONE, 4, 2, 1300));
        micro.add(new Items(Items.MICROPHONE, 4, 3, 1500));
        micro.add(new Items(Items.MICROPHONE, 5, 1, 1700));
        micro.add(new Items(Items.MICROPHONE, 5, 2, 2000));
        micro.add(new Items(Items.MICROPHONE, 5, 3, 2300));
        micro.add(new Items(Items.MICROPHONE, 6, 1, 2800));
        micro.add(new Items(Items.MICROPHONE, 6, 2, 3300));
        micro.add(new Items(Items.MICROPHONE, 6, 3, 3800));
        micro.add(new Items(Items.MICROPHONE, 7, 1, 4500));
        micro.add(new Items(Items.MICROPHONE, 7, 2, 5500));
        micro.add(new Items(Items.MICROPHONE, 7, 3, 6500));
        // Tier 8 starts at 10000, a big step up from 6500 for tier 7 variant 3; from here the gaps
        // between tiers widen sharply.
        micro.add(new Items(Items.MICROPHONE, 8, 1, 10000));
        micro.add(new Items(Items.MICROPHONE, 8, 2, 15000));
        micro.add(new Items(Items.MICROPHONE, 8, 3, 20000));
        micro.add(new Items(Items.MICROPHONE, 9, 1, 35000));
        micro.add(new Items(Items.MICROPHONE, 9, 2, 55000));
        micro.add(new Items(Items.MICROPHONE, 9, 3, 75000));
        micro.add(new Items(Items.MICROPHONE, 10, 1, 100000));
        micro.add(new Items(Items.MICROPHONE, 10, 2, 200000));
        // Last microphone entry, index 29: tier 10 variant 3 at 300000.
        micro.add(new Items(Items.MICROPHONE, 10, 3, 300000));

        // A new list object rather than a clear of the old one, so any earlier reference to
        // soundCards keeps its previous contents.
        soundCards = new ArrayList<>();
        soundCards.add(new Items(Items.SOUND_CARD, 1, 1, 30));
        soundCards.add(new Items(Items.SOUND_CARD, 1, 2, 50));
        soundCards.add(new Items(Items.SOUND_CARD, 1, 3, 80));
        soundCards.add(new Items(Items.SOUND_CARD, 2, 1, 180));
        soundCards.add(new Items(Items.SOUND_CARD, 2, 2, 250));
        soundCards.add(new Items(Items.SOUND_CARD, 2, 3, 330));
        soundCards.add(new Items(Items.SOUND_CARD, 3, 1, 490));
        soundCards.add(new Items(Items.SOUND_CARD, 3, 2, 580));
        soundCards.add(new Items(Items.SOUND_CARD, 3, 3, 700));
        soundCards.add(new Items(Items.SOUND_CARD, 4, 1, 900));
        soundCards.add(new Items(Items.SOUND_CARD, 4, 2, 1150));
        soundCards.add(new Items(Items.SOUND_CARD, 4, 3, 1300));
        soundCards.add(new Items(Items.SOUND_CARD, 5, 1, 1500));
        soundCards.add(new Items(Items.SOUND_CARD, 5, 2, 1700));
        soundCards.add(new Items(Items.SOUND_CARD, 5, 3, 2000));
        soundCards.add(new Items(Items.SOUND_CARD, 6, 1, 2350));
        soundCards.add(new Items(Items.SOUND_CARD, 6, 2, 2700));
        soundCards.add(new Items(Items.SOUND_CARD, 6, 3, 3100));
        soundCards.add(new Items(Items.SOUND_CARD, 7, 1, 3500));
        soundCards.add(new Items(Items.SOUND_CARD, 7, 2, 3900));
        soundCards.add(new Items(Items.SOUND_CARD, 7, 3, 4300));
        soundCards.add(new Items(Items.SOUND_CARD, 8, 1, 6000));
        soundCards.add(new Items(Items.SOUND_CARD, 8, 2, 8000));
        soundCards.add(new Items(Items.SOUND_CARD, 8, 3, 10000));
        soundCards.add(new Items(Items.SOUND_CARD, 9, 1, 20000));
        soundCards.add(new Items(Items.SOUND_CARD, 9, 2, 25000));
        soundCards.add(new Items(Items.SOUND_CARD, 9, 3, 30000));
        soundCards.add(new Items(Items.SOUND_CARD, 10, 1, 60000));
        soundCards.add(new Items(Items.SOUND_CARD, 10, 2, 70000));
        // Last sound card entry, index 29: tier 10 variant 3 at 80000.
        soundCards.add(new Items(Items.SOUND_CARD, 10, 3, 80000));

        // Mixer stops at tier 5, so indices above 14 do not exist here, while the 30-entry lists
        // go up to 29.
        mixer = new ArrayList<>();
        mixer.add(new Items(Items.MIXER, 1, 1, 800));
        mixer.add(new Items(Items.MIXER, 1, 2, 1500));
        mixer.add(new Items(Items.MIXER, 1, 3, 2200));
        mixer.add(new Items(Items.MIXER, 2, 1, 3000));
        mixer.add(new Items(Items.MIXER, 2, 2, 5000));
        mixer.add(new Items(Items.MIXER, 2, 3, 7000));
        mixer.add(new Items(Items.MIXER, 3, 1, 15000));
        mixer.add(new Items(Items.MIXER, 3, 2, 20000));
        mixer.add(new Items(Items.MIXER, 3, 3, 25000));
        mixer.add(new Items(Items.MIXER, 4, 1, 40000));
        mixer.add(new Items(Items.MIXER, 4, 2, 50000));
        mixer.add(new Items(Items.MIXER, 4, 3, 60000));
        // Tier 5 fills indices 12 to 14 and costs 110000 to 150000.
        mixer.add(new Items(Items.MIXER, 5, 1, 110000));
        mixer.add(new Items(Items.MIXER, 5, 2, 130000));
        mixer.add(new Items(Items.MIXER, 5, 3, 150000));

        soundproofing = new ArrayList<>();
        // Every soundproofing row uses variant 3, so variants 1 and 2 never appear in this list.
        // For example, tier 5 is at index 4 and costs 1200.
        soundproofing.add(new Items(Items.ISOLATION, 1, 3, 150));
        soundproofing.add(new Items(Items.ISOLATION, 2, 3, 250));
        soundproofing.add(new Items(Items.ISOLATION, 3, 3, 400));
        soundproofing.add(new Items(Items.ISOLATION, 4, 3, 800));
        soundproofing.add(new Items(Items.ISOLATION, 5, 3, 1200));
        soundproofing.add(new Items(Items.ISOLATION, 6, 3, 1900));
        soundproofing.add(new Items(Items.ISOLATION, 7, 3, 3200));
        soundproofing.add(new Items(Items.ISOLATION, 8, 3, 5000));
        soundproofing.add(new Items(Items.ISOLATION, 9, 3, 15000));
        // Last soundproofing entry, index 9: tier 10 at 30000.
        soundproofing.add(new Items(Items.ISOLATION, 10, 3, 30000));

        compressor = new ArrayList<>();
        // Compressor prices start at 1000, the highest entry price of any list here.
        compressor.add(new Items(Items.COMPRESSOR, 1, 1, 1000));
        compressor.add(new Items(Items.COMPRESSOR, 1, 2, 1700));
        compressor.add(new Items(Items.COMPRESSOR, 1, 3, 2400));
        compressor.add(new Items(Items.COMPRESSOR, 2, 1, 4500));
        compressor.add(new Items(Items.COMPRESSOR, 2, 2, 6000));
        compressor.add(new Items(Items.COMPRESSOR, 2, 3, 7500));
        compressor.add(new Items(Items.COMPRESSOR, 3, 1, 9000));
        compressor.add(new Items(Items.COMPRESSOR, 3, 2, 12000));
        compressor.add(new Items(Items.COMPRESSOR, 3, 3, 15000));
        // Tier 4 variant 1 at index 9 costs 35000, more than double the 15000 of tier 3 variant 3.
        compressor.add(new Items(Items.COMPRESSOR, 4, 1, 35000));
        compressor.add(new Items(Items.COMPRESSOR, 4, 2, 55000));
        compressor.add(new Items(Items.COMPRESSOR, 4, 3, 75000));
        // Tier 5 variant 1 is index 12 at 100000; the list ends at index 14 with 200000.
        compressor.add(new Items(Items.COMPRESSOR, 5, 1, 100000));
        compressor.add(new Items(Items.COMPRESSOR, 5, 2, 150000));
        compressor.add(new Items(Items.COMPRESSOR, 5, 3, 200000));

        microPreamp = new ArrayList<>();
        // Variant 1 costs 500, then the price triples to 1500 for variant 2 of the same tier.
        microPreamp.add(new Items(Items.PREAMP, 1, 1, 500));
        microPreamp.add(new Items(Items.PREAMP, 1, 2, 1500));
        microPreamp.add(new Items(Items.PREAMP, 1, 3, 2000));
        microPreamp.add(new Items(Items.PREAMP, 2, 1, 3800));
        microPreamp.add(new Items(Items.PREAMP, 2, 2, 5000));
        microPreamp.add(new Items(Items.PREAMP, 2, 3, 6200));
        microPreamp.add(new Items(Items.PREAMP, 3, 1, 8000));
        microPreamp.add(new Items(Items.PREAMP, 3, 2, 10000));
        microPreamp.add(new Items(Items.PREAMP, 3, 3, 12000));
        microPreamp.add(new Items(Items.PREAMP, 4, 1, 20000));
        microPreamp.add(new Items(Items.PREAMP, 4, 2, 30000));
        microPreamp.add(new Items(Items.PREAMP, 4, 3, 40000));
        microPreamp.add(new Items(Items.PREAMP, 5, 1, 65000));
        microPreamp.add(new Items(Items.PREAMP, 5, 2, 90000));
        microPreamp.add(new Items(Items.PREAMP, 5, 3, 125000));

        monitors = new ArrayList<>();
        // Monitors start at 20 for tier 1 variant 1 and climb to 50000 at index 29.
        monitors.add(new Items(Items.MONITORS, 1, 1, 20));
        monitors.add(new Items(Items.MONITORS, 1, 2, 40));
        monitors.add(new Items(Items.MONITORS, 1, 3, 60));
        monitors.add(new Items(Items.MONITORS, 2, 1, 100));
        monitors.add(new Items(Items.MONITORS, 2, 2, 150));
        monitors.add(new Items(Items.MONITORS, 2, 3, 300));
        monitors.add(new Items(Items.MONITORS, 3, 1, 500));
        monitors.add(new Items(Items.MONITORS, 3, 2, 700));
        monitors.add(new Items(Items.MONITORS, 3, 3, 1000));
        monitors.add(new Items(Items.MONITORS, 4, 1, 1200));
        monitors.add(new Items(Items.MONITORS, 4, 2, 1500));
        monitors.add(new Items(Items.MONITORS, 4, 3, 1800));
        monitors.add(new Items(Items.MONITORS, 5, 1, 2400));
        monitors.add(new Items(Items.MONITORS, 5, 2, 2700));
        monitors.add(new Items(Items.MONITORS, 5, 3, 3000));
        monitors.add(new Items(Items.MONITORS, 6, 1, 3400));
        monitors.add(new Items(Items.MONITORS, 6, 2, 3800));
        monitors.add(new Items(Items.MONITORS, 6, 3, 4100));
        monitors.add(new Items(Items.MONITORS, 7, 1, 4700));
        monitors.add(new Items(Items.MONITORS, 7, 2, 5200));
        monitors.add(new Items(Items.MONITORS, 7, 3, 5700));
        monitors.add(new Items(Items.MONITORS, 8, 1, 6500));
        monitors.add(new Items(Items.MONITORS, 8, 2, 7500));
        monitors.add(new Items(Items.MONITORS, 8, 3, 8500));
        monitors.add(new Items(Items.MONITORS, 9, 1, 10000));
        monitors.add(new Items(Items.MONITORS, 9, 2, 15000));
        monitors.add(new Items(Items.MONITORS, 9, 3, 20000));
        monitors.add(new Items(Items.MONITORS, 10, 1, 30000));
        monitors.add(new Items(Items.MONITORS, 10, 2, 40000));
        monitors.add(new Items(Items.MONITORS, 10, 3, 50000));

        headphones = new ArrayList<>();
        // Headphones tier 1 variant 1 at 10 is the lowest price in any list built here.
        headphones.add(new Items(Items.HEADPHONES, 1, 1, 10));
        headphones.add(new Items(Items.HEADPHONES, 1, 2, 20));
        headphones.add(new Items(Items.HEADPHONES, 1, 3, 30));
        headphones.add(new Items(Items.HEADPHONES, 2, 1, 80));
        headphones.add(new Items(Items.HEADPHONES, 2, 2, 120));
        headphones.add(new Items(Items.HEADPHONES, 2, 3, 180));
        headphones.add(new Items(Items.HEADPHONES, 3, 1, 200));
        headphones.add(new Items(Items.HEADPHONES, 3, 2, 250));
        headphones.add(new Items(Items.HEADPHONES, 3, 3, 300));
        headphones.add(new Items(Items.HEADPHONES, 4, 1, 500));
        headphones.add(new Items(Items.HEADPHONES, 4, 2, 550));
        headphones.add(new Items(Items.HEADPHONES, 4, 3, 600));
        headphones.add(new Items(Items.HEADPHONES, 5, 1, 800));
        headphones.add(new Items(Items.HEADPHONES, 5, 2, 900));
        headphones.add(new Items(Items.HEADPHONES, 5, 3, 1000));
        headphones.add(new Items(Items.HEADPHONES, 6, 1, 1500));
        headphones.add(new Items(Items.HEADPHONES, 6, 2, 1800));
        headphones.add(new Items(Items.HEADPHONES, 6, 3, 2100));
        headphones.add(new Items(Items.HEADPHONES, 7, 1, 3600));
        headphones.add(new Items(Items.HEADPHONES, 7, 2, 4000));
        headphones.add(new Items(Items.HEADPHONES, 7, 3, 4400));
        headphones.add(new Items(Items.HEADPHONES, 8, 1, 5000));
        headphones.add(new Items(Items.HEADPHONES, 8, 2, 5500));
        headphones.add(new Items(Items.HEADPHONES, 8, 3, 6000));
        headphones.add(new Items(Items.HEADPHONES, 9, 1, 7000));
        headphones.add(new Items(Items.HEADPHONES, 9, 2, 8000));
        headphones.add(new Items(Items.HEADPHONES, 9, 3, 9000));
        headphones.add(new Items(Items.HEADPHONES, 10, 1, 11000));
        headphones.add(new Items(Items.HEADPHONES, 10, 2, 15000));
        headphones.add(new Items(Items.HEADPHONES, 10, 3, 19000));

        controller = new ArrayList<>();
        // The controller list starts at 250 and holds 15 PADS entries in tier and variant order.
        controller.add(new Items(Items.PADS, 1, 1, 250));
        controller.add(new Items(Items.PADS, 1, 2, 350));
        controller.add(new Items(Items.PADS, 1, 3, 450));
        controller.add(new Items(Items.PADS, 2, 1, 700));
        controller.add(new Items(Items.PADS, 2, 2, 1000));
        controller.add(new Items(Items.PADS, 2, 3, 1300));
        controller.add(new Items(Items.PADS, 3, 1, 2300));
        controller.add(new Items(Items.PADS, 3, 2, 3500));
        // Tier 3 variant 3 costs 6900, almost double the 3500 of variant 2; no other variant step
        // in this list's first three tiers comes close to that ratio.
        controller.add(new Items(Items.PADS, 3, 3, 6900));
        controller.add(new Items(Items.PADS, 4, 1, 10000));
        controller.add(new Items(Items.PADS, 4, 2, 15000));
        controller.add(new Items(Items.PADS, 4, 3, 20000));
        controller.add(new Items(Items.PADS, 5, 1, 30000));
        controller.add(new Items(Items.PADS, 5, 2, 50000));
        controller.add(new Items(Items.PADS, 5, 3, 74000));

        keyboard = new ArrayList<>();
        // Keyboard prices run from 80 at index 0 to 40000 at index 29, with the same tier and
        // variant order as micro.
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 1, 1, 80));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 1, 2, 120));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 1, 3, 180));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 2, 1, 230));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 2, 2, 270));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 2, 3, 320));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 3, 1, 450));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 3, 2, 650));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 3, 3, 850));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 4, 1, 1000));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 4, 2, 1300));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 4, 3, 1600));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 5, 1, 2000));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 5, 2, 2400));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 5, 3, 2800));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 6, 1, 3100));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 6, 2, 3600));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 6, 3, 4100));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 7, 1, 4700));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 7, 2, 5300));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 7, 3, 5900));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 8, 1, 7000));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 8, 2, 8000));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 8, 3, 9000));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 9, 1, 12000));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 9, 2, 16000));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 9, 3, 20000));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 10, 1, 30000));
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 10, 2, 35000));
        // Last keyboard entry, index 29: tier 10 variant 3 at 40000.
        keyboard.add(new Items(Items.MIDI_KEYBOARD, 10, 3, 40000));


        // Found only after all ten lists are filled, so the adapter created next cannot run into
        // an unassigned list.
        pager = view.findViewById(R.id.marketPager);
        // requireNonNull throws if the fragment is not attached. Pages are registered with this
        // fragment's child manager, so they leave with its view and come back when it is opened
        // again.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), Objects.requireNonNull(getActivity()));
        // Attaching the adapter makes the pager ask it for pages; up to this point no market page
        // exists.
        pager.setAdapter(pagerAdapter);

        // The returned view, not the container, is what the fragment manager shows.
        return view;
    }

}
