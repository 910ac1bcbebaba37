/*
 * Supplies a list view with one row per debug entry, showing each as black-backed text coloured by
 * its type. The adapter keeps the caller's list reference rather than a copy, so getCount and
 * getEntriesSize reflect later changes the caller makes to it.
 */
package com.elredor.service.debug;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class DebugListAdapter extends BaseAdapter {

    public DebugListAdapter(Context context, ArrayList<DebugEntry> entries) {

        this.entries = entries;
        this.context = context;
    }

    public int getCount() {

        return entries.size();
    }

    public Object getItem(int position) {

        return entries.get(position);
    }

    public long getItemId(int position) {

        // The position doubles as the id, so an entry's id changes if earlier entries are removed
        // or inserted.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        DebugEntry entry = entries.get(position);

        // convertView is a row recycled from an earlier call; the cast relies on it always being a
        // LinearLayout built below.
        LinearLayout ll = (LinearLayout) convertView;
        TextView txtLog;

        if (ll == null) {

            // Fixed view ids let a recycled row find its log text view again
            ll = new LinearLayout(context);
            ll.setId(888);

            AbsListView.LayoutParams llp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);

            ll.setLayoutParams(llp);

            txtLog = new TextView(context);
            txtLog.setId(777);

            LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            txtLog.setLayoutParams(tvlp);
            txtLog.setBackgroundColor(0xff000000);
            txtLog.setTextSize(16);
            ll.addView(txtLog);
        }
        else {

            txtLog = ll.findViewById(777);
        }

        // Type 1 draws blue, 2 yellow and 3 red; any other type, including -1 from a non-digit
        // prefix, draws white.
        if (entry.logType == 1) {

            txtLog.setTextColor(0xff0000ff);
        }
        else if (entry.logType == 2) {

            txtLog.setTextColor(0xffffff00);
        }
        else if (entry.logType == 3) {

            txtLog.setTextColor(0xffff0000);
        }
        else {

            txtLog.setTextColor(0xffffffff);
        }

        // Colour and text are set on every call so a recycled row never keeps the previous entry's
        // values.
        txtLog.setText(entry.message);

        return ll;
    }

    public int getEntriesSize() {

        return entries.size();
    }

    protected ArrayList<DebugEntry> entries;
    protected Context context;
}
