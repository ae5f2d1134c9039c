package com.torlalix.miuirom.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torlalix.miuirom.Activity.RomListActivity;
import com.torlalix.miuirom.Item.ROMItem;
import com.torlalix.miuirom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows ROMs and filters them by device or ROM name. Every position refers to romItemListFiltered,
 * not the full list.
 */
public class ROMItemAdapter extends RecyclerView.Adapter<ROMItemAdapter.RomViewHolder> implements Filterable { //ROM item list adapter
    private Context context;
    private List<ROMItem> romItemList;
    private List<ROMItem> romItemListFiltered;
    private ROMAdapterListener listener;

    /**
     * Both lists start as the same object, so every ROM shows until a search is typed.
     * RomListActivity must implement ROMAdapterListener for this assignment to compile.
     */
    public ROMItemAdapter(Context context, List<ROMItem> romItemList, RomListActivity romListActivity) { //constructor
        this.context = context;
        this.romItemList = romItemList;
        this.romItemListFiltered = romItemList;
        this.listener = romListActivity;
    }

    @Override
    public Filter getFilter() {
        return new Filter() { //filtering codes for the search process
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ROMItem> result; //kept apart from romItemListFiltered, which the rows show until publishResults
                if (charString.isEmpty()) {
                    // An empty query brings back the full list itself, not a copy.
                    result = romItemList; //if the search string is empty, both list shall be the same
                } else {
                    List<ROMItem> filteredList = new ArrayList<>(); //else, pick out the items with the same keyword that the user searched
                    // Lowercased once here instead of once per row.
                    String query = charString.toLowerCase();
                    for (ROMItem row : romItemList) {
                        // A row stays if either name contains the query, ignoring case: "redmi"
                        // keeps every ROM for a Redmi device, whatever the ROM is called.
                        if (row.getDeviceName().toLowerCase().contains(query) || row.getROMName().toLowerCase().contains(query)){
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                romItemListFiltered = (ArrayList<ROMItem>) filterResults.values;
                // The filtered list can change arbitrarily, so the whole list is redrawn.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public RomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_row_item, parent, false);

        return new RomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RomViewHolder holder, int position) {
        ROMItem romItem = romItemListFiltered.get(position);
        holder.txtROMName.setText(romItem.getROMName());

        // overrideOf(400, 200) makes Glide decode every thumbnail at 400 by 200 pixels, whatever
        // the view size.
        Glide.with(context).load(romItem.getRomImageUrl()).apply(RequestOptions.overrideOf(400, 200)).into(holder.thumbnail); //load the ROM's thumbnail using Glide
    }

    @Override
    public int getItemCount() {
        return romItemListFiltered.size();
    }

    public class RomViewHolder extends RecyclerView.ViewHolder {
        public TextView txtROMName;
        public ImageView thumbnail;

        public RomViewHolder(View view) {
            super(view);
            // The device row layout is reused, so the ROM name goes into the view with id
            // txtDeviceName.
            txtROMName = view.findViewById(R.id.txtDeviceName);
            thumbnail = view.findViewById(R.id.thumbnail);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the ROM sent matches the current
                    // filtered list. A row with no position yet sends nothing.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onROMSelected(romItemListFiltered.get(getAdapterPosition())); //send the selected item to the ROM list activity
                    }
                }
            });
        }
    }

    public interface ROMAdapterListener {
        void onROMSelected(ROMItem rom);
    }
}
