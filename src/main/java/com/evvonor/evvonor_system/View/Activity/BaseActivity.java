package com.evvonor.evvonor_system.View.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The common parent of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
