/*
 * Shows a list of manifests taken from one ResponseManifest, whose nested payload list gives both
 * the row count and each row's fields. addItem swaps in a new response together with a data string
 * and a position, and both are passed on unchanged when a row is tapped. A tap writes the tapped
 * manifest's id into the shared JSON string in StaticData.trackingUpload. It then starts
 * InTransitBranchActivity for a result with request code 10. Because of that cast, the context
 * that inflated the rows must be an Activity.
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

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiModel.TrackingUpload;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseManifest;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.Transit.InTransitBranchActivity;

public class ListManifestAdapter extends RecyclerView.Adapter<ListManifestAdapter.MyViewHolder> {

    /**
     * The holder finds its views once and attaches a single click listener. That listener reads
     * getAdapterPosition() when the click happens rather than keeping a bound index, so a recycled
     * holder acts on the row it currently shows.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle, txtDetail, txtRoute, txtRouteLine, txtTrackingNo, txtContainerNo, txtShipment, txtPieces;
        private LinearLayout itemItem;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemItem = itemView.findViewById(R.id.itemItem);
            txtDetail = itemView.findViewById(R.id.txtDetail);
            txtRoute = itemView.findViewById(R.id.txtRoute);
            txtRouteLine = itemView.findViewById(R.id.txtRouteLine);
            txtTrackingNo = itemView.findViewById(R.id.txtTrackingNo);
            txtContainerNo = itemView.findViewById(R.id.txtContainerNo);
            txtShipment = itemView.findViewById(R.id.txtShipment);
            txtPieces = itemView.findViewById(R.id.txtPieces);
            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While a layout change or removal is pending the position is NO_POSITION
                    // (-1), and using it would index the list at -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(mContext, InTransitBranchActivity.class);
                    // This is a read-modify-write of shared state: the current JSON is parsed into
                    // a TrackingUpload, the manifest id is changed, and the object is serialised
                    // back. The update is stored before the next screen starts.
                    TrackingUpload trackingUpload = PrepareData.trackingUpload(StaticData.trackingUpload);
                    trackingUpload.setManifest_id(responseManifest.getPayload().getData().getData().get(getAdapterPosition()).getManifest_id());
                    StaticData.trackingUpload = new Gson().toJson(trackingUpload);
                    // These extras are the data string and position given to addItem, not the
                    // tapped row's index, so every row sends the same pair.
                    intent.putExtra("data", data);
                    intent.putExtra("position", position);
                    ((Activity) mContext).startActivityForResult(intent, 10);
                }
            });
        }
    }

    /**
     * Starts as an empty response so the field is never null before addItem replaces it.
     */
    private ResponseManifest responseManifest = new ResponseManifest();
    /**
     * Taken from the first inflated view. The click listener uses it both as the Intent context
     * and, cast to Activity, to start the next screen for a result.
     */
    private Context mContext;
    private String data;
    /**
     * Only forwarded as an extra. The position parameter of onBindViewHolder hides this field
     * inside that method.
     */
    private int position = 0;


    /**
     * Replaces the whole data set, and notifyDataSetChanged rebinds every visible row.
     */
    public void addItem(ResponseManifest responseManifest, String data, int position) {
        this.responseManifest = responseManifest;
        this.data = data;
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manifest, parent, false);
        mContext = v.getContext();
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.txtTitle.setText(responseManifest.getPayload().getData().getData().get(position).getManifest_tracking_number());
        // The manual tracking number is prefixed with "(M) ". By string concatenation, a null
        // value would show as "(M) null".
        holder.txtDetail.setText("(M) " + responseManifest.getPayload().getData().getData().get(position).getManifest_tracking_manual());
        // Route texts are filled when the manifest has a transit route and cleared otherwise.
        if (responseManifest.getPayload().getData().getData().get(position).getTransit_route() != null) {
            holder.txtRoute.setText(responseManifest.getPayload().getData().getData().get(position).getTransit_route().getTransit_route_reference_code());
            holder.txtRouteLine.setText(responseManifest.getPayload().getData().getData().get(position).getTransit_route().getTransit_route_service());
        } else {
            holder.txtRoute.setText("");
            holder.txtRouteLine.setText("");
        }
        holder.txtTrackingNo.setText(responseManifest.getPayload().getData().getData().get(position).getTrucking_reference_number());
        holder.txtContainerNo.setText(responseManifest.getPayload().getData().getData().get(position).getContainer_reference_number());
        // Appending "" turns the totals into a String, so setText(CharSequence) is called and not
        // the setText(int) overload that treats an int as a resource id.
        holder.txtShipment.setText(responseManifest.getPayload().getData().getData().get(position).getTotal_shipment() + "");
        holder.txtPieces.setText(responseManifest.getPayload().getData().getData().get(position).getTotal_piece_amount() + "");


    }

    @Override
    public int getItemCount() {
        // The row count is the size of the same nested list that onBindViewHolder indexes.
        return responseManifest.getPayload().getData().getData().size();
    }
}
