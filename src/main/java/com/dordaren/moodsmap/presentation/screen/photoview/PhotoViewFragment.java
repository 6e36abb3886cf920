/*
 * Shows one image full screen inside a pager item. newInstance stores the image address in the
 * arguments, and onViewCreated reads it back and starts a Glide download-only request. The
 * downloaded file is then handed to the subsampling DragPhotoView. If that view cannot decode the
 * file, a plain PhotoView is built, Glide loads the same file into it, and it replaces the hidden
 * DragPhotoView. If no file was downloaded, a broken-image drawable is shown instead. Taps and
 * dismiss gestures all end in the host activity's back action.
 */
package com.dordaren.moodsmap.presentation.screen.photoview;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dordaren.moodsmap.R;
import com.dordaren.moodsmap.presentation.utils.glide.GlideApp;
import com.dordaren.moodsmap.presentation.widget.DragPhotoView;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewFragment extends Fragment implements
    DragPhotoView.OnPhotoViewActionListener{

  /**
   * Bundle key that newInstance writes and onViewCreated reads, so both must use this same
   * constant.
   */
  private static final String ARGUMENTS_IMAGE = "argumens-image";

  /**
   * Passes the image address through the fragment arguments, which the system restores when it
   * recreates the fragment.
   */
  public static PhotoViewFragment newInstance(String image) {
    PhotoViewFragment fragment = new PhotoViewFragment();
    Bundle bundle = new Bundle();
    bundle.putString(ARGUMENTS_IMAGE, image);
    fragment.setArguments(bundle);
    return fragment;
  }

  private String url;
  private DragPhotoView mImageView;
  private ViewGroup mViewGroup;
  private ProgressBar mProgressBar;
  /**
   * Set only once the download succeeds. onImageLoadError checks it for null to choose between the
   * PhotoView fallback and the broken-image drawable.
   */
  private File tempImageFile;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_photoview_pager_item, container,false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // getArguments() is assumed to be non-null, so the fragment must be created through
    // newInstance.
    url = getArguments().getString(ARGUMENTS_IMAGE);
    mViewGroup = view.findViewById(R.id.fl_photoview_content);
    mImageView = view.findViewById(R.id.siv_raw_imageview);

    //set listener
    mImageView.setDismissListener(this);

    //settings
    mImageView.setDoubleTapZoomScale(2.0f);
    // One double tap zooms to 2x, and a pinch can go on up to 3x.
    mImageView.setMaxScale(3.0f);
    mImageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
      @Override
      public void onImageLoaded() {
        super.onImageLoaded();

        mProgressBar.setVisibility(View.GONE);
      }

      @Override
      public void onImageLoadError(Exception e) {
        super.onImageLoadError(e);

        mProgressBar.setVisibility(View.GONE);
        // A non-null file means the download worked but the subsampling view failed to decode it,
        // so Glide gets a second try at decoding into a PhotoView.
        if (tempImageFile != null){
          PhotoView photoView = createPhotoView();
          mImageView.setVisibility(View.GONE);
          GlideApp.with(photoView).load(tempImageFile).into(photoView);
          // Added to the same container as the hidden DragPhotoView, and it fills that container
          // through the MATCH_PARENT params set in createPhotoView.
          mViewGroup.addView(photoView);
        }else {
          mImageView.setImage(
              ImageSource.resource(R.drawable.ic_broken_image_black));
        }
      }
    });
    // Must be assigned before loadImageView runs below, because both listener callbacks above read
    // it.
    mProgressBar = view.findViewById(R.id.progressbar);

    loadThumb();
    loadImageView(url);
  }

  private void loadThumb() {
  }

  /**
   * Builds the fallback viewer, where a single tap dismisses just as onClick does for
   * DragPhotoView.
   */
  private PhotoView createPhotoView() {
    PhotoView photoView = new PhotoView(getContext());
    photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
      @Override
      public void onViewTap(View view, float x, float y) {
        onDismiss();
      }
    });
    photoView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    return photoView;
  }

  /**
   * downloadOnly makes Glide deliver a cached file rather than a decoded drawable, so the
   * subsampling view can decode the image itself from the file URI.
   */
  private void loadImageView(String url){
    GlideApp.with(this)
        .downloadOnly()
        .load(getCheckedUrl(url))
        .apply(new RequestOptions()
            .placeholder(R.drawable.ic_photo_default)
            .error(R.drawable.ic_broken_image_black))
        .into(new SimpleTarget<File>() {
          @Override
          public void onResourceReady(File resource,
              Transition<? super File> transition) {
            // Stored before setImage so that, if the view then fails to decode, onImageLoadError
            // can find the file.
            tempImageFile = resource;
            mImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
          }

          @Override
          public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);

            // The download failed, so tempImageFile stays null and only the broken-image resource
            // is shown.
            mImageView.setImage(
                ImageSource.resource(R.drawable.ic_broken_image_black));
          }
        });
  }

  @Override
  public void onDismiss() {
    // getActivity() is null once the fragment is detached, and in that case a late tap does
    // nothing.
    if (getActivity() !=null){
      getActivity().onBackPressed();
    }
  }

  @Override
  public void onClick(View view){
    onDismiss();
  }

  @Override
  public boolean onLongClick(View view) {
    // Returning false leaves the long press unconsumed.
    return false;
  }

  private String getCheckedUrl(String url) {
    return url;
  }
}
