/*
 * Displays commune titles from payload.data.data. On a pick, it turns the JSON customer draft
 * handed to addItem back into a ParamsCreateCustomer, writes the chosen commune's id and title
 * into it, and returns it serialized again with Gson. addItem replaces the draft string, the
 * commune list and the title together. The click listener reads them at tap time, so a pick always
 * uses the latest call's values.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Location.CountryModel;
import com.evvonor.evvonor_system.R;

/**
 * Lists the communes of a district, the last level of the address pick. A row tap or the finish
 * icon sets the commune on the customer draft and returns it under "data". The host context must
 * be an Activity.
 */
public class ListCommuneAdapter extends RecyclerView.Adapter<ListCommuneAdapter.MyViewHolder> {

    private Context mContext;
    private CountryModel communes;
    private String title;
    private String create_customer;

    /**
     * title is the breadcrumb built so far, and create_customer is the customer draft as JSON.
     */
    public void addItem(CountryModel communes, String title, String create_customer) {
        this.communes = communes;
        this.title = title;
        this.create_customer = create_customer;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location, parent, false);
        // The inflated view's context stands in for the host and is cast to Activity on each pick.
        mContext = view.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtTitle.setText(communes.getPayload().getData().getData().get(position).getCommune_title());
    }

    @Override
    public int getItemCount() {
        return communes.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView imgFinish;
        private LinearLayout itemItem;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgFinish = itemView.findViewById(R.id.imgFinish);
            itemItem = itemView.findViewById(R.id.itemItem);
            // One listener serves both the row and the finish icon, so both paths produce the same
            // result.
            View.OnClickListener onChoose = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder with no position, for example mid relayout after addItem, ignores
                    // the tap.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Country, province and district come from the draft unchanged.
                    ParamsCreateCustomer customer = PrepareData.createCustomer(create_customer);
                    customer.setCommune_id(communes.getPayload().getData().getData().get(getAdapterPosition()).getCommune_id());
                    customer.setCommune_title(communes.getPayload().getData().getData().get(getAdapterPosition()).getCommune_title());
                    Intent intent = new Intent();
                    // Serialized back to JSON so the result carries the draft in the same form
                    // addItem received it.
                    intent.putExtra("data", new Gson().toJson(customer));
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            };
            itemItem.setOnClickListener(onChoose);
            imgFinish.setOnClickListener(onChoose);
        }
    }
}
