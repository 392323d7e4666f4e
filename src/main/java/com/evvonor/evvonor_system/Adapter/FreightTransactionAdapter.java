/*
 * Shows a read-only list of freight transactions from a checkpoint payment summary supplied
 * through addItem. Each row shows the invoice statement title, the shipment and local tracking
 * numbers, the creation time, and the amount still due followed by its currency code. Rows have no
 * click handling.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Model.checkPoint.CheckPointModel;
import com.evvonor.evvonor_system.R;

public class FreightTransactionAdapter extends RecyclerView.Adapter<FreightTransactionAdapter.MyViewHolder> {

    private CheckPointModel.Summary_payment summary_payment;
    private Context context;

    public void addItem(CheckPointModel.Summary_payment summary_payment) {
        this.summary_payment = summary_payment;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sumary_payment, parent, false);
        this.context = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Every field of the row is read from the same entry, found at position in the freight
        // transaction list; the size of that list also gives getItemCount.
        holder.txtTitle.setText(summary_payment.getFreight_transaction().getData().get(position).getInvoice_statement_title());
        holder.txtTrackingNumber.setText(summary_payment.getFreight_transaction().getData().get(position).getShipment_tracking_number());
        holder.txtLocalTrackingNumber.setText(summary_payment.getFreight_transaction().getData().get(position).getLocal_tracking_number());
        holder.txtCreatedDate.setText(summary_payment.getFreight_transaction().getData().get(position).getCreated_at());
        // The remaining due amount and the currency code are joined with a single space, so the
        // row reads the amount first and the code after it.
        holder.txtAmount.setText(summary_payment.getFreight_transaction().getData().get(position).getRemain_due_amount() + " " + summary_payment.getFreight_transaction().getData().get(position).getCurrency().getCurrency_code());
    }

    @Override
    public int getItemCount() {
        // summary_payment starts null, so addItem must run before the list is laid out.
        return summary_payment.getFreight_transaction().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtTrackingNumber, txtLocalTrackingNumber, txtCreatedDate, txtAmount;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtTrackingNumber = itemView.findViewById(R.id.txtTrackingNumber);
            txtLocalTrackingNumber = itemView.findViewById(R.id.txtLocalTrackingNumber);
            txtCreatedDate = itemView.findViewById(R.id.txtCreatedDate);
            txtAmount = itemView.findViewById(R.id.txtAmount);
        }
    }
}
