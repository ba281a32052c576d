/*
 * Shows the paywall as a bottom sheet dialog. It reads an optional offering id from its arguments,
 * then embeds a PaywallFragment carrying that id and wires a close button to the host Activity's
 * onPaywallDismiss. Because this sheet does not implement PaywallActionListener, the embedded
 * fragment's onAttach falls back to the Activity context, so purchase and dismiss events reach the
 * same host. When shown, the dialog is forced fully expanded.
 */
package com.obvovia.stellplatz

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvovia.stellplatz.databinding.FragmentPaywallSheetBinding

class PaywallSheetFragment: BottomSheetDialogFragment() {

    /** Holds a strong reference to the paywall-specific callbacks. */
    private var hostActivityListener: PaywallActionListener? = null
    /** Mutable reference to the Fragment's view binding. */
    private var _binding: FragmentPaywallSheetBinding? = null
    /** Returns the binding for views with IDs in the Fragment's layout file. */
    private val binding get() = _binding!!
    /** Optional offering identifier read from the fragment arguments. */
    private var offeringId: String? = null

    /**
     * Only the Activity context is checked, unlike PaywallFragment, which also accepts a parent
     * fragment; a host without the interface fails at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivityListener = if (context is PaywallActionListener) {
            context
        } else {
            throw RuntimeException("$context must implement PaywallActionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument leaves offeringId null, which the embedded fragment treats as no
            // offering to set.
            offeringId = it.getString(ARG_OFFERING_ID_SHEET)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaywallSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val paywallFragment = PaywallFragment.newInstance(offeringId = offeringId)
        // replace swaps out any child already in the container, so running onViewCreated again
        // leaves a single paywall rather than stacking them.
        childFragmentManager.beginTransaction()
            .replace(R.id.sheet_content_container, paywallFragment)
            .commit()

        // Closing only notifies the host; the sheet does not dismiss itself here, so the host must
        // dismiss it.
        binding.buttonSheetClose.setOnClickListener {
            hostActivityListener?.onPaywallDismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The bottom sheet view is looked up inside the show listener, once the dialog is being
        // shown.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // skipCollapsed makes a downward drag from expanded go straight to hidden instead
                // of stopping at the peek height.
                behavior.skipCollapsed = true
            }
        }
        return dialog
    }

    companion object {
        /**
         * Used to identify the dialog fragment.
         */
        const val TAG = "PaywallSheetFragment"
        /**
         * This key differs from PaywallFragment's "offering_id"; each fragment reads only its own
         * key.
         */
        private const val ARG_OFFERING_ID_SHEET = "offering_id_sheet"

        /**
         * Create a new instance of the fragment
         *
         * @param offeringId Offering identification string
         */
        @JvmStatic
        fun newInstance(offeringId: String? = null): PaywallSheetFragment {
            val fragment = PaywallSheetFragment()
            val args = Bundle().apply { putString(ARG_OFFERING_ID_SHEET, offeringId) }
            fragment.arguments = args
            return fragment
        }
    }
}
