/*
 * Displays a plain list of strings, one per row, and reports a tapped row's index to the host's
 * OnItemCount; the host maps that index back to its own string list. The list reference is kept as
 * given, not copied.
 */
package com.evvonor.evvonor_system.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

/**
 * Service picker over a list of texts. Tapping a row hands its position to the OnItemCount given
 * by the host.
 */
public class ListChooseServiceAdapter extends RecyclerView.Adapter<ListChooseServiceAdapter.MyViewHolder> {

    private OnItemCount onItemCount;
    private ArrayList<String> list;

    public ListChooseServiceAdapter(OnItemCount onItemCount) {
        this.onItemCount = onItemCount;
    }

    /**
     * Replacing the list and calling notifyDataSetChanged redraws every row. Passing null empties
     * the view, since getItemCount then returns 0.
     */
    public void addItem(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtTitle.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Before the first addItem, list is null and the picker shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemItem;
        private TextView txtTitle;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemItem = itemView.findViewById(R.id.itemItem);

            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dropped while the holder has no position, for example during the relayout
                    // after addItem.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemCount.OnItem(getAdapterPosition());
                }
            });
        }
    }
}
