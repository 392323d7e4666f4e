/*
 * Shows shipment pieces as editable cards and writes every edit straight back into the list given
 * to addItem, so the caller's piece objects always match the form. Each holder's text watchers
 * copy a field's text into the piece at the holder's current adapter position, and the three
 * dimension watchers also recompute dimension weight and cubic metres. A copy button stores one
 * piece in an adapter-level field. Paste on any card pushes that piece's values through the
 * fields' setText calls, which fires the same watchers, so the values land in that card's piece.
 */
package com.evvonor.evvonor_system.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ParamsModel.ParamsWarehouseBooking;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class ListPiecesDetailAdapter extends RecyclerView.Adapter<ListPiecesDetailAdapter.MyViewHolder> {

    /**
     * Taken from the first inflated view and used for toasts; it stays null until a holder has
     * been created.
     */
    private Context mContext;

    /**
     * The list passed to addItem is kept itself, not copied, so the watchers below edit the
     * caller's objects in place.
     */
    private ArrayList<ParamsWarehouseBooking.Shipment_piece> data ;

    /**
     * The last copied piece, shared by every holder so a copy on one card can be pasted on
     * another. It refers to the live list element, so later edits on the source card change what a
     * paste delivers.
     */
    private ParamsWarehouseBooking.Shipment_piece shipment_piece ;

    /**
     * Replaces the whole list and redraws every row; there is no per-item change notice.
     */
    public void addItem(ArrayList<ParamsWarehouseBooking.Shipment_piece> data){
        this.data = data ;

        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View views = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pieces_detial, parent, false);
        mContext = views.getContext();

        return new MyViewHolder(views);
    }

    @Override
    public void onBindViewHolder(ListPiecesDetailAdapter.MyViewHolder holder, int position) {
        // Each setText here fires the holder's watchers, so binding writes the shown values back
        // into the piece. A null getter shows as empty text and is stored back as "". The
        // dimension fields also rerun the weight and volume calculation.
        holder.edtActualWeight.setText(data.get(position).getActual_weight());

        holder.edtLength.setText(data.get(position).getDimension_length());
        holder.edtWidth.setText(data.get(position).getDimension_width());
        holder.edtHeight.setText(data.get(position).getDimension_hight());

        holder.edtCommodity.setText(data.get(position).getCommodity_remark());

        holder.edtParcelRemark.setText(data.get(position).getParcel_remark());

        holder.edtWarehouseLabel.setText(data.get(position).getWarehouse_label());

        // Only the string "1" checks the box; null or any other value clears it. When this changes
        // the box's state, the checked listener writes "1" or "" into the piece.
        if(data.get(position).getFragile() != null) {
            if (data.get(position).getFragile().equals("1")) {
                holder.cbFragile.setChecked(true);
            } else {
                holder.cbFragile.setChecked(false);
            }
        } else {
            holder.cbFragile.setChecked(false);
        }

        // Position is zero-based, so the first of three pieces shows "1/3".
        holder.txtPage.setText((position + 1) + "/" + data.size());
    }

    @Override
    public int getItemCount() {
        // data starts null, so addItem must be called before the list is laid out.
        return data.size();
    }

    /**
     * Listeners are set once per holder and look up the piece with getAdapterPosition when an
     * event fires, so a recycled holder edits whichever piece it is showing.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemItem;

        private TextView txtPage ;

        private TextView txtCalculated ;

        private EditText edtActualWeight ,edtCommodity, edtParcelRemark,
                edtWarehouseLabel , edtLength ,edtWidth , edtHeight;

        /**
         * Image views used as the copy and paste buttons.
         */
        private ImageView txtCopy , txtPaste;

        private CheckBox cbFragile ;

        MyViewHolder(View v) {
            super(v);


            itemItem = (LinearLayout) v.findViewById(R.id.itemItem);

            edtActualWeight = (EditText) v.findViewById(R.id.edtActualWeight);

            edtLength = (EditText) v.findViewById(R.id.edtLength);
            edtWidth = (EditText) v.findViewById(R.id.edtWidth);
            edtHeight = (EditText) v.findViewById(R.id.edtHeight);

            edtCommodity = (EditText) v.findViewById(R.id.edtCommodity);

            edtParcelRemark = (EditText) v.findViewById(R.id.edtParcelRemark);
            edtWarehouseLabel = (EditText) v.findViewById(R.id.edtWarehouseLabel);

            cbFragile = (CheckBox)v.findViewById(R.id.cbFragile) ;

            txtPage = (TextView) v.findViewById(R.id.txtPage);

            txtCalculated = (TextView) v.findViewById(R.id.txtCalculated);

            txtCopy = (ImageView) v.findViewById(R.id.txtCopy);
            txtPaste = (ImageView) v.findViewById(R.id.txtPaste);

            edtActualWeight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The whole field text is read and stored, not just the changed span, so the
                    // piece always holds the full current value.
                    data.get(getAdapterPosition()).setActual_weight(edtActualWeight.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            edtLength.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    data.get(getAdapterPosition()).setDimension_length(edtLength.getText().toString());
                    // After the length is stored, the derived figures are recomputed from all
                    // three fields, not just this one.
                    onTextChange();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            edtWidth.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    data.get(getAdapterPosition()).setDimension_width(edtWidth.getText().toString());
                    onTextChange();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            edtHeight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    data.get(getAdapterPosition()).setDimension_hight(edtHeight.getText().toString());
                    onTextChange();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            edtCommodity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    data.get(getAdapterPosition()).setCommodity_remark(edtCommodity.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            edtParcelRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    data.get(getAdapterPosition()).setParcel_remark(edtParcelRemark.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            edtWarehouseLabel.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("String -----","data");
                    data.get(getAdapterPosition()).setWarehouse_label(edtWarehouseLabel.getText().toString());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            txtCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips clicks on a row that is being removed or not yet laid out.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Stores a reference to the piece, not a snapshot of its values.
                    shipment_piece = data.get(getAdapterPosition());
                    // Shows the one-based card number, matching the page label.
                    Toast.makeText(mContext , "Copy " + (getAdapterPosition() + 1),Toast.LENGTH_SHORT).show();
                }
            });

            txtPaste.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each setText fires this card's watchers, so the values are stored in this
                    // card's piece and the dimension figures are recomputed.
                    if(shipment_piece != null){
                        edtLength.setText(shipment_piece.getDimension_length());
                        edtWidth.setText(shipment_piece.getDimension_width());
                        edtHeight.setText(shipment_piece.getDimension_hight());

                        edtActualWeight.setText(shipment_piece.getActual_weight());

                        edtCommodity.setText(shipment_piece.getCommodity_remark());

                        edtParcelRemark.setText(shipment_piece.getParcel_remark());
                        edtWarehouseLabel.setText(shipment_piece.getWarehouse_label());

                        // A null fragile value on the source leaves this card's box as it is.
                        if(shipment_piece.getFragile() != null){
                            cbFragile.setChecked(shipment_piece.getFragile().equals("1"));
                        }
                    }else{
                        Toast.makeText(mContext,"Not yet copy item",Toast.LENGTH_SHORT).show();
                    }
                }
            });


            cbFragile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if(isChecked){
                        // "1" marks fragile and "" marks not fragile, the same codes the bind step
                        // reads.
                        data.get(getAdapterPosition()).setFragile("1");
                    }else {
                        data.get(getAdapterPosition()).setFragile("");
                    }
                }
            });
        }

        /**
         * Recomputes the derived figures only when all three dimension fields are non-empty. A
         * value that does not parse as a double is treated like an empty field. Product / 5000 is
         * stored as dimension weight and
         * product / 1000000 as cubic metres. For example, 50, 40 and 30 give 60000, which shows as
         * 12.0 (kg) and 0.06 (m³).
         */
        private void onTextChange() {
            // Any empty dimension field resets both derived values to zero, in the display and in
            // the piece.
            if (!edtLength.getText().toString().isEmpty() && !edtWidth.getText().toString().isEmpty()
                    && !edtHeight.getText().toString().isEmpty()) {
                try {

                // The product is recomputed from the current field text in each expression. The
                // display and the stored values use the same two divisors, so they agree. For
                // example, 10, 10 and 10 give 1000, which shows as 0.2 (kg) and 0.001 (m³).
                txtCalculated.setText(" = " +
                        ((Double.parseDouble(edtLength.getText().toString()) *
                                Double.parseDouble((edtWidth.getText().toString())) *
                                Double.parseDouble(edtHeight.getText().toString())) / 5000) + " (kg) " +
                        ((Double.parseDouble(edtLength.getText().toString()) *
                                Double.parseDouble((edtWidth.getText().toString())) *
                                Double.parseDouble(edtHeight.getText().toString())) / 1000000) + " (m³)");

                // Stored through Double.toString, so small results use exponent form. For example,
                // 1, 1 and 1 store "2.0E-4" as weight and "1.0E-6" as volume.
                data.get(getAdapterPosition()).setDimension_weight(
                                ((Double.parseDouble(edtLength.getText().toString()) *
                                        Double.parseDouble((edtWidth.getText().toString())) *
                                        Double.parseDouble(edtHeight.getText().toString())) / 5000) +
                                        "");

                data.get(getAdapterPosition()).setDimension_cbm_m3(
                        ""+((Double.parseDouble(edtLength.getText().toString()) *
                        Double.parseDouble((edtWidth.getText().toString())) *
                        Double.parseDouble(edtHeight.getText().toString())) / 1000000));
                } catch (NumberFormatException e) {
                    // Reached when any field fails to parse, for example "." or "1,5". The result
                    // is treated the same as an empty field.
                    txtCalculated.setText("0 (kg), 0 (m³)");
                    data.get(getAdapterPosition()).setDimension_weight("0");
                    data.get(getAdapterPosition()).setDimension_cbm_m3("0");
                }
            } else {
                txtCalculated.setText("0 (kg), 0 (m³)");
                data.get(getAdapterPosition()).setDimension_weight("0");
                data.get(getAdapterPosition()).setDimension_cbm_m3("0");
            }
        }
    }
}
