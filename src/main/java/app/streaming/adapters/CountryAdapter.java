/*
 * Lists countries with name, dial code and flag in an AdapterView, and supports a text filter.
 * countries is the list shown, and allCountries is the full list the filter searches. Both start
 * as the same list passed to the constructor. CountryFilter builds the matching list in
 * performFiltering, which Filter runs off the main thread. publishResults then swaps that list
 * into countries, shows or hides the WhatsappDirect activity's static emptyText, and notifies the
 * view. The static lastMatchIndex keeps the allCountries index of the last match from the latest
 * non-empty query.
 */
package app.streaming.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Country;

import com.bumptech.glide.Glide;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_WhatsappDirect;

import java.util.ArrayList;

public class CountryAdapter extends BaseAdapter implements Filterable {
    public Context context;
    public CountryFilter filter;
    public ArrayList<Country> allCountries;
    public ArrayList<Country> countries;
    /**
     * Static, so it is shared by every instance. It is left unchanged when the query is empty or
     * matches nothing.
     */
    public static int lastMatchIndex;

    public static class CountryViewHolder {
        public TextView codeView;
        public TextView nameView;
        public ImageView flagView;
    }

    @Override
    public Object getItem(int position) {
        return this.countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return this.countries.size();
    }

    public CountryAdapter(Context context, ArrayList<Country> countries) {
        this.context = context;
        this.countries = countries;
        // Both fields point to the same list object until a filter result replaces countries.
        this.allCountries = countries;
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and reused after that, so every caller shares one filter.
        if (this.filter == null) {
            this.filter = new CountryFilter();
        }
        return this.filter;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CountryViewHolder countryViewHolder;
        // A new row stores its holder as the view's tag, so a recycled view skips the findViewById
        // lookups.
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.streaming_item_country, (ViewGroup) null);
            countryViewHolder = new CountryViewHolder();
            countryViewHolder.nameView = view.findViewById(R.id.wpCountryNameTV);
            countryViewHolder.codeView = view.findViewById(R.id.wpCountryCodeTV);
            countryViewHolder.flagView = view.findViewById(R.id.wpFlagsIV);
            view.setTag(countryViewHolder);
        } else {
            countryViewHolder = (CountryViewHolder) view.getTag();
        }
        countryViewHolder.nameView.setText(this.countries.get(position).countryName);
        countryViewHolder.codeView.setText(this.countries.get(position).dialCode);
        // The flag drawable, at 44x24 and centre-cropped.
        Glide.with(this.context).load(this.countries.get(position).flagResId).override(44, 24).centerCrop().into(countryViewHolder.flagView);
        return view;
    }

    public class CountryFilter extends Filter {

        @Override
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // A null or empty query restores allCountries itself, not a copy.
            if (charSequence == null || charSequence.length() <= 0) {
                filterResults.count = CountryAdapter.this.allCountries.size();
                filterResults.values = CountryAdapter.this.allCountries;
            } else {
                // The match is a case-insensitive substring test on countryName only. dialCode is not
                // searched. For example, "ind" matches a countryName "India".
                String query = charSequence.toString().toUpperCase();
                ArrayList matches = new ArrayList();
                for (int i = 0; i < CountryAdapter.this.allCountries.size(); i++) {
                    if (CountryAdapter.this.allCountries.get(i).countryName.toUpperCase().contains(query)) {
                        // Matches are copied into new Country objects, so the filtered list never
                        // shares elements with allCountries.
                        matches.add(new Country(CountryAdapter.this.allCountries.get(i).countryName, CountryAdapter.this.allCountries.get(i).dialCode, CountryAdapter.this.allCountries.get(i).flagResId));
                        // Assigned on every match, so it ends at the last one. If "a" matches
                        // indexes 0, 3 and 7, it becomes 7.
                        CountryAdapter.lastMatchIndex = i;
                    }
                }
                filterResults.count = matches.size();
                filterResults.values = matches;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // Filter delivers results on the main thread, so the view state is updated here. The
            // activity's static emptyText must already be set.
            CountryAdapter.this.countries = (ArrayList) filterResults.values;
            // A count of zero shows emptyText. Any match hides it.
            if (filterResults.count <= 0) {
                Streaming_Activity_WhatsappDirect.emptyText.setVisibility(View.VISIBLE);
            } else {
                Streaming_Activity_WhatsappDirect.emptyText.setVisibility(View.GONE);
            }
            CountryAdapter.this.notifyDataSetChanged();
        }
    }
}
