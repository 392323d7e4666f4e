/*
 * Lets the user pick the server base URL before logging in. A spinner offers two environments, and
 * each selection writes that environment's URL into an editable text field. The login button
 * stores the field's text in StaticData.BaseURL, opens the login screen and closes this one. The
 * restoringSelection flag is set only when the activity is recreated from saved state, and it
 * makes the handler ignore the spinner's first selection report.
 */
package com.evvonor.evvonor_system.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class InputIPAddressActivity extends AppCompatActivity implements View.OnClickListener{
    private Button btnLogin;
    private EditText edtIPAddress;
    private Spinner spinner;
    /**
     * True after recreation until onItemSelected first runs, which clears it and skips that call.
     */
    private boolean restoringSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_i_p_address);
        restoringSelection = savedInstanceState != null;
        initUI();
        initEvent();
    }

    private void initUI() {
        btnLogin = findViewById(R.id.btnLogin);
        edtIPAddress = findViewById(R.id.edtIPAddress);
        spinner = findViewById(R.id.spinner);
        // Same URL that position 0 writes, so the field and the spinner's initial "Local" entry
        // agree.
        edtIPAddress.setText("http://192.168.1.80:8000/");
    }

    private void initEvent() {
        btnLogin.setOnClickListener(this);

        List<String> list = new ArrayList<String>();
        list.add("Local");
        // Order matters: onChangeLanguage maps position 0 to the local URL and every other
        // position to the staging URL.
        list.add("Stating");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        // The spinner also reports its initial selection, so position 0 rewrites the field when
        // the screen first opens; after recreation that report is skipped to keep the restored text.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (restoringSelection) {
                    restoringSelection = false;
                    return;
                }
                // Reads the position from the spinner itself rather than the callback argument.
                onChangeLanguage(spinner.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    // Fills in the base URL for the selected environment
    private void onChangeLanguage(int position) {
        switch (position) {
            case 0:
                edtIPAddress.setText("http://192.168.1.80:8000/");
                break;
            default:
                edtIPAddress.setText("http://app-staging.example/");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // Takes the text as shown, whether typed by the user or filled by
                // onChangeLanguage, without any check.
                StaticData.BaseURL = edtIPAddress.getText().toString();
                startActivity(new Intent(InputIPAddressActivity.this, LoginActivity.class));
                // Finishing removes this screen, so going back from the login screen does not
                // return here.
                finish();
                break;
        }
    }

}
