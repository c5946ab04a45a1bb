package cn.ixbero.lgspmj.presentation.main.person.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixbero.lgspmj.R;

import com.blankj.utilcode.util.FileUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Grid of picked audio files, each shown by an icon and its file name. The list handed in with
 * setMediaList is shown and changed in place: each cell's delete mark removes its item from that
 * list. While fewer than maxCount items are shown, a last "add" cell asks the OnAddClickListener
 * to pick more under requestCode.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;

    private final LayoutInflater inflater;
    private final int requestCode;
    private final OnAddClickListener onAddClickListener;
    private OnItemClickListener onItemClickListener;
    private List<LocalMedia> mediaList;
    private int maxCount;

    public AudioAdapter(Context context, int requestCode, OnAddClickListener onAddClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.requestCode = requestCode;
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

    private int mediaCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public int getItemCount() {
        return mediaCount() < maxCount ? mediaCount() + 1 : mediaCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position == mediaCount() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_adver_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivMedia.setImageResource(R.drawable.declare_ic_add);
            holder.tvName.setText("添加");
            holder.ivDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddClickListener.launchVideoPicker(requestCode, mediaList, maxCount);
                }
            });
            return;
        }
        final LocalMedia media = mediaList.get(position);
        holder.ivMedia.setImageResource(R.drawable.declare_ic_audio);
        holder.tvName.setText(FileUtils.getFileName(TextUtils.isEmpty(media.c()) ? media.b() : media.c()));
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    mediaList.remove(index);
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v, media);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMedia;
        TextView tvName;
        ImageView ivDel;

        ViewHolder(View view) {
            super(view);
            ivMedia = view.findViewById(R.id.iv_media);
            tvName = view.findViewById(R.id.tv_name);
            ivDel = view.findViewById(R.id.iv_del);
        }
    }

    /**
     * Asks for more audio files; the name is the one its caller implements.
     */
    public interface OnAddClickListener {
        void launchVideoPicker(int videoRequestCode, List<LocalMedia> images, int maxSelectNum);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v, LocalMedia media);
    }
}
