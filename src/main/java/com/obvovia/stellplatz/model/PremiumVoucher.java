/*
 * Voucher code with enabled and claimed flags, plus optional claim date and device.
 */
package com.obvovia.stellplatz.model;

import javax.annotation.Nullable;

public class PremiumVoucher {

    public String code;
    public boolean enabled;
    public boolean claimed;
    @Nullable
    public String dateClaimed;
    @Nullable
    public String claimedByDeviceId;

}
