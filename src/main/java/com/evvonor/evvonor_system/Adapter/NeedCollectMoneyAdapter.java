/*
 * Shows one row from item_need_to_collect_money for each string in the list passed to addItem.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class NeedCollectMoneyAdapter extends RecyclerView.Adapter<NeedCollectMoneyAdapter.MyViewHolder> {

    private ArrayList<String> getNewJobResponeModel;
    private Context context;

    /**
     * Replaces the backing list and redraws every row.
     */
    public void addItem(ArrayList<String> getNewJobResponeModel) {
        this.getNewJobResponeModel = getNewJobResponeModel;
        notifyDataSetChanged();
    }

    @Override
    public NeedCollectMoneyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_need_to_collect_money, parent, false);
        context = parent.getContext();
        return new NeedCollectMoneyAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NeedCollectMoneyAdapter.MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Precondition: addItem has run, because the list field is null until then and this call
        // would throw.
        return getNewJobResponeModel.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private MyViewHolder(View view) {
            super(view);
        }
    }

}
