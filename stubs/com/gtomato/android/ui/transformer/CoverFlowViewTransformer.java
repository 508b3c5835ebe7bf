// Stand-in for the gtomato cover-flow transformer, which can't be had here (no registry serves it).
// It only changes how carousel items are drawn: the centre item is full size and flat, items
// beside it are smaller and turned towards the centre.
package com.gtomato.android.ui.transformer;

import android.view.View;

import com.gtomato.android.ui.widget.CarouselView;

public class CoverFlowViewTransformer implements CarouselView.ViewTransformer {

    private static final float MAX_ROTATION = 45f;
    private static final float SCALE_STEP = 0.2f;

    @Override
    public void transform(View view, float position) {
        float side = Math.max(-1f, Math.min(1f, position));
        float scale = 1f - SCALE_STEP * Math.min(Math.abs(position), 2f);
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setRotationY(-side * MAX_ROTATION);
    }
}
