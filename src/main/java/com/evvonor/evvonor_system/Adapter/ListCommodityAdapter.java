/*
 * Reads the commodity list nested at payload.data.data for both the row count and each row's
 * title. One click listener per holder looks up the commodity at the holder's current position
 * when tapped. It packs that commodity's id, title and code into a result Intent and finishes the
 * host. The host must be an Activity started for a result; the context is captured from the
 * inflated view in onCreateViewHolder.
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

import com.evvonor.evvonor_system.API.ResponeModel.GetCommodity;
import com.evvonor.evvonor_system.R;

/**
 * Commodity picker. Rows show the commodity title. Tapping a row returns "commodity_id",
 * "commodity_remark" (the title) and "commodity_code" (null unless the commodity asks for a typed
 * remark) and closes the host activity.
 */
public class ListCommodityAdapter extends RecyclerView.Adapter<ListCommodityAdapter.MyViewHolder> {

    private Context mContext;
    private GetCommodity getCommodity;

    /**
     * Must run before the first layout, as getItemCount dereferences getCommodity with no null
     * check.
     */
    public void addItem(GetCommodity getCommodity) {
        this.getCommodity = getCommodity;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location, parent, false);
        // Stored on each inflation and shared by all holders for setResult and finish.
        mContext = itemView.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtTitle.setText(getCommodity.getPayload().getData().getData().get(position).getCommodity_title());
    }

    @Override
    public int getItemCount() {
        return getCommodity.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemItem;
        private TextView txtTitle;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemItem = itemView.findViewById(R.id.itemItem);

            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the holder has no adapter position, which happens between
                    // addItem's notifyDataSetChanged and the next layout.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    GetCommodity.Data data = getCommodity.getPayload().getData().getData().get(getAdapterPosition());
                    Intent it = new Intent();
                    it.putExtra("commodity_id", data.getCommodity_id());
                    it.putExtra("commodity_remark", data.getCommodity_title());
                    it.putExtra("commodity_code", data.getCommodity_code());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, it);
                    ((Activity) mContext).finish();
                }
            });
        }
    }
}
