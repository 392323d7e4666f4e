/*
 * Lists the branches of a transit route from a ResponseTransitRouteBranch payload, showing each
 * branch's title, code and address. Tapping a branch writes its id into the tracking-upload JSON
 * kept in StaticData.trackingUpload and opens ScanShipmentUnloadActivity for result with request
 * code 10. Row count and binding both read the nested payload list directly, so the response given
 * to addItem needs its payload and data filled in.
 */
package com.evvonor.evvonor_system.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiModel.TrackingUpload;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseTransitRouteBranch;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.Transit.ScanShipmentUnloadActivity;

public class ListTransitRouteBranchAdapter extends RecyclerView.Adapter<ListTransitRouteBranchAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Starts with an empty response object so the field is not null before addItem is called.
     */
    private ResponseTransitRouteBranch responseTransitRouteBranch = new ResponseTransitRouteBranch();

    public void addItem(ResponseTransitRouteBranch responseTransitRouteBranch) {
        this.responseTransitRouteBranch = responseTransitRouteBranch;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_transit_route_branch, parent, false);
        // Used by the click handler, which casts it to Activity to start the scan screen for a
        // result.
        mContext = view.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each row reads the same position from the nested payload list that getItemCount
        // measures.
        holder.txtTitle.setText(responseTransitRouteBranch.getPayload().getData().getData().get(position).getBranch_title());
        holder.txtBranchCod.setText(responseTransitRouteBranch.getPayload().getData().getData().get(position).getBranch_code());
        holder.txtBranchAddress.setText(responseTransitRouteBranch.getPayload().getData().getData().get(position).getBranch_address());
    }

    @Override
    public int getItemCount() {
        return responseTransitRouteBranch.getPayload().getData().getData().size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemItem;
        private TextView txtTitle, txtBranchCod, txtBranchAddress;
        private ImageView imgFinish;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtBranchAddress = itemView.findViewById(R.id.txtBranchAddress);
            txtBranchCod = itemView.findViewById(R.id.txtBranchCod);
            itemItem = itemView.findViewById(R.id.itemItem);

            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The shared tracking JSON is parsed, given this branch's id and serialized
                    // back before the scan screen opens. The intent carries no extras, so the
                    // branch is passed through StaticData.trackingUpload.
                    TrackingUpload trackingUpload = PrepareData.trackingUpload(StaticData.trackingUpload);
                    trackingUpload.setBranch_id(responseTransitRouteBranch.getPayload().getData().getData().get(getAdapterPosition()).getBranch_id());
                    StaticData.trackingUpload = new Gson().toJson(trackingUpload);

                    Intent intent = new Intent(mContext, ScanShipmentUnloadActivity.class);
                    ((Activity) mContext).startActivityForResult(intent, 10);


                }
            });
        }

    }
}
