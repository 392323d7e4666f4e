/*
 * Shows suggested locations by title. Tapping one builds a ParamsCreateCustomer from the stored
 * data string, overwrites its country, province, district and commune titles and ids with those of
 * the tapped suggestion, and returns it as JSON in the hosting Activity's result before finishing
 * that Activity. The adapter's context must be an Activity, because the click handler casts it.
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

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Location.SuggestLocationModel;
import com.evvonor.evvonor_system.R;

public class ListSuggestAdapter extends RecyclerView.Adapter<ListSuggestAdapter.MyViewHolder> {
    /**
     * Rows come from the list at payload, then data, then data; binding, counting and clicks all
     * read that same path.
     */
    private SuggestLocationModel provinces;
    private Context mContext;
    /**
     * Text passed to PrepareData.createCustomer on each click to seed the customer model; clicks
     * never change it.
     */
    private String data;

    /**
     * Both values are replaced together and every row is redrawn.
     */
    public void addItem(SuggestLocationModel provinces, String data) {
        this.provinces = provinces;
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_suggest_location, parent, false);
        mContext = v.getContext();
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtTitle.setText(provinces.getPayload().getData().getData().get(position).getLocation_title());
    }

    @Override
    public int getItemCount() {
        return provinces.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private LinearLayout lnItem;

        MyViewHolder(View v) {
            super(v);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            lnItem = (LinearLayout) v.findViewById(R.id.lnItem);
            lnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder no longer tied to a row position does nothing, so the handler never
                    // indexes with NO_POSITION.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    ParamsCreateCustomer model = PrepareData.createCustomer(data);
                    Intent i = new Intent();
                    // Marks the result as coming from a picked suggestion, alongside the "data"
                    // JSON.
                    i.putExtra("suggest",true);

                    // Each location level is filled independently: a missing level gives an empty
                    // title and id 0, so a suggestion with a province but no district keeps the
                    // province values and sets district_title to "" and district_id to 0.
                    model.setCountry_title(provinces.getPayload()
                            .getData().getData().get(getAdapterPosition()).getCountry() == null ? ""
                            : provinces.getPayload()
                            .getData().getData().get(getAdapterPosition()).getCountry()
                            .getCountry_title());
                    model.setCountry_id(provinces.getPayload()
                            .getData().getData().get(getAdapterPosition()).getCountry() == null ? 0
                            : provinces.getPayload()
                            .getData().getData().get(getAdapterPosition()).getCountry()
                            .getCountry_id());
                    model.setProvince_tile(provinces.getPayload()
                            .getData().getData().get(getAdapterPosition()).getProvince() == null ? ""
                            : provinces.getPayload()
                            .getData().getData().get(getAdapterPosition()).getProvince()
                            .getProvince_title());
                    model.setProvince_id(provinces.getPayload()
                            .getData().getData().get(getAdapterPosition()).getProvince() == null ? 0
                            : provinces.getPayload()
                            .getData().getData().get(getAdapterPosition()).getProvince()
                            .getProvince_id());
                    model.setDistrict_title(provinces.getPayload()
                            .getData().getData().get(getAdapterPosition()).getDistrict() == null ? ""
                            : provinces.getPayload()
                            .getData().getData().get(getAdapterPosition()).getDistrict()
                            .getDistrict_title());
                    model.setDistrict_id(provinces.getPayload()
                            .getData().getData().get(getAdapterPosition()).getDistrict() == null ? 0
                            : provinces.getPayload()
                            .getData().getData().get(getAdapterPosition()).getDistrict()
                            .getDistrict_id());
                    // The commune checks test for non-null with the branches swapped, giving the
                    // same "" and 0 fallback as the levels above.
                    model.setCommune_title(provinces.getPayload()
                            .getData().getData().get(getAdapterPosition()).getCommune() != null
                            ?
                            provinces.getPayload()
                                    .getData().getData().get(getAdapterPosition()).getCommune()
                                    .getCommune_title() : "");
                    model.setCommune_id(provinces.getPayload()
                            .getData().getData().get(getAdapterPosition()).getCommune() != null
                            ?
                            provinces.getPayload()
                                    .getData().getData().get(getAdapterPosition()).getCommune()
                                    .getCommune_id() : 0);
                    // The result is set before finish so the calling Activity receives RESULT_OK
                    // with both extras.
                    i.putExtra("data", new Gson().toJson(model));
                    ((Activity) mContext).setResult(Activity.RESULT_OK, i);
                    ((Activity) mContext).finish();
                }
            });
        }
    }
}
