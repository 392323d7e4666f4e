/*
 * Drives a list of shipment entry rows whose count comes from a string list handed in through
 * addItem. Each row holds declared value, local tracking, commodity and currency fields, and the
 * holder fills its currency picker when it is built. The list's strings are never shown, so only
 * its size matters. Tapping a row's add/delete area grows or shrinks the list and redraws every
 * row.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class AddShipmentListAdapter extends RecyclerView.Adapter<AddShipmentListAdapter.MyHolder> {
    /**
     * Starts null, so addItem must run before the RecyclerView asks getItemCount, which reads its
     * size.
     */
    private ArrayList<String> list;
    private Context mContext;

    public void addItem(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored before the holder is built, because the holder's constructor reads it to create
        // the currency spinner's adapter.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_shipment, parent,false);
       return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        // The last row adds a new entry, every other row removes itself
        holder.lnAddDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; notifyDataSetChanged rebinds every
                // visible row, so each listener gets a fresh position after the list changes.
                // Example: with three entries, tapping row 2 appends a fourth, while tapping row 0
                // removes it and leaves two.
                if (position == list.size() - 1) {
                    list.add("Hello");
                    notifyDataSetChanged();
                } else {
                    list.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        /** The currencies the row's picker offers, as CollectMoneyAdapter lists them. */
        public final String[] items = {"USD", "KHR", "SGD", "IDR"};
        private LinearLayout lnAddDelete;
        private TextView txtAddAndDelete;
        private ImageView imgAddDelete;
        private EditText edtDeclareValue;
        private EditText edtLocalTracking;
        private LinearLayout lnCommodity;
        private Spinner SpCurrency;
        private TextView txtCommodity;
        private ArrayAdapter<String> adapter;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            lnAddDelete = itemView.findViewById(R.id.lnAddDelete);
            txtAddAndDelete = itemView.findViewById(R.id.txtAddAndDelete);
            imgAddDelete = itemView.findViewById(R.id.imgAddDelete);
            edtDeclareValue = itemView.findViewById(R.id.edtDeclareValue);
            edtLocalTracking = itemView.findViewById(R.id.edtLocalTracking);
            lnCommodity = itemView.findViewById(R.id.lnCommodity);
            txtCommodity = itemView.findViewById(R.id.txtCommodity);
            SpCurrency = itemView.findViewById(R.id.SpCurrency);
            adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, items);
            SpCurrency.setAdapter(adapter);
        }
    }
}
