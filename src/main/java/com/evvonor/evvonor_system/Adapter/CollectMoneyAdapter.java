/*
 * Edits a list of collected amounts, each with a currency, held in CollectMoneyModel objects
 * passed in through addItem. Binding fills a row from its model, and the row's listeners write
 * edits straight back: the text watcher stores the typed amount, and the spinner stores the chosen
 * currency code and its index. The first row carries an add icon that inserts a blank model just
 * below it, and every later row removes its own model.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Model.CollectMoneyModel;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class CollectMoneyAdapter extends RecyclerView.Adapter<CollectMoneyAdapter.MyViewHolder> {

    private ArrayList<CollectMoneyModel> collectMoneyModelArrayList;
    private Context context;

    public void addItem(ArrayList<CollectMoneyModel> getNewJobResponeModel) {
        this.collectMoneyModelArrayList = getNewJobResponeModel;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_money, parent, false);
        // Set before the holder is constructed, because the holder's constructor uses it to build
        // the spinner's adapter.
        this.context = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Setting the text fires the holder's watcher, which stores the same string back into the
        // model.
        holder.edtDeclareValue.setText(collectMoneyModelArrayList.get(position).getCollect_value());
        holder.imgAddDelete.setImageDrawable(position == 0 ? context.getResources().getDrawable(R.drawable.ic_add) : context.getResources().getDrawable(R.drawable.ic_subtract));
        holder.SpCurrency.setAdapter(holder.adapter);

        // Skips the selection event fired while the spinner is being set up
        final boolean[] isSelect = new boolean[]{false};
        holder.SpCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The first call only arms the flag. Later calls store the picked code and its
                // index; for example, picking "SGD" stores "SGD" and currency_id 2, since the
                // index follows the order of items.
                if (isSelect[0]) {
                    collectMoneyModelArrayList.get(position).setCollect_value_currency(holder.SpCurrency.getSelectedItem().toString());
                    collectMoneyModelArrayList.get(position).setCurrency_id(pos);
                } else {
                    isSelect[0] = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // currency_id doubles as the spinner index, so it must lie between 0 and 3. The listener
        // is attached before this call, so the flag absorbs the first selection event that
        // follows.
        holder.SpCurrency.setSelection(collectMoneyModelArrayList.get(position).getCurrency_id());

        holder.imgAddDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    // Inserting at index 1 puts the new row right under the first, so [A, B]
                    // becomes [A, new, B]. After a removal, the rows below move up and are rebound
                    // with their new positions.
                    collectMoneyModelArrayList.add(1, new CollectMoneyModel());
                    notifyDataSetChanged();
                } else {
                    collectMoneyModelArrayList.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return collectMoneyModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public final String[] items = {"USD", "KHR", "SGD", "IDR"};
        private Spinner SpCurrency;
        private ImageView imgAddDelete;
        private EditText edtDeclareValue;
        private ArrayAdapter<String> adapter;

        private MyViewHolder(@NonNull View itemView) {
            super(itemView);
            SpCurrency = itemView.findViewById(R.id.SpCurrency);
            imgAddDelete = itemView.findViewById(R.id.imgAddDelete);
            edtDeclareValue = itemView.findViewById(R.id.edtDeclareValue);
            adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items);

            edtDeclareValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field stores an empty string, so the model never keeps its old
                    // amount. getAdapterPosition finds the row's current model even after rows
                    // above it were added or removed.
                    if (s.toString().length() != 0) {
                        collectMoneyModelArrayList.get(getAdapterPosition()).setCollect_value(s.toString());
                    } else {
                        collectMoneyModelArrayList.get(getAdapterPosition()).setCollect_value("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }
}
