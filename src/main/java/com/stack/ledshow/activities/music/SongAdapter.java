/*
 * Binds Song objects to item_song_recycle rows of a RecyclerView. setList swaps the backing list
 * and refreshes every row, and onBindViewHolder fills the title, singer and cover. A tap on a
 * row's root sends the row's current adapter position to the listener given by setListener, and is
 * dropped when none is set.
 */
package com.stack.ledshow.activities.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stack.ledshow.databinding.ItemSongRecycleBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Song rows (item_song_recycle): title, singer and cover. A tap reports the row position.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {
    private final Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setList is first called.
     */
    private List<Song> list = new ArrayList<>();
    private OnItemClickListener listener;

    public SongAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list given, not a copy, so later changes to it show on the next refresh.
     */
    public void setList(List<Song> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView attaches rows itself, so the row is inflated against parent only for its
        // layout params.
        return new SongViewHolder(ItemSongRecycleBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
        Song song = list.get(position);
        holder.binding.songTitle.setText(song.getSong());
        holder.binding.songOther.setText(song.getSinger());
        // A null cover clears the image, so a recycled row does not keep the previous song's
        // picture.
        holder.binding.songHeadImage.setImageBitmap(song.getImage());
        holder.binding.itemRoot.setOnClickListener(v -> {
            if (listener == null) return;
            // The position is read at tap time, not taken from the bound position, so it stays
            // correct after rows move; it is RecyclerView.NO_POSITION (-1) when the row is no
            // longer bound.
            listener.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the row's binding so binding a row needs no findViewById lookups.
     */
    public static class SongViewHolder extends RecyclerView.ViewHolder {
        final ItemSongRecycleBinding binding;

        SongViewHolder(ItemSongRecycleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
