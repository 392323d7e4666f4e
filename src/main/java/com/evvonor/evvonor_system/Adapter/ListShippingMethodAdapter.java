/*
 * Presents the shipping methods from a ShippingMethodModel as a pick list, one title per row,
 * inflated from the item_list_location layout. A tap returns the chosen method's id and title to
 * the caller as RESULT_OK and finishes the hosting Activity. The list therefore belongs in a
 * screen started for result whose Context can be cast to Activity.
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

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Model.Shipping.ShippingMethodModel;
import com.evvonor.evvonor_system.Model.Shipping.ShippingModel;
import com.evvonor.evvonor_system.R;

public class ListShippingMethodAdapter extends RecyclerView.Adapter<ListShippingMethodAdapter.MyViewHolder> {

    private Context mContext;
    private ShippingMethodModel shippingMethodModel;

    public void addItem(ShippingMethodModel shippingMethodModel) {
        this.shippingMethodModel = shippingMethodModel;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location,parent,false);
        mContext = itemView.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Titles come from shippingMethodModel.getPayload().getData().getData(), the list
        // getItemCount sizes; addItem must run before the list is shown.
        holder.txtTitle.setText(shippingMethodModel.getPayload().getData().getData().get(position).getShipping_method_title());
    }

    @Override
    public int getItemCount() {
        return shippingMethodModel.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout itemItem;
        private TextView txtTitle;
        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle=itemView.findViewById(R.id.txtTitle);
            itemItem=itemView.findViewById(R.id.itemItem);

            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a row with no adapter position are dropped before any result is set.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // A bare Intent carries only the shipping_id and shipping_title extras back to
                    // the caller. It is set as the result before finish, so it is delivered when
                    // the screen closes.
                    Intent it = new Intent();
                    it.putExtra("shipping_id",shippingMethodModel.getPayload().getData().getData().get(getAdapterPosition()).getShipping_method_id());
                    it.putExtra("shipping_title",shippingMethodModel.getPayload().getData().getData().get(getAdapterPosition()).getShipping_method_title());
                    ((Activity)mContext).setResult(Activity.RESULT_OK, it);
                    ((Activity)mContext).finish();
                }
            });
        }

    }
}
