/*
 * Shows news entries in a RecyclerView and lets a floating button jump to the next entry about the
 * player's own actor. Page 0 keeps only news from the current save month, while other pages show
 * every entry. onCreateView records the indexes of entries whose player name equals the actor's
 * name, and each button press scrolls to the first recorded index below the last fully visible
 * row.
 */
package com.selredor.rapstar.PageFragmentAdapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Adapters.NewsAdapter;
import com.selredor.rapstar.Classes.News;
import com.selredor.rapstar.Classes.SpacesItemDecorator;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.List;

public class NewsPageFragment extends Fragment {
    static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";

    /**
     * scrollPosition is only written and read inside the button's click handler; pageNumber comes
     * from the arguments.
     */
    int scrollPosition, pageNumber;
    /**
     * Indexes into newsList of the actor's entries, in ascending order because they are added
     * while walking the list from the start.
     */
    ArrayList<Integer> actorPositions;
    List<News> newsList;

    public NewsPageFragment() {
        // Required empty public constructor
    }

    public static NewsPageFragment newInstance(int position) {
        NewsPageFragment pageFragment = new NewsPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_PAGE_NUMBER, position);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Depends on the arguments set by newInstance; without them getArguments() is null.
        pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);

        // Filtering example: with save.month equal to 5, only entries whose getMonth() returns 5
        // are kept, in their original order.
        if (pageNumber == 0) {
            newsList = new ArrayList<>();
            actorPositions = new ArrayList<>();
            for (News news : MainActivity.save.newsList)
                if (news.getMonth() == MainActivity.save.month) newsList.add(news);
        } else {
            actorPositions = new ArrayList<>();
            // A new ArrayList copying the saved list, so entries added to the save later do not
            // appear on this page, though the News objects themselves are shared.
            newsList = new ArrayList<>(MainActivity.save.newsList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, null);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final FloatingActionButton fab = view.findViewById(R.id.scrollActorItemButton);

        final NewsAdapter adapter = new NewsAdapter();
        adapter.setItems(newsList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacesItemDecorator(10));

        // Matching is by exact name equality, so every entry whose player name equals the actor's
        // name is recorded, regardless of the news content.
        for (int i = 0; i < newsList.size(); i++) {
            if (newsList.get(i).getPlayerName().equals(MainActivity.save.getActor().getName())) {
                actorPositions.add(i);
            }
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RecyclerView returns NO_POSITION (-1) when no row is fully visible, in which
                // case the first recorded index, even 0, counts as ahead.
                scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                // Example: with actorPositions [2, 7, 15] and row 7 the last fully visible, the
                // list jumps to 15; once row 15 or later is fully visible, no index is greater and
                // the press does nothing.
                for (int scroll : actorPositions) {
                    if (scroll > scrollPosition) {
                        recyclerView.scrollToPosition(scroll);
                        break;
                    }
                }
            }
        });
        return view;
    }
}
