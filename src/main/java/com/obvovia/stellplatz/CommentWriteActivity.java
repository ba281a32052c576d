/*
 * Lets the user write a new comment or edit an existing one for a place, then posts it as JSON to
 * a server and updates the locally stored rating totals. onCreate reads the place and an optional
 * comment from the launching intent; a comment being present switches the screen into edit mode
 * and prefills the fields. Saving runs validateFields, then a confirmation dialog, then
 * SendCommentTask, which sends the request off the main thread, adjusts the place's rating sum and
 * count through the content provider, and returns the updated place (and edited comment) to the
 * caller via setResult before finishing.
 */
package com.obvovia.stellplatz;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obvovia.stellplatz.data.CommentEntry;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.database.MyContentProvider;
import com.obvovia.stellplatz.database.StellplatzDb;
import com.obvovia.stellplatz.handler.PreferenceHandler;
import com.obvovia.stellplatz.utils.GlobalConstants;
import com.obvovia.stellplatz.utils.StringUtil;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentWriteActivity extends AppCompatActivity {

    /**
     * Progress dialog shown by SendCommentTask while uploading; the task dismisses it when done.
     */
    private ProgressDialog mDialog;
    private EditText mCommentEditText;
    private EditText mFeeEditText;
    private RatingBar mRatingView;
    private Stellplatz mStellplatz;
    private Handler mHandler;
    private CommentEntry mComment;
    /**
     * True when a "Comment" extra was passed in; it selects the update title, prefilling, the "id"
     * JSON field and the rating arithmetic for edits.
     */
    private boolean mEditComment;

    private EditText mCommentNameEditText;

    public CommentWriteActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment_write);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mRatingView = findViewById(R.id.ratingbar);
        mCommentNameEditText = findViewById(R.id.comment_write_name);
        mCommentEditText = findViewById(R.id.comment_write_text);
        mCommentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many characters remain out of 1200, e.g. 15 typed characters display
                // 1185; the counter only reports and does not stop further input.
                TextView commentLengthTextView = findViewById(R.id.comment_length);
                commentLengthTextView.setText(String.valueOf(1200 - s.toString().length()));
            }
        });
        mFeeEditText = findViewById(R.id.comment_fee_text);
        mFeeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TextView feeLengthTextView = findViewById(R.id.fee_length);
                // Same remaining-character counter for the fee field, measured against 40, so "12
                // EUR" shows 34.
                feeLengthTextView.setText(String.valueOf(40 - s.toString().length()));
            }
        });
        // The place extra is used without a null check below, so callers must always pass
        // "Stellplatz"; "Comment" is optional.
        mStellplatz = (Stellplatz) getIntent().getSerializableExtra("Stellplatz");
        mComment = (CommentEntry) getIntent().getSerializableExtra("Comment");
        mEditComment = mComment != null;
        TextView stellplatzName = findViewById(R.id.comment_write_stellplatz_name);
        if (stellplatzName != null) {
            stellplatzName.setText(StringUtil.fromHtml(mStellplatz.getName()));
        }
        // In edit mode every field, including the rating bar, is filled from the existing comment
        // so an unchanged save resends the same values.
        if (mEditComment) {
            setTitle(R.string.title_activity_comment_update);
            mCommentNameEditText.setText(mComment.getName());
            mCommentEditText.setText(mComment.getComment());
            mFeeEditText.setText(mComment.getFee());
            mRatingView.setRating(mComment.getRating());
        } else {
            // A new comment starts with the name stored by the last sendComment; if one is found
            // the cursor jumps straight to the fee field.
            mCommentNameEditText.setText(PreferenceHandler.getCommentName(null, this));
            if (mCommentNameEditText.getText().length() > 0) {
                mFeeEditText.requestFocus();
            }
        }
    }

    private void sendCommentDialog(boolean isRatingMissing) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // A missing rating gets a warning title and message instead of the plain send/update
        // title, but answering yes still sends the comment without a rating.
        if (isRatingMissing) {
            alertDialog.setMessage(getString(R.string.rating_missing_message));
            alertDialog.setTitle(getString(R.string.rating_missing_title));
        } else {
            alertDialog.setTitle(mEditComment ? R.string.update_comment : R.string.send_comment);
        }
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                (dialog, which) -> {
                    sendComment();
                    dialog.dismiss();
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no),
                (dialog, which) -> {
                    dialog.dismiss();
                });
        alertDialog.show();
    }

    /**
     * Starts the upload and stores the entered name for the next new comment; the name is saved at
     * once, whether or not the upload later succeeds.
     */
    private void sendComment() {
        SendCommentTask postTask = new SendCommentTask(this);
        postTask.execute();
        PreferenceHandler.setCommentName(null, mCommentNameEditText.getText().toString(), this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void goSaveButton(@SuppressWarnings("unused") View view) {
        if (validateFields()) {
            // Only reached after validation passes; a rating of zero counts as no rating and picks
            // the warning variant of the dialog.
            sendCommentDialog(mRatingView.getRating() <= 0);
        }
    }

    public void goCancelButton(@SuppressWarnings("unused") View view) {
        finish();
    }

    /**
     * Requires a non-blank name and at least one of fee, comment text or a positive rating;
     * whitespace-only text counts as empty because of trim().
     */
    private boolean validateFields() {
        if (mCommentNameEditText.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, R.string.name_is_required_field, Toast.LENGTH_LONG).show();
            return false;
        }
        if (mFeeEditText.getText().toString().trim().length() <= 0 &&
                mCommentEditText.getText().toString().trim().length() <= 0 &&
                mRatingView.getRating() <= 0) {
            Toast.makeText(this, R.string.rating_or_fee_or_text_is_required, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private static class SendCommentTask extends AsyncTask<Void, Integer, String> {

        /**
         * Sentinel status that can never equal HTTP_OK, so any local failure before or during the
         * request ends in "FAIL".
         */
        private final int RESPONSE_CODE_ERROR = 999;

        /**
         * Rating captured on the main thread before the background work starts; it stays 0 if the
         * activity was already gone in onPreExecute.
         */
        private float ratingViewRating;

        /**
         * Weak reference so the running task does not keep a finished activity alive; each phase
         * re-reads it and bails out when it is null.
         */
        private final WeakReference<CommentWriteActivity> activityWeakRef;

        SendCommentTask(CommentWriteActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            CommentWriteActivity activity = activityWeakRef.get();
            if (activity == null) {
                return;
            }

            ratingViewRating = activity.mRatingView.getRating();
            // The dialog is cancelable: cancelling it cancels the task and finishes the activity
            // with the current place as result, so the caller still gets a result even if the
            // request was already sent.
            activity.mDialog = ProgressDialog.show(activity,
                    activity.getString(R.string.uploading), activity.getString(R.string.please_wait), true, true, dialog -> {
                        cancel(true);
                        activity.getIntent().putExtra("Stellplatz", activity.mStellplatz);
                        activity.setResult(DetailActivity.RESULT_CODE_PLACE, activity.getIntent());
                        activity.finish();
                    });
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            int responseCode = sendCommentToServer();
            // Only a 200 response continues; any other status, or the 999 sentinel, skips the
            // local rating update.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return "FAIL";
            }

            CommentWriteActivity activity = activityWeakRef.get();
            if (activity == null) {
                // The comment reached the server but the activity is gone, so the local totals are
                // left as they are.
                return "OK";
            }

            Stellplatz stellplatz = getStellplatz(activity, activity.mStellplatz.getId());
            if (stellplatz == null) {
                return "FAIL";
            }

            // The stored rating is a running sum of all ratings, paired with a count of rated
            // comments.
            float rating = stellplatz.getRating();
            int ratingCount = stellplatz.getRatingCount();
            // Edit example: sum 12, count 3, old rating 3 changed to 0 decrements the count to 2
            // and gives 12 - 3 + 0 = 9; old 0 changed to 4 increments the count and adds 4.
            if (activity.mEditComment) {
                if (ratingViewRating != activity.mComment.getRating()) {
                    if (ratingViewRating == 0) {
                        --ratingCount;
                    } else if (activity.mComment.getRating() == 0 && ratingViewRating > 0) {
                        ++ratingCount;
                    }
                    rating = stellplatz.getRating() - activity.mComment.getRating() + ratingViewRating;
                }
            } else {
                // New comment example: sum 12, count 3 and a rating of 4 give 16 and 4; an unrated
                // comment leaves both unchanged.
                if (ratingViewRating > 0) {
                    rating = stellplatz.getRating() + ratingViewRating;
                    ratingCount = stellplatz.getRatingCount() + 1;
                }
            }
            ContentValues values = new ContentValues();
            values.put("rating", rating);
            values.put("rating_count", ratingCount);
            Uri uri = Uri.withAppendedPath(MyContentProvider.CONTENT_URI, String.valueOf(activity.mStellplatz.getId()));
            // Writes the new totals to the local provider row for this place, keyed by its id
            // appended to the content URI.
            activity.getContentResolver().update(uri, values, null, null);

            // Keeps the in-memory place in step with the database so onPostExecute can hand it
            // back to the caller.
            activity.mStellplatz.setRating(rating);
            activity.mStellplatz.setRatingCount(ratingCount);

            return "OK";
        }

        @SuppressWarnings("EmptyMethod")
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            CommentWriteActivity activity = activityWeakRef.get();
            if (activity == null) {
                return;
            }

            // Exceptions while dismissing the progress dialog are ignored so the result handling
            // below still runs.
            try {
                if (activity.mDialog.isShowing()) {
                    activity.mDialog.dismiss();
                }
            } catch (Exception e) {
                // nothing
            }
            if (result.equalsIgnoreCase("OK")) {
                if (activity.mEditComment) {
                    Toast.makeText(activity, R.string.comment_updated,
                            Toast.LENGTH_LONG).show();
                    // Copies the edited values into the comment object that is returned; the
                    // rating is truncated to an int, matching what was sent.
                    activity.mComment.setName(activity.mCommentNameEditText.getText().toString().trim());
                    activity.mComment.setComment(activity.mCommentEditText.getText().toString().trim());
                    activity.mComment.setFee(activity.mFeeEditText.getText().toString().trim());
                    activity.mComment.setRating((int) activity.mRatingView.getRating());
                    activity.getIntent().putExtra("Comment", activity.mComment);
                } else {
                    Toast.makeText(activity, R.string.comment_sent,
                            Toast.LENGTH_LONG).show();
                }
                activity.getIntent().putExtra("Stellplatz", activity.mStellplatz);
                // Both new and edited comments return the same result code with the updated place
                // so the caller can refresh its display.
                activity.setResult(DetailActivity.RESULT_CODE_PLACE, activity.getIntent());
                activity.finish();
            } else {
                // On failure the activity stays open with the entered text intact so the user can
                // try again.
                Toast.makeText(activity, R.string.failed_to_send_comment, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Reads the current row for the place from the provider; returns null when the cursor is
         * missing or empty, and closes any cursor it got.
         */
        private Stellplatz getStellplatz(CommentWriteActivity activity, long stellplatzId) {
            Stellplatz stellplatz = null;
            Uri stellplatzUri = Uri.withAppendedPath(MyContentProvider.CONTENT_URI, String.valueOf(stellplatzId));
            Cursor cursor = activity.getContentResolver().query(stellplatzUri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                stellplatz = StellplatzDb.cursorToStellplatz(cursor);
            }
            if (cursor != null) {
                cursor.close();
            }

            return stellplatz;
        }

        private int sendCommentToServer() {
            CommentWriteActivity activity = activityWeakRef.get();
            if (activity == null) {
                return RESPONSE_CODE_ERROR;
            }

            // build json
            JSONObject json = new JSONObject();
            try {
                // "id" is only sent when editing; the other fields are always sent, trimmed.
                if (activity.mEditComment) {
                    json.put("id", activity.mComment.getId());
                }
                json.put("stellplatz_id", activity.mStellplatz.getId());
                json.put("name", activity.mCommentNameEditText.getText().toString().trim());
                json.put("comment", activity.mCommentEditText.getText().toString().trim());
                json.put("fee", activity.mFeeEditText.getText().toString().trim());
                // "rating" is omitted entirely when the bar is at zero rather than sent as 0.
                if (activity.mRatingView.getRating() > 0) {
                    json.put("rating", (int) activity.mRatingView.getRating());
                }
                json.put("uuid", PreferenceHandler.getUuid(null, activity));
            } catch (JSONException ignore) {
                return RESPONSE_CODE_ERROR;
            }

            // send json
            return postData(GlobalConstants.ADD_COMMENT_URL, json);
        }

        private int postData(String urlStr, JSONObject json) {
            int response = RESPONSE_CODE_ERROR;
            HttpURLConnection urlConnection = null;

            // Builds a Basic authorization header from the configured user and password,
            // Base64-encoded without line breaks.
            String encodedCredentials = Base64.encodeToString((GlobalConstants.BASIC_AUTH_USER + ":" + GlobalConstants.BASIC_AUTH_PASSWORD).getBytes(), Base64.NO_WRAP);
            String authStringEnc = "Basic " + encodedCredentials;

            try {
                final URL url = new URL(urlStr);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Timeouts are in milliseconds: 18 seconds to read and 20 seconds to connect.
                urlConnection.setReadTimeout(18000);
                urlConnection.setConnectTimeout(20000);

                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Authorization", authStringEnc);
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setRequestProperty("charset", "utf-8");
                urlConnection.setRequestProperty("os", "Android");
                urlConnection.setDoOutput(true);

                final BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(urlConnection.getOutputStream(), StandardCharsets.UTF_8));
                // The body is the JSON text written as UTF-8; closing the writer completes the
                // body before the response code is read.
                writer.write(json.toString());
                writer.flush();
                writer.close();

                // Reading the response code performs the request; any exception before this point
                // leaves the sentinel value in place.
                response = urlConnection.getResponseCode();

            } catch (Exception ignore) {

            } finally {
                // The connection is released in every case, including failures.
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return response;
        }
    }
}
