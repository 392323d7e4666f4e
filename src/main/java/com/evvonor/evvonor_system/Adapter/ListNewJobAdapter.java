/*
 * Shows waybill jobs from a GetNewJobResponeModel. Each row shows the tracking number, weight,
 * sender, commodity, payment and transfer type, a job-type label, two status icons and the last
 * checkpoint. Tapping a row opens DetailItemActivity with the job status, the completion flag and
 * the shipment order id. Tapping the delete icon removes the entry from the model's own list and
 * rebinds all rows. The context captured when rows are inflated is used both for tint colours and
 * for starting the detail screen.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ResponeModel.CarrierWaybillModel;
import com.evvonor.evvonor_system.API.ResponeModel.GetNewJobResponeModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.DetailItemActivity;

public class ListNewJobAdapter extends RecyclerView.Adapter<ListNewJobAdapter.MyViewHolder> {

    /**
     * The adapter keeps the caller's model object itself, so a delete here also removes the entry
     * from the list the caller passed in.
     */
    private GetNewJobResponeModel getNewJobResponeModel;
    private Context context;

    /**
     * Replaces the model and rebinds every row. getItemCount reads through this field, so this
     * must be called before the list is laid out.
     */
    public void addItem(GetNewJobResponeModel jobResponeModel) {
        this.getNewJobResponeModel = jobResponeModel;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_new_job, parent, false);
        // Kept for resource lookups in onBindViewHolder and for startActivity in the click
        // listener.
        context = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        holder.txt_barCode.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getWaybill_tracking_number());
        // The weight is shown with "Kg" appended directly, e.g. 2.5 becomes "2.5Kg".
        holder.txtActualWeight.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getActual_weight() + "Kg");
        holder.txtCustomerName.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getSender_name());
        holder.txtCommodityType.setText("" + getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getCommodity().getCommodity_name());
        // A missing payment method shows an empty string and does not dereference null. The
        // transfer type on the next line is handled the same way.
        holder.txtPaymentMethod.setText("" + (getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getPayment_method() == null ? "" : getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getPayment_method().getPayment_method_name()));
        holder.txtTransferType.setText("" + (getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getTransfer_service_type() != null ? getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getTransfer_service_type().getTransfer_service_type_name() : ""));
        // The label is chosen in order: status 0 gives "N/A", status 2019002 gives "Delivery", and
        // any other status gives "Pick up" when allow_delivery is 0 and "Pick up & Delivery"
        // otherwise. For example, status 5 with allow_delivery 1 shows "Pick up & Delivery".
        holder.txtTitle.setText((getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getWaybill_job_status() == 0 ? "N/A" : getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getWaybill_job_status() == 2019002 ? "Delivery" : (getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getWaybill_job_allow_delivery() == 0 ? "Pick up" : "Pick up & Delivery")));
        // An updated flag of 0 shows the problem icon. Any other value shows the completed icon.
        // The next line tints it to match.
        holder.imgTransactionUpdate.setImageResource((getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getWaybill_job_transaction_updated() == 0 ? R.drawable.ic_problem : R.drawable.ic_completed));
        // SRC_ATOP colours only the icon's opaque pixels: colorPrimary for 0 and colorGreen
        // otherwise.
        holder.imgTransactionUpdate.setColorFilter(context.getResources().getColor((getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getWaybill_job_transaction_updated() == 0 ? R.color.colorPrimary : R.color.colorGreen)), PorterDuff.Mode.SRC_ATOP);
        // This uses the same mapping for the completed flag with the test written the other way
        // round: non-zero gives the completed icon in green, and 0 gives the problem icon in
        // colorPrimary.
        holder.imgTransactionComplete.setImageResource((getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getWaybill_job_transaction_completed() != 0 ? R.drawable.ic_completed : R.drawable.ic_problem));
        holder.imgTransactionComplete.setColorFilter(context.getResources().getColor((getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getWaybill_job_transaction_completed() != 0 ? R.color.colorGreen : R.color.colorPrimary)), PorterDuff.Mode.SRC_ATOP);
        // Listeners are set again on every bind, replacing the earlier ones, so each listener uses
        // the index i from the most recent bind.
        holder.ln_itemNewJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailItemActivity.class);
                // The three extras are read from the row at the index captured at bind time.
                intent.putExtra("status",getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getWaybill_job_status());
                intent.putExtra("waybill_success",getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getWaybill_job_transaction_completed());
                intent.putExtra("waybill_shipment_order_id",getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getWaybill_shipment_order_id());
                context.startActivity(intent);

            }
        });
        holder.imgDeleteCheckPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This removes the entry from the shared model list. notifyDataSetChanged then
                // rebinds every row, so the other listeners capture their new indices.
                getNewJobResponeModel.getPayload().getWaybill().getData().remove(i);
                notifyDataSetChanged();
            }
        });

        // Logs the updated flag at error level on every bind.
        Log.e("String ----", "" + getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getWaybill_job_transaction_updated());
        holder.txtLastCheckPoint.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(i).getCheckpoint_name_alias());
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the waybill list. Removals made through the delete icon
        // make it smaller.
        return getNewJobResponeModel.getPayload().getWaybill().getData().size();
    }

    /**
     * The holder only looks up its views. All values and click listeners are applied in
     * onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_barCode, txtActualWeight, txtRoutPlace, txtCustomerName, txtPaymentMethod, txtTransferType, txtDescription, txtCommodityType, txtTitle;
        private ImageView imgTransactionUpdate, imgTransactionComplete, imgDeleteCheckPoint;
        private LinearLayout ln_itemNewJob;
        private TextView txtLastCheckPoint;


        private MyViewHolder(View view) {
            super(view);
            txt_barCode = view.findViewById(R.id.txt_waybillID);
            txtActualWeight = view.findViewById(R.id.txt_actualWeight);
            ln_itemNewJob = view.findViewById(R.id.ln_itemNewJob);
            txtRoutPlace = view.findViewById(R.id.txt_routPlace);
            txtCustomerName = view.findViewById(R.id.txt_customerName);
            txtPaymentMethod = view.findViewById(R.id.txtPaymentMethod);
            txtTransferType = view.findViewById(R.id.txtTransferType);
            txtCommodityType = view.findViewById(R.id.txtCommodityType);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtDescription = view.findViewById(R.id.txtDescription);
            imgTransactionUpdate = view.findViewById(R.id.imgTransactionUpdate);
            imgTransactionComplete = view.findViewById(R.id.imgTransactionComplete);
            imgDeleteCheckPoint = view.findViewById(R.id.imgDeleteCheckPoint);
            txtLastCheckPoint = view.findViewById(R.id.txtLastCheckPoint);

        }
    }
}
