/*
 * Shows a shipment's history of checkpoint updates, with one card for each entry of
 * shipment_checkpoint_updated in a ShipmentDetailModel. Each bind fills in the title, time,
 * people, contact, branch, creation info and remark. It also builds a comma-joined address from
 * the location parts that are present. A nested three-column grid of image URLs is set up through
 * a new ListImageUrlAdapter and hidden when the entry has no images. The list stays empty until
 * addItem supplies a model.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Model.ShipmentDetail.ShipmentCheckpointUpdatedModel;
import com.evvonor.evvonor_system.Model.ShipmentDetail.ShipmentDetailModel;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class ListShipmentCheckPointUpdateAdapter extends RecyclerView.Adapter<ListShipmentCheckPointUpdateAdapter.MyViewHolder> {
    private ShipmentDetailModel checkPointModel;
    private Context mContext;

    public ListShipmentCheckPointUpdateAdapter() {

    }

    /**
     * Replaces the model and redraws every card; a null model shows nothing, as getItemCount
     * treats it as zero items.
     */
    public void addItem(ShipmentDetailModel checkPointModel) {
        this.checkPointModel = checkPointModel;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_check_point_list, parent, false);
        // The context is kept for the GridLayoutManager created in each bind.
        mContext = view.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ListShipmentCheckPointUpdateAdapter.MyViewHolder holder, final int position) {
        // shipment_checkpoint, checkpoint_by, branch and created_by are dereferenced without
        // checks, so every entry must carry them.
        holder.txtCheckPointTitle.setText(checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getShipment_checkpoint().getShipment_checkpoint_title());
        holder.txtShipmentCheckPointAt.setText(checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getCheckpoint_at());
        holder.txtCheckPointBy.setText(checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getCheckpoint_by().getUsername());
        holder.txtContactName.setText(checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getContact_person());
        holder.txtContactPhone.setText(checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getContact_phone());
        holder.txtBranch.setText(checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getBranch().getBranch_code());
        holder.txtCreateBy.setText(checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getCreated_by().getUsername());
        holder.txtCreateDate.setText(checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getCreated_at());
        // With string concatenation, a null description appears as the text "null" after the
        // "Remark" line.
        holder.txtRemark.setText("Remark \n" + checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getRemark_description());
        // Location parts are appended in the order country, province, district, commune, each as
        // ", " plus its title, and null parts are skipped. For example, with country "A", district
        // "C" and no province or commune, the result is ", A, C", which keeps the leading comma.
        String address = "";
        address += checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getCountry() == null ? "" : ", " + checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getCountry().getCountry_title();
        address += checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getProvince() == null ? "" : ", " + checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getProvince().getProvince_title();
        address += checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getDistrict() == null ? "" : ", " + checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getDistrict().getDistrict_title();
        address += checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getCommune() == null ? "" : ", " + checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getCommune().getCommune_title();
        holder.txtCheckPointAddress.setText(address);

        // A fresh image adapter and layout manager on each bind keep a recycled card from showing
        // the previous entry's images.
        ListImageUrlAdapter adapter = new ListImageUrlAdapter();
        holder.rclListImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        ArrayList<String> list = new ArrayList<>();
        // URLs are collected only when the entry has images. Otherwise the new adapter is attached
        // without addItem being called.
        if (checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getShipment_checkpoint_image().size() > 0) {
            for (int j = 0; j < checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getShipment_checkpoint_image().size(); j++) {
                list.add(checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getShipment_checkpoint_image().get(j).getFile_link_url_full());
            }
            adapter.addItem(list);
        }
        holder.rclListImage.setAdapter(adapter);
        // Hiding the image container keeps an empty grid from taking space on cards without
        // images.
        if (checkPointModel.getPayload().getData().getShipment_checkpoint_updated().get(position).getShipment_checkpoint_image().size() == 0) {
            holder.lnImage.setVisibility(View.GONE);
        } else {
            holder.lnImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null model counts as zero. Once a model is set, its payload, data and update list must
        // all be non-null.
        return checkPointModel == null ? 0 : checkPointModel.getPayload().getData().getShipment_checkpoint_updated().size();
    }

    /**
     * Looks up every view of a card once, so that the long bind only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtCheckPointTitle;
        private TextView txtShipmentCheckPointAt;
        private TextView txtCheckPointAddress;
        private TextView txtCheckPointBy;
        private TextView txtContactName;
        private TextView txtContactPhone;
        private TextView txtBranch;
        private TextView txtCreateBy;
        private TextView txtCreateDate;
        private TextView txtRemark;
        private LinearLayout lnItem;
        private RecyclerView rclListImage;
        private LinearLayout lnImage;

        MyViewHolder(View itemView) {
            super(itemView);
            txtCheckPointTitle = itemView.findViewById(R.id.txtCheckPointTitle);
            txtShipmentCheckPointAt = itemView.findViewById(R.id.txtShipmentCheckPointAt);
            txtCheckPointAddress = itemView.findViewById(R.id.txtCheckPointAddress);
            txtCheckPointBy = itemView.findViewById(R.id.txtCheckPointBy);
            txtContactName = itemView.findViewById(R.id.txtContactName);
            txtContactPhone = itemView.findViewById(R.id.txtContactPhone);
            txtBranch = itemView.findViewById(R.id.txtBranch);
            txtCreateBy = itemView.findViewById(R.id.txtCreateBy);
            txtCreateDate = itemView.findViewById(R.id.txtCreateDate);
            txtRemark = itemView.findViewById(R.id.txtRemark);
            lnItem = itemView.findViewById(R.id.lnItem);
            rclListImage = itemView.findViewById(R.id.rclListImage);
            lnImage = itemView.findViewById(R.id.lnImage);
        }
    }
}
