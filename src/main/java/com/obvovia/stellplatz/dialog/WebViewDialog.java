/*
 * Bottom sheet fragment that shows a web page in a WebView at full screen height, with a close
 * button. newInstance stores the URL in the arguments. onViewCreated looks up the views and calls
 * initView, which reads the URL, installs a WebViewClient that hides the progress bar when a page
 * finishes, loads the page and stretches the sheet. setupListeners then wires the close button to
 * dismiss.
 */
package com.obvovia.stellplatz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvovia.stellplatz.R;

public class WebViewDialog extends BottomSheetDialogFragment {
    private static final String EXTRA_URL = "EXTRA_URL";

    private WebView webView;
    private ImageView buttonClose;
    private ProgressBar progressBar;

    /**
     * Replaced in initView by the URL from the arguments, so the fragment must be created through
     * newInstance.
     */
    private String urlString = "";

    public static WebViewDialog newInstance(String url) {
        WebViewDialog fragment = new WebViewDialog();
        Bundle extras = new Bundle();
        extras.putString(EXTRA_URL, url);
        fragment.setArguments(extras);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the transparent_dialog style; setupFullHeight relies on this dialog being a
        // BottomSheetDialog.
        return new BottomSheetDialog(getContext(), R.style.transparent_dialog);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view_dialog, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.web_view);
        buttonClose = view.findViewById(R.id.button_close);
        progressBar = view.findViewById(R.id.progress_bar);

        initView();
        setupListeners();
    }


    private void initView() {
        progressBar.setVisibility(View.VISIBLE);
        urlString = getArguments().getString(EXTRA_URL);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                if (url == null) {
                    return true;
                } else if (!TextUtils.isEmpty(host) && url.startsWith("fb://")) {
                    return true;
                }
                // Every other link loads inside this WebView instead of being handed to another
                // app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(urlString);

        // getDialog returns the BottomSheetDialog built in onCreateDialog, so the cast holds; this
        // runs after the view exists so the sheet container can be found.
        setupFullHeight((BottomSheetDialog) getDialog());

    }


    private void setupListeners() {
        buttonClose.setOnClickListener(v -> {
            dismiss();
        });
    }


    /**
     * Sets the sheet container's height to the full display height and expands it, so the sheet
     * opens tall instead of at its peek height.
     */
    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        int windowHeight = getWindowHeight();
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    /**
     * Reads the default display's height in pixels; the fragment's context must be an Activity for
     * the cast to succeed.
     */
    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
}
