/*
 * Shows mobile functions as tappable tiles. On a tap, it looks up the function's Android proceed
 * code in the JSON class map held in StaticData.json_class and starts the mapped activity for
 * result. Binding loads each icon with Picasso and hides the item layout of functions whose main
 * status is not 1. The code "202002101" with no params takes a detour: createShipment shows a
 * dialog and fires a short-operations request and a shipment-service request, and the service
 * reply picks the next screen. onCreateViewHolder sets context and the dialog, so both exist
 * before any tap can reach the click code.
 */
package com.evvonor.evvonor_system.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamShortOperation;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsGetCurrency;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Model.Authentication.MobileFunctionModel;
import com.evvonor.evvonor_system.Model.ShipmentService.ShipmentServiceModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.Booking.DomesticBookingActivity;
import com.evvonor.evvonor_system.View.Activity.CheckPoint.RequireRemarkActivity;
import com.evvonor.evvonor_system.View.CreateShipmentListActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ListSupHomeFragmentAdapter extends RecyclerView.Adapter<ListSupHomeFragmentAdapter.MyViewHolder> {

    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private ArrayList<MobileFunctionModel.Data> models;
    private Context context;

    /**
     * createShipment fills these from the tapped item so the asynchronous onResponse callback can
     * still read them; title and parameter become extras for CreateShipmentListActivity.
     */
    private String datas, parameter, title, code;

    /**
     * Keeps the caller's list reference and redraws every row; passing null shows an empty list
     * because getItemCount counts null as zero.
     */
    public void addItem(ArrayList<MobileFunctionModel.Data> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public ListSupHomeFragmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_sub_list_controller, parent, false);
        // Each click, alert and startActivityForResult below uses this context, and the launches
        // cast it to Activity, so the RecyclerView must live in an Activity.
        context = parent.getContext();
        // The loading dialog is built once and reused: createShipment shows it and onResponse
        // dismisses it.
        if (builder == null) builder = AppUtil.showAlert(context);

        return new ListSupHomeFragmentAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListSupHomeFragmentAdapter.MyViewHolder holder, int position) {
        // A recycled row can still have a Picasso load pending for an earlier item. Cancelling it
        // and clearing the image keeps the previous item's icon from appearing when this item has
        // no URL.
        if (models.get(position).getFunction_icon_url() != null) {
            Picasso.get().load(models.get(position).getFunction_icon_url())
                    .error(context.getResources().getDrawable(R.drawable.ic_person))
                    .into(holder.imgLogo);
        } else {
            Picasso.get().cancelRequest(holder.imgLogo);
            holder.imgLogo.setImageDrawable(null);
        }

        holder.txtTitle.setText(models.get(position).getFunction_title());

        // Only status 1 shows the layout; for any other value the row still counts in getItemCount
        // but its layout is GONE.
        if (models.get(position).getMain_function_status() == 1) {
            holder.lnItem.setVisibility(View.VISIBLE);
        } else {
            holder.lnItem.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout lnItem;
        private TextView txtTitle;
        private ImageView imgLogo;

        MyViewHolder(View view) {
            super(view);
            lnItem = view.findViewById(R.id.lnItem);
            txtTitle = view.findViewById(R.id.txtTitle);
            imgLogo = view.findViewById(R.id.imgLogo);

            lnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps that arrive while the row has no adapter position, as can
                    // happen during a data change.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    try {
                        Log.e("Sring -----", "" + new Gson().toJson(models.get(getAdapterPosition()).getFunction_params()));
                        // Gson serializes absent params as the text "null", and change treats that
                        // text as "no params". A null operated function or Android entry throws
                        // here and ends in the catch alert.
                        change(models.get(getAdapterPosition()).getOperated_function().getAndroid().getProceed_function_code(), models.get(getAdapterPosition()).getFunction_title(),
                                models.get(getAdapterPosition()).getFunction_code(), new Gson().toJson(models.get(getAdapterPosition()).getFunction_params()));
                    } catch (Exception e) {
                        // Any failure here shows the same alert. That includes a missing operated
                        // function or Android entry.
                        AppUtil.showAlert(context, "Permission", "Permission denied");
                    }


                }
            });
        }

        // Opens the activity class mapped to the function code in StaticData.json_class
        private void change(String proceed_function_code, String title, String function_code, String data) {

            // An unparseable class map throws JSONException. A code with no loadable class makes
            // this forName throw ClassNotFoundException. Either case ends at the outer alert
            // before any screen opens.
            try {
                JSONObject jsonObject = new JSONObject(StaticData.json_class);
                Class.forName(jsonObject.optString(proceed_function_code));
                try {
                    Log.e("String ----data", data + " - " + proceed_function_code);
                    // "null" is the Gson text for absent params, so the remark check below is
                    // skipped for these functions.
                    if (data.equals("null")) {
                        // Only this proceed code goes through the two-request shipment flow; every
                        // other code opens its mapped class directly with request code 10.
                        if (proceed_function_code.equals("202002101")) {
                            createShipment(proceed_function_code, title, function_code, data);
                        } else {
                            ((Activity) context).startActivityForResult(new Intent(context, Class.forName(jsonObject.optString(proceed_function_code))).putExtra("title", title).putExtra("function_code", function_code).putExtra("data", data), 10);
                        }

                    } else {

                        // Parses the params JSON. When required_remark_description is 1, the user
                        // first goes to RequireRemarkActivity with the same three extras;
                        // otherwise the mapped class opens directly.
                        if (PrepareData.function_params(data).getRequired_remark_description() == 1) {
                            ((Activity) context).startActivityForResult(new Intent(context, RequireRemarkActivity.class).putExtra("title", title).putExtra("function_code", function_code).putExtra("data", data), 10);
                        } else {
                            ((Activity) context).startActivityForResult(new Intent(context, Class.forName(jsonObject.optString(proceed_function_code))).putExtra("title", title).putExtra("function_code", function_code).putExtra("data", data), 10);
                        }
                    }
                } catch (ClassNotFoundException e) {
                    // Only reached if a later forName fails after the first lookup succeeded.
                    AppUtil.showAlert(context, "Permission", "Permission denied");
                    e.printStackTrace();
                }
            } catch (JSONException | ClassNotFoundException e) {
                AppUtil.showAlert(context, "Permission", "Permission denied");
                e.printStackTrace();
            }

        }
    }


    private Dialog builder;
    /**
     * Stores the short-operations reply in StaticData.short_booking, or null on failure. Nothing
     * here waits for it, so it may land before or after the shipment-service reply.
     */
    private OnResponse onResponses = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String message) {
            Log.e("String ---short", "" + message);
            if (isSuccess) {
                StaticData.short_booking = message;
            } else {
                StaticData.short_booking = null;
            }

        }
    };

    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String data) {
            // Closes the dialog opened in createShipment before either outcome is handled.
            builder.dismiss();
            if (isSuccess) {
                ShipmentServiceModel shipmentServiceModel = PrepareData.serviceModel(data);
                // Exactly one service skips the list: its id, code and title go straight to
                // DomesticBookingActivity. With zero or, say, three services,
                // CreateShipmentListActivity opens with the saved params and title. Both use
                // request code 0.
                if (shipmentServiceModel.getPayload().getData().getData().size() == 1) {
                    Intent intent = new Intent(context, DomesticBookingActivity.class);
                    intent.putExtra("service_id", shipmentServiceModel.getPayload().getData().getData().get(0).getShipment_service_id());
                    intent.putExtra("service_code", shipmentServiceModel.getPayload().getData().getData().get(0).getShipment_service_code());
                    intent.putExtra("service_title", shipmentServiceModel.getPayload().getData().getData().get(0).getShipment_service_title());
                    ((Activity) context).startActivityForResult(intent, 0);

                } else {
                    Intent intent = new Intent(context, CreateShipmentListActivity.class);
                    intent.putExtra("data", parameter);
                    intent.putExtra("title", title);
                    ((Activity) context).startActivityForResult(intent, 0);
                }
            } else {
                // On failure, the reply text is the alert message.
                AppUtil.showAlert(context, "", "" + data);
            }
        }
    };

    /**
     * Saves the tapped item's values for onResponse, then starts two requests back to back using
     * the branch id from Token.
     */
    private void createShipment(String proceed_function_code, String title, String function_code, String data) {

        datas = proceed_function_code;
        this.title = title;
        code = function_code;
        parameter = data;

        ParamsGetCurrency paramsGetCurrency = new ParamsGetCurrency();
        ParamShortOperation paramShortOperation = new ParamShortOperation();
        paramShortOperation.setBranch_id(Token.getInstance(context).getBranch_id());
        builder.show();
        // Clears any value left from an earlier tap so it cannot be read before this tap's
        // short-operations reply arrives.
        StaticData.short_booking = null;
        Log.e("String ----service", "se");
        ApiAccess.getInstance(context).getClAirDataService().short_operations(onResponses,  paramShortOperation);
        ApiAccess.getInstance(context).getClAirDataService().getShipmentService(onResponse, paramsGetCurrency);
    }


}
