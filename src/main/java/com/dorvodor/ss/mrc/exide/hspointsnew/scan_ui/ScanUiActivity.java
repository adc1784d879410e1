/*
 * Gives a typed text field and a Scan button. Each tap reads the field at that moment and passes
 * it to Utils.showScanUiDialog, together with the add flag taken from the launch intent.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.scan_ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.hspointsnew.Utils;

/**
 * Barcode scanner screen. The camera is not part of this build: the text a scan would read is
 * typed into a field, and Scan hands it over as a decoded reading, in the serial number sheet of
 * Utils.showScanUiDialog. Opened with the extra "AddBSN" = true, the sheet returns the serial to
 * the caller (result 111, extra "no"); otherwise it opens the sales registration with it.
 */
public class ScanUiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_ui);
        setTitle(R.string.scan);
        // Read once at creation, and false when the extra is absent.
        boolean isAddBsn = getIntent().getBooleanExtra("AddBSN", false);
        EditText etScanReading = findViewById(R.id.etScanReading);
        Button btnScan = findViewById(R.id.btnScan);
        // An empty field is passed on as an empty string.
        btnScan.setOnClickListener(view ->
                Utils.showScanUiDialog(this, 1, etScanReading.getText().toString(), isAddBsn));
    }
}
