// Stand-in for the image cropper library (com.theartofdev.edmodo.cropper): the crop screen. It
// shows nothing and returns the image it was given, uncropped, with RESULT_OK.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE_URI);
        setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, uri));
        finish();
    }
}
