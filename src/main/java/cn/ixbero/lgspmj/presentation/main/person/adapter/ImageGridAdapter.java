/*
 * A RecyclerView adapter in which positions 0 to n-1 show the n picked files and position n shows
 * the add cell, as long as n is below maxCount. getItemCount and getItemViewType both work from
 * mediaCount, so the list and maxCount must be set before the grid is laid out. Subclasses change
 * only the cell layout, how a cell is drawn and what the add cell does, through layoutId, show and
 * requestMore.
 */
package cn.ixbero.lgspmj.presentation.main.person.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.util.ImageLoader;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Grid of picked photos or videos. The list handed in with setMediaList is shown and changed in
 * place: each cell's delete mark removes its item from that list. While fewer than maxCount items
 * are shown, a last "add" cell asks the OnAddClickListener for more of mediaType.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {
    /**
     * Only the distinctness of the two view types matters; both share one layout.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;

    private final LayoutInflater inflater;
    /**
     * Handed back unchanged to requestMore so the listener knows what to pick; AudioAdapter passes
     * its request code here.
     */
    private final int mediaType;
    /**
     * Null is allowed only when requestMore is overridden, as AudioAdapter does, since the base
     * requestMore calls it.
     */
    private final OnAddClickListener onAddClickListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Held by reference, not copied: deletions change the caller's list, and changes the caller
     * makes appear after the next notify.
     */
    private List<LocalMedia> mediaList;
    /**
     * Defaults to 0, and with 0 no add cell is shown at all.
     */
    private int maxCount;

    public ImageGridAdapter(Context context, int mediaType, OnAddClickListener onAddClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.mediaType = mediaType;
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Treats a missing list as empty, so before setMediaList the grid shows only the add cell,
     * provided maxCount is above 0.
     */
    private int mediaCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public int getItemCount() {
        // Example: with maxCount 9 and 3 files the count is 4, the fourth being the add cell; with
        // 9 files it is 9 and the add cell is gone. A list longer than maxCount still shows every
        // item.
        return mediaCount() < maxCount ? mediaCount() + 1 : mediaCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the slot right after the last file. When the list is full, position
        // mediaCount is never requested, so every position is a file.
        return position == mediaCount() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: both kinds of cell inflate the subclass's one layout and differ
        // only in how they are bound.
        return new ViewHolder(inflater.inflate(layoutId(), parent, false));
    }

    protected int layoutId() {
        return R.layout.item_adver_media;
    }

    /** Shows one picked file in its cell, or the "add" cell when media is null. */
    protected void show(ViewHolder holder, LocalMedia media) {
        if (media == null) {
            holder.ivMedia.setImageResource(R.drawable.declare_ic_add);
        } else {
            // The compressed copy is shown when there is one, as AdvertisementActivity uploads it.
            ImageLoader.load(holder.ivMedia, TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
        }
    }

    /** The "add" cell was tapped: asks the listener for more files. */
    protected void requestMore(int mediaType, List<LocalMedia> mediaList, int maxCount) {
        onAddClickListener.onAddClick(mediaType, mediaList, maxCount);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A holder can be reused between add and file cells, so each branch sets the delete mark's
        // visibility and the item click again.
        if (getItemViewType(position) == TYPE_ADD) {
            show(holder, null);
            holder.ivDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestMore(mediaType, mediaList, maxCount);
                }
            });
            return;
        }
        // Non-add positions are below mediaCount, so this index is in range.
        final LocalMedia media = mediaList.get(position);
        show(holder, media);
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, because earlier deletions shift
                // items; NO_POSITION means the holder is leaving and the tap is ignored.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    mediaList.remove(index);
                    // A full refresh is used because every later position shifts and the add cell
                    // may reappear once the list drops below maxCount.
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position at tap time together with the media captured at bind
                    // time.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v, media);
                }
            }
        });
    }

    /**
     * Every layout returned by layoutId must contain iv_del, because binding always sets its
     * visibility.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMedia;
        ImageView ivDel;

        ViewHolder(View view) {
            super(view);
            ivMedia = view.findViewById(R.id.iv_media);
            ivDel = view.findViewById(R.id.iv_del);
        }
    }

    /**
     * Receives the live list and the limit, so the room left can be worked out, e.g. 9 - 3 = 6
     * more files.
     */
    public interface OnAddClickListener {
        void onAddClick(int mediaType, List<LocalMedia> images, int maxSelectNum);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v, LocalMedia media);
    }
}
