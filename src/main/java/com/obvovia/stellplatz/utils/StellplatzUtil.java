/*
 * Static helpers that turn stored codes into display text and images, check e-mail syntax and
 * start a support e-mail. The three country methods walk the same ordered chain of string-resource
 * codes. getCountryName and getCountryFlag map a code forward, and getCountryCode maps a localized
 * name back to its code. A country added to one chain has to be added to all three to keep them in
 * step. getStellplatzSubtitle joins the output of getTypeName and getCountryName through
 * StringUtil into one line. No state is kept between calls; every lookup reads resources through
 * the Context it is given.
 */
package com.obvovia.stellplatz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.obvovia.stellplatz.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static and the class holds no fields, so each result depends only on the
 * arguments and the resources reachable from the Context.
 */
public class StellplatzUtil {

    /**
     * Maps a country code to its localized name by comparing it, in chain order, with each code
     * resource, calling getString once for every branch it tries. The comparison is case-sensitive
     * equals, so a code that differs from the resource only in letter case falls through to the
     * default. countryCode must be non-null, because the first equals call is made on it.
     */
    public static String getCountryName(Context context, String countryCode) {
        // Default for any code that no branch matches, so an unknown code and the Sweden code both
        // yield the Sweden name and the caller cannot tell them apart.
        String countryName = context.getString(R.string.sweden);
        // Repeats the default value; for the Sweden code it only stops the chain before the
        // remaining comparisons.
        if (countryCode.equals(context.getString(R.string.sweden_se))) {
            countryName = context.getString(R.string.sweden);
        } else if (countryCode.equals(context.getString(R.string.norway_no))) {
            countryName = context.getString(R.string.norway);
        } else if (countryCode.equals(context.getString(R.string.finland_fi))) {
            countryName = context.getString(R.string.finland);
        } else if (countryCode.equals(context.getString(R.string.denmark_dk))) {
            countryName = context.getString(R.string.denmark);
        } else if (countryCode.equals(context.getString(R.string.germany_de))) {
            countryName = context.getString(R.string.germany);
        } else if (countryCode.equals(context.getString(R.string.netherlands_nl))) {
            countryName = context.getString(R.string.netherlands);
        } else if (countryCode.equals(context.getString(R.string.belgium_be))) {
            countryName = context.getString(R.string.belgium);
        } else if (countryCode.equals(context.getString(R.string.luxembourg_lu))) {
            countryName = context.getString(R.string.luxembourg);
        } else if (countryCode.equals(context.getString(R.string.france_fr))) {
            countryName = context.getString(R.string.france);
        } else if (countryCode.equals(context.getString(R.string.austria_at))) {
            countryName = context.getString(R.string.austria);
        } else if (countryCode.equals(context.getString(R.string.switzerland_ch))) {
            countryName = context.getString(R.string.switzerland);
        } else if (countryCode.equals(context.getString(R.string.italy_it))) {
            countryName = context.getString(R.string.italy);
        } else if (countryCode.equals(context.getString(R.string.portugal_pt))) {
            countryName = context.getString(R.string.portugal);
        } else if (countryCode.equals(context.getString(R.string.spain_es))) {
            countryName = context.getString(R.string.spain);
        } else if (countryCode.equals(context.getString(R.string.liechtenstein_li))) {
            countryName = context.getString(R.string.liechtenstein);
        } else if (countryCode.equals(context.getString(R.string.croatia_hr))) {
            countryName = context.getString(R.string.croatia);
        } else if (countryCode.equals(context.getString(R.string.slovenia_sl))) {
            countryName = context.getString(R.string.slovenia);
        } else if (countryCode.equals(context.getString(R.string.czechrepublic_cz))) {
            countryName = context.getString(R.string.czechrepublic);
        } else if (countryCode.equals(context.getString(R.string.hungary_hu))) {
            countryName = context.getString(R.string.hungary);
        } else if (countryCode.equals(context.getString(R.string.slovak_republic_sk))) {
            countryName = context.getString(R.string.slovak_republic);
        } else if (countryCode.equals(context.getString(R.string.greece_gr))) {
            countryName = context.getString(R.string.greece);
        } else if (countryCode.equals(context.getString(R.string.albania_al))) {
            countryName = context.getString(R.string.albania);
        } else if (countryCode.equals(context.getString(R.string.montenegro_me))) {
            countryName = context.getString(R.string.montenegro);
        } else if (countryCode.equals(context.getString(R.string.united_kingdom_gb))) {
            countryName = context.getString(R.string.united_kingdom);
        } else if (countryCode.equals(context.getString(R.string.estonia_ee))) {
            countryName = context.getString(R.string.estonia);
        } else if (countryCode.equals(context.getString(R.string.latvia_lv))) {
            countryName = context.getString(R.string.latvia);
        } else if (countryCode.equals(context.getString(R.string.lithuania_lt))) {
            countryName = context.getString(R.string.lithuania);
        } else if (countryCode.equals(context.getString(R.string.poland_pl))) {
            countryName = context.getString(R.string.poland);
        } else if (countryCode.equals(context.getString(R.string.andorra_ad))) {
            countryName = context.getString(R.string.andorra);
        } else if (countryCode.equals(context.getString(R.string.bulgaria_bg))) {
            countryName = context.getString(R.string.bulgaria);
        } else if (countryCode.equals(context.getString(R.string.ireland_ie))) {
            countryName = context.getString(R.string.ireland);
        } else if (countryCode.equals(context.getString(R.string.iceland_is))) {
            countryName = context.getString(R.string.iceland);
        } else if (countryCode.equals(context.getString(R.string.romania_ro))) {
            countryName = context.getString(R.string.romania);
        } else if (countryCode.equals(context.getString(R.string.serbia_rs))) {
            countryName = context.getString(R.string.serbia);
        } else if (countryCode.equals(context.getString(R.string.san_marino_sm))) {
            countryName = context.getString(R.string.san_marino);
        } else if (countryCode.equals(context.getString(R.string.bosnia_herzegovina_ba))) {
            countryName = context.getString(R.string.bosnia_herzegovina);
        } else if (countryCode.equals(context.getString(R.string.aland_islands_ax))) {
            // Last branch of the chain; input still unmatched here keeps the Sweden default set
            // before the chain.
            countryName = context.getString(R.string.aland_islands);
        }
        // The result is a name resource string in every case, never the input code itself.
        return countryName;
    }

