/*
 * Shows image search results as cards in a RecyclerView. Each card is inflated, checked for its
 * three required child views, and wrapped in a holder. Binding loads the thumbnail URL with Glide,
 * using error and placeholder images. It also sets the transition name and tag, shows the
 * dimensions text, reflects selection with the checkbox and a grey overlay, and attaches handlers.
 * The public selectionMode flag is shared with ImageClickListener, which reads it on each tap to
 * choose onItemClick or onItemLongClick.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemImageBinding;
import app.listener.ImageActionListener;

import com.meldalio.imagedownloader.R;
import com.meldalio.imagedownloader.components.AdjustableImageView;
import com.meldalio.imagedownloader.model.SearchImageResponse;
import com.google.android.material.card.MaterialCardView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ImageListAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final ImageActionListener listener;
    /**
     * Starts false. Click handlers read it at click time, so callers can switch modes by setting
     * it.
     */
    public boolean selectionMode;
    public final ArrayList<SearchImageResponse> images;

    public ImageListAdapter(Context context, ImageActionListener listener, ArrayList<SearchImageResponse> imageList) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageList, "imageList");
        this.context = context;
        // listener is not null-checked, unlike the other arguments; the click handlers skip their
        // callback when it is null.
        this.listener = listener;
        this.images = imageList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.list_item, parent, false);

        // id always holds the view being looked up, so the exception below names the first missing
        // one.
        int id = R.id.category_image;
        AdjustableImageView imageView = itemView.findViewById(R.id.category_image);
        if (imageView != null) {
            id = R.id.image_dimens;
            AppCompatTextView dimensView = itemView.findViewById(R.id.image_dimens);
            if (dimensView != null) {
                id = R.id.is_image_checked;
                AppCompatCheckBox checkBox = itemView.findViewById(R.id.is_image_checked);
                if (checkBox != null) {
                    // The cast assumes the layout root is a MaterialCardView.
                    ItemImageBinding binding = new ItemImageBinding((MaterialCardView) itemView, imageView, dimensView, checkBox);
                    Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
                    return new ImageViewHolder(binding);
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The raw image id becomes the thumbnail's transition name, used to match shared-element
        // transitions.
        ViewCompat.setTransitionName(holder.thumbnail, this.images.get(position).getId());

        RequestOptions baseOptions = new RequestOptions().error(R.drawable.ic_error_outline_black_48dp)
                .placeholder(R.drawable.ic_img_placeholder);
        Intrinsics.checkNotNullExpressionValue(baseOptions, "RequestOptions()\n       …wable.ic_img_placeholder)");

        // Default options are set on the request manager for this context, so they also apply to
        // later loads made through it. The update is done while holding that manager's lock.
        RequestManager requestManager = Glide.with(this.context);
        synchronized (requestManager) {
            requestManager.setDefaultRequestOptions(baseOptions);
        }

        requestManager
                .load(this.images.get(position).getTu())
                .into(holder.thumbnail);

        SearchImageResponse image = this.images.get(position);
        // The tag is derived from the id by the companion's transitionName, separately from the
        // raw id used as the transition name above.
        holder.thumbnail.setTag(SearchImageResponse.Companion.transitionName(image.getId()));
        holder.dimensionsText.setVisibility(View.VISIBLE);
        AppCompatTextView dimensionsView = holder.dimensionsText;

        // The string resource is formatted with getOh() as its first argument and getOw() as its
        // second.
        dimensionsView.setText(this.context.getString(R.string.image_dims_detail, image.getOh(), image.getOw()));

        holder.checkBox.setChecked(image.isSelected());
        // Both branches set a filter because holders are recycled; without the transparent case, a
        // grey overlay from an earlier selected item would stay on the thumbnail.
        if (image.isSelected()) {
            holder.thumbnail.setColorFilter(ContextCompat.getColor(this.context, R.color.grey_50_opa));
        } else {
            holder.thumbnail.setColorFilter(ContextCompat.getColor(this.context, android.R.color.transparent));
        }

        holder.itemView.setOnClickListener(new ImageClickListener(this,position,holder));

        // Only locally saved images get a long-click handler on this bind.
        if (image.isLocallySaved()) {
            holder.itemView.setOnLongClickListener(new ImageLongClickListener(this,position,holder));
        }
    }

    /**
     * An inner class, so each holder belongs to the adapter that created it.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView thumbnail;

        public final AppCompatTextView dimensionsText;

        public final AppCompatCheckBox checkBox;

        public ImageViewHolder(ItemImageBinding viewBinding) {
            super(viewBinding.card);
            Intrinsics.checkNotNullParameter(ImageListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");

            AdjustableImageView image = viewBinding.categoryImage;
            Intrinsics.checkNotNullExpressionValue(image, "viewBinding.categoryImage");
            this.thumbnail = image;
            AppCompatTextView textView = viewBinding.imageDimens;
            Intrinsics.checkNotNullExpressionValue(textView, "viewBinding.imageDimens");
            this.dimensionsText = textView;
            AppCompatCheckBox checkBox = viewBinding.isImageChecked;
            Intrinsics.checkNotNullExpressionValue(checkBox, "viewBinding.isImageChecked");
            this.checkBox = checkBox;

        }
    }
}
