/*
 * Adapts a list of photo Uris to rows inflated from item_multiple_image. Each holder looks up the
 * row's delete image view. The row count comes from the list passed to addItem.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class ListUploadPhotoAdapter extends RecyclerView.Adapter<ListUploadPhotoAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<Uri> list;

    /**
     * Keeps the caller's list reference and redraws all rows.
     */
    public void addItem(ArrayList<Uri> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public ListUploadPhotoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_multiple_image, parent, false);

        context = parent.getContext();
        return new ListUploadPhotoAdapter.MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // addItem must run before the RecyclerView asks for a count, since the list field starts
        // as null and size() on it would throw.
        return list.size();
    }




    @Override
    public void onBindViewHolder(ListUploadPhotoAdapter.MyViewHolder holder, int position) {

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgDeleteImage;

        private MyViewHolder(View view) {
            super(view);
            imgDeleteImage = view.findViewById(R.id.imgDeleteImage);
        }
    }

}
