/*
 * Shows and edits a free-text note for one Stellplatz passed in the intent, stored in the private
 * "personal_note" preferences file under a key built from the place id. Save stores the trimmed
 * text and delete removes the key; both return the same Stellplatz to the caller with
 * DetailActivity.RESULT_CODE_PLACE, while cancel returns 4 and leaves storage unchanged. Without a
 * Stellplatz extra the fields stay empty and save and delete do nothing.
 */
package com.obvovia.stellplatz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.utils.FirebaseAnalyticsManager;

public class PersonalNoteActivity extends AppCompatActivity {

    private Stellplatz mStellplatz;
    private EditText mDescriptionEditText;
    private SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_note);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        TextView name = findViewById(R.id.personal_note_stellplatz_name);
        TextView address = findViewById(R.id.personal_note_stellplatz_address);
        mDescriptionEditText = findViewById(R.id.personal_note_description);


        mStellplatz = (Stellplatz) getIntent().getSerializableExtra("Stellplatz");

        mSharedPreferences = getSharedPreferences("personal_note", Context.MODE_PRIVATE);

        if (mStellplatz != null) {
            name.setText(mStellplatz.getName());
            address.setText(mStellplatz.getAddressLong());

            // A place with no stored note reads as an empty string.
            String sPersonalNote = mSharedPreferences.getString(this.getNoteKey(mStellplatz.getId()), "");

            mDescriptionEditText.setText(sPersonalNote);
        }
    }

    /**
     * action for the callback of the action bar (home -> go back)
     *
     * @param item the option menu item
     * @return the result of the default handling
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * action for the "save" button
     *
     * @param view the button
     */
    public void goSaveButton(View view) {
        // Without a place there is no key, so the button does nothing and the activity stays open.
        if (mStellplatz == null) {
            return;
        }

        FirebaseAnalyticsManager.getInstance(this).logPersonalNoteSave();

        // The text is trimmed, so a note of only spaces is stored as an empty string, not removed.
        String sPersonalNote = mDescriptionEditText.getText().toString().trim();

        // apply() writes in the background, so the result is returned without waiting for the
        // write.
        mSharedPreferences.edit().putString(this.getNoteKey(mStellplatz.getId()), sPersonalNote).apply();

        Intent resultIntent = new Intent();
        resultIntent.putExtra("Stellplatz", mStellplatz);
        setResult(DetailActivity.RESULT_CODE_PLACE, resultIntent);
        finish();
    }

    /**
     * action for the delete button -> will delete the personal note from this place
     *
     * @param view the button
     */
    public void goDeleteButton(View view) {
        if (mStellplatz == null) {
            return;
        }

        // Removing a key that was never stored leaves the file unchanged.
        mSharedPreferences.edit().remove(this.getNoteKey(mStellplatz.getId())).apply();

        Intent resultIntent = new Intent();
        resultIntent.putExtra("Stellplatz", mStellplatz);
        setResult(DetailActivity.RESULT_CODE_PLACE, resultIntent);
        finish();
    }

    public void goCancelButton(View view) {
        // Returns code 4 with no data, so nothing is passed back.
        setResult(4);
        finish();
    }

    /**
     * Example: id 42 gives "personal_note_42", so each place id has at most one note.
     */
    private String getNoteKey(long id) {
        return "personal_note_" + id;
    }

}
