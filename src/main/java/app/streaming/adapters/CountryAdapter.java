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

import app.model.ItemInfo;

import com.bumptech.glide.Glide;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_WhatsappDirect;

import java.util.ArrayList;

/**
 * Filterable country list. countries is what the list shows; allCountries is the full set that
 * every filter runs against.
 */
public class CountryAdapter extends BaseAdapter implements Filterable {
    public Context context;
    public CountryFilter filter;
    public ArrayList<ItemInfo> allCountries;
    public ArrayList<ItemInfo> countries;
    /**
     * This is static, so all instances share it. It holds the allCountries index of the last match
     * from the latest non-empty query. It is left unchanged when nothing matches.
     */
    public static int lastMatchIndex;

    public static class CountryViewHolder {
        public TextView nameView;
        public TextView codeView;
        public ImageView flagView;
    }

    @Override
    public Object getItem(int i) {
        return this.countries.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getCount() {
        return this.countries.size();
    }

    public CountryAdapter(Context context, ArrayList<ItemInfo> arrayList) {
        this.context = context;
        // Both fields start as the same list object. A non-empty filter swaps countries for a new
        // list and leaves allCountries as it was.
        this.countries = arrayList;
        this.allCountries = arrayList;
    }

    @Override
    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new CountryFilter();
        }
        return this.filter;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CountryViewHolder countryViewHolder;
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.streaming_item_country, (ViewGroup) null);
            CountryViewHolder countryViewHolder2 = new CountryViewHolder();
            countryViewHolder2.codeView = (TextView) view.findViewById(R.id.wpCountryNameTV);
            countryViewHolder2.nameView = (TextView) view.findViewById(R.id.wpCountryCodeTV);
            countryViewHolder2.flagView = (ImageView) view.findViewById(R.id.wpFlagsIV);
            view.setTag(countryViewHolder2);
            countryViewHolder = countryViewHolder2;
        } else {
            countryViewHolder = (CountryViewHolder) view.getTag();
        }
        countryViewHolder.codeView.setText(this.countries.get(i).path);
        countryViewHolder.nameView.setText(this.countries.get(i).name);
        Integer flag = this.countries.get(i).status;
        // The flag drawable, at 44x24 and centre-cropped.
        Glide.with(this.context).load(flag).override(44, 24).centerCrop().into(countryViewHolder.flagView);
        return view;
    }

    public class CountryFilter extends Filter {

        @Override
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // A null or empty query restores the full list itself, not a copy.
            if (charSequence == null || charSequence.length() <= 0) {
                filterResults.count = CountryAdapter.this.allCountries.size();
                filterResults.values = CountryAdapter.this.allCountries;
            } else {
                // The match is a case-insensitive substring test on path only. name is not
                // searched. For example, "ind" matches a path "India".
                String upperCase = charSequence.toString().toUpperCase();
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < CountryAdapter.this.allCountries.size(); i++) {
                    if (CountryAdapter.this.allCountries.get(i).path.toUpperCase().contains(upperCase)) {
                        // Matches are copied into new ItemInfo objects, so the filtered list never
                        // shares elements with allCountries.
                        arrayList.add(new ItemInfo(CountryAdapter.this.allCountries.get(i).path, CountryAdapter.this.allCountries.get(i).name, CountryAdapter.this.allCountries.get(i).status));
                        CountryAdapter.lastMatchIndex = i;
                    }
                }
                filterResults.count = arrayList.size();
                filterResults.values = arrayList;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // Filter delivers results on the main thread, so the view state is updated here. The
            // activity's static emptyText must already be set. 0 is VISIBLE and 8 is GONE.
            CountryAdapter.this.countries = (ArrayList) filterResults.values;
            if (filterResults.count <= 0) {
                Streaming_Activity_WhatsappDirect.emptyText.setVisibility(0);
            } else {
                Streaming_Activity_WhatsappDirect.emptyText.setVisibility(8);
            }
            CountryAdapter.this.notifyDataSetChanged();
        }
    }
}
