package app.core;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks for drag and swipe on RecyclerView items: selection, clearing and swipe of a holder at
 * a position, plus per-frame drawing with the current x and y offsets.
 */
public interface ItemTouchCallback {
    void onSelected(RecyclerView.ViewHolder viewHolder, int position);

    void onCleared(RecyclerView.ViewHolder viewHolder, int position);

    void onSwiped(RecyclerView.ViewHolder viewHolder, int position);

    void onDraw(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

}
