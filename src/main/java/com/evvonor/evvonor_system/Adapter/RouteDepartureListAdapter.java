/*
 * A RecyclerView adapter that shows one row per route departure in a departure list response, with
 * the service, reference code, branch codes, origin and destination place chains, addresses,
 * approval state, departure and arrival status icons, and creator and approver stamps. The caller
 * hands over the whole response through addItem, and may also set a type. The type decides whether
 * the map icon is shown and which activity opens when an approved row is tapped. Taps serialize
 * the full response to JSON and start the chosen activity for result with request code 10, so the
 * host Activity receives the outcome.
 */
package com.evvonor.evvonor_system.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.evvonor.evvonor_system.API.ResponeModel.Departure.ResponseDepartListModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.Route.ConfirmRouteDepartureActivity;
import com.evvonor.evvonor_system.View.Activity.Route.ConfirmTransitInActivity;
import com.evvonor.evvonor_system.View.Activity.Route.TransitRouteMapActivity;
import com.evvonor.evvonor_system.View.Activity.Transit.GetManifestActivity;

public class RouteDepartureListAdapter extends RecyclerView.Adapter<RouteDepartureListAdapter.MyViewHolder> {
    /**
     * Captured from the inflated view on every onCreateViewHolder call, and cast to Activity by
     * the click handlers, so the list must be hosted in an Activity context or
     * startActivityForResult cannot be reached.
     */
    private Context mContext;
    private ResponseDepartListModel responseDepartListModel;
    /**
     * Stays 0 until the two-argument addItem sets it, and 0 falls into the below-3 branch that
     * opens ConfirmRouteDepartureActivity.
     */
    private int type;

    /**
     * Replaces the whole model and redraws every row, while keeping whatever type was set earlier.
     */
    public void addItem(ResponseDepartListModel responseDepartListModel) {
        this.responseDepartListModel = responseDepartListModel;
        this.notifyDataSetChanged();
    }

    /**
     * Sets the model and mode together before a single full refresh, so rows are never bound with
     * a new model and the old type.
     */
    public void addItem(ResponseDepartListModel responseDepartListModel, int type) {
        this.responseDepartListModel = responseDepartListModel;
        this.type = type;
        this.notifyDataSetChanged();
    }

