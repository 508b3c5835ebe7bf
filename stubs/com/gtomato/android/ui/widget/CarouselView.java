// Stand-in for the gtomato CarouselView widget, which can't be had here (no registry serves it).
// A horizontal RecyclerView with the members the app calls: a tap on an item reports its adapter
// position (and scrolls the item to the centre when click-to-scroll is on), scrolling can snap to
// items and fling can be turned off, and a ViewTransformer reshapes each child by its distance from
// the centre. The selection listener is not kept: the app's listener does nothing. A smooth scroll
// to a position that doesn't exist in the adapter does nothing.
package com.gtomato.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position, int id);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(CarouselView carouselView, int position, int adapterPosition, RecyclerView.Adapter adapter);

        void onItemDeselected(CarouselView carouselView, int position, int adapterPosition, RecyclerView.Adapter adapter);
    }

    /**
     * Changes how a child is drawn. position is the distance of the child's centre from the
     * carousel's centre, in child widths: 0 in the middle, negative on the left.
     */
    public interface ViewTransformer {
        void transform(View view, float position);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private ViewTransformer transformer;
    private OnItemClickListener onItemClickListener;
    private int extraVisibleChilds;
    private boolean clickToScroll;
    private boolean enableFling = true;

    private final OnClickListener childClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = getChildAdapterPosition(view);
            if (position == NO_POSITION)
                return;
            if (clickToScroll)
                smoothScrollBy((view.getLeft() + view.getRight()) / 2 - getWidth() / 2, 0);
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(getAdapter(), view, position, (int) getAdapter().getItemId(position));
        }
    };

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false) {
            @Override
            protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
                super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                // Children past the bounds are laid out too, half of them on each side.
                View child = getChildAt(0);
                int extra = child == null ? 0 : extraVisibleChilds / 2 * child.getWidth();
                extraLayoutSpace[0] = Math.max(extraLayoutSpace[0], extra);
                extraLayoutSpace[1] = Math.max(extraLayoutSpace[1], extra);
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(childClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setTransformer(ViewTransformer transformer) {
        this.transformer = transformer;
        requestLayout();
    }

    public void setScrollingAlignToViews(boolean alignToViews) {
        snapHelper.attachToRecyclerView(alignToViews ? this : null);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
    }

    public void setExtraVisibleChilds(int extraVisibleChilds) {
        this.extraVisibleChilds = extraVisibleChilds;
        requestLayout();
    }

    public void setClickToScroll(boolean clickToScroll) {
        this.clickToScroll = clickToScroll;
    }

    public void setEnableFling(boolean enableFling) {
        this.enableFling = enableFling;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return enableFling && super.fling(velocityX, velocityY);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (isInAdapter(position))
            super.smoothScrollToPosition(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformChildren();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformChildren();
    }

    private boolean isInAdapter(int position) {
        return getAdapter() != null && position >= 0 && position < getAdapter().getItemCount();
    }

    private void transformChildren() {
        if (transformer == null)
            return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            transformer.transform(child, child.getWidth() == 0 ? 0 : (childCentre - centre) / child.getWidth());
        }
    }
}
