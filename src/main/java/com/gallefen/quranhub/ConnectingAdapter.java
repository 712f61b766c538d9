/*
 * Shows Elements rows in a RecyclerView, each with Arabic text, a translation and a tafseer
 * button, and filters them by translation. The hosting Context must implement both RowClicked and
 * TafseerClicked. Row and button taps become an index in the current list and go back through
 * those callbacks. The constructor's list is the one displayed, and the filter clears and refills
 * it. resultList keeps a full copy to filter from.
 */
package com.gallefen.quranhub;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ConnectingAdapter  extends RecyclerView.Adapter<ConnectingAdapter.ViewHolder> implements Filterable{


    private ArrayList<Elements> elements;
    /**
     * Snapshot taken at construction. Every filter pass searches this, so rows dropped by a narrow
     * query come back when it is widened or cleared.
     */
    private ArrayList<Elements> resultList;
    private ConnectingAdapter.RowClicked activity;
    private ConnectingAdapter.TafseerClicked interact;


    /**
     * Adapter position that binding paints black. It starts at 0, so the first row is highlighted
     * before any tap.
     */
    private int focusedItem = 0;

    public ConnectingAdapter(Context context, ArrayList<Elements> list) {

        this.elements = list;
        resultList = new ArrayList<>(elements);
        // Both casts throw ClassCastException here if the context lacks either interface.
        this.activity = (ConnectingAdapter.RowClicked) context;
        this.interact = (ConnectingAdapter.TafseerClicked) context;


    }






    @Override
    public ConnectingAdapter.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_cell, parent, false);

        return new ConnectingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConnectingAdapter.ViewHolder holder, final int position) {

        holder.itemView.setSelected(focusedItem == position);
        if(focusedItem == position){
            holder.itemView.setBackgroundColor(Color.parseColor("#000000"));
        } else{
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // Tagging the row and the button with their element lets the click handlers find it again
        // after filtering reorders positions.
        holder.itemView.setTag(elements.get(position));
        holder.tafseer.setTag(elements.get(position));
        holder.tvArabic.setText(elements.get(position).getArabicText());
        holder.tvTrans.setText(elements.get(position).getTranslationText());

    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    @Override
    public Filter getFilter() {
        return searchFilter;
    }

    private Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Elements> filteredList = new ArrayList<>();
            // A null or empty query restores every element from the snapshot.
            if(charSequence == null || charSequence.length() == 0){
                filteredList.addAll(resultList);
            } else{
                // Matching is a case-insensitive substring test on the translation only. For
                // example, " Lord " becomes "lord" and keeps a row whose translation is "Lord of
                // the worlds".
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for(Elements elem : resultList){
                    if(elem.getTranslationText().toLowerCase().contains(filterPattern)){
                        filteredList.add(elem);
                    }
                }
            }
            FilterResults result = new FilterResults();
            result.values = filteredList;
            return result;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the contents in place rather than the reference, so the caller holding the
            // same list object sees the filtered rows too.
            elements.clear();
            elements.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };





    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvArabic;
        TextView tvTrans;
        Button tafseer;

        private ViewHolder(View itemView){
            super(itemView);

            tvArabic = itemView.findViewById(R.id.arabicText);
            tvTrans = itemView.findViewById(R.id.translationText);
            tafseer = itemView.findViewById(R.id.tafseerButton);




            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The tag maps the clicked view back to its element, so the reported index is
                    // its place in the current, possibly filtered, list.
                    activity.onRowClicked(elements.indexOf(v.getTag()));
                    // The old position is refreshed before focusedItem changes so it rebinds
                    // white; then the new one rebinds black.
                    notifyItemChanged(focusedItem);
                    focusedItem = getLayoutPosition();
                    notifyItemChanged(focusedItem);

                }
            });


            tafseer.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {

                    // Disabled for 3000 ms, so repeated taps cannot reach the callback again
                    // within those three seconds.
                    tafseer.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            tafseer.setEnabled(true);
                        }
                    },3000);
                    interact.onTafseerButtonClicked(elements.indexOf(v.getTag()));


                }
            });



        }





    }

    public interface RowClicked {

        public void onRowClicked(int position);

    }

    public interface TafseerClicked {

        public void onTafseerButtonClicked(int position);
    }



}
