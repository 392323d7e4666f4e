/*
 * Lets the user pick a shipment checkpoint from a list and returns the choice to the activity that
 * started this screen. addItem takes the whole ShipmentCheckPointModel response, and rows are read
 * from its nested payload.data.data list. A tap puts the tapped entry's title and id into a result
 * Intent, sets RESULT_OK and finishes the hosting activity. The model has to be set before the
 * list is counted, and the row context has to be that activity.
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

import com.evvonor.evvonor_system.Model.checkPoint.ShipmentCheckPointModel;
import com.evvonor.evvonor_system.R;

public class ListShipmentCheckPointAdapter extends RecyclerView.Adapter<ListShipmentCheckPointAdapter.MyViewHolder> {
    private ShipmentCheckPointModel checkPointModel;
    private Context mContext;

    public ListShipmentCheckPointAdapter() {

    }

    public void addItem(ShipmentCheckPointModel checkPointModel) {
        this.checkPointModel = checkPointModel;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_location, parent, false);
        // The click handler casts this context to Activity, so the RecyclerView must be inflated
        // in an Activity's context.
        mContext = view.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ListShipmentCheckPointAdapter.MyViewHolder holder, final int position) {
        holder.txtTitle.setText(checkPointModel.getPayload().getData().getData().get(position).getShipment_checkpoint_title());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from payload.data.data, so addItem must supply a model with
        // those levels filled in before layout.
        return checkPointModel.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private LinearLayout itemItem;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemItem = itemView.findViewById(R.id.itemItem);
            // The listener is set once per holder. It reads the position when the click happens,
            // so it always matches the current data rather than the position at creation.
            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while a row is being removed or an
                    // update has not yet been laid out. Such taps are ignored rather than indexing
                    // with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // A result receiver reads the choice under the keys shipment_check_point_title
                    // and shipment_check_point_id.
                    Intent intent = new Intent();
                    intent.putExtra("shipment_check_point_title", checkPointModel.getPayload().getData().getData().get(getAdapterPosition()).getShipment_checkpoint_title());
                    intent.putExtra("shipment_check_point_id", checkPointModel.getPayload().getData().getData().get(getAdapterPosition()).getShipment_checkpoint_id());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            });
        }
    }
}
