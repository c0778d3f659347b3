/*
 * Binds SortableItems into holders inflated from the layout given by the caller, loading each
 * image with Picasso from a source picked by the item's type. Optional listeners handle taps on
 * the frame, item, edit and delete controls. The handlers capture the item and position at bind
 * time. A selection mark is shown only on selectedPosition. setSelectedPosition notifies both the
 * old and the new row so that both rebind and the mark moves.
 */
package com.evrabex.photo.main.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.evrabex.photo.main.collageFunction.sticker.SortableItem;

import face.swap.face.changer.R;

import java.io.File;
import java.util.List;

/**
 * Image list whose items load from one of three sources, picked by the item's type.
 */
public class ImageListAdapter extends RecyclerView.Adapter {
	private List<SortableItem> items;
	private Context context;
	private float itemHeight;
	private float itemWidth;
	private int layoutRes;
	/**
	 * getDimension returns pixels as a float; the cast truncates any fraction.
	 */
	private int cornerRadius;
	private boolean showEditButton;
	private boolean showLastItemButton = false;
	private OnItemClickListener itemClickListener;
	private OnDeleteListener deleteListener;
	private OnEditListener editListener;
	private OnItemBindListener bindListener;

	private boolean showImages = true;

	/**
	 * True picks a colour placeholder, false a drawable one; bindItem also uses it as the error
	 * image.
	 */
	private boolean evenPlaceholder;

	/**
	 * fit() resizes the image to the view's measured size, and centerCrop fills that size by
	 * cropping the overflow.
	 */
	private boolean fitAndCrop = true;

	/**
	 * Whether the frame view gets the placeholder as its background
	 */
	private boolean setBackgroundOnLoad = true;

	public interface OnItemClickListener {
		public void onItemClick(SortableItem item, int index);
	}

	/**
	 * Called when an item that has an item button is bound
	 */
	public interface OnItemBindListener {
		public void onItemBind(SortableItem item, ImageHolder holder);
	}

	public interface OnDeleteListener {
		public void onDelete(SortableItem item);
	}

	public interface OnEditListener {
		public void onEdit(SortableItem item, int index);
	}

	public static class ImageHolder extends RecyclerView.ViewHolder {
		private ImageView frameView;
		private Button itemButton;
		private Button editButton;
		private RelativeLayout deleteLayout;
		private ImageView selectedMark;

		public ImageHolder(View itemView) {
			super(itemView);
			this.frameView = (ImageView) itemView.findViewById(R.id.imv_item_sticker_frame);

			// findViewById returns null when the layout lacks this id, which is why bindItem
			// checks selectedMark for null.
			this.selectedMark = (ImageView) itemView.findViewById(R.id.imv_item_selected);
		}

		public void setSize(int width, int height) {
			// A size of 0 or less keeps the size the layout already sets.
			if (width > 0) frameView.getLayoutParams().width = width;
			if (height > 0) frameView.getLayoutParams().height = height;
		}
	}

	/**
	 * -1 means no item is selected.
	 */
	private int selectedPosition = -1;

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public ImageListAdapter(List<SortableItem> items, Context context, int layoutRes) {
		this.items = items;
		this.context = context;
		this.layoutRes = layoutRes;
		this.cornerRadius = (int) this.context.getResources().getDimension(R.dimen.radius_item_main_list);
	}

	public ImageHolder createHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
		ImageHolder holder = new ImageHolder(itemView);

		// itemWidth and itemHeight start at 0, which keeps the layout's size; the int cast
		// truncates any fraction.
		holder.setSize((int) itemWidth, (int) itemHeight);
		return holder;
	}

	public SortableItem getItem(int position) {
		return items.get(position);
	}

	public void bindItem(final ImageHolder holder, final int position) {
		final SortableItem item = items.get(position);


		// type 1 loads the description, type 0 the resource id, type 2 the file at path
		RequestCreator requestCreator = null;
		// Any other type gets no request, so the frame keeps whatever image the recycled holder
		// showed last.
		if (item.getType() == 1) {
			requestCreator = Picasso.with(context).load(item.getDescription());

		} else if (item.getType() == 0) {
			requestCreator = Picasso.with(context).load(item.resourceId);

		} else if (item.getType() == 2) {
			// A type 2 item whose file is missing falls back to loading its description, as type 1
			// does.
			File file = new File(item.getPath());
			if (file.exists()) {
				requestCreator = Picasso.with(context).load(Uri.fromFile(file));

			} else {
				requestCreator = Picasso.with(context).load(item.getDescription());

			}
		}

		if (requestCreator != null) {
			int placeholder = evenPlaceholder ? R.color.place_holder_even : R.drawable.place_holder_item_even;
			// Tagging with the context groups the loads so they can be paused or cancelled per
			// context through Picasso.
			requestCreator.placeholder(placeholder).tag(context).error(placeholder);
			if (setBackgroundOnLoad) {
				// The frame also gets the placeholder as its background, so it stays visible
				// behind an image that does not fill the view.
				holder.frameView.setBackgroundResource(placeholder);
			}

			if (fitAndCrop) {
				requestCreator.fit().centerCrop();
			}
			requestCreator.into(holder.frameView);

		}
		if (holder.itemButton != null) {
			if (bindListener != null) {
				bindListener.onItemBind(item, holder);
			}

			if (itemClickListener != null) {
				holder.itemButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The position is fixed at bind time, so if items move without a rebind
						// the listener receives the old index.
						itemClickListener.onItemClick(item, position);
					}
				});
			}
		}
		if (holder.editButton != null && showEditButton) {
			holder.editButton.setVisibility(View.VISIBLE);
			holder.editButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (editListener != null) {
						editListener.onEdit(item, position);
					}
				}
			});
		}

		if (this.itemClickListener != null) {
			holder.frameView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					itemClickListener.onItemClick(item, position);
				}
			});
		}

		if (holder.deleteLayout != null && showLastItemButton) {
			// Only the last row shows the delete control; for example, with 5 items only position
			// 4 shows it. Every row still gets a click handler.
			if (position == getItemCount() - 1) {
				holder.deleteLayout.setVisibility(View.VISIBLE);
			} else {
				holder.deleteLayout.setVisibility(View.GONE);
			}
			holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (deleteListener != null) {
						deleteListener.onDelete(item);
					}
				}
			});
		}
		if (holder.selectedMark != null) {
			// Both branches are set because a recycled holder may still show the mark from its
			// previous position.
			if(position == selectedPosition) {
				holder.selectedMark.setVisibility(View.VISIBLE);
			} else {
				holder.selectedMark.setVisibility(View.GONE);
			}
		}
	}

	public void setItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setLoadingEnabled(boolean loadingEnabled) {
		this.showImages = loadingEnabled;
	}

	public void setEvenPlaceholder(boolean evenPlaceholder) {
		this.evenPlaceholder = evenPlaceholder;
	}

	/**
	 * Example: moving from 2 to 5 notifies 5 and then 2, and both rows rebind so the mark moves.
	 * Passing -1 only clears the old row, and negative positions are never notified.
	 */
	public void setSelectedPosition(int position) {
		int lastPos = selectedPosition;
		selectedPosition = position;
		if(selectedPosition >= 0) {
			notifyItemChanged(selectedPosition);
		}
		if(lastPos >= 0) {
			notifyItemChanged(lastPos);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ImageHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
}
