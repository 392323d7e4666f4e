/*
 * Lists the mobile roles from a login model. The primary role (status 1) gets a red background and
 * white text, and every other role gets grey with the primary colour. Tapping a non-primary role
 * asks for confirmation. On confirm it stores that role's code through Token, starts
 * SplashActivity and closes the current task's activities with finishAffinity. Tapping the primary
 * role does nothing.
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

import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Model.Authentication.AccessMobileRole;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.SplashActivity;

public class ListRoleAdapter extends RecyclerView.Adapter<ListRoleAdapter.MyViewHolder> {

    private Context mContext;

    /**
     * Set by addItem; getItemCount reads it directly, so it must be set before the list is laid
     * out.
     */
    private LoginModel model;

    public void addItem(LoginModel model){
        this.model = model;

        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_role, parent, false);
        mContext = views.getContext();

        return new MyViewHolder(views);
    }

    @Override
    public void onBindViewHolder(ListRoleAdapter.MyViewHolder holder, int position) {
        // The role list sits under payload, data and access mobile role; every lookup in this
        // adapter uses that same path.
        holder.txtTitle.setText(model.getPayload().getData().getAccess_mobile_role().getData().get(position).getMobile_role_title());
        // Only the value 1 counts as primary. Both branches set background and text colour because
        // recycled holders keep their last style.
        if (model.getPayload().getData().getAccess_mobile_role().getData().get(position).getPrimary_status() == 1){
            holder.lnChangeRole.setBackgroundResource(R.drawable.background_red_round);
            holder.txtTitle.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }else{
            holder.lnChangeRole.setBackgroundResource(R.drawable.background_grey_round);
            holder.txtTitle.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public int getItemCount() {
        return model.getPayload().getData().getAccess_mobile_role().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTitle;

        private LinearLayout lnItem;

        private LinearLayout lnChangeRole ;

        MyViewHolder(View v) {
            super(v);

            txtTitle = (TextView) v.findViewById(R.id.txtTitle);

            lnItem = (LinearLayout) v.findViewById(R.id.lnItem) ;

            lnChangeRole = (LinearLayout) v.findViewById(R.id.lnChangeRole);

            lnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Only a role that is not already primary opens the change dialog.
                    if (model.getPayload().getData().getAccess_mobile_role().getData().
                            get(getAdapterPosition()).getPrimary_status() != 1){
                        AppUtil.showAlertCompletedMessage(mContext, mContext.getResources().getString(R.string.change_role),
                                mContext.getResources().getString(R.string.do_you_want_to_change_role),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The position is checked again and reread when the user
                                        // confirms, since the list can change while the dialog is
                                        // open.
                                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                        // The role code is saved before the new activity starts
                                        // and the old ones are closed.
                                        Token.getInstance(mContext)
                                                .setChange_role(
                                                        model.getPayload().getData().getAccess_mobile_role().getData().
                                                                get(getAdapterPosition()).getMobile_role_code());

                                        // finishAffinity closes this activity and the ones below
                                        // it in the task that share its affinity, so the user
                                        // cannot go back to screens built under the old role.
                                        mContext.startActivity(new Intent(mContext, SplashActivity.class));
                                        ((Activity) mContext).finishAffinity();
                                    }
                                }, new View.OnClickListener() {
                                    // Cancel makes no change to the stored role.
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });

                    }

                }
            });
        }
    }
}
