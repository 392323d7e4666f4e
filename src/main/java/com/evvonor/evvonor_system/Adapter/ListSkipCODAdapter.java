/*
 * Shows each shipment of a ParamsCheckPointModel as a row with its two tracking numbers, its COD
 * amount, a checkbox for the receiver-transfer COD status and a photo. One shared model, replaced
 * by addItem, is read on bind and written back by the checkbox listener, which then redraws every
 * row. Tapping the photo hands the row position to the OnItemCount callback. The photo is a
 * decoded base64 image when the first image entry has data, else a camera drawable, and it is
 * visible only while the status is true.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointModel;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class ListSkipCODAdapter extends RecyclerView.Adapter<ListSkipCODAdapter.MyViewHolder> {
    /**
     * Single source for every row; addItem must run before the list is laid out, because
     * getItemCount reads its shipment list directly.
     */
    private ParamsCheckPointModel model;
    private Context mContext;
    private OnItemCount onItemCount;

    /**
     * Replaces both the model and the photo-tap callback, then rebinds every row.
     */
    public void addItem(ParamsCheckPointModel model,OnItemCount onItemCount){
        this.model = model;
        this.onItemCount = onItemCount;
        notifyDataSetChanged();
    }
    /**
     * Replaces only the model, so any callback set by the other overload stays in place.
     */
    public void addItem(ParamsCheckPointModel model){
        this.model = model;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_skip_cod, parent, false);
        // Kept for the drawable lookup in onBindViewHolder.
        mContext = v.getContext();
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtTrackingNumber.setText(model.getShipment().get(position).getShipment_tracking_number());
        holder.txtLocalTrackingNumber.setText(model.getShipment().get(position).getLocal_tracking_number());
        holder.txtCODAmount.setText(model.getShipment().get(position).getCod_currency_code() + " " + model.getShipment().get(position).getCod_value());
        // Only the first image of the shipment is shown, and only when its base64 text is not
        // null.
        if(model.getShipment().get(position).getReceiver_transfer_cod_image().size() > 0
                && model.getShipment().get(position).getReceiver_transfer_cod_image().get(0).getImage_base64() != null){
            // Removes a leading png or jpeg data-URI header so the decoder gets only the base64
            // payload after the comma.
            holder.imgSkipCOD.setImageBitmap(decodeBase64(model.getShipment().get(position).getReceiver_transfer_cod_image().get(0).getImage_base64().replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", "")));
        }else{
            holder.imgSkipCOD.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_photo_camera));
        }
        Log.e("string ----", "" + new Gson().toJson(model.getShipment().get(position).getReceiver_transfer_cod_image()));
        // setChecked here fires the holder's listener, which returns early because the new state
        // equals the stored status.
        holder.cbSkiCODAmount.setChecked(model.getShipment().get(position).isReceiver_transfer_cod_status());
        // A COD value of zero or less hides the checkbox with GONE, so it takes no space.
        if(model.getShipment().get(position).getCod_value() > 0){
            holder.cbSkiCODAmount.setVisibility(View.VISIBLE);
        }else{
            holder.cbSkiCODAmount.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the photo's space, so row layout does not shift when
        // the box is toggled.
        if(model.getShipment().get(position).isReceiver_transfer_cod_status()){
            holder.imgSkipCOD.setVisibility(View.VISIBLE);
        }else{
            holder.imgSkipCOD.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return model.getShipment().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView txtTrackingNumber,txtLocalTrackingNumber,txtCODAmount;
        private CheckBox cbSkiCODAmount;
        private ImageView imgSkipCOD;

        MyViewHolder(View v){
            super(v);
            txtTrackingNumber = (TextView)v.findViewById(R.id.txtTrackingNumber);
            txtLocalTrackingNumber = (TextView)v.findViewById(R.id.txtLocalTrackingNumber);
            txtCODAmount = (TextView)v.findViewById(R.id.txtCODAmount);
            cbSkiCODAmount = (CheckBox)v.findViewById(R.id.cbSkiCODAmount);
            imgSkipCOD = (ImageView)v.findViewById(R.id.imgSkipCOD);
            // Attached once per holder, so it looks up the current adapter position at each change
            // instead of a bound position.
            cbSkiCODAmount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Skips detached holders and any change that matches the stored status, which
                    // covers the setChecked call during binding and prevents a write-back and full
                    // redraw on every bind.
                    if(getAdapterPosition() == RecyclerView.NO_POSITION
                            || model.getShipment().get(getAdapterPosition()).isReceiver_transfer_cod_status() == isChecked)
                        return;
                    model.getShipment().get(getAdapterPosition()).setReceiver_transfer_cod_status(isChecked);
                    // Unchecking drops any stored images, so checking the box again shows the
                    // camera drawable until a new photo is set.
                    if(isChecked == false){
                        if(model.getShipment().get(getAdapterPosition()).getReceiver_transfer_cod_image().size() > 0)
                            model.getShipment().get(getAdapterPosition()).setReceiver_transfer_cod_image(new ArrayList<>());
                    }
                    // Full rebind so the photo's visibility follows the new status.
                    notifyDataSetChanged();
                }
            });
            imgSkipCOD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemCount.OnItem(getAdapterPosition());
                }
            });
        }
    }
    /**
     * Flag 0 is Base64.DEFAULT; BitmapFactory returns null when the bytes are not a decodable
     * image.
     */
    public static Bitmap decodeBase64(String base64) {
        byte[] decodedBytes = Base64.decode(base64, 0);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }
}
