/*
 * Bottom sheet listing image actions: delete, download, open in browser, related images, set as
 * wallpaper and share. onAttach takes the host context as the TextActionListener, and onCreateView
 * builds the binding from six required text views. onViewCreated hides entries according to the
 * "passing_image_saved_status" argument and attaches one click listener per entry. Each listener
 * reports its own action code through callback and dismisses the sheet, so the host performs the
 * action itself.
 */
package app.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.meldalio.imagedownloader.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.OptionsFragmentBinding;
import app.listener.TextActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class OptionsFragment extends BottomSheetDialogFragment {
   /**
    * Holds this class's fully qualified name, set once in the static block below.
    */
   public static final String TAG;
   /**
    * Set only between onCreateView and onDestroyView; the click listeners read it when a tap
    * arrives.
    */
   public OptionsFragmentBinding binding;
   /**
    * Assigned in onAttach from the host context; the click listeners skip reporting while it is
    * null.
    */
   public TextActionListener callback;

   static {
      String name = OptionsFragment.class.getName();
      Intrinsics.checkNotNullExpressionValue(name, "OptionsFragment::class.java.name");
      TAG = name;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.options_fragment, container, false);
      // missingId advances with each lookup, so the exception below names the first of the six
      // views that is absent.
      int missingId = R.id.delete_View;
      AppCompatTextView deleteView = view.findViewById(R.id.delete_View);
      if (deleteView != null) {
         missingId = R.id.download_view;
         AppCompatTextView downloadView = view.findViewById(R.id.download_view);
         if (downloadView != null) {
            missingId = R.id.open_in_browser_view;
            AppCompatTextView openInBrowserView = view.findViewById(R.id.open_in_browser_view);
            if (openInBrowserView != null) {
               missingId = R.id.related_images_view;
               AppCompatTextView relatedImagesView = view.findViewById(R.id.related_images_view);
               if (relatedImagesView != null) {
                  missingId = R.id.set_As_wallpaper;
                  AppCompatTextView setAsWallpaper = view.findViewById(R.id.set_As_wallpaper);
                  if (setAsWallpaper != null) {
                     missingId = R.id.share_image;
                     AppCompatTextView shareImage = view.findViewById(R.id.share_image);
                     if (shareImage != null) {
                        // The inflated root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        LinearLayout root = (LinearLayout)view;
                        this.binding = new OptionsFragmentBinding(root, deleteView, downloadView, openInBrowserView, relatedImagesView, setAsWallpaper, shareImage);
                        Intrinsics.checkNotNull(this.binding);
                        Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
                        return root;
                     }
                  }
               }
            }
         }
      }

      // Reached only when one of the six required views is missing from the layout.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops references to the destroyed views, so later reads of binding must handle null.
      this.binding = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      Bundle arguments = this.getArguments();
      TextView hiddenView;
      // The saved branch runs only when arguments exist and the flag is true. A null Bundle gives
      // null, and a missing key reads as false, so both fall to the else branch.
      if (Intrinsics.areEqual(arguments == null ? null : Boolean.valueOf(arguments.getBoolean("passing_image_saved_status")), Boolean.TRUE)) {
         OptionsFragmentBinding currentBinding = this.binding;
         Intrinsics.checkNotNull(currentBinding);
         // For an already saved image, download, open in browser and related images are hidden,
         // leaving delete, wallpaper and share.
         currentBinding.downloadView.setVisibility(View.GONE);
         currentBinding = this.binding;
         Intrinsics.checkNotNull(currentBinding);
         currentBinding.openInBrowserView.setVisibility(View.GONE);
         currentBinding = this.binding;
         Intrinsics.checkNotNull(currentBinding);
         hiddenView = currentBinding.relatedImagesView;
      } else {
         // For an unsaved image, the related images entry gets a leading icon and the delete entry
         // is hidden instead.
         OptionsFragmentBinding currentBinding = this.binding;
         Intrinsics.checkNotNull(currentBinding);
         TextView relatedImagesView = currentBinding.relatedImagesView;
         Intrinsics.checkNotNullExpressionValue(relatedImagesView, "viewBinding.relatedImagesView");
         Intrinsics.checkNotNullParameter(relatedImagesView, "<this>");
         Context context = relatedImagesView.getContext();
         Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_related_images);
         // setCompoundDrawables draws with the bounds already set on the drawable, so the icon is
         // given a square size of the text_icon dimension in pixels first.
         int iconSize = relatedImagesView.getResources().getDimensionPixelSize(R.dimen.text_icon);
         if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
         }

         // If the drawable could not be loaded, null is passed and the entry shows no left icon.
         relatedImagesView.setCompoundDrawables(drawable, null, null, null);
         currentBinding = this.binding;
         Intrinsics.checkNotNull(currentBinding);
         hiddenView = currentBinding.deleteView;
      }

      // Hides whichever entry the branch chose: related images for saved images, delete otherwise.
      hiddenView.setVisibility(View.GONE);
      OptionsFragmentBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      // Listeners are attached to all six entries, hidden or not. The codes are: delete 4,
      // download 0, related images 5, open in browser 3, wallpaper 2, share 1.
      currentBinding.deleteView.setOnClickListener(new DeleteClickListener(this));
      currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      currentBinding.downloadView.setOnClickListener(new DownloadClickListener(this));
      currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      currentBinding.relatedImagesView.setOnClickListener(new RelatedImagesClickListener(this));
      currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      currentBinding.openInBrowserView.setOnClickListener(new OpenInBrowserClickListener(this));
      currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      currentBinding.setAsWallpaper.setOnClickListener(new SetWallpaperClickListener(this));
      currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      currentBinding.shareImage.setOnClickListener(new ShareClickListener(this));
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      // The hosting context must implement TextActionListener, or this cast throws
      // ClassCastException when the sheet attaches.
      this.callback = (TextActionListener)context;
   }
}
