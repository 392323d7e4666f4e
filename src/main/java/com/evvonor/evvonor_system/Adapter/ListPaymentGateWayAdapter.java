/*
 * Shows payment gateways as a pick list, using the item_list_location row layout. Each row shows a
 * gateway title. Tapping a row returns that gateway's title and company gateway id to the hosting
 * Activity as RESULT_OK and finishes it. It follows the same result-returning flow as the payment
 * method list.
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

import com.evvonor.evvonor_system.Model.PaymentGetWayModel.PaymentGateWayModel;
import com.evvonor.evvonor_system.Model.PaymentGetWayModel.ResponsePaymentGateWayModel;
import com.evvonor.evvonor_system.R;

public class ListPaymentGateWayAdapter extends RecyclerView.Adapter<ListPaymentGateWayAdapter.MyViewHolder> {

    /**
     * This is null until addItem runs. getItemCount dereferences it, so addItem must be called
     * before the list is laid out.
     */
    private ResponsePaymentGateWayModel paymentGateWayModel;
    private Context mContext;

    /**
     * Replaces the gateway data and rebinds every row.
     */
    public void addItem(ResponsePaymentGateWayModel paymentGateWayModel) {
        this.paymentGateWayModel = paymentGateWayModel;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location, parent, false);
        // Kept for the cast to Activity in the click listener, which sets the result and closes
        // the screen.
        mContext = view.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.txtTitle.setText(paymentGateWayModel.getPayload().getData().getData().get(position).getPayment_gateway_title());
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the nested list that the rows and clicks index.
        return paymentGateWayModel.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private LinearLayout itemItem;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemItem = itemView.findViewById(R.id.itemItem);
            // The listener reads getAdapterPosition() at click time. The NO_POSITION check on the
            // next line skips clicks that arrive while that row is being removed or relaid.
            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // This Intent has no target and only carries the selected gateway back to the
                    // caller.
                    Intent intent = new Intent();
                    intent.putExtra("payment_gateway_title", paymentGateWayModel.getPayload().getData().getData().get(getAdapterPosition()).getPayment_gateway_title());
                    // The id sent is the company payment gateway id, under the key
                    // "payment_gateway_id".
                    intent.putExtra("payment_gateway_id", paymentGateWayModel.getPayload().getData().getData().get(getAdapterPosition()).getCompany_payment_gateway_id());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            });
        }
    }
}
