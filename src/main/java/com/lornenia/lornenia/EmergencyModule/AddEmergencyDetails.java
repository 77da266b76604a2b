/*
 * Form screen that saves one contact under a title. It reads the details table name and the title
 * key from its intent, and on the save tap writes the typed name and number as a new child there,
 * then closes.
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
 * Adds a contact under child "key" of the details table passed under DETAILS_CATEGORY_KEY.
 */
public class AddEmergencyDetails extends AppCompatActivity implements View.OnClickListener {

    private EditText etName, etNumber;
    private String category, key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_emergency_details);
        category = getIntent().getStringExtra(Utils.DETAILS_CATEGORY_KEY);
        key = getIntent().getStringExtra("key");
        etName = findViewById(R.id.etName);
        etNumber = findViewById(R.id.etNumber);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EmergencyDetailsModel model = new EmergencyDetailsModel(etName.getText().toString(),
                etNumber.getText().toString());
        // push() adds a fresh unique child under category/key, so saving twice makes two entries;
        // empty fields are stored as empty strings.
        DatabaseInstance.getFirebaseInstance().getReference(category).child(key).push().setValue(model);
        finish();
    }
}
