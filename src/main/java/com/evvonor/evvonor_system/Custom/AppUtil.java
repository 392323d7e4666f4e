/*
 * Static helpers with no shared state; each call works only on the context and values passed in.
 * Several alert variants funnel into the seven-argument showAlert. That method builds an
 * AlertDialog, shows it, and then replaces its button handlers so each button dismisses the dialog
 * before running the caller's listener. The remaining helpers wrap platform services: permissions,
 * location providers, connectivity, the soft keyboard, Picasso image loading and date formatting.
 */
package com.evvonor.evvonor_system.Custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dialogs, formats and device checks shared by the screens.
 */
public class AppUtil {

    /**
     * The waiting dialog; the caller shows and dismisses it.
     */
    public static Dialog showAlert(Context context) {
        // Returned unshown and not cancelable, so the back key or an outside tap cannot close it;
        // only the caller's dismiss ends it.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }

    public static void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showAlert(Context context, String message, View.OnClickListener onOk) {
        // Passing null for cancel gives a single OK button under an empty title.
        showAlert(context, "", message, context.getString(android.R.string.ok), null, onOk, null);
    }

    public static void showAlert(Context context, String title, String message, View.OnClickListener onOk, View.OnClickListener onCancel) {
        showAlert(context, title, message, context.getString(android.R.string.ok), context.getString(android.R.string.cancel), onOk, onCancel);
    }

    public static void showAlert(Context context, String title, String message, String ok, String cancel,
                                 final View.OnClickListener onOk, final View.OnClickListener onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(ok, null);
        // Whether a second button exists depends only on cancel being non-null; a non-null
        // onCancel alone does not add one.
        if (cancel != null) builder.setNegativeButton(cancel, null);
        // The listeners below are set after show because AlertDialog.getButton returns null until
        // the dialog is shown.
        final AlertDialog dialog = builder.show();
        // Replacing the button's listener also replaces AlertDialog's own dismiss-on-click, so
        // dismiss is called here before onOk runs. When onOk is null, the tap only dismisses.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onOk != null) onOk.onClick(v);
            }
        });
        if (cancel != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onCancel != null) onCancel.onClick(v);
                }
            });
        }
    }

    public static void showAlertBack(Context context, String message, View.OnClickListener onOk, View.OnClickListener onCancel) {
        showAlert(context, "", message, onOk, onCancel);
    }

    public static void showAlertCompletedMessage(Context context, String title, String message) {
        showAlert(context, title, message);
    }

    public static void showAlertCompletedMessage(Context context, String title, String message, View.OnClickListener onOk, View.OnClickListener onCancel) {
        showAlert(context, title, message, onOk, onCancel);
    }

    public static void showAlertErrorMessage(Context context, String title, String message) {
        showAlert(context, title, message);
    }

    /**
     * Shows the image at position of the urls.
     */
    public static Dialog showImageView(Context context, ArrayList<String> urls, int position) {
        Dialog dialog = new Dialog(context);
        ImageView imageView = new ImageView(context);
        // Picasso loads asynchronously, so the dialog shows at once and the image appears once
        // loaded. position must be a valid index into urls.
        Picasso.get().load(urls.get(position)).into(imageView);
        dialog.setContentView(imageView);
        dialog.show();
        return dialog;
    }

    /**
     * True when the permission is granted; else asks for it under requestCode.
     */
    public static boolean askForPermission(Context context, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The context must be an Activity. The answer arrives later in its
        // onRequestPermissionsResult under requestCode, so false only means not granted yet.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        return false;
    }

    public static String convertDouble(double value) {
        // Locale.US keeps a dot as the decimal separator on any device; for example, 1234.567
        // becomes "1234.57" and 2.5 becomes "2.50".
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * An offer code carries its code length after '@', e.g. "PROMO@5".
     */
    public static boolean onCheckFreight(String offer) {
        // split drops trailing empty parts. "PROMO@5" splits into two parts and passes, "PROMO@"
        // gives one part and fails, and text without '@' fails at contains.
        return offer.contains("@") && offer.split("@").length > 1;
    }

    public static boolean isGPSEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Unlike isGPSEnable, network-based location also counts as enabled here.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * True when location is on; else asks the user to turn it on in the settings.
     */
    public static boolean enableGPS(final Context context) {
        if (isLocationEnabled(context)) return true;
        // Only an OK button is shown, and tapping it opens the location settings screen. The
        // method has already returned false by then, so the result does not reflect what the user
        // does in the dialog.
        showAlert(context, "Please turn on location", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        return false;
    }

    public static String getTime() {
        // Formats with the device's default time zone, whose ID getTimeZone returns, as
        // year-month-day and hour:minute:second on a 24-hour clock.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static void hideKeyboard(Context context) {
        // Needs an Activity to find the focused view. Any other context is a no-op, as is an
        // activity with nothing focused.
        if (!(context instanceof Activity)) return;
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isConnection(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as not
        // connected.
        return info != null && info.isConnected();
    }
}
