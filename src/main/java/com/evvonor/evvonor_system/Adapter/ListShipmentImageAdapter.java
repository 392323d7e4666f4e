/*
 * Binds the shipments of a ParamsCheckPointModel into cards showing tracking numbers, customer,
 * commodity, last checkpoint, job type, warehouse label and an error banner. Each addItem overload
 * stores the model and a count callback, reports the shipment count through OnItemCount, then
 * refreshes the whole list. Row controls edit that same model in place: delete removes a shipment
 * and reports the new count, the pieces checkbox writes its state back, and the photo button
 * serializes the whole model into StaticData.CheckPoint before starting TakePhotoListActivity for
 * result. The inflating Context is cast to Activity, so the list must be shown inside an Activity.
 */
package com.evvonor.evvonor_system.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointModel;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.Clearance.TakePhotoListActivity;

import java.io.File;

public class ListShipmentImageAdapter extends RecyclerView.Adapter<ListShipmentImageAdapter.MyViewHolder>{
    private Context mContext;
    private ParamsCheckPointModel list;
    private OnItemCount onItemCount;
    /**
     * Sent to TakePhotoListActivity as the take_photo_1 extra; it stays false unless an overload
     * that takes it sets it.
     */
    private boolean take_photo_1;
    /**
     * When false, the photo button is hidden on every row.
     */
    private boolean onTake = true;
    /**
     * When false, the pieces checkbox is hidden even for multi-piece shipments.
     */
    private boolean check_pieces = true;
    /**
     * Flags an overload does not take keep whatever an earlier call set; they are not reset to
     * their defaults. For example, calling this after an overload passed onTake false leaves the
     * photo buttons hidden.
     */
    public void addItem(ParamsCheckPointModel list,OnItemCount onItemCount){
        this.onItemCount=onItemCount;
        this.list=list;
        // The count is reported before the refresh; list and its shipment list must be non-null
        // here.
        onItemCount.OnItem(list.getShipment().size());
        notifyDataSetChanged();
    }
    public void addItem(ParamsCheckPointModel list,OnItemCount onItemCount,boolean take_photo_1){
        this.onItemCount=onItemCount;
        this.list=list;
        onItemCount.OnItem(list.getShipment().size());
        this.take_photo_1=take_photo_1;
        notifyDataSetChanged();
    }
    public void addItem(ParamsCheckPointModel list,OnItemCount onItemCount,boolean take_photo_1,boolean onTake){
        this.onItemCount=onItemCount;
        this.list=list;
        onItemCount.OnItem(list.getShipment().size());
        this.take_photo_1=take_photo_1;
        this.onTake=onTake;
        notifyDataSetChanged();
    }
    public void addItem(ParamsCheckPointModel list,OnItemCount onItemCount,boolean take_photo_1,boolean onTake,boolean check_pieces){
        this.onItemCount=onItemCount;
        this.list=list;
        onItemCount.OnItem(list.getShipment().size());
        this.take_photo_1=take_photo_1;
        this.onTake=onTake;
        this.check_pieces=check_pieces;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_shipment_image,parent,false);
        // Kept for the click listeners, which cast it to Activity to start the photo screen.
        mContext = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtWaybillNumber.setText(list.getShipment().get(position).getShipment_tracking_number());
        holder.txtLocalTrackingNUmber.setText(list.getShipment().get(position).getLocal_tracking_number());
        holder.txtCustomer.setText(list.getShipment().get(position).getCustomer_name());
        holder.txtWarehouseLabel.setText(list.getShipment().get(position).getWarehouse_label());
        holder.txtCommodity.setText(list.getShipment().get(position).getCommodity());
        holder.txtLastCheckPoint.setText(list.getShipment().get(position).getShipment_checkpoint_title());
        holder.txtJobType.setText(list.getShipment().get(position).getAssigned_job_option_title());
        // Hidden only when the number is null; an empty string still leaves the line visible.
        holder.txtLocalTrackingNUmber.setVisibility(list.getShipment().get(position).getLocal_tracking_number()==null?View.GONE:View.VISIBLE);
        holder.cbAcceptPieces.setChecked(list.getShipment().get(position).isCheck_pieces());
        holder.txtError.setText(list.getShipment().get(position).getError_title());
        // A non-empty error title switches the card to the error background and shows the banner,
        // and the title must not be null. Both branches set background and banner, so a recycled
        // card never keeps the previous row's styling.
        if(!list.getShipment().get(position).getError_title().isEmpty()){
            holder.lnItem.setBackgroundResource(R.drawable.background_item_error_round);
            holder.lnError.setVisibility(View.VISIBLE);
        }else {
            holder.lnItem.setBackgroundResource(R.drawable.background_grey_round);
            holder.lnError.setVisibility(View.GONE);
        }
        // Tested on the text just set, so a null label, which TextView shows as empty, also hides
        // both the bar and the label.
        if(holder.txtWarehouseLabel.getText().toString().isEmpty()){
            holder.vHeadBar.setVisibility(View.GONE);
            holder.txtWarehouseLabel.setVisibility(View.GONE);
        }else {
            holder.vHeadBar.setVisibility(View.VISIBLE);
            holder.txtWarehouseLabel.setVisibility(View.VISIBLE);
        }

        if(holder.txtJobType.getText().toString().isEmpty()){
            holder.txtJobType.setVisibility(View.GONE);
        }else {
            holder.txtJobType.setVisibility(View.VISIBLE);
        }
        // Concatenating with an empty string turns the count into text, so setText does not treat
        // the number as a string resource id.
        holder.cbAcceptPieces.setText(list.getShipment().get(position).getPiece_amount()+"");
        // Shown only when the flag allows it and the shipment has more than one piece: 3 pieces
        // shows a checkbox labelled 3, while 1 piece hides it.
        if (check_pieces){
            if(list.getShipment().get(position).getPiece_amount()>1){
                holder.cbAcceptPieces.setVisibility(View.VISIBLE);
            }else {
                holder.cbAcceptPieces.setVisibility(View.GONE);
            }
        }else {
            holder.cbAcceptPieces.setVisibility(View.GONE);
        }
        if (!onTake){
            holder.imgPhoto.setVisibility(View.GONE);
        }else {
            holder.imgPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the same list the delete button shrinks, so the count follows removals; addItem
        // must have run first.
        return list.getShipment().size();
    }

    /**
     * Holds one card's views and wires its three listeners once at creation. Each listener looks
     * up its row from the current adapter position rather than a captured index, so it still hits
     * the right shipment after deletions shift rows.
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

            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is being removed or the data is mid-refresh, so
                    // the click is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Removes from the model passed to addItem, so the caller's object loses the
                    // shipment too; the count callback then gets the new size and the whole list
                    // redraws.
                    list.getShipment().remove(getAdapterPosition());
                    onItemCount.OnItem(list.getShipment().size());
                    notifyDataSetChanged();
                }
            });
            imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The whole model, not just this row, is handed over as JSON; the photo screen
                    // picks the shipment by the item index, and the result comes back under
                    // request code 1.
                    StaticData.CheckPoint=new Gson().toJson(list);
                    Log.e("string ----", new Gson().toJson(list)+","+take_photo_1);
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, TakePhotoListActivity.class)
                            .putExtra("item",getAdapterPosition())
                            .putExtra("take_photo_1",take_photo_1),1);
                }
            });
            cbAcceptPieces.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Writes the choice into the shipment itself, so it survives recycling and is
                    // read back by setChecked in onBindViewHolder.
                    list.getShipment().get(getAdapterPosition()).setCheck_pieces(isChecked);
                }
            });

        }

    }
}
