/*
 * Shows a support screen whose spinner lets the user pick an app language. Choosing any entry
 * other than the placeholder turns its name into a two-letter code, saves it through
 * MySharePreference and shows a dialog. Pressing its button clears Constants.IsOnlineStoreStarted
 * and ends the process, so the change takes effect on the next start, as the dialog text says.
 */
package com.dorvodor.ss.mrc.exide.support;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.interfaces.DialogCallBack;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.base.BaseActivity;
import com.dorvodor.ss.mrc.exide.base.MySharePreference;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;

import java.util.ArrayList;
import java.util.List;

public class SupportActivityNew extends BaseActivity {
    Toolbar toolbar;

    AppCompatSpinner spLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_new);
        toolbar= findViewById(R.id.toolbar);
        // toolbar must be found first, since it is handed to both ConstantsUtils helpers here.
        ConstantsUtils.initActionBarView(this, toolbar, true,"Support",0);
        ConstantsUtils.customToolBarTitle(toolbar, this);
        spLanguage = findViewById(R.id.spLanguage);

        // Index 0 is a placeholder entry, and the listener skips it by comparing its text, so real
        // choices start at position 1.
        List listLang = new ArrayList();
        listLang.add("Select Language");
        listLang.add("English");
        listLang.add("Hindi");
        ArrayAdapter simpleAdapter = new ArrayAdapter<>(
                this,
                R.layout.custom_textview,
                R.id.tvItemValue,
                listLang);
        simpleAdapter.setDropDownViewResource(R.layout.spinnerinside);
        spLanguage.setAdapter(simpleAdapter);
        // Spinners report their first selection once laid out; with the placeholder selected, that
        // callback sees Select Language and does nothing.
        spLanguage.setSelection(0);
        spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // -1 is AdapterView.INVALID_POSITION, for which the item lookup below would not be
                // valid.
                if (position != -1) {
                    String languageName = parent.getItemAtPosition(position).toString();
                    if (!languageName.equalsIgnoreCase("Select Language")) {
                        MySharePreference mySharePreference = MySharePreference.getInstance(SupportActivityNew.this);
                        // Names are compared ignoring case, in this order; any name with no
                        // branch, such as a new list entry added without one, is saved as en.
                        if ("English".equalsIgnoreCase(languageName)) {
                            mySharePreference.setLanguage("en");
                        } else if ("Telugu".equalsIgnoreCase(languageName)) {
                            mySharePreference.setLanguage("te");
                        } else if ("Tamil".equalsIgnoreCase(languageName)) {
                            mySharePreference.setLanguage("ta");
                        } else if ("Hindi".equalsIgnoreCase(languageName)) {
                            mySharePreference.setLanguage("hi");
                        } else if ("Kannada".equalsIgnoreCase(languageName)) {
                            mySharePreference.setLanguage("kn");
                        } else if ("Gujarati".equalsIgnoreCase(languageName)) {
                            mySharePreference.setLanguage("gu");
                        } else if ("Marathi".equalsIgnoreCase(languageName)) {
                            mySharePreference.setLanguage("mr");
                        } else if ("Malayalam".equalsIgnoreCase(languageName)) {
                            mySharePreference.setLanguage("ml");
                        } else if ("Bengali".equalsIgnoreCase(languageName)) {
                            mySharePreference.setLanguage("bn");
                        } else {
                            mySharePreference.setLanguage("en");
                        }
                        // The language is saved before the dialog appears, so it stays saved even
                        // if the button is never pressed; only a true result in the callback
                        // restarts.
                        UtilConstants.dialogBoxWithCallBack(SupportActivityNew.this, "",
                                "Language Changed Successfully ,Application needs a restart to apply changes", "Ok", "", false, new DialogCallBack() {
                                    @Override
                                    public void clickedStatus(boolean b) {
                                        if (b) {
                                            // The flag is reset before the process is killed;
                                            // System.exit runs only if control returns from
                                            // killProcess.
                                            Constants.IsOnlineStoreStarted = false;
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                            System.exit(1);
                                        }
                                    }
                                });
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home arrow behaves like Back; every other item goes to the
                // superclass.
                onBackPressed();
                return true;
        }
        return ( super.onOptionsItemSelected ( item ) );
    }


}
