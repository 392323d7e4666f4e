/*
 * Shows payment methods as a pick list, using the item_list_location row layout. Each row shows a
 * method title. Tapping a row sends that method's title, code and id back to the hosting Activity
 * as a RESULT_OK result and finishes it, so that screen must have been started for a result.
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

import com.evvonor.evvonor_system.Model.PaymentMethod.PaymentMethodModel;
import com.evvonor.evvonor_system.Model.PaymentMethod.PaymentModel;
import com.evvonor.evvonor_system.R;

public class ListPaymentAdapter extends RecyclerView.Adapter<ListPaymentAdapter.MyViewHolder> {

    /**
     * This is null until addItem runs. getItemCount reads through it, so addItem must come first.
     */
    private PaymentMethodModel payment;
    private Context mContext;

    /**
     * Replaces the payment data and rebinds every row.
     */
    public void addItem(PaymentMethodModel payment) {
        this.payment = payment;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location, parent, false);
        // Kept so that the click listener can cast it to Activity to set the result and finish.
        mContext = view.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtTitle.setText(payment.getPayload().getData().getData().get(position).getPayment_method_title());

    }

    @Override
    public int getItemCount() {
        // The row count is the size of the same nested list that the rows and clicks index.
        return payment.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private LinearLayout itemItem;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemItem = itemView.findViewById(R.id.itemItem);
            // One listener per holder. It resolves the row from getAdapterPosition() at click
            // time, so recycled holders return the row they now show.
            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // This Intent has no target. It only carries the result extras back to the
                    // caller.
                    Intent intent = new Intent();
                    // The keys "payment_title", "payment_code" and "payment_id" are what the
                    // caller reads in its result handling.
                    intent.putExtra("payment_title", payment.getPayload().getData().getData().get(getAdapterPosition()).getPayment_method_title());
                    intent.putExtra("payment_code", payment.getPayload().getData().getData().get(getAdapterPosition()).getPayment_method_code());
                    intent.putExtra("payment_id", payment.getPayload().getData().getData().get(getAdapterPosition()).getPayment_method_id());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            });
        }
    }
}
