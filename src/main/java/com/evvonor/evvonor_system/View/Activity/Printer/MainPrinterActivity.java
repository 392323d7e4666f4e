/*
 * Shows and changes the global printer choice held in ControlApp.controller_printer. The radio
 * buttons are set from its current value before the change listener is attached. Every later
 * change writes the new value straight back, with no separate save step.
 */
package com.evvonor.evvonor_system.View.Activity.Printer;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvonor.evvonor_system.Custom.ControlApp;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

/**
 * Printer setup, opened from the Profile tab: chooses which label printer the print screens use.
 * ControlApp.controller_printer 1 is the CPCL printer, 2 the label printer bound through
 * PosprinterService.
 */
public class MainPrinterActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private LinearLayout lnBack;
    private TextView txtTitle;
    private RadioGroup rgPrinter;
    private RadioButton rbPrinterCpcl, rbPrinterLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_printer);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        rgPrinter = findViewById(R.id.rgPrinter);
        rbPrinterCpcl = findViewById(R.id.rbPrinterCpcl);
        rbPrinterLabel = findViewById(R.id.rbPrinterLabel);
    }

    private void initEvent() {
        txtTitle.setText(getResources().getString(R.string.printer_setting));
        // Any value other than 2, including an unset default, selects the CPCL button.
        if (ControlApp.controller_printer == 2) {
            rbPrinterLabel.setChecked(true);
        } else {
            rbPrinterCpcl.setChecked(true);
        }
        // Attached after the starting button is checked, so that initial check does not write the
        // value back.
        rgPrinter.setOnCheckedChangeListener(this);
        lnBack.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Anything but the label button maps to 1, so this screen only ever stores 1 or 2.
        ControlApp.controller_printer = checkedId == R.id.rbPrinterLabel ? 2 : 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }
}
