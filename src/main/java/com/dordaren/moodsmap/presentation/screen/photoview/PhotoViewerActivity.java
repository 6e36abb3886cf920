/*
 * Opens a pager over a list of photo urls. The static starter packs the list and the start index
 * into the intent. onCreate reads them back and feeds an adapter that builds one PhotoViewFragment
 * per url.
 */
package com.dordaren.moodsmap.presentation.screen.photoview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dordaren.moodsmap.R;

import java.util.ArrayList;

/**
 * Pages through a post's photos, one PhotoViewFragment per url, starting at the tapped one.
 */
public class PhotoViewerActivity extends AppCompatActivity {

  private static final String EXTRA_URLS = "extra_urls";
  private static final String EXTRA_POSITION = "extra_position";

  public static void startPhotoViewerActivity(Context context, ArrayList<String> urls, int position) {
    // A null context ends the call quietly, without starting anything.
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, PhotoViewerActivity.class);
    intent.putStringArrayListExtra(EXTRA_URLS, urls);
    intent.putExtra(EXTRA_POSITION, position);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo_viewer);

    ArrayList<String> extra = getIntent().getStringArrayListExtra(EXTRA_URLS);
    // Falls back to an empty list, so a missing extra gives an empty pager with getCount 0 instead
    // of a NullPointerException.
    final ArrayList<String> urls = extra != null ? extra : new ArrayList<String>();
    int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

    ViewPager pager = findViewById(R.id.photo_view_pager);
    // FragmentStatePagerAdapter destroys fragments of pages away from the current one and keeps
    // only their saved state, so memory stays bounded for long photo lists.
    pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int i) {
        return PhotoViewFragment.newInstance(urls.get(i));
      }

      @Override
      public int getCount() {
        return urls.size();
      }
    });
    // Passing false jumps straight to the tapped photo without a scroll animation. ViewPager
    // clamps an out-of-range index, so position 7 with 3 urls shows the last photo.
    pager.setCurrentItem(position, false);
  }
}
