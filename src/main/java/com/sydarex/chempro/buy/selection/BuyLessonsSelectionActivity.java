package com.sydarex.chempro.buy.selection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sydarex.chempro.R;
import com.sydarex.chempro.base.ChemProBaseActivity;
import com.sydarex.chempro.buy.lesson_pack.ProductDetailActivity;
import com.sydarex.chempro.iap.igor.CPInventoryRepo;
import com.sydarex.chempro.iap.igor.ChemProProduct;

import roboguice.inject.InjectView;

/**
 * The lesson store: lists the products for sale, with a loading text until the inventory has
 * loaded. A tap opens the product's detail screen.
 */
public class BuyLessonsSelectionActivity extends ChemProBaseActivity {

    @InjectView(R.id.inventory_list_view)
    private ListView inventoryListView;
    @InjectView(R.id.loading_text_view)
    private TextView loadingTextView;

    @Inject
    private InventoryAdapter adapter;

    @Inject
    private CPInventoryRepo inventory;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, BuyLessonsSelectionActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_lessons_selection);

        // The adapter reports no rows until the inventory has loaded, so the loading text shows
        // until then.
        inventoryListView.setEmptyView(loadingTextView);
        inventoryListView.setAdapter(adapter);
        inventoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChemProProduct product = (ChemProProduct) adapter.getItem(position);
                startActivity(ProductDetailActivity.getLaunchIntent(BuyLessonsSelectionActivity.this, product.getSku()));
            }
        });

        // Queries again, so purchases made since the last query show.
        inventory.refreshAsync();
    }
}
