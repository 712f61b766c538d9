/*
 * Shows ayah search results in a RecyclerView, keeps one row focused, and filters the rows by a
 * typed query. The constructor copies the given list into a full snapshot. The filter searches
 * that snapshot off the UI thread, and publishResults rewrites the displayed list in place and
 * stores the query, which onBindViewHolder then highlights. Row taps and tafseer-button taps
 * report the element's index in the displayed list to the hosting context through two callback
 * interfaces.
 */
package com.gallefen.quranhub;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAdapter
        extends RecyclerView.Adapter<SearchAdapter.ViewHolder> implements Filterable {
    /**
     * The displayed rows; this is the same list object the caller passed in, so filtering changes
     * it in place.
     */
    private ArrayList<SearchElements> searchElements;
    /**
     * Unfiltered snapshot taken at construction; every query is matched against it, so a wider or
     * empty query can bring rows back.
     */
    private ArrayList<SearchElements> resultList;
    private RowClicked activity;
    private TafseerClicked interact;
    private String searchText = "";
    /**
     * Position of the highlighted row; it starts at 0, so the first row is focused before any tap,
     * and it stays a position, not an element, across filtering.
     */
    private int focusedItem = 0;

    public SearchAdapter(Context context, ArrayList<SearchElements> searchElements) {
        this.searchElements = searchElements;
        this.resultList = new ArrayList<>(searchElements);
        // The context must implement both RowClicked and TafseerClicked, otherwise these casts
        // throw ClassCastException.
        activity = (RowClicked) context;
        interact = (TafseerClicked) context;
    }

    @NonNull
    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_cell, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAdapter.ViewHolder holder, int position) {
        // The focused row gets selected state and a black background; every other row is reset to
        // white because recycled views keep their last colour.
        holder.itemView.setSelected(focusedItem == position);

        if (focusedItem == position)
            holder.itemView.setBackgroundColor( Color.parseColor("#000000"));
        else {
            holder.itemView.setBackgroundColor( Color.parseColor("#ffffff"));
        }
        // Both tags hold the element so the click listeners can recover its index with indexOf in
        // the current list.
        holder.itemView.setTag(searchElements.get(position));
        holder.tafseer.setTag(searchElements.get(position));
        holder.tvArabic.setText(searchElements.get(position).getArabicText());
        // Builds for example "text\n(Surah 3 Name: Ayat 7)"; the highlighting below runs over this
        // whole string, the surah line included.
        String sentence = searchElements.get(position).getTranslationText()+"\n(Surah "+searchElements.get(position).getSurahNum()+" "+searchElements.get(position).getSurahName()+": Ayat "+searchElements.get(position).getAyahNum()+")";

        if(searchText.length() > 0) {
            SpannableStringBuilder str = new SpannableStringBuilder(sentence);
            // highlight every occurrence of the search text, matched literally
            Pattern pattern = Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(sentence);
            // Each non-overlapping match gets its own span; for searchText "lord" in "Lord of the
            // lords" the spans cover 0 to 4 and 12 to 16.
            while (matcher.find()) {
                str.setSpan(new BackgroundColorSpan(Color.YELLOW),matcher.start(), matcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.tvTrans.setText(str);
        }
        else
            holder.tvTrans.setText(sentence);
    }

    @Override
    public int getItemCount() {
        return searchElements.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvArabic, tvTrans;
        Button tafseer;

        private ViewHolder(View itemView) {
            super(itemView);
            tvArabic = itemView.findViewById(R.id.arabicText);
            tvTrans = itemView.findViewById(R.id.translationText);
            tafseer = itemView.findViewById(R.id.tafseerButton);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // indexOf uses equals, which SearchElements does not override, so it finds
                    // this exact element's position in the displayed list; the callback runs
                    // before the focus moves.
                    activity.onRowClicked(searchElements.indexOf(view.getTag()));

                    // Rebinding the old position and then the new one repaints only the two rows
                    // whose background changes.
                    notifyItemChanged(focusedItem);
                    focusedItem = getLayoutPosition();
                    notifyItemChanged(focusedItem);
                }
            });

            tafseer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // disable the button briefly to prevent repeated taps
                    tafseer.setEnabled(false);
                    // new Handler() binds to the looper of the thread running this listener, the
                    // main thread, so the button is re-enabled there after 3000 ms; the callback
                    // below fires at once either way.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tafseer.setEnabled(true);
                        }
                    }, 3000);

                    interact.onTafseerButtonClicked(searchElements.indexOf(view.getTag()));
                }
            });
        }
    }

    @Override
    public Filter getFilter() {
        return searchFilter;
    }

    private Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // performFiltering runs off the UI thread. A null or empty query restores the whole
            // snapshot.
            ArrayList<SearchElements> suggestions = new ArrayList<>();
            if(charSequence != null && charSequence.length() != 0) {
                String filterPattern = charSequence.toString().toLowerCase();
                for(SearchElements element : resultList) {
                    // Query and translation are both lowercased, so the match ignores case, but it
                    // looks only at translation text, not at the surah line that gets highlighted.
                    if (element.getTranslationText().toLowerCase().contains(filterPattern))
                        suggestions.add(element);
                }
            }
            else
                suggestions.addAll(resultList);
            FilterResults results = new FilterResults();
            results.values = suggestions;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread. searchText is set here, with the rows it highlights. It
            // replaces the contents, not the reference, so the list passed to the constructor
            // changes too.
            searchText = charSequence == null ? "" : charSequence.toString().toLowerCase();
            searchElements.clear();
            // Unchecked cast; values always holds the ArrayList built in performFiltering.
            searchElements.addAll((ArrayList<SearchElements>) filterResults.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Implemented by the hosting context; it receives the tapped row's index in the currently
     * displayed list.
     */
    public interface RowClicked {
        void onRowClicked(int position);
    }
    /**
     * Also implemented by the hosting context; it receives the index of the row whose tafseer
     * button was tapped.
     */
    public interface TafseerClicked {
        void onTafseerButtonClicked(int position);
    }

}
