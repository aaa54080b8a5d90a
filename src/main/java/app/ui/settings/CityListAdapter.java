package app.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavan.android.CountryCityFilterJobKt;
import com.torvavan.android.R;
import com.torvavan.android.prayer.models.location.CityJsonModel;
import com.torvavan.android.prayer.models.location.CountryJsonModel;

import java.util.ArrayList;

import app.databinding.CityNameBindingBase;
import app.databinding.CountryItemBindingBase;
import app.prayer2.ManualCityUpdater;
import app.settings.LatitudeSelectionListener;
import app.ui.LocaleUtils;

/**
 * The manual-location list (written from its callers): countries (row_manual_country, flag and name)
 * or cities (row_manual_city) from the server. items is the screen's full list; filteredItems holds
 * the rows shown (all of them, or the matches of the last search). A tap reports the row's index in
 * the full list, which the screens index.
 */
public final class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_COUNTRY = 0;
    private static final int TYPE_CITY = 1;

    public final ArrayList<Object> items;
    public final ArrayList<Object> filteredItems = new ArrayList<>();
    public final LatitudeSelectionListener listener;

    public CityListAdapter(ArrayList<Object> items, LatitudeSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /** Searches the full list; the matches replace the shown rows (ManualCityUpdater kind 1). */
    public void filter(Context context, String query) {
        CountryCityFilterJobKt.filterCountryCitiesJob(query, new ArrayList<>(), items, new ManualCityUpdater(1, this));
    }

    /** A row was tapped: its index in the full list goes to the listener (a negative position as is). */
    public void onItemClicked(int position) {
        listener.onLatitudeSelected(position < 0 ? position : items.indexOf(filteredItems.get(position)));
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return filteredItems.get(position) instanceof CountryJsonModel ? TYPE_COUNTRY : TYPE_CITY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_COUNTRY) {
            CountryHolder holder = new CountryHolder(DataBindingUtil.inflate(inflater, R.layout.row_manual_country, parent, false));
            holder.itemView.setOnClickListener(new HolderClickListener(this, holder));
            return holder;
        }
        CityHolder holder = new CityHolder(DataBindingUtil.inflate(inflater, R.layout.row_manual_city, parent, false));
        holder.itemView.setOnClickListener(new PositionClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = filteredItems.get(position);
        boolean arabic = LocaleUtils.isArabic(holder.itemView.getContext());
        if (holder instanceof CountryHolder) {
            CountryJsonModel country = (CountryJsonModel) item;
            CountryItemBindingBase binding = ((CountryHolder) holder).binding;
            binding.countryName.setText(arabic ? country.getTitleArabic() : country.getTitleEnglish());
            binding.countryFlag.setImageURI(country.getFlagImageUrl());
        } else {
            CityJsonModel city = (CityJsonModel) item;
            ((CityHolder) holder).binding.cityName.setText(arabic ? city.getTitleArabic() : city.getTitleEnglish());
        }
    }

    static final class CountryHolder extends RecyclerView.ViewHolder {
        final CountryItemBindingBase binding;

        CountryHolder(CountryItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static final class CityHolder extends RecyclerView.ViewHolder {
        final CityNameBindingBase binding;

        CityHolder(CityNameBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
