/*
 * Lists branches from a BranchListModel and lets the user pick one. Each row shows the branch
 * code. A tap returns the branch code, id and title to the hosting Activity as a RESULT_OK result
 * and finishes it, so the screen acts as a picker opened for a result.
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

import com.evvonor.evvonor_system.Model.Branch;
import com.evvonor.evvonor_system.Model.Customer.BranchListModel;
import com.evvonor.evvonor_system.R;

public class ListBranchAdapter extends RecyclerView.Adapter<ListBranchAdapter.MyViewHolder> {

    private BranchListModel branch;
    private Context mContext;

    public void addItem(BranchListModel branch) {
        this.branch = branch;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location, parent, false);
        // The view's context is later cast to Activity, so this adapter works only when shown
        // inside an Activity.
        mContext = view.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The row label is the branch code rather than the title; the title travels only in the
        // result intent.
        holder.txtTitle.setText(branch.getPayload().getData().getData().get(position).getBranch_code());

    }

    @Override
    public int getItemCount() {
        // branch starts null, so addItem must supply it before the list is laid out.
        return branch.getPayload().getData().getData().size();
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
                    // Guards against a tap while the row has no adapter position, which would make
                    // the lookups below read index -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent();
                    // All three extras are read from the same entry, so the caller receives a
                    // matching code, id and title.
                    intent.putExtra("branch_code", branch.getPayload().getData().getData().get(getAdapterPosition()).getBranch_code());
                    intent.putExtra("branch_id", branch.getPayload().getData().getData().get(getAdapterPosition()).getBranch_id());
                    intent.putExtra("branch_title", branch.getPayload().getData().getData().get(getAdapterPosition()).getBranch_title());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            });
        }
    }
}