    /**
     * Reverse of getCountryName: compares the given name with each localized country-name resource
     * in the current locale and returns the matching code resource. The name must match exactly,
     * letter case included, as getCountryName produces it under the same locale, so a name stored
     * under another language setting falls to the default. countryName must be non-null.
     */
    public static String getCountryCode(Context context, String countryName) {
        // Unmatched names return the Sweden code. As a result, getCountryCode(getCountryName(x))
        // gives back x only for codes that have a branch in both chains; any other code comes back
        // as the Sweden code.
        String countryCode = context.getString(R.string.sweden_se);
        if (countryName.equals(context.getString(R.string.sweden))) {
            countryCode = context.getString(R.string.sweden_se);
        } else if (countryName.equals(context.getString(R.string.norway))) {
            countryCode = context.getString(R.string.norway_no);
        } else if (countryName.equals(context.getString(R.string.finland))) {
            countryCode = context.getString(R.string.finland_fi);
        } else if (countryName.equals(context.getString(R.string.denmark))) {
            countryCode = context.getString(R.string.denmark_dk);
        } else if (countryName.equals(context.getString(R.string.germany))) {
            countryCode = context.getString(R.string.germany_de);
        } else if (countryName.equals(context.getString(R.string.netherlands))) {
            countryCode = context.getString(R.string.netherlands_nl);
        } else if (countryName.equals(context.getString(R.string.belgium))) {
            countryCode = context.getString(R.string.belgium_be);
        } else if (countryName.equals(context.getString(R.string.luxembourg))) {
            countryCode = context.getString(R.string.luxembourg_lu);
        } else if (countryName.equals(context.getString(R.string.france))) {
            countryCode = context.getString(R.string.france_fr);
        } else if (countryName.equals(context.getString(R.string.austria))) {
            countryCode = context.getString(R.string.austria_at);
        } else if (countryName.equals(context.getString(R.string.switzerland))) {
            countryCode = context.getString(R.string.switzerland_ch);
        } else if (countryName.equals(context.getString(R.string.italy))) {
            countryCode = context.getString(R.string.italy_it);
        } else if (countryName.equals(context.getString(R.string.portugal))) {
            countryCode = context.getString(R.string.portugal_pt);
        } else if (countryName.equals(context.getString(R.string.spain))) {
            countryCode = context.getString(R.string.spain_es);
        } else if (countryName.equals(context.getString(R.string.liechtenstein))) {
            countryCode = context.getString(R.string.liechtenstein_li);
        } else if (countryName.equals(context.getString(R.string.croatia))) {
            countryCode = context.getString(R.string.croatia_hr);
        } else if (countryName.equals(context.getString(R.string.slovenia))) {
            countryCode = context.getString(R.string.slovenia_sl);
        } else if (countryName.equals(context.getString(R.string.czechrepublic))) {
            countryCode = context.getString(R.string.czechrepublic_cz);
        } else if (countryName.equals(context.getString(R.string.hungary))) {
            countryCode = context.getString(R.string.hungary_hu);
        } else if (countryName.equals(context.getString(R.string.slovak_republic))) {
            countryCode = context.getString(R.string.slovak_republic_sk);
        } else if (countryName.equals(context.getString(R.string.greece))) {
            countryCode = context.getString(R.string.greece_gr);
        } else if (countryName.equals(context.getString(R.string.albania))) {
            countryCode = context.getString(R.string.albania_al);
        } else if (countryName.equals(context.getString(R.string.montenegro))) {
            countryCode = context.getString(R.string.montenegro_me);
        } else if (countryName.equals(context.getString(R.string.united_kingdom))) {
            countryCode = context.getString(R.string.united_kingdom_gb);
        } else if (countryName.equals(context.getString(R.string.estonia))) {
            countryCode = context.getString(R.string.estonia_ee);
        } else if (countryName.equals(context.getString(R.string.latvia))) {
            countryCode = context.getString(R.string.latvia_lv);
        } else if (countryName.equals(context.getString(R.string.lithuania))) {
            countryCode = context.getString(R.string.lithuania_lt);
        } else if (countryName.equals(context.getString(R.string.poland))) {
            countryCode = context.getString(R.string.poland_pl);
        } else if (countryName.equals(context.getString(R.string.andorra))) {
            countryCode = context.getString(R.string.andorra_ad);
        } else if (countryName.equals(context.getString(R.string.bulgaria))) {
            countryCode = context.getString(R.string.bulgaria_bg);
        } else if (countryName.equals(context.getString(R.string.ireland))) {
            countryCode = context.getString(R.string.ireland_ie);
        } else if (countryName.equals(context.getString(R.string.iceland))) {
            countryCode = context.getString(R.string.iceland_is);
        } else if (countryName.equals(context.getString(R.string.romania))) {
            countryCode = context.getString(R.string.romania_ro);
        } else if (countryName.equals(context.getString(R.string.serbia))) {
            countryCode = context.getString(R.string.serbia_rs);
        } else if (countryName.equals(context.getString(R.string.san_marino))) {
            countryCode = context.getString(R.string.san_marino_sm);
        } else if (countryName.equals(context.getString(R.string.bosnia_herzegovina))) {
            countryCode = context.getString(R.string.bosnia_herzegovina_ba);
        } else if (countryName.equals(context.getString(R.string.aland_islands))) {
            countryCode = context.getString(R.string.aland_islands_ax);
        }
        // Returns the code resource's own spelling, not the caller's string.
        return countryCode;
    }

