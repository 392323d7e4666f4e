/*
 * Shows remote images by URL using Picasso, with the row's delete button hidden. Tapping an image
 * opens AppUtil.showImageView with the full URL list and the tapped index. The addItem overloads
 * replace the list and optionally store a listener.
 */
package com.evvonor.evvonor_system.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class ListImageUrlAdapter extends RecyclerView.Adapter<ListImageUrlAdapter.MyViewHolder> {
    private Context mContext;

    private ArrayList<String> strings = new ArrayList<>();
    private OnResponseListener onResponseListener;
    private Dialog dialog;

    public void addItem(ArrayList<String> strings) {
        // Keeps the caller's list itself, so later changes the caller makes appear after the next
        // notifyDataSetChanged.
        this.strings = strings;
        notifyDataSetChanged();
    }

    public void addItem(OnResponseListener onResponseListener, ArrayList<String> strings) {
        this.strings = strings;
        this.onResponseListener = onResponseListener;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_image, parent, false);

        // Captured from the inflated view and used by the click handler to build the dialog; each
        // newly created holder overwrites it.
        mContext = view.getContext();

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The item layout is shared with the editable base64 adapter, so the delete icon must be
        // hidden here on every bind.
        holder.imgDelete.setVisibility(View.GONE);
        // An unreachable URL leaves the ImageView without the image, because no placeholder or
        // error drawable is set.
        Picasso.get().load(strings.get(position)).into(holder.imgImage);

    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgImage, imgDelete;
        private RelativeLayout lnItem;

        MyViewHolder(View itemView) {
            super(itemView);
            imgImage = itemView.findViewById(R.id.imgImage);
            imgDelete = itemView.findViewById(R.id.imgDelete);

            imgImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;


                    // Passes the whole list and the position so the dialog knows which image was
                    // tapped. The field keeps only the latest dialog.
                    dialog = AppUtil.showImageView(mContext, strings, getAdapterPosition());
                    dialog.show();

                }
            });
        }

    }
}
