/*
 * A RecyclerView adapter that lists the shipments inside one ShipmentListModel payload. Each row
 * shows the customer remark, tracking numbers, service, checkpoint, shipment type, a
 * Picasso-loaded thumbnail and the checkpoint time split onto two lines. A row's tracking sections
 * are hidden when their numbers come out empty. Tapping a row opens ShipmentDetailActivity with
 * that row's shipment id. If the model or any link in its payload chain is missing, the list
 * reports zero rows.
 */
package com.evvonor.evvonor_system.Adapter;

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
import com.evvonor.evvonor_system.Model.ShipmentListModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.Shipment.ShipmentDetailActivity;

public class ShipmentListDetailAdapter extends RecyclerView.Adapter<ShipmentListDetailAdapter.MyViewHolder> {
    private Context context;
    private ShipmentListModel models;

    public void addItem(ShipmentListModel models) {
        this.models = models;
        this.notifyDataSetChanged();
    }

    @Override
    public ShipmentListDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_listing_shipment_detail, parent, false);
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A missing customer or shipping method shows as empty text rather than throwing.
        holder.txtCustomer.setText(models.getPayload().getData().getData().get(position).getCustomer() ==null ?"":models.getPayload().getData().getData().get(position).getCustomer().getCustomer_reference_remark());
        holder.txtShipmentTracking.setText(models.getPayload().getData().getData().get(position).getShipment_tracking_number());
        holder.txtLocalTrackingNumber.setText(models.getPayload().getData().getData().get(position).getLocal_tracking_number());
        holder.txtService.setText(models.getPayload().getData().getData().get(position).getShipping_method() ==null ?"":models.getPayload().getData().getData().get(position).getShipping_method().getShipping_method_title());
        holder.txtCheckPoint.setText(models.getPayload().getData().getData().get(position).getShipment_checkpoint_title());
        holder.txtConsoleTracking.setText(models.getPayload().getData().getData().get(position).getConsole_shipment_tracking_number());
        holder.txtShipmentType.setText(models.getPayload().getData().getData().get(position).getShipment_type().getShipment_type_title());
        // The image address is built by joining the thumbnail's deeplink and its link URL, and
        // Picasso loads it straight into the row's photo.
        String file_deeplink = models.getPayload().getData().getData().get(position).getThumbnail_image() ==null ?"a":models.getPayload().getData().getData().get(position).getThumbnail_image().getFile_deeplink()+models.getPayload().getData().getData().get(position).getThumbnail_image().getFile_link_url();
        Picasso.get().load(file_deeplink).into(holder.imgPhoto);
        // The checkpoint time is split on spaces, and the first two parts are shown on separate
        // lines further down. This needs at least one space in the value. For example, "D T" is
        // shown as "D", a newline, then " T".
        String[] date = models.getPayload().getData().getData().get(position).getShipment_checkpoint_at().split(" ");
        // The check reads the text back from the view after setText, so both a null and an empty
        // number hide the local tracking section.
        if(holder.txtLocalTrackingNumber.getText().toString().isEmpty()){
            holder.lnLocalTracking.setVisibility(View.GONE);
        }else{
            holder.lnLocalTracking.setVisibility(View.VISIBLE);
        }
        if(holder.txtConsoleTracking.getText().toString().isEmpty()){
            holder.lnConsoleTracking.setVisibility(View.GONE);
        }else{
            holder.lnConsoleTracking.setVisibility(View.VISIBLE);
        }
        // A delivered-checkpoint id above 0 colours the status text with the primary colour, and 0
        // or below uses dark grey.
        holder.txtData.setTextColor(models.getPayload().getData().getData().get(position).getShipment_delivered_checkpoint_updated_id() >0 ?context.getResources().getColor(R.color.colorPrimary):context.getResources().getColor(R.color.colorDarkGrey));
        holder.txtData.setText(models.getPayload().getData().getData().get(position).getLast_checkpoint_time_title());
        holder.txtCheckPointAt.setText(date[0]+"\n "+date[1]);

    }

    @Override
    public int getItemCount() {
        // Any exception in the payload chain, including a null model before addItem, is reported
        // as zero rows, so the list simply shows empty.
        try {
            return models.getPayload().getData().getData().size();
        }catch (Exception e){
            return  0;
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private LinearLayout lnItem;
        private RecyclerView rclListShipment;
        private TextView txtCustomer;
        private TextView txtShipmentTracking;
        private TextView txtLocalTrackingNumber;
        private TextView txtService;
        private TextView txtCheckPoint;
        private TextView txtCheckPointAt;
        private TextView txtConsoleTracking;
        private TextView txtShipmentType;
        private LinearLayout lnLocalTracking,lnConsoleTracking;
        private ImageView imgPhoto;
        private TextView txtData;

        MyViewHolder(View view) {
            super(view);
            rclListShipment = (RecyclerView) view.findViewById(R.id.rclListShipment);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtCustomer = (TextView) view.findViewById(R.id.txtCustomer);
            txtShipmentTracking = (TextView) view.findViewById(R.id.txtShipmentTracking);
            txtLocalTrackingNumber = (TextView) view.findViewById(R.id.txtLocalTrackingNumber);
            txtService = (TextView) view.findViewById(R.id.txtService);
            txtCheckPoint = (TextView) view.findViewById(R.id.txtCheckPoint);
            txtCheckPointAt = (TextView) view.findViewById(R.id.txtCheckPointAt);
            lnLocalTracking = (LinearLayout) view.findViewById(R.id.lnLocalTracking);
            imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);
            txtData = (TextView) view.findViewById(R.id.txtData);
            lnItem =  (LinearLayout) view.findViewById(R.id.lnItem);
            txtConsoleTracking =  (TextView) view.findViewById(R.id.txtConsoleTracking);
            lnConsoleTracking =  (LinearLayout) view.findViewById(R.id.lnConsoleTracking);
            txtShipmentType =  (TextView) view.findViewById(R.id.txtShipmentType);

            lnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps on holders that currently have no adapter position, which would
                    // otherwise index the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Uses plain startActivity with the context captured at inflation, so no
                    // result comes back to this list.
                    context.startActivity(new Intent(context, ShipmentDetailActivity.class)
                            .putExtra("shipment_id",models.getPayload().getData().getData().get(getAdapterPosition()).getShipment_id())
                            );
                }
            });
        }
    }
}
