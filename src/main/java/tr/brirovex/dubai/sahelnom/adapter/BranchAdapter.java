/*
 * Lists branches as rows of names in a vertical list and reports a tapped row's id and name
 * through a BranchListCallback. The constructor prepares a vertical LinearLayoutManager, which is
 * installed only when the adapter is attached to a RecyclerView, so the host need not set one.
 * Rows are read by position from the list handed in, and getItemCount reports that list's size.
 */
package tr.brirovex.dubai.sahelnom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.extras.MyTextView;
import tr.brirovex.dubai.sahelnom.manager.api.model.BranchData;

public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.BranchHolder> {

    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;

    private List<BranchData> mBranchDataList;
    private BranchListCallback mCallback;
    private static final int RESOURCE = R.layout.item_branch_name;

    public BranchAdapter(Context context, List<BranchData> mBranchDataList) {
        mInflater = LayoutInflater.from(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        this.mBranchDataList = mBranchDataList;
    }

    @NonNull
    @Override
    public BranchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = mInflater.inflate(RESOURCE, parent, false);
        return new BranchHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull BranchHolder holder, int position) {
        final BranchData data = mBranchDataList.get(position);
        holder.tvName.setText(data.getName());

        // The listener is set on each bind and replaces the previous one on a recycled row, so a
        // tap reports the branch from the row's most recent bind.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps do nothing.
                if (mCallback != null) {
                    mCallback.onBranchSelect(data.getId(), data.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBranchDataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // Installs the manager prepared in the constructor, replacing any manager the RecyclerView
        // already had.
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Accepts only a BranchListCallback; the separate Callback interface below declares the same
     * method but is not accepted here.
     */
    public void setCallback(BranchListCallback callback) {
        mCallback = callback;
    }

    public interface BranchListCallback {
        void onBranchSelect(String id, String name);
    }

    public class BranchHolder extends RecyclerView.ViewHolder {
        public MyTextView tvName;
        public LinearLayout llRootButton;

        public BranchHolder(View view) {
            super(view);
            llRootButton = view.findViewById(R.id.llRootButton);
            tvName = view.findViewById(R.id.tvName);
        }
    }

    public interface Callback {
        void onBranchSelect(String id, String name);
    }
}
