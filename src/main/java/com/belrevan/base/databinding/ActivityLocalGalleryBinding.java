// What view binding generates from res/layout/activity_local_gallery.xml, written out by hand: no Gradle runs here.
package com.belrevan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.belrevan.base.R;

/**
 * Holds each view of activity_local_gallery by id. Every view is required, so bind fails on the
 * first id it cannot find.
 */
public final class ActivityLocalGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView albumSwitch;
  @NonNull
  public final FrameLayout albumPanel;
  @NonNull
  public final RecyclerView albumRecycler;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final RecyclerView gridRecycler;
  @NonNull
  public final ImageView ivCheck;
  @NonNull
  public final TextView loadingPanel;
  @NonNull
  public final Button previewButton;
  @NonNull
  public final ImageView previewClose;
  @NonNull
  public final ImageView previewImage;
  @NonNull
  public final FrameLayout previewPanel;
  @NonNull
  public final Button scanButton;
  @NonNull
  public final TextView titleText;

  /**
   * Only bind builds this, and only after it has found every view.
   */
  private ActivityLocalGalleryBinding(@NonNull FrameLayout rootView, @NonNull ImageView albumSwitch, @NonNull FrameLayout albumPanel, @NonNull RecyclerView albumRecycler, @NonNull ImageView backButton, @NonNull RecyclerView gridRecycler, @NonNull ImageView ivCheck, @NonNull TextView loadingPanel, @NonNull Button previewButton, @NonNull ImageView previewClose, @NonNull ImageView previewImage, @NonNull FrameLayout previewPanel, @NonNull Button scanButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.albumSwitch = albumSwitch;
    this.albumPanel = albumPanel;
    this.albumRecycler = albumRecycler;
    this.backButton = backButton;
    this.gridRecycler = gridRecycler;
    this.ivCheck = ivCheck;
    this.loadingPanel = loadingPanel;
    this.previewButton = previewButton;
    this.previewClose = previewClose;
    this.previewImage = previewImage;
    this.previewPanel = previewPanel;
    this.scanButton = scanButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params still apply. Attaching, when asked, is a
    // separate addView.
    View root = inflater.inflate(R.layout.activity_local_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalGalleryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the missing one.
    int id;
    // Any null lookup breaks out of this block to the exception below. The lookup order decides
    // which missing id is reported.
    missingId: {
      id = R.id.albumSwitch;
      ImageView albumSwitch = rootView.findViewById(id);
      if (albumSwitch == null) {
        break missingId;
      }

      id = R.id.albumPanel;
      FrameLayout albumPanel = rootView.findViewById(id);
      if (albumPanel == null) {
        break missingId;
      }

      id = R.id.albumRecycler;
      RecyclerView albumRecycler = rootView.findViewById(id);
      if (albumRecycler == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.gridRecycler;
      RecyclerView gridRecycler = rootView.findViewById(id);
      if (gridRecycler == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      TextView loadingPanel = rootView.findViewById(id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.previewButton;
      Button previewButton = rootView.findViewById(id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.previewClose;
      ImageView previewClose = rootView.findViewById(id);
      if (previewClose == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.previewPanel;
      FrameLayout previewPanel = rootView.findViewById(id);
      if (previewPanel == null) {
        break missingId;
      }

      id = R.id.scanButton;
      Button scanButton = rootView.findViewById(id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root must be one.
      return new ActivityLocalGalleryBinding((FrameLayout) rootView, albumSwitch, albumPanel, albumRecycler, backButton, gridRecycler, ivCheck, loadingPanel, previewButton, previewClose, previewImage, previewPanel, scanButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing titleText reads "Missing required view with ID:
    // com.belrevan.base:id/titleText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
