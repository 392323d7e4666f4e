/*
 * Lists warehouse parcels from an ArrayList of DataParcelArriveWarehouseModel. Each row shows
 * tracking numbers, commodity, weights, dimensions and the creation time. The printer icon reports
 * the row's position to the OnlistenerPrinter passed to the constructor, and the printing is left
 * to that listener. Tapping the row opens DetailLocalTrackingActivity and passes only that
 * position, under the "item" extra.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ApiModel.DataParcelArriveWarehouseModel;
import com.evvonor.evvonor_system.Interface.OnlistenerPrinter;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.DetailLocalTrackingActivity;

import java.util.ArrayList;

public class ListParcelArriveWarehouseAdapter extends RecyclerView.Adapter<ListParcelArriveWarehouseAdapter.MyViewHolder> {

    /**
     * This is null until addItem runs, and getItemCount calls list.size() on it, so addItem must
     * come first.
     */
    private ArrayList<DataParcelArriveWarehouseModel> list;
    private Context context;
    private OnlistenerPrinter onlistenerPrinter;

    /**
     * The listener is fixed when the adapter is built and receives the row positions of printer
     * taps.
     */
    public ListParcelArriveWarehouseAdapter(OnlistenerPrinter onlistenerPrinter) {
        this.onlistenerPrinter = onlistenerPrinter;
    }

    /**
     * Keeps the caller's list reference and rebinds every row.
     */
    public void addItem(ArrayList<DataParcelArriveWarehouseModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_parcel_arrive_warehouse, parent, false);
        context = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.txtLocalTrackingNumber.setText(list.get(position).getLocal_tracking_number());
        holder.txtWaybillDI.setText(list.get(position).getWaybill_tracking_number());
        holder.txtCommodity.setText(list.get(position).getCommodity().getCommodity_name());
        holder.txtActualWeight.setText(list.get(position).getActual_weight() + " kg");
        // The text is length x height x width, followed by the model's stored volume rather than
        // one computed here. For example, 30, 20, 10 and a volume of 6000 give "(30x20x10) = 6000
        // cm3".
        holder.txtDimension.setText("(" + list.get(position).getPackage_length() + "x" + list.get(position).getPackage_height() + "x" + list.get(position).getPackage_width() + ") = " + list.get(position).getPackage_volume() + " cm3");
        // Only the "/ 5000 =" text is fixed here. The result is the model's own dimension weight,
        // so a volume of 6000 and a stored 1.2 show "6000 / 5000 = 1.2 kg".
        holder.txtDimensionWeight.setText(list.get(position).getPackage_volume() + " / 5000 = " + list.get(position).getPackage_dimession_weight() + " kg");
        holder.txtChargeableWeight.setText(list.get(position).getChargable_weight() + " kg");
        // Appending "" makes setText receive a String whatever type the datetime getter returns.
        holder.txtCreatedDate.setText(list.get(position).getLocal_current_datetime() + "");
        // Both listeners are set on every bind and capture that bind's position.
        holder.imgPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlistenerPrinter.onResponse(position);
            }
        });
        holder.lnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailLocalTrackingActivity.class);
                // Only the index is sent, so the detail screen receives no parcel data in this
                // Intent.
                intent.putExtra("item", position);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder caches the row's views. Values and listeners are set at bind time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtLocalTrackingNumber;
        private TextView txtWaybillDI;
        private TextView txtCommodity;
        private TextView txtActualWeight;
        private TextView txtDimension;
        private TextView txtDimensionWeight;
        private TextView txtChargeableWeight;
        private TextView txtCreatedDate;
        private ImageView imgPrinter;
        private LinearLayout lnItem;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtLocalTrackingNumber = itemView.findViewById(R.id.txtLocalTrackingNumber);
            txtWaybillDI = itemView.findViewById(R.id.txtWaybillDI);
            txtCommodity = itemView.findViewById(R.id.txtCommodity);
            txtActualWeight = itemView.findViewById(R.id.txtActualWeight);
            txtDimension = itemView.findViewById(R.id.txtDimension);
            txtDimensionWeight = itemView.findViewById(R.id.txtDimensionWeight);
            txtChargeableWeight = itemView.findViewById(R.id.txtChargeableWeight);
            txtCreatedDate = itemView.findViewById(R.id.txtCreatedDate);
            imgPrinter = itemView.findViewById(R.id.imgPrinter);
            lnItem = itemView.findViewById(R.id.lnItem);
        }
    }
}
