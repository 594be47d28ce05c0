// Stand-in for the Baidu map SDK (not served by any registry): a plain view that draws its map's
// markers as dots with their titles on a plain background, placed by Web Mercator projection
// (256 px tiles at zoom 0, doubled each level) with the map's set area fitted into the view, room
// left at its edges for a dot and its title. No tiles or streets.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLngBounds;

public class MapView extends View {
    /** The closest zoom level, kept to when a fitted area is a single point. */
    private static final float MAX_ZOOM = 21f;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        dotPaint.setColor(Color.rgb(0xE5, 0x3E, 0x30));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        invalidate();
    }

    /** Nothing runs in the background here (no tile loading), so there is nothing to pause. */
    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.overlays.isEmpty() || map.bounds == null) {
            return;
        }
        float radius = 6 * density;
        LatLngBounds bounds = map.bounds;
        double west = projectX(bounds.southwest.longitude, 1);
        double east = projectX(bounds.northeast.longitude, 1);
        double north = projectY(bounds.northeast.latitude, 1);
        double south = projectY(bounds.southwest.latitude, 1);
        float padX = radius;
        for (Overlay overlay : map.overlays) {
            if (overlay.title != null) {
                padX = Math.max(padX, textPaint.measureText(overlay.title) / 2);
            }
        }
        float padY = radius + 4 * density + textPaint.getTextSize();
        double worldSize = Math.min(256 * density * Math.pow(2, MAX_ZOOM),
                Math.min((getWidth() - 2 * padX) / (east - west), (getHeight() - 2 * padY) / (south - north)));
        double cx = (west + east) / 2 * worldSize;
        double cy = (north + south) / 2 * worldSize;
        for (Overlay overlay : map.overlays) {
            float x = (float) (projectX(overlay.position.longitude, worldSize) - cx + getWidth() / 2.0);
            float y = (float) (projectY(overlay.position.latitude, worldSize) - cy + getHeight() / 2.0);
            canvas.drawCircle(x, y, radius, dotPaint);
            if (overlay.title != null) {
                canvas.drawText(overlay.title, x, y - radius - 4 * density, textPaint);
            }
        }
    }

    private static double projectX(double longitude, double worldSize) {
        return (longitude + 180) / 360 * worldSize;
    }

    private static double projectY(double latitude, double worldSize) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
