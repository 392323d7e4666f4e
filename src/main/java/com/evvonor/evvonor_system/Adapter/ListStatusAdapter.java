/*
 * Lists waybill shipment order status names in upper case. Tapping a row puts that status in the
 * static DataUse.responseDataStatus field and opens AddWaybillActivity with "Pickup Problem" set
 * to 0 and an empty "name" extra.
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
import com.evvonor.evvonor_system.API.ResponeModel.ResponseDataStatus;
import com.evvonor.evvonor_system.API.ResponeModel.StatusResponseModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.AddWaybillActivity;

public class ListStatusAdapter extends RecyclerView.Adapter<ListStatusAdapter.MyViewHolder> {
    /**
     * Must be set through addItem before layout, since getItemCount reads its data list.
     */
    private StatusResponseModel list;
    private Context mContext;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private View itemView;

    public void addItem(StatusResponseModel list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status,parent,false);
        mContext = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtTitle.setText(list.getData().get(position).getWaybill_shipment_order_status_name().toUpperCase());
        // The listener captures the position of this bind; addItem rebinds all rows, so it matches
        // the current list after each replacement.
        holder.lnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, AddWaybillActivity.class);
                i.putExtra("Pickup Problem",0);
                i.putExtra("name","");
                // Written before startActivity so the opened activity can read the chosen status
                // from the static field.
                DataUse.responseDataStatus = list.getData().get(position);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView txtTitle;
        private LinearLayout lnItem;

        MyViewHolder(View v){
            super(v);
            txtTitle = (TextView)v.findViewById(R.id.txtTitle);
            lnItem = (LinearLayout)v.findViewById(R.id.lnItem);
        }
    }
}
