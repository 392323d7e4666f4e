/*
 * An outer RecyclerView adapter whose list holds whole ShipmentListModel responses. Each one is
 * rendered as a nested vertical list by a fresh ShipmentListDetailAdapter.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Model.ShipmentListModel;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class ShipmentListAdapter extends RecyclerView.Adapter<ShipmentListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Must be set through addItem before the list is shown, since getItemCount reads its size
     * directly.
     */
    private ArrayList<ShipmentListModel> models ;

    public void addItem(ArrayList<ShipmentListModel> models) {
        this.models = models;
        this.notifyDataSetChanged();
    }

    @Override
    public ShipmentListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_listing_shipment, parent, false);
        // Kept for building the nested layout managers in onBindViewHolder.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every bind builds a new layout manager and a new detail adapter, so a recycled row's
        // nested list is fully replaced and no rows from its previous model remain.
        holder.rclListShipment.setLayoutManager(new LinearLayoutManager(context));
        ShipmentListDetailAdapter shipmentListDetailAdapter = new ShipmentListDetailAdapter();
        shipmentListDetailAdapter.addItem(models.get(position));
        holder.rclListShipment.setAdapter(shipmentListDetailAdapter);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private LinearLayout lnItem;
        private RecyclerView rclListShipment;

        private MyViewHolder(View view) {
            super(view);
            rclListShipment = (RecyclerView) view.findViewById(R.id.rclListShipment);
        }
    }
}
