/*
 * Adapts one list of DataModel to a RecyclerView. The optional viewTypes array, one entry per
 * position, marks each cell as a recipe (1) or a banner (2). Banner cells are inflated empty and
 * filled by one of the Constants loaders chosen by bannerAdStatus, and binding skips them. Recipe
 * cells show a name and an asset picture. A click either opens DescriptionActivity with the whole
 * list and the clicked position, or, while ads are not bought, lets SubItemListActivity decide
 * whether to show its remove-ads offer instead.
 */
package com.dalvevia.sweet_in_english.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvevia.sweet_in_english.Constants;
import com.dalvevia.sweet_in_english.DescriptionActivity;
import com.dalvevia.sweet_in_english.R;
import com.dalvevia.sweet_in_english.SubItemListActivity;
import com.dalvevia.sweet_in_english.iap.iapvar;
import com.dalvevia.sweet_in_english.model.DataModel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Recipe cells (view type 1) and, while ads are shown, banner cells (view type 2) of the grid and
 * the favourites list.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<DataModel> arrayList;
    /**
     * Parallel to arrayList, so it must hold at least getItemCount() entries. Ad positions in
     * arrayList still need an entry for the two to stay aligned.
     */
    private int[] viewTypes;

    public RecyclerAdapter(Activity activity, ArrayList<DataModel> arrayList, int[] viewTypes) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.viewTypes = viewTypes;
    }

    @Override
    public int getItemViewType(int position) {
        // Without view types (ads removed) every cell is a recipe.
        if (viewTypes == null) {
            return 1;
        }
        return viewTypes[position];
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Type 2 builds a fresh banner for each holder created. With bannerAdStatus 3, for
        // example, the cell holds a Facebook banner for fbBannerAdunitID.
        if (viewType == 2) {
            RelativeLayout adLayout = (RelativeLayout) inflater.inflate(R.layout.row_ad, parent, false);
            if (Constants.bannerAdStatus == 1) {
                Constants.loadStartappBannerAd(activity, adLayout);
            } else if (Constants.bannerAdStatus == 2) {
                Constants.loadAdmobBannerAd(activity, adLayout);
            } else if (Constants.bannerAdStatus == 3) {
                Constants.loadfacebookBannerAd(activity, adLayout);
            }
            // ViewHolder is abstract, so an empty anonymous subclass wraps the ad layout. That is
            // how onBindViewHolder tells ad cells from recipe cells.
            return new RecyclerView.ViewHolder(adLayout) {
            };
        }
        return new RecipeHolder(inflater.inflate(R.layout.row_recipe, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad holders need no data; their banner was loaded when they were created.
        if (!(holder instanceof RecipeHolder)) {
            return;
        }
        final DataModel dataModel = arrayList.get(position);
        RecipeHolder recipeHolder = (RecipeHolder) holder;
        recipeHolder.name.setText(dataModel.getName());
        try {
            recipeHolder.image.setImageDrawable(Drawable.createFromStream(activity.getAssets().open(dataModel.getImage()), null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read when the click happens, not when the cell is bound, so the position is
                // current even if the holder was rebound.
                int position = holder.getAdapterPosition();
                // Because of short-circuit evaluation, Remove_Ads is not called at all once ads_v1
                // is true. Its count only moves while ads are still shown.
                if (!iapvar.ads_v1 && SubItemListActivity.getInstance().Remove_Ads()) {
                    SubItemListActivity.getInstance().showOfferDialog(activity, arrayList, position);
                } else {
                    Intent i = new Intent(activity, DescriptionActivity.class);
                    // The whole list goes as a Serializable extra, and DescriptionActivity picks
                    // the entry at "position". The grid and the recipe screen therefore share one
                    // indexing.
                    i.putExtra("data", arrayList);
                    i.putExtra("position", position);
                    activity.startActivity(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count includes ad cells, since they occupy entries of arrayList.
        return arrayList.size();
    }

    static class RecipeHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        RecipeHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