    /**
     * Picks the R.drawable id of a country's flag, testing the same code resources in the same
     * order as getCountryName. The result is a resource id, not an image. countryCode must be
     * non-null.
     */
    public static int getCountryFlag(Context context, String countryCode) {
        // Unknown codes get the Sweden flag, which matches the name default in getCountryName, so
        // a name and its flag agree even for unmatched input.
        int countryFlag = R.drawable.flag_se;
        if (countryCode.equals(context.getString(R.string.sweden_se))) {
            countryFlag = R.drawable.flag_se;
        } else if (countryCode.equals(context.getString(R.string.norway_no))) {
            countryFlag = R.drawable.flag_no;
        } else if (countryCode.equals(context.getString(R.string.finland_fi))) {
            countryFlag = R.drawable.flag_fi;
        } else if (countryCode.equals(context.getString(R.string.denmark_dk))) {
            countryFlag = R.drawable.flag_dk;
        } else if (countryCode.equals(context.getString(R.string.germany_de))) {
            countryFlag = R.drawable.flag_de;
        } else if (countryCode.equals(context.getString(R.string.netherlands_nl))) {
            countryFlag = R.drawable.flag_nl;
        } else if (countryCode.equals(context.getString(R.string.belgium_be))) {
            countryFlag = R.drawable.flag_be;
        } else if (countryCode.equals(context.getString(R.string.luxembourg_lu))) {
            countryFlag = R.drawable.flag_lu;
        } else if (countryCode.equals(context.getString(R.string.france_fr))) {
            countryFlag = R.drawable.flag_fr;
        } else if (countryCode.equals(context.getString(R.string.austria_at))) {
            countryFlag = R.drawable.flag_at;
        } else if (countryCode.equals(context.getString(R.string.switzerland_ch))) {
            countryFlag = R.drawable.flag_ch;
        } else if (countryCode.equals(context.getString(R.string.italy_it))) {
            countryFlag = R.drawable.flag_it;
        } else if (countryCode.equals(context.getString(R.string.portugal_pt))) {
            countryFlag = R.drawable.flag_pt;
        } else if (countryCode.equals(context.getString(R.string.spain_es))) {
            countryFlag = R.drawable.flag_es;
        } else if (countryCode.equals(context.getString(R.string.liechtenstein_li))) {
            countryFlag = R.drawable.flag_li;
        } else if (countryCode.equals(context.getString(R.string.croatia_hr))) {
            countryFlag = R.drawable.flag_hr;
        } else if (countryCode.equals(context.getString(R.string.slovenia_sl))) {
            // Each drawable is paired with its code by branch, not built from the code string, so
            // a drawable name need not repeat the code resource's suffix, as here.
            countryFlag = R.drawable.flag_si;
        } else if (countryCode.equals(context.getString(R.string.czechrepublic_cz))) {
            countryFlag = R.drawable.flag_cz;
        } else if (countryCode.equals(context.getString(R.string.hungary_hu))) {
            countryFlag = R.drawable.flag_hu;
        } else if (countryCode.equals(context.getString(R.string.slovak_republic_sk))) {
            countryFlag = R.drawable.flag_sk;
        } else if (countryCode.equals(context.getString(R.string.greece_gr))) {
            countryFlag = R.drawable.flag_gr;
        } else if (countryCode.equals(context.getString(R.string.albania_al))) {
            countryFlag = R.drawable.flag_al;
        } else if (countryCode.equals(context.getString(R.string.montenegro_me))) {
            countryFlag = R.drawable.flag_me;
        } else if (countryCode.equals(context.getString(R.string.united_kingdom_gb))) {
            countryFlag = R.drawable.flag_gb;
        } else if (countryCode.equals(context.getString(R.string.estonia_ee))) {
            countryFlag = R.drawable.flag_ee;
        } else if (countryCode.equals(context.getString(R.string.latvia_lv))) {
            countryFlag = R.drawable.flag_lv;
        } else if (countryCode.equals(context.getString(R.string.lithuania_lt))) {
            countryFlag = R.drawable.flag_lt;
        } else if (countryCode.equals(context.getString(R.string.poland_pl))) {
            countryFlag = R.drawable.flag_pl;
        } else if (countryCode.equals(context.getString(R.string.andorra_ad))) {
            countryFlag = R.drawable.flag_ad;
        } else if (countryCode.equals(context.getString(R.string.bulgaria_bg))) {
            countryFlag = R.drawable.flag_bg;
        } else if (countryCode.equals(context.getString(R.string.ireland_ie))) {
            countryFlag = R.drawable.flag_ie;
        } else if (countryCode.equals(context.getString(R.string.iceland_is))) {
            countryFlag = R.drawable.flag_is;
        } else if (countryCode.equals(context.getString(R.string.romania_ro))) {
            countryFlag = R.drawable.flag_ro;
        } else if (countryCode.equals(context.getString(R.string.serbia_rs))) {
            countryFlag = R.drawable.flag_rs;
        } else if (countryCode.equals(context.getString(R.string.san_marino_sm))) {
            countryFlag = R.drawable.flag_sm;
        } else if (countryCode.equals(context.getString(R.string.bosnia_herzegovina_ba))) {
            countryFlag = R.drawable.flag_ba;
        } else if (countryCode.equals(context.getString(R.string.aland_islands_ax))) {
            countryFlag = R.drawable.flag_ax;
        }
        // Each path returns one of the listed drawable ids.
        return countryFlag;
    }

