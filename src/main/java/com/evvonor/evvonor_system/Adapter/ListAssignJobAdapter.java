/*
 * Lists assigned jobs and opens the matching shipment when one is tapped. Binding shows each job's
 * tracking numbers, job option title and remark, and tints its updated and completed marks by
 * status. A tap shows the holder's wait dialog and asks the shipment listing service for the row's
 * tracking number. The response listener dismisses the dialog, then either opens
 * ShipmentDetailActivity with the first found shipment's id or shows an alert. The parsed shipment
 * list lives in a field of the adapter, so the latest response from any row overwrites it.
 */
package com.evvonor.evvonor_system.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.AssignJob.AssignJobModel;
import com.evvonor.evvonor_system.Model.AssignJob.JobModel;
import com.evvonor.evvonor_system.Model.ShipmentListModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.Shipment.ShipmentDetailActivity;

import java.util.ArrayList;

public class ListAssignJobAdapter extends RecyclerView.Adapter<ListAssignJobAdapter.MyViewHolder> {

    /**
     * Starts null, so addItem must run before the list is laid out, since getItemCount reads
     * through it.
     */
    private AssignJobModel assignJobModel;
    private ShipmentListModel shipmentListModel;
    private Context mContext;

    public void addItem(AssignJobModel assignJobModel) {
        this.assignJobModel = assignJobModel;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_assign_job, parent, false);
        // Set before the holder is built, since the holder's constructor creates its dialog from
        // this context.
        mContext = view.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.txtTrackingNumber.setText(assignJobModel.getPayload().getData().getData().get(position).getShipment_tracking_number());
        holder.txtLocalTracking.setText(assignJobModel.getPayload().getData().getData().get(position).getLocal_tracking_number());
        holder.txtJob.setText(assignJobModel.getPayload().getData().getData().get(position).getAssigned_job_option().getAssigned_job_option_title());
        holder.txtRemark.setText(assignJobModel.getPayload().getData().getData().get(position).getJob_verified_remark());


        // Only a status of exactly 1 turns the mark green; any other value, such as 0, uses the
        // primary colour. Both branches set the icon and the text, so a recycled row never keeps
        // another job's colour.
        if (assignJobModel.getPayload().getData().getData().get(position).getJob_updated_status() == 1) {
            holder.txtUpdated.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            holder.imgTransactionUpdate.setColorFilter(ContextCompat.getColor(mContext, R.color.colorGreen), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            holder.imgTransactionUpdate.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            holder.txtUpdated.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
        // The completed mark follows the same rule, driven by the finished status.
        if (assignJobModel.getPayload().getData().getData().get(position).getJob_finished_status() == 1) {
            holder.imgTransactionComplete.setColorFilter(ContextCompat.getColor(mContext, R.color.colorGreen), android.graphics.PorterDuff.Mode.SRC_IN);
            holder.txtCompleted.setTextColor(mContext.getResources().getColor(R.color.colorGreen));

        } else {
            holder.imgTransactionComplete.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            holder.txtCompleted.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public int getItemCount() {
        return assignJobModel.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTrackingNumber, txtLocalTracking, txtJob, txtRemark;
        private TextView txtCompleted, txtUpdated;
        private ImageView imgTransactionComplete, imgTransactionUpdate;
        private LinearLayout ln_itemNewJob;
        private Dialog dialog;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTrackingNumber = itemView.findViewById(R.id.txtTrackingNumber);
            txtLocalTracking = itemView.findViewById(R.id.txtLocalTracking);
            txtJob = itemView.findViewById(R.id.txtJob);
            txtRemark = itemView.findViewById(R.id.txtRemark);
            txtUpdated = itemView.findViewById(R.id.txtUpdated);
            txtCompleted = itemView.findViewById(R.id.txtCompleted);

            imgTransactionUpdate = itemView.findViewById(R.id.imgTransactionUpdate);
            imgTransactionComplete = itemView.findViewById(R.id.imgTransactionComplete);

            ln_itemNewJob = itemView.findViewById(R.id.ln_itemNewJob);

            // Each holder keeps its own dialog, so show and dismiss act on the same dialog.
            dialog = AppUtil.showAlert(mContext);
            ln_itemNewJob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a tap while the row has no adapter position, so the lookup in
                    // getShipmentListing never reads index -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    dialog.show();
                    getShipmentListing();
                }
            });

        }

        /**
         * Get Shipment Listing
         */
        private void getShipmentListing() {
            ParamsListShipment paramsListShipment = new ParamsListShipment();
            ArrayList<String> sipmentTrackingNumber = new ArrayList<>();
            // The request list holds two entries: the row's tracking number and an empty string.
            // The same list object is set as both the shipment and the local tracking filters.
            sipmentTrackingNumber.add(assignJobModel.getPayload().getData().getData().get(getAdapterPosition()).getShipment_tracking_number());
            sipmentTrackingNumber.add("");
            paramsListShipment.setShipment_tracking_numbers(sipmentTrackingNumber);
            paramsListShipment.setLocal_tracking_numbers(sipmentTrackingNumber);


            dialog.show();
            // The result arrives in onResponseListeners, which dismisses the dialog shown above.
            ApiAccess.getInstance(mContext).getClAirDataService().getListingShipment(onResponseListeners,
                    paramsListShipment, 1);
        }


        /**
         * onResponse Listener
         */
        private OnResponse onResponseListeners = new OnResponse() {
            @Override
            public void onResponded(boolean isSuccessful, String response) {
                // Dismissed before branching, so the dialog closes on failure as well as on
                // success.
                dialog.dismiss();
                if (isSuccessful) {
                    prepareData(response);
                } else {
                    // On failure, the raw response text becomes the alert's message, with an empty
                    // title.
                    AppUtil.showAlert(mContext, "", "" + response);
                }
            }
        };

        /**
         * Prepare Data to Model
         *
         * @param response Respone
         */
        private void prepareData(String response) {
            // The parsed model is stored on the adapter rather than the holder, so it is shared by
            // all rows.
            shipmentListModel = PrepareData.shipmentListModel(response);

            // Only the first matched shipment is opened, even if several come back. An empty
            // result shows an alert titled with the shipment string and carrying the
            // tracking_do_not_have_system text.
            if (shipmentListModel.getPayload().getData().getData().size() > 0) {
                mContext.startActivity(new Intent(mContext, ShipmentDetailActivity.class)
                        .putExtra("shipment_id", shipmentListModel.getPayload().getData().getData().get(0).getShipment_id()));
            } else {
                AppUtil.showAlert(mContext, "" + mContext.getResources().getString(R.string.shipment), "" + mContext.getResources().getString(R.string.tracking_do_not_have_system));
            }
        }
    }
}
