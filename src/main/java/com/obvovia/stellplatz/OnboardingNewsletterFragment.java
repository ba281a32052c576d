/*
 * Collects an email on an onboarding page, checks it locally and subscribes it through
 * NewsletterHandler, then moves the hosting OnboardingActivity to its next step once the user
 * confirms a success dialog. setDialogState is the one place that sets the progress bar, the error
 * text and the submit button's state and tint; it runs when the view is built, on every text
 * change, after a failed check and when the request answers. The context from onCreateView and the
 * activity from onAttach are kept in fields for use inside the asynchronous callback.
 */
package com.obvovia.stellplatz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obvovia.stellplatz.data.ISuccessListener;
import com.obvovia.stellplatz.handler.NewsletterHandler;
import com.obvovia.stellplatz.utils.GlobalHelpers;
import com.obvovia.stellplatz.utils.StellplatzUtil;
import com.obvovia.stellplatz.utils.StringUtil;

import org.json.JSONException;

public class OnboardingNewsletterFragment extends Fragment implements View.OnClickListener {

    private Activity mActivity;
    private Context mContext;

    private LinearLayout mButtonSubmit;
    private EditText mEditTextEmail;
    ProgressBar progressBarDialog;
    TextView errorMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is needed by setDialogState for the button tint, which already runs at the end
        // of this method.
        if (getContext() != null) {
            mContext = getContext();
        }
        View rootView = inflater.inflate(R.layout.onboarding_newsletter_fragment, container, false);
        mButtonSubmit = rootView.findViewById(R.id.button_submit);
        mEditTextEmail = rootView.findViewById(R.id.edit_text_email);
        progressBarDialog = rootView.findViewById(R.id.progress_bar);
        errorMessage = rootView.findViewById(R.id.text_view_error_message);

        mButtonSubmit.setOnClickListener(this);
        mEditTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears a shown error and hides the progress bar.
                setDialogState(false, null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateView();
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_submit) {
            // Starts empty so that a failed read of the field is reported as an empty address.
            String emailAdress = "";

            try {
                emailAdress = mEditTextEmail.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Checks run in order: empty first, then format; each shows its own message and stops
            // before any request.
            if (StringUtil.isNullOrEmpty(emailAdress)) {
                setDialogState(false, getString(R.string.email_cannot_be_empty));
                return;
            }

            if (!StellplatzUtil.validateEmail(emailAdress)) {
                setDialogState(false, getString(R.string.email_is_invalid));
                return;
            }

            // Shows progress and disables the button before the request, so the address cannot be
            // sent twice while waiting.
            setDialogState(true, null);

            try {
                if (mContext != null) {
                    // The result arrives as a success flag; when mContext is null no request is
                    // sent.
                    NewsletterHandler.getInstance(mContext).subscribeToNewsletter(emailAdress, success -> {
                        if (success) {
                            // subscribed to the newsletter
                            GlobalHelpers.closeKeyboard(mActivity);
                            setDialogState(false, null);
                            // The flow moves on only from the dialog's OK button, not right after
                            // the subscription succeeds.
                            showNewsletterConfirmationDialog(confirmed -> proceedToNextScreen());
                        } else {
                            if (mContext != null) {
                                // On failure the page stays, showing a retry message with the
                                // button enabled again.
                                setDialogState(false, mContext.getString(R.string.something_went_wrong_please_try_again));
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                // A JSONException from building the request is only printed; the progress state is
                // left as set above.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity is set only when the context is an Activity; it is used to close the keyboard
        // after success.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    void updateView() {
        setDialogState(false, null);
    }

    /**
     * Update Layout state based on the API call
     *
     * @param active bool showProgress
     * @param error  string error state
     */
    void setDialogState(boolean active, String error) {
        // A null error hides the text view, and setText(null) clears its old text.
        progressBarDialog.setVisibility(active ? View.VISIBLE : View.GONE);
        errorMessage.setVisibility(error == null ? View.GONE : View.VISIBLE);
        errorMessage.setText(error);
        mButtonSubmit.setEnabled(!active);

        // Gray tint while a request is running; the primary color otherwise.
        if (active) {
            mButtonSubmit.setBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
        } else {
            mButtonSubmit.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.primaryColor)));
        }
    }

    /**
     * Casts the host to OnboardingActivity, so this fragment must be hosted there or the cast
     * fails.
     */
    private void proceedToNextScreen() {
        ((OnboardingActivity) this.getActivity()).nextStep();
    }


    /**
     * The dialog is cancelable, but only OK calls the listener, so dismissing it by back or an
     * outside tap leaves the user on this page.
     */
    private void showNewsletterConfirmationDialog(ISuccessListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getString(R.string.successfully_subscribed_to_newsletter))
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, (dialog, id) -> {
                    listener.onSuccess(true);
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