    @Override
    public RouteDepartureListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_listing_route_departure, parent, false);
        mContext = itemView.getContext();
        return new RouteDepartureListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RouteDepartureListAdapter.MyViewHolder holder, int position) {
        // Concatenating with an empty string turns the value into text, so a null value shows as
        // the word "null" rather than blank.
        holder.txtServiceID.setText( "" + responseDepartListModel.getPayload().getData().getData().get(position).getTransit_route_service());

        holder.txtReferenceCode.setText( "" + responseDepartListModel.getPayload().getData().getData().get(position).getTransit_route_reference_code());
        // A missing branch yields a null code, and TextView shows null as empty text.
        String origin_branch = responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_branch() != null ?
                responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_branch().getBranch_code() : null;
        String destination_branch = responseDepartListModel.getPayload().getData().getData().get(position).getDestination_branch() != null ?
                responseDepartListModel.getPayload().getData().getData().get(position).getDestination_branch().getBranch_code() : null;
        holder.txtBranch.setText(origin_branch);
        holder.txtDestinationBranch.setText(destination_branch);

        // Each place chain starts from the country title and appends every present lower level
        // with a " ," separator. For example, country A, no province, district C and commune D
        // give "A ,C ,D". With no country but a province B the result is " ,B".
        String origin_country = responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_country() != null ?
                responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_country().getCountry_title() : "";

        String origin_province = origin_country + (responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_province() != null ?
                " ," + responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_province().getProvince_title() : "");
        String origin_district = origin_province + (responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_district() != null ?
                " ," + responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_district().getDistrict_title() : "");
        String origin_commune = origin_district + (responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_commune() != null ?
                " ," + responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_commune().getCommune_title() : "");

        holder.txtOrigin.setText(origin_commune);
        holder.txtOriginAddress.setText(responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_address());

        String destination_country = responseDepartListModel.getPayload().getData().getData().get(position).getDestination_country() != null ?
                responseDepartListModel.getPayload().getData().getData().get(position).getDestination_country().getCountry_title() : "";

        String destination_province = destination_country + (responseDepartListModel.getPayload().getData().getData().get(position).getDestination_province() != null ?
                " ," + responseDepartListModel.getPayload().getData().getData().get(position).getDestination_province().getProvince_title() : "");
        String destination_district = destination_province + (responseDepartListModel.getPayload().getData().getData().get(position).getDestination_district() != null ?
                " ," + responseDepartListModel.getPayload().getData().getData().get(position).getDestination_district().getDistrict_title() : "");
        String destination_commune = destination_district + (responseDepartListModel.getPayload().getData().getData().get(position).getDestination_commune() != null ?
                " ," + responseDepartListModel.getPayload().getData().getData().get(position).getDestination_commune().getCommune_title() : "");

        holder.txtDestination.setText(destination_commune);
        holder.txtDestinationAddress.setText(responseDepartListModel.getPayload().getData().getData().get(position).getDestination_address());

        // Approval status 1 both reveals the approval strip here and is the only status that lets
        // a row tap open an activity.
        if(responseDepartListModel.getPayload().getData().getData().get(position).getApproval_status() == 1){
            holder.lnApproval.setVisibility(View.VISIBLE);
        }else{
            holder.lnApproval.setVisibility(View.GONE);
        }
        // Status 1 loads the circle drawable through Picasso. Otherwise any pending Picasso load
        // on this recycled view is cancelled first, so it cannot land later over the restored
        // default drawable.
        if(responseDepartListModel.getPayload().getData().getData().get(position).getRoute_departure_status() == 1){
            Picasso.get().load(R.drawable.ic_circle).into(holder.imgDeparture);
            holder.txtEstimateDeparture.setText(responseDepartListModel.getPayload().getData().getData().get(position).getRoute_departure_at());
        }else{
            Picasso.get().cancelRequest(holder.imgDeparture);
            holder.imgDeparture.setImageDrawable(holder.defaultDeparture);
        }
        // Mirrors the departure icon logic for arrival, using the default arrival drawable saved
        // when the holder was built.
        if(responseDepartListModel.getPayload().getData().getData().get(position).getRoute_arrival_status() == 1){
            Picasso.get().load(R.drawable.ic_circle).into(holder.imgArrival);
            holder.txtEstimateDeparture.setText(responseDepartListModel.getPayload().getData().getData().get(position).getRoute_arrival_at());
        }else{
            Picasso.get().cancelRequest(holder.imgArrival);
            holder.imgArrival.setImageDrawable(holder.defaultArrival);
        }
        // The map icon appears only in type 3 mode, and tapping it opens the route map for this
        // row.
        if(type == 3){
            holder.imgMap.setVisibility(View.VISIBLE);
        }else{
            holder.imgMap.setVisibility(View.GONE);
        }
        holder.txtEstimateDeparture.setText(responseDepartListModel.getPayload().getData().getData().get(position).getEstimate_departure_at());
        holder.txtDescription.setText(responseDepartListModel.getPayload().getData().getData().get(position).getEstimate_arrival_at());
        // Creator username, or empty when there is no creator, then a newline and the creation
        // time. A null time is concatenated as "null".
        holder.txtCreateDate.setText( (responseDepartListModel.getPayload().getData().getData().get(position).getCreated_by() !=null ?
                responseDepartListModel.getPayload().getData().getData().get(position).getCreated_by().getUsername() :"")+"\n"+responseDepartListModel.getPayload().getData().getData().get(position).getCreated_at());
        // Same layout for the approver: username or empty, a newline, then the approval time.
        holder.txtUpdatedAt.setText( (responseDepartListModel.getPayload().getData().getData().get(position).getApproval_by() !=null ?
                responseDepartListModel.getPayload().getData().getData().get(position).getApproval_by().getUsername() :"")+"\n"+responseDepartListModel.getPayload().getData().getData().get(position).getApproval_at());
    }

    @Override
    public int getItemCount() {
        // The model is dereferenced with no null check, so addItem must have run before the
        // RecyclerView asks for the count.
        return responseDepartListModel.getPayload().getData().getData().size();
    }

    /**
     * An inner class rather than a static one, so the click listeners read the adapter's current
     * model, type and context at tap time instead of values captured at bind time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtBranch, txtServiceID, txtReferenceCode, txtOrigin, txtOriginAddress, txtDestination, txtDestinationAddress, txtDescription, txtCreateBy,
                txtCreateDate, txtUpdatedBy, txtUpdatedAt, txtEstimateDeparture,txtDestinationBranch;
        private LinearLayout lnItem,lnApproval;
        private ImageView imgDeparture,imgArrival,imgMap ;
        private Drawable defaultDeparture, defaultArrival;

        MyViewHolder(View view) {
            super(view);
            lnItem = (LinearLayout) view.findViewById(R.id.lnItem);
            lnApproval = (LinearLayout) view.findViewById(R.id.lnApproval);
            txtBranch = (TextView) view.findViewById(R.id.txtBranch);
            txtServiceID = (TextView) view.findViewById(R.id.txtServiceID);
            txtReferenceCode = (TextView) view.findViewById(R.id.txtReferenceCode);
            txtOrigin = (TextView) view.findViewById(R.id.txtOrigin);
            txtOriginAddress = (TextView) view.findViewById(R.id.txtOriginAddress);
            txtDestination = (TextView) view.findViewById(R.id.txtDestination);
            txtDestinationAddress = (TextView) view.findViewById(R.id.txtDestinationAddress);
            txtDescription = (TextView) view.findViewById(R.id.txtDescription);
            txtCreateBy = (TextView) view.findViewById(R.id.txtCreateBy);
            txtCreateDate = (TextView) view.findViewById(R.id.txtCreateDate);
            txtUpdatedBy = (TextView) view.findViewById(R.id.txtUpdatedBy);
            txtUpdatedAt = (TextView) view.findViewById(R.id.txtUpdatedAt);
            txtEstimateDeparture = (TextView) view.findViewById(R.id.txtEstimateDeparture);
            txtDestinationBranch =  (TextView) view.findViewById(R.id.txtDestinationBranch);
            imgDeparture = (ImageView) view.findViewById(R.id.imgDeparture);
            imgArrival = (ImageView) view.findViewById(R.id.imgArrival);
            imgMap = (ImageView) view.findViewById(R.id.imgMap);
            // The drawables set in the layout are saved before any bind, so rows whose status is
            // not 1 can be returned to them after recycling.
            defaultDeparture = imgDeparture.getDrawable();
            defaultArrival = imgArrival.getDrawable();

            lnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips taps that arrive while the holder has no adapter position, such as
                    // during removal or a pending data change, which would otherwise index the
                    // list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The whole response goes as JSON in "data" together with the row position and
                    // type, so the target activity can find the row itself. All three targets
                    // share request code 10.
                    if(responseDepartListModel.getPayload().getData().getData().get(getAdapterPosition()).getApproval_status() == 1){
                        // type below 3 confirms the departure, 3 confirms transit in, anything else opens the manifest
                        if (type<3){
                            ((Activity) mContext).startActivityForResult(new Intent(mContext, ConfirmRouteDepartureActivity.class)
                                    .putExtra("data", "" + new Gson().toJson(responseDepartListModel))
                                    .putExtra("position", getAdapterPosition())
                                    .putExtra("type", type), 10);
                        }else if(type == 3){
                            ((Activity) mContext).startActivityForResult(new Intent(mContext, ConfirmTransitInActivity.class)
                                    .putExtra("data", "" + new Gson().toJson(responseDepartListModel))
                                    .putExtra("position", getAdapterPosition())
                                    .putExtra("type", type), 10);
                        } else {
                            ((Activity) mContext).startActivityForResult(new Intent(mContext, GetManifestActivity.class)
                                    .putExtra("data", "" + new Gson().toJson(responseDepartListModel))
                                    .putExtra("position", getAdapterPosition())
                                    .putExtra("type", type), 10);
                        }
                    }else{
                        // Unapproved rows open nothing and only show an alert with the
                        // not-yet-approved message.
                        AppUtil.showAlert(mContext, "", mContext.getResources().getString(R.string.this_departure_not_yet_approval));
                    }

                }
            });

            // Sends only the transit route id. It uses the same request code 10 as the row taps,
            // so the host cannot tell the two results apart by request code alone.
            imgMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, TransitRouteMapActivity.class)
                                    .putExtra("transit_route_id", responseDepartListModel.getPayload().getData().getData().get(getAdapterPosition()).getTransit_route_id()),10
                            );
                }
            });
        }
    }
}
