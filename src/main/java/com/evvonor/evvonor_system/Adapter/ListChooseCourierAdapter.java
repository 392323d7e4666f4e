/*
 * Fills each row from the user list nested at payload.data.data, showing account number and user
 * name joined by a space; for example, "ACC1" and "user1" give "ACC1 user1". The click listener is
 * attached once per holder. At tap time it reads the user at the holder's current adapter position
 * and hands that user's id and name back as the activity result. The host must be an Activity
 * started for a result, since the context is cast to one.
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

import com.evvonor.evvonor_system.Model.User.UserListModel;
import com.evvonor.evvonor_system.Model.User.UserModel;
import com.evvonor.evvonor_system.R;

/**
 * Courier picker. Rows show the account number and user name. Tapping a row returns "courier_id"
 * and "courier_name" (the user name) and closes the host activity.
 */
public class ListChooseCourierAdapter extends RecyclerView.Adapter<ListChooseCourierAdapter.MyViewHolder> {

    private Context mContext;
    private UserListModel userListModel;

    public void addItem(UserListModel userListModel) {
        this.userListModel = userListModel;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location, parent, false);
        // This context is the host activity; every holder's click reuses it to set the result and
        // finish.
        mContext = itemView.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        UserModel user = userListModel.getPayload().getData().getData().get(position);
        holder.txtTitle.setText(user.getAccount_number() + " " + user.getUsername());
    }

    @Override
    public int getItemCount() {
        return userListModel.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemItem;
        private TextView txtTitle;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemItem = itemView.findViewById(R.id.itemItem);

            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder can lose its position while the list is redrawn after addItem; such
                    // a tap is ignored rather than read at index -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    UserModel user = userListModel.getPayload().getData().getData().get(getAdapterPosition());
                    Intent it = new Intent();
                    it.putExtra("courier_id", user.getUser_id());
                    it.putExtra("courier_name", user.getUsername());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, it);
                    ((Activity) mContext).finish();
                }
            });
        }
    }
}
