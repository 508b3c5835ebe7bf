/*
 * Shows subcategories as a two-column grid of cards and reports which one was tapped. For each
 * position it loads the image from a local file, picks the name for MainActivity.language, and
 * shows a new badge from a string flag. The tap hands the id, a fixed "0" and that name to the
 * callback the host set. Without a callback, taps do nothing.
 */
package tr.brirovex.dubai.sahelnom.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.activity.MainActivity;
import tr.brirovex.dubai.sahelnom.manager.api.model.SubCategoryData;

/**
 * Two-column grid of subcategories, laid out like CategoryAdapter's cards. A tap passes the
 * subcategory's id and its name in the current language to the callback.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ProductHolder> {

    /**
     * Made once in the constructor and reused for every card the grid inflates.
     */
    private LayoutInflater mInflater;
    private GridLayoutManager mLayoutManager;
    private List<SubCategoryData> mItems;
    private Callback mCallback;

    public SubCategoryAdapter(Context context, List<SubCategoryData> items) {
        mInflater = LayoutInflater.from(context);
        // A span count of 2 gives the two columns. A layout manager serves only one RecyclerView,
        // so this adapter instance fits a single list at a time.
        mLayoutManager = new GridLayoutManager(context, 2);
        mItems = items;
    }

    @NonNull
    @Override
    public CategoryAdapter.ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses CategoryAdapter's holder type, so the item_cat layout must provide image, tvName,
        // layNew and llRootButton.
        return new CategoryAdapter.ProductHolder(mInflater.inflate(R.layout.item_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.ProductHolder holder, int position) {
        final SubCategoryData sub = mItems.get(position);
        // The image comes from the locally saved file, so no network is needed. A missing file
        // leaves the card without a picture.
        holder.image.setImageURI(Uri.fromFile(new File(sub.getFiziksel_imagePath())));

        final String name;
        // Any value other than "0" or "2", including the default "1", falls back to the English
        // name.
        if (MainActivity.language.contentEquals("0")) {
            name = sub.getTrName();
        } else if (MainActivity.language.contentEquals("2")) {
            name = sub.getArName();
        } else {
            name = sub.getEnName();
        }
        holder.tvName.setText(name);
        // Only the exact string "1" shows the badge. A recycled card that had the badge is hidden
        // again by the GONE branch.
        holder.layNew.setVisibility(sub.getNewCategory().contentEquals("1") ? View.VISIBLE : View.GONE);

        // The listener is replaced on every bind, so a recycled card always reports the item now
        // at its position.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A subcategory has no subcategories of its own.
                if (mCallback != null)
                    mCallback.onMenuSelect(sub.getSubCategoryId(), "0", name);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly. After the caller changes that list, it must notify the
        // adapter.
        return mItems.size();
    }

    /**
     * SubCategoryActivity sets no layout manager, so the adapter brings its own grid.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onMenuSelect(String id, String isHaveSub, String name);
    }
}
