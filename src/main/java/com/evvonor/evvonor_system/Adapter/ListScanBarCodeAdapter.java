/*
 * Shows scanned tracking waybills as rows, each with a label and a checkbox whose state is written
 * back into the matching ScanBarCodeModel. addItem stores the caller's list reference without
 * copying it, so checkbox toggles change the caller's models directly and can be read back from
 * that same list. Rows are inflated from item_list_scan_barcode and refilled on every bind.
 */
package com.evvonor.evvonor_system.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Model.ScanBarCodeModel;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class ListScanBarCodeAdapter extends RecyclerView.Adapter<ListScanBarCodeAdapter.MyViewHolder> {
    private ArrayList<ScanBarCodeModel>list_barcode;
    /**
     * Replaces the whole list and redraws every row; passing null leaves the adapter with zero
     * items.
     */
    public  void  addItem( ArrayList<ScanBarCodeModel>list_barcode){
        this.list_barcode=list_barcode;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_scan_barcode, parent, false);

        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull final ListScanBarCodeAdapter.MyViewHolder holder, final int position) {

        holder.txt_barCode.setText(list_barcode.get(position).getTracking_waybill());
        // Detach the listener of the recycled row so setChecked does not update the previous item
        holder. cbCheck.setOnCheckedChangeListener(null);
        // Restores the tick from the model so that a recycled view never shows the state of the
        // item it held before.
        holder. cbCheck.setChecked(list_barcode.get(position).isCheck());
        holder. cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener captures the position it was bound with and stores the new state in
                // that item.
                list_barcode.get(position).setCheck(isChecked);
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty: the scanner and delivery screens attach it without a list.
        return list_barcode == null ? 0 : list_barcode.size();
    }
    /**
     * Looks up the label and checkbox once per inflated row so that binding does not search the
     * view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_barCode;
        private CheckBox cbCheck;
        MyViewHolder(View itemView) {
            super(itemView);
            txt_barCode = itemView.findViewById(R.id.txt_barCode);
            cbCheck = itemView.findViewById(R.id.cbCheck);
        }
    }
}
