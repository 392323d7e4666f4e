/*
 * Lists the provinces held in a CountryModel and lets the user either go on to that province's
 * districts or take the province as the final choice. Tapping a row shows a shared progress dialog
 * and requests the district list. The response callback hides the dialog, then either alerts when
 * there are no districts or opens DistrictActivity for a result, passing the district reply, the
 * customer draft with the province filled in, and a breadcrumb title. The finish icon instead
 * writes the province into the draft, clears district and commune, and returns the draft as this
 * activity's result.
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
import android.widget.TextView;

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
import com.evvonor.evvonor_system.View.Activity.Location.DistrictActivity;

public class ListProvinceAdapter extends RecyclerView.Adapter<ListProvinceAdapter.MyViewHolder>{

    /**
     * Taken from the inflated view and cast to Activity for alerts, navigation and results, so the
     * list must be hosted with an Activity context.
     */
    private Context mContext ;
    
    private CountryModel provinces ;

    /**
     * One dialog, built when the first holder is created and shared by every row.
     */
    private Dialog bulder ;

    /**
     * title is the breadcrumb prefix; a tap appends the province and "/", so "A/" and province "B"
     * pass "A/B/". create_customer is the draft string, decoded fresh on each use.
     */
    private String title , create_customer ;

    public void addItem(CountryModel provinces , String title , String create_customer){
        this.create_customer = create_customer ;
        this.provinces = provinces ;
        this.title = title;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location, parent, false);
        mContext = views.getContext() ;


        if (bulder == null) bulder = AppUtil.showAlert(mContext);
        return new MyViewHolder(views);
    }

    @Override
    public void onBindViewHolder(ListProvinceAdapter.MyViewHolder holder, int position) {
        // The province list sits three levels inside the model; getItemCount uses the same path.
        holder.txtTitle.setText(provinces.getPayload().getData().getData().get(position).getProvince_title());
    }

    @Override
    public int getItemCount() {
        return provinces.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {



        private View itemItem;

        private TextView txtTitle ;

        private ImageView imgFinish ;

        /**
         * One callback per holder. It reads getAdapterPosition when the reply arrives, so it uses
         * the row that holder shows at that moment.
         */
        private OnResponse onResponseListeners = new OnResponse() {
            @Override
            public void onResponded(boolean isSuccess, String data) {
                bulder.dismiss();

                if (isSuccess) {
                    // The reply is parsed with PrepareData.province; an empty inner list shows an
                    // alert instead of opening the district screen.
                    if(PrepareData.province(data).getPayload().getData().getData().size() == 0){
                        AppUtil.showAlert((Activity) mContext , "","System don't have district");
                    }else {
                        // Each navigation decodes a new draft from the original string, so earlier
                        // taps never leak into it.
                        ParamsCreateCustomer customer = PrepareData.createCustomer(create_customer) ;
                        customer.setProvince_tile(provinces.getPayload().getData().getData().get(getAdapterPosition()).getProvince_title());
                        customer.setProvince_id(provinces.getPayload().getData().getData().get(getAdapterPosition()).getProvince_id());
                        ((Activity) mContext).startActivityForResult(new Intent(mContext, DistrictActivity.class)
                                .putExtra("district", data)
                                .putExtra("create_customer" , new Gson().toJson(customer))
                                .putExtra("district_name" , title + provinces.getPayload().getData().getData().get(getAdapterPosition()).getProvince_title() + "/") , 1);
                    }
                } else {
                    // On failure, data carries the text shown in the alert.
                    AppUtil.showAlert((Activity) mContext, "", "" + data);
                }
            }
        };

        MyViewHolder(View v) {
            super(v);

            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            

            itemItem = (View) v.findViewById(R.id.itemItem);

            imgFinish = (ImageView) v.findViewById(R.id.imgFinish);


            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Shown before the request; the response callback dismisses it on success and
                    // on failure.
                    bulder.show();

                    ParamsListAddress states = new ParamsListAddress() ;
                    states.setProvince_id(provinces.getPayload().getData().getData().get(getAdapterPosition()).getProvince_id());
                    ApiAccess.getInstance(mContext).getClAirDataService().districtList(onResponseListeners , states);
                }
            });

            imgFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent() ;
                    ParamsCreateCustomer customer = PrepareData.createCustomer(create_customer) ;
                    customer.setProvince_id(provinces.getPayload().getData().getData().get(getAdapterPosition()).getProvince_id());
                    customer.setProvince_tile(provinces.getPayload().getData().getData().get(getAdapterPosition()).getProvince_title());

                    // District and commune are reset to 0 and "" so that no lower-level choice
                    // carried in the draft survives a province-only pick.
                    customer.setDistrict_id(0);
                    customer.setDistrict_title("");

                    customer.setCommune_id(0);
                    customer.setCommune_title("");

                    // The caller reads the draft back from the "data" extra.
                    intent.putExtra("data" , new Gson().toJson(customer));
                    ((Activity) mContext).setResult(Activity.RESULT_OK , intent);
                    ((Activity) mContext).finish();
                }
            });
        }
    }
}
