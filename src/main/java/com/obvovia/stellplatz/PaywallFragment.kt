package com.obvovia.stellplatz

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvovia.stellplatz.databinding.FragmentPaywallBinding
import com.obvovia.stellplatz.utils.PremiumManager
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener

/**
 * Displays the RevenueCatUI PaywallView to present subscription offerings.
 *
 * The fragment listens to paywall callbacks, refreshes customer info after
 * a successful purchase or restoration, and forwards lifecycle events to an
 * implementing [PaywallActionListener]. The hosting Activity or parent
 * Fragment must implement this interface to close the paywall or respond to
 * purchase status events.
 *
 * @constructor Creates an empty fragment. Use [newInstance] to provide an
 *              optional offering identifier.
 */
class PaywallFragment : Fragment() {

    /** Holds a strong reference to the paywall-specific callbacks. */
    private var listener: PaywallActionListener? = null
    /** Mutable reference to the Fragment's view binding; null when view is destroyed. */
    private var _binding: FragmentPaywallBinding? = null
    /** Returns the binding for views with IDs in the Fragment's layout file. */
    private val binding get() = _binding!!
    /** Optional offering identifier read from the fragment arguments. */
    private var offeringId: String? = null

    /**
     * Caches the host listener so later callbacks can notify it.
     *
     * If the parent Fragment implements [PaywallActionListener], it receives
     * the callbacks; otherwise the host Activity must implement the interface
     * or a [RuntimeException] is thrown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent Fragment is checked before the host. When nested in a fragment that
        // implements the interface, that fragment gets the callbacks even if the Activity also
        // implements it.
        listener = if (parentFragment is PaywallActionListener) {
            parentFragment as PaywallActionListener
        } else if (context is PaywallActionListener) {
            context
        } else {
            // Failing at attach shows a missing implementation at once, instead of paywall
            // callbacks being silently dropped later.
            throw RuntimeException("$context must implement PaywallActionListener")
        }
    }

    /**
     * Initializes fragment state from arguments.
     *
     * Reads the optional offering identifier before the view hierarchy is built
     * so it can be applied when the [PaywallView] instance is configured.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Null when no identifier was passed. newInstance always stores the key, even when its
            // value is null.
            offeringId = it.getString(ARG_OFFERING_ID)
        }
    }

    /**
     * Inflates the Fragment's UI and assigns it to its [binding].
     *
     * @return the root view that holds the paywall container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaywallBinding.inflate(inflater, container, false)
        // binding is only valid from here until onDestroyView. The !! in its getter throws if it
        // is read outside that window.
        return binding.root
    }

    /**
     * Kicks off the configuration of the embedded [PaywallView].
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configurePaywallView()
    }

    /**
     * Hooks paywall callbacks into [listener] handler methods and loads any
     * requested offering identifier.
     */
    private fun configurePaywallView() {
        // TextUtils.isEmpty treats null and "" alike, so neither is ever passed to setOfferingId.
        if (!TextUtils.isEmpty(offeringId)) {
            Log.d("PaywallFragment", "Setting offeringId: $offeringId")
            binding.paywallViewContent.setOfferingId(offeringId)
        }

        binding.paywallViewContent.setPaywallListener(object : PaywallListener {

            override fun onPurchaseStarted(rcPackage: Package) {
                // listener is null after onDetach, so callbacks that arrive after detachment are
                // dropped.
                listener?.onPaywallPurchaseStarted(rcPackage)
            }

            override fun onPurchaseCompleted(
                customerInfo: CustomerInfo,
                storeTransaction: StoreTransaction
            ) {
                // The shared PremiumManager refresh is requested before the listener is told. A
                // host that reacts to completion, for example by dismissing, does so after the
                // refresh has started. requireContext throws if the fragment is no longer attached
                // when this runs.
                PremiumManager.getInstance(requireContext().applicationContext)
                    .refreshCustomerInfo()
                listener?.onPaywallPurchaseCompleted(customerInfo, storeTransaction)
            }

            override fun onPurchaseError(error: PurchasesError) {
                listener?.onPaywallPurchaseError(error)
            }

            override fun onPurchaseCancelled() {
                listener?.onPaywallPurchaseCancelled()
            }

            override fun onRestoreStarted() {
                listener?.onPaywallRestoreStarted()
            }

            override fun onRestoreCompleted(customerInfo: CustomerInfo) {
                // A restore refreshes PremiumManager the same way as a purchase, before the host
                // is notified.
                PremiumManager.getInstance(requireContext().applicationContext)
                    .refreshCustomerInfo()
                listener?.onPaywallRestoreCompleted(customerInfo)
            }

            override fun onRestoreError(error: PurchasesError) {
                listener?.onPaywallRestoreError(error)
            }
        })
    }

    /**
     * Releases the view binding to avoid leaking view references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, so clearing the binding here stops the
        // destroyed view hierarchy from being retained.
        _binding = null
    }

    /**
     * Clears the cached listener when detaching from its host.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        private const val ARG_OFFERING_ID = "offering_id"

        /**
         * Create a new instance of the fragment
         *
         * @param offeringId Offering identification string
         */
        @JvmStatic
        fun newInstance(offeringId: String? = null): PaywallFragment {
            val fragment = PaywallFragment()
            // The offering id is kept in arguments rather than a field, so it survives the system
            // recreating the fragment.
            val args = Bundle().apply { putString(ARG_OFFERING_ID, offeringId) }
            fragment.arguments = args
            return fragment
        }
    }
}
