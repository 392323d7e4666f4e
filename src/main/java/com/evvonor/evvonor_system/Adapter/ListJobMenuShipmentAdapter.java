/*
 * Shows shipment-menu items as selectable tiles: a red background when checked, dark grey when
 * not. A tap toggles the item's check state, but the last checked item cannot be unchecked.
 * Several items may be checked at once. The list stays null until addItem, and getItemCount treats
 * that as empty.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Model.ShipmentService.ListJobMenuShipment;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class ListJobMenuShipmentAdapter extends RecyclerView.Adapter<ListJobMenuShipmentAdapter.MyViewHolder> {
    private Context context;
    /**
     * This is the caller's list. Toggling changes its ListJobMenuShipment objects directly, so the
     * caller sees the selection.
     */
    private ArrayList<ListJobMenuShipment> list;

    public void addItem(ArrayList<ListJobMenuShipment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_job_menu_shipment, parent, false);

        context = parent.getContext();

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The background is set on every bind from isCheck, so recycled tiles never keep a stale
        // color.
        if (list.get(position).isCheck()) {
            holder.lnItem.setBackgroundResource(R.drawable.background_red_round);
        } else {
            holder.lnItem.setBackgroundResource(R.drawable.background_dark_gray_round);
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lnItem;

        MyViewHolder(View itemView) {
            super(itemView);
            lnItem = itemView.findViewById(R.id.lnItem);

            lnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // keep at least one item checked
                    int is_Check = 0;
                    // Counts how many items are checked now, to tell whether the tapped item is
                    // the only one.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCheck()) {
                            is_Check++;
                        }
                    }
                    // Example: with two checked, tapping either one unchecks it. With one checked,
                    // tapping it does nothing. Tapping an unchecked item always checks it.
                    if (!(is_Check == 1 && list.get(getAdapterPosition()).isCheck())) {
                        list.get(getAdapterPosition()).setCheck(!list.get(getAdapterPosition()).isCheck());
                        // Redraws every tile, though only the tapped item's state changed.
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }
}