    /**
     * Maps a place-type id to its localized type name. Unlike the country lookups it accepts null.
     * Both null and any unknown id fall back to the stellplatz type name, so every input gets one
     * of the seven type names.
     */
    public static String getTypeName(Context context, String typeId) {
        String typeName = context.getString(R.string.type_name_stellplatz);

        // Checked first so that none of the equals calls below runs on null.
        if (typeId == null) {
            return typeName;
        } else if (typeId.equals(context.getString(R.string.type_id_stellplatz))) {
            typeName = context.getString(R.string.type_name_stellplatz);
        } else if (typeId.equals(context.getString(R.string.type_id_marina))) {
            typeName = context.getString(R.string.type_name_marina);
        } else if (typeId.equals(context.getString(R.string.type_id_service_area))) {
            typeName = context.getString(R.string.type_name_service_area);
        } else if (typeId.equals(context.getString(R.string.type_id_parking_lot))) {
            typeName = context.getString(R.string.type_name_parking_lot);
        } else if (typeId.equals(context.getString(R.string.type_id_farm))) {
            typeName = context.getString(R.string.type_name_farm);
        } else if (typeId.equals(context.getString(R.string.type_id_camping))) {
            typeName = context.getString(R.string.type_name_camping);
        } else if (typeId.equals(context.getString(R.string.type_id_hostel))) {
            typeName = context.getString(R.string.type_name_hostel);
        } else {
            typeName = context.getString(R.string.type_name_stellplatz);
        }
        return typeName;
    }

