/*
 * Lists country titles from a CountryModel response and lets the user pick one. Tapping a row
 * sends that country's id and title back to the Activity the list sits in as a RESULT_OK result,
 * then finishes it, so the screen works as a picker opened for a result.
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

import com.evvonor.evvonor_system.Model.Location.CountryModel;
import com.evvonor.evvonor_system.R;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.MyViewHolder> {

    private CountryModel provinces;
    private Context mContext;

    public void addItem(CountryModel getProvinceResponeModel) {
        this.provinces = getProvinceResponeModel;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location, parent, false);
        // This context is cast to Activity on click, so the adapter must be shown inside an
        // Activity.
        mContext = view.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Row text and the item count both read the list nested under payload, data and data.
        // addItem must therefore supply a model with that whole path set before the list is drawn.
        holder.txtTitle.setText(provinces.getPayload().getData().getData().get(position).getCountry_title());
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
            itemItem = itemView.findViewById(R.id.itemItem);
            imgFinish = itemView.findViewById(R.id.imgFinish);

            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that lands while the row has no adapter position, as during a data
                    // reset, is ignored instead of reading index -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent();
                    // Both extras are read from the same entry, so the caller gets a matching id
                    // and title.
                    intent.putExtra("country_id", provinces.getPayload().getData().getData().get(getAdapterPosition()).getCountry_id());
                    intent.putExtra("country_title", provinces.getPayload().getData().getData().get(getAdapterPosition()).getCountry_title());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            });
        }
    }
}
