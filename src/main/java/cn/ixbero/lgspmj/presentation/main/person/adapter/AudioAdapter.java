package cn.ixbero.lgspmj.presentation.main.person.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.ixbero.lgspmj.R;

import com.blankj.utilcode.util.FileUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Grid of picked audio files, each shown by an icon and its file name; otherwise the grid of
 * ImageGridAdapter. While fewer than maxCount items are shown, a last "add" cell asks the
 * OnAddClickListener to pick more under requestCode.
 */
public class AudioAdapter extends ImageGridAdapter {
    private final OnAddClickListener onAddClickListener;

    public AudioAdapter(Context context, int requestCode, OnAddClickListener onAddClickListener) {
        super(context, requestCode, null);
        this.onAddClickListener = onAddClickListener;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_adver_audio;
    }

    @Override
    protected void show(ViewHolder holder, LocalMedia media) {
        TextView name = holder.itemView.findViewById(R.id.tv_name);
        if (media == null) {
            holder.ivMedia.setImageResource(R.drawable.declare_ic_add);
            name.setText("添加");
        } else {
            holder.ivMedia.setImageResource(R.drawable.declare_ic_audio);
            name.setText(FileUtils.getFileName(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath()));
        }
    }

    @Override
    protected void requestMore(int requestCode, List<LocalMedia> mediaList, int maxCount) {
        onAddClickListener.onAddAudioClick(requestCode, mediaList, maxCount);
    }

    /**
     * Asks for more audio files.
     */
    public interface OnAddClickListener {
        void onAddAudioClick(int audioRequestCode, List<LocalMedia> images, int maxSelectNum);
    }
}
