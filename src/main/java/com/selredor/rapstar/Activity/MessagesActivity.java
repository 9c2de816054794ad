/*
 * Shows the actor's messages in a RecyclerView and offers a delete-all button that asks for
 * confirmation first. Confirming replaces the actor's messagesList in MainActivity.save with a new
 * empty list, rebuilds the adapter over it through resetList, and then calls ratingBar on the
 * host. The host must therefore be a MainActivity.
 */
package com.selredor.rapstar.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selredor.rapstar.Adapters.MessagesAdapter;
import com.selredor.rapstar.Classes.SpacesItemDecorator;
import com.selredor.rapstar.R;

import java.util.ArrayList;

public class MessagesActivity extends Fragment {

    private RecyclerView messageList;
    MessagesAdapter adapter;
    private FrameLayout deleteButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, container, false);

        messageList = view.findViewById(R.id.messagesList);
        deleteButton = view.findViewById(R.id.deleteAllMessagesButton);
        // The button only opens a dialog; nothing is removed until its positive button is pressed.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.delete_meseges_alert);
                builder.setPositiveButton(R.string.positive_batton_yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Assigns a new empty list instead of clearing the old one, and
                                // the adapter now showing was built with the old reference; that
                                // is why resetList must run next.
                                MainActivity.save.getActor().messagesList = new ArrayList<>();
                                resetList();
                                ((MainActivity) getActivity()).ratingBar();
                            }
                        });
                // Nothing to do here, because an AlertDialog closes itself when a button is
                // pressed.
                builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        resetList();
        // The decoration is added once here rather than in resetList, because each
        // addItemDecoration call stacks another decoration.
        messageList.addItemDecoration(new SpacesItemDecorator(10));

        return view;
    }

    /**
     * Builds a new adapter over whatever list the actor holds right now and attaches it with a
     * fresh LinearLayoutManager. messageList must already be bound, so this works only after
     * onCreateView has found it.
     */
    void resetList(){
        adapter = new MessagesAdapter(MainActivity.save.getActor().messagesList, getContext());
        messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageList.setAdapter(adapter);
    }
}
