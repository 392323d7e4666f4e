/*
 * Shows warehouse validation results from a WarehouseValidateModel using the shipment image row
 * layout, with only the waybill, local tracking number, commodity remark and error message
 * visible. addItem stores the model and count callback, reports the number of results through
 * OnItemCount and refreshes the list. Each bind hides the checkpoint, job type, customer,
 * warehouse label, photo, delete and pieces controls, so rows are display-only apart from the
 * error styling.
 */
package com.evvonor.evvonor_system.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.Model.WarehouseBookingSuccess.WarehouseValidateModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.Clearance.TakePhotoListActivity;

import java.io.File;

public class ListShipmentValidateAdapter extends RecyclerView.Adapter<ListShipmentValidateAdapter.MyViewHolder>{
    private Context mContext;
    private WarehouseValidateModel list;
    private OnItemCount onItemCount;
    /**
     * Takes no display flags, unlike the shipment image adapter; the count callback gets the size
     * of payload.data.data before the refresh.
     */
    public void addItem(WarehouseValidateModel list,OnItemCount onItemCount){
        this.onItemCount=onItemCount;
        this.list=list;
        onItemCount.OnItem(list.getPayload().getData().getData().size());
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_shipment_image,parent,false);
        // Kept so the photo listener can cast it to Activity.
        mContext = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each row's values sit one level deeper, in the entry's own getData(). Appending an empty
        // string turns the value into a String, so a null value shows as the text null.
        holder.txtWaybillNumber.setText(list.getPayload().getData().getData().get(position).getData().getShipment_tracking_number()+"");
        holder.txtLocalTrackingNUmber.setText(list.getPayload().getData().getData().get(position).getData().getLocal_tracking_number()+"");
        holder.txtCommodity.setText(list.getPayload().getData().getData().get(position).getData().getCommodity_remark());
        holder.txtLastCheckPoint.setVisibility(View.GONE);
        holder.txtJobType.setVisibility(View.GONE);
        holder.txtCustomer.setVisibility(View.GONE);
        holder.txtError.setText(list.getPayload().getData().getData().get(position).getData().getError_message());
        // A non-empty message gives the error background and banner, otherwise the plain grey
        // card. The message must be non-null, and setting both states each time keeps recycled
        // rows from carrying over styling.
        if(!list.getPayload().getData().getData().get(position).getData().getError_message().isEmpty()){
            holder.lnItem.setBackgroundResource(R.drawable.background_item_error_round);
            holder.lnError.setVisibility(View.VISIBLE);
        }else {
            holder.lnItem.setBackgroundResource(R.drawable.background_grey_round);
            holder.lnError.setVisibility(View.GONE);
        }
        // These views are hidden on every bind rather than once, so visibility stays fixed
        // whatever row a holder last showed.
        holder.vHeadBar.setVisibility(View.GONE);
        holder.txtWarehouseLabel.setVisibility(View.GONE);
        holder.imgPhoto.setVisibility(View.GONE);
        holder.imgDelete.setVisibility(View.GONE);
        holder.cbAcceptPieces.setVisibility(View.GONE);
    }
    @Override
    public int getItemCount() {
        // Sized from the same nested list the callback was told about in addItem.
        return list.getPayload().getData().getData().size();
    }

    /**
     * Finds the same view ids as the shipment image holder, since both inflate
     * item_list_shipment_image.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView imgPhoto;
        private ImageView imgDelete;
        private TextView txtWaybillNumber;
        private TextView txtLocalTrackingNUmber;
        private TextView txtCustomer;
        private TextView txtCommodity;
        private TextView txtLastCheckPoint;
        private TextView txtJobType;
        private TextView txtWarehouseLabel;
        private View vHeadBar;
        private CheckBox cbAcceptPieces;
        private TextView txtError;
        private LinearLayout lnItem;
        private LinearLayout lnError;
        private File destination;
        private String data = Environment.getExternalStorageDirectory() + "/myImage.jpg";
        private Uri fileUri;
        MyViewHolder(View itemView) {
            super(itemView);
            lnItem=itemView.findViewById(R.id.lnItem);
            txtWaybillNumber=itemView.findViewById(R.id.txtWaybillNumber);
            txtLocalTrackingNUmber=itemView.findViewById(R.id.txtLocalTrackingNUmber);
            imgPhoto=itemView.findViewById(R.id.imgPhoto);
            imgDelete=itemView.findViewById(R.id.imgDelete);
            txtCustomer=itemView.findViewById(R.id.txtCustomer);
            txtCommodity=itemView.findViewById(R.id.txtCommodity);
            txtJobType=itemView.findViewById(R.id.txtJobType);
            vHeadBar=itemView.findViewById(R.id.vHeadBar);
            txtWarehouseLabel=itemView.findViewById(R.id.txtWarehouseLabel);
            txtLastCheckPoint=itemView.findViewById(R.id.txtLastCheckPoint);
            cbAcceptPieces=itemView.findViewById(R.id.cbAcceptPieces);
            txtError=itemView.findViewById(R.id.txtError);
            lnError=itemView.findViewById(R.id.lnError);
            destination  = new File(Environment.getExternalStorageDirectory(), "CLair_photo.jpg");
            fileUri = Uri.fromFile(destination);


            // Serializes the whole model into StaticData.CheckPoint and starts
            // TakePhotoListActivity with the row index as the item extra and request code 1; no
            // take_photo_1 extra is sent.
            imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the tap when the row has no adapter position during a removal or
                    // refresh.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    StaticData.CheckPoint=new Gson().toJson(list);
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, TakePhotoListActivity.class)
                            .putExtra("item",getAdapterPosition()),1);
                }
            });

        }

    }
}
