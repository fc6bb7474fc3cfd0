/*
 * Supplies menu rows to an Android list view: each row inflates item_menu and shows one ItemMenu's
 * name as text and its image id as the ImageView background. getView reuses a recycled row through
 * the ViewHolder kept in its tag, so the findViewById lookups run only when a row is first
 * inflated. The adapter keeps the list it was given rather than a copy, so later changes to that
 * list show up in the next getView calls.
 */
package com.Valronor.myshatel.core.utility.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.model.ItemMenu;

import java.util.List;

public class AdapterMenu extends BaseAdapter implements View.OnClickListener {

    /**
     * Holds the item bound by the latest getView call; it starts null and is overwritten on every
     * call.
     */
    private ItemMenu itemMenu;
    private List<ItemMenu> listItems;
    private Activity activity;
    private LayoutInflater inflater;

    public AdapterMenu(Activity activity, List<ItemMenu> listItems) {
        this.activity = activity;
        this.listItems = listItems;
        // Fetched once from the activity and reused for every new row.
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        itemMenu = null;
    }


    @Override
    public int getCount() {
        // Reports the list size; an empty list shows no rows.
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ItemMenu, so a caller wanting the item must index
        // the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A fresh holder is made on each call, but on the recycled path it is replaced by the one
        // stored in the row's tag.
        ViewHolder viewHolder = new ViewHolder();
        if (vi == null) {
            // Inflated with no parent, so nothing is attached here; the list view adds the
            // returned row itself.
            vi = inflater.inflate(R.layout.item_menu, null);
            viewHolder.txtName = (TextView) vi.findViewById(R.id.txtitem);
            viewHolder.img = (ImageView) vi.findViewById(R.id.imgitem);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) vi.getTag();
        }

        // The position indexes the list directly, so an out-of-range position throws
        // IndexOutOfBoundsException.
        itemMenu = listItems.get(position);

        // Both fields are set on every call, because a recycled row still shows the previous
        // item's text and image.
        viewHolder.txtName.setText(itemMenu.getName());
        viewHolder.img.setBackgroundResource(itemMenu.getImageId());

        return vi;
    }

    @Override
    public void onClick(View v) {

    }

    public static class ViewHolder {
        public TextView txtName;
        public ImageView img;
    }
}
