/*
 * Lists the shipment services held in a ShipmentServiceModel, one row per entry with title,
 * description and an image loaded by Picasso. Tapping a row starts DomesticBookingActivity for
 * result with request code 0. It passes the data string given to addItem unchanged, along with the
 * chosen service's id, code and title. The row's Context is cast to Activity, so the list must be
 * shown inside one.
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

import com.squareup.picasso.Picasso;
import com.evvonor.evvonor_system.Model.ShipmentService.ServiceModel;
import com.evvonor.evvonor_system.Model.ShipmentService.ShipmentServiceModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.Booking.DomesticBookingActivity;

public class ListShipmentServiceAdapter extends RecyclerView.Adapter<ListShipmentServiceAdapter.MyViewHolder> {

    private Context mContext;
    private ShipmentServiceModel serviceModel;
    /**
     * Opaque text from the caller, forwarded untouched as the data extra on every tap.
     */
    private String data;
    public void addItem(ShipmentServiceModel serviceModel,String data){
        this.serviceModel=serviceModel;
        this.data=data;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_type,parent,false);
        mContext = itemView.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every getter reads the list at serviceModel.getPayload().getData().getData(), the same
        // list getItemCount sizes.
        holder.txtTitle.setText(serviceModel.getPayload().getData().getData().get(position).getShipment_service_title());
        holder.txtDetail.setText(serviceModel.getPayload().getData().getData().get(position).getShipment_service_description());
        holder.txtDetail.setText(serviceModel.getPayload().getData().getData().get(position).getShipment_service_description());
        // Picasso loads the image asynchronously into imgFinish; a new request into the same view
        // replaces the one a recycled row started.
        Picasso.get().load(serviceModel.getPayload().getData().getData().get(position).getShipment_service_image_url()).into(holder.imgFinish);
    }

    @Override
    public int getItemCount() {
        return serviceModel.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout itemItem;
        private ImageView imgFinish;
        private TextView txtTitle;
        private TextView txtDetail;
        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle=itemView.findViewById(R.id.txtTitle);
            itemItem=itemView.findViewById(R.id.itemItem);
            txtDetail=itemView.findViewById(R.id.txtDetail);
            imgFinish=itemView.findViewById(R.id.imgFinish);

            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the row has no adapter position, such as during a removal
                    // or a refresh.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(mContext, DomesticBookingActivity.class);
                    intent.putExtra("data",data);
                    // Service fields are read at tap time from the current position, so they match
                    // the row the user sees.
                    intent.putExtra("service_id",serviceModel.getPayload().getData().getData().get(getAdapterPosition()).getShipment_service_id());
                    intent.putExtra("service_code",serviceModel.getPayload().getData().getData().get(getAdapterPosition()).getShipment_service_code());
                    intent.putExtra("service_title",serviceModel.getPayload().getData().getData().get(getAdapterPosition()).getShipment_service_title());
                    ((Activity)mContext).startActivityForResult(intent,0);
                }
            });
        }

    }
}