    /**
     * Builds a one-line subtitle of type name, capitalized city and upper-cased country name,
     * joined by commas. Example: the marina type id, the city "hAMBURG" and the Germany code give
     * the marina name, then "Hamburg", then the Germany name in capitals. A null city passes
     * through capitalize unchanged and is then dropped, together with its comma, by commaSeparate.
     * The upper-casing uses the device's default locale. countryCode must be non-null, because
     * getCountryName calls equals on it.
     */
    public static String getStellplatzSubtitle(Context context, String typeId, String city, String countryCode) {
        return StringUtil.commaSeparate(
            getTypeName(context, typeId),
            StringUtil.capitalize(city),
            getCountryName(context, countryCode).toUpperCase()
        );
    }

    /**
     * Checks address syntax with a regular expression. The local part is one or more allowed
     * characters in segments split by single dots, followed by an @. The domain is letters, digits
     * and hyphens, also split by single dots. No top-level domain is required, so "a@b" passes,
     * while "a..b@c" and "a@b." fail. The whole string must match, and a null email throws from
     * Pattern.matcher.
     */
    public static boolean validateEmail(String email) {
        // Inside the brackets ^ is literal because it is not first, and - is literal because it is
        // last. The outer ^ and $ anchors repeat what matches() already requires.
        String pattern = "^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^-]+(?:\\.[a-zA-Z0-9_!#$%&'*+/=?`{|}~^-]+)*@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$";
        Pattern pat = Pattern.compile(pattern);
        Matcher matcher = pat.matcher(email);
        return matcher.matches();
    }

    /**
     * Opens a mail app with a prefilled support message to the feedback address resource. The body
     * lists the app label, Android SDK level, device, language and the two ids passed in. Nothing
     * happens, and no error is shown, when activity is null or no app can handle the mailto
     * intent.
     */
    public static void sendSupportEmail(Activity activity, String userID, String userUUID) {
        if (activity == null) {
            return;
        }

        String email = activity.getString(R.string.feedback_mail_address);
        String subject = activity.getString(R.string.feedback_subject);

        String device = Build.MANUFACTURER + " " + Build.MODEL;
        // SDK_INT is the numeric API level, not the release name shown to users.
        String osVersion = "Android " + Build.VERSION.SDK_INT;
        // A fixed string written into the body as is; it is not read from the package information
        // at runtime.
        String stellplatzVersion = "Stellplatz 2.45 (227)";

        // The three leading newlines leave empty lines above the diagnostics for the user to type
        // the message.
        String body = "\n\n\n";
        body += activity.getString(R.string.settings_menu_contact_sent_from) + ":\n";
        body  += stellplatzVersion + "\n";
        body += osVersion + ", " + device + "\n";
        body += "Language: " + Locale.getDefault().getLanguage() + "\n";
        // String concatenation turns a null userID or userUUID into the text "null" instead of
        // failing.
        body += "DID: " + userID + "\n";
        body += "UUID: " + userUUID;

        // ACTION_SENDTO with a bare mailto: URI limits the handlers to apps that accept mailto.
        // The recipient goes separately in EXTRA_EMAIL, as a one-element array.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);

        // Without this check, startActivity would throw ActivityNotFoundException on a device with
        // no mail app; here the request is dropped silently instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
