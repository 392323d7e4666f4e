/*
 * Runs as a foreground service that reads the device's last known location every three seconds.
 * When no earlier upload is pending, it posts that location with the user's id and token to the
 * server and broadcasts it to MyReceiver. onStartCommand builds the Google API client, starts the
 * loop through Runthread and start, then shows the ongoing notification. The flag isSend keeps at
 * most one upload in flight, and started together with the Handler queue controls the loop, which
 * onDestroy stops.
 */
package com.evvonor.evvonor_system.Service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.evvonor.evvonor_system.API.ApiHelper;
import com.evvonor.evvonor_system.API.ApiModel.GpsModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.MainActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private FusedLocationProviderClient mFusedLocationClient;
    private GoogleApiClient mLocationClient;
    /**
     * True while no GPS upload is pending. onPostDataGPS clears it, and both the response callback
     * and the failure callback set it back.
     */
    private boolean isSend = true;

    private LocationRequest mLocationRequest = new LocationRequest();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLocationClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Request code 0 and no flags; a later call with an equal intent gets the same
        // PendingIntent back.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        Runthread();

        // The channel id channel1 is not created here, so on systems that use notification
        // channels it has to exist before this runs.
        Notification notification = new NotificationCompat.Builder(this, "channel1")
                .setContentTitle("Live location")
                .setContentText("" + Token.getInstance(this).getName())
                .setSmallIcon(R.drawable.img_log_png)
                .setContentIntent(contentIntent)
                .build();
        startForeground(1, notification);

        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }


    @SuppressLint("MissingPermission")
    private void Runthread() {
        Intent String = new Intent(this, MyReceiver.class);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        start();
    }

    /**
     * Created with no looper argument, so it binds to the thread that constructs the service, and
     * the loop runs on that thread.
     */
    private Handler handler = new Handler();
    // Polls the last known location every 3 seconds and posts it while no upload is pending
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Final so that the completion listener can fill and send it; its explicit target
            // means only MyReceiver gets the broadcast.
            final Intent String = new Intent(MyService.this, MyReceiver.class);
            @SuppressLint("MissingPermission")
            Task<Location> locationTask =
                    mFusedLocationClient.getLastLocation().addOnCompleteListener(
                            new OnCompleteListener<Location>() {
                                @Override
                                public void onComplete(@NonNull Task<Location> task) {

                                    Location location;
                                    // getLastLocation can give null when no fix is cached, and the
                                    // check below skips that case.
                                    location = task.getResult();


                                    // While an upload is pending, the whole tick is dropped,
                                    // including the broadcast, so MyReceiver sees only positions
                                    // that were sent for upload.
                                    if (location != null && isSend) {

                                        onPostDataGPS(location);
                                        String.putExtra("lat", location.getLatitude());
                                        String.putExtra("lon", location.getLongitude());

                                        Log.e("String -----", location.getLatitude() + " Post " + location.getLongitude());
                                        sendBroadcast(String);
                                    }
                                }
                            }
                    );

            // The next tick is scheduled right after the lookup is requested, not when it
            // completes, so ticks stay three seconds apart however slow the lookup or upload is.
            if (started) {
                start();
            }
        }
    };

    private boolean started = true;

    public void start() {
        started = true;
        handler.postDelayed(runnable, 3000);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(Bundle bundle) {
        // Location updates are requested only if fine or coarse location is granted; with neither,
        // it returns quietly.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, mLocationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
        final String TAG = "ConnectSub--->";
        Log.d(TAG, "Connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        final String TAG = "ConnectFail";
        Log.d(TAG, "Failed to connect to Google API");
    }


    @Override
    public void onLocationChanged(Location location) {

    }


    /**
     * Builds the request body from the location and the stored user id, marks an upload as
     * pending, then sends the request asynchronously.
     */
    private void onPostDataGPS(Location location) {
        GpsModel gpsModel = new GpsModel();
        gpsModel.setLatitude(location.getLatitude());
        gpsModel.setLongitude(location.getLongitude());
        gpsModel.setUser_id(Token.getInstance(this).getUser_id());
        isSend = false;

        Callback<ResponseBody> listCallback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Reset on any HTTP response, error codes included, so a rejected upload does not
                // block later ones.
                isSend = true;

                System.out.println(response.body());
                Log.e("String ---", response.code() + "," + response.message());
                int code = response.code();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reset on a network failure too; otherwise every later tick would be skipped.
                isSend = true;
                Log.e("Server ---", t.getMessage() + "");
            }
        };

        // Passes "Bearer " followed by the saved token, and the time zone from AppUtil, to
        // shareGPS together with the body.
        Call<ResponseBody> callPostGPS = ApiHelper.getManagementService()
                .shareGPS("Bearer " + Token.getInstance(this).getSaveToken(), AppUtil.getTimeZone(), gpsModel);

        callPostGPS.enqueue(listCallback);
    }

    @Override
    public void onDestroy() {
        // Cleared first, so a tick that runs before the removal below does not reschedule itself.
        started = false;

        mLocationClient.disconnect();

        // Drops any pending tick. A location lookup that was already requested may still complete
        // and upload.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


}
