/*
 * Keeps the latest check point submit reply and asks the RecyclerView to redraw whenever it
 * changes. It always reports zero rows, so no row view is ever created or bound.
 */
package com.evvonor.evvonor_system.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ResponeModel.ShipmentCheckPointResponseModel;
import com.evvonor.evvonor_system.R;

/**
 * Lists the reply of a waybill check point submit in CheckPointResultActivity. The reply model
 * carries no rows, so the list stays empty.
 */
public class ListCheckPointResultAdapter extends RecyclerView.Adapter<ListCheckPointResultAdapter.MyViewHolder> {
    private ShipmentCheckPointResponseModel model;

    /**
     * Stores the reply and triggers a full redraw. Because the count is zero, the redraw leaves
     * the list empty.
     */
    public void addItem(ShipmentCheckPointResponseModel model) {
        this.model = model;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Fixed at zero whatever the model holds, which is why onBindViewHolder is never reached.
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        MyViewHolder(View v) {
            super(v);
        }
    }
}
