/*
 * Adapts the repository's list of products for sale into list rows that show each product's title,
 * its price or "Purchased", its icon and its description. The constructor registers the adapter as
 * an inventory observer. Each onInventoryUpdated call fetches a fresh list and tells the list view
 * to redraw, so the list shows no rows until the first update. getView recycles rows, and a
 * ListItemTag holder caches each row's child views and sets their fonts once per inflated row.
 */
package com.sydarex.chempro.buy.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sydarex.chempro.R;
import com.sydarex.chempro.iap.igor.CPInventoryObserver;
import com.sydarex.chempro.iap.igor.CPInventoryRepo;
import com.sydarex.chempro.iap.igor.ChemProProduct;
import com.sydarex.chempro.util.CustomFont;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class InventoryAdapter extends BaseAdapter implements CPInventoryObserver {
    /**
     * View holder made once per inflated row and stored as the row's tag, so recycled rows skip
     * findViewById and font setup. As an inner class it reads the adapter's customFont, so it
     * needs an adapter instance.
     */
    public class ListItemTag {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView priceView;
        public final TextView descriptionView;

        public ListItemTag(View view) {

            iconView      = (ImageView) view.findViewById(R.id.product_icon);
            titleView     = (TextView) view.findViewById(R.id.product_title);
            priceView     = (TextView) view.findViewById(R.id.product_price);
            descriptionView = (TextView) view.findViewById(R.id.product_description);
            customFont.setRobotoRegular(titleView);
            customFont.setRobotoLight(descriptionView);
            customFont.setRobotoRegular(priceView);
        }
    }

    private final LayoutInflater layoutInflater;
    private final CPInventoryRepo inventory;
    private final CustomFont customFont;
    /**
     * Null until the first onInventoryUpdated, then replaced as a whole on each later update.
     */
    private List<ChemProProduct> products;
    private Map<ImageView,String> iconViews  = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    @Inject
    public InventoryAdapter(LayoutInflater layoutInflater, CPInventoryRepo inventory, CustomFont customFont) {
        this.customFont = customFont;
        this.layoutInflater = layoutInflater;
        this.inventory = inventory;
        this.inventory.addObserver(this);
    }

    @Override
    public int getCount() {
        // A null list means no inventory update has arrived yet, so the list shows zero rows.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        // The list view only asks for positions below getCount, so products is non-null here.
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the ID, so an ID names a slot and not a product once the list is
        // refreshed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChemProProduct product = (ChemProProduct) getItem(position);


        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder attached. A reused row already carries its holder.
        if(convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.inventory_list_item, null);

            ListItemTag tag = new ListItemTag(convertView);
            convertView.setTag(tag);
        }
        ListItemTag tag = (ListItemTag)convertView.getTag();
        tag.titleView.setText(product.getTitle());
        // Products the user owns show "Purchased" in place of their price.
        if(product.isOwned()){

            tag.priceView.setText("Purchased");
            
        }else{
            tag.priceView.setText(product.getPrice());
        }
        if(product.hasImageResource()) {
            tag.iconView.setImageResource(product.getImageId());
        } else {
            // The icon must be cleared because a recycled row could still show the previous
            // product's icon.
            tag.iconView.setImageDrawable(null);
        }
        tag.descriptionView.setText(product.getDescription());


        return convertView;
    }

    @Override
    public void onInventoryUpdated() {

        // Swaps in the new list before notifyDataSetChanged, so the getCount and getView calls
        // that follow see the updated products.
        products = this.inventory.getAllForSaleProducts();
        this.notifyDataSetChanged();
    }


}
