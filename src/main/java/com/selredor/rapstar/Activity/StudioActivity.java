/*
 * Shows the player's studio slots in a RecyclerView and lets the player fill, swap, repair, empty
 * and add slots, working on the studio and money held in MainActivity.save. A context menu on a
 * slot sets itemPosition and routes to onContextItemSelected. That method either opens
 * dialogAddItem, whose candidate list depends on the slot and on the resetItem flag, or changes
 * the slot directly. Each path ends in resetList, which rebuilds the adapter and the price label.
 * The level button buys the next studio level at a fixed price per level, adds a slot and may show
 * an interstitial ad. Slots 0 to 2 are kept to one type each, with a blank level-0 item marking an
 * empty one, while later slots may be null.
 */
package com.selredor.rapstar.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.selredor.rapstar.Adapters.StudioItemAdapter2;
import com.selredor.rapstar.Adapters.StudioItemsAdapter;
import com.selredor.rapstar.Classes.Items;
import com.selredor.rapstar.Classes.RecordingStudio;
import com.selredor.rapstar.Classes.SpacesItemDecorator;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.Objects;

public class StudioActivity extends Fragment {
    // ресурсы
    RecordingStudio studio = MainActivity.save.getStudio();
    // рисайклер
    RecyclerView list;
    // адаптер для списка
    StudioItemAdapter2 adapter;
    // дополнительные цены на прокачку
    int lvlUpMoney1 = 1000;
    int lvlUpMoney2 = 7000;
    int lvlUpMoney3 = 15000;
    int lvlUpMoney4 = 75000;
    int lvlUpMoney5 = 230000;
    int lvlUpMoney6 = 5000000;
    /**
     * Slot index taken from the context menu item's order. It is -1 until the first menu pick, and
     * the repair dialog's button reads it later.
     */
    int itemPosition = -1;
    // кнопка поднятия уровня и надпись на ней
    ConstraintLayout lvlButton;
    TextView upText;
    //  кнопка назад
    FrameLayout backButton;
    // флаг замены на просто улучшение
    boolean resetItem = false;
    // представитель рекламы
    private InterstitialAd mInterstitialAd;
    // хелп
    ImageView helpButton;

    /**
     * диалог выбора предмета для слота студии
     */
    private void dialogAddItem() {
        // параметры диалогового окна
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());

        adb.setView(getActivity().getLayoutInflater().inflate(R.layout.list_dialog, null));

        final AlertDialog dialog = adb.create();
        // The dialog is shown before findViewById because the inflated content is not attached to
        // the dialog until it is shown.
        dialog.show();
        // ресурсы окна
        ListView itemList = dialog.findViewById(R.id.dialogList);

        // создание списка с предметами, которые в зависимости от нажатой кнопки, будут прогружены в список
        final ArrayList<Items> addItems = new ArrayList<>();


        if (!resetItem) {
            // Extra slots (index 3 and up) offer each inventory item whose type is not already in
            // a filled slot. For example, with a microphone, sound card and monitors installed,
            // only items of other types are listed.
            if (itemPosition > 2){
                // если уже это дополнительное оборудование то можно добавить там что угодно не являющиеся этим предметом
                for (int j = 0; j < MainActivity.save.getStudio().getItemsList().size(); j++) {
                    boolean flag = false;
                    for (Items items : MainActivity.save.getStudio().getStudioItem()
                    ) {
                        if (items != null) {
                            if (MainActivity.save.getStudio().getItemsList().get(j).getType() == items.getType()) {
                                flag = true;
                            }
                        }
                    }
                    // flag marks a type clash with a filled slot; null slots were skipped in the
                    // check above.
                    if (!flag) {
                        addItems.add(MainActivity.save.getStudio().getItemsList().get(j));
                    }
                }
            } else {
                // Base slots offer only their own type: slot 0 microphones, slot 1 sound cards,
                // slot 2 monitors.
                for (Items items : studio.getItemsList()
                ) {
                    if (itemPosition == 0 && items.getType() == Items.MICROPHONE) {
                        addItems.add(items);
                    }

                    if (itemPosition == 1 && items.getType() == Items.SOUND_CARD) {
                        addItems.add(items);
                    }
                    if (itemPosition == 2 && items.getType() == Items.MONITORS) {
                        addItems.add(items);
                    }
                }
            }
        } else {
            // Upgrade mode lists the inventory items of the same type as the item now in the slot,
            // so the player swaps like for like.
            for (int i = 0; i < MainActivity.save.getStudio().getItemsList().size(); i++) {
                if (MainActivity.save.getStudio().getItemsList().get(i).getType() == MainActivity.save.getStudio().getStudioItem().get(itemPosition).getType()) {
                    addItems.add(MainActivity.save.getStudio().getItemsList().get(i));
                }
            }
            // Cleared here, before any pick is made, so closing the dialog without a choice does
            // not carry the flag into the next dialog.
            resetItem = false;
        }


