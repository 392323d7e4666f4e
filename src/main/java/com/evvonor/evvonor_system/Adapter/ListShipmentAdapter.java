/*
 * Lists shipments by waybill and local tracking number, and lets the user delete rows and report
 * the remaining count to an OnItemCount callback. addItem has to run before the RecyclerView asks
 * for the item count, because getItemCount reads the list without a null check. A delete removes
 * the entry from the list passed to addItem, so the caller's list shrinks too. The new size then
 * goes to the callback, and all rows are rebound.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ResponeModel.CheckWaybillResponeseModel;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class ListShipmentAdapter extends RecyclerView.Adapter<ListShipmentAdapter.MyViewHolder> {
    private ArrayList<CheckWaybillResponeseModel> list;
    private Context mContext;
    private OnItemCount onItemCount;

    /**
     * The callback is the only channel through which the host learns the count after a delete.
     */
    public ListShipmentAdapter(OnItemCount onItemCount) {
        this.onItemCount = onItemCount;
    }

    public void addItem(ArrayList<CheckWaybillResponeseModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_shipment, parent, false);
        mContext = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ListShipmentAdapter.MyViewHolder holder, final int position) {
        holder.txtWaybillNumber.setText(list.get(position).getWaybill_tracking_number());
        holder.txtLocalTrackingNUmber.setText(list.get(position).getLocal_tracking_number());
        // For example, with three items, tapping delete on row 1 removes that item. OnItem(2) is
        // then called, and the full rebind gives the two remaining rows listeners for their new
        // positions 0 and 1.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(position);
                onItemCount.OnItem(list.size());
                // The full rebind refreshes the positions captured by every row's listener.
                // Without it, later taps would remove items by their old indexes.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lnItem;
        private TextView txtWaybillNumber;
        private TextView txtLocalTrackingNUmber;
        private ImageView imgDelete;

        MyViewHolder(View itemView) {
            super(itemView);
            lnItem = itemView.findViewById(R.id.lnItem);
            txtWaybillNumber = itemView.findViewById(R.id.txtWaybillNumber);
            txtLocalTrackingNUmber = itemView.findViewById(R.id.txtLocalTrackingNUmber);
            imgDelete = itemView.findViewById(R.id.imgDelete);
        }
    }
}
