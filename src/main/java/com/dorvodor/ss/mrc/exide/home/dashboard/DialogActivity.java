package com.dorvodor.ss.mrc.exide.home.dashboard;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvodor.ss.mrc.exide.R;

import java.lang.reflect.Field;

public class DialogActivity extends AppCompatActivity {
    private String errorMsg,partnerId;
    private String Mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();
        this.errorMsg = bundle.getString("error");
        this.partnerId = bundle.getString("partnerId");
        this.Mobile = bundle.getString("mobile");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DialogActivity.this,R.style.MyTheme);
                        builder.setTitle("Alert")
                                .setMessage("Intial sync failed please try again after some time or contact to channel DMS team")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        System.exit(0);
                                    }
                                })
                                .setNegativeButton("Report", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        String androidOSandRevision = "";
                                        try {
                                            StringBuilder builder = new StringBuilder();
                                            builder.append("android : ").append(Build.VERSION.RELEASE);
                                            final Field[] fields = Build.VERSION_CODES.class.getFields();
                                            for (Field field : fields) {
                                                String fieldName = field.getName();
                                                int fieldValue = -1;
                                                try {
                                                    fieldValue = field.getInt(new Object());
                                                } catch (IllegalArgumentException e) {
                                                    e.printStackTrace();
                                                } catch (IllegalAccessException e) {
                                                    e.printStackTrace();
                                                } catch (NullPointerException e) {
                                                    e.printStackTrace();
                                                }
                                                if (fieldValue == Build.VERSION.SDK_INT) {
                                                    builder.append(" : ").append(fieldName).append(" : ").append("sdk=").append(fieldValue);
                                                }
                                            }
                                            androidOSandRevision = builder.toString();
                                            Log.d("OSNAme ", "OS: " + androidOSandRevision);
                                        } catch (final Exception e) {
                                            e.printStackTrace();
                                        }
                                        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
                                        selectorIntent.setData(Uri.parse("mailto:"));
                                        String body = "";
                                        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                                        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                                                new String[]{"support@company.example"});
                                        body = body + "Device Name-" + Build.MODEL + "\n Device OS Version-" + androidOSandRevision + "\n App Version-3.3.2\n\n **Please do not edit anything above this line ** \n\n Please provide below information to resolve your issue quickly \n\n Humsafar Code -" + partnerId + "\n Contact No \u2013 " + Mobile + "\nError msg:" + errorMsg;
                                        emailIntent
                                                .putExtra(
                                                        Intent.EXTRA_TEXT,
                                                        body);
                                        emailIntent
                                                .putExtra(
                                                        Intent.EXTRA_SUBJECT,
                                                        "App Issue ("
                                                                + getResources()
                                                                .getString(R.string.app_name) + ")");
                                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        emailIntent.setSelector(selectorIntent);
                                        Intent chooserIntent = Intent.createChooser(emailIntent, "Report Issue ...");
                                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        try {
                                            startActivity(chooserIntent);
                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });

                        int type;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        } else {
                            type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        }
                        final AlertDialog alert = builder.create();
                        alert.getWindow().setType(type);
                        alert.show();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.d("DialogActivity", "onNewIntent is called!");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
