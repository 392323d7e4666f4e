// Stand-in for the pickerview library (com.bigkoo.pickerview): show() opens a plain AlertDialog
// listing the options given to setPicker; picking one calls the listener with its index and
// closes the dialog. The cancel button closes it without a pick.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final String cancelText;
    private final boolean outSideCancelable;
    private ArrayList<String> options = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText,
                             String cancelText, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.cancelText = cancelText;
        this.outSideCancelable = outSideCancelable;
    }

    public void setPicker(ArrayList<String> options) {
        this.options = options;
    }

    public void show() {
        String[] items = new String[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Picking a row reports it at once, passing the dialog's list as the view;
                        // the library's picker reports only when its confirm button is pressed,
                        // and passes that button.
                        listener.onOptionsSelect(which, 0, 0, dialog[0].getListView());
                        d.dismiss();
                    }
                })
                .setNegativeButton(cancelText != null ? cancelText : context.getString(android.R.string.cancel), null)
                .create();
        dialog[0].setCanceledOnTouchOutside(outSideCancelable);
        dialog[0].show();
    }
}
