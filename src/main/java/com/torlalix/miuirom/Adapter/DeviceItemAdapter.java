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
import com.torlalix.miuirom.Activity.MainActivity;
import com.torlalix.miuirom.Item.DeviceItem;
import com.torlalix.miuirom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows devices in user_row_item rows and filters them by name. Every position refers to
 * deviceItemListFiltered, not the full list.
 */
public class DeviceItemAdapter extends RecyclerView.Adapter<DeviceItemAdapter.MyViewHolder> implements Filterable { //Device item list adapter

    private Context context;
    private List<DeviceItem> deviceItemList;
    private List<DeviceItem> deviceItemListFiltered;
    private DeviceAdapterListener listener;

    /**
     * The listener argument is stored as a DeviceAdapterListener, so MainActivity must implement
     * that interface. Both lists start as the same object, so every device shows until a search is
     * typed.
     */
    public DeviceItemAdapter(Context context, List<DeviceItem> deviceItemList, MainActivity listener) { //constructor
        this.context = context;
        this.listener = listener;
        this.deviceItemList = deviceItemList;
        this.deviceItemListFiltered = deviceItemList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_row_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes the filtered list, which matches the full list only when the search
        // text is empty.
        DeviceItem deviceItem = deviceItemListFiltered.get(position);
        holder.txtDeviceName.setText(deviceItem.getDeviceName());

        // Glide ties the load to the context's lifecycle and replaces any earlier request on a
        // recycled ImageView, so a reused row does not keep an old thumbnail.
        Glide.with(context).load(deviceItem.getDeviceImageUrl()).apply(RequestOptions.centerCropTransform()).into(holder.thumbnail); //load the devices thumbnail using Glide
    }

    @Override
    public int getItemCount() {
        return deviceItemListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() { //filtering codes for the search process

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DeviceItem> result; //kept apart from deviceItemListFiltered, which the rows show until publishResults
                // An empty query brings back the full list itself, not a copy.
                if (charString.isEmpty()) {
                    result = deviceItemList; //if the search string is empty, both list shall be the same
                } else {
                    List<DeviceItem> filteredList = new ArrayList<>(); //else, pick out the items with the same keyword that the user searched
                    for (DeviceItem row : deviceItemList) {
                        // Case-insensitive substring match: "note" keeps "Redmi Note 8" and "Mi
                        // Note 10" but drops "Mi 9".
                        if (row.getDeviceName().toLowerCase().contains(charString.toLowerCase())){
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
                deviceItemListFiltered = (ArrayList<DeviceItem>) filterResults.values;
                // The filtered list can shrink, grow or reorder, so the whole list is redrawn
                // instead of single rows.
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDeviceName;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            txtDeviceName = view.findViewById(R.id.txtDeviceName);
            thumbnail = view.findViewById(R.id.thumbnail);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the item sent matches the current
                    // filtered list even after the row was rebound. A row with no position yet sends nothing.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onDeviceSelected(deviceItemListFiltered.get(getAdapterPosition())); //send the selected item to the main activity
                    }
                }
            });

        }
    }

    /**
     * Implemented by the screen that hosts the list. It receives the tapped device.
     */
    public interface DeviceAdapterListener {
        void onDeviceSelected(DeviceItem device);
    }
}
