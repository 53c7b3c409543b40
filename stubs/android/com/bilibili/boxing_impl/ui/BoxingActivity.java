// Stand-in for the Boxing image picker library (not served by any registry): only the members this app calls.
package com.bilibili.boxing_impl.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker: a grid of the device's images (MediaStore, newest first). Tapping one returns it
 * as RESULT_OK, read by Boxing.getResult; back returns RESULT_CANCELED.
 */
public class BoxingActivity extends Activity {

    private static final int COLUMNS = 3;
    private final List<ImageMedia> mImages = new ArrayList<>();
    private GridView mGrid;
    private TextView mEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final BoxingConfig config = (BoxingConfig) getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
        final int size = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        mGrid = new GridView(this);
        mGrid.setNumColumns(COLUMNS);
        mGrid.setAdapter(new ArrayAdapter<ImageMedia>(this, 0, mImages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (config != null && config.getMediaPlaceHolderRes() != 0) {
                    view.setImageResource(config.getMediaPlaceHolderRes());
                }
                BoxingMediaLoader.getInstance().displayThumbnail(view, getItem(position).getPath(), size, size);
                return view;
            }
        });
        mGrid.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<BaseMedia> result = new ArrayList<>();
            result.add(mImages.get(position));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, result));
            finish();
        });
        mEmpty = new TextView(this);
        mEmpty.setGravity(Gravity.CENTER);
        mEmpty.setText("No images on this device");
        mEmpty.setVisibility(View.GONE);
        android.widget.FrameLayout root = new android.widget.FrameLayout(this);
        root.addView(mGrid);
        root.addView(mEmpty);
        setContentView(root);
        setResult(RESULT_CANCELED);
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        loadImages();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        loadImages();
    }

    /**
     * This stub puts all external images into one flat list, newest-modified first, with no album
     * filter. The library's picker lets the user switch between albums.
     */
    private void loadImages() {
        mImages.clear();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                mImages.add(new ImageMedia(cursor.getString(0), cursor.getString(1)));
            }
        } catch (SecurityException noPermission) {
            // Storage permission not granted (yet): the grid stays empty.
        }
        ((ArrayAdapter<?>) mGrid.getAdapter()).notifyDataSetChanged();
        mEmpty.setVisibility(mImages.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
