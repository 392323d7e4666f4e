/*
 * Lists incoterm codes from a ResponseIncotermModel as a picker. Tapping a row returns that
 * entry's code and id to the hosting activity as a RESULT_OK result and closes it. addItem must
 * run before the list is laid out, because getItemCount reads through the model without a null
 * check.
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

import com.evvonor.evvonor_system.Model.Incoterm.ResponseIncotermModel;
import com.evvonor.evvonor_system.R;

public class ListIncotermAdapter extends RecyclerView.Adapter<ListIncotermAdapter.MyViewHolder> {
    private Context mContext;

    /**
     * Rows come from payload.data.data; count, bind and click all read that same nested list.
     */
    private ResponseIncotermModel responseIncotermModel;

    public void addItem(ResponseIncotermModel responseIncotermModel) {
        this.responseIncotermModel= responseIncotermModel;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_location, parent, false);

        // Must be the hosting Activity: the click handler casts it to set the result and finish.
        mContext = view.getContext();

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtTitle.setText(responseIncotermModel.getPayload().getData().getData().get(position).getShipping_incoterm_code());

    }

    @Override
    public int getItemCount() {
        return responseIncotermModel.getPayload().getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private LinearLayout itemItem;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            itemItem = itemView.findViewById(R.id.itemItem);

            itemItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent();
                    // The extras keys "incoterm_title" and "inconterm_id" must match the keys the
                    // calling activity reads from the returned Intent.
                    intent.putExtra("incoterm_title", responseIncotermModel.getPayload().getData().getData().get(getAdapterPosition()).getShipping_incoterm_code());
                    intent.putExtra("inconterm_id", responseIncotermModel.getPayload().getData().getData().get(getAdapterPosition()).getShipping_incoterm_id());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            });
        }

    }
}
