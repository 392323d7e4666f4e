/*
 * Shows one row per check point in the reply's data list, titled with the track point name in
 * upper case. A tap stores the tapped check point in the shared static
 * DataUse.responseDataCheckPoint. It then starts AddWaybillActivity with the check point's title,
 * required description and track point id as extras. The context used to start it is taken from
 * the parent in onCreateViewHolder, so it is set before any row exists to be tapped.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.DataUse.DataUse;
import com.evvonor.evvonor_system.API.ResponeModel.CheckPointResponseModel;
import com.evvonor.evvonor_system.Local.Key;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.AddWaybillActivity;

/**
 * Lists the waybill check points by name. Tapping one opens AddWaybillActivity for that check
 * point with the same extras as MainActivity's check point tiles.
 */
public class ListCheckPointsAdapter extends RecyclerView.Adapter<ListCheckPointsAdapter.MyViewHolder> {
    private CheckPointResponseModel list;
    private Context mContext;

    /**
     * Must run before the list is first laid out, because getItemCount and onBindViewHolder read
     * list.getData() with no null check. Each call replaces the whole reply and redraws every row.
     */
    public void addItem(CheckPointResponseModel list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status, parent, false);
        mContext = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtTitle.setText(list.getData().get(position).getWaybill_shipment_track_point_name().toUpperCase());
        holder.lnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the activity starts, so the full check point object is already in
                // this static field, alongside the extras below, when AddWaybillActivity opens.
                DataUse.responseDataCheckPoint = list.getData().get(position);
                Intent i = new Intent(mContext, AddWaybillActivity.class);
                i.putExtra(Key.CheckType.TITLE, list.getData().get(position).getWaybill_shipment_track_point_name().toUpperCase());
                i.putExtra(Key.CheckType.REQUIREDDSCRIPTION, list.getData().get(position).getRequired_description());
                i.putExtra(Key.CheckType.CHECKPOINTVALUE, list.getData().get(position).getWaybill_shipment_track_point_id());
                // 0 is the value sent for a tap in this check point list.
                i.putExtra(Key.CheckType.STATUSORCHECKPOINT, 0);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTitle;
        private LinearLayout lnItem;

        MyViewHolder(View v) {
            super(v);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            lnItem = (LinearLayout) v.findViewById(R.id.lnItem);
        }
    }
}
