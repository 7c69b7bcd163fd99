/*
 * An ItemTouchHelper callback that edits the same picture list PlantPictureAdapter shows. A drag
 * start (onSelectedChanged) records the start position and clears the over-bar flag, onChildDraw
 * tracks whether the dragged item's bottom reaches the delete bar, and onMove reorders the list
 * and the adapter. clearView, at the end of the drag, either removes the item when it was dropped
 * over the bar or reports a finished reorder. deleted and moved are set here but cleared only
 * through setDeleted and setMoved, so the owner has to reset them between drags.
 */
package com.draradex.rrgf.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.draradex.rrgf.adapter.PlantPictureAdapter;
import com.draradex.rrgf.bean.PhotoWallItemBean;
import com.draradex.rrgf.util.MeasureUtil;

import java.util.List;

/**
 * Drags the plant pictures: a picture moves among the pictures (the add tile "00000" stays put),
 * and one let go over the delete bar at the bottom of the list (50dp high) is removed. The
 * listener hears when a drag starts and ends, when the picture enters or leaves the delete bar,
 * the deletion (the picture's place when the drag began) and a finished reorder.
 */
public class PlantImageCallback extends ItemTouchHelper.Callback {

    public interface DragListener {
        void deleteState(boolean delete);

        void dragState(boolean started);

        void deleteSucceed(int num, boolean bIsMoved);

        void moveCompleted();
    }

    private static final int DELETE_BAR_DP = 50;

    private final PlantPictureAdapter adapter;
    /**
     * Edited in place by onMove and clearView, so it must be the list the adapter draws, or
     * positions stop matching.
     */
    private List<PhotoWallItemBean> datas;
    private DragListener dragListener;
    /**
     * True while the current drag holds the item over the delete bar.
     */
    private boolean inDeleteBar;
    /**
     * Once true, clearView deletes nothing more until setDeleted(false) is called.
     */
    private boolean deleted;
    private boolean moved;
    /**
     * Stays -1 until the first drag starts; afterwards it holds the position where the last drag
     * began.
     */
    private int fromPosition = -1;

    public PlantImageCallback(PlantPictureAdapter adapter, List<PhotoWallItemBean> datas) {
        this.adapter = adapter;
        this.datas = datas;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setDatas(List<PhotoWallItemBean> datas) {
        this.datas = datas;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setMoved(boolean moved) {
        this.moved = moved;
    }

    private boolean isAddTile(int position) {
        // Positions out of range, such as NO_POSITION (-1), are treated like the add tile, so they
        // can never move or be moved onto.
        return position < 0 || position >= datas.size() || "00000".equals(datas.get(position).getUrl());
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isAddTile(viewHolder.getAdapterPosition())) {
            // No flags, so the add tile cannot be dragged at all.
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, so onSwiped never fires.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Refusing a move onto the add tile keeps it in its place.
        if (isAddTile(from) || isAddTile(to)) {
            return false;
        }
        // For example, moving from 0 to 2 removes item 0, shifts items 1 and 2 down one place, and
        // inserts the removed item at 2.
        datas.add(to, datas.remove(from));
        adapter.notifyItemMoved(from, to);
        moved = true;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // the screen starts the drag itself on a long click
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag is recorded; the idle call at the end, which has a null holder,
        // is ignored here.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            fromPosition = viewHolder.getAdapterPosition();
            inDeleteBar = false;
            if (dragListener != null) {
                dragListener.dragState(true);
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only frames the finger is driving change the state, so the settle animation after
        // release cannot flip it.
        if (isCurrentlyActive) {
            // For example, if 50dp comes to 100 px on a list 1000 px tall, the bar starts at 900.
            int barTop = recyclerView.getHeight() - MeasureUtil.dip2px(recyclerView.getContext(), DELETE_BAR_DP);
            // The item's bottom plus the drag offset is compared, so the item counts as over the
            // bar as soon as its lower edge reaches the bar.
            boolean over = viewHolder.itemView.getBottom() + dY >= barTop;
            // The listener is told only on entering or leaving the bar, not on every frame.
            if (over != inDeleteBar) {
                inDeleteBar = over;
                if (dragListener != null) {
                    dragListener.deleteState(over);
                }
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // a picture let go over the delete bar goes at once, without flying back first
        return inDeleteBar ? 0 : super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The scale is reset to 1 so that a recycled view is not left scaled after the drag.
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        if (dragListener != null) {
            dragListener.dragState(false);
        }
        // A drop over the bar deletes only if no earlier deletion is still pending.
        if (inDeleteBar && !deleted) {
            inDeleteBar = false;
            int position = viewHolder.getAdapterPosition();
            // Guards against NO_POSITION, or a position past the end of the list, before removing.
            if (position >= 0 && position < datas.size()) {
                deleted = true;
                datas.remove(position);
                adapter.notifyItemRemoved(position);
                if (dragListener != null) {
                    dragListener.deleteState(false);
                    // Reports where the drag began, not where the item ended, together with
                    // whether any reorder has happened since moved was last cleared.
                    dragListener.deleteSucceed(fromPosition, moved);
                }
            }
        } else if (moved && dragListener != null) {
            dragListener.moveCompleted();
        }
        // Reset in every case so the next drag starts outside the bar.
        inDeleteBar = false;
    }
}
