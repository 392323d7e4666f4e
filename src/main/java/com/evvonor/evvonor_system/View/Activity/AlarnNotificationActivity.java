package com.evvonor.evvonor_system.View.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvonor.evvonor_system.R;

/**
 * The alarm screen that Broadcasts opens: shown over the lock screen with the screen turned on,
 * until OK closes it.
 */
public class AlarnNotificationActivity extends BaseActivity implements View.OnClickListener {
    private TextView txtTitle, txtMessage;
    private Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags that Broadcasts names belong to this window.
        getWindow().addFlags(getIntent().getIntExtra("window_flags", 0));
        setContentView(R.layout.activity_alarn_notification);
        initUI();
        initEvent();
    }

    private void initUI() {
        txtTitle = findViewById(R.id.txtTitle);
        txtMessage = findViewById(R.id.txtMessage);
        btnOk = findViewById(R.id.btnOk);
    }

    private void initEvent() {
        txtTitle.setText(getResources().getString(R.string.notification));
        txtMessage.setText(getResources().getString(R.string.you_have_new_notification));
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                finish();
                break;
        }
    }
}
