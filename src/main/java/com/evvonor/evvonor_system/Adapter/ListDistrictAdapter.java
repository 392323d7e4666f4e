/*
 * Shows districts in a RecyclerView and lets the user either go down to communes or stop at the
 * district. Tapping a row sends a commune request for that district_id. A non-empty reply opens
 * CommuneActivity for a result with the reply, a customer JSON holding the district and an
 * extended breadcrumb. Tapping the finish icon returns the customer JSON with the district set and
 * the commune cleared, then closes the host Activity; fields above district keep whatever the
 * incoming JSON held.
 */
package com.evvonor.evvonor_system.Adapter;

import android.app.Activity;
import android.app.Dialog;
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
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListAddress;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Location.CountryModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.Location.CommuneActivity;

public class ListDistrictAdapter extends RecyclerView.Adapter<ListDistrictAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Holds the district list in the CountryModel shape; rows read district id and title from its
     * payload list.
     */
    private CountryModel provinces;
    /**
     * Customer JSON from the caller, parsed again on every tap.
     */
    private String create_customer;
    /**
     * Breadcrumb prefix; the tapped district title and a slash are added to it for the commune
     * screen.
     */
    private String title;
    private Dialog builder;

    /**
     * Arguments are the list, then the breadcrumb, then the customer JSON; swapping the two
     * strings would compile but pass the wrong data.
     */
    public void addItem(CountryModel provinces, String title, String create_customer) {
        this.provinces = provinces;
        this.title = title;
        this.create_customer = create_customer;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location, parent, false);
        // Later cast to Activity for alerts, results and starting CommuneActivity.
        mContext = view.getContext();
        // Loading dialog shown while the commune request runs. It is built once, so the response
        // callback dismisses the same dialog that was shown.
        if (builder == null) builder = AppUtil.showAlert(mContext);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtTitle.setText(provinces.getPayload().getData().getData().get(position).getDistrict_title());
    }

    @Override
    public int getItemCount() {
        return provinces.getPayload().getData().getData().size();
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
            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the holder has no adapter position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ParamsListAddress params = new ParamsListAddress();
                    params.setDistrict_id(provinces.getPayload().getData().getData().get(getAdapterPosition()).getDistrict_id());
                    // Reply arrives asynchronously in onResponseListeners, which dismisses the
                    // dialog shown next.
                    ApiAccess.getInstance(mContext).getClAirDataService().communeList(onResponseListeners, params);
                    builder.show();
                }
            });
            imgFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent();
                    // Only the commune level is reset here, since the district chosen now would
                    // not match a commune from an earlier choice.
                    ParamsCreateCustomer customer = PrepareData.createCustomer(create_customer);
                    customer.setDistrict_id(provinces.getPayload().getData().getData().get(getAdapterPosition()).getDistrict_id());
                    customer.setDistrict_title(provinces.getPayload().getData().getData().get(getAdapterPosition()).getDistrict_title());
                    customer.setCommune_id(0);
                    customer.setCommune_title("");
                    intent.putExtra("data", new Gson().toJson(customer));
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            });
        }

        /**
         * Reads getAdapterPosition when the reply arrives, so the district comes from the row this
         * holder is bound to at that time.
         */
        private OnResponse onResponseListeners = new OnResponse() {
            @Override
            public void onResponded(boolean data, String values) {
                // Dismissed before any branch, so the dialog closes whatever the outcome.
                builder.dismiss();
                if (data) {
                    // The commune reply is parsed with PrepareData.province; an empty list shows
                    // an alert and opens nothing.
                    if (PrepareData.province(values).getPayload().getData().getData().size() == 0) {
                        AppUtil.showAlert((Activity) mContext, "", "System don't have commune");
                    } else {
                        ParamsCreateCustomer customer = PrepareData.createCustomer(create_customer);
                        customer.setDistrict_title(provinces.getPayload().getData().getData().get(getAdapterPosition()).getDistrict_title());
                        // Breadcrumb example: title "A/B/" with district "C" gives commune_name
                        // "A/B/C/". Request code is 1.
                        customer.setDistrict_id(provinces.getPayload().getData().getData().get(getAdapterPosition()).getDistrict_id());
                        ((Activity) mContext).startActivityForResult(new Intent(mContext, CommuneActivity.class).putExtra("commune", values).putExtra("create_customer", new Gson().toJson(customer)).putExtra("commune_name", title + provinces.getPayload().getData().getData().get(getAdapterPosition()).getDistrict_title() + "/"), 1);
                    }
                } else {
                    // Failure text is shown as the message; a null reply appears as "null".
                    AppUtil.showAlert((Activity) mContext, "", "" + values);
                }
            }
        };
    }
}
