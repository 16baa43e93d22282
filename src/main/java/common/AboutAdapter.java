/*
 * A BaseAdapter over the caller's list. Count, item and id all come straight from the list index,
 * and rows are built from row_about.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavel.zeynahehayat.urdu.novel.R;

import java.util.ArrayList;

/** Shows the About items in list order, one row each with its title and subtitle. */
public class AboutAdapter extends BaseAdapter {
    private final ArrayList<AboutItem> items;
    private final LayoutInflater inflater;

    public AboutAdapter(ArrayList<AboutItem> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AboutItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids hold only while the list is not reordered.
        // ListView passes this value back as the id argument of an item click.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its two texts are rewritten. Anything else
        // set on a row would carry over to the next position.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.row_about, parent, false);
        AboutItem item = items.get(position);
        ((TextView) row.findViewById(R.id.about_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.about_subtitle)).setText(item.getSubtitle());
        return row;
    }
}
