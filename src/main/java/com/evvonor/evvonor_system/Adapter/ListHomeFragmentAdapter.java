/*
 * Builds the home screen sections from the login response's mobile function list. Each row shows a
 * section title and a nested three-column grid fed by ListSupHomeFragmentAdapter. Functions with
 * status 0 are removed before the grid gets them, and a section is shown only when its visible
 * value is 1.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.Authentication.MobileFunctionModel;
import com.evvonor.evvonor_system.R;

public class ListHomeFragmentAdapter extends RecyclerView.Adapter<ListHomeFragmentAdapter.MyViewHolder> {

    /**
     * Login response; stays null until addItem, and getItemCount treats null as no rows.
     */
    private LoginModel list;
    private Context context;

    public void addItem(LoginModel list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_controller, parent, false);
        // Kept for the GridLayoutManager made on each bind.
        context = parent.getContext();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtTitle.setText(((MobileFunctionModel) list.getPayload().getData().getMobile_function().get(position)).getSection_title());
        // Each bind creates a new layout manager and sub adapter, so a recycled row never shows
        // the grid of the section it held before.
        holder.rclListMainController.setLayoutManager(new GridLayoutManager(context, 3));
        ListSupHomeFragmentAdapter adapter = new ListSupHomeFragmentAdapter();
        // Drop disabled functions before handing the list to the sub adapter
        for (int i = 0; i < ((MobileFunctionModel) list.getPayload().getData().getMobile_function().get(position)).getData().size(); i++) {
            if (((MobileFunctionModel.Data) ((MobileFunctionModel) list.getPayload().getData().getMobile_function().get(position)).getData().get(i)).getMain_function_status() == 0) {
                ((MobileFunctionModel) list.getPayload().getData().getMobile_function().get(position)).getData().remove(i);
                // After a removal the next element slides into index i, so i is stepped back to
                // check that same index again.
                i--;
            }
        }
        adapter.addItem(((MobileFunctionModel) list.getPayload().getData().getMobile_function().get(position)).getData());
        holder.rclListMainController.setAdapter(adapter);
        // Any value other than 1 hides the section; both branches set visibility because a
        // recycled row may carry the previous row's state.
        if (((MobileFunctionModel) list.getPayload().getData().getMobile_function().get(position)).getVisible() == 1) {
            holder.lnItem.setVisibility(View.VISIBLE);
        } else {
            holder.lnItem.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before addItem, so the RecyclerView can be attached before the login data
        // arrives.
        return list == null ? 0 : list.getPayload().getData().getMobile_function().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout lnItem;
        private TextView txtTitle;
        private RecyclerView rclListMainController;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lnItem = itemView.findViewById(R.id.lnItem);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            rclListMainController = itemView.findViewById(R.id.rclListMainController);
        }
    }
}
