/*
 * Builds the country list from a string array, preselects the entry whose name matches the device
 * locale's country, and shows its dial code. A tap on the code opens a dialog with a filterable
 * list, and picking a row replaces the selection. Send strips the typed number down to digits and
 * opens a WhatsApp chat link for dial code plus number, reporting when nothing can handle it.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.model.Country;
import app.streaming.adapters.CountryAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Opens a WhatsApp chat with a number that is not in the contacts: the user picks the country
 * (its dial code) and types the number.
 */
public class Streaming_Activity_WhatsappDirect extends Streaming_Activity_Base {
    /** The country dialog's "no country found" text; CountryAdapter's filter shows and hides it. */
    public static TextView emptyText;
    /**
     * Filled once in onCreate and handed unchanged to each dialog's adapter.
     */
    public ArrayList<Country> countries = new ArrayList<>();
    /**
     * The current selection; openChat reads its dial code, so it must be set before Send can be
     * pressed, which onCreate does.
     */
    public Country country;
    public TextView countryCode;
    public EditText numberInput;

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(this, this::finish, "", AdManager.backPressAdType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_whatsapp_direct);
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        // "name|dial code" entries; countryName = name, dialCode = code, flagResId = flag drawable.
        for (String entry : getResources().getStringArray(R.array.countries)) {
            String[] parts = entry.split("\\|");
            // Each entry must contain a "|" or parts[1] throws; "Name|44" gives the dial code
            // "+44". Every country gets the same flag drawable.
            countries.add(new Country(parts[0], "+" + parts[1], R.drawable.ic_flag));
        }
        // The first entry is the fallback, so an empty array makes get(0) throw.
        country = countries.get(0);
        for (Country info : countries) {
            // Matches on the English name of the default locale's country, and the loop keeps the
            // last match; a locale with no country gives an empty name that matches nothing.
            if (info.countryName.equals(Locale.getDefault().getDisplayCountry(Locale.ENGLISH))) {
                country = info;
            }
        }
        countryCode = findViewById(R.id.tvCountryCode);
        countryCode.setText(country.dialCode);
        countryCode.setOnClickListener(v -> showCountries());
        numberInput = findViewById(R.id.etNumber);
        findViewById(R.id.tvSend).setOnClickListener(v -> openChat());
    }

    /** A searchable list of the countries; a tap picks its dial code. */
    public void showCountries() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.streaming_dialog_country);
        // Reassigned each time a dialog opens, so it always points into the newest dialog.
        emptyText = dialog.findViewById(R.id.tvNoCountry);
        final CountryAdapter adapter = new CountryAdapter(this, countries);
        ListView list = dialog.findViewById(R.id.lvCountry);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The row is read from adapter.countries, the adapter's own list, not from this
            // activity's countries.
            country = adapter.countries.get(position);
            countryCode.setText(country.dialCode);
            dialog.dismiss();
        });
        ((EditText) dialog.findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every keystroke.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();
    }

    public void openChat() {
        // Everything but digits is dropped: "(555) 123-45" becomes "55512345".
        String number = numberInput.getText().toString().replaceAll("[^0-9]", "");
        if (number.isEmpty()) {
            AppUtils.showMessage(this, getString(R.string.enter_number));
            return;
        }
        // substring(1) drops the "+" that onCreate added, so "+44" and "7700" give phone=447700.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + country.dialCode.substring(1) + number));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the view intent.
            AppUtils.showMessage(this, getString(R.string.no_app_found));
        }
    }
}
