/*
 * Shows a limited-time premium offer. The activity reads a campaign name from its intent extras,
 * starts the base class's billing checks, and hosts a PremiumFragment created for that campaign.
 * The close icon and the back action both just finish the activity.
 */
package com.obvovia.stellplatz;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LimitedOfferActivity extends InAppBillingActivity {

    private String campaignOfferName;
    private ImageView imageViewClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_limited_offer);

        // bindParameters must run before setupView, because the fragment is created with
        // campaignOfferName, which stays null when the extra is missing.
        bindParameters();
        setupInAppBilling();
        setupView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    private void bindParameters() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.campaignOfferName = bundle.getString("limited_offer_campaign");
        }
    }

    private void setupView() {
        imageViewClose = findViewById(R.id.image_view_close);
        imageViewClose.setOnClickListener(view -> onBackPressed());

        getSupportFragmentManager()
                .beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.fragment_container_view, PremiumFragment.newInstance(this.campaignOfferName))
                .commit();
    }

    /**
     * Finishes only this activity, skipping the default back handling; the close icon routes here
     * as well.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
