/*
 * Puts space pixels above every item except the one at adapter position 0, so the gap falls only
 * between consecutive rows and never above the first.
 */
package com.selredor.rapstar.Classes;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the given space, in pixels, between the rows of a list.
 */
public class SpacesItemDecorator extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecorator(int space) {
        // Taken as given in pixels; no density scaling happens here.
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = space;
        }
    }
}
