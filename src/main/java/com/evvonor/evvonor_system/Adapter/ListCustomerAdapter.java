/*
 * Shows customer rows with account number, type title, reference remark, company title, branch
 * code and creation date. The select flag passed to addItem decides what a tap does. In select
 * mode the whole customer goes back to the host Activity as JSON, which then closes. Otherwise
 * CustomerDetailActivity opens with the customer_id.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.Model.Customer.CustomerListModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.People.CustomerDetailActivity;

public class ListCustomerAdapter extends RecyclerView.Adapter<ListCustomerAdapter.MyViewHolder> {

    private Context mContext;
    private CustomerListModel customerList;
    /**
     * true returns the tapped customer as a result; false opens its detail screen.
     */
    private boolean select;

    /**
     * List and mode are replaced together, then every row is redrawn.
     */
    public void addItem(CustomerListModel customerList, boolean select) {
        this.customerList = customerList;
        this.select = select;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_customer, parent, false);
        mContext = view.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The ID field shows the account number, and the name field below shows the reference
        // remark.
        holder.txtCustomerID.setText(customerList.getPayload().getData().getData().get(position).getAccount_number());
        holder.txtCustomerType.setText(customerList.getPayload().getData().getData().get(position).getCustomer_type().getCustomer_type_title());
        holder.txtCustomerName.setText(customerList.getPayload().getData().getData().get(position).getCustomer_reference_remark());
        // A missing company gives an empty string, so a recycled row does not keep the company
        // text of the customer it showed before.
        holder.txtCompany.setText(customerList.getPayload().getData().getData().get(position).getCustomer_company() == null ? "" : customerList.getPayload().getData().getData().get(position).getCustomer_company().getCompany_title());
        // Same blanking for a missing branch: an empty string instead of the branch code.
        holder.txtCustomerBranch.setText(customerList.getPayload().getData().getData().get(position).getBranch() != null ? customerList.getPayload().getData().getData().get(position).getBranch().getBranch_code() : "");
        holder.txtCustomerCreate.setText(customerList.getPayload().getData().getData().get(position).getCreated_at());
    }

    @Override
    public int getItemCount() {
        return customerList.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lnItem;
        private TextView txtCustomerID;
        private TextView txtCustomerType;
        private TextView txtCustomerName;
        private TextView txtCompany;
        private TextView txtCustomerBranch;
        private TextView txtCustomerCreate;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lnItem = itemView.findViewById(R.id.lnItem);
            txtCustomerID = itemView.findViewById(R.id.txtCustomerID);
            txtCustomerType = itemView.findViewById(R.id.txtCustomerType);
            txtCustomerName = itemView.findViewById(R.id.txtCustomerName);
            txtCompany = itemView.findViewById(R.id.txtCompany);
            txtCustomerBranch = itemView.findViewById(R.id.txtCustomerBranch);
            txtCustomerCreate = itemView.findViewById(R.id.txtCustomerCreate);
            lnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the holder has no adapter position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (select) {
                        Intent intent = new Intent();
                        // The whole customer object is turned into JSON with Gson under the extra
                        // "data".
                        intent.putExtra("data", new Gson().toJson(customerList.getPayload().getData().getData().get(getAdapterPosition())));
                        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                        ((Activity) mContext).finish();
                    } else {
                        Intent intent = new Intent(mContext, CustomerDetailActivity.class);
                        intent.putExtra("customer_id", customerList.getPayload().getData().getData().get(getAdapterPosition()).getCustomer_id());
                        // Started with startActivity, not for a result, so this list stays open
                        // beneath the detail screen.
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
