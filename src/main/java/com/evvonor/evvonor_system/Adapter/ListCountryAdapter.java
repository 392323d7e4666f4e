/*
 * Shows the countries of an address picker in a RecyclerView and lets the user either go one level
 * deeper or stop at the country. Tapping a row sends a province request for that country. A
 * non-empty reply opens ProvinceActivity for a result, carrying a customer JSON with the country
 * filled in. Tapping the finish icon returns the customer JSON to the host Activity with the
 * province, district and commune cleared, then closes it. addItem must run before the list is laid
 * out, because the bind and count methods read the stored response without a null check.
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
import com.evvonor.evvonor_system.View.Activity.Location.ProvinceActivity;

public class ListCountryAdapter extends RecyclerView.Adapter<ListCountryAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Country list response; each row reads element position of getPayload().getData().getData().
     */
    private CountryModel provinces;
    /**
     * Customer JSON given by the caller. It is parsed again by PrepareData.createCustomer on every
     * tap, so each tap starts from this same text.
     */
    private String data;
    private Dialog builder;

    /**
     * Replaces the whole response and redraws every row; there is no per-item diffing.
     */
    public void addItem(CountryModel provinces, String data) {
        this.provinces = provinces;
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location, parent, false);
        // The click handlers and the response callback cast this context to Activity, so the
        // RecyclerView must be inflated under an Activity context.
        mContext = view.getContext();
        // Loading dialog shown while the province request runs. It is built once, so the response
        // callback dismisses the same dialog that was shown.
        if (builder == null) builder = AppUtil.showAlert(mContext);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtTitle.setText(provinces.getPayload().getData().getData().get(position).getCountry_title());
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the response list, so an empty list shows no rows and no
        // province request can start.
        return provinces.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private LinearLayout itemItem;
        private ImageView imgFinish;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemItem = itemView.findViewById(R.id.itemItem);
            imgFinish = itemView.findViewById(R.id.imgFinish);
            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the holder has no adapter position, such as during
                    // removal or before layout; NO_POSITION is -1 and would be out of range for
                    // get().
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ParamsListAddress params = new ParamsListAddress();
                    params.setCountry_id(provinces.getPayload().getData().getData().get(getAdapterPosition()).getCountry_id());
                    // The request returns asynchronously through this holder's
                    // onResponseListeners, which dismisses the dialog shown on the next line.
                    ApiAccess.getInstance(mContext).getClAirDataService().provinceList(onResponseListeners, params);
                    builder.show();
                }
            });
            imgFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent();
                    // Stopping at country level sets every lower level to 0 or an empty title, so
                    // no province, district or commune from an earlier choice stays in the result.
                    ParamsCreateCustomer customer = PrepareData.createCustomer(data);
                    customer.setCountry_id(provinces.getPayload().getData().getData().get(getAdapterPosition()).getCountry_id());
                    customer.setCountry_title(provinces.getPayload().getData().getData().get(getAdapterPosition()).getCountry_title());
                    customer.setProvince_id(0);
                    customer.setProvince_tile("");
                    customer.setDistrict_id(0);
                    customer.setDistrict_title("");
                    customer.setCommune_id(0);
                    customer.setCommune_title("");
                    intent.putExtra("suggest", false);
                    intent.putExtra("data", new Gson().toJson(customer));
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            });
        }

        /**
         * Callback owned by the holder. It reads getAdapterPosition when the reply arrives, so it
         * uses the row this holder is bound to at that moment, not necessarily the row that was
         * tapped.
         */
        private OnResponse onResponseListeners = new OnResponse() {
            @Override
            public void onResponded(boolean data, String values) {
                // The loading dialog is dismissed first, so it closes on success, on an empty list
                // and on failure alike.
                builder.dismiss();
                if (data) {
                    // The reply text is parsed as a province list; zero provinces shows an alert
                    // and opens no new screen.
                    if (PrepareData.province(values).getPayload().getData().getData().size() == 0) {
                        AppUtil.showAlert((Activity) mContext, "", "System don't have province");
                    } else {
                        // Qualified as ListCountryAdapter.this.data because the boolean parameter
                        // named data hides the adapter's JSON field.
                        ParamsCreateCustomer customer = PrepareData.createCustomer(ListCountryAdapter.this.data);
                        customer.setCountry_title(provinces.getPayload().getData().getData().get(getAdapterPosition()).getCountry_title());
                        // ProvinceActivity gets the raw reply, the customer JSON and a breadcrumb
                        // of the country title plus a slash (title Chile gives "Chile/"), and is
                        // started with request code 1.
                        customer.setCountry_id(provinces.getPayload().getData().getData().get(getAdapterPosition()).getCountry_id());
                        ((Activity) mContext).startActivityForResult(new Intent(mContext, ProvinceActivity.class).putExtra("province", values).putExtra("create_customer", new Gson().toJson(customer)).putExtra("province_name", provinces.getPayload().getData().getData().get(getAdapterPosition()).getCountry_title() + "/"), 1);
                    }
                } else {
                    // On failure the reply text is shown as the message; the "" + turns a null
                    // reply into the text "null" instead of throwing.
                    AppUtil.showAlert((Activity) mContext, "", "" + values);
                }
            }
        };
    }
}
