/*
 * Shows a list of photos held as base64 strings, where an empty string stands for an "add photo"
 * slot. The addItem overloads swap in the caller's list, and optionally a listener and the
 * take_photo_1 flag. onBindViewHolder decodes each filled entry and hides the empty slot once the
 * list reaches a size limit. The delete button removes an entry from that same list, and tapping
 * an empty slot reports true to the listener.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class ListImageBase64Adapter extends RecyclerView.Adapter<ListImageBase64Adapter.MyViewHolder> {
    private Context mContext;

    private ArrayList<String> strings = new ArrayList<>();
    private OnResponseListener onResponseListener;
    /**
     * Picks the list size at which an empty slot is hidden: 2 when true, 4 when false. Only the
     * three-argument addItem sets it, so it stays false otherwise.
     */
    private boolean take_photo_1;

    public void addItem(ArrayList<String> strings) {
        // Keeps the caller's list object itself rather than a copy, so removals made by the delete
        // button also show up in the caller's list.
        this.strings = strings;
        notifyDataSetChanged();
    }

    public void addItem(OnResponseListener onResponseListener, ArrayList<String> strings) {
        this.strings = strings;
        this.onResponseListener = onResponseListener;
        notifyDataSetChanged();
    }

    public void addItem(OnResponseListener onResponseListener, ArrayList<String> strings, boolean take_photo_1) {
        this.strings = strings;
        this.onResponseListener = onResponseListener;
        this.take_photo_1 = take_photo_1;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_image, parent, false);

        mContext = view.getContext();

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListImageBase64Adapter.MyViewHolder holder, int position) {
        // A non-empty entry is a photo and gets a delete button. An empty entry shows ic_add_photo
        // with no delete button.
        if (!strings.get(position).isEmpty()) {
            holder.imgDelete.setVisibility(View.VISIBLE);
            // Strips the PNG and JPEG data-URI prefixes so that only the base64 payload reaches
            // Base64.decode.
            holder.imgImage.setImageBitmap(decodeBase64(strings.get(position).replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", "")));
        } else {
            holder.imgImage.setImageResource(R.drawable.ic_add_photo);
            holder.imgDelete.setVisibility(View.GONE);
        }


        // Visibility is reset before the size checks because holders are recycled, and a row
        // hidden for an earlier position would otherwise stay hidden.
        holder.lnItem.setVisibility(View.VISIBLE);
        if(!take_photo_1){
            // Example: three photos plus "" gives size 4, so with take_photo_1 false the "" row is
            // hidden. With three entries including "", that row stays visible.
            if (strings.size() ==4 ) {
                if (strings.get(position).isEmpty()) {
                    holder.lnItem.setVisibility(View.GONE);
                }
            }
        }else{
            if (strings.size() ==2 ) {
                if (strings.get(position).isEmpty()) {
                    holder.lnItem.setVisibility(View.GONE);
                }
            }
        }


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
            lnItem = itemView.findViewById(R.id.lnItem);

            // on click
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click can arrive while the row is being removed or rebound; NO_POSITION
                    // means there is no valid index to act on.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    strings.remove(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });

            imgImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Only an empty slot triggers the listener; tapping a real photo does nothing.
                    if (strings.get(getAdapterPosition()).isEmpty())
                        onResponseListener.onResponded(true);
                }
            });
        }

    }


    /**
     * Flag 0 is Base64.DEFAULT. BitmapFactory returns null when the bytes are not a decodable
     * image, and ImageView then shows nothing.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, 0);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }
}
