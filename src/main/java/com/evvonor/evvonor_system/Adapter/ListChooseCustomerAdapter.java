/*
 * Shows each customer's full name from the search reply's data list and leaves all selection
 * handling to the OnItemCount passed to the constructor. Only a position crosses back, so the host
 * must look it up in the same GetCustomerModel it gave to addItem.
 */
package com.evvonor.evvonor_system.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ResponeModel.GetCustomerModel;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.R;

/**
 * Lists the customers found by a search. Tapping a row reports its position through onItemCount,
 * and the host returns that customer.
 */
public class ListChooseCustomerAdapter extends RecyclerView.Adapter<ListChooseCustomerAdapter.MyViewHolder> {
    private GetCustomerModel list;
    private OnItemCount onItemCount;

    public ListChooseCustomerAdapter(OnItemCount onItemCount) {
        this.onItemCount = onItemCount;
    }

    /**
     * Must be called before the list is laid out, since getItemCount reads list.getData()
     * directly. Each call replaces the results and redraws.
     */
    public void addItem(GetCustomerModel list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtTitle.setText(list.getData().get(position).getCustomer_fullname());
    }

    @Override
    public int getItemCount() {
        return list.getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private LinearLayout itemItem;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemItem = itemView.findViewById(R.id.itemItem);
            // Set once when the holder is built and reads getAdapterPosition at tap time, so a
            // recycled holder reports the row it now shows.
            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) means the holder is between layouts, so such a tap is
                    // dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemCount.OnItem(getAdapterPosition());
                }
            });
        }
    }
}
