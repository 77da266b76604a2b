/*
 * Form screen that adds one title: it takes the title table's name from its intent and, on the
 * save tap, writes the typed text as a new title row there before closing.
 */
package com.lornenia.lornenia.EmergencyModule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.lornenia.lornenia.Database.DatabaseInstance;
import com.lornenia.lornenia.R;
import com.lornenia.lornenia.Utils;

/**
 * Adds a title to the title table of the category passed under TITLE_CATEGORY_KEY.
 */
public class AddEmergencyTitle extends AppCompatActivity implements View.OnClickListener {

    private EditText etTitle;
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_emergency_title);
        category = getIntent().getStringExtra(Utils.TITLE_CATEGORY_KEY);
        etTitle = findViewById(R.id.etTitle);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EmergencyModel model = new EmergencyModel(etTitle.getText().toString());
        // push() gives each title its own generated key, so equal titles are stored side by side
        // rather than overwritten.
        DatabaseInstance.getFirebaseInstance().getReference(category).push().setValue(model);
        finish();
    }
}
