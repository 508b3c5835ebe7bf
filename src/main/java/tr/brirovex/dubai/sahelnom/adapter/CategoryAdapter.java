/*
 * Shows categories as a two-column grid of image tiles and reports a tapped tile's id,
 * sub-category flag and display name through Callback. The static MainActivity.language code picks
 * the name: "0" uses getTrName, "1" getEnName and "2" getArName. This choice is made on each bind
 * and again on each tap. Images load from a file path on the device, and a badge shows when the
 * category's new flag is "1". Attaching the adapter to a RecyclerView installs the grid manager
 * and a GridItemDecoration.
 */
package tr.brirovex.dubai.sahelnom.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.activity.MainActivity;
import tr.brirovex.dubai.sahelnom.extras.GridItemDecoration;
import tr.brirovex.dubai.sahelnom.manager.api.model.CategoryData;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ProductHolder> {

    private LayoutInflater mInflater;
    private GridLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private Context mContext;

    private ScaleAnimation mScaleAnimation;
    private BounceInterpolator mBounceInterpolator;
    private List<CategoryData> mCategoryListItems;
    private CategoryAdapter.Callback mCallback;
    private static final int GRID_COLUMN_COUNT = 2;
    private static final int RESOURCE = R.layout.item_cat;
    public static int width;
    public static int height;
    String name;

    public CategoryAdapter(Context context, List<CategoryData> categories) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutManager = new GridLayoutManager(context, GRID_COLUMN_COUNT);
        // Scales from 1.7 wide and 0.7 tall back to normal size, pivoting at 70% across and 70%
        // down the view, over 500 ms and ending with a bounce.
        mScaleAnimation = new ScaleAnimation(1.7f, 1f, 0.7f, 1f, Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
        mScaleAnimation.setDuration(500);
        mBounceInterpolator = new BounceInterpolator();
        mScaleAnimation.setInterpolator(mBounceInterpolator);
        mCategoryListItems = categories;
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = mInflater.inflate(R.layout.item_cat, parent, false);
        return new ProductHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductHolder holder, final int position) {
        final CategoryData category = mCategoryListItems.get(position);
        // The saved image path is a local file, so the Uri is built with Uri.fromFile instead of
        // being parsed as a URL.
        Uri imageURI = Uri.fromFile(new File(category.getImageSavedPath()));
        holder.image.setImageURI(imageURI);

        if (MainActivity.language.contentEquals("0")) {
            holder.tvName.setText(category.getTrName());
        } else if (MainActivity.language.contentEquals("1")) {
            holder.tvName.setText(category.getEnName());
        } else if (MainActivity.language.contentEquals("2")) {
            holder.tvName.setText(category.getArName());
        }

        // Visibility is set in both branches because holders are reused; otherwise a tile could
        // keep a badge left visible from an earlier bind.
        if (category.getIsNewCategory().contentEquals("1")) {
            holder.layNew.setVisibility(View.VISIBLE);
        } else {
            holder.layNew.setVisibility(View.GONE);
        }

        holder.llRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is resolved at tap time, so a language change made after binding shows
                // in what the callback receives. The name is kept in the shared field name, which
                // holds the value for the last tapped tile.
                if (mCallback != null) {
                    if (MainActivity.language.contentEquals("0")) {
                        name = category.getTrName();
                    } else if (MainActivity.language.contentEquals("1")) {
                        name = category.getEnName();
                    } else if (MainActivity.language.contentEquals("2")) {
                        name = category.getArName();
                    }
                    mCallback.onMenuSelect(category.getId(), category.getIsHaveSub(), name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategoryListItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);

        // When exactly one decoration exists it is removed before the new one is added, so a
        // repeated attach keeps one decoration instead of stacking them. When two or more exist,
        // none are removed.
        if (mRecyclerView.getItemDecorationCount() == 1) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        mRecyclerView.addItemDecoration(new GridItemDecoration(3));
    }

    /**
     * A null callback makes taps do nothing.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onMenuSelect(String id, String isHaveSub, String name);
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView tvName;
        public LinearLayout llRootButton;
        public LinearLayout layNew;

        public ProductHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            tvName = view.findViewById(R.id.tvName);
            llRootButton = view.findViewById(R.id.llRootButton);
            layNew = view.findViewById(R.id.layNew);
        }
    }
}
