/*
 * Binds a replaceable list of checkpoints to rows of buttons. addItem swaps the list as a whole,
 * and the context is taken from the parent view whenever a holder is created. A click builds an
 * intent carrying the checkpoint's required_description and copies waybill_shipment_order_id from
 * the hosting activity's own intent. Because that step casts the context to Activity, the adapter
 * must be attached inside an Activity.
 */
package com.evvonor.evvonor_system.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ResponeModel.ResponseDataCheckPoint;
import com.evvonor.evvonor_system.Local.Key;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.ConfirmActivity;

import java.util.ArrayList;

/**
 * The check points the courier may post for the waybill shown in DetailItemActivity, one button
 * each. A tap opens ConfirmActivity for that check point and the waybill the detail screen was
 * opened with.
 */
public class ListButtonCheckPoint extends RecyclerView.Adapter<ListButtonCheckPoint.MyViewHolder> {
    /**
     * Null until addItem is first called; getItemCount treats that as an empty list.
     */
    private ArrayList<ResponseDataCheckPoint> list;
    private Context mContext;

    /**
     * Stores the caller's list itself, not a copy, and redraws all rows at once through
     * notifyDataSetChanged.
     */
    public void addItem(ArrayList<ResponseDataCheckPoint> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button_check_point, parent, false);
        // Kept for the click handler, which uses it to start ConfirmActivity and, cast to
        // Activity, to read the waybill id from its intent.
        mContext = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.btnCheckPoint.setText(list.get(position).getWaybill_shipment_track_point_name());
        // A new listener is set on every bind and replaces the one left from the row's previous
        // position. It captures the position given at bind time.
        holder.btnCheckPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ConfirmActivity.class);
                // The checkpoint's required_description int goes to ConfirmActivity under the
                // Key.CheckType.REQUIREDDSCRIPTION extra.
                intent.putExtra(Key.CheckType.REQUIREDDSCRIPTION, list.get(position).getRequired_description());
                // The id is passed on from the intent that opened the current activity. If that
                // intent lacks it, 0 is sent instead.
                intent.putExtra("waybill_shipment_order_id",
                        ((Activity) mContext).getIntent().getIntExtra("waybill_shipment_order_id", 0));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 before the first addItem, so the RecyclerView draws no rows instead of failing
        // on a null list.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private Button btnCheckPoint;

        MyViewHolder(View v) {
            super(v);
            btnCheckPoint = v.findViewById(R.id.btnCheckPoint);
        }
    }
}
