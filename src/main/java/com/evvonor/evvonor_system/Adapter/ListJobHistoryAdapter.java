/*
 * Renders job-history rows for waybills held in GetNewJobResponeModel at payload.waybill.data.
 * Each row's labels, dates, icon and tint come from 0/1 transaction flags (completed, updated,
 * verify, deleted) and from the job status. addItem swaps the model and refreshes. getItemCount
 * reads the model with no null check, so addItem must be called before the list is laid out.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ResponeModel.GetNewJobResponeModel;
import com.evvonor.evvonor_system.R;

public class ListJobHistoryAdapter extends RecyclerView.Adapter<ListJobHistoryAdapter.MyViewHolder> {
    private Context context;

    private GetNewJobResponeModel getNewJobResponeModel;

    public void addItem(GetNewJobResponeModel getNewJobResponeModel) {
        this.getNewJobResponeModel = getNewJobResponeModel;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lis_job_history, parent, false);


        // Saved so that onBindViewHolder can resolve color resources for the status icon tint.
        context = parent.getContext();

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txt_barCode.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_tracking_number());
        // Shows "Completed" when completed is 1 and "Updated" in every other case, whatever the
        // updated flag holds.
        holder.txtCompleted.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_completed() == 1 ? "Completed" : "Updated");
        // The date falls through in order. completed is 1 gives completed_at; otherwise updated is
        // 1 gives updated_at; otherwise the date is empty. Example: completed=0, updated=1 gives
        // updated_at.
        holder.txtCompletedDate.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_completed() == 1 ?
                getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_completed_at() : getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_updated() == 1 ?
                getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_updated_at() : "");
        holder.txtCustomerName.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getSender_name());
        // The assigning user object can be null, and the name is then left blank instead of being
        // dereferenced.
        holder.txtAssignBy.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_assigned_by() != null ? getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_assigned_by().getUser_fullname() : "");
        holder.txtAssignDate.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_assigned_at());

        // When verify is 1, the second block of the row becomes the verification section.
        // Otherwise it is the un-assign section.
        holder.txtUnAssign.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_verify() == 1 ? "Verification" : "Un-assign");
        // Verified rows show verify_by's usercode. Unverified rows show updated_by's usercode only
        // when deleted is 1, else blank. Example: verify=0, deleted=1 gives the updated_by
        // usercode.
        holder.txtUnAssignDate.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_verify() == 1 ? getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_verify_by().getUsercode() : getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_deleted() == 1 ? getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_updated_by().getUsercode() : "");

        // The date title and value follow the same verify branch as the label above, so the two
        // lines of that section always match.
        holder.txtUnAssignTitle.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_verify() == 1 ? "Verification date" : "Un-assign date");
        // Example: verify=1 gives verify_at; verify=0 with deleted=1 gives updated_at; verify=0
        // with deleted=0 gives empty.
        holder.txtUnAssignDates.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_verify() == 1 ? getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_verify_at() : getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_deleted() == 1 ? getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_updated_at() : "");
        // Status 0 gives "N/A" and status 2019002 gives "Delivery". For any other status,
        // allow_delivery 0 gives "Pick up" and anything else "Pick up & Delivery".
        holder.txtTitle.setText(getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_status() == 0 ? "N/A" : getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_status() == 2019002 ? "Delivery" : getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_allow_delivery() == 0 ? "Pick up" : "Pick up & Delivery");
        // The completed icon appears only when both completed and updated are non-zero. Example:
        // completed=1, updated=0 shows ic_problem even though the text reads "Completed".
        holder.imgTransactionComplete.setImageResource(getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_completed() == 0 || getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_updated() == 0 ? R.drawable.ic_problem : R.drawable.ic_completed);
        // The tint uses the same condition as the icon, so the problem icon gets colorPrimary and
        // the completed icon gets colorGreen. SRC_ATOP recolors the drawable while keeping its
        // shape.
        holder.imgTransactionComplete.setColorFilter(context.getResources().getColor(getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_completed() == 0 || getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_updated() == 0 ? R.color.colorPrimary: R.color.colorGreen ), PorterDuff.Mode.SRC_ATOP);
        // Logs the updated flag of each bound row at error level.
        Log.e("String ----", getNewJobResponeModel.getPayload().getWaybill().getData().get(position).getWaybill_job_transaction_updated()+"");
    }

    @Override
    public int getItemCount() {
        return getNewJobResponeModel.getPayload().getWaybill().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_barCode, txtTitle, txtCompletedDate, txtCompleted, txtCustomerName, txtAssignBy, txtAssignDate, txtUnAssign,
                txtUnAssignDate, txtUnAssignTitle, txtUnAssignDates;
        private LinearLayout ln_itemNewJob;
        private ImageView imgTransactionComplete, imgTransactionUpdate;

        private MyViewHolder(View itemView) {
            super(itemView);
            txtCompleted = itemView.findViewById(R.id.txtCompleted);
            txt_barCode = itemView.findViewById(R.id.txt_waybillID);
            txtAssignBy = itemView.findViewById(R.id.txtAssignBy);
            txtCompletedDate = itemView.findViewById(R.id.txtCompletedDate);
            ln_itemNewJob = itemView.findViewById(R.id.ln_itemNewJob);
            txtCustomerName = itemView.findViewById(R.id.txt_customerName);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtUnAssign = itemView.findViewById(R.id.txtUnAssign);
            txtUnAssignDate = itemView.findViewById(R.id.txtUnAssignDate);
            txtAssignDate = itemView.findViewById(R.id.txtAssignDate);
            txtUnAssignTitle = itemView.findViewById(R.id.txtUnAssignTitle);
            txtUnAssignDates = itemView.findViewById(R.id.txtUnAssignDates);
            imgTransactionComplete = itemView.findViewById(R.id.imgTransactionComplete);
        }

    }
}
