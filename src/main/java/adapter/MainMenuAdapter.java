/*
 * Binds a list of home-menu items to grid tiles, where each tile is a single TextView. A tap on a
 * tile reports its item to the OnMenuItemClickListener given to the constructor. The adapter keeps
 * the caller's list, so the tile count and order follow that list.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavel.zeynahehayat.urdu.novel.R;

import java.util.List;

import common.MainMenuItem;
import listener.OnMenuItemClickListener;

/** The home menu's tiles: each shows its item's title and hands the tapped item to the listener. */
public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.TileHolder> {
    private final List<MainMenuItem> items;
    private final OnMenuItemClickListener listener;

    public MainMenuAdapter(List<MainMenuItem> items, OnMenuItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs the root of item_main_menu to be a TextView. Passing attachToRoot as
        // false leaves adding the view to RecyclerView.
        return new TileHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        MainMenuItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // A new click listener is set on every bind, so a recycled tile reports the item now at
        // its position, not the one it first showed.
        holder.title.setOnClickListener(view -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TileHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
