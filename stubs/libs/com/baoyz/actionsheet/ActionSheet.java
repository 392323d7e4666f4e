// Stand-in for the action sheet library (com.baoyz.actionsheet): a sheet of buttons shown as a
// plain AlertDialog listing the other buttons, with the cancel title as its cancel button.
// Clicking a button calls onOtherButtonClick(sheet, index) and then onDismiss(sheet, false);
// cancelling calls onDismiss(sheet, true).
package com.baoyz.actionsheet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

public class ActionSheet {
    private boolean cancelled = true;

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    /**
     * The fragment manager is ignored in this stub, which shows a plain AlertDialog on the given
     * context; the library's ActionSheet is a Fragment that the builder's show() adds through this
     * manager.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String cancelButtonTitle;
        private String[] otherButtonTitles = new String[0];
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            final ActionSheet sheet = new ActionSheet();
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setItems(otherButtonTitles, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            sheet.cancelled = false;
                            if (listener != null) {
                                listener.onOtherButtonClick(sheet, which);
                            }
                            d.dismiss();
                        }
                    })
                    .setNegativeButton(cancelButtonTitle, null)
                    .create();
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (listener != null) {
                        listener.onDismiss(sheet, sheet.cancelled);
                    }
                }
            });
            dialog.show();
            return sheet;
        }
    }
}
