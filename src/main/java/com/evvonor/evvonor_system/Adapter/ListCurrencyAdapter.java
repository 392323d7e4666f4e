/*
 * Lists currencies. A tap returns the chosen currency to the host Activity as currency_code and
 * currency_id extras with RESULT_OK, then closes that Activity.
 */
package com.evvonor.evvonor_system.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Model.Currency.CurrencyModel;
import com.evvonor.evvonor_system.Model.Currency.ResponseCurrencyModel;
import com.evvonor.evvonor_system.R;

public class ListCurrencyAdapter extends RecyclerView.Adapter<ListCurrencyAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Response whose payload list elements are cast to CurrencyModel. It must be set through
     * addItem before the RecyclerView asks for the count.
     */
    private ResponseCurrencyModel currencyModel;

    public void addItem(ResponseCurrencyModel currencyModel) {
        this.currencyModel = currencyModel;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location, parent, false);
        // The click handler casts this context to Activity to set the result and finish.
        mContext = view.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The cast is needed because the payload list is read as a less specific type; an element
        // of another class would throw ClassCastException here.
        holder.txtTitle.setText(((CurrencyModel) currencyModel.getPayload().getData().getData().get(position)).getCurrency_title());
    }

    @Override
    public int getItemCount() {
        return currencyModel.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private LinearLayout itemItem;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemItem = itemView.findViewById(R.id.itemItem);
            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips taps while the holder has no adapter position, since -1 cannot index
                    // the list.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent();
                    // Both extras come from the same element, the one at the holder's current
                    // adapter position.
                    intent.putExtra("currency_code", ((CurrencyModel) currencyModel.getPayload().getData().getData().get(getAdapterPosition())).getCurrency_code());
                    intent.putExtra("currency_id", ((CurrencyModel) currencyModel.getPayload().getData().getData().get(getAdapterPosition())).getCurrency_id());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            });
        }
    }
}
