/*
 * Shows a list of recordings in an ArrayAdapter, building each row from records_list_row with the
 * item's name, date and duration. The row keeps its view holder as its tag. The play button
 * carries the item itself, so a handler given the button can tell which recording it belongs to.
 */
package com.games.guitarmusic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class RecordsListViewAdapter extends ArrayAdapter<RecordsListViewItem> {

    private final Context context;
    private final List<RecordsListViewItem> recordsList;

    public RecordsListViewAdapter(Context context, List<RecordsListViewItem> recordsList ) {
        super(context, R.layout.records_list_row, recordsList);
        this.context = context;
        this.recordsList = recordsList;
    }

    /**
     * Per-row references to the child views plus the row's position, attached to the row as its
     * tag.
     */
    static class ViewHolder {
        protected TextView titleView;
        protected TextView dateView;
        protected TextView durationView;
        protected int position;
        protected ImageButton playButton;
        protected ImageView logoView;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a fresh row and looks up its child views again.
        View rowView = inflater.inflate(R.layout.records_list_row, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.position = position;
        viewHolder.titleView = (TextView) rowView.findViewById(R.id.item_title);
        viewHolder.titleView.setText(recordsList.get(position).getName());
        viewHolder.dateView = (TextView) rowView.findViewById(R.id.item_date);
        viewHolder.dateView.setText(recordsList.get(position).getDate());
        viewHolder.durationView = (TextView) rowView.findViewById(R.id.item_duration);
        viewHolder.durationView.setText(recordsList.get(position).getDuration());
        viewHolder.playButton = (ImageButton) rowView.findViewById(R.id.item_play);
        // An unfocusable button keeps the list row itself clickable; a focusable child in a
        // ListView row takes the row's clicks.
        viewHolder.playButton.setFocusable(false);
        viewHolder.logoView = (ImageView) rowView.findViewById(R.id.item_logo);
        rowView.setTag(viewHolder);
        // Tagging the button with the item lets its click handler get the recording without
        // knowing the position.
        viewHolder.playButton.setTag(recordsList.get(position));

        return rowView;
    }
}