        // подгрузка узорной фигни
        StudioItemsAdapter lvlAdapter =
                new StudioItemsAdapter(getActivity(), R.layout.studio_item, addItems);
        itemList.setAdapter(lvlAdapter);

        // при нажатии на элемент
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked item moves from the inventory into the slot. What the slot held goes
                // back to the list, as on removal, unless it is a blank level-0 item. An empty
                // list just shows an empty dialog.
                Items previous = studio.getStudioItem().get(itemPosition);
                studio.getStudioItem().set(itemPosition, addItems.get(position));
                // List.remove(Object) drops the first inventory entry equal to the pick.
                studio.getItemsList().remove(addItems.get(position));
                if (previous != null && previous.getLevel() > 0) studio.getItemsList().add(previous);
                resetList();
                //и закрываем диалог
                dialog.dismiss();
            }
        });
    }

    /**
     * обработка пунктов контекстного меню слота студии
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu item's order carries the slot index, and its id selects the action: 0 place, 1
        // replace with a same-type item, 2 repair, 3 remove.
        itemPosition = item.getOrder();
        //Запускаем соответствующий метод

        switch (item.getItemId()) {
            // поставить
            case 0:
                dialogAddItem();
                break;
            case 1:
                // список не заполнен
                if (!studio.getItemsList().isEmpty()) {
                    // проверка на внеочередное улучшение
                    boolean flag = false;
                    // Only the type of the item in the slot matters. The first inventory item of
                    // that type is enough to open the dialog in upgrade mode; otherwise the same
                    // no-items message as for an empty inventory is shown.
                    for (Items items : MainActivity.save.getStudio().getItemsList()
                    ) {
                        if (items.getType() == MainActivity.save.getStudio().getStudioItem().get(itemPosition).getType()) {
                            resetItem = true;
                            flag = true;
                            dialogAddItem();
                            break;
                        }
                    }
                    if (!flag) {
                        Toast.makeText(getActivity(), R.string.massage_no_items_to_studio, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // если нельзя улучшать выведется сообщение
                    Toast.makeText(getActivity(), R.string.massage_no_items_to_studio, Toast.LENGTH_SHORT).show();
                }

                break;

            case 2:
                // окно для фикса оборудования
                final int fixMoney = studio.getStudioItem().get(itemPosition).getSell() / 4;

                // параметры окна
                AlertDialog.Builder adb2 = new AlertDialog.Builder(getActivity());

                // Repair costs a quarter of the item's sell value, rounded down by int division;
                // for example, sell 1000 gives 250 and sell 7 gives 1. The player needs strictly
                // more money than that, so money equal to the price is refused.
                adb2.setTitle(R.string.fix_items_title).setMessage(getString(R.string.fix_items_massage, fixMoney)).setPositiveButton(R.string.positive_batton_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // если достаточно денег
                        if (MainActivity.save.getActor().getMoney() > fixMoney) {
                            // отульняем покупку
                            MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - fixMoney);
                            // покпка (изменяем здоровье на мах)
                            MainActivity.save.getStudio().getStudioItem().get(itemPosition).setHeals(studio.getStudioItem().get(itemPosition).maxHeals);
                            // если все ок выкидываем сообщение
                            Toast.makeText(getActivity(), getString(R.string.fix_completed_massage), Toast.LENGTH_SHORT).show();
                            // сбрасываем интерфейс
                            resetList();
                        } else {
                            // если денег мало выбивает сообщение
                            Toast.makeText(getActivity(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // при нажатии ничего не происходит
                    }
                });

                final AlertDialog dialog2 = adb2.create();
                // A touch outside does not close it, so the player has to answer with one of the
                // buttons.
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.show();

                break;
            // снять предмет из слота
            case 3:
                // Extra slots are emptied to null, and their item goes back to the inventory
                // whatever its level.
                if (itemPosition > 2){
                    // если уже это дополнительное оборудование то его мы кладем в список
                    studio.getItemsList().add(studio.getStudioItem().get(itemPosition));
                    // заменяем его на null
                    studio.getStudioItem().set(itemPosition, null);

                }
                //обнуление нажатой позиции
                if (itemPosition == 0){
                    // если в этом конкретном предмете есть доп предметы(то улучшения) то их в список добавляем
                    // очищать не нужно тк сброс и так пойдет
                    if (studio.getStudioItem().get(itemPosition).getLevel() > 0) {
                        studio.getItemsList().add(studio.getStudioItem().get(itemPosition));
                    }
                    // The base slot is not left null; it gets a blank level-0 microphone, which
                    // the level check above treats as nothing to return.
                    studio.getStudioItem().set(itemPosition, new Items(Items.MICROPHONE,0,0,0));
                }
                if (itemPosition == 1){
                    // если в этом конкретном предмете есть доп предметы(то улучшения) то их в список добавляем
                    // очищать не нужно тк сброс и так пойдет
                    if (studio.getStudioItem().get(itemPosition).getLevel() > 0) {
                        studio.getItemsList().add(studio.getStudioItem().get(itemPosition));
                    }
                    studio.getStudioItem().set(itemPosition, new Items(Items.SOUND_CARD,0,0,0));
                }
                if (itemPosition == 2){
                    // если в этом конкретном предмете есть доп предметы(то улучшения) то их в список добавляем
                    // очищать не нужно тк сброс и так пойдет
                    if (studio.getStudioItem().get(itemPosition).getLevel() > 0) {
                        MainActivity.save.getStudio().getItemsList().add(studio.getStudioItem().get(itemPosition));
                    }
                    studio.getStudioItem().set(itemPosition, new Items(Items.MONITORS,0,0,0));
                }
                break;

        }
        // сброс списка на общие значения
        resetList();
        // Runs for every action, including those whose dialog is still open. The list first shows
        // the state before the dialog choice, and the dialog handlers refresh it again.
        return super.onContextItemSelected(item);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // привязка всех переменный
        View rootView = inflater.inflate(R.layout.activity_studio, container, false);
        upText = rootView.findViewById(R.id.upStudioText);
        lvlButton = rootView.findViewById(R.id.upStudioButton);
        backButton = rootView.findViewById(R.id.backButtonStudio);
        helpButton = rootView.findViewById(R.id.studioHelpButton);

        // инициализация представителя рекламы(mInterstitialAd)
        mInterstitialAd = new InterstitialAd(Objects.requireNonNull(getActivity()));
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // A new ad is requested after each close, since a shown interstitial is not shown a second
        // time.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // создаем новое предложение)))
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // кнопка помощи: диалог со списком подсказок
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // пункты помощи
                ArrayList<String> itemList = new ArrayList<>();
                itemList.add(getString(R.string.help_studio_message1));
                itemList.add(getString(R.string.help_studio_message2));
                itemList.add(getString(R.string.help_studio_message3));
                itemList.add(getString(R.string.help_studio_message4));
                // создаем адаптер с простым шаблоном
                ArrayAdapter<String> listAdapter = new ArrayAdapter<>(getActivity(),android.R.layout.simple_list_item_1, itemList);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.help_tittle);
                // кнопка отмены
                builder.setPositiveButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                // The four hints are for reading only; a click runs an empty handler, and the list
                // dialog closes on the click.
                builder.setAdapter(listAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });

        // назад!
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // непосредственно нажатие на кнопку
                ((MainPages)  getActivity()).onBackPressed();
            }
        });
        // движ с кнопками
        lvlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // если нажали у нас первый лвл то необходимо, чтобы хватило бабок
                if (studio.getStudioLvl() == 1){
                    if (MainActivity.save.getActor().getMoney() >= lvlUpMoney1) {
                        // если есть бабки то вываливается издевка
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        // при этом уровень студии повышается на один
                        MainActivity.save.getStudio().setStudioLvl(MainActivity.save.getStudio().getStudioLvl() + 1);
                        // и добавляется доп ячейка для слота
                        MainActivity.save.getStudio().addStudioItem();
                        // и бабки понижаем
                        MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - lvlUpMoney1);
                        // обновили
                        resetList();
                    } else {
                        // A refused purchase leaves the level, slots and money as they were.
                        Toast.makeText(getActivity(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                    }
                }
                // остальное как и бывало
                else if (studio.getStudioLvl() == 2){
                    if (MainActivity.save.getActor().getMoney() >= lvlUpMoney2) {

                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        MainActivity.save.getStudio().setStudioLvl(MainActivity.save.getStudio().getStudioLvl() + 1);
                        MainActivity.save.getStudio().addStudioItem();
                        MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - lvlUpMoney2);
                        resetList();
                    } else {
                        Toast.makeText(getActivity(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                    }
                } else if (studio.getStudioLvl() == 3){
                    if (MainActivity.save.getActor().getMoney() >= lvlUpMoney3) {

                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        MainActivity.save.getStudio().setStudioLvl(MainActivity.save.getStudio().getStudioLvl() + 1);
                        MainActivity.save.getStudio().addStudioItem();
                        MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - lvlUpMoney3);
                        resetList();
                    } else {
                        Toast.makeText(getActivity(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                    }
                } else if (studio.getStudioLvl() == 4){
                    if (MainActivity.save.getActor().getMoney() >= lvlUpMoney4) {

                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        MainActivity.save.getStudio().setStudioLvl(MainActivity.save.getStudio().getStudioLvl() + 1);
                        MainActivity.save.getStudio().addStudioItem();
                        MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - lvlUpMoney4);
                        resetList();
                    } else {
                        Toast.makeText(getActivity(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                    }
                } else if (studio.getStudioLvl() == 5){
                    if (MainActivity.save.getActor().getMoney() >= lvlUpMoney5) {

                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        MainActivity.save.getStudio().setStudioLvl(MainActivity.save.getStudio().getStudioLvl() + 1);
                        MainActivity.save.getStudio().addStudioItem();
                        MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - lvlUpMoney5);
                        resetList();
                    } else {
                        Toast.makeText(getActivity(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                    }
                } else if (studio.getStudioLvl() == 6){
                    if (MainActivity.save.getActor().getMoney() >= lvlUpMoney6) {

                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        MainActivity.save.getStudio().setStudioLvl(MainActivity.save.getStudio().getStudioLvl() + 1);
                        MainActivity.save.getStudio().addStudioItem();
                        MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - lvlUpMoney6);
                        resetList();
                    } else {
                        Toast.makeText(getActivity(), R.string.enough_money_massage, Toast.LENGTH_SHORT).show();
                    }
                }
                // всегда сбрасываем бар актера
                ((MainPages)getActivity()).resetMainBar();
            }
        });
        // инит списка
        list = rootView.findViewById(R.id.studioItemList);
        // сбрасываем список(все время в нем меняется контент)
        resetList();
        // ставим декоратор (который отступы ставит)
        list.addItemDecoration(new SpacesItemDecorator(10));
        return rootView;
    }

    /**
     * обновление списка слотов и надписи на кнопке улучшения
     */
    void resetList() {
        // определяем студию актера
        studio = MainActivity.save.getStudio();
        // создаем адаптер списка
        adapter = new StudioItemAdapter2();
        // задаем список из студии(слота)
        adapter.setItems(studio.getStudioItem());
        // привычный лэйот
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // если у актера 7(7) то кнопка не нужна
        if (studio.getStudioLvl() == 7){
            lvlButton.setVisibility(View.INVISIBLE);
        }
        // для определения цены апа
        int money;
        // Level 6 and any other value fall to lvlUpMoney6, so at level 7 the label is still set
        // even though the button is hidden.
        if (studio.getStudioLvl() == 1){money = lvlUpMoney1;}
        else if (studio.getStudioLvl() == 2){money = lvlUpMoney2;}
        else if (studio.getStudioLvl() == 3){money = lvlUpMoney3;}
        else if (studio.getStudioLvl() == 4){money = lvlUpMoney4;}
        else if (studio.getStudioLvl() == 5){money = lvlUpMoney5;}
        else {money = lvlUpMoney6;}
        // цена в тысячах, если от 1000
        if (money >= 1000){
            upText.setText(getString(R.string.studio_lvl_up_button, money/1000)+ "\u041a $");

        } else {
            upText.setText(getString(R.string.studio_lvl_up_button, money)+ "$");
        }

    }
}
